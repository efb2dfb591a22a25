/*
 * Holds a title, an image URL and a chapter string, set by the constructor and read through
 * getters, and implements Serializable so instances can be serialized whole.
 */
package com.telvavio.appkomikindonew.Array;

import java.io.Serializable;

public class ArrayAnime implements Serializable {
    String title, imageurl, chapter;

    public ArrayAnime(String title, String imageurl, String chapter) {
        this.title = title;
        this.imageurl = imageurl;
        this.chapter = chapter;
    }

    public String getTitle() {
        return title;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getChapter() {
        return chapter;
    }
}
