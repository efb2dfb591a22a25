/*
 * Shows a list of comic chapters as RecyclerView rows and handles two actions on each row. Tapping
 * a row records the chapter in a local SQLite history, counts down an ad allowance kept in
 * SharedPreferences, and opens one of three reader screens chosen from two mode preferences. The
 * row's download button fetches a JSON list of image URLs through a shared Volley queue, and an
 * AsyncTask then saves each image into a folder per title and chapter while it updates the row's
 * progress bar. The "limit_ads" preference file, key "count", is shared state: the tap handler
 * decrements it, and the ad callbacks write it back to the row's limit. Each bind also looks up a
 * table of opened chapter URLs to pick the row's read label.
 */
package com.telvavio.appkomikindonew.Adapter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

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
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.telvavio.appkomikindonew.Activity.ListChapterAllActivity;
import com.telvavio.appkomikindonew.Activity.ModeSliderActivity;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.RowItem;
import com.telvavio.appkomikindonew.database.DatabaseHandler;
import com.telvavio.appkomikindonew.singlepost.chapter_result.ResultChapterId;
import com.telvavio.appkomikindonew.singlepost.chapterlist.ArrayChapterList;
import com.telvavio.appkomikindonew.Activity.ViewKomikActivity;
import com.telvavio.appkomikindonew.utils.Config;
import com.unity3d.mediation.IInterstitialAdLoadListener;
import com.unity3d.mediation.IInterstitialAdShowListener;
import com.unity3d.mediation.InterstitialAd;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter over ArrayChapterList rows. Its click handler casts the context to Activity, and in some
 * branches to ListChapterAllActivity, so it has to be built with that activity as its context.
 */
public class ListChapterAllAdapter extends RecyclerView.Adapter<ListChapterAllAdapter.ArrayChapterListViewHolder> {
    /**
     * Rows currently shown. Binding and getItemCount read this list, and setFilter replaces it.
     */
    private ArrayList<ArrayChapterList> dataList;
    /**
     * Starts as the same list object as dataList. setFilter replaces only dataList, so this keeps
     * pointing at the list passed to the constructor.
     */
    private ArrayList<ArrayChapterList> dataListcopy;
    /**
     * Last interstitial received in DisplayApplovin. It is kept so the listener can pass it to
     * showAndRender.
     */
    private AppLovinAd loadedAd;
    private String placementId = "video";
    Context context;

    private String TAG = "chapteralladapter";
    private DatabaseHandler databaseHandler;
    /**
     * Shared by onBindViewHolder and the click handlers. Each path assigns a fresh cursor and
     * closes it before it returns.
     */
    protected Cursor cursor,cursor_latesturlhistory;
    /**
     * Unity interstitial that a tap creates when the ad allowance has reached zero and the row's
     * type_ads is 0.
     */
    private InterstitialAd interstitialAd;

