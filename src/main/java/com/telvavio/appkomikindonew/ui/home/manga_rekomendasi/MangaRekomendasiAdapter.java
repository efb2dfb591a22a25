/*
 * Binds recommended-manga entries to RecyclerView cards showing type flag, title, chapter, time,
 * score, status and a Glide-loaded cover. Tapping the chapter text first records the reading in
 * SQLite. It updates or inserts a row in history keyed by title and adds the chapter URL to
 * latesturlhistory if absent. It then opens one of three reader activities chosen from two
 * SharedPreferences flags. Tapping the card opens SinglePost instead.
 */
package com.telvavio.appkomikindonew.ui.home.manga_rekomendasi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.telvavio.appkomikindonew.Activity.ModeSliderActivity;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.SinglePost;
import com.telvavio.appkomikindonew.database.DatabaseHandler;
import com.telvavio.appkomikindonew.singlepost.chapter_result.ResultChapterId;
import com.telvavio.appkomikindonew.Activity.ViewKomikActivity;

import java.util.List;

public class MangaRekomendasiAdapter extends RecyclerView.Adapter<MangaRekomendasiAdapter.ViewHolder> {

    /**
     * Serves Glide, DatabaseHandler, SharedPreferences, startActivity and a cast to Activity in
     * the card click handler, so it must be an Activity.
     */
    Context context;
    List<ArrayMangaRekomendasi> dataAdapters;

    public MangaRekomendasiAdapter(List<ArrayMangaRekomendasi> getDataAdapter, Context context){
        super();
        this.dataAdapters = getDataAdapter;
        this.context = context;
    }

