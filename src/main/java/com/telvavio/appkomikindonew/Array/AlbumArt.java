/*
 * Immutable data for one splash slide: a drawable resource id, a title and a description, read by
 * EnchantedPagerAdapter.
 */
package com.telvavio.appkomikindonew.Array;

public class AlbumArt {

    private int image;

    private String title;

    private String desc;

    public AlbumArt(int image, String title, String desc) {
        this.image = image;
        this.title = title;
        this.desc = desc;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
