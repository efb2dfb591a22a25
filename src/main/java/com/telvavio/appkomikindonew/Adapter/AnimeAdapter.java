/*
 * Binds a list of ArrayAnime items to item_anime rows, each showing a title, a chapter and a cover
 * that Glide loads from the item's image URL. The list is held by reference, so a caller that
 * changes it must notify the adapter. Rows have no click handling.
 */
package com.telvavio.appkomikindonew.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telvavio.appkomikindonew.Array.ArrayAnime;
import com.telvavio.appkomikindonew.R;

import java.util.List;

public class AnimeAdapter extends RecyclerView.Adapter<AnimeAdapter.ViewHolder> {
    private List<ArrayAnime> dataList;
    private Context context;

    public AnimeAdapter(List<ArrayAnime> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_anime, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ArrayAnime item = dataList.get(position);
        holder.title.setText(item.getTitle());
        holder.chapter.setText(item.getChapter());
        // Glide is tied to the constructor's context rather than the row's view, and it replaces
        // any earlier load when a recycled ImageView is reused.
        Glide.with(context).load(item.getImageurl()).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a crash.
        return dataList != null ? dataList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title, chapter;
        private ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            chapter = itemView.findViewById(R.id.chapter);
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
