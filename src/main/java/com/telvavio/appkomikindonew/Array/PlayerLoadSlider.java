/*
 * Holds four strings for one slider entry: title, image URL, link and cover. The constructor
 * stores each one and its getter returns it unchanged.
 */
package com.telvavio.appkomikindonew.Array;

import java.io.Serializable;

public class PlayerLoadSlider implements Serializable {

    /**
     * Cover is kept apart from imageurl, so the two can hold different values for the same entry.
     */
    String title, imageurl, linksingle, cover;

    public PlayerLoadSlider(String title, String imageurl, String linksingle, String cover){
        this.title = title;
        this.imageurl = imageurl;
        this.linksingle = linksingle;
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getLinksingle() {
        return linksingle;
    }

    public String getCover() {
        return cover;
    }
}
