/*
 * Pairs a genre string with an int image value, both fixed at construction and read through the
 * two getters.
 */
package com.telvavio.appkomikindonew.Array;

public class ArrayTheme {

    private String genre;

    private int image;

    public ArrayTheme(String genre, int image) {
        this.genre = genre;
        this.image = image;
    }

    public String getGenre() {
        return genre;
    }

    public int getImage() {
        return image;
    }
}
