/*
 * Immutable record of one comic listing: title, type, link, image, score, chapter and time. Every
 * value is a String set only by the constructor, and the getters return them as they are. Nothing
 * is parsed here, so score and time are never checked as numbers or dates.
 */
package com.telvavio.appkomikindonew.Array;

public class ArrayKomik {

    String title, type, url, image, score, chapter, time;

    public ArrayKomik(String title, String type, String url, String image, String score, String chapter, String time) {
        this.title = title;
        this.type = type;
        this.url = url;
        this.image = image;
        this.score = score;
        this.chapter = chapter;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getScore() {
        return score;
    }

    public String getChapter() {
        return chapter;
    }

    public String getTime() {
        return time;
    }
}
