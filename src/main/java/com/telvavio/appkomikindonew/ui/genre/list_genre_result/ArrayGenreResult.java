/*
 * Stores one comic from a genre result as eleven text fields, which GenreResultAdapter shows in a
 * list row and partly forwards to SinglePost. Implementing Serializable allows an instance to be
 * put into an Intent or Bundle extra.
 */
package com.telvavio.appkomikindonew.ui.genre.list_genre_result;

import java.io.Serializable;

public class ArrayGenreResult implements Serializable {
    String title, image, url, type, genre, score, views,colorized,status,chapter,time;

    /**
     * The parameter order differs from the field order: genre comes ninth, after status, so
     * callers must follow this order. Values are stored as given, nulls included.
     */
    public ArrayGenreResult(String title, String image, String url, String type, String score, String views,String colorized,String status, String genre,String chapter , String time) {
        this.title = title;
        this.image = image;
        this.url = url;
        this.type = type;
        this.score = score;
        this.genre = genre;
        this.views=views;
        this.colorized=colorized;
        this.status=status;
        this.chapter = chapter;
        this.time = time;
    }

    public String getTitle(){
        return this.title;
    }
    public String getImage(){
        return this.image;
    }
    public String getUrl(){
        return this.url;
    }
    public String getType(){
        return this.type;
    }
    public String getScore(){
        return this.score;
    }
    public String getGenre(){return this.genre;}
    public String getStatus(){return this.status;}
    public String getColorized(){
        return this.colorized;
    }
    public String getViews(){
        return this.views;
    }
    public String getChapter() {return this.chapter;}
    public String getTime() { return this.time;}
}
