/*
 * A comment stored under the Firebase "comment" node. The public fields and the empty constructor
 * let Firebase map snapshots to and from it. The two-argument constructor fills in the author from
 * the signed-in user, along with a formatted creation time.
 */
package com.telvavio.appkomikindonew.model;

import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Post implements Serializable {

    public String key, nama, profil, rating, comment, createdDate, titlekomik;
    public int commentsCount;

    /**
     * Firebase's getValue(Class) needs a no-argument constructor to build the object.
     */
    public Post() {
    }

    public Post(String comment, String titlekomik) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        Uri photo = user == null ? null : user.getPhotoUrl();
        // With no signed-in user the name becomes "Anonim" and the photo null; a user with no
        // photo also gets a null profil.
        this.nama = user == null ? "Anonim" : user.getDisplayName();
        this.profil = photo == null ? null : photo.toString();
        this.rating = "";
        this.comment = comment;
        // Stored as text as day, short month, year and 24-hour time; the month word depends on the
        // device locale.
        this.createdDate = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault()).format(new Date());
        this.titlekomik = titlekomik;
    }

    public String getKey() {
        return key;
    }

    public String getNama() {
        return nama;
    }

    public String getProfil() {
        return profil;
    }

    public String getRating() {
        return rating;
    }

    public String getComment() {
        return comment;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getTitlekomik() {
        return titlekomik;
    }

    public int getCommentsCount() {
        return commentsCount;
    }
}
