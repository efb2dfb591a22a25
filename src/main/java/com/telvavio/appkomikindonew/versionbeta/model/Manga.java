/*
 * Room entity for the manga table, one row per title as the primary key. The two list fields can
 * only be stored through type converters registered on the database.
 */
package com.telvavio.appkomikindonew.versionbeta.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

@Entity(tableName = "manga")
public class Manga {
    @PrimaryKey
    @NonNull
    public String title;
    public String art;
    public String url;
    public String rating;
    public String summary;
    public String chapter;
    public String status;
    public String author;
    public String authorUrl;
    public List<String> tags;
    public List<String> chapters;
}
