/*
 * Lists the entries directly inside the komikindo download folder, one row per file or folder
 * name, through ListDownloadAdapter. The scan runs once when the view is created, so later
 * downloads only appear after the view is rebuilt.
 */
package com.telvavio.appkomikindonew.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavio.appkomikindonew.Adapter.ListDownloadAdapter;
import com.telvavio.appkomikindonew.Array.ArrayListDownloads;
import com.telvavio.appkomikindonew.R;

import java.io.File;
import java.util.ArrayList;

public class DownloadFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_downloads, container, false);
        RecyclerView list_download = root.findViewById(R.id.list_download);
        TextView txtdir = root.findViewById(R.id.txtdir);
        // The header text is fixed here; it does not show the real path.
        txtdir.setText("komikindo /");
        list_download.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        ArrayList<ArrayListDownloads> arrayListDownloads = new ArrayList<>();
        // Uses the app's Documents directory on Android 10 and later, and the storage root before
        // that, plus "/komikindo". listFiles() returns null when the folder is missing or
        // unreadable.
        File[] files = new File((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? getActivity().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) : Environment.getExternalStorageDirectory()) + "/komikindo").listFiles();
        if (files != null) {
            // listFiles() gives no set order, so rows are not sorted.
            for (File file : files) {
                arrayListDownloads.add(new ArrayListDownloads(file.getName()));
            }
        }
        list_download.setAdapter(new ListDownloadAdapter(arrayListDownloads, getActivity()));
        return root;
    }
}
