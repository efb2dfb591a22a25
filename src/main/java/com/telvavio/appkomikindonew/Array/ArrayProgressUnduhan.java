/*
 * A Serializable record of a title, a chapter string and an int positionlast, all set in the
 * constructor and read through getters, with no setters to change them afterwards.
 */
package com.telvavio.appkomikindonew.Array;

import java.io.Serializable;

public class ArrayProgressUnduhan implements Serializable {
    String title, chapter;
    int positionlast;

    public ArrayProgressUnduhan(String title, String chapter, int positionlast){
        this.title = title;
        this.positionlast = positionlast;
        this.chapter = chapter;
    }

    public String getTitle() {
        return title;
    }

    public int getPositionlast() {
        return positionlast;
    }

    public String getChapter() {
        return chapter;
    }

}
