/*
 * Binds a list of latest-comic entries into card rows showing a country flag picked from the type,
 * the title, the chapter, the time, a rounded cover with a loading spinner, the score, the views
 * and the status. Tapping the chapter text records the comic in the `history` table, updating the
 * row if the title exists and inserting it otherwise. It also adds the chapter URL to
 * `latesturlhistory` if that URL is new, then opens one of three reader screens chosen from two
 * shared-preference flags. Tapping the card opens `SinglePost`. The card tap casts the context to
 * `Activity`, so the adapter needs an Activity context.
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

public class ListLatestHomeAdapter  extends RecyclerView.Adapter<ListLatestHomeAdapter.ViewHolder> {
 /**
  * Holds the caller's list itself; `getItemCount` and `onBindViewHolder` read it directly.
  */
 List<ArrayKomikLatest> dataAdapters;
 /**
  * Used for Glide, the database, shared preferences and starting activities.
  */
 Context context;

 public ListLatestHomeAdapter(List<ArrayKomikLatest> getDataAdapter, Context context){

  super();
  this.dataAdapters = getDataAdapter;
  this.context = context;
 }

 @Override
 public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
  View itemView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.listlatesthomeadapter, parent, false);
  return new ViewHolder(itemView);
 }

 @Override
 public void onBindViewHolder(ViewHolder holder, int position) {
  ArrayKomikLatest playerItem = dataAdapters.get(position);
  String type = playerItem.getType();
  holder.txttype.setText(type);
  ImageView img_icon = holder.img_icon;
  // Type matching is exact and case-sensitive; any other value clears the icon so a recycled row
  // does not keep the previous row's flag.
  if (type.equals("Manhua")){
   Glide.with(context).load(R.drawable.ic_emojione_flag_for_manhua).into(img_icon);
  }
  else if (type.equals("Manga")){
   Glide.with(context).load(R.drawable.ic_emojione_flag_for_japan).into(img_icon);
  }
  else if (type.equals("Manhwa")){
   Glide.with(context).load(R.drawable.ic_emojione_flag_for_south_korea).into(img_icon);
  }
  else Glide.with(context).clear(img_icon);

  holder.ImageTitleTextView.setText(playerItem.getTitle());
  holder.Txtchapter.setText(playerItem.getChapter());
  holder.Txttime.setText(playerItem.getTime());
  // The cover is center-cropped and then rounded with a 10 px radius; `RESOURCE` caches the
  // transformed image on disk. Both callbacks hide the spinner and show the image view, and
  // returning false lets Glide still put the result or error into the target.
  Glide.with(context).load(playerItem.getImageurl())
          .apply(new RequestOptions()
                  .transform(new CenterCrop(),new RoundedCorners(10))
                  .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
          .listener(new RequestListener<Drawable>() {
           @Override
           public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            holder.progressBar.setVisibility(View.GONE);
            holder.VollyImageView.setVisibility(View.VISIBLE);
            return false;
           }

           @Override
           public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            holder.progressBar.setVisibility(View.GONE);
            holder.VollyImageView.setVisibility(View.VISIBLE);
            return false;
           }
          }).into(holder.VollyImageView);

  // Captured as effectively final locals so the click listeners below can use them.
  String linksingle = playerItem.getLinksingle();
  String url = playerItem.getUrl_chapter();
  String titleText = playerItem.getTitle();
  String imageUrl = playerItem.getImageurl();
  String chapterText = playerItem.getChapter();
  String itemType = playerItem.getType();

  holder.Txtchapter.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View view) {

    // A new handler is opened on every tap and closed after both tables are updated.
    DatabaseHandler databaseHandler = new DatabaseHandler(context);
    SQLiteDatabase sqLiteDatabase = databaseHandler.getWritableDatabase();
    Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM history WHERE title = ?", new String[]{String.valueOf(titleText)});
    // Keeps history keyed by title: an existing row gets the tapped chapter and URL, otherwise a
    // row with all five columns is inserted.
    if (cursor.moveToFirst()) {
     String searchtitle = cursor.getString(cursor.getColumnIndex("title"));
     if (searchtitle != null) {
      sqLiteDatabase.execSQL("UPDATE  history SET chapter = ?, url = ? WHERE title = ?", new Object[]{chapterText, url, titleText});
     }
    }else{
     sqLiteDatabase.execSQL("insert into history(title,type,url,image,chapter) values(?,?,?,?,?)", new Object[]{titleText, itemType, url, imageUrl, chapterText});
    }

    // Same handler, so this works on the same open database; the URL is inserted only when no row
    // already has it, so repeated taps on one chapter add nothing more here.
    SQLiteDatabase sqLiteDatabase2 =databaseHandler.getWritableDatabase();
    Cursor cursor2=sqLiteDatabase2.rawQuery("SELECT * FROM latesturlhistory WHERE url = ?", new String[]{String.valueOf(url)});
    if(cursor2.moveToFirst()){
     cursor2.getString(cursor2.getColumnIndex("url"));
    }else{
     sqLiteDatabase2.execSQL("insert into latesturlhistory(url) values(?)", new Object[]{url});
    }


    cursor2.close();
    cursor.close();
    databaseHandler.close();
    // Screen choice: if `modepreview` status is true, `ViewKomikActivity` opens. Otherwise
    // `modebacascroll` status false, the default, opens `ModeSliderActivity`, and true opens
    // `ResultChapterId`. With neither flag ever set, `ModeSliderActivity` opens.
    Intent newIntent = null;
    SharedPreferences modepreview = context.getSharedPreferences("modepreview", Context.MODE_PRIVATE);
    Boolean boolean_modepreview = modepreview.getBoolean("status", false);
    if (boolean_modepreview){
     newIntent = new Intent(context, ViewKomikActivity.class);
    }else {
     SharedPreferences sharedPreferences = context.getSharedPreferences("modebacascroll", Context.MODE_PRIVATE);
     Boolean boolean_modebaca = sharedPreferences.getBoolean("status", false);
     if (!boolean_modebaca ) {
      newIntent = new Intent(context, ModeSliderActivity.class);
     }else{
      newIntent = new Intent(context, ResultChapterId.class);

     }
    }
    // Every branch above assigns an intent, so these extras always reach whichever reader was
    // chosen.
    newIntent.putExtra("urlchapter",url);
    newIntent.putExtra("title",titleText);
    newIntent.putExtra("image",imageUrl);
    newIntent.putExtra("chapter",playerItem.getChapter());
    // `FLAG_ACTIVITY_NEW_TASK` lets `startActivity` run from a context that is not an Activity.
    newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(newIntent);
   }
  });


  holder.cardparent.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View view) {
    // Uses the same extra keys as `ListTextAdapter` for opening the detail screen.
    Intent intent = new Intent(context, SinglePost.class);
    intent.putExtra("urlpostsingle",linksingle);
    intent.putExtra("urlimage",playerItem.getImageurl());
    intent.putExtra("title",playerItem.getTitle());
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
    ((Activity)context).overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
   }
  });

  // Score, views, colour label and status are plain text copied from the item.
  holder.txtscore.setText(playerItem.getScore());
  holder.txttotalview.setText(playerItem.getViews());

  holder.txttypecolor.setText(playerItem.getColorized());
  holder.txt_status.setText(playerItem.getStatus());
 }

 @Override
 public int getItemCount() {
  return dataAdapters.size();
 }

 /**
  * Caches view lookups so binding does not call `findViewById` on every scroll.
  */
 final class ViewHolder extends RecyclerView.ViewHolder {

  public TextView ImageTitleTextView,Txtchapter,Txttime,txtscore,txttotalview,txttypecolor,txt_status,txttype;
  public final ImageView VollyImageView,img_icon,img_status;
  private ProgressBar progressBar;
  private CardView cardparent;



  /**
   * Finds each child view once per inflated row of `listlatesthomeadapter`.
   */
  public ViewHolder(View itemView) {
   super(itemView);
   txttype=(TextView)itemView.findViewById(R.id.type);
   img_icon=(ImageView) itemView.findViewById(R.id.img_icon);

   ImageTitleTextView = (TextView) itemView.findViewById(R.id.name);
   Txtchapter=(TextView)itemView.findViewById(R.id.chapter);
   VollyImageView = (ImageView) itemView.findViewById(R.id.imagepage);
   Txttime=(TextView)itemView.findViewById(R.id.time);
   progressBar=(ProgressBar)itemView.findViewById(R.id.progressBar);
   cardparent=(CardView)itemView.findViewById(R.id.cardparent);
   txtscore=(TextView)itemView.findViewById(R.id.score);
   txttotalview=(TextView)itemView.findViewById(R.id.totalview);
   txttypecolor=(TextView)itemView.findViewById(R.id.typecolor);
   txt_status=(TextView)itemView.findViewById(R.id.status);
   img_status=(ImageView) itemView.findViewById(R.id.img_status);
  }
 }

}
