/*
 * Binds a list of popular-comic entries to RecyclerView rows, each showing a title and a cover
 * image loaded through Glide. Each bind reads one entry by position, starts the image load, and
 * attaches a click listener. The listener opens SinglePost with that entry's link, image URL and
 * title as extras. The context passed in is shared by Glide, by startActivity and by an Activity
 * cast, so it must be an Activity.
 */
package com.telvavio.appkomikindonew.ui.home.komik_terpopuler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.SinglePost;

import java.util.List;

public class KomikTerpopulerAdapter extends RecyclerView.Adapter<KomikTerpopulerAdapter.ViewHolder> {

    /**
     * Used for Glide, for startActivity and, in the click handler, cast to Activity, so a
     * non-Activity context fails at that cast.
     */
    Context context;

    /**
     * The caller's list itself is stored, so changes the caller makes to it show up in later binds
     * and in getItemCount.
     */
    List<ArrayKomikTerpopuler> dataAdapters;

    public KomikTerpopulerAdapter(List<ArrayKomikTerpopuler> getDataAdapter, Context context){

        super();
        this.dataAdapters = getDataAdapter;
        this.context = context;
    }

    @Override
    public KomikTerpopulerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // parent still lets the layout's own layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_komik_terpopuler, parent, false);

        return new KomikTerpopulerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(KomikTerpopulerAdapter.ViewHolder Viewholder, int i) {

        ArrayKomikTerpopuler playerItem = dataAdapters.get(i);

        Viewholder.Txttile.setText(playerItem.getTitle());
        // The image is center-cropped first and then given 12-pixel rounded corners, so the
        // rounding follows the cropped frame; RESOURCE caches the transformed result on disk.
        Glide.with(context)
                .load(playerItem.getImageurl())
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .transform(new CenterCrop(), new RoundedCorners(12)))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        // Returning false lets Glide go on with its default failure handling on
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The image view is made visible only once a drawable arrives; returning
                        // false still lets Glide set that drawable into the view.
                        Viewholder.VollyImageView.setVisibility(View.VISIBLE);
                        return false;
                    }
                }).into(Viewholder.VollyImageView);
        // Captured as a final local so the anonymous click listener below can read it.
        final String linksingle = playerItem.getLinksingle();

        Viewholder.lnrparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent getintent = new Intent(KomikTerpopulerAdapter.this.context, SinglePost.class);
                // The three extras go under fixed string keys, so any reader of this Intent must
                // use the same keys.
                getintent.putExtra("urlpostsingle",linksingle);
                getintent.putExtra("urlimage",playerItem.getImageurl());
                getintent.putExtra("title",playerItem.getTitle());
                // NEW_TASK allows startActivity to work from a context that is not an Activity.
                getintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The line after this casts context to Activity to set the slide animation, so a
                // non-Activity context would throw there after the screen has already been
                // started.
                context.startActivity(getintent);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
            }
        });
    }

    @Override
    public int getItemCount() {

        // An empty list shows no rows.
        return dataAdapters.size();
    }

    /**
     * Finds the row's views by id once per inflated layout, so each later bind only reads these
     * fields.
     */
    final class ViewHolder extends RecyclerView.ViewHolder{

        public final ImageView VollyImageView;
        public TextView Txttile;
        private LinearLayout lnrparent;

        public ViewHolder(View itemView) {

            super(itemView);

            Txttile = (TextView) itemView.findViewById(R.id.title);
            VollyImageView = (ImageView) itemView.findViewById(R.id.imagepage);
            lnrparent = itemView.findViewById(R.id.lnrparent);
        }
    }
}
