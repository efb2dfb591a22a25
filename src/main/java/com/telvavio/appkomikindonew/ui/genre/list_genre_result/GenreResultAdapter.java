/*
 * Fills item_list_umum rows from a list of ArrayGenreResult, one row per entry. For each row it
 * picks a flag icon from the entry's type and loads the cover URL through Glide with a center crop
 * and rounded corners. It then copies the title, type, score, genre, views, colorized, status,
 * chapter and time into text views. Tapping the card opens SinglePost with the entry's url, image
 * and title as extras. The list and context are kept as passed and read on every bind.
 */
package com.telvavio.appkomikindonew.ui.genre.list_genre_result;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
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

public class GenreResultAdapter extends RecyclerView.Adapter<GenreResultAdapter.ViewHolder> {
    Context context;
    private List<ArrayGenreResult> dataList;

    /**
     * The context serves both the Glide requests and the SinglePost launch. The list is not
     * copied.
     */
    public GenreResultAdapter(List<ArrayGenreResult> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_umum, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Fetched once here. Later lines mix this reference with fresh dataList.get(position)
        // calls, which return the same entry.
        final ArrayGenreResult playerItem = dataList.get(position);

        // The type must not be null, since equals is called on it directly.
        String type = playerItem.getType();

        ImageView img_icon = holder.img_icon;
        // Only the exact, case-sensitive strings Manhua, Manga and Manhwa load a flag; any other
        // value loads nothing into img_icon.
        if (type.equals("Manhua")) {
            Glide.with(this.context)
                    .load(R.drawable.ic_emojione_flag_for_manhua)
                    .into(img_icon);
        }

        if (type.equals("Manga")) {
            Glide.with(this.context)
                    .load(R.drawable.ic_emojione_flag_for_japan)
                    .into(img_icon);
        }

        if (type.equals("Manhwa")) {
            Glide.with(this.context)
                    .load(R.drawable.ic_emojione_flag_for_south_korea)
                    .into(img_icon);
        }
        holder.title.setText(dataList.get(position).getTitle());
        holder.type.setText(dataList.get(position).getType());

        // CenterCrop runs before RoundedCorners(10), so the corners are rounded on the already
        // cropped bitmap. RESOURCE caching keeps that transformed result on disk instead of the
        // original download.
        Glide.with(context)
                .load(playerItem.getImage())
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(10))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its normal failure handling;
                        // the progress bar stays visible because only success hides it.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The spinner is hidden and the cover shown only once a drawable is ready;
                        // returning false still lets Glide set it into the target.
                        holder.progressBar.setVisibility(View.GONE);
                        holder.imageView.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(holder.imageView);


        holder.score.setText(dataList.get(position).getScore());
        // Copied into a final local so the listener opens the url of the entry bound now.
        final String url = dataList.get(position).getUrl();
        holder.result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, SinglePost.class);
                intent.putExtra("urlpostsingle", url);
                intent.putExtra("urlimage", playerItem.getImage());
                intent.putExtra("title", playerItem.getTitle());
                // NEW_TASK lets startActivity succeed even when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        // The regex strips every [ and ] character, so the text [Action, Comedy] is shown as
        // Action, Comedy. A null genre throws here.
        holder.genre.setText(dataList.get(position).getGenre().replaceAll("\\[|\\]", ""));
        // lnrgenre is set visible on every bind, so the genre line always shows in this list.
        holder.lnrgenre.setVisibility(View.VISIBLE);
        holder.txttotalview.setText(playerItem.getViews());
        holder.txttypecolor.setText(playerItem.getColorized());
        holder.txt_status.setText(playerItem.getStatus());
        holder.chapter.setText(playerItem.getChapter());
        holder.Txttime.setText(playerItem.getTime());
    }

    @Override
    public int getItemCount() {
        return (dataList != null) ? dataList.size() : 0;
    }

    /**
     * Holds a row's views, found once when the row is inflated; result is the card that takes the
     * click.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;
        private ImageView img_icon;
        private TextView title;
        private ImageView imageView;
        private TextView type;
        private TextView score;
        private TextView genre;
        private LinearLayout lnrgenre;
        private CardView result;
        private TextView txttotalview;
        private TextView txttypecolor;
        private TextView txt_status;
        private TextView chapter;
        private TextView Txttime;

        public ViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            img_icon = (ImageView) itemView.findViewById(R.id.img_icon);
            result = (CardView) itemView.findViewById(R.id.cardparent);
            title = (TextView) itemView.findViewById(R.id.name);
            imageView = (ImageView) itemView.findViewById(R.id.imagepage);
            type = (TextView) itemView.findViewById(R.id.type);
            score = (TextView) itemView.findViewById(R.id.score);
            genre = (TextView) itemView.findViewById(R.id.genre);
            lnrgenre = (LinearLayout) itemView.findViewById(R.id.lnrgenre);
            txttotalview = (TextView) itemView.findViewById(R.id.totalview);
            txttypecolor = (TextView) itemView.findViewById(R.id.typecolor);
            txt_status = (TextView) itemView.findViewById(R.id.status);
            chapter = (TextView) itemView.findViewById(R.id.chapter);
            Txttime = (TextView) itemView.findViewById(R.id.time);
        }
    }
}
