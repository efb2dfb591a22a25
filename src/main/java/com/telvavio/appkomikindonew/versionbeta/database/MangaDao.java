/*
 * Declares the manga storage contract: an observable list of every stored row, plus single-row add
 * and delete.
 */
package com.telvavio.appkomikindonew.versionbeta.database;

import androidx.lifecycle.LiveData;

import com.telvavio.appkomikindonew.versionbeta.model.Manga;

import java.util.List;

public interface MangaDao {
    LiveData<List<Manga>> all();

    void add(Manga manga);

    void delete(Manga manga);
}
