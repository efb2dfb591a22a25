/*
 * Lists the downloaded chapter entries of one title. It builds a folder path from the "title"
 * extra and the platform version, then reads that folder's entries and sorts them by name in
 * reverse order. It drops logo.jpg and hands the remaining names to DownloadChapterAdapter
 * together with the relative folder path.
 */
package com.telvavio.appkomikindonew.Activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavio.appkomikindonew.Adapter.DownloadChapterAdapter;
import com.telvavio.appkomikindonew.Array.ArrayDownloadChapter;
import com.telvavio.appkomikindonew.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class DownloadsChapterActivity extends AppCompatActivity {
    private RecyclerView list_download;
    private DownloadChapterAdapter adapter;
    private ArrayList<ArrayDownloadChapter> arrayListDownloads;
    private TextView txtdir, log;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);
        list_download = findViewById(R.id.list_download);
        txtdir = findViewById(R.id.txtdir);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list_download.setLayoutManager(layoutManager);
        arrayListDownloads = new ArrayList<>();

        final String title = getIntent().getExtras().getString("title");
        txtdir.setText("komikindo" + " / " + title);
        String path = null;
        // From Android 10 (API 29, Q) the folder sits under the app's own Documents directory, and
        // on older versions under the external storage root; either way the path ends in
        // /komikindo/<title>.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final File paths = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            path = paths.getPath() + "/komikindo" + "/" + title;
        } else {
            path = Environment.getExternalStorageDirectory().toString() + "/komikindo" + "/" + title;
        }
        Log.d("Files", "Path: " + path);
        File directory = new File(path);
        // listFiles returns null when the folder is missing or is not a directory, so the check
        // below covers both cases, and an absent folder leaves the list empty.
        File[] files = directory.listFiles();
        if(directory.exists() && files != null) {
            // Newest names first
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    // Names are compared as strings in reverse, so "Chapter 9" comes before
                    // "Chapter 10" because '9' sorts above '1'.
                    return o2.getName().compareTo(o1.getName());
                }
            });
            Log.d("Files", "Size: " + files.length);
            for (int i = 0; i < files.length; i++) {
                if (!files[i].getName().equals("logo.jpg")) {
                    // The adapter receives the relative path /komikindo/<title>, not the full path
                    // resolved above.
                    ArrayDownloadChapter array = new ArrayDownloadChapter(files[i].getName(), "/komikindo"+"/"+title);
                    arrayListDownloads.add(array);
                    Log.d("Files", "FileNamesrontoll:" + files[i].getName());
                    adapter = new DownloadChapterAdapter(arrayListDownloads, this);
                    list_download.setAdapter(adapter);
                }
            }
        }

    }
}
