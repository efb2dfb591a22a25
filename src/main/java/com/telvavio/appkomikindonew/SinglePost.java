/*
 * Shows one comic's detail page. The cover, thumbnail and title come from intent extras at once; a
 * Volley GET of the "urlpostsingle" URL then fills the type, status, score, genres, synopsis and
 * chapter list. The same URL is the key of the comic's row in the SQLite favorit table. After
 * parsing, the favorite button is labeled by whether that row exists and toggles it with a delete
 * or an insert. The progress bar is hidden once the request ends, whatever the outcome.
 */
package com.telvavio.appkomikindonew;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.bumptech.glide.Glide;
import com.telvavio.appkomikindonew.Activity.ListChapterAllActivity;
import com.telvavio.appkomikindonew.database.DatabaseHandler;
import com.telvavio.appkomikindonew.singlepost.chapterlist.ArrayChapterList;
import com.telvavio.appkomikindonew.singlepost.chapterlist.ChapterListAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SinglePost extends AppCompatActivity {
    /**
     * Public and static, so it holds the last opened comic's URL for every instance and for any
     * code that reads it, and a second SinglePost overwrites it.
     */
    public static String JSON_URL_CHAPTER;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView txttitle, txttype, txtstatus, txtscore, txtgenre, txtsinopsis;
    private Button btnfavorit;
    private ArrayList<ArrayChapterList> arrayChapterLists;
    private ChapterListAdapter adapter;
    private DatabaseHandler databaseHandler;
    private boolean favorit;
    /**
     * Created lazily from the application context and shared by all instances.
     */
    private static RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_post);
        Intent intent = getIntent();
        JSON_URL_CHAPTER = intent.getStringExtra("urlpostsingle");
        String urlimage = intent.getStringExtra("urlimage");
        String cover = intent.getStringExtra("cover");

        ImageView imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The cover falls back to the thumbnail URL when no "cover" extra is given.
        Glide.with(this).load(cover != null ? cover : urlimage).into((ImageView) findViewById(R.id.cover));
        Glide.with(this).load(urlimage).into((ImageView) findViewById(R.id.img));
        txttitle = findViewById(R.id.title);
        // The title is shown at once from the extra and replaced by the response's title after
        // parsing.
        txttitle.setText(intent.getStringExtra("title"));
        txttype = findViewById(R.id.type);
        txtstatus = findViewById(R.id.status);
        txtscore = findViewById(R.id.score);
        txtgenre = findViewById(R.id.genre);
        txtsinopsis = findViewById(R.id.sinopsis);
        progressBar = findViewById(R.id.progressBar);
        // The button has the layout's label and no click action until a response has been parsed.
        btnfavorit = findViewById(R.id.favorit);
        Button allchapter = findViewById(R.id.allchapter);
        allchapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the full chapter list without any extras.
                startActivity(new Intent(SinglePost.this, ListChapterAllActivity.class));
            }
        });

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        arrayChapterLists = new ArrayList<>();
        adapter = new ChapterListAdapter(arrayChapterLists, SinglePost.this);
        recyclerView.setAdapter(adapter);

        loadPlayer();
    }

    /**
     * Issues one request per call. Nothing here clears arrayChapterLists first, so a second call
     * would append the chapters again.
     */
    private void loadPlayer() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, JSON_URL_CHAPTER, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray array = new JSONArray(response);
                    // Every element writes the same header views, so the last element's values
                    // stay, while the chapters of all elements are appended.
                    for (int m = 0; m < array.length(); m++) {
                        JSONObject object1 = array.getJSONObject(m);
                        // The regex is a backslash-escaped single quote, so each apostrophe
                        // becomes a space: "Kid's" turns into "Kid s".
                        final String finalTitle = object1.getString("title").replaceAll("\\\'", " ");
                        final String img = object1.getString("img");
                        final String type = object1.getString("type");
                        final String score = object1.getString("score");
                        // limit and typeads must be integers; a missing or non-numeric value
                        // throws JSONException, which the catch below handles.
                        int limit = object1.getInt("limit");
                        int typeads = object1.getInt("typeads");
                        txttitle.setText(finalTitle);
                        txttype.setText(type);
                        txtstatus.setText(object1.getString("status"));
                        txtscore.setText(score);
                        txtgenre.setText(object1.getJSONArray("genre").join(", ").replace("\"", ""));
                        txtsinopsis.setText(object1.getString("sinopsis"));
                        JSONArray dataArray = object1.getJSONArray("data");
                        for (int x = 0; x < dataArray.length(); x++) {
                            JSONObject jsonObject = dataArray.getJSONObject(x);
                            // x restarts at 0 for each element, so it is a chapter's position
                            // within its own data array.
                            arrayChapterLists.add(new ArrayChapterList(x, finalTitle, type, jsonObject.getString("chapter"),
                                    jsonObject.getString("url"), img, jsonObject.getString("download"), limit, typeads));
                        }

                        // The handler is kept in a field because the click listener uses it after
                        // it is closed here, and getWritableDatabase opens it again.
                        databaseHandler = new DatabaseHandler(SinglePost.this);
                        Cursor cursor = databaseHandler.getReadableDatabase().rawQuery("SELECT * FROM favorit WHERE url = ?", new String[]{JSON_URL_CHAPTER});
                        // moveToFirst is true when at least one row matches, so duplicate rows
                        // still count as one favorite.
                        favorit = cursor.moveToFirst();
                        cursor.close();
                        databaseHandler.close();
                        btnfavorit.setText(favorit ? "Hapus Favorit" : "Tambah Favorit");
                        // The listener is attached once per parsed element, so with several
                        // elements the last listener wins.
                        btnfavorit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SQLiteDatabase db = databaseHandler.getWritableDatabase();
                                if (favorit) {
                                    db.execSQL("DELETE FROM favorit WHERE url = ?", new Object[]{JSON_URL_CHAPTER});
                                    Toast.makeText(getApplicationContext(), "Dihapus dari favorit", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Stores the title with its apostrophes replaced. Columns not
                                    // listed, such as the "no" that FavoritFragment sorts by, get
                                    // whatever the table definition gives them.
                                    db.execSQL("insert into favorit(title,type,url,image,score) values(?,?,?,?,?)", new Object[]{finalTitle, type, JSON_URL_CHAPTER, img, score});
                                    Toast.makeText(getApplicationContext(), "Ditambahkan ke favorit", Toast.LENGTH_SHORT).show();
                                }
                                databaseHandler.close();
                                // The flag is flipped only after the statement has run, so the
                                // label follows what was just written.
                                favorit = !favorit;
                                btnfavorit.setText(favorit ? "Hapus Favorit" : "Tambah Favorit");
                            }
                        });
                    }
                    // A single notify after all elements keeps the adapter from redrawing for each
                    // chapter.
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Kesalahan parsing! Silakan coba lagi setelah beberapa waktu !!", Toast.LENGTH_SHORT).show();
                }
                // Runs on success and on a parse failure alike.
                progressBar.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String message;
                // Checked before NetworkError because Volley's NoConnectionError is a subclass of
                // it, and the other order would never reach this branch.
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
}
