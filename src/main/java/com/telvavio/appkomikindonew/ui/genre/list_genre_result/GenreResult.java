/*
 * Shows a scrollable list of comics for one genre or term, fetched page by page as JSON over
 * Volley. onCreate reads the "genre" and "term" extras, builds the first-page URL, attaches an
 * end-of-list scroll listener and starts the first load. loadPlayer queues a GET whose response
 * handler parses each entry into an ArrayGenreResult and appends it to the list the adapter
 * displays. The mLoading flag, mCurrentPage and the page number at the end of
 * JSON_URL_GENRE_RESULT are shared by the scroll listener and both response handlers, and they
 * move together.
 */
package com.telvavio.appkomikindonew.ui.genre.list_genre_result;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.utils.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GenreResult extends AppCompatActivity {
    GenreResultAdapter adapter;
    RecyclerView recyclerView;
    private TextView title;
    //mari kita buat list player
    private List<ArrayGenreResult> arrayGenreResultList;
    /**
     * The URL always ends in pagenavi followed by the page number, and the scroll listener depends
     * on that to swap in the next page.
     */
    String JSON_URL_GENRE_RESULT, genre, pagenavi;
    private int totalPages = 10;
    private int mCurrentPage = 1;
    int total = 20;
    /**
     * Starts true so the scroll listener cannot ask for a further page until the first response or
     * error clears it.
     */
    private boolean mLoading = true;
    /**
     * Static, so one queue is shared by every instance of this screen; it is created lazily in
     * loadPlayer with the application context.
     */
    private static RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.genre_result);

        Intent intent = getIntent();
        // Assumes the extras are present; a null term makes the equals checks below throw
        // NullPointerException.
        genre = intent.getExtras().getString("genre");
        String term = intent.getExtras().getString("term");
        title =(TextView) findViewById(R.id.title);
        title.setText(genre);
        setTitle("List Genre "+genre);

        pagenavi="&paged=";
        // The base URL is chosen by term, e.g. term "theme" with genre "X" gives
        // Config.JSON_Term_Theme + "X&paged=1"; if term matches none of the four values the URL
        // stays null.
        if (term.equals("genres")){
            JSON_URL_GENRE_RESULT = Config.JSON_GENRE+genre+pagenavi+mCurrentPage;
        }
        else if(term.equals("content")){
            JSON_URL_GENRE_RESULT = Config.JSON_Term_Content+genre+pagenavi+mCurrentPage;
        }
        else if(term.equals("theme")){
            JSON_URL_GENRE_RESULT = Config.JSON_Term_Theme+genre+pagenavi+mCurrentPage;
        }
        else if(term.equals("demographic")){
            JSON_URL_GENRE_RESULT = Config.JSON_Term_Demograpic+genre+pagenavi+mCurrentPage;
        }
        // This same list instance is handed to the adapter, so items appended in onResponse appear
        // once notifyDataSetChanged runs.
        arrayGenreResultList = new ArrayList<>();

        //mengatur recycler view
        recyclerView = (RecyclerView) findViewById(R.id.genre_result);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false only at the bottom, and checking the idle state
                // makes this fire once per scroll stop rather than on every scroll step.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE){
                    if (!mLoading) {
                        // Example: "...&paged=2" is cut at the last "&paged=" and rebuilt as
                        // "...&paged=3"; using lastIndexOf leaves any earlier "&paged=" in the
                        // base untouched.
                        mCurrentPage += 1;
                        // ganti nomor halaman di akhir URL
                        JSON_URL_GENRE_RESULT = JSON_URL_GENRE_RESULT.substring(0, JSON_URL_GENRE_RESULT.lastIndexOf(pagenavi))+pagenavi+mCurrentPage;
                        // Set before loading so further idle events at the bottom do not queue the
                        // same page twice.
                        mLoading = true;
                        loadPlayer();
                    }
                }
            }

        });
        LinearLayout refresh = (LinearLayout) findViewById(R.id.refresh);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // recreate reruns onCreate, which resets the page to 1, empties the list and loads
                // the first page again.
                GenreResult.this.recreate();
            }
        });
        // The request is asynchronous and Volley delivers responses on the main thread after
        // onCreate returns, so the adapter is already set when onResponse calls
        // notifyDataSetChanged.
        loadPlayer();
        adapter = new GenreResultAdapter(arrayGenreResultList,getApplicationContext());
        recyclerView.setAdapter(adapter);
    }


    /*
     * Ini adalah metode yang mengambil pemain dari URL
     * Pertama kita buat permintaan String
     * Kemudian kami meneruskan permintaan ke permintaan antrian menggunakan Volley
     * */
    private void loadPlayer() {
        //membuat permintaan untuk mengambil json
        StringRequest stringRequest = new StringRequest(Request.Method.GET, JSON_URL_GENRE_RESULT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Every entry must carry all these fields; a missing one throws
                        // JSONException and skips the rest of the page, while entries added before
                        // it stay in the list.
                        try {
                            //mendapatkan semua pemain dari objek
                            JSONArray array = new JSONArray(response);

                            //mengulang melalui semua pemain dan menambahkannya ke daftar player
                            for (int i = 0; i < array.length(); i++) {
                                //mendapatkan objek pemain dari json
                                JSONObject player = array.getJSONObject(i);
                                // This local title shadows the title TextView field.
                                String title = player.getString("title");
                                String imageUrl = player.getString("img");
                                String type = player.getString("type");
                                String url = player.getString("url");
                                String score = player.getString("score");
                                String views = player.getString("views");
                                String colorized = player.getString("colorized");
                                String status = player.getString("status");
                                JSONArray genre = player.getJSONArray("genre");

                                JSONObject data = player.getJSONObject("data");
                                String time = data.getString("time");
                                // The chapter value gets the "Chapter " prefix here, so the
                                // adapter receives display text.
                                String chapter = "Chapter " + data.getString("chapter");
                                // The genre array is flattened into one string, e.g.
                                // ["Action","Drama"] becomes "[Action, Drama]", brackets included.
                                String[] genre_ = new String[genre.length()];
                                for (int j = 0, l = genre.length(); j < l; j++) {
                                    genre_[j] = genre.optString(j);
                                }
                                String String_genre = Arrays.toString(genre_);
                                // The constructor takes url before type, which differs from the
                                // order the fields are read above.
                                ArrayGenreResult playerItem = new ArrayGenreResult(
                                        title,
                                        imageUrl,
                                        url,
                                        type,
                                        score,
                                        views,
                                        colorized,
                                        status,
                                        String_genre,
                                        chapter,
                                        time);
                                arrayGenreResultList.add(playerItem);
                            }

                            //notifying the adapter that data has been added or changed
                            adapter.notifyDataSetChanged();
                            // Clearing the flag re-enables paging; an empty array also clears it,
                            // so the next scroll to the bottom asks for the following page.
                            mLoading = false;

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Even on a parse failure the adapter is refreshed and the flag
                            // cleared, so the list can still page onward.
                            adapter.notifyDataSetChanged();
                            mLoading = false;
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The page number steps back, but the URL keeps the failed number. If page
                        // 3 fails, mCurrentPage drops to 2 and the next scroll sets it to 3 again,
                        // so page 3 is requested again. A failed first page leaves 0, and the next
                        // scroll asks for page 1.
                        mLoading = false;
                        mCurrentPage -= 1;
                        String message = null;
                        // Each recognized error type maps to an Indonesian toast message; any
                        // other type leaves message null.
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

        //membuat permintaan baru ke antrian pemain
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        // The static queue persists across instances, so requests from an earlier screen may still
        // be running when a new one adds its own.
        requestQueue.add(stringRequest);

    }

}
