/*
 * Binds a list of ArrayKomikLatest entries into item_list_umum cards. Each card shows the title,
 * chapter, time, score, views, colour label and status, plus a flag icon for the type and a
 * rounded cover loaded by Glide. Tapping the chapter text records the read in the history and
 * latesturlhistory tables, then opens one of three reader activities picked from two
 * SharedPreferences flags. Tapping the card opens SinglePost for the series. The constructor's
 * Context drives Glide, the database, the preferences and activity starts, and the card tap casts
 * it to Activity, so an Activity context is needed there.
 */
package com.telvavio.appkomikindonew.Adapter;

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
import com.telvavio.appkomikindonew.Array.ArrayKomikLatest;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.SinglePost;
import com.telvavio.appkomikindonew.database.DatabaseHandler;
import com.telvavio.appkomikindonew.singlepost.chapter_result.ResultChapterId;
import com.telvavio.appkomikindonew.Activity.ViewKomikActivity;

import java.util.List;

/**
 * The list is kept by reference, so the caller's later changes to it show up here after a notify
 * call.
 */
public class ListUmumAdapter extends RecyclerView.Adapter<ListUmumAdapter.ViewHolder> {
    Context context;
    List<ArrayKomikLatest> dataAdapters;

	public ListUmumAdapter(List<ArrayKomikLatest> getDataAdapter, Context context){
		dataAdapters = getDataAdapter;
        this.context = context;
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_umum, parent, false);
		
