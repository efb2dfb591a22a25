/*
 * Shows a comic chapter's pages in a two-column grid. The pages come either from a local folder of
 * numbered JPEG files or from a JSON response fetched over the network. onCreate picks the source
 * from the launching intent: a "folder" extra goes to loadFolder, and otherwise the "urlchapter"
 * extra goes to loadPlayer. Both paths fill the shared arrayViewKomiks list and then hand it to a
 * new ViewKomikAdapter on listimage. The network path runs through one static Volley queue and,
 * depending on the response's status or version fields, may show a blocking dialog before or
 * alongside the page list.
 */
package com.telvavio.appkomikindonew.Activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telvavio.appkomikindonew.Adapter.ViewKomikAdapter;
import com.telvavio.appkomikindonew.Array.ArrayViewKomik;
import com.telvavio.appkomikindonew.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewKomikActivity extends AppCompatActivity {

    private RecyclerView listimage;
    private TextView txt_title,txt_chapter;
    private ImageView imgcircle;
    /**
     * Page items for the grid, filled by whichever load path runs and then handed as this same
     * list object to the adapter.
     */
    List<ArrayViewKomik> arrayViewKomiks;
    /**
     * Set from the response's "limit" field on every network load whose status is neither 503 nor
     * 22.
     */
    private int limit_ads;
    String titlefull;
    String prev, next;
    /**
     * Static, so one Volley queue built from the application context serves every instance of this
     * activity in the process; it is created lazily on the first network load.
     */
    private static RequestQueue mRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_komik);

        listimage     =  (RecyclerView)findViewById(R.id.listimage);
        txt_chapter =  (TextView) findViewById(R.id.txt_chapter);
        imgcircle =  (ImageView) findViewById(R.id.imgcircle);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL,false);
        listimage.setLayoutManager(gridLayoutManager);
        listimage.setFocusable(false);
        listimage.setNestedScrollingEnabled(false);
        listimage.setHasFixedSize(false);
        arrayViewKomiks = new ArrayList<>();

        // The launching intent must carry extras, since getExtras() is dereferenced without a
        // check; urlchapter and title are read even when the folder branch will not use them.
        Intent intent = getIntent();
        String urlchapter = intent.getExtras().getString("urlchapter");
        String title = intent.getExtras().getString("title");


        // The intent's title is shown first; in the folder branch loadFolder replaces it with the
        // folder's parent directory name.
        txt_title =  (TextView) findViewById(R.id.title);
        txt_title.setText(title);

        // A "folder" extra selects offline reading from disk and makes the urlchapter value
        // irrelevant; without it the chapter is fetched from urlchapter.
        if (intent.hasExtra("folder")) {
            loadFolder(new File(intent.getExtras().getString("folder")));
        } else {
            loadPlayer(urlchapter);
        }


    }
    /**
     * Expects a directory whose entries are all named as an integer followed by .jpg, such as
     * 1.jpg, 2.jpg and 10.jpg. A name that does not parse throws NumberFormatException, and a path
     * that is not a readable directory makes listFiles return null. The folder's own name is shown
     * as the chapter and its parent's name as the title, so the expected layout is
     * title/chapter/page.jpg.
     */
    private void loadFolder(File folder) {
        File[] pages = folder.listFiles();
        // Sorts by page number, not by name. As strings "10.jpg" would sort before "2.jpg", but
        // here 2 - 10 = -8, so page 2 comes first.
        Arrays.sort(pages, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                return Integer.parseInt(o1.getName().replace(".jpg", "")) - Integer.parseInt(o2.getName().replace(".jpg", ""));
            }
        });
        for (int a = 0; a < pages.length; a++) {
            // Each local page passes the folder path as the second argument and null in the third
            // position, where the network path passes the whole image array as JSON text.
            arrayViewKomiks.add(new ArrayViewKomik(pages[a].getPath(), folder.getPath(), null));
        }
        txt_title.setText(folder.getParentFile().getName());
        txt_chapter.setText("Chapter " + folder.getName());
        listimage.setAdapter(new ViewKomikAdapter(arrayViewKomiks, getApplicationContext()));
    }
    /**
     * Sends a GET to mainuri and handles the reply in the Volley listeners, which Volley calls on
     * the main thread. A reply with status 503 or 22 only shows a blocking dialog and leaves the
     * page list empty. Any other status reads thumb, chapter, limit, version, title and image; a
     * missing or mistyped field throws JSONException, which the catch below handles.
     */
    private void loadPlayer(final String mainuri) {
        final StringRequest myStringrequest = new StringRequest(Request.Method.GET, mainuri, new Response.Listener<String>() {
            @Override
            public void onResponse(String text) {
                try {

                    JSONObject jObj = new JSONObject(text);
                    int status = jObj.getInt("status");
                    // Status 503 closes only this activity when its button is tapped. Status 22
                    // below calls finishAffinity instead, which also closes the activities beneath
                    // it in the task that share its affinity.
                    if(status == 503) {
                        AlertDialog.Builder aler = new AlertDialog.Builder(ViewKomikActivity.this, R.style.MyAlertDialogStyle);
                        // A non-cancelable dialog ignores back presses and outside taps, so its
                        // button is the only way to leave it.
                        aler.setCancelable(false);
                        aler.setMessage("Aplikasi sedang Maintance, Maaf untuk gangguan nya sebentar ya kak ^_^");
                        aler.setPositiveButton("Tutup Aplikasi", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        });
                        AlertDialog al = aler.create();
                        al.show();
                    }

                    else if(status == 22) {
                        AlertDialog.Builder aler = new AlertDialog.Builder(ViewKomikActivity.this, R.style.MyAlertDialogStyle);
                        aler.setCancelable(false);
                        aler.setMessage("Mohon tunggu sebentar, sedang memperbaharui daftar update chapter.");
                        aler.setPositiveButton("Tutup Aplikasi", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                finishAffinity();
                            }
                        });
                        AlertDialog al = aler.create();
                        al.show();
                    }

                    else {
                        final String thumb = jObj.getString("thumb");
                        final String chapter = jObj.getString("chapter");
                        limit_ads = jObj.getInt("limit");
                        int version = jObj.getInt("version");
                        titlefull = jObj.getString("title");

                        // A version above 18 shows a blocking dialog but does not stop this
                        // method, so the pages below are still listed behind the dialog.
                        if (version > 18) {
                            AlertDialog.Builder aler = new AlertDialog.Builder(ViewKomikActivity.this, R.style.MyAlertDialogStyle);
                            aler.setCancelable(false);
                            aler.setMessage("Anda di wajibkan untuk update aplikasi kami ke yang terbaru. Jika di playstore belum muncul pembaruan, tutup dan buka playstore kembali ^_^");
                            aler.setPositiveButton("Go Playstore", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                                    try {
                                        // Tries the store app's market scheme first. If no
                                        // activity handles it, the ActivityNotFoundException
                                        // branch opens the web listing for the same package, and
                                        // in either case this activity then finishes.
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                                        // These flags open the store as its own document task, a
                                        // new one on each launch, and keep it out of the history
                                        // stack once the user leaves it.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                                    }
                                    finish();
                                }
                            });
                            AlertDialog al = aler.create();
                            al.show();
                        }

                        JSONArray image_array = jObj.getJSONArray("image");
                        // Each element of the image array becomes one grid item, and toString
                        // gives a string element's text. Every item also carries mainuri and the
                        // whole array serialized back to JSON, so a chapter of three pages stores
                        // the same three-entry array text three times.
                        for (int a = 0; a < image_array.length(); a++) {
                            String image = image_array.get(a).toString();
                            ArrayViewKomik listgrid = new ArrayViewKomik(image, mainuri, image_array.toString());
                            arrayViewKomiks.add(listgrid);
                        }

                        next = null;
                        prev = null;
                        SharedPreferences sharedPreferences = getSharedPreferences("limit_ads", MODE_PRIVATE);
                        sharedPreferences.getInt("count", limit_ads);

                            txt_chapter.setText("Chapter " + chapter);

                            // Draws the thumbnail cropped to a circle into imgcircle; the RESOURCE
                            // disk strategy caches the decoded, transformed image rather than the
                            // raw download.
                            Glide.with(getApplicationContext())
                                    .load(thumb)
                                    .apply(new RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                                    .circleCrop()
                                    .into(imgcircle);

                        String chapterHtml = "<html xmlns='https://www.w3.org/1999/xhtml' lang='id-ID'>\n" +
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
                                "<a href='https://google.com/' class=\"not-active\"><div id='chimg'>"+jObj.getString("image2")+"</div></a></div></div>\n" +
                                "</body>\n" +
                                "</html>";

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Kesalahan parsing! Silakan coba lagi setelah beberapa waktu !!", Toast.LENGTH_SHORT).show();
                }
                // Runs after the try/catch, so the adapter is set even after a status dialog or a
                // JSONException. In those cases it shows only the items added before that point,
                // which may be none.
                ViewKomikAdapter viewKomikAdapter = new ViewKomikAdapter(arrayViewKomiks,getApplicationContext());
                listimage.setAdapter(viewKomikAdapter);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)  {
                String message = null;
                // NoConnectionError is tested before NetworkError because Volley makes it a
                // subclass of NetworkError; with the order reversed it would get the NetworkError
                // message. Error types not matched here leave message null.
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
                Toast.makeText(getApplicationContext(), message,
                        Toast.LENGTH_SHORT).show();
            }
        });

        // The queue is built only once and reused, so later loads in this or another instance add
        // to the same queue.
        if (mRequestQueue == null) mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        mRequestQueue.add(myStringrequest);
    }




}
