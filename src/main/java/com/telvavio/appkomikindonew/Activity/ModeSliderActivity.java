/*
 * Shows one comic chapter as a swipeable pager of pages, starting from the chapter URL passed in
 * the launching intent. loadPlayer fetches the chapter JSON with Volley, rebuilds allImages and
 * the pager and indicator adapters, wires the prev/next and comment buttons, and updates the
 * history row for the title. Each pager page is a WebView showing one image, and the horizontal
 * indicator strip is kept in step with the pager through previousSelected and each item's selected
 * flag. For non-pro users, prev/next taps spend a countdown stored in the "limit_ads" preferences,
 * and an interstitial is loaded once the countdown reaches zero. load_next_prev records the target
 * URL and then either reloads in place or hands off to ViewKomikActivity.
 */
package com.telvavio.appkomikindonew.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.database.DatabaseHandler;
import com.telvavio.appkomikindonew.Activity.ViewKomikActivity;
import com.telvavio.appkomikindonew.tester.imageIndicatorListener;
import com.telvavio.appkomikindonew.tester.pictureFacer;
import com.telvavio.appkomikindonew.tester.recyclerViewPagerImageIndicator;
import com.telvavio.appkomikindonew.utils.Config;
import com.telvavio.appkomikindonew.utils.GeneralFunction;
import com.telvavio.appkomikindonew.utils.NestedWebView;
import com.unity3d.mediation.IInterstitialAdLoadListener;
import com.unity3d.mediation.IInterstitialAdShowListener;
import com.unity3d.mediation.InterstitialAd;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModeSliderActivity extends AppCompatActivity implements imageIndicatorListener {
    private ViewPager imagePager;
    private ImagesPagerAdapter pagingImages;
    /**
     * Replaced as a whole after each successful parse of a chapter response; the pager adapter,
     * the indicator adapter and both selection handlers all index into whichever list is current.
     */
    ArrayList<pictureFacer> allImages;
    /**
     * Stays 0 throughout this class, so each load starts on and highlights the first page.
     */
    private int position=0;
    /**
     * -1 means no page has been marked selected yet; after every load it is reset to position, so
     * the first page's flag can be cleared when another page is chosen.
     */
    private int previousSelected = -1;
    recyclerViewPagerImageIndicator indicatorAdapter;
    private RecyclerView indicatorRecycler;
    /**
     * Endpoint of the chapter being shown; load_next_prev overwrites it before reloading so the
     * history update stores the new chapter's URL.
     */
    String URL_tester;

    private ImageView imgcomment;
    private ImageView imgback;
    private CircleImageView imgcircle;
    private TextView txt_title;
    private TextView txt_chapter;

    private int viewVisibilityController;
    private int viewVisibilitylooper;
    private Context animeContx;
    private LinearLayout lnr_prev;
    private LinearLayout lnr_next;
    private InterstitialAd interstitialAd;
    private String placementId = "video";
    private LinearLayout cardbottom;
    /**
     * Taken from the response's "limit"; it is the starting value of the stored ad countdown and
     * the value the countdown is reset to after an interstitial is closed.
     */
    private int limit_ads;
    /**
     * Static, so one queue is shared by every instance; it is created with the application
     * context, which keeps it from holding on to a finished activity.
     */
    private static RequestQueue requestQueue;

    String title1;
    String next;
    String prev;
    /**
     * Only 0 takes the interstitial path when the countdown is spent; any other value skips the
     * ad, but navigation still happens.
     */
    int typeads;
    String titlefull;
    /**
     * Read from the "pro" preferences in onCreate; when true, prev/next navigate directly without
     * touching the countdown or ads.
     */
    boolean idPro;

    protected Cursor cursor;
    protected Cursor cursor_latesturlhistory;
    private DatabaseHandler databaseHandler;
    AppBarLayout appbar;
    boolean isExpanded = true;

    /**
     * Pattern fields are zero-padded and run from largest to smallest unit with a 24-hour clock,
     * so the stored strings sort by time when compared as text.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mode_slider);
        // The pro flag is read before any request, so the prev/next listeners set up later already
        // see the correct value.
        SharedPreferences settings = getSharedPreferences("pro", Context.MODE_PRIVATE);
        idPro = settings.getBoolean("pro_key", false);
        allImages = new ArrayList<>();
        databaseHandler = new DatabaseHandler(this);
        animeContx = this;
        viewVisibilityController = 0;
        viewVisibilitylooper = 0;

        Intent intent = getIntent();
        // Requires the launching intent to carry extras containing "urlchapter".
        URL_tester = intent.getExtras().getString("urlchapter");
        // The request starts before the views below are looked up; this works because Volley
        // delivers onResponse later on the main thread, after onCreate has assigned every view
        // field.
        loadPlayer(URL_tester);
        imagePager = findViewById(R.id.imagePager);
        appbar = findViewById(R.id.appbar);
        // Keeps up to three pages on each side of the current one alive, so their WebViews are not
        // rebuilt and reloaded when the user swipes back and forth nearby.
        imagePager.setOffscreenPageLimit(3);
        imagePager.setCurrentItem(position);
        cardbottom = findViewById(R.id.cardbottom);
        imgcomment = findViewById(R.id.imgcomment);
        lnr_prev = findViewById(R.id.lnr_prev);
        lnr_next = findViewById(R.id.lnr_next);
        imgback = findViewById(R.id.imgback);
        imgcircle = findViewById(R.id.imgcircle);
        txt_title = findViewById(R.id.title);
        txt_chapter = findViewById(R.id.txt_chapter);
        title1 = intent.getExtras().getString("title");
        txt_title.setText(title1);
        indicatorRecycler = findViewById(R.id.indicatorRecycler);
        indicatorRecycler.hasFixedSize();
        // One span laid out horizontally gives a single scrolling row of page indicators.
        indicatorRecycler.setLayoutManager( new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }


            // Moves the highlight to the page the user swiped to, keeping allImages' selected
            // flags and the indicator strip consistent with the pager.
            public void onPageSelected(int i) {
                // Only when a page was already selected does its flag need clearing; otherwise the
                // two branches do the same work.
                if (previousSelected != -1) {
                    allImages.get(previousSelected).setSelected(false);
                    previousSelected = i;
                    allImages.get(i).setSelected(true);
                    // The whole strip is refreshed because two items change, the old highlight and
                    // the new one, and scrollToPosition then brings the new one into view.
                    indicatorRecycler.getAdapter().notifyDataSetChanged();
                    indicatorRecycler.scrollToPosition(i);
                } else {
                    previousSelected = i;
                    allImages.get(i).setSelected(true);
                    indicatorRecycler.getAdapter().notifyDataSetChanged();
                    indicatorRecycler.scrollToPosition(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        indicatorRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event unconsumed, so the RecyclerView still scrolls
                // and its items still receive taps.
                return false;
            }
        });


    }
    /**
     * Issues a GET for the chapter JSON and handles every outcome on the main thread. A "status"
     * of 503 or 22 shows a blocking dialog; any other status fills the page list, buttons and
     * history. Whatever happens inside the try, including a JSONException, the adapters are
     * rebuilt afterwards from the current allImages.
     */
    private void loadPlayer (String URL_tester){

        StringRequest stringRequest= new StringRequest(Request.Method.GET, URL_tester,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject requestObject = new JSONObject(response);
                            // A missing "status" throws JSONException, which ends in the
                            // parse-error toast below.
                            int status = requestObject.getInt("status");
                            // Non-cancelable dialog, so the only way out is the button, which
                            // closes this activity.
                            if (status==503) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(ModeSliderActivity.this, R.style.MyAlertDialogStyle);
                                builder.setCancelable(false);
                                builder.setMessage("Aplikasi sedang Maintance, Maaf untuk gangguan nya sebentar ya kak ^_^");
                                builder.setPositiveButton("Tutup Aplikasi", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        finish();
                                    }
                                });
                                builder.create().show();
                            }else if(status==22){
                                AlertDialog.Builder builder = new AlertDialog.Builder(ModeSliderActivity.this, R.style.MyAlertDialogStyle);
                                builder.setCancelable(false);
                                builder.setMessage("Mohon tunggu sebentar, sedang memperbaharui daftar update chapter.");
                                builder.setPositiveButton("Tutup Aplikasi", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        finishAffinity();
                                    }
                                });
                                builder.create().show();
                            }else {

                                String img_circle = requestObject.getString("thumb");
                                String chapter = requestObject.getString("chapter");
                                limit_ads = requestObject.getInt("limit");
                                // Values above 18 are handed to GeneralFunction.checkversion with
                                // this activity.
                                int version = requestObject.getInt("version");
                                titlefull =requestObject.getString("title");

                                if(version>18){
                                    GeneralFunction generalFunction = new GeneralFunction();
                                    generalFunction.checkversion(ModeSliderActivity.this);
                                }

                                // array that holds all the images
                                ArrayList<pictureFacer> tempImages = new ArrayList<>();
                                // Each entry of "image" becomes one page; name and size stay empty
                                // because the pager reads only the path.
                                JSONArray array = requestObject.getJSONArray("image");
                                for (int i = 0; i < array.length(); i++) {
                                    String url = array.get(i).toString();
                                    pictureFacer newModel = new pictureFacer();
                                    newModel.setPicturName("");
                                    newModel.setPicturePath(url);
                                    newModel.setPictureSize("");
                                    tempImages.add(newModel);
                                }
                                // The list is swapped only after the whole array has been read, so
                                // a parse failure partway through leaves the previous chapter's
                                // pages in place.
                                allImages = tempImages;
                                // Cleared before checking the response so a chapter without a
                                // neighbour cannot reuse the URL from the chapter shown before it;
                                // both buttons stay hidden unless their key is present.
                                next =null;
                                prev  =null;
                                typeads = requestObject.getInt("typeads");
                                txt_chapter.setText( "Chapter "+chapter);
                                lnr_next.setVisibility(View.INVISIBLE);
                                lnr_prev.setVisibility(View.INVISIBLE);
                                if (requestObject.has("next")) {
                                    next= requestObject.getString("next");
                                    lnr_next.setVisibility(View.VISIBLE);
                                }
                                if (requestObject.has("prev")) {
                                    prev= requestObject.getString("prev");
                                    lnr_prev.setVisibility(View.VISIBLE);
                                }

                                SharedPreferences settings_ads = ModeSliderActivity.this.getSharedPreferences("limit_ads", MODE_PRIVATE);
                                // Read once per response and captured by both click listeners.
                                // Example with limit 3 on first use: no "count" stored, so idCount
                                // is 3; tapping next stores 2 and reloads, the reload reads 2, and
                                // so on until a response reads 0 and the next tap takes the ad
                                // branch.
                                int idCount = settings_ads.getInt("count", limit_ads);

                                lnr_prev.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Non-pro users pay with the countdown first; pro users
                                        // jump straight to the last else.
                                        if (!idPro) {
                                            // A positive countdown is spent by one, written with
                                            // apply(), and navigation follows immediately.
                                            if (idCount > 0) {
                                                SharedPreferences settings = getSharedPreferences("limit_ads", Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = settings.edit();
                                                editor.putInt("count", idCount - 1);
                                                editor.apply();
                                                load_next_prev(prev);
                                            } else {
                                                if (typeads==0){
                                                    // A new interstitial object is created for each
                                                    // attempt and stored in the field, replacing any
                                                    // earlier one.
                                                    interstitialAd = new InterstitialAd(ModeSliderActivity.this, Config.Unity_interstial);
                                                    interstitialAd.load(new IInterstitialAdLoadListener(){
                                                        @Override
                                                        public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                                                            // The ad is shown as soon as it finishes loading,
                                                            // from inside the load callback.
                                                            interstitialAd.show(new IInterstitialAdShowListener(){
                                                                @Override
                                                                public void onInterstitialShowed(InterstitialAd interstitialAd) {

                                                                }

                                                                @Override
                                                                public void onInterstitialClicked(InterstitialAd interstitialAd) {

                                                                }

                                                                @Override
                                                                public void onInterstitialClosed(InterstitialAd interstitialAd) {
                                                                    SharedPreferences settings2 = ModeSliderActivity.this.getSharedPreferences("limit_ads", MODE_PRIVATE);
                                                                    SharedPreferences.Editor editor = settings2.edit();
                                                                    editor.putInt("count", limit_ads);
                                                                    editor.apply();
                                                                }

                                                                @Override
                                                                public void onInterstitialFailedShow(InterstitialAd interstitialAd, ShowError showError, String s) {

                                                                }
                                                            });

                                                        }

                                                        @Override
                                                        public void onInterstitialFailedLoad(InterstitialAd interstitialAd, LoadError loadError, String s) {

                                                        }
                                                    });

                                                }
                                                // Navigation does not wait for the ad: the next
                                                // chapter request starts right away, while the ad
                                                // loads and shows asynchronously.
                                                load_next_prev(prev);
                                            }
                                        } else {
                                            load_next_prev(prev);
                                        }
                                    }
                                });

                                // Same countdown and ad logic as the prev button, applied to the
                                // next chapter URL.
                                lnr_next.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (!idPro) {
                                            if (idCount > 0) {
                                                SharedPreferences settings = getSharedPreferences("limit_ads", Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = settings.edit();
                                                editor.putInt("count", idCount - 1);
                                                editor.apply();
                                                load_next_prev(next);
                                                // Logs the countdown value that was just stored.
                                                Log.d("iklan", "conn" + (idCount - 1));
                                            } else {
                                                if ( typeads==0){
                                                    interstitialAd = new InterstitialAd(ModeSliderActivity.this, Config.Unity_interstial);
                                                    interstitialAd.load(new IInterstitialAdLoadListener(){
                                                        @Override
                                                        public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                                                            interstitialAd.show(new IInterstitialAdShowListener(){
                                                                @Override
                                                                public void onInterstitialShowed(InterstitialAd interstitialAd) {

                                                                }

                                                                @Override
                                                                public void onInterstitialClicked(InterstitialAd interstitialAd) {

                                                                }

                                                                @Override
                                                                public void onInterstitialClosed(InterstitialAd interstitialAd) {
                                                                    SharedPreferences settings2 = ModeSliderActivity.this.getSharedPreferences("limit_ads", MODE_PRIVATE);
                                                                    SharedPreferences.Editor editor = settings2.edit();
                                                                    editor.putInt("count", limit_ads);
                                                                    editor.apply();

                                                                }

                                                                @Override
                                                                public void onInterstitialFailedShow(InterstitialAd interstitialAd, ShowError showError, String s) {

                                                                }
                                                            });

                                                        }

                                                        @Override
                                                        public void onInterstitialFailedLoad(InterstitialAd interstitialAd, LoadError loadError, String s) {

                                                        }
                                                    });

                                                }
                                                load_next_prev(next);
                                            }
                                        } else {
                                            load_next_prev(next);
                                        }
                                    }
                                });

                                imgcomment.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        // The comment screen receives the series title joined with
                                        // the chapter number, which identifies this chapter.
                                        Intent intent = new Intent(getApplicationContext(),ActivityComment.class);
                                        intent.putExtra("title",title1+" Chapter "+chapter);
                                        startActivity(intent);
                                    }
                                });
                                // RESOURCE caching stores the decoded result on disk, so repeat
                                // visits can reuse the cached image rather than decoding it again.
                                Glide.with(getApplicationContext()).load(img_circle).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                                        .circleCrop().into(imgcircle);

                                // Only an existing history row for this title is updated, with the
                                // chapter, URL and time; no row is inserted when none exists.
                                SQLiteDatabase db = databaseHandler.getWritableDatabase();
                                cursor = db.rawQuery("SELECT * FROM history WHERE title = ?", new String[]{String.valueOf(title1)});
                                if (cursor.moveToFirst()) {
                                    String searchtitle = cursor.getString(cursor.getColumnIndex("title"));
                                    if (searchtitle != null) {
                                        db.execSQL("UPDATE  history SET chapter = ?, url =?,currenttime =? WHERE title = ?",
                                                new Object[]{chapter, URL_tester, getDateTime(), String.valueOf(title1)});
                                    }
                                }
                                // Cursor and helper are closed here because load_next_prev opens
                                // the database again on the next navigation.
                                cursor.close();
                                databaseHandler.close();

                                String chhtml = "<html xmlns='https://www.w3.org/1999/xhtml' lang='id-ID'>\n" +
                                        "<head profile='http://gmpg.org/xfn/11'>\n" +
                                        "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' />\n" +
                                        "<meta name='referrer' content='no-referrer' /><meta http-equiv='Content-Type' content='text/html; charset=UTF-8' />\n" +
                                        "<meta name='mobile-web-app-capable' content='yes'>\n" +
                                        "<meta name='viewport' content='width=device-width, initial-scale=1.0'>\n" +
                                        "<meta name='robots' content='noodp'></head>\n" +
                                        "<body style='background-color: black;'>\n" +
                                        "<style>\n" +
                                        ".chapter-image {\n" +
                                        "    position: relative;\n" +
                                        "    margin-bottom: 30px;\n" +
                                        "}\n" +
                                        ".imgch {\n" +
                                        "    max-width: 100%;\n" +
                                        "    margin: 0 auto;\n" +
                                        "    display: block;\n" +
                                        "}\n" +
                                        ".chapter-content img {\n" +
                                        "    max-width: 100%;\n" +
                                        "    margin: 0 auto;\n" +
                                        "    display: block;\n" +
                                        "        height: auto;\n" +
                                        "}\n" +
                                        ".not-active {\n" +
                                        "  \n" +
                                        "  cursor: default;\n" +
                                        "  text-decoration: none;\n" +
                                        "  color: black;\n" +
                                        "}\n" +
                                        "</style>\n" +
                                        "<div class='chapter-image eastengine chapter-content'><div class='imgch'>\n" +
                                        "<a href='https://google.com/' class=\"not-active\"><div id='chimg'>"+requestObject.getString("image2")+"</div></a></div></div>\n" +
                                        "</body>\n" +
                                        "</html>";
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Reports the failure without stopping the flow; the adapter rebuild
                            // below still runs.
                            Toast.makeText(getApplicationContext(), "Kesalahan parsing! Silakan coba lagi setelah beberapa waktu !!", Toast.LENGTH_SHORT).show();
                        }
                        Log.d("URLTEST", allImages.size()+""+"");
                        //adapter with the array of images
                        pagingImages = new ImagesPagerAdapter();
                        imagePager.setAdapter(pagingImages);
                        //for indicating the first item to be displayed
                        if (!allImages.isEmpty()) {
                            allImages.get(position).setSelected(true);
                        }
                        // previousSelected is set even for an empty list; the next selection will
                        // then call get(0), which requires at least one page.
                        previousSelected = position;
                        //indicator recycler
                        indicatorAdapter = new recyclerViewPagerImageIndicator(allImages,ModeSliderActivity.this,ModeSliderActivity.this);
                        indicatorRecycler.setAdapter(indicatorAdapter);
                        indicatorAdapter.notifyDataSetChanged();
                        indicatorRecycler.scrollToPosition(position);
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String message = null;

                // NoConnectionError extends NetworkError in Volley, so it must be tested first to
                // get its own message.
                if (error instanceof NoConnectionError) {
                    message = "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!";
                } else if (error instanceof NetworkError) {
                    message = "Maaf, provider anda sedang bermasalah dengan cloudfare kami, mohon gunakan vpn / Silakan coba lagi setelah beberapa waktu !!";
                } else if (error instanceof ServerError) {
                    message = "Server Maintance. Silahkan coba lagi nanti !";

                } else if (error instanceof AuthFailureError) {
                    message = "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!";
                } else if (error instanceof ParseError) {
                    message = "Kesalahan parsing! Silakan coba lagi setelah beberapa waktu !!";
                } else if (error instanceof TimeoutError) {
                    message = "Waktu koneksi habis! Silakan periksa koneksi internet Anda.";
                }
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();


            }

        });

        // Built lazily on the first request and then reused by every later chapter load, including
        // loads from other instances.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);

    }

    /**
     * Each page is a separate WebView that renders a one-image HTML document, so the image is
     * fetched and scaled by the WebView rather than by an image loader.
     */
    private class ImagesPagerAdapter extends PagerAdapter
    {
        /**
         * Holds only the WebView from the most recent instantiateItem call; each call overwrites
         * it.
         */
        private NestedWebView manga;


        @Override
        public int getCount()
        {
            // Reads the live list, so a new adapter must be set after allImages is replaced, which
            // loadPlayer does.
            return allImages.size();
        }

        @SuppressLint("SetJavaScriptEnabled")
        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {

            // Inflated without a parent; it is attached to the container only at the end of this
            // method.
            View itemView = ((LayoutInflater)container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.picture_browser_pager, null);
            manga =  itemView.findViewById(R.id.webView);
            pictureFacer tempPictureFacer = allImages.get(position);
            // JavaScript, DOM storage and cache are enabled for the page; built-in zoom supports
            // pinch-zoom while its on-screen buttons are hidden.
            manga.getSettings().setJavaScriptEnabled(true);
            manga.getSettings().setAppCacheEnabled(true);
            manga.getSettings().setBuiltInZoomControls(true);
            manga.getSettings().setDomStorageEnabled(true);
            manga.getSettings().setDisplayZoomControls(false);
            manga.setWebChromeClient(new WebChromeClient());
            // With focus and clicks disabled on the WebView, taps on the image reach it through
            // the link below, which the WebViewClient intercepts.
            manga.setFocusable(false);
            manga.setClickable(false);
            // htmlEncode escapes quotes, angle brackets and ampersands, so a URL containing them
            // cannot end the src attribute or inject markup into the page.
            String html = "<html xmlns='https://www.w3.org/1999/xhtml' lang='id-ID'>\n" +
                    "<head profile='http://gmpg.org/xfn/11'>\n" +
                    "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' />\n" +
                    "<meta name='referrer' content='no-referrer' /><meta http-equiv='Content-Type' content='text/html; charset=UTF-8' />\n" +
                    "<meta name='mobile-web-app-capable' content='yes'>\n" +
                    "<meta name='viewport' content='width=device-width, initial-scale=1.0'>\n" +
                    "<meta name='robots' content='noodp'></head>\n" +
                    "<body style='background-color: black;'>\n" +
                    "<style>\n" +
                    ".chapter-image {\n" +
                    "    position: relative;\n" +
                    "    margin-bottom: 30px;\n" +
                    "}\n" +
                    ".imgch {\n" +
                    "    max-width: 100%;\n" +
                    "    margin: 0 auto;\n" +
                    "    display: block;\n" +
                    "}\n" +
                    ".chapter-content img {\n" +
                    "    max-width: 100%;\n" +
                    "    margin: 0 auto;\n" +
                    "    display: block;\n" +
                    "        height: auto;\n" +
                    "}\n" +
                    ".not-active {\n" +
                    "  \n" +
                    "  cursor: default;\n" +
                    "  text-decoration: none;\n" +
                    "  color: black;\n" +
                    "}\n" +
                    "</style>\n" +
                    "<div class='chapter-image eastengine chapter-content'><div class='imgch'>\n" +
                    "<a href='https://google.com/' class=\"not-active\"><div id='chimg'><img src='"+TextUtils.htmlEncode(String.valueOf(tempPictureFacer.getPicturePath()))+"'></div></a></div></div>\n" +
                    "</body>\n" +
                    "</html>";
            // A null base URL means the document has no origin of its own, so the image is loaded
            // from the absolute URL in its src.
            manga.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            // The image sits inside a link, so tapping a page asks to navigate; returning true
            // cancels that navigation and the tap is used only to toggle the reader controls.
            manga.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // tapping the page link toggles the reader controls
                    if (indicatorRecycler.getVisibility()==View.GONE){
                        indicatorRecycler.setVisibility(View.VISIBLE);
                        cardbottom.setVisibility(View.VISIBLE);
                        appbar.setVisibility(View.VISIBLE);
                    }else {
                       appbar.setVisibility(View.GONE);
                        indicatorRecycler.setVisibility(View.GONE);
                        cardbottom.setVisibility(View.GONE);
                    }

                    return true;
                }
            });



            // The inflated view itself is returned as the page key, which isViewFromObject
            // compares by identity and destroyItem removes.
            container.addView(itemView);
            return itemView;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o)
        {
            return view==o;
        }
    }

    @Override
    public void onImageIndicatorClicked(int position) {
        // When nothing was selected before, there is no flag to clear and only the index is
        // recorded.
        if (previousSelected!=-1){
            allImages.get(previousSelected).setSelected(false);
            previousSelected = position;
            indicatorRecycler.getAdapter().notifyDataSetChanged();
        }else {
            previousSelected = position;
        }
        imagePager.setCurrentItem(position);

    }


    /**
     * Records the target chapter URL in latesturlhistory once, then follows it according to the
     * "modepreview" setting: reload in place when it is off, open ViewKomikActivity when it is on.
     */
    public void load_next_prev(String id) {


        SQLiteDatabase db = databaseHandler.getWritableDatabase();
        cursor_latesturlhistory = db.rawQuery("SELECT * FROM latesturlhistory WHERE url = ?", new String[]{String.valueOf(id)});

        // An existing row is left as it is, so repeated visits do not create duplicate rows for
        // the same URL.
        if (cursor_latesturlhistory.moveToFirst()) {
            cursor_latesturlhistory.getString(cursor_latesturlhistory.getColumnIndex("url"));
        } else {
            db.execSQL("insert into latesturlhistory(url) " +
                    "values(?)", new Object[]{String.valueOf(id)});

        }
        cursor_latesturlhistory.close();
        // The helper is closed right after the write, so loadPlayer's history update has to open
        // the database again.
        databaseHandler.close();


        SharedPreferences settings = getSharedPreferences("modepreview", Context.MODE_PRIVATE);
        // Defaults to false, so unless the setting was saved as true the chapter reloads in this
        // activity.
        boolean mode = settings.getBoolean("status", false);
        if (!mode) {

            // Updated before reloading so the next response stores this URL in the history row.
            URL_tester = id;
            loadPlayer(URL_tester);

        }else{
            Intent intent = new Intent(ModeSliderActivity.this, ViewKomikActivity.class);
            // ViewKomikActivity gets the same "urlchapter" and "title" extras this activity reads
            // at startup.
            intent.putExtra("urlchapter",id);
            intent.putExtra("title",title1);
            startActivity(intent);
            // Finishing prevents Back from returning to the chapter that was just left.
            finish(); // call this to finish the current activity
        }
    }


}