    /**
     * Ad allowance for the most recently tapped row, copied from getLimit_ads at the start of each
     * tap. The ad callbacks write this value back to "count" to refill the allowance.
     */
    private int limit_ads;
    /**
     * Static, so every adapter instance shares one queue. loadPlayer creates it on first use.
     */
    private static RequestQueue requestQueue;
    /**
     * Requests the next AppLovin interstitial. When an ad arrives, it refills the allowance to
     * limit_ads and shows the ad. A failed load does nothing and leaves the count as it was. If no
     * row has been tapped yet, limit_ads still holds its default of 0, so 0 is what gets written.
     */
    public void DisplayApplovin() {
        AppLovinSdk.getInstance(context).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {

                // Set the loadedAd
                loadedAd = ad;

                // The count is refilled before the ad is shown, so the refill does not depend on
                // how the ad is closed.
                SharedPreferences sharedPref = context.getSharedPreferences("limit_ads", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("count", limit_ads);
                editor.apply();
                AppLovinInterstitialAd.create(AppLovinSdk.getInstance(context), context).showAndRender(loadedAd);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
            }
        });
    }

    public void DisplayAdColony(){
    }

    /**
     * Both list fields get the same reference. Nothing is copied here, unlike in setFilter.
     */
    public ListChapterAllAdapter(ArrayList<ArrayChapterList> data, Context context) {
        dataList = data;
        dataListcopy = data;
        this.context = context;
    }

    /**
     * Copies filterlist into a new list, so later changes to the caller's list don't change the
     * shown rows. notifyDataSetChanged then rebinds every row.
     */
    public void setFilter(ArrayList<ArrayChapterList> filterlist){
        dataList = new ArrayList<>();
        dataList.addAll(filterlist);
        notifyDataSetChanged();
    }
    @Override
    public ArrayChapterListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.list_chapter_manga, parent, false);

        return new ArrayChapterListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ArrayChapterListViewHolder holders, final int position) {

        // The pro flag is read once per bind and captured by the tap listener. A change to it
        // takes effect for a row only when that row is bound again.
        final SharedPreferences sharedPreferencespro = context.getSharedPreferences("pro",Context.MODE_PRIVATE);
        boolean idPro = sharedPreferencespro.getBoolean("pro_key", false);

        final SharedPreferences sharedPreferencesmperview = context.getSharedPreferences("modepreview",Context.MODE_PRIVATE);
        boolean status_mode = sharedPreferencesmperview.getBoolean("status",false);

        final SharedPreferences sharedPreferencesBacascroll = context.getSharedPreferences("modebacascroll",Context.MODE_PRIVATE);
        boolean status_bacascroll = sharedPreferencesBacascroll.getBoolean("status",false);

        // Picks the reader screen. If modepreview is true, ViewKomikActivity opens no matter what
        // modebacascroll holds. If only modebacascroll is true, ResultChapterId opens. If both are
        // false, ModeSliderActivity opens. The one Intent is reused by every branch of the tap
        // handler.
        final Intent intent;
        if (status_mode == false){
            if (status_bacascroll == false){
                intent = new Intent(context,ModeSliderActivity.class);
            }else{
                intent = new Intent(context, ResultChapterId.class);
            }
        }else{
                intent = new Intent(context, ViewKomikActivity.class);
        }




        // Rows are recycled, so every bind resets the progress bar and download icon. A success
        // icon set by a finished download turns back into the arrow when the row is bound again.
        holders.terakhir_dibaca.setVisibility(View.GONE);
        /** PROGRESS BAR */
        holders.progress_bar.setVisibility(View.GONE);
        holders.download.setBackground(context.getResources().getDrawable(R.drawable.ic_arrow));

        /**
         * hold title
         */
        String chapter = dataList.get(position).getChapter();
        // A chapter value of "12", for example, is shown as "Chapter 12".
        String ch = "Chapter "+chapter;
        holders.txtNama.setText(ch);

        // The row's values are captured as finals so the listeners below can use them after
        // binding.
        final String url = dataList.get(position).getUrl();
        final String getImg = dataList.get(position).getImg();
        final String getType = dataList.get(position).getType();
        final String title = dataList.get(position).getTitle();
        final String chapter_txt = dataList.get(position).getChapter();
        final int type_ads = dataList.get(position).getType_ads();
        // Hides the button and its label and shows the progress bar. The error listener in
        // loadPlayer or onPostExecute of the download task later restores them.
        holders.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holders.download.setVisibility(View.GONE);
                holders.itemView.findViewById(R.id.txt_unduh).setVisibility(View.GONE);
                holders.progress_bar.setVisibility(View.VISIBLE);
                loadPlayer(holders, url, title, chapter_txt);
            }
        });

        // Has three paths: free taps while the allowance lasts, taps after it runs out (which may
        // start an ad), and pro users, who skip the counting. Each path records history and then
        // opens the reader.
        holders.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // limit_ads is set from the tapped row before "count" is read, so a missing key
                // falls back to this row's limit.
                limit_ads = dataList.get(position).getLimit_ads();
                final SharedPreferences sharedPreferencesc = context.getSharedPreferences("limit_ads",Context.MODE_PRIVATE);
                // With a limit of 3 and no saved count, idCount starts at 3 and is written as 2.
                // The next taps write 1 and then 0. The fourth tap reads 0 and goes to the ad
                // path.
                final int idCount = sharedPreferencesc.getInt("count",limit_ads);
                Log.d("adslimit","limitnya : "+idCount);
                // Pro users skip to the final else, where the count is neither read as a gate nor
                // changed.
                if (idPro == false) {
                    if (idCount > 0) {
                        SharedPreferences sharedPref = context.getSharedPreferences("limit_ads", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putInt("count", idCount-1);
                        editor.apply();

                        // A new DatabaseHandler is opened for each tap and closed at the end of
                        // the path. The history table is keyed by title: an existing title gets
                        // its chapter and URL updated, and a new title is inserted with its type
                        // and image.
                        databaseHandler = new DatabaseHandler(context);
                        SQLiteDatabase db = databaseHandler.getWritableDatabase();
                        cursor = db.rawQuery("SELECT * FROM history WHERE title = ?", new String[]{String.valueOf(title)});
                        if (cursor.moveToFirst()) {
                            String searchtitle = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                            if (searchtitle != null) {
                                // Only the latest chapter per title is kept, because the UPDATE
                                // overwrites chapter and url.
                                db.execSQL("UPDATE  history SET chapter = ?, url = ? WHERE title = ?", new Object[]{chapter_txt, url, title});
                                intent.putExtra("urlchapter", url);
                                intent.putExtra("image", getImg);
                                intent.putExtra("title", title);
                                intent.putExtra("chapter", chapter_txt);
                                intent.putExtra("limit_ads", limit_ads);
                                // NEW_TASK lets startActivity work even when the context is not an
                                // Activity. Here, though, the cast on the next line already
                                // requires an Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                ((ListChapterAllActivity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                            }
                        } else {
                            // Same extras as the update branch, so the reader gets the same data
                            // whether or not the title was already in history.
                            db.execSQL("insert into history(title,type,url,image,chapter) values(?,?,?,?,?)",
                                    new Object[]{title, getType, url, getImg, chapter_txt});

                            intent.putExtra("urlchapter", url);
                            intent.putExtra("image", getImg);
                            intent.putExtra("title", title);
                            intent.putExtra("chapter", chapter_txt);
                            intent.putExtra("limit_ads", limit_ads);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                        }

                        /** Cek Latest URL History */
                        SQLiteDatabase db_latesturlhistory = databaseHandler.getWritableDatabase();
                        // latesturlhistory stores each opened chapter URL once. A URL already
                        // present causes no write. This table is what onBindViewHolder checks to
                        // pick the row's label.
                        cursor_latesturlhistory = db_latesturlhistory.rawQuery("SELECT * FROM latesturlhistory WHERE url = ?", new String[]{String.valueOf(url)});
                        if (cursor_latesturlhistory.moveToFirst()) {
                            String str_latesturl = cursor_latesturlhistory.getString(cursor_latesturlhistory.getColumnIndexOrThrow("url"));
                            if (str_latesturl != null) {

                            }
                        } else {
                            db_latesturlhistory.execSQL("insert into latesturlhistory(url) values(?)", new Object[]{url});
                        }
                        // Both cursors are closed before the handler, because they belong to the
                        // handler's database.
                        cursor_latesturlhistory.close();
                        cursor.close();
                        databaseHandler.close();


                    } else {
                        // The allowance is used up. With type_ads 0, an interstitial is loaded
                        // asynchronously, and the history update and reader launch below run right
                        // away without waiting for the ad. "count" is refilled only when that ad
                        // is closed. Until then it stays at 0, so each further tap comes back to
                        // this branch.
                        if (type_ads == 0) {
                            // Unity's InterstitialAd takes an Activity, hence the cast of context.
                            interstitialAd = new InterstitialAd((Activity) context, Config.Unity_interstial);
                            interstitialAd.load(new IInterstitialAdLoadListener() {

                                @Override
                                public void onInterstitialLoaded(@NonNull InterstitialAd interstitialAd) {
                                    // The ad is shown as soon as it has loaded. It may therefore
                                    // appear over the reader screen started below.
                                    interstitialAd.show(new IInterstitialAdShowListener() {
                                        @Override
                                        public void onInterstitialShowed(@NonNull InterstitialAd interstitialAd) {

                                        }

                                        @Override
                                        public void onInterstitialClicked(@NonNull InterstitialAd interstitialAd) {

                                        }

                                        @Override
                                        public void onInterstitialClosed(@NonNull InterstitialAd interstitialAd) {
                                            // Closing the ad refills the allowance to the tapped
                                            // row's limit, so the count-down starts again from
                                            // that value.
                                            SharedPreferences sharedPref = context.getSharedPreferences("limit_ads", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sharedPref.edit();
                                            editor.putInt("count", limit_ads);
                                            editor.apply();
                                        }

                                        @Override
                                        public void onInterstitialFailedShow(@NonNull InterstitialAd interstitialAd, @NonNull ShowError showError, @NonNull String errorMessage) {

                                        }
                                    });
                                }

                                @Override
                                public void onInterstitialFailedLoad(@NonNull InterstitialAd interstitialAd, @NonNull LoadError loadError, @NonNull String errorMessage) {

                                }
                            });
                        }


                            // Same history update, reader launch and URL recording as the
                            // allowance branch. It runs whether or not an ad was requested.
                            databaseHandler = new DatabaseHandler(context);
                            SQLiteDatabase db = databaseHandler.getWritableDatabase();
                            cursor = db.rawQuery("SELECT * FROM history WHERE title = ?", new String[]{String.valueOf(title)});
                            if (cursor.moveToFirst()) {
                                String searchtitle = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                                if (searchtitle != null) {
                                    db.execSQL("UPDATE  history SET chapter = ?, url = ? WHERE title = ?", new Object[]{chapter_txt, url, title});
                                    intent.putExtra("urlchapter", url);
                                    intent.putExtra("image", getImg);
                                    intent.putExtra("title", title);
                                    intent.putExtra("chapter", chapter_txt);
                                    intent.putExtra("limit_ads", limit_ads);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                    ((ListChapterAllActivity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                                }
                            } else {
                                db.execSQL("insert into history(title,type,url,image,chapter) values(?,?,?,?,?)",
                                        new Object[]{title, getType, url, getImg, chapter_txt});

                                intent.putExtra("urlchapter", url);
                                intent.putExtra("image", getImg);
                                intent.putExtra("title", title);
                                intent.putExtra("chapter", chapter_txt);
                                intent.putExtra("limit_ads", limit_ads);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                            }
                            /** Cek Latest URL History */
                            SQLiteDatabase db_latesturlhistory = databaseHandler.getWritableDatabase();
                            cursor_latesturlhistory = db_latesturlhistory.rawQuery("SELECT * FROM latesturlhistory WHERE url = ?", new String[]{String.valueOf(url)});
                            if (cursor_latesturlhistory.moveToFirst()) {
                                String str_latesturl = cursor_latesturlhistory.getString(cursor_latesturlhistory.getColumnIndexOrThrow("url"));
                                if (str_latesturl != null) {

                                }
                            } else {
                                db_latesturlhistory.execSQL("insert into latesturlhistory(url) values(?)", new Object[]{url});
                            }
                            cursor_latesturlhistory.close();
                            cursor.close();
                            databaseHandler.close();
                    }

                } else {
                    // The pro path runs the same history and launch steps, with no ad and no
                    // change to the count.
                    databaseHandler = new DatabaseHandler(context);
                    SQLiteDatabase db = databaseHandler.getWritableDatabase();
                    cursor = db.rawQuery("SELECT * FROM history WHERE title = ?", new String[]{String.valueOf(title)});
                    if (cursor.moveToFirst()) {
                        String searchtitle = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                        if (searchtitle != null) {
                            db.execSQL("UPDATE  history SET chapter = ?, url = ? WHERE title = ?", new Object[]{chapter_txt, url, title});
                            intent.putExtra("urlchapter", url);
                            intent.putExtra("image", getImg);
                            intent.putExtra("title", title);
                            intent.putExtra("chapter", chapter_txt);
                            intent.putExtra("limit_ads", limit_ads);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            ((ListChapterAllActivity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                        }
                    } else {
                        db.execSQL("insert into history(title,type,url,image,chapter) values(?,?,?,?,?)",
                                new Object[]{title, getType, url, getImg, chapter_txt});

                        intent.putExtra("urlchapter", url);
                        intent.putExtra("image", getImg);
                        intent.putExtra("title", title);
                        intent.putExtra("chapter", chapter_txt);
                        intent.putExtra("limit_ads", limit_ads);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    }
                    /** Cek Latest URL History */
                    SQLiteDatabase db_latesturlhistory = databaseHandler.getWritableDatabase();
                    cursor_latesturlhistory = db_latesturlhistory.rawQuery("SELECT * FROM latesturlhistory WHERE url = ?", new String[]{String.valueOf(url)});
                    if (cursor_latesturlhistory.moveToFirst()) {
                        String str_latesturl = cursor_latesturlhistory.getString(cursor_latesturlhistory.getColumnIndexOrThrow("url"));
                        if (str_latesturl != null) {

                        }
                    } else {
                        db_latesturlhistory.execSQL("insert into latesturlhistory(url) values(?)", new Object[]{url});
                    }
                    cursor_latesturlhistory.close();
                    cursor.close();
                    databaseHandler.close();
                }
            }
        });

        /** Cek apakah sudah ada atau belum pada Model list_chapter_manga */
        holders.framebaca.setBackgroundResource(R.drawable.frame_baca);
        // The default frame and label are set first because the holder may still show another
        // chapter's "read again" state. They change only if this URL is found below.
        holders.txtbaca.setText("Baca");
        // Opens its own DatabaseHandler and closes it at the end of the bind. The field is then
        // reassigned by the next bind or tap.
        databaseHandler = new DatabaseHandler(context);
        SQLiteDatabase db_latesturlhistory = databaseHandler.getWritableDatabase();
        cursor_latesturlhistory = db_latesturlhistory.rawQuery("SELECT * FROM latesturlhistory WHERE url = ?", new String[]{String.valueOf(url)});
        // A match means this chapter was opened before, so the row switches to the frame_baca_lagi
        // background and the alternate label.
        if (cursor_latesturlhistory.moveToFirst()) {
            String str_latesturl = cursor_latesturlhistory.getString(cursor_latesturlhistory.getColumnIndexOrThrow("url"));
            if (str_latesturl != null) {
                holders.framebaca.setBackgroundResource(R.drawable.frame_baca_lagi);
                holders.txtbaca.setText("Baca Lagi");
            } else {
                holders.framebaca.setBackgroundResource(R.drawable.frame_baca);
                holders.txtbaca.setText("Baca");
            }
        }
        cursor_latesturlhistory.close();
        databaseHandler.close();
    }


    @Override
    public int getItemCount() {

        // Returns 0 for a null list, so a null list shows an empty list.
        return (dataList != null) ? dataList.size() : 0;
    }

    /**
     * GETs the chapter URL and expects a JSON object whose "image" field is an array of image URL
     * strings. The strings are passed in order as the task's varargs, and each one's position
     * becomes its file name.
     */
    private void loadPlayer(final ArrayChapterListViewHolder holder, String url, String title, String chapter) {

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            // A body that isn't JSON, or that has no "image" array, throws
                            // JSONException. That exception is only printed, and no download
                            // starts.
                            JSONObject json = new JSONObject(response);
                            JSONArray imagesArray = json.getJSONArray("image");
                            List<String> list = new ArrayList<String>();
                            System.out.println("cukup " + imagesArray);

                            for (int l = 0; l < imagesArray.length(); l++) {
                                list.add(imagesArray.getString(l));
                            }

                            // toArray fills the presized array, so its length equals the number of
                            // images.
                            String[] simpleArray = new String[list.size()];
                            list.toArray(simpleArray);

                            new DownloadFileFromURL(holder,title,chapter).execute(simpleArray);
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Maps Volley's error subclasses to messages. The chain is checked in
                        // order, and a type not listed leaves message null.
                        String message = null;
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
                        Toast.makeText(context,
                                message, Toast.LENGTH_SHORT).show();
                        // Puts the row back in its idle state so the user can press download
                        // again.
                        holder.progress_bar.setVisibility(View.GONE);
                        holder.download.setVisibility(View.VISIBLE);
                        holder.itemView.findViewById(R.id.txt_unduh).setVisibility(View.VISIBLE);
                    }
                });

        // Built from the application context, so the static queue does not keep an activity alive.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        requestQueue.add(stringRequest);

    }

    /**
     * Saves each URL it is given as a numbered .jpg. Progress values are percentages of the
     * current file. The result is null on success or the exception text on failure.
     */
    class DownloadFileFromURL extends AsyncTask<String, Integer, String> {

        List<RowItem> rowItems;
        int noOfURLs;
        private String title, chapter;
        private ArrayChapterListViewHolder holder;

        public DownloadFileFromURL(ArrayChapterListViewHolder holder, String title, String chapter) {
            this.title = title;
            this.chapter = chapter;
            this.holder = holder;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Downloading file in background thread
         */

        @Override
        protected String doInBackground(String... f_url) {
            InputStream input = null;
            OutputStream output = null;
            try {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From Android 10 on, images go under the app-specific Documents directory,
                    // which needs no storage permission. Older versions use komikindo on the
                    // shared external storage root. Both paths end in title/chapter.
                    File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS + "/komikindo/"+title+"/"+chapter);
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                } else {
                    /*
                    if not created create the path of your folder otherwise no need to create
                    */
                    String yourfolder = Environment.getExternalStorageDirectory() + "/komikindo/"+title+"/"+chapter;
                    File folder = new File(yourfolder);
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                }


                // f_url holds the image URLs in the order of the JSON array.
                noOfURLs = f_url.length;
                rowItems = new ArrayList<RowItem>();
                for (int i = 0; i < f_url.length; i++) {
                    // Each URL is opened twice: connect() reads the content length, and
                    // openStream() fetches the body.
                    URL url = new URL(f_url[i]);
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    // this will be useful so that you can show a typical 0-100% progress bar
                    int fileLength = connection.getContentLength();

                    // download the file
                    input = new BufferedInputStream(url.openStream(), 8192);
                    System.out.println("Data::" + f_url[i]);

                    // Output stream

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
                        // The file name is the image's index plus .jpg, whatever the source
                        // format. The third image, for example, becomes 2.jpg.
                        output = new FileOutputStream(externalFilesDir + "/komikindo/" + title + "/" + chapter + "/" + i + ".jpg");
                    }else{
                        // Before Android 10 the path is written as /sdcard, not taken from the
                        // external storage directory used for the folder above.
                        output = new FileOutputStream("/sdcard/komikindo/" + title + "/" + chapter + "/" + i + ".jpg");
                    }



                    // total restarts at 0 for each image, so the bar goes from 0 to 100 once per
                    // file. For example, 25000 of 50000 bytes publishes 50.
                    byte data[] = new byte[1024];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress....

                        if (fileLength > 0) publishProgress((int) (total * 100 / fileLength));

                        // writing data to file
                        output.write(data, 0, count);
                    }

                    // flushing output
                    output.flush();

                    // closing streams
                    output.close();
                    // Streams are closed per image, so only the current image's streams can still
                    // be open when the catch runs.
                    input.close();
                }

            } catch (Exception e) {
                // Any failure stops the loop at the current image. Images already saved stay on
                // disk. The exception text becomes the result.
                Log.e("Error: ", String.valueOf(e));
                try {
                    if (input != null) input.close();
                    if (output != null) output.close();
                } catch (Exception ignored) {
                }
                return String.valueOf(e);
            }

            // Null is the success signal that onPostExecute checks.
            return null;
        }

        /**
         * Updating progress bar
         */
        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Set progress percentage to progressbar
            holder.progress_bar.setProgress(progress[0]);
        }

        /**
         * After completing background task Dismiss the progress dialog *
         */

        @Override
        protected void onPostExecute(String message) {


            // Runs on the UI thread after the background work. It restores the download button
            // whether the task succeeded or failed.
            holder.progress_bar.setVisibility(View.GONE);
            holder.download.setVisibility(View.VISIBLE);
            holder.itemView.findViewById(R.id.txt_unduh).setVisibility(View.VISIBLE);
            // The success icon appears only when doInBackground returned null. Any error leaves
            // the arrow, so the user can try again.
            holder.download.setBackground(context.getResources().getDrawable(message == null ? R.drawable.ic_success : R.drawable.ic_arrow));


            String savedImageURL = Environment.getExternalStorageDirectory().toString() + "/downloaded.jpg";

        }
    }

    /**
     * Looks up a row's child views once, so binding doesn't have to call findViewById again for
     * them.
     */
    public class ArrayChapterListViewHolder extends RecyclerView.ViewHolder {

        private TextView txtNama,terakhir_dibaca,txtbaca;
        private CardView cardview;
        private ImageButton download;
        private LinearLayout framebaca;
        private ProgressBar progress_bar;

        public ArrayChapterListViewHolder(final View view) {
            super(view);
            txtNama = (TextView) view.findViewById(R.id.txt_chapter);
            cardview = (CardView) view.findViewById(R.id.cardview);
            terakhir_dibaca = (TextView) view.findViewById(R.id.terakhir_dibaca);
            download = (ImageButton) view.findViewById(R.id.download);
            progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);
            framebaca = (LinearLayout) view.findViewById(R.id.framebaca);
            txtbaca = (TextView) view.findViewById(R.id.txtbaca);
        }
    }


    /**
     * Alternative download path that hands a single file to the system DownloadManager. It saves
     * to komikindo/folder/subfolder/namafile plus the extension from the URL, and skips the
     * download if that file already exists.
     */
    public void downloadFile(String uRl, String folder,String subfolder,String namafile) {
        final DownloadManager mgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        final File Directoryimg = new File(
                Environment.getExternalStorageDirectory() + "/komikindo/"+folder+"/"+subfolder);


        String ekstensi = uRl.substring(uRl.lastIndexOf("."));

        File files = new File(
                Environment.getExternalStorageDirectory() + "/komikindo/"+folder+"/"+subfolder+"/"+namafile+ekstensi);

        // The folder is created up front so the existence check and the download manager's
        // destination share one directory.
        if (!Directoryimg.exists()) {
            Directoryimg.mkdirs();
        }


        // An existing file with the same name and extension means no request is made.
        if (!files.exists()) {
            Uri downloadUri = Uri.parse(uRl);
            DownloadManager.Request request = new DownloadManager.Request(
                    downloadUri);

            // Allows Wi-Fi and mobile data but not roaming. The notification title joins the
            // folder and subfolder names.
            request.setAllowedNetworkTypes(
                    DownloadManager.Request.NETWORK_WIFI
                            | DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(false).setTitle(folder+" "+subfolder)
                    .setDescription("Downloading......")

                    .setDestinationInExternalPublicDir(
                            "/komikindo/" + folder +"/"+ subfolder+"", namafile
                                    + ekstensi);

            // enqueue returns right away, and the system service does the transfer outside this
            // adapter.
            mgr.enqueue(request);


        }
    }
}
