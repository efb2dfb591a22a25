/*
 * Reads the saved night-mode setting from the private "versionbeta" preferences, following the
 * system setting when none has been stored.
 */
package com.telvavio.appkomikindonew.versionbeta;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

public class MTPreferences {

    public static int getThemeMode(Context context) {
        return context.getSharedPreferences("versionbeta", Context.MODE_PRIVATE)
                .getInt("theme_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }
}
