/*
 * Serializable record for one chapter row: its position, title, type, chapter label, link, image,
 * download value and two ad-related integers. The fields are set only in the constructor.
 */
package com.telvavio.appkomikindonew.singlepost.chapterlist;

import java.io.Serializable;

public class ArrayChapterList implements Serializable {

    int position, limit_ads, type_ads;
    String title, type, chapter, url, img, download;

    /**
     * The argument order differs from the field order: limit_ads and type_ads come last, after
     * download.
     */
    public ArrayChapterList(int position, String title, String type, String chapter, String url, String img, String download, int limit_ads, int type_ads) {
        this.position = position;
        this.title = title;
        this.type = type;
        this.chapter = chapter;
        this.url = url;
        this.img = img;
        this.download = download;
        this.limit_ads = limit_ads;
        this.type_ads = type_ads;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getChapter() {
        return chapter;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

    public String getDownload() {
        return download;
    }

    public int getLimit_ads() {
        return limit_ads;
    }

    public int getType_ads() {
        return type_ads;
    }
}