    @Override
    public MangaRekomendasiAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mangarekom_home, parent, false);
        return new MangaRekomendasiAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MangaRekomendasiAdapter.ViewHolder Viewholder, int i) {

        ArrayMangaRekomendasi playerItem = dataAdapters.get(i);

        // A null type would throw NullPointerException at the first equals call below, so every
        // entry needs a non-null type.
        final String getType = playerItem.getType();
        Viewholder.txttype.setText(getType);
        ImageView img_icon = Viewholder.img_icon;
        // The matches are exact and case-sensitive, and at most one of the three can match. Any
        // other value, for example "manga", loads nothing, so img_icon keeps whatever it last
        // showed.
        if (getType.equals("Manhua")){
            Glide.with(context)
                    .load(R.drawable.ic_emojione_flag_for_manhua)
                    .into(img_icon);
        }
        if (getType.equals("Manga")){
            Glide.with(context)
                    .load(R.drawable.ic_emojione_flag_for_japan)
                    .into(img_icon);
        }
        if (getType.equals("Manhwa")){
            Glide.with(context)
                    .load(R.drawable.ic_emojione_flag_for_south_korea)
                    .into(img_icon);
        }

        Viewholder.ImageTitleTextView.setText(playerItem.getTitle());

        final String chapter_txt = playerItem.getChapter();
        Viewholder.Txtchapter.setText(chapter_txt);
        Viewholder.Txttime.setText(playerItem.getTime());
        // Center crop then 10-pixel rounded corners; the transformed result is what RESOURCE
        // caches on disk.
        Glide.with(context)
                .load(playerItem.getImageurl())
                .apply(new RequestOptions()
                        .transform(new CenterCrop(),new RoundedCorners(10))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // On success the spinner is hidden and the cover revealed; on failure
                        // neither changes, so the spinner stays up.
                        Viewholder.progressBar.setVisibility(View.GONE);
                        Viewholder.VollyImageView.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(Viewholder.VollyImageView);
        // Copied into final locals so the anonymous listeners can capture them.
        final String linksingle = playerItem.getLinksingle();
        final String url = playerItem.getUrl_chapter();
        final String title_txt = playerItem.getTitle();
        final String getImg = playerItem.getImageurl();

        Viewholder.Txtchapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DatabaseHandler databaseHandler = new DatabaseHandler(context);

                // The title is bound as a parameter rather than joined into the SQL text, so
                // quotes in a title cannot break the query.
                String search_title = "SELECT * FROM history WHERE title = ?";
                SQLiteDatabase db = databaseHandler.getWritableDatabase();
                Cursor cursor = db.rawQuery(search_title, new String[]{String.valueOf(title_txt)});
                // History holds one row per title. For example, the first tap on a title inserts
                // type, URL, image and chapter; a later tap on a newer chapter only overwrites
                // chapter and url, keeping type and image.
                if (cursor.moveToFirst()){
                    String searchtitle = cursor.getString(cursor.getColumnIndex("title"));
                    if (searchtitle != null){
                        db.execSQL("UPDATE  history SET chapter = ?, url = ? WHERE title = ?", new Object[]{chapter_txt, url, title_txt});
                    }
                }else {
                    db.execSQL("insert into history(title,type,url,image,chapter) values(?,?,?,?,?)", new Object[]{title_txt, getType, url, getImg, chapter_txt});
                }

                SQLiteDatabase db2 = databaseHandler.getWritableDatabase();
                // latesturlhistory gains a URL only when no row already has it, so repeated taps
                // on one chapter add it once.
                String qryCheck_urlhistory = "SELECT * FROM latesturlhistory WHERE url = ?";
                Cursor cursor2 = db2.rawQuery(qryCheck_urlhistory, new String[]{String.valueOf(url)});
                if (cursor2.moveToFirst()){
                    // The value read here is discarded; this branch only exists so the insert
                    // below is skipped.
                    cursor2.getString(cursor2.getColumnIndex("url"));
                }else {
                    db2.execSQL("insert into latesturlhistory(url) values(?)", new Object[]{url});
                }

                // Both cursors are closed before the handler closes the database they read from.
                cursor2.close();
                cursor.close();

                databaseHandler.close();

                Intent chapterintent;

                // Both preferences default to false, so with neither set the reader is
                // ModeSliderActivity. If "modepreview" is true, ViewKomikActivity wins regardless
                // of the other flag; otherwise "modebacascroll" true picks ResultChapterId.
                SharedPreferences sharedPreferences = context.getSharedPreferences("modepreview", context.MODE_PRIVATE);
                Boolean boolean_prefrence = sharedPreferences.getBoolean("status", false);
                if (boolean_prefrence == true) {
                    chapterintent = new Intent(context, ViewKomikActivity.class);
                } else {
                    Boolean boolean_modebaca = context.getSharedPreferences("modebacascroll", context.MODE_PRIVATE).getBoolean("status", false);
                    if (boolean_modebaca == false) {
                        chapterintent = new Intent(context, ModeSliderActivity.class);
                    } else {
                        chapterintent = new Intent(context, ResultChapterId.class);
                    }
                }
                // The chosen reader gets the same four extras whichever activity it is.
                chapterintent.putExtra("urlchapter", url);
                chapterintent.putExtra("title", title_txt);
                chapterintent.putExtra("image", getImg);
                chapterintent.putExtra("chapter", playerItem.getChapter());
                // NEW_TASK allows startActivity to work from a context that is not an Activity.
                chapterintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chapterintent);
            }
        });

        // A tap on the card itself opens the detail screen; the cast after startActivity needs
        // context to be an Activity.
        Viewholder.cardparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent getintent = new Intent(MangaRekomendasiAdapter.this.context, SinglePost.class);
                getintent.putExtra("urlpostsingle",linksingle);
                getintent.putExtra("urlimage",playerItem.getImageurl());
                getintent.putExtra("title",playerItem.getTitle());
                getintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(getintent);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
            }
        });

        // Score and status are shown as received, with no formatting.
        Viewholder.txtscore.setText(playerItem.getScore());
        Viewholder.txt_status.setText(playerItem.getStatus());
    }

    @Override
    public int getItemCount() {return dataAdapters.size();}

    /**
     * Looks up every row view once per inflated layout so binds only read these fields.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        public final ImageView VollyImageView, img_icon,img_status;
        public  TextView ImageTitleTextView,Txtchapter,Txttime,txttype,txtscore,txt_status;
        private ProgressBar progressBar;
        private CardView cardparent;

        public ViewHolder(View itemView) {
            super(itemView);

            txttype = itemView.findViewById(R.id.type);
            img_icon = itemView.findViewById(R.id.img_icon);
            ImageTitleTextView = itemView.findViewById(R.id.name);
            Txtchapter = itemView.findViewById(R.id.chapter);
            VollyImageView = itemView.findViewById(R.id.imagepage);
            Txttime = itemView.findViewById(R.id.time);
            progressBar = itemView.findViewById(R.id.progressBar);
            cardparent = itemView.findViewById(R.id.cardparent);
            txtscore = itemView.findViewById(R.id.score);
            txt_status = itemView.findViewById(R.id.status);
            img_status = itemView.findViewById(R.id.img_status);
        }
    }
}
