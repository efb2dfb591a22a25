/*
 * Declares an empty class with no fields, methods or declared supertype.
 */
package com.telvavio.appkomikindonew;

public class NotifikasiActivity {
}
