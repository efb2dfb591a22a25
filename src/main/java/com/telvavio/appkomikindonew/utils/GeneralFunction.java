/*
 * Shows a mandatory-update dialog that the user cannot dismiss. Its single button opens the app's
 * store page and then closes the calling activity.
 */
package com.telvavio.appkomikindonew.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.telvavio.appkomikindonew.R;

public class GeneralFunction {

    public void checkversion(final Activity activity) {
        AlertDialog.Builder aler = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
        // With cancel disabled, back presses and outside touches leave the dialog open, so the
        // button is the only way out.
        aler.setCancelable(false);
        aler.setMessage("Anda di wajibkan untuk update aplikasi kami ke yang terbaru. Jika di playstore belum muncul pembaruan, tutup dan buka playstore kembali ^_^");
        aler.setPositiveButton("Go Playstore", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                final String appPackageName = activity.getPackageName();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                    // The store is opened as a new document in its own task and kept out of the
                    // history stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    // When no installed app handles the market scheme, the same listing is opened
                    // through its web address instead.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                // Runs after either branch, so the activity closes once a store page has been
                // started.
                activity.finish();
            }
        });
        aler.create().show();
    }
}
