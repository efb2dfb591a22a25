/*
 * Holds a type string, a title string and an int image value, read through getters; the
 * constructor takes them in type, image, title order.
 */
package com.telvavio.appkomikindonew.Array;

public class ArrayTypeKomik {

    private String type, title;

    private int image;

    public ArrayTypeKomik(String type, int image, String title) {
        this.type = type;
        this.image = image;
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
