/*
 * Holds one genre tile's display name, drawable resource id and type string, which never change
 * after construction.
 */
package com.telvavio.appkomikindonew.ui.genre.list_genre;

public class ArrayGenre1 {


    private String genre;
    private int image;
    private String type;

    /**
     * The nama argument is stored as the genre value returned by getGenre.
     */
    public ArrayGenre1(String nama, int image, String type){
        this.genre = nama;
        this.image = image;
        this.type = type;
    }

    public String getGenre(){
        return genre;
    }
    public int getImage(){
        return image;
    }
    public String getType(){
        return type;
    }

}
