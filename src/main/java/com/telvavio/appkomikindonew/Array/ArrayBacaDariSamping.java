/*
 * Wraps a single image URL string, set by the constructor and returned by getImageurl, and is
 * Serializable.
 */
package com.telvavio.appkomikindonew.Array;

import java.io.Serializable;

public class ArrayBacaDariSamping implements Serializable {

    String imageurl;

    public ArrayBacaDariSamping(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getImageurl() {
        return imageurl;
    }
}
