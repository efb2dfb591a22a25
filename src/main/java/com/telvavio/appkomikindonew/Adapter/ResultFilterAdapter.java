/*
 * Shows a list of manga search results in a RecyclerView, one card per ArrayResultFilter entry,
 * all from the shared list_manga_list row layout. Each bind fills the card's text views from the
 * entry, loads its cover through Glide and attaches a click listener. Tapping a card opens
 * SinglePost and passes that entry's post link, image link and title as extras. The list and
 * context given to the constructor are held for the adapter's lifetime and read on every bind.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.telvavio.appkomikindonew.Array.ArrayResultFilter;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.SinglePost;

import java.util.List;

public class ResultFilterAdapter extends RecyclerView.Adapter<ResultFilterAdapter.ViewHolder> {

	private List<ArrayResultFilter> dataList;
	private Context context;

	public ResultFilterAdapter(List<ArrayResultFilter> dataList, Context context) {
		this.dataList = dataList;
		this.context = context;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_manga_list, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {

		// The listener below keeps this entry and url, so a card that is later rebound gets a new
		// listener for its new entry.
		final ArrayResultFilter arrayListManga = dataList.get(position);
		holder.title.setText(arrayListManga.getTitle());
		holder.type.setText(arrayListManga.getType());
		// Rounds the corners by 14 pixels, and RESOURCE disk caching stores that transformed
		// image.
		Glide.with(context)
				.load(arrayListManga.getImageurl())
				.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
				.apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
				.into(holder.imageView);
		holder.score.setText(arrayListManga.getScore());
		final String url = arrayListManga.getLinksingle();

		holder.result.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent(context, SinglePost.class);
				i.putExtra("urlpostsingle", url);
				i.putExtra("urlimage", arrayListManga.getImageurl());
				i.putExtra("title", arrayListManga.getTitle());
				// The cast below requires the constructor's context to be an Activity, or the
				// transition call throws.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
				((Activity)context).overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
			}
		});

		// No space is added, so chapter "12" shows as "Latest Ch12".
		holder.chapter.setText("Latest Ch"+dataList.get(position).getChapter());
		// Strips every square bracket, so "[Action, Comedy]" becomes "Action, Comedy".
		holder.genre.setText(dataList.get(position).getGenre().replaceAll("\\[|\\]",""));
	}

	@Override
	public int getItemCount() {
		// A null list yields zero rows instead of throwing.
		return dataList != null ? dataList.size() : 0;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		private TextView title;
		private TextView type;
		private TextView score;
		private TextView chapter;
		private TextView genre;
		private ImageView imageView;
		private LinearLayout lnr_score;
		private CardView result;
		private LinearLayout lnrtime;
		private TextView time;

		/**
		 * Looks up the row's child views once per inflated row so binding reuses them.
		 */
		public ViewHolder(View itemView) {
			super(itemView);
			result = itemView.findViewById(R.id.cardview_result_list_manga);
			title  = itemView.findViewById(R.id.list_manga_title);
			imageView = itemView.findViewById(R.id.list_manga_image);
			type  = itemView.findViewById(R.id.type);
			score  = itemView.findViewById(R.id.score);
			chapter  = itemView.findViewById(R.id.chapter);
			genre  = itemView.findViewById(R.id.genre);

			lnrtime = itemView.findViewById(R.id.lnrtime);
			time  = itemView.findViewById(R.id.time);
			lnr_score = itemView.findViewById(R.id.lnr_score);
		}
	}
}
