/*
 * A Serializable holder of three strings named image, url and array, passed to the constructor in
 * that order and returned as stored by the getters.
 */
package com.telvavio.appkomikindonew.Array;

import java.io.Serializable;

public class ArrayViewKomik implements Serializable {

    String image, url, array;

    public ArrayViewKomik(String image, String url, String array){
        this.image = image;
        this.url = url;
        this.array = array;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getArray() {
        return array;
    }
}
