/*
 * Lists downloaded chapters as "Chapter N" rows, and tapping one opens ViewKomikActivity on that
 * chapter's folder. The base folder is the app's external Documents directory on Android 10 and
 * later, and the external storage root before that. DownloadFragment uses the same base.
 */
package com.telvavio.appkomikindonew.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavio.appkomikindonew.Activity.ViewKomikActivity;
import com.telvavio.appkomikindonew.Array.ArrayDownloadChapter;
import com.telvavio.appkomikindonew.R;

import java.util.List;

public class DownloadChapterAdapter extends RecyclerView.Adapter<DownloadChapterAdapter.ViewHolder> {
    Context context;
    private List<ArrayDownloadChapter> dataList;

    public DownloadChapterAdapter(List<ArrayDownloadChapter> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_chapter, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ArrayDownloadChapter item = dataList.get(position);
        // Only the label is stored, and the prefix is added here.
        holder.chapter.setText("Chapter " + item.getChapter());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getPath() is appended with no separator, so it must start with "/"; for example
                // base "/sdcard", path "/komikindo/X" and chapter "3" give
                // "/sdcard/komikindo/X/3".
                String dir = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) : Environment.getExternalStorageDirectory()).getPath();
                Intent intent = new Intent(context, ViewKomikActivity.class);
                intent.putExtra("folder", dir + item.getPath() + "/" + item.getChapter());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (dataList != null) ? dataList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView chapter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            chapter = (TextView) itemView.findViewById(R.id.txt_chapter);
        }
    }
}
