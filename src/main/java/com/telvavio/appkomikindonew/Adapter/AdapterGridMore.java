/*
 * Supplies rows for an adapter-backed list or grid, showing each ArrayKomik's title and its image
 * with rounded corners loaded through Glide.
 */
package com.telvavio.appkomikindonew.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.telvavio.appkomikindonew.Array.ArrayKomik;
import com.telvavio.appkomikindonew.R;

import java.util.List;

public class AdapterGridMore extends ArrayAdapter<ArrayKomik> {
    private List<ArrayKomik> playerItemList;
    private Context context;

    public AdapterGridMore(List<ArrayKomik> list, Context context) {
        super(context, R.layout.item_filter, list);
        // Keeps its own reference to the same list given to the superclass, and getView reads
        // items from it by position.
        this.playerItemList = list;
        this.context = context;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Inflates a fresh item_grid_more view with no parent on every call and ignores
        // convertView, so no row view is reused. The image gets 14-pixel rounded corners, and the
        // transformed result is cached on disk.
        LayoutInflater inflater = LayoutInflater.from(context);
        ArrayKomik grid = playerItemList.get(position);
        View listViewItem = inflater.inflate(R.layout.item_grid_more, null, true);

        TextView txt_title = (TextView) listViewItem.findViewById(R.id.txt_title);
        ImageView imageView = (ImageView)listViewItem.findViewById(R.id.image);
        txt_title.setText(grid.getTitle());

        Glide.with(context)
        .load(grid.getImage())
        .apply(RequestOptions.bitmapTransform(new RoundedCorners(14))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
        .into(imageView);
        return listViewItem;
    }
}
