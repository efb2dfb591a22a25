/*
 * Fills a grid with one cell per ArrayGridLatest item. Each cover image is loaded through Glide
 * with rounded corners, a small flag icon is picked from the item's type string, and the item's
 * time, chapter and title go into text views. Tapping the cover starts SinglePost with the item's
 * link, image URL and title as extras, then plays a slide animation. The list passed to the
 * constructor is the same one ArrayAdapter uses for its count.
 */
package com.telvavio.appkomikindonew.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.telvavio.appkomikindonew.Array.ArrayGridLatest;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.SinglePost;

import java.util.List;

public class Grid_LatestAdapter extends ArrayAdapter<ArrayGridLatest> {
    private List<ArrayGridLatest> playerItemList;
    private Context context;

    /**
     * The context must be an Activity, because the click handler casts it to one to set the
     * transition.
     */
    public Grid_LatestAdapter(List<ArrayGridLatest> playerItemList, Context context) {
        super(context, R.layout.item_grid_latest, playerItemList);
        this.playerItemList = playerItemList;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View listViewItem = inflater.inflate(R.layout.item_grid_latest, null, true);
        ImageView imageView = (ImageView) listViewItem.findViewById(R.id.image);
        ImageView imgicon = (ImageView) listViewItem.findViewById(R.id.img_icon);
        // Position indexes the same list that ArrayAdapter counts, so it stays in range while that
        // list is unchanged.
        final ArrayGridLatest playerItem = playerItemList.get(position);
        String type = playerItem.getType();
        // Only the exact strings Manhua, Manga and Manhwa set an icon; any other type leaves
        // img_icon as the layout defines it.
        if (type.equals("Manhua")){
            Glide.with(context)
                    .load(R.drawable.ic_china)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imgicon);
        }
        if (type.equals("Manga")){
            Glide.with(context)
                    .load(R.drawable.ic_world)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imgicon);
        }
        if (type.equals("Manhwa")){
            Glide.with(context)
                    .load(R.drawable.ic_korea)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

                    .into(imgicon);
        }
        TextView titles = (TextView) listViewItem.findViewById(R.id.title);
        TextView times = (TextView) listViewItem.findViewById(R.id.time);
        TextView chapters = (TextView) listViewItem.findViewById(R.id.chapter);
        times.setText(playerItem.getTime());
        chapters.setText(playerItem.getChapter());
        titles.setText(playerItem.getTitle());
        final String linksingle = playerItem.getLinksingle();
        // RoundedCorners takes its radius in pixels, so 14 is not scaled for screen density;
        // RESOURCE caches the transformed image on disk.
        Glide.with(context)
                .load(playerItem.getImageurl())
                .apply(RequestOptions
                        .bitmapTransform(new RoundedCorners(14))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(imageView);
        // Only the cover image is clickable; the title and text views do not open the post.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SinglePost.class);
                intent.putExtra("urlpostsingle", linksingle);
                intent.putExtra("urlimage", playerItem.getImageurl());
                intent.putExtra("title", playerItem.getTitle());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
            }
        });

        return listViewItem;
    }
}
