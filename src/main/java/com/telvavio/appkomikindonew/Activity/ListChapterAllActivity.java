/*
 * Shows the chapter list of a title, fetched as JSON from SinglePost.JSON_URL_CHAPTER. onCreate
 * binds the views and an empty list to ListChapterAllAdapter, then loadPlayer sends a Volley GET.
 * On success, each object's data entries become ArrayChapterList items, the adapter redraws, and
 * search is enabled. The sort popup and the search box both re-filter arrayChapterLists through
 * adapter.setFilter, so the backing list keeps every item while the adapter shows a subset. The
 * finished flag links the load to onResume, and the refresh button recreates the activity to
 * reload.
 */
package com.telvavio.appkomikindonew.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.SearchView;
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
import com.telvavio.appkomikindonew.Adapter.ListChapterAllAdapter;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.SinglePost;
import com.telvavio.appkomikindonew.singlepost.chapterlist.ArrayChapterList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListChapterAllActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private ImageView imgback, img_download;
    private ArrayList<ArrayChapterList> arrayChapterLists;
    private ListChapterAllAdapter adapter;
    private Button sort;
    private EditText editText;
    SearchView searchView;
    private final String TAG = "AdColonyInterstial";
    private String APP_ID;
    private String ZONE_ID;
    /**
     * Holds the value from the last JSON object read; each item also receives the limit of its own
     * object.
     */
    int limit;
    /**
     * Set to true only after a successful parse, so onResume redraws the list only once data
     * exists.
     */
    boolean finished = false;
    /**
     * Static, so one queue is built on first use from the application context and shared by every
     * instance of this activity for the life of the process.
     */
    private static RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_chapter_all);
        imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        img_download = findViewById(R.id.img_download);
        APP_ID = getResources().getString(R.string.adcolony_appid);
        ZONE_ID = getResources().getString(R.string.adcolony_interstial);

        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        searchView = findViewById(R.id.search);
        progressBar = findViewById(R.id.progressBar);
        sort = findViewById(R.id.sort);
        sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuBuilder menuBuilder = new MenuBuilder(ListChapterAllActivity.this);
                MenuInflater inflater = new MenuInflater(ListChapterAllActivity.this);
                inflater.inflate(R.menu.menu_sort_chapter, menuBuilder);
                // The popup is anchored to the sort button and forced to show the menu items'
                // icons.
                MenuPopupHelper optionsMenu = new MenuPopupHelper(ListChapterAllActivity.this, menuBuilder, sort);
                optionsMenu.setForceShowIcon(true);

                // Set Item Click Listener
                menuBuilder.setCallback(new MenuBuilder.Callback() {
                    @Override
                    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                        // The akhir item sorts by position ascending and the awal item sorts
                        // descending; returning false leaves any other id unhandled.
                        switch (item.getItemId()) {
                            case R.id.akhir:
                                sortAscending();
                                return true;
                            case R.id.awal:
                                sortDescending();
                                return true;
                            default:
                                return false;
                        }
                    }

                    @Override
                    public void onMenuModeChange(MenuBuilder menu) {
                    }
                });
                optionsMenu.show();

            }
        });
        LinearLayout refresh = findViewById(R.id.refresh);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // recreate rebuilds the activity, which runs onCreate again and so repeats the
                // whole load.
                recreate();
            }
        });
        arrayChapterLists = new ArrayList<>();
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is bound to the still empty list here; loadPlayer later fills this same list
        // object and calls notifyDataSetChanged.
        adapter = new ListChapterAllAdapter(arrayChapterLists, ListChapterAllActivity.this);
        recyclerView.setAdapter(adapter);

        loadPlayer();
    }

    /**
     * Sends one GET for the chapter JSON. The response is read as an array of objects, each with
     * title, img, type, limit, typeads, version, status_apk and a data array of chapter entries.
     * Volley runs both listeners on the main thread, so they update views directly.
     */
    private void loadPlayer() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET,SinglePost.JSON_URL_CHAPTER, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONArray array = new JSONArray(response);
                    for (int m = 0; m < array.length(); m++) {
                        JSONObject object1 = array.getJSONObject(m);
                        // Each single quote in the title becomes a space; the result is also the
                        // folder name that DownloadsChapterActivity reads.
                        final String finalTitle = object1.getString("title").replaceAll("\\\'"," ");
                        // Each pass through the loop replaces this listener, so the button opens
                        // the downloads of the last object's title.
                        img_download.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getApplicationContext(), DownloadsChapterActivity.class);
                                intent.putExtra("title", finalTitle);
                                startActivity(intent);
                            }
                        });
                        String img = object1.getString("img");
                        String type = object1.getString("type");
                        limit = object1.getInt("limit");
                        int typeads = object1.getInt("typeads");
                        // The values of version and status_apk are discarded, but getInt still
                        // throws JSONException if either key is absent or not a number, which
                        // aborts the parse.
                        object1.getInt("version");
                        object1.getInt("status_apk");
                        JSONArray dataArray = object1.getJSONArray("data");
                        for (int x = 0; x < dataArray.length(); x++) {

                            JSONObject jsonObject = dataArray.getJSONObject(x);

                            String download = jsonObject.getString("download");

                            // The position is x, the index inside this object's data array, so it
                            // restarts at 0 for each object; both sort comparators order by it.
                            ArrayChapterList items = new ArrayChapterList(
                                    x,
                                    finalTitle,
                                    type,
                                    jsonObject.getString("chapter"),
                                    jsonObject.getString("url"),
                                    img,
                                    download,
                                    limit,
                                    typeads);
                            arrayChapterLists.add(items);
                        }

                    }

                    // Reached only when every object has parsed. On a JSONException, items already
                    // added stay in the list, but finished stays false and no search listener is
                    // set.
                    finished =  true;
                    adapter.notifyDataSetChanged();
                    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                        @Override
                        public boolean onQueryTextSubmit(String query) {
                            return false;
                        }

                        @Override
                        public boolean onQueryTextChange(String newText) {
                            // Filters from the full arrayChapterLists each time, ignoring case:
                            // typing "1" keeps "Chapter 10" and "Chapter 21" but drops "Chapter
                            // 9", and an empty query keeps every item.
                            ArrayList<ArrayChapterList> filteredList = new ArrayList<>();
                            for (ArrayChapterList child : arrayChapterLists){
                                if (child.getChapter().toLowerCase().contains(newText.toLowerCase())){
                                    filteredList.add(child);
                                }
                            }
                            adapter.setFilter(filteredList);
                            return true;
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Kesalahan parsing! Silakan coba lagi setelah beberapa waktu !!", Toast.LENGTH_SHORT).show();
                }
                // These views are revealed after both a success and a parse failure; the error
                // listener below only hides the progress bar.
                recyclerView.setVisibility(View.VISIBLE);
                sort.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                img_download.setVisibility(View.VISIBLE);
                findViewById(R.id.txt_download).setVisibility(View.VISIBLE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String message;
                // The checks start from the most specific class: in Volley, NoConnectionError
                // extends NetworkError, so testing NetworkError first would hide the no-connection
                // message.
                if (error instanceof NoConnectionError) {
                    message = "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!";
                } else if (error instanceof NetworkError) {
                    message = "Maaf, provider anda sedang bermasalah dengan cloudfare kami, mohon gunakan vpn / coba lagi nanti";
                } else if (error instanceof ServerError) {
                    message = "Server Maintance. Silahkan coba lagi nanti !";
                } else if (error instanceof AuthFailureError) {
                    message = "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!";
                } else if (error instanceof ParseError) {
                    message = "Kesalahan parsing! Silakan coba lagi setelah beberapa waktu !!";
                } else if (error instanceof TimeoutError) {
                    message = "Waktu koneksi habis! Silakan periksa koneksi internet Anda.";
                } else {
                    message = "Response error";
                }
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);

    }

    /**
     * Sorts the backing list in place by position, then reapplies the current search text, so the
     * adapter shows the sorted subset instead of dropping the filter.
     */
    private void sortAscending() {
        Collections.sort(arrayChapterLists, new AscendingComparator());
        adapter.setFilter(filter(arrayChapterLists, searchView.getQuery().toString()));
        Log.d("hightolow", "sortAscending" + arrayChapterLists);
        for (ArrayChapterList obj : arrayChapterLists) {
            Log.d(
                    "My array list content: ", obj.getPosition() + "::" + obj.getChapter());
        }
    }

    /**
     * Works like sortAscending with the order reversed; items with equal positions from different
     * JSON objects keep their relative order because Collections.sort is stable.
     */
    private void sortDescending() {
        Collections.sort(arrayChapterLists, new DescendingComparator());
        adapter.setFilter(filter(arrayChapterLists, searchView.getQuery().toString()));
        Log.d("hightolow", "productList" + arrayChapterLists);
        for (ArrayChapterList obj : arrayChapterLists) {
            Log.d(
                    "My array list content: ", obj.getPosition() + "::" + obj.getChapter());
        }
    }
    /**
     * Returns a new list of the items whose chapter text contains the query, ignoring case; the
     * input list is left unchanged, and an empty query returns every item.
     */
    private static ArrayList<ArrayChapterList> filter(ArrayList<ArrayChapterList> models, String query) {
        query = query.toLowerCase();
        final ArrayList<ArrayChapterList> filteredModelList = new ArrayList<>();
        for (ArrayChapterList model : models) {
            final String text = model.getChapter().toLowerCase();
            if (text.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    /**
     * Orders by position from low to high: positions 2, 0, 1 become 0, 1, 2.
     */
    public class AscendingComparator implements Comparator<ArrayChapterList> {

        @Override
        public int compare(ArrayChapterList lhs, ArrayChapterList rhs) {
            int first = lhs.getPosition(); // for first object
            int second = rhs.getPosition(); // for second object

            if (first > second) {
                return 1;
            } else if (first < second) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Orders by position from high to low by comparing second against first: positions 2, 0, 1
     * become 2, 1, 0.
     */
    public class DescendingComparator implements Comparator<ArrayChapterList> {

        @Override
        public int compare(ArrayChapterList lhs, ArrayChapterList rhs) {
            int first = lhs.getPosition(); // for first object
            int second = rhs.getPosition(); // for second object


            if (second > first) {
                return 1;
            } else if (second < first) {
                return -1;
            } else {
                return 0;
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Once data is loaded, every return to this screen redraws the adapter's current data
        // without fetching again.
        if(finished){
            adapter.notifyDataSetChanged();
        }
    }
}
