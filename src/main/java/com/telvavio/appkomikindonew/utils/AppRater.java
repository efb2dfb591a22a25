/*
 * Decides on each launch whether to ask the user to rate the app, keeping its state in the private
 * "apprater" preferences. Every call updates a launch counter and the time of the first counted
 * launch. Once five launches are counted and three days have passed since that first launch, a
 * three-button dialog appears. Rating or declining sets a flag that makes all later calls return
 * at once, while postponing restarts both the count and the clock.
 */
package com.telvavio.appkomikindonew.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.telvavio.appkomikindonew.R;

public class AppRater {
    private final static int DAYS_UNTIL_PROMPT = 3;
    private final static int LAUNCHES_UNTIL_PROMPT = 5;

    public static void app_launched(final Activity activity) {
        final SharedPreferences prefs = activity.getSharedPreferences("apprater", Activity.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }
        // The count includes the current launch, so the very first call stores 1.
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        long date_firstlaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero means no start time has been stored yet, so the current time becomes the start of
        // the waiting period.
        if (date_firstlaunch == 0) {
            date_firstlaunch = System.currentTimeMillis();
        }
        // Both values are saved before the check, so the current launch is counted whether or not
        // the dialog appears.
        prefs.edit().putLong("launch_count", launch_count).putLong("date_firstlaunch", date_firstlaunch).apply();

        // The wait is 3 * 24 * 60 * 60 = 259200 seconds, times 1000L = 259,200,000 ms. It is
        // computed in long from the last multiplication on, and both conditions must hold.
        if (launch_count >= LAUNCHES_UNTIL_PROMPT
                && System.currentTimeMillis() >= date_firstlaunch + DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000L) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
            builder.setTitle("Beri Rating Komikindo");
            builder.setMessage("Suka membaca di Komikindo? Luangkan waktu sebentar untuk memberi rating di Play Store. Terima kasih!");
            builder.setPositiveButton("Beri Rating", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The flag is written before the store is opened, so the dialog will not
                    // return after this launch.
                    prefs.edit().putBoolean("dontshowagain", true).apply();
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                }
            });
            builder.setNeutralButton("Nanti", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Resetting the count to 0 means the next launch stores 1 again. The dialog
                    // then needs five more launches and three more days from now.
                    prefs.edit().putLong("launch_count", 0).putLong("date_firstlaunch", System.currentTimeMillis()).apply();
                }
            });
            builder.setNegativeButton("Jangan Tampilkan Lagi", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    prefs.edit().putBoolean("dontshowagain", true).apply();
                }
            });
            builder.show();
        }
    }
}
