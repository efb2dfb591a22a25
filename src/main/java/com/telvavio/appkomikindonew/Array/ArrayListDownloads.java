/*
 * Wraps one title string for a downloads-list entry, returned unchanged by its getter.
 */
package com.telvavio.appkomikindonew.Array;

import java.io.Serializable;

public class ArrayListDownloads implements Serializable {

    String title;

    public ArrayListDownloads(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
