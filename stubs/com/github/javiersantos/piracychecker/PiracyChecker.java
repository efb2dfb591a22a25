// Stand-in for PiracyChecker (com.github.javiersantos:piracychecker), a licence check against Google Play's
// licence server, which cannot be reached here. It always refuses, as the library does when the check fails:
// a dialog that cannot be dismissed says the copy is unlicensed, and its button closes the activity.
package com.github.javiersantos.piracychecker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class PiracyChecker {
    private final Context context;

    public PiracyChecker(Context context) {
        this.context = context;
    }

    public PiracyChecker enableGooglePlayLicensing(String licenseKeyBase64) {
        return this;
    }

    public PiracyChecker enableUnauthorizedAppsCheck() {
        return this;
    }

    public void start() {
        new AlertDialog.Builder(context)
                .setTitle("Aplikasi tidak berlisensi")
                .setMessage("Salinan aplikasi ini tidak berlisensi. Silakan unduh aplikasi dari Google Play Store.")
                .setCancelable(false)
                .setPositiveButton("Tutup", (dialog, which) -> {
                    if (context instanceof Activity) ((Activity) context).finish();
                })
                .show();
    }
}
