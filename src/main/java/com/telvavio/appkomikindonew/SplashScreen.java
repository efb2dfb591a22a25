/*
 * Handles app launch: a returning user (splash_screen/status == 1) goes straight to MainActivity,
 * and anyone else sees a two-page intro pager with next, skip and Google sign-in controls. A
 * Volley request checks a remote beta version code on every launch and may redirect to
 * MainBetaActivity. With no network, the downloads screen opens after 1200 ms. If the user is
 * connected and already signed in, MainActivity opens at once. Google sign-in is exchanged for a
 * Firebase credential, and success marks the intro as done. Privacy consent is stored as a boolean
 * in privacy_policy/status; while it is false, PrivacyAggrementActivity is started.
 */
package com.telvavio.appkomikindonew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.telvavio.appkomikindonew.Activity.ActivityDownloads;
import com.telvavio.appkomikindonew.Activity.PrivacyAggrementActivity;
import com.telvavio.appkomikindonew.Adapter.EnchantedPagerAdapter;
import com.telvavio.appkomikindonew.Array.AlbumArt;
import com.telvavio.appkomikindonew.database.DatabaseHandler;
import com.telvavio.appkomikindonew.utils.Config;
import com.telvavio.appkomikindonew.versionbeta.MainBetaActivity;
import com.tiagosantos.enchantedviewpager.EnchantedViewPager;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends AppCompatActivity {
    DatabaseHandler databaseHandler; //the database helper
    /**
     * Request codes passed to startActivityForResult; onActivityResult acts only on SIGN_IN.
     */
    private static final int SIGN_IN = 1;
    private static final int PRIVACYPOLICY = 2;

    private Button btnexitapp;
    private CheckBox cbAgree;
    private CheckBox cbLinux;
    private CheckBox cbMac;
    private Button btSubmit;
    Button btnSend;
    TextView tvStatus;
    private FirebaseAuth mAuth;
    private GoogleSignInClient googleSignInClient;
    Intent mServiceIntent;
    private GoogleApiClient googleApiClient;
    private int waktu_loading = 0;
    private String TAG = "LOGIN CUK";
    int currentPage = 0;
    /**
     * Mirrors the agreement checkbox state; set by setCheckBoxListener and read by the submit
     * button in showPopup.
     */
    boolean agree = false;
    Context context = this;

    int versionCode;
    int versionapp;

    public static final String MESSAGE_STATUS = "message_status";
    /**
     * Static, so one queue is shared by all instances of this activity; it is built from the
     * application context so it does not keep an activity alive.
     */
    private static RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        // Queued before the returning-user shortcut, so it runs on every launch; the response can
        // arrive after MainActivity has already been started.
        checkversionbeta(SplashScreen.this);


        databaseHandler = new DatabaseHandler(this);


        // Status 1 is written by the skip button and by a successful sign-in. Once it is set,
        // later launches skip the intro, the network check and the privacy prompt.
        SharedPreferences sharedPreferences = getSharedPreferences("splash_screen", MODE_PRIVATE);
        int hasEntry = sharedPreferences.getInt("status", 0);
        if (hasEntry == 1) {
            startActivity(new Intent(SplashScreen.this, MainActivity.class));
            finish();
            return;
        }

        RelativeLayout btn = findViewById(R.id.signin);

        mAuth = FirebaseAuth.getInstance();
        final EnchantedViewPager mViewPager = findViewById(R.id.viewpager);
        // The adapter receives the two pages built by createAlbumList.
        final EnchantedPagerAdapter adapter = new EnchantedPagerAdapter(this,
                createAlbumList());
        mViewPager.removeScale();
        mViewPager.setAdapter(adapter);

        CircleIndicator indicator = findViewById(R.id.indicator);
        indicator.setViewPager(mViewPager);

        RelativeLayout rltnext = findViewById(R.id.rltnext);
        RelativeLayout signin = findViewById(R.id.signin);
        RelativeLayout rltlewati = findViewById(R.id.rltlewati);


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                // With two pages the last index is 1. On page 1, next is hidden and sign-in and
                // skip are shown; on page 0 the reverse applies.
                if (page == mViewPager.getAdapter().getCount() - 1) {
                    rltnext.setVisibility(View.GONE);
                    signin.setVisibility(View.VISIBLE);
                    rltlewati.setVisibility(View.VISIBLE);
                } else {
                    rltnext.setVisibility(View.VISIBLE);
                    signin.setVisibility(View.GONE);
                    rltlewati.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // Skip marks the intro as done without signing in, so the next launch goes straight to
        // MainActivity.
        rltlewati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("splash_screen", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("status", 1);
                editor.apply();
                startActivity(new Intent(SplashScreen.this, MainActivity.class));
                finish();
            }
        });


        rltnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Advances one page unless already on the last one; with two pages, a tap on page
                // 0 moves to page 1, and a tap on page 1 does nothing.
                if (mViewPager.getAdapter() != null
                        && mViewPager.getCurrentItem() != mViewPager.getAdapter().getCount() - 1) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                }


            }
        });


        versionCode = 18;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        // All three checks must pass. If they do but no one is signed in, nothing happens here and
        // the intro stays on screen.
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable() ) {
            // connected and already signed in: go straight to the main screen
            if (mAuth.getCurrentUser() != null) {
                // finish() does not stop this method, so the rest of onCreate still runs,
                // including the privacy check below.
                btn.setVisibility(View.GONE);
                startActivity(new Intent(SplashScreen.this, MainActivity.class));
                finish();
            }

        } else {
            // no connection: open the offline downloads after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips the redirect if the activity is already finishing, for example after
                    // the beta redirect or after the user left.
                    if (isFinishing()) return;

                    Toast.makeText(SplashScreen.this, "Tidak Ada Koneksi", Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(SplashScreen.this, ActivityDownloads.class);
                    startActivity(i);
                    finish();
                }
            }, 1200);

        }


        // requestIdToken is needed because firebaseAuthWithGoogle builds its credential from the
        // account's ID token.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(this, gso);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent signInIntent = googleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, SIGN_IN);
            }
        });

        SharedPreferences sharedPreferences1 = getSharedPreferences("privacy_policy", MODE_PRIVATE);
        boolean hasEntry1 = sharedPreferences1.getBoolean("status", false);
        Log.d("fdsfsdoj", hasEntry1 + "");
        // Until consent is stored as true, the agreement activity is started on every launch that
        // reaches this point; its result is not handled in onActivityResult.
        if (!hasEntry1) {
            Intent i = new Intent(getApplicationContext(), PrivacyAggrementActivity.class);
            startActivityForResult(i, PRIVACYPOLICY);

        }

    }


    /**
     * Create a list of Album art.
     */
    private ArrayList<AlbumArt> createAlbumList() {
        // Builds exactly two pages: index 0 uses the splash_1 strings and index 1 the splash_2
        // strings, each paired with a drawable from getAlbumArtReference.
        ArrayList<AlbumArt> albumArts = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            AlbumArt albumArt = null;
            String title = "";
            String desc = "";

            if (i == 0) {
                title = getString(R.string.title_splash_1);
                desc = getString(R.string.desc_splash_1);
            } else if (i == 1) {
                title = getString(R.string.title_splash_2);
                desc = getString(R.string.desc_splash_2);
            }
            albumArt = new AlbumArt(getAlbumArtReference(i), title, desc);

            albumArts.add(albumArt);
        }

        return albumArts;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            try {
                // getResult throws ApiException when sign-in fails or is cancelled; both cases
                // show the same toast.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                Log.w(TAG, "Google sign in failed", e);
                Toast.makeText(getApplicationContext(), "Login Failed!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.d(TAG, "firebaseAuthWithGoogle:" + acct.getId());

        // Only the Google ID token is used; the access token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            Log.d(TAG, "signInWithCredential:success");

                            // Marks the intro as done so later launches skip it.
                            SharedPreferences sharedPreferences = getSharedPreferences("splash_screen", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt("status", 1);
                            editor.apply();

                            Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            // If sign in fails, display a message to the user.
                            Log.w(TAG, "signInWithCredential:failure", task.getException());
                            Toast.makeText(getApplicationContext(), "Login Failed!", Toast.LENGTH_SHORT).show();

                        }


                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    public void showPopup(View anchorView) {

        // Inflates a full-screen popup that shows the bundled privacy policy page in a WebView.
        View popupView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_agreement, (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content), false);

        // Creating the PopupWindow
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        WebView webView = popupView.findViewById(R.id.webview);
        webView.loadUrl("file:///android_asset/privacypolicy.html");

        cbAgree = popupView.findViewById(R.id.cb_agree);
        btSubmit = popupView.findViewById(R.id.btSubmit);
        btnexitapp = popupView.findViewById(R.id.btnexitapp);

        // Must come after cbAgree is assigned above, because the listener is attached to that
        // view.
        setCheckBoxListener();

        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is saved only while the checkbox is ticked; otherwise a toast explains
                // that agreement is required and the popup stays open.
                if (agree) {
                    SharedPreferences sharedPreferences = getSharedPreferences("privacy_policy", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("status", true);
                    editor.apply();

                    popupWindow.dismiss();
                } else {

                    Toast.makeText(getApplicationContext(), "Anda Harus Setuju dengan Privacy Policy kami jika ingin Melanjutkannya", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnexitapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing consent finishes the activity and ends the process.
                finish();
                System.exit(0);
            }
        });


        popupWindow.showAsDropDown(anchorView, 0, 0);
    }

    private void setCheckBoxListener() {
        cbAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                // Keeps agree in step with the checkbox on every click, so unticking it blocks
                // submission again.
                if (cb.isChecked()) {
                    agree = true;
                } else {
                    agree = false;
                }
            }
        });
    }


    private void checkversionbeta(final Activity context) {

        // Fetches a JSON object from Config.JSON_URL_VERSION; only its "betaversioncode" integer
        // is read.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Config.JSON_URL_VERSION, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject j = null;
                try {
                    j = new JSONObject(response);
                    // getInt throws JSONException if the key is missing or not numeric; that case
                    // is only printed, and the splash flow continues.
                    int value = j.getInt("betaversioncode");

                    // A match with 18 sends the user to MainBetaActivity and finishes the activity
                    // passed in; any other value changes nothing.
                    if (18 == value) {

                        startActivity(new Intent(SplashScreen.this, MainBetaActivity.class));
                        context.finish();
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                String message = null;
                // handle error message here
                if (error instanceof NetworkError) {
                    message = "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!";
                } else if (error instanceof ServerError) {
                    message = "Server Maintance. Silahkan coba lagi nanti !";
                } else if (error instanceof AuthFailureError) {
                    message = "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!";
                } else if (error instanceof ParseError) {
                    message = "Kesalahan parsing! Silakan coba lagi setelah beberapa waktu !!";
                } else if (error instanceof NoConnectionError) {
                    message = "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!";
                } else if (error instanceof TimeoutError) {
                    message = "Waktu koneksi habis! Silakan periksa koneksi internet Anda.";
                }
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

        });

        // Built lazily on the first call and reused afterwards.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        requestQueue.add(stringRequest);

    }

    /**
     * Maps a page index to its image: 0 gives itemsplash1, 1 and 2 give itemsplash2, and any other
     * index gives imagecontent. createAlbumList only asks for 0 and 1.
     */
    private int getAlbumArtReference(int position) {
        if (position == 0) {
            return R.drawable.itemsplash1;
        } else if (position == 1) {
            return R.drawable.itemsplash2;
        } else if (position == 2) {
            return R.drawable.itemsplash2;
        } else {
            return R.drawable.imagecontent;
        }
    }

}
