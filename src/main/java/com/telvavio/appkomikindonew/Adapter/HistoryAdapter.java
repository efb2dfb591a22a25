/*
 * Lists reading-history entries in a RecyclerView, each card showing title, type, score, a rounded
 * cover loaded with Glide and the last chapter read. Tapping the card opens ResultChapterId with
 * the entry's chapter URL, image, title and chapter number as extras. A popup menu on each row
 * offers delete, which removes history rows with that title through DatabaseHandler, then drops
 * the entry from dataList and refreshes the list. deleteall empties only the in-memory list and
 * does not touch the database.
 */
package com.telvavio.appkomikindonew.Adapter;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.telvavio.appkomikindonew.Array.ArrayHistory;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.database.DatabaseHandler;
import com.telvavio.appkomikindonew.singlepost.chapter_result.ResultChapterId;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    /**
     * The adapter's rows; the delete action and deleteall both modify this list in place.
     */
    private List<ArrayHistory> dataList;
    Context context;

    public HistoryAdapter(List<ArrayHistory> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ArrayHistory arrayListManga = dataList.get(position);
        holder.title.setText(arrayListManga.getTitle());
        holder.type.setText(arrayListManga.getType());
        // RoundedCorners(14) rounds the cover by 14 pixels, and DiskCacheStrategy.RESOURCE caches
        // the transformed image so re-bound rows can reuse the rounded bitmap.
        Glide.with(context)
                .load(arrayListManga.getImage())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(14))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(holder.imageView);
        holder.score.setText(arrayListManga.getScore());
        // Captured as a final local so the click listener sends this entry's URL.
        final String url = arrayListManga.getUrl();
        holder.result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ResultChapterId.class);
                intent.putExtra("urlchapter", url);
                intent.putExtra("image", arrayListManga.getImage());
                intent.putExtra("title", arrayListManga.getTitle());
                intent.putExtra("chapter", arrayListManga.getChapter());
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an
                // Activity, such as an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        // The label is the fixed prefix followed by the chapter value, e.g. a chapter of 12 gives
        // text ending in Ch 12.
        String chapter = "Terakhir di baca Ch " + dataList.get(position).getChapter();
        holder.chapter.setText(chapter);
        // The item layout has a genre field that history rows do not fill, so it is hidden on
        // every bind.
        holder.genre.setVisibility(View.GONE);
        holder.menuimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuBuilder menuBuilder = new MenuBuilder(context);
                MenuInflater inflater = new MenuInflater(context);
                inflater.inflate(R.menu.menu_more, menuBuilder);
                // MenuPopupHelper anchors the menu_more items to the row's menu icon, and
                // setForceShowIcon displays each item's icon next to its title.
                MenuPopupHelper optionsMenu = new MenuPopupHelper(context, menuBuilder, holder.menuimg);
                optionsMenu.setForceShowIcon(true);
                menuBuilder.setCallback(new MenuBuilder.Callback() {
                    @Override
                    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.delete:
                                DatabaseHandler db = new DatabaseHandler(context);
                                SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
                                // Deletes by title, so every history row sharing that title is
                                // removed, not only this entry; the title is passed as a bound
                                // argument rather than joined into the SQL text.
                                sqLiteDatabase.execSQL("DELETE FROM history where title=?", new Object[]{arrayListManga.getTitle()});
                                db.close();
                                // Removes the in-memory entry at the position captured when this
                                // row was bound, then redraws all rows with notifyDataSetChanged.
                                dataList.remove(position);
                                notifyDataSetChanged();
                                return true;
                        }
                        // Any other menu item is reported as not handled.
                        return false;
                    }

                    @Override
                    public void onMenuModeChange(MenuBuilder menu) {

                    }
                });
                optionsMenu.show();
            }
        });
    }


    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView imageView;
        private TextView type;
        private TextView score;
        private TextView chapter;
        private TextView genre;
        private CardView result;
        private ImageView menuimg;

        public ViewHolder(View itemView) {
            super(itemView);
            result = itemView.findViewById(R.id.cardview_result_list_manga);
            title = itemView.findViewById(R.id.list_manga_title);
            imageView = itemView.findViewById(R.id.list_manga_image);
            type = itemView.findViewById(R.id.type);
            score = itemView.findViewById(R.id.score);
            chapter = itemView.findViewById(R.id.chapter);
            genre = itemView.findViewById(R.id.genre);
            menuimg = itemView.findViewById(R.id.menu);
        }
    }

    /**
     * Clears the list in place and refreshes the view; the returned reference is the adapter's own
     * list, now empty.
     */
    public List<ArrayHistory> deleteall() {
        dataList.clear();
        notifyDataSetChanged();
        return dataList;
    }
}
