/*
 * Shows a vertical, endlessly paged list of latest-comic entries fetched as JSON, inside an
 * activity. onCreate reads a "pro" flag from shared preferences and, only when it is false,
 * requests a Unity banner into the banner container. It then wires the list, a bottom-of-list
 * scroll listener and a refresh button, and issues the first request. loadPlayer fetches URL plus
 * mCurrentPage, appends the parsed entries to arrayMoreMangas and notifies the adapter. mLoading
 * is set while a request is in flight and cleared by either callback, and only then can the scroll
 * listener ask for the next page through the static Volley queue.
 */
package com.telvavio.appkomikindonew.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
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
import com.telvavio.appkomikindonew.Adapter.ListUmumAdapter;
import com.telvavio.appkomikindonew.Array.ArrayKomikLatest;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.utils.Config;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMoreMangaPopuler extends AppCompatActivity {
    /**
     * Base address of the listing; the page number is appended directly, so page 3 is URL + "3".
     */
    private static final String URL = Config.JSON_URL_LATEST;
    private LinearLayout lnr_banner;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    boolean idPro;
    private RecyclerView recyclerView;
    private List<ArrayKomikLatest> arrayMoreMangas;
    ListUmumAdapter adapter;
    ProgressBar progressBar;
    String URL_LIST_MANGA;
    /**
     * 1-based page currently shown or being requested; raised by the scroll listener and lowered
     * again by the error callback.
     */
    private int mCurrentPage = 1;
    private int totalPages = 10;
    /**
     * Starts true because onCreate issues the first request; the scroll listener loads more only
     * after a callback has set it false.
     */
    private boolean mLoading = true;

    private View bannerView;
    Activity myActivity;

    private String placementIdBanner = "banner";
    /**
     * Static so every instance reuses one queue; loadPlayer builds it lazily on first use.
     */
    private static RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_more_latest);

        SharedPreferences mSharedPreferences = getSharedPreferences("pro",
                MODE_PRIVATE);
        // A missing key reads as false, so the banner is requested unless the flag was stored as
        // true.
        idPro = mSharedPreferences.getBoolean("pro_key", false);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        URL_LIST_MANGA = URL +mCurrentPage;
        arrayMoreMangas = new ArrayList<ArrayKomikLatest>();
        myActivity = this;

        if (!idPro) {
            lnr_banner = (LinearLayout) findViewById(R.id.lnr_banner);
            /*********************Unity************************/
            final IUnityBannerListener listener = new IUnityBannerListener() {
                @Override
                public void onUnityBannerLoaded(String placementId, View view) {
                    // A View can have only one parent and addView throws if the banner view is
                    // still attached elsewhere, so it is detached first.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }

                    //Place the View of the Unity Banner Ad in the application main view.
                    lnr_banner.addView(view);
                }

                @Override
                public void onUnityBannerClick(String placementId) {
                }

                @Override
                public void onUnityBannerError(String message) {
                }

                @Override
                public void onUnityBannerHide(String placementId) {
                }

                @Override
                public void onUnityBannerShow(String placementId) {
                }

                @Override
                public void onUnityBannerUnloaded(String placementId) {
                }
            };

            if (lnr_banner == null) {
                //Set the Unity Banner Listener to the one defined in this application code.
                UnityBanners.setBannerListener(listener);
                //Ask for an Unity Banner Ad to be loaded.
                UnityBanners.loadBanner(myActivity, placementIdBanner);
            } else {
                // Any banner the SDK already holds is destroyed before the listener is replaced
                // and a new one requested, so the loaded callback adds its view to this instance's
                // container.
                UnityBanners.destroy();
                UnityBanners.setBannerListener(listener);
                UnityBanners.loadBanner(myActivity, placementIdBanner);
            }
        }

        recyclerView = (RecyclerView)findViewById(R.id.rclviewmore);

        //layout manager ini untuk mengatur tampilan recycle view apakah akan ditampilkan sebagai list atau sebagai grid
        //pada layout ini cara penggunaannya yaitu: GridLayoutManager(context, mNoOfColumns)
        // dengan mNoOfColumns adalah sebagai jumlah kolom nya
        //sedangkan LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // merupakan layout manager yang dipakai pada regular list

        final LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(manager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the list cannot move further down, and the
                // IDLE check makes the load start once the scroll stops rather than on every
                // frame.
                if (!recyclerView.canScrollVertically(1)&&newState==RecyclerView.SCROLL_STATE_IDLE) {
                    // Skips the request while one is in flight, so repeated stops at the bottom do
                    // not skip pages.
                    if (!mLoading) {
                        Log.d("-----", "end");
                        mCurrentPage++;

                        URL_LIST_MANGA = URL + mCurrentPage;
                        // Set before the call so a further idle event cannot start a second
                        // request for the same page.
                        mLoading = true;
                        loadPlayer();
                    }
                }
            }
        });



        LinearLayout refresh = (LinearLayout) findViewById(R.id.refresh);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshMyData();
            }
        });

        // The request is asynchronous and Volley delivers its callback on the main thread after
        // onCreate returns, so the adapter created below already exists when onResponse calls
        // notifyDataSetChanged.
        loadPlayer();

        adapter = new ListUmumAdapter(arrayMoreMangas, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * recreate() destroys and rebuilds the activity, so onCreate runs again with page 1, an empty
     * list and a fresh first request.
     */
    public void refreshMyData() {
        recreate();
    }

    private void loadPlayer() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL_LIST_MANGA, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The body must be a top-level JSON array whose elements carry every key read
                    // below plus a nested "data" object; a missing key throws, ending the loop
                    // with the entries added so far kept.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i<jsonArray.length(); i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String title = jsonObject.getString("title");
                        String image = jsonObject.getString("img");
                        String type = jsonObject.getString("type");
                        String rating = jsonObject.getString("score");
                        String viewa = jsonObject.getString("views");
                        String colorized = jsonObject.getString("colorized");
                        String statusa = jsonObject.getString("status");
                        String urla = jsonObject.getString("url");
                        JSONObject newchapter = jsonObject.getJSONObject("data");
                        String url    = newchapter.getString("url");
                        // The chapter label is prefixed, so a value of "12" is shown as "Chapter
                        // 12".
                        String chapter = "Chapter "+newchapter.getString("chapter");
                        String tanggal = newchapter.getString("time");
                        ArrayKomikLatest arrayMoreManga = new ArrayKomikLatest(title, image, rating, viewa, colorized, statusa, urla, type, chapter, tanggal, url);
                        // Entries are appended, not replaced, so the list grows page by page in
                        // request order.
                        arrayMoreMangas.add(arrayMoreManga);
                    }
                    adapter.notifyDataSetChanged();
                    mLoading = false;
                    progressBar.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    adapter.notifyDataSetChanged();
                    mLoading = false;
                    progressBar.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mLoading = false;
                progressBar.setVisibility(View.GONE);
                // Rolls the page back so the next bottom scroll retries it: a failed page 3 leaves
                // mCurrentPage at 2 and the next scroll requests 3 again; if the very first
                // request fails the counter drops to 0 and the next scroll requests page 1.
                mCurrentPage -= 1;
                if(getApplicationContext() != null) {
                    String message = null;
                    // Maps the Volley error subclass to a user message, checked in this order and
                    // stopping at the first match; the three connection-related types share one
                    // text.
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
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });

        if (getApplicationContext() != null) {
            // The queue is built from the application context, which outlives this activity, so
            // the static field does not hold on to a finished activity.
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
            // Each attempt waits up to 30000 ms before timing out, with Volley's default retry
            // count and backoff multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    30000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
