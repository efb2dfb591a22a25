/*
 * An ArrayAdapter for search results. Each row is inflated from item_search with the result's
 * title and a cover with rounded corners. Tapping the cover opens SinglePost with the result's
 * link, cover url and title. convertView is never reused, so every getView call builds a new row
 * view.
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
import com.telvavio.appkomikindonew.Array.ArraySearch;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.SinglePost;

import java.util.List;

public class SearchAdapter extends ArrayAdapter<ArraySearch> {

    private List<ArraySearch> playerItemList;
    private Context context;

    public SearchAdapter(List<ArraySearch> playerItemList, Context context) {
        super(context, R.layout.item_search, playerItemList);
        this.playerItemList = playerItemList;
        this.context = context;
    }
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With a null root, attachToRoot has no effect and the inflated layout itself is returned,
        // without layout params from the parent.
        View view = layoutInflater.inflate(R.layout.item_search, null, true);

        ImageView imageView = (ImageView) view.findViewById(R.id.image);

        // The row data comes from the adapter's own list reference at the same position the
        // ArrayAdapter reports.
        final ArraySearch playerItem = playerItemList.get(position);

        TextView textViewName = (TextView) view.findViewById(R.id.title);
        textViewName.setText(playerItem.getTitle());

        final String linksingle = playerItem.getLinksingle();

        // Applies a 14 px rounded-corner bitmap transform and caches the transformed resource on
        // disk.
        Glide.with(context)
                .load(playerItem.getImageurl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(imageView);

        // Only the cover image is clickable; the title text has no listener. The transition after
        // the start casts context to Activity.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                        Intent i = new Intent(context, SinglePost.class);
                        i.putExtra("urlpostsingle", linksingle);
                        i.putExtra("urlimage", playerItem.getImageurl());
                        i.putExtra("title", playerItem.getTitle());
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                        ((Activity)context).overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
                    }
                });


        return view;
    }
}
