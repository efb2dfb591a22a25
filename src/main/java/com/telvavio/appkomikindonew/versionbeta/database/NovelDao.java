/*
 * Declares the novel storage contract: an observable list of all novels, plus add and delete.
 */
package com.telvavio.appkomikindonew.versionbeta.database;

import androidx.lifecycle.LiveData;

import com.telvavio.appkomikindonew.versionbeta.model.Novel;

import java.util.List;

public interface NovelDao {
    LiveData<List<Novel>> all();

    void add(Novel data);

    void delete(Novel novel);
}
