/*
 * Empty class with no fields or methods.
 */
package com.telvavio.appkomikindonew;

public class RowItem {
}
