/*
 * Shows a paged, vertically scrolling list of comics fetched as JSON from a fixed base address,
 * and shows a bottom banner ad to non-pro users. onCreateView builds the list, attaches an
 * end-of-list scroll listener and sends the first page request. Every loadPlayer success appends
 * parsed items to arrayKomikList and clears mLoading, which gates the next page load. mCurrentPage
 * is shared between the scroll listener, which raises it, and the error handler, which lowers it
 * again. Banners go through the global UnityBanners API: onResume installs UnityBannerListener and
 * calls ToggleBannerAd, and an unloaded banner triggers a fresh load.
 */
package com.telvavio.appkomikindonew.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.telvavio.appkomikindonew.Activity.ActivityManga;
import com.telvavio.appkomikindonew.Adapter.ListUmumAdapter;
import com.telvavio.appkomikindonew.Array.ArrayKomikLatest;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.utils.Config;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.unity3d.services.banners.view.BannerPosition;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentKomikBewarna extends Fragment {
    /**
     * One-based number of the page last requested; appended to URL to build each request address.
     */
    private int mCurrentPage = 1;
    /**
     * True while a page request is pending; it starts true so scrolling cannot ask for page 2
     * before page 1 has answered.
     */
    private boolean mLoading=true;
    private RecyclerView recyclerView;
    /**
     * Items of all loaded pages in arrival order; handed to the adapter, which is notified after
     * each page is appended.
     */
    private List<ArrayKomikLatest> arrayKomikList;
    ListUmumAdapter adapter;
    ProgressBar progressBar;
    private TextView title;
    /**
     * URL holds the base address; URL_MANGA is the base with the current page number appended.
     */
    private String URL_MANGA,URL;
    private String MANGA = Config.JSON_Komik_Bewarna;
    /**
     * Pro flag from preferences; when true, no banner is requested.
     */
    boolean idPro;
    private LinearLayout lnr_banner;
    /**
     * Set only by UnityBannerListener when a banner loads and cleared on unload; ToggleBannerAd
     * checks it to decide whether to destroy first.
     */
    private View bannerView;
    private String placementIdBanner = "banner";
    Activity myActivity;
    /**
     * Static, so every instance of this fragment reuses one Volley queue; it is built from the
     * application context, so it holds no activity.
     */
    private static RequestQueue MyRequestQueue;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_more_latest, container, false);
        // Reads "pro_key" from the private "pro" preferences with a default of false, so users
        // without the key get ads.
        idPro = getActivity().getSharedPreferences("pro", Activity.MODE_PRIVATE).getBoolean("pro_key", false);

        myActivity = getActivity();
        lnr_banner = (LinearLayout) rootView.findViewById(R.id.lnr_banner);
        if (!idPro){
            IUnityBannerListener iUnityBannerListener = new IUnityBannerListener() {
                @Override
                public void onUnityBannerLoaded(String s, View view) {
                    // A view may have only one parent, so the banner is removed from any earlier
                    // container before being added; addView would throw otherwise.
                    if (view.getParent() != null) {
                        ((ViewGroup)view.getParent()).removeView(view);
                    }
                    lnr_banner.addView(view);
                }

                @Override
                public void onUnityBannerUnloaded(String s) {

                }

                @Override
                public void onUnityBannerShow(String s) {

                }

                @Override
                public void onUnityBannerClick(String s) {

                }

                @Override
                public void onUnityBannerHide(String s) {

                }

                @Override
                public void onUnityBannerError(String s) {

                }
            };

            // Both branches install the listener and load the same placement; only when the
            // container exists is the previous banner destroyed first.
            if(lnr_banner == null)
            {
                UnityBanners.setBannerListener(iUnityBannerListener);
                UnityBanners.loadBanner(myActivity, placementIdBanner);
            }
            else
            {
                UnityBanners.destroy();
                UnityBanners.setBannerListener(iUnityBannerListener);
                UnityBanners.loadBanner(myActivity, placementIdBanner);
            }
        }

        URL=MANGA;
        title   = (TextView) rootView.findViewById(R.id.title);
        progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
        title.setText("Komik Bewawrna");

        // The page number is appended as text: page 1 yields the base followed by "1".
        URL_MANGA = URL +mCurrentPage ;
        arrayKomikList = new ArrayList<>();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rclviewmore);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Requests the next page only when the list cannot scroll further down, scrolling
                // is idle, and no request is pending. Example: once page 1 is shown, reaching the
                // bottom sets page 2 and requests the base plus "2"; more scrolling is ignored
                // until that response clears mLoading.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && !mLoading) {

                    mCurrentPage += 1;

                    URL_MANGA = URL+mCurrentPage;
                    mLoading = true;
                    loadPlayer(URL_MANGA);
                }
            }
        });

        LinearLayout refresh;
        refresh = (LinearLayout) rootView.findViewById(R.id.refresh);
        // The host activity must be ActivityManga, or the cast throws; the refresh itself is left
        // to that activity.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityManga) getActivity()).refreshMyData();
            }
        });

        adapter = new ListUmumAdapter(arrayKomikList, getActivity());
        recyclerView.setAdapter(adapter);

        // First request; results arrive asynchronously, and mLoading stays true until then.
        loadPlayer(URL_MANGA);
        return rootView;

    }

    /**
     * Queues a GET for one page; a success parses the JSON array and appends it, and a failure
     * rolls the page counter back and shows a toast. Nothing is sent while the fragment has no
     * activity.
     */
    private void loadPlayer(String urlManga) {

        StringRequest stringRequest = new StringRequest(Request.Method.GET, urlManga,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The body must be a top-level JSON array; each element needs title,
                            // img, type, score, views, colorized, status, url and a nested data
                            // object with url, chapter and time, or the getter throws and the
                            // remainder of the page is skipped.
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject objects = jsonArray.getJSONObject(i);
                                String TITLE = objects.getString("title");
                                String IMG = objects.getString("img");
                                String TYPE = objects.getString("type");
                                String RATE = objects.getString("score");
                                String VIEWS = objects.getString("views");
                                String COLORZION = objects.getString("colorized");
                                String STATUS = objects.getString("status");
                                String URL_SLUG = objects.getString("url");


                                JSONObject getPost = objects.getJSONObject("data");
                                String POST = getPost.getString("url");
                                // The chapter value gets a prefix, so "7" becomes "Chapter 7".
                                String CHAPTER = "Chapter " + (getPost.getString("chapter"));
                                String TIMES = getPost.getString("time");


                                // Argument order differs from reading order: score precedes type,
                                // and the nested data url goes last.
                                ArrayKomikLatest arrayKomikLatest = new ArrayKomikLatest( TITLE,IMG,RATE,VIEWS,COLORZION,STATUS,URL_SLUG,TYPE,CHAPTER, TIMES,POST);
                                arrayKomikList.add(arrayKomikLatest);

                            }
                            // Clearing mLoading lets the scroll listener request the next page.
                            mLoading = false;
                            adapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);


                        } catch (JSONException e) {
                            e.printStackTrace();
                            // With malformed JSON, items parsed before the bad element remain in
                            // the list and mCurrentPage is not changed, so the next bottom scroll
                            // requests the following page.
                            mLoading = false;
                            adapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                mLoading = false;
                progressBar.setVisibility(View.GONE);
                // Undoes the increment so the next bottom scroll retries the same page; if the
                // first load fails, the counter goes from 1 to 0, and the retry requests page 1
                // again.
                mCurrentPage -= 1;
                // Chooses a user-facing Indonesian message by Volley error class; the first
                // matching branch is used.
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

                // The response can arrive after the fragment detaches, so the toast is shown, with
                // the application context, only while an activity is attached.
                if (getActivity() != null ){
                    Toast.makeText(getActivity().getApplicationContext(),
                            message, Toast.LENGTH_SHORT).show();

                }


            }
        });
        if (getActivity() != null ){
            // Created lazily by the first request of any instance.
            if (MyRequestQueue == null) MyRequestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
            MyRequestQueue.add(stringRequest);
        }


    }



    /**
     * Places the banner at bottom center and loads the placement, first destroying the current
     * banner when bannerView records one.
     */
    public void ToggleBannerAd() {
        if(bannerView == null)
        {
            UnityBanners.setBannerPosition(BannerPosition.BOTTOM_CENTER);
            UnityBanners.loadBanner(myActivity, placementIdBanner);
        }
        else
        {
            UnityBanners.destroy();
            UnityBanners.setBannerPosition(BannerPosition.BOTTOM_CENTER);
            UnityBanners.loadBanner(myActivity, placementIdBanner);
        }
    }

    /**
     * Listener installed from onResume; unlike the one in onCreateView, it records the banner view
     * and reloads when the banner unloads.
     */
    private class UnityBannerListener implements IUnityBannerListener {
        @Override
        public void onUnityBannerLoaded(String placementId, View view) {
            bannerView = view;

            if (view.getParent() != null) {
                ((ViewGroup)view.getParent()).removeView(view);
            }

            lnr_banner.addView(view);
        }

        @Override
        public void onUnityBannerUnloaded(String placementId) {
            // Clearing bannerView first makes ToggleBannerAd skip the destroy and just load a new
            // banner.
            bannerView = null;
            ToggleBannerAd();
        }

        @Override
        public void onUnityBannerShow(String placementId) {

        }

        @Override
        public void onUnityBannerClick(String placementId) {

        }

        @Override
        public void onUnityBannerHide(String placementId) {

        }

        @Override
        public void onUnityBannerError(String message) {
            // Load errors are only printed to standard output; no retry is scheduled here.
            System.out.print("error jancok "+message);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreateView, so this listener replaces the one set there for all later
        // banner events; the banner is destroyed and reloaded on each resume.
        if (!idPro) {
            UnityBanners.setBannerListener(new UnityBannerListener());
            UnityBanners.destroy();
            ToggleBannerAd();
        }
    }


}
