/*
 * Declares no fields or methods, so it holds no state.
 */
package com.telvavio.appkomikindonew.utils;

public class JSONParser {
}
