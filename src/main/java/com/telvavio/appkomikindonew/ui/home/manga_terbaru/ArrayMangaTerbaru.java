/*
 * Empty class with no fields or methods.
 */
package com.telvavio.appkomikindonew.ui.home.manga_terbaru;

public class ArrayMangaTerbaru {
}
