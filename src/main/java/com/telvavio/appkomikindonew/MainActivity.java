/*
 * Runs the app's main screen: a bottom bar of four tabs plus a floating home button, each swapping
 * one fragment into nav_host_fragment. Every tab click first greys all tab icons and labels
 * through resetimgcollor, then tints its own pair white, so at most one tab looks selected.
 * onCreate also runs the rating prompt and a licensing check, shows HomeFragment, and refreshes
 * the "pro_key" flag in the "pro" preferences from the signed-in user's entry under
 * "komikindo-subcribe" in the Realtime Database. Pressing back asks for confirmation before ending
 * the process.
 */
package com.telvavio.appkomikindonew;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.github.javiersantos.piracychecker.PiracyChecker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.telvavio.appkomikindonew.fragment.DownloadFragment;
import com.telvavio.appkomikindonew.fragment.FragmentSearch;
import com.telvavio.appkomikindonew.ui.favorit.FavoritFragment;
import com.telvavio.appkomikindonew.ui.home.HomeFragment;
import com.telvavio.appkomikindonew.ui.setting.FragmentSetting;
import com.telvavio.appkomikindonew.utils.AppRater;
import com.telvavio.appkomikindonew.utils.Config;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";

    /**
     * Containers for the four bottom tabs; each click handler below replaces the fragment in
     * nav_host_fragment.
     */
    private LinearLayout navigation_search;
    private LinearLayout navigation_rak;
    private LinearLayout navigation_setting;
    private LinearLayout navigation_unduhan;
    private FloatingActionButton homebutton;

    /**
     * Icon and label views for each tab, bound by rss; resetimgcollor and the tab handlers
     * recolour them to mark the selected tab.
     */
    private ImageView imgsearch;
    private ImageView imgfav;
    private ImageView imgunduh;
    private ImageView imglain;


    private TextView txtsearch;
    private TextView txtfav;
    private TextView txtunduh;
    private TextView txtlain;

    private SensorService mSensorService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();


        AppRater.app_launched(MainActivity.this);
        // Binds the tab icon and label fields, which resetimgcollor dereferences, so it must run
        // before any tab handler can fire.
        rss();
        // Enables Play licensing with the key held in Config and a check for unauthorized apps;
        // start() runs the configured checks.
        PiracyChecker checker = new PiracyChecker(
                MainActivity.this)
                .enableGooglePlayLicensing(Config.licensiplaystore)
                .enableUnauthorizedAppsCheck();
        checker.start();


        navigation_search = findViewById(R.id.navigation_search);
        navigation_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset comes first; tinting and then resetting would leave the chosen tab grey as
                // well.
                resetimgcollor();
                imgsearch.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(MainActivity.this, R.color.white)));
                txtsearch.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(MainActivity.this, R.color.white)));

                // No addToBackStack call is made, so the previous tab is not kept; back presses go
                // to onBackPressed instead.
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.nav_host_fragment, new FragmentSearch());
                ft.commit();
            }
        });
        navigation_rak = findViewById(R.id.navigation_rak);
        navigation_rak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetimgcollor();
                imgfav.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(MainActivity.this, R.color.white)));
                txtfav.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(MainActivity.this, R.color.white)));
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.nav_host_fragment, new FavoritFragment());
                ft.commit();

            }
        });

        navigation_setting = findViewById(R.id.navigation_setting);
        navigation_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetimgcollor();
                imglain.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(MainActivity.this, R.color.white)));
                txtlain.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(MainActivity.this, R.color.white)));
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.nav_host_fragment, new FragmentSetting());
                ft.commit();
            }
        });
        navigation_unduhan = findViewById(R.id.navigation_unduhan);
        navigation_unduhan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetimgcollor();

                imgunduh.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(MainActivity.this, R.color.white)));
                txtunduh.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(MainActivity.this, R.color.white)));

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.nav_host_fragment, new DownloadFragment());
                ft.commit();

            }
        });

        homebutton = findViewById(R.id.homebutton);
        homebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home button has no icon or label of its own, so after the reset all four
                // tabs stay grey.
                resetimgcollor();

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.nav_host_fragment, new HomeFragment());
                ft.commit();
            }
        });


        // Initial content is HomeFragment; no tab is tinted here.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.nav_host_fragment, new HomeFragment());
        ft.commit();


        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // With no signed-in user the pro flag is forced to false, so a subscription recorded
        // earlier does not outlive a sign-out.
        if (user == null) {
            // No user is signed in
            SharedPreferences sharedPreferences = getSharedPreferences("pro", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("pro_key", false);
            editor.apply();
        } else {
            String uId = user.getUid();
            String email = user.getEmail();
            String username = user.getDisplayName();
            String profileImageUrl = user.getPhotoUrl() != null ? user.getPhotoUrl().toString() : null;

            DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
            // Reads the whole subscription node once; the listener does not stay attached, so the
            // flag is refreshed only when onCreate runs again, for example after refreshMyData.
            reference.child("komikindo-subcribe").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    // Users are keyed by Firebase uid. For example, if
                    // komikindo-subcribe/<uid>/status is true, pro_key becomes true; if it is
                    // false or the uid has no entry, pro_key becomes false.
                    if (dataSnapshot.hasChild(uId)) {
                        Boolean valid = dataSnapshot.child(uId).child("status").getValue(boolean.class);
                        if (valid) {


                            SharedPreferences sharedPreferences = getSharedPreferences("pro", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean("pro_key", true);
                            editor.apply();
                            Log.d("BILLING ", "Subscription is valid");

                        } else {
                            SharedPreferences sharedPreferences = getSharedPreferences("pro", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean("pro_key", false);
                            editor.apply();
                            Log.d("BILLING ", "Subscription is NOT valid");

                        }
                    } else {
                        SharedPreferences sharedPreferences = getSharedPreferences("pro", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("pro_key", false);
                        editor.apply();
                        Log.d("BILLING ", "Subscription is NOT valid");

                    }

                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    // On a cancelled read nothing is written, so pro_key keeps whatever value was
                    // stored before.
                    Log.d("erro", databaseError.getDetails());
                }
            });


        }

    }

    /**
     * Replaces the default back handling entirely: super is not called, so back never pops
     * fragments or closes the activity by itself.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyAlertDialogStyle);
        // Not cancelable, so tapping outside the dialog or pressing back does not close it; the
        // user must choose one of the two buttons.
        builder.setCancelable(false);
        builder.setMessage("Apakah anda ingin keluar?");
        builder.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // finish() closes the activity, and System.exit(0) then ends the whole process,
                // including any other activities in it.
                finish();
                System.exit(0);
            }
        });
        builder.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    /**
     * recreate() destroys and rebuilds the activity, so onCreate runs again: HomeFragment is shown
     * anew and the subscription status is re-read.
     */
    public void refreshMyData() {
        recreate();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Sets all four tab icons and labels to grey3; callers then recolour only the selected tab
     * white.
     */
    private void resetimgcollor() {
        imgsearch.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.grey3)));
        imgfav.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.grey3)));
        imgunduh.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.grey3)));
        imglain.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.grey3)));

        txtsearch.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.grey3)));
        txtfav.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.grey3)));
        txtunduh.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.grey3)));
        txtlain.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.grey3)));

    }

    /**
     * Looks up the tab icon and label views from activity_main; this must run after
     * setContentView.
     */
    private void rss() {
        imgsearch = findViewById(R.id.imgsearch);
        imgfav = findViewById(R.id.imgfav);
        imgunduh = findViewById(R.id.imgunduh);
        imglain = findViewById(R.id.imglain);

        txtsearch = findViewById(R.id.txtsearch);
        txtfav = findViewById(R.id.txtfav);
        txtunduh = findViewById(R.id.txtunduh);
        txtlain = findViewById(R.id.txtlain);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
