/*
 * Declares no fields or methods, so instances carry no state.
 */
package com.telvavio.appkomikindonew.singlepost.chapter_result;

public class ArrayResultChapterId {
}
