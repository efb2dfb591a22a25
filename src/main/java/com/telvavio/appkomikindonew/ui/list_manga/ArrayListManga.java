/*
 * Read-only holder for a manga listing with a title, image, url and genre. It has no constructor
 * arguments or setters, so these values are null unless something fills them from outside.
 */
package com.telvavio.appkomikindonew.ui.list_manga;

public class ArrayListManga {

    private String title, image, url, genre;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getGenre() {
        return genre;
    }
}
