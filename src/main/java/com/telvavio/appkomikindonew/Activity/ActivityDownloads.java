/*
 * Shows the names of the entries in the app's "komikindo" download folder as a vertical list.
 * onCreate asks for write-storage permission on API 23 and above, picks the folder, lists its
 * entries and hands their names to ListDownloadAdapter. If the user grants the permission,
 * onRequestPermissionsResult recreates the activity so that onCreate runs again and reads the
 * folder with access.
 */
package com.telvavio.appkomikindonew.Activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavio.appkomikindonew.Adapter.ListDownloadAdapter;
import com.telvavio.appkomikindonew.Array.ArrayListDownloads;
import com.telvavio.appkomikindonew.R;

import java.io.File;
import java.util.ArrayList;

public class ActivityDownloads extends AppCompatActivity {

    private RecyclerView list_download;

    private ListDownloadAdapter adapter;

    private ArrayList<ArrayListDownloads> arrayListDownloads;

    private TextView txtdir, log;

    private String TAG="activity_download";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);

        list_download = findViewById(R.id.list_download);
        txtdir = findViewById(R.id.txtdir);

        txtdir.setText("komikindo /");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list_download.setLayoutManager(linearLayoutManager);
        arrayListDownloads = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG,"Permission is granted");
            } else {

                Log.v(TAG,"Permission is revoked");
                // Request code 1 is passed along, but the result handler below checks only the
                // grant result, not this code.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG,"Permission is granted");

        }


        // On Android 10 and above this resolves to the app-specific Documents directory plus
        // "/komikindo"; on older versions it is the root of shared external storage plus
        // "/komikindo".
        String path = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) : Environment.getExternalStorageDirectory()).getPath() +"/komikindo";

        File directory = new File(path);

        // listFiles returns null when the folder is missing or unreadable, so nothing is listed in
        // that case. An empty folder never gets an adapter, and the list stays blank.
        File[] files = directory.listFiles();
        if (directory.exists() && files != null) {

            for (int i = 0; i < files.length; i++) {
                ArrayListDownloads downloads = new ArrayListDownloads(files[i].getName());
                arrayListDownloads.add(downloads);
                adapter = new ListDownloadAdapter(arrayListDownloads, this);
                list_download.setAdapter(adapter);
            }
        }

    }


    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted, so its length is checked
        // first. Only index 0 is read because a single permission is requested.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            recreate();
        }
    }
}
