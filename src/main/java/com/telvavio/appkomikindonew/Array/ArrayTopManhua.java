/*
 * A Serializable holder of a title, an image URL and a link URL, set in the constructor and
 * returned as stored by the three getters.
 */
package com.telvavio.appkomikindonew.Array;

import java.io.Serializable;

public class ArrayTopManhua implements Serializable {
    String title, imageurl, url;

    public ArrayTopManhua(String title, String imageurl, String url){
        this.title = title;
        this.imageurl = imageurl;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getUrl() {
        return url;
    }
}
