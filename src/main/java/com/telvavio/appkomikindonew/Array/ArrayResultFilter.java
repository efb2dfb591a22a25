/*
 * Holds seven text values for one filter result, including score and genre. They are stored as
 * passed, with no parsing or checks, and each getter returns its own field.
 */
package com.telvavio.appkomikindonew.Array;

import java.io.Serializable;

public class ArrayResultFilter implements Serializable {

    /**
     * Score and genre stay plain strings here, so a caller that needs a number or a genre match
     * must parse them itself. These fields are package-private and writable directly within this
     * package.
     */
    String title, imageurl, linksingle, type, chapter, score, genre;

    public ArrayResultFilter(String title, String imageurl, String linksingle, String type, String chapter, String score, String genre){
        this.title = title;
        this.imageurl = imageurl;
        this.linksingle = linksingle;
        this.type = type;
        this.chapter = chapter;
        this.score = score;
        this.genre = genre;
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

    public String getScore() {
        return score;
    }

    public String getGenre() {
        return genre;
    }
}
