/*
 * Holds seven text values for one latest-update entry. The constructor sets them once and the
 * getters read them back. There are no setters and no checks, so null or empty arguments are
 * stored as given.
 */
package com.telvavio.appkomikindonew.Array;

import java.io.Serializable;

public class ArrayGridLatest implements Serializable {
    /**
     * These fields are package-private, so any class in this package can read or change them
     * directly, not only through the getters.
     */
    String title, imageurl, linksingle, type, chapter, time, url_chapter;
    public ArrayGridLatest(String title, String imageurl, String linksingle, String type, String chapter, String time, String url_chapter) {
        this.title = title;
        this.imageurl = imageurl;
        this.linksingle = linksingle;
        this.type = type;
        this.chapter = chapter;
        this.time = time;
        this.url_chapter = url_chapter;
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

    public String getChapter() {
        return chapter;
    }

    public String getTime() {
        return time;
    }

    public String getUrl_chapter() {
        return url_chapter;
    }
}
