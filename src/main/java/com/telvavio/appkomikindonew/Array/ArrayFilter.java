/*
 * Represents one selectable filter entry with a genre string, a type string and a selected flag
 * that callers change through setSelected and read through isSelected.
 */
package com.telvavio.appkomikindonew.Array;

public class ArrayFilter {

    private String genre;
    private String type;
    /**
     * Starts false for each new filter.
     */
    private boolean isSelected = false;

    private int image;
    public ArrayFilter(String genre, int image, String type) {
        this.genre = genre;
        this.type = type;
    }

    public String getGenre() {
        return genre;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public String getType() {
        return type;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
