/*
 * One downloaded chapter's label and folder path. It is Serializable so it can travel in a Bundle,
 * and DownloadChapterAdapter joins the path and label.
 */
package com.telvavio.appkomikindonew.Array;

import java.io.Serializable;

public class ArrayDownloadChapter implements Serializable {

    String chapter, path;

    public ArrayDownloadChapter(String chapter, String path) {
        this.chapter = chapter;
        this.path = path;
    }

    public String getChapter() {
        return chapter;
    }

    public String getPath() {
        return path;
    }
}
