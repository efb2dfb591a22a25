/*
 * Empty class with no fields or methods.
 */
package com.telvavio.appkomikindonew.ui.comedy;

public class ArrayComedy {
}
