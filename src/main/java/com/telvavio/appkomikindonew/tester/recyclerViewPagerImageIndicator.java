/*
 * Thumbnail strip for a set of pictures. Each row loads its picture path, centre-cropped by Glide,
 * and covers it with a translucent black overlay unless the picture is marked selected. Tapping a
 * thumbnail marks it selected, rebinds every row and reports the position to the listener.
 */
package com.telvavio.appkomikindonew.tester;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvavio.appkomikindonew.R;

import java.util.ArrayList;

public class recyclerViewPagerImageIndicator extends RecyclerView.Adapter<recyclerViewPagerImageIndicator.ViewHolder> {

    ArrayList<pictureFacer> pictureList;
    Context pictureContx;
    private final imageIndicatorListener imageListerner;

    public recyclerViewPagerImageIndicator(ArrayList<pictureFacer> pictureList, Context pictureContx, imageIndicatorListener imageListerner) {
        this.pictureList = pictureList;
        this.pictureContx = pictureContx;
        this.imageListerner = imageListerner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.indicator_holder, parent, false);
        return new ViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final pictureFacer pic = pictureList.get(position);
        // "#00000000" is fully transparent and "#8c000000" is black at alpha 0x8c (140 of 255), so
        // unselected thumbnails are dimmed.
        holder.positionController.setBackgroundColor(pic.getSelected() ? Color.parseColor("#00000000") : Color.parseColor("#8c000000"));
        Glide.with(pictureContx)
                .load(pic.getPicturePath())
                .apply(new RequestOptions().centerCrop())
                .into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this item's flag is changed here.
                pic.setSelected(true);
                // Rebinding every row makes each overlay match its item's current flag.
                notifyDataSetChanged();
                // The position is the one captured when this row was bound.
                imageListerner.onImageIndicatorClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is no null guard here, so the list must be non-null.
        return pictureList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        View positionController;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageIndicator);
            positionController = itemView.findViewById(R.id.activeImage);
        }
    }
}
