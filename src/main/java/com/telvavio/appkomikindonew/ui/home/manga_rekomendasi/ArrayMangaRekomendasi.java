/*
 * Serializable value holder for one recommended-manga entry. It holds nine strings that the
 * constructor sets once and that getters read back. MangaRekomendasiAdapter reads every one of
 * them: some to fill the row, some to write the reading history, and some as extras for the
 * screens it opens.
 */
package com.telvavio.appkomikindonew.ui.home.manga_rekomendasi;

import java.io.Serializable;

public class ArrayMangaRekomendasi implements Serializable {

        String title;
        String imageurl;
        String linksingle;
        String type;
        String chapter;
        String time;
        String url_chapter;
        String score;
        String status;

    /**
     * The nine String parameters are bound by position, so swapped arguments compile silently; the
     * order is title, image URL, linksingle, type, chapter, time, chapter URL, score, status.
     */
    public ArrayMangaRekomendasi(String title, String imageurl, String linksingle, String type, String chapter, String time, String url_chapter, String score, String status) {

        this.title = title;
        this.imageurl = imageurl;
        this.linksingle = linksingle;
        this.type = type;
        this.chapter = chapter;
        this.time = time;
        this.url_chapter = url_chapter;
        this.score = score;
        this.status = status;

    }

    public String getTitle() {
        return title;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getLinksingle(){
        return linksingle;
    }

    public String getType(){
        return type;
    }

    public String getChapter(){
        return chapter;
    }

    public String getTime(){
        return time;
    }

    public String getUrl_chapter(){
        return url_chapter;
    }

    public String getScore(){
        return score;
    }

    public  String getStatus() {
        return status;
    }

}
