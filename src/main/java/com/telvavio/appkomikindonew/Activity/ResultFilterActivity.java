/*
 * Shows comic search results for a filter URL passed in the intent, one page at a time from a
 * Volley GET. The first page loads in onCreate. A scroll listener asks for the next page once the
 * list can scroll no further down, has come to rest and no load is running. mLoading and
 * mCurrentPage are shared between the scroll listener and the response handlers: a success or a
 * parse failure clears mLoading, and a network failure also steps the page back. Parsed items are
 * appended to the list the adapter shows.
 */
package com.telvavio.appkomikindonew.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import com.telvavio.appkomikindonew.Adapter.ResultFilterAdapter;
import com.telvavio.appkomikindonew.Array.ArrayResultFilter;
import com.telvavio.appkomikindonew.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultFilterActivity extends AppCompatActivity {
    private List<ArrayResultFilter> arrayResultFilters;
    private ResultFilterAdapter adapter;
    private ProgressBar progressBar;
    /**
     * This is the query prefix that the page number is appended to, so it must already end where
     * "paged=N" can follow, such as after "?" or "&".
     */
    private String url_filter;
    private int mCurrentPage = 1;
    /**
     * It starts true because onCreate begins the first load, so the scroll listener cannot start a
     * second load alongside it.
     */
    private boolean mLoading = true;
    /**
     * The field is static, so one queue is created lazily from the application context and shared
     * by every instance of this activity.
     */
    private static RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_filter);

        Bundle extras = getIntent().getExtras();
        url_filter = extras.getString("url_filter");
        TextView pilihan = findViewById(R.id.pilihan);
        // Filter labels come straight from the extras, and a missing one prints as "null".
        pilihan.setText("Status: " + extras.getString("status") + "\nTipe: " + extras.getString("type")
                + "\nGenre: " + extras.getString("genre") + "\nTema: " + extras.getString("theme")
                + "\nDemografis: " + extras.getString("demographic"));

        progressBar = findViewById(R.id.progressBar);
        arrayResultFilters = new ArrayList<>();
        adapter = new ResultFilterAdapter(arrayResultFilters, this);
        RecyclerView recyclerView = findViewById(R.id.rclresult);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false when the list is at its bottom. The idle check
                // makes the load fire once after a fling rather than during it.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && !mLoading) {
                    mCurrentPage += 1;
                    mLoading = true;
                    loadPlayer();
                }
            }
        });
        loadPlayer();
    }

    private void loadPlayer() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url_filter + "paged=" + mCurrentPage,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject objects = jsonArray.getJSONObject(i);
                                // The chapter sits inside the nested "data" object, not at the top
                                // level.
                                String chapter = objects.getJSONObject("data").getString("chapter");
                                // join quotes each string, so ["Action","Drama"] gives "Action",
                                // "Drama" with the quotes, and the replace turns that into Action,
                                // Drama.
                                String genre = objects.getJSONArray("genre").join(", ").replace("\"", "");
                                arrayResultFilters.add(new ArrayResultFilter(objects.getString("title"), objects.getString("img"),
                                        objects.getString("url"), objects.getString("type"), chapter, objects.getString("score"), genre));
                            }
                            mLoading = false;
                            adapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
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
                // Stepping back lets the next scroll request the same page again: a failed page 3
                // leaves 2, which the scroll raises to 3.
                mCurrentPage -= 1;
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
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }
}
