/*
 * A Serializable record of a title, a chapter, a url, a last position, a total image count and an
 * int status, all passed to the constructor and read through getters.
 */
package com.telvavio.appkomikindonew.Array;

import java.io.Serializable;
import java.util.ArrayList;

public class DataHolder implements Serializable {

    /**
     * Static list shared by all code in the process; it starts empty, and nothing in this class
     * adds to it or reads it.
     */
    public static ArrayList<DataHolder> people = new ArrayList<DataHolder>();
    int no;
    int total_image;
    String title;
    String chapter;
    String url;
    int positionlast;
    int status;


    public DataHolder(String title,  String chapter, String url, int positionlast, int total_image, int status) {
        this.no = no;
        this.title = title;
        this.positionlast = positionlast;
        this.chapter = chapter;
        this.url = url;
        this.total_image = total_image;
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public int getPositionlast() {
        return positionlast;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public String getChapter() {
        return chapter;
    }

    public int getTotal_image() {
        return total_image;
    }

    public int getNo() {
        return no;
    }
}