		return new ViewHolder(view);

	}

	@Override
	public void onBindViewHolder(ViewHolder Viewholder, int position) {

		// The position indexes dataAdapters directly, which matches getItemCount returning
		// dataAdapters.size().
		final ArrayKomikLatest playerItem =  dataAdapters.get(position);
		final String type = playerItem.getType();

		Viewholder.txttype.setText(type);
		ImageView img_icon = Viewholder.img_icon;

		// getType() must not return null here, because equals is called on it.
		if (type.equals("Manhua")){
			Glide.with(context).load(R.drawable.ic_emojione_flag_for_manhua).into(img_icon);
		}else if (type.equals("Manga")){
			Glide.with(context).load(R.drawable.ic_emojione_flag_for_japan).into(img_icon);
		}else if (type.equals("Manhwa")){
			Glide.with(context).load(R.drawable.ic_emojione_flag_for_south_korea).into(img_icon);
		}else {
			// Types other than Manhua, Manga and Manhwa clear the icon, so a recycled holder does
			// not keep the previous row's flag.
			Glide.with(context).clear(img_icon);
		}

		Viewholder.ImageTitleTextView.setText(playerItem.getTitle());
        Viewholder.Txtchapter.setText(playerItem.getChapter());
		Viewholder.Txttime.setText(playerItem.getTime());
		// The cover is centre-cropped and then given 10 px rounded corners, and the RESOURCE
		// strategy caches that transformed image. Both listener callbacks hide the progress bar
		// and show the image. They return false so that Glide still puts the result or the error
		// drawable on the target.
		Glide.with(context)
				.load(playerItem.getImageurl())
				.apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10)).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
				.listener(new RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						Viewholder.progressBar.setVisibility(View.GONE);
						Viewholder.VollyImageView.setVisibility(View.VISIBLE);
						return false;
					}


					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						Viewholder.progressBar.setVisibility(View.GONE);
						Viewholder.VollyImageView.setVisibility(View.VISIBLE);
						return false;
					}

				})
				.into(Viewholder.VollyImageView);
		// These values are copied into final locals so that the click listeners below can capture
		// them.
		final String linksingle = playerItem.getLinksingle();
		final String url = playerItem.getUrl_chapter();
		final String title_txt = playerItem.getTitle();
		final String getImg = playerItem.getImageurl();
		final String chapter_txt = playerItem.getChapter();
		final String getType = playerItem.getType();

		Viewholder.Txtchapter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent i;

				// A new DatabaseHandler is opened for each chapter tap and closed before the
				// reader starts, so the history is written before navigation.
				DatabaseHandler db = new DatabaseHandler(context);

				SQLiteDatabase datahistory = db.getWritableDatabase();
				// The history lookup is by title. If a row matches, its chapter and url are
				// overwritten; otherwise a new row is inserted with title, type, url, image and
				// chapter. Repeated taps on the same title therefore update its row instead of
				// adding rows.
				Cursor cursor = datahistory.rawQuery("SELECT * FROM history WHERE title = ?", new String[]{String.valueOf(title_txt)});
				if (cursor.moveToFirst()) {
					String cekdata = cursor.getString(cursor.getColumnIndex("title"));
					if(cekdata != null)  {
						datahistory.execSQL("UPDATE  history SET chapter = ?, url = ? WHERE title = ?", new Object[]{chapter_txt, url, title_txt});
					}
				}else{
					datahistory.execSQL("insert into history(title,type,url,image,chapter) values(?,?,?,?,?)", new Object[]{title_txt, getType, url, getImg, chapter_txt});
				}

				SQLiteDatabase datahistechap = db.getWritableDatabase();
				// Each chapter url is inserted into latesturlhistory only when no row with that
				// url exists yet; a match writes nothing.
				Cursor cursor1 = datahistechap.rawQuery("SELECT * FROM latesturlhistory WHERE url = ?", new String[]{String.valueOf(url)});
				if (cursor1.moveToFirst()) {
					String cekdata = cursor1.getString(cursor1.getColumnIndex("url"));
				}else{
					datahistechap.execSQL("insert into latesturlhistory(url) values(?)", new Object[]{url});
				}
				// Both cursors are closed before the handler so that no open cursor outlives the
				// database.
				cursor1.close();
				cursor.close();
				db.close();

				SharedPreferences status = context.getSharedPreferences("modepreview", Context.MODE_PRIVATE);
				SharedPreferences modebaca = context.getSharedPreferences("modebacascroll", Context.MODE_PRIVATE);

				// If modepreview's status is true, ViewKomikActivity opens whatever the other flag
				// says. Otherwise modebacascroll's status picks ResultChapterId when true and
				// ModeSliderActivity when false. Both flags default to false, so with no saved
				// preferences the reader is ModeSliderActivity.
				if (status.getBoolean("status", false) == false){
					if (modebaca.getBoolean("status", false) == false) {
						i = new Intent(context, ModeSliderActivity.class);
					} else {
						i = new Intent(context, ResultChapterId.class);
					}

				}else{
					i= new Intent(context, ViewKomikActivity.class);
				}

				// The reader receives the chapter url, title, cover url and chapter label under
				// these extra keys.
				i.putExtra("urlchapter", url);
				i.putExtra("title", title_txt);
				i.putExtra("image",getImg );
				i.putExtra("chapter",playerItem.getChapter() );
				// FLAG_ACTIVITY_NEW_TASK lets the start work even when the context is not an
				// Activity.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}
		});

		// The card tap opens SinglePost with the series link, cover and title. The slide
		// transition after it casts context to Activity and would throw ClassCastException for any
		// other context.
		Viewholder.cardparent.setOnClickListener(new View.OnClickListener() {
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

		Viewholder.txtscore.setText(playerItem.getScore());

		Viewholder.txttotalview.setText(playerItem.getViews());

		Viewholder.txttypecolor.setText(playerItem.getColorized());
		Viewholder.txt_status.setText(playerItem.getStatus());

	}
	
	
	@Override
	public int getItemCount() {

		// One row is bound per entry of dataAdapters.
		return dataAdapters.size();
	}
	
	/**
	 * Looks up every view of item_list_umum once, so that binding does no further findViewById
	 * calls.
	 */
	final class ViewHolder extends RecyclerView.ViewHolder {
		public TextView txttype;
		public final ImageView img_icon;
        public TextView Txtchapter;
		public TextView Txttime;
        public TextView ImageTitleTextView;
		public final ImageView VollyImageView;
		private ProgressBar progressBar;
		private CardView cardparent;
		public TextView txtscore;
		public TextView txttotalview;
		public TextView txttypecolor;
		public TextView txt_status;
		public final ImageView img_status;

		public ViewHolder(View itemView) {

			super(itemView);

			txttype  = itemView.findViewById(R.id.type);
			img_icon = itemView.findViewById(R.id.img_icon);
			ImageTitleTextView = (TextView) itemView.findViewById(R.id.name);
			Txtchapter = (TextView) itemView.findViewById(R.id.chapter);
			VollyImageView = (ImageView) itemView.findViewById(R.id.imagepage);
			Txttime = (TextView) itemView.findViewById(R.id.time);
			progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
			cardparent = (CardView) itemView.findViewById(R.id.cardparent);
			txtscore = (TextView) itemView.findViewById(R.id.score);
			txttotalview = (TextView) itemView.findViewById(R.id.totalview);
			txttypecolor= (TextView) itemView.findViewById(R.id.typecolor);
			txt_status  = itemView.findViewById(R.id.status);
			img_status = itemView.findViewById(R.id.img_status);

		}
	}
}
