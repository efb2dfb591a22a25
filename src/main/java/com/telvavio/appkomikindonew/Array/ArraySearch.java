/*
 * Holds the title, image URL, link and type of one search hit, all set once by the constructor and
 * read back through getters.
 */
package com.telvavio.appkomikindonew.Array;

import java.io.Serializable;

public class ArraySearch implements Serializable {

    /**
     * Null or empty arguments are stored unchanged, and nothing here validates them.
     */
    String title, imageurl, linksingle, type;

    public ArraySearch(String title, String imageurl, String linksingle, String type){
        this.title = title;
        this.imageurl = imageurl;
        this.linksingle = linksingle;
        this.type = type;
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

    public String getType() {
        return type;
    }
}
