/*
 * Room entity for the novel table, keyed by title. Saving a novel whose title already exists
 * replaces that row through the DAO's insert-or-replace query.
 */
package com.telvavio.appkomikindonew.versionbeta.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

@Entity(tableName = "novel")
public class Novel {
    @PrimaryKey
    @NonNull
    public String title;
    public String art;
    public String description;
    public String author;
    public String status;
    public String rating;
    public String url;
    public List<String> tags;
    public List<String> chapters;
}
