/*
 * Shows a list of ArrayKomik entries as RecyclerView cards inflated from list_manga_list, each
 * with title, type, rounded cover image, chapter and time. onCreateViewHolder inflates a card and
 * ViewHolder looks up its child views once; onBindViewHolder then fills them for each position and
 * sets the genre, time and score rows' visibility. Tapping a card starts SinglePost with the
 * entry's url, image and title as extras. The adapter keeps the caller's list and context
 * references as given.
 */
package com.telvavio.appkomikindonew.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.telvavio.appkomikindonew.Array.ArrayKomik;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.SinglePost;

import java.util.List;

public class AdapterKomik extends RecyclerView.Adapter<AdapterKomik.ViewHolder> {

    Context context;
    /**
     * getItemCount treats a null list as empty, so onBindViewHolder is only called when the list
     * exists.
     */
    private List<ArrayKomik> dataList;

    public AdapterKomik(List<ArrayKomik> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_manga_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Kept final so the click listener created in this bind reads the entry for this position.
        final ArrayKomik arrayListManga = dataList.get(position);
        holder.title.setText(arrayListManga.getTitle());
        holder.type.setText(arrayListManga.getType());

        // Glide caches only the decoded, transformed resource on disk and rounds corners with a
        // radius of 14 pixels.
        Glide.with(context)
                .load(arrayListManga.getImage())
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                .into(holder.imageView);

        holder.score.setText(arrayListManga.getScore());

        final String url = arrayListManga.getUrl();
        holder.result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The extras "urlpostsingle", "urlimage" and "title" carry this entry's data to
                // SinglePost.
                Intent i = new Intent(context, SinglePost.class);
                i.putExtra("urlpostsingle", url);
                i.putExtra("urlimage", arrayListManga.getImage());
                i.putExtra("title", arrayListManga.getTitle());
                // The line after startActivity casts context to Activity, so the adapter must be
                // built with an Activity context.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
            }
        });

        // The visibilities below are set on every bind, so a recycled card never keeps a state
        // left from an earlier row.
        holder.chapter.setText(dataList.get(position).getChapter());

        //// hide genre
        holder.genre.setVisibility(View.GONE);


        //// show time
        holder.lnrtime.setVisibility(View.VISIBLE);
        holder.time.setText(dataList.get(position).getTime());

        //// hide score
        holder.lnr_score.setVisibility(View.GONE);


    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the RecyclerView shows no rows.
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Caches the card's child views once per inflated layout, so each bind avoids repeated
     * findViewById lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title, type, score, chapter, genre, time;
        private ImageView imageView;
        private CardView result;
        private LinearLayout lnrtime, lnr_score;

        public ViewHolder(View itemView) {
            super(itemView);

            // The whole CardView is the tap target that opens SinglePost.
            result = (CardView) itemView.findViewById(R.id.cardview_result_list_manga);
            title = (TextView) itemView.findViewById(R.id.list_manga_title);
            imageView = (ImageView) itemView.findViewById(R.id.list_manga_image);
            type = (TextView) itemView.findViewById(R.id.type);
            score = (TextView) itemView.findViewById(R.id.score);
            chapter = (TextView) itemView.findViewById(R.id.chapter);
            genre = (TextView) itemView.findViewById(R.id.genre);
            lnrtime = (LinearLayout) itemView.findViewById(R.id.lnrtime);
            time = (TextView) itemView.findViewById(R.id.time);
            lnr_score = (LinearLayout) itemView.findViewById(R.id.lnr_score);

        }
    }
}
