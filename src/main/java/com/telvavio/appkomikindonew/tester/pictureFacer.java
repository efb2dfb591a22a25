/*
 * Mutable picture holder with a name, path, size and selected flag. Only path and selected can be
 * read back; name and size can only be set. selected starts false.
 */
package com.telvavio.appkomikindonew.tester;

public class pictureFacer {

    private String picturName, picturePath, pictureSize;
    private boolean selected = false;

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturName(String picturName) {
        this.picturName = picturName;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public void setPictureSize(String pictureSize) {
        this.pictureSize = pictureSize;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
