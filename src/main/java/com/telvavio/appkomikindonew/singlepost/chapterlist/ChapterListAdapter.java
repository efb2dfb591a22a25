/*
 * Binds a list of chapter rows to RecyclerView items, each showing "Chapter N", a download button
 * and a read label. Tapping a row picks a reader activity from stored preference flags, records
 * the title's latest chapter in the SQLite history table and the chapter url in latesturlhistory,
 * then starts the reader with the chapter data as extras. For users without the pro flag, a click
 * counter kept in the "limit_ads" preferences drops by one on each click; once it is at zero or
 * below, the row's type_ads chooses an interstitial provider, and the Unity and AppLovin paths
 * refill the counter from the row's limit. Binding also queries latesturlhistory so chapters
 * already opened get a different frame and label. Cursors, the database handler and limit_ads are
 * fields shared by every bind and click.
 */
package com.telvavio.appkomikindonew.singlepost.chapterlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.telvavio.appkomikindonew.Activity.ModeSliderActivity;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.database.DatabaseHandler;
import com.telvavio.appkomikindonew.singlepost.chapter_result.ResultChapterId;
import com.telvavio.appkomikindonew.Activity.ViewKomikActivity;
import com.telvavio.appkomikindonew.utils.Config;
import com.unity3d.mediation.IInterstitialAdLoadListener;
import com.unity3d.mediation.IInterstitialAdShowListener;
import com.unity3d.mediation.InterstitialAd;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;

import java.util.ArrayList;

/**
 * The context is used for preferences, the database and starting activities, and it must be an
 * Activity, because click handling casts it to call overridePendingTransition and to build Unity
 * interstitials.
 */
public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.ArrayChapterListViewHolder> {
    Context context;
    /**
     * The list the rows are drawn from; setFilter replaces it with a new list, and getItemCount
     * and onBindViewHolder read only this field.
     */
    private ArrayList<ArrayChapterList> dataList;
    /**
     * Refers to the same list object passed to the constructor, so it keeps pointing at the
     * unfiltered list after setFilter swaps dataList, but it also sees any change the caller makes
     * to that list.
     */
    private ArrayList<ArrayChapterList> dataListcopy;
    public ChapterListAdapter(ArrayList<ArrayChapterList> dataList, Context context) {
      this.dataList = dataList;
        dataListcopy = dataList;
        this.context = context;
    }

    /**
     * Copies the entries into a fresh ArrayList, so later edits to filterlist do not change the
     * rows shown, then redraws every row; an empty list leaves zero rows, and a null list makes
     * addAll throw a NullPointerException.
     */
    public void setFilter(ArrayList<ArrayChapterList> filterlist) {
        // New list
        dataList = new ArrayList<>();
        dataList.addAll(filterlist);
        notifyDataSetChanged();
    }

    @Override
    public ChapterListAdapter.ArrayChapterListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_chapter_manga, parent, false);
        return new ChapterListAdapter.ArrayChapterListViewHolder(v);
    }
    /**
     * Shared by onBindViewHolder and the click listeners; each use reassigns the field and closes
     * it before leaving, so no cursor is meant to stay open between calls.
     */
    protected Cursor cursor;
    private DatabaseHandler databaseHandler;
    protected Cursor cursor_latesturlhistory;

    /**
     * Holds the most recent Unity interstitial created by a click; each new request overwrites it.
     */
    private InterstitialAd interstitialAd;

    private AppLovinAd loadedAd;
    /**
     * Set from the clicked row at click time and read later by the asynchronous ad callbacks to
     * refill the counter, so a callback uses whichever row's limit the latest click stored.
     */
    private int limit_ads;
    private String placementId = "video";
    public void DisplayAdColony(){
    }
    /**
     * Requests the next AppLovin interstitial asynchronously and returns at once; only when an ad
     * arrives is the counter refilled and the ad shown, and a failed load changes nothing, so the
     * counter stays exhausted and the next click requests an ad again.
     */
    public void DisplayApplovin(){

        AppLovinSdk.getInstance( context ).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(final AppLovinAd ad) {
                loadedAd = ad;
                // The refill happens as soon as the ad is received, before it is shown. For
                // example, with limit_ads 3 the stored count becomes 3 and the next three clicks
                // open chapters without an ad.
                SharedPreferences sharedPreferences= context.getSharedPreferences("limit_ads", Context.MODE_PRIVATE);
                SharedPreferences.Editor mEditor =sharedPreferences.edit();
                mEditor.putInt("count",limit_ads);
                mEditor.apply();


                // Builds an interstitial for the received ad and shows it straight away rather
                // than keeping it for later.
                AppLovinInterstitialAd.create(AppLovinSdk.getInstance(context), context)
                        .showAndRender(loadedAd);
            }

            @Override
            public void failedToReceiveAd(final int errorCode) {


            }
        });

    }

    @Override
    public void onBindViewHolder(ChapterListAdapter.ArrayChapterListViewHolder holder, final int position) {
        // The pro flag is read on every bind and captured as a final by the click listener, so a
        // row keeps the value seen at its last bind until it is bound again.
        SharedPreferences prefs = context.getSharedPreferences("pro", Context.MODE_PRIVATE);
        final boolean isPro = prefs.getBoolean("pro_key", false);
        Intent modereader;

        // Reader choice: modepreview true gives ViewKomikActivity; otherwise modebacascroll true
        // gives ResultChapterId; with neither set, or both flags missing since they default to
        // false, ModeSliderActivity is used.
        if(!context.getSharedPreferences("modepreview", Context.MODE_PRIVATE).getBoolean("status", false)) {
            if(!context.getSharedPreferences("modebacascroll", Context.MODE_PRIVATE).getBoolean("status", false)) {
                modereader = new Intent(context, ModeSliderActivity.class);
            }else{
                modereader = new Intent(context, ResultChapterId.class);
            }

        }else{
            modereader = new Intent(context, ViewKomikActivity.class);
        }

        // Always hidden, which also clears any visibility a recycled view carried over.
        holder.terakhir_dibaca.setVisibility(View.GONE);
        // The chapter text is shown with a "Chapter " prefix, so a value of "12" displays as
        // "Chapter 12".
        final String chapter_txt = dataList.get(position).getChapter();
        String chapter = "Chapter " + chapter_txt ;
        holder.txtNama.setText(chapter);

        // The row's fields are copied into finals so the listeners below use this position's
        // values even when they run later.
        final String url = dataList.get(position).getUrl();
        final String getImg = dataList.get(position).getImg();
        final String getType = dataList.get(position).getType();
        final String title_txt = dataList.get(position).getTitle();
        final String download = dataList.get(position).getDownload();
        final int type_ads = dataList.get(position).getType_ads();
        // Opens the row's download string as a VIEW intent; if no installed app can handle that
        // uri, startActivity throws ActivityNotFoundException.
        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(download));
                context.startActivity(intent);
            }
        });
        // One Intent object per bind, reused by every click on this row, so each click overwrites
        // the previous extras before starting it again.
        final Intent finalModereader = modereader;
        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The limit is taken from the row at click time rather than at bind time.
                limit_ads = dataList.get(position).getLimit_ads();
                SharedPreferences pref = context.getSharedPreferences("limit_ads", Context.MODE_PRIVATE);
                // When no count is stored yet, the row's own limit is the starting value. Example:
                // limit 3 with nothing stored gives 3, the click stores 2 and opens the chapter;
                // after three clicks the count is 0 and the next click goes to the ad branch.
                final int remainingCount = pref.getInt("count", limit_ads);
                System.out.println("kontol " + remainingCount);

                // Pro users skip both the counter and ads and go straight to the history
                // bookkeeping in the final else branch.
                if (!isPro) {
                    if (remainingCount > 0) {
                        SharedPreferences preferences = context.getSharedPreferences("limit_ads", Context.MODE_PRIVATE);
                        SharedPreferences.Editor mEditor = preferences.edit();
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so the next click already sees the lower count.
                        mEditor.putInt("count", remainingCount - 1);
                        mEditor.apply();

                        //History limit
                        databaseHandler = new DatabaseHandler(context);
                        SQLiteDatabase sqLiteDatabase = databaseHandler.getWritableDatabase();
                        // History is looked up by title alone, so each title keeps its latest
                        // chapter and url in place instead of one row per chapter.
                        cursor = sqLiteDatabase.rawQuery("SELECT * FROM history WHERE title = ?", new String[]{String.valueOf(title_txt)});
                        String title_string = "";
                        if (cursor.moveToFirst()) {
                            title_string = cursor.getString(cursor.getColumnIndex("title"));
                            // The reader only starts when the stored title is non-null; a row
                            // whose title column is null gets no update and the click opens
                            // nothing.
                            if (title_string != null) {
                                // Rewrites chapter and url on every history row with this title,
                                // making the clicked chapter the title's latest.
                                sqLiteDatabase.execSQL("UPDATE  history SET chapter = ?, url = ? WHERE title = ?", new Object[]{chapter_txt, url, title_txt});

                                finalModereader.putExtra("urlchapter", url);
                                finalModereader.putExtra("image", getImg);
                                finalModereader.putExtra("title", title_txt);
                                finalModereader.putExtra("chapter", chapter_txt);
                                finalModereader.putExtra("limit_ads", limit_ads);
                                // NEW_TASK lets the start succeed even when the context is not an
                                // Activity, though the next line still casts it to one.
                                finalModereader.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(finalModereader);
                                ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                            }
                        } else {
                            // The first chapter read for a title inserts a full row, including
                            // type and image, which the update path never changes afterwards.
                            sqLiteDatabase.execSQL("insert into history(title,type,url,image,chapter) values(?,?,?,?,?)", new Object[]{title_txt, getType, url, getImg, chapter_txt});

                            finalModereader.putExtra("urlchapter", url);
                            finalModereader.putExtra("image", getImg);
                            finalModereader.putExtra("title", title_txt);
                            finalModereader.putExtra("chapter", chapter_txt);
                            finalModereader.putExtra("limit_ads",limit_ads);
                            finalModereader.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(finalModereader);
                            ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

                        }
                        //History limit

                        SQLiteDatabase sqLiteDatabase1 = databaseHandler.getWritableDatabase();
                        // Each chapter url is stored at most once: the table is checked before
                        // inserting, and binding reads it to switch the row to the read-again
                        // look.
                        cursor_latesturlhistory = sqLiteDatabase1.rawQuery("SELECT * FROM latesturlhistory WHERE url = ?", new String[]{String.valueOf(url)});
                        String latesturl = "";
                        if (cursor_latesturlhistory.moveToFirst()) {
                            latesturl = cursor_latesturlhistory.getString(cursor_latesturlhistory.getColumnIndex("url"));

                        } else {
                            sqLiteDatabase1.execSQL("insert into latesturlhistory(url) values(?)", new Object[]{url});
                        }
                        // Both cursors and the handler are closed after the click so the shared
                        // fields do not keep an open cursor.
                        cursor_latesturlhistory.close();
                        cursor.close();
                        databaseHandler.close();
                    } else {
                        // Counter exhausted: the row's type_ads picks the ad path, and the chapter
                        // still opens in each handled branch without waiting for the ad.
                        Log.d("type ads", "type " + type_ads);
                        // Any type_ads value other than 0, 1 or 2 matches no branch, so the click
                        // opens nothing, writes no history and leaves the counter as it is.
                        if (type_ads == 0) {
                            // Needs an Activity context; another context type would fail this cast
                            // with a ClassCastException.
                            interstitialAd = new InterstitialAd((Activity) context, Config.Unity_interstial);
                            // Loading is asynchronous, and the ad is shown as soon as it loads,
                            // over whatever the reader activity started below.
                            interstitialAd.load(new IInterstitialAdLoadListener() {
                                @Override
                                public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                                    interstitialAd.show(new IInterstitialAdShowListener() {
                                        @Override
                                        public void onInterstitialShowed(InterstitialAd interstitialAd) {
                                        }

                                        @Override
                                        public void onInterstitialClicked(InterstitialAd interstitialAd) {

                                        }

                                        @Override
                                        public void onInterstitialClosed(InterstitialAd interstitialAd) {
                                            // The counter refills only when the Unity ad is
                                            // closed. Example: limit_ads 5 stores 5, so the next
                                            // five clicks open chapters with no ad.
                                            SharedPreferences preferences = context.getSharedPreferences("limit_ads", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor mEditor = preferences.edit();
                                            mEditor.putInt("count", limit_ads);
                                            mEditor.apply();
                                        }

                                        @Override
                                        public void onInterstitialFailedShow(InterstitialAd interstitialAd, ShowError showError, String s) {

                                        }
                                    });
                                }

                                // A failed load leaves the counter at zero or below, so the next
                                // click takes this branch and requests an ad again.
                                @Override
                                public void onInterstitialFailedLoad(InterstitialAd interstitialAd, LoadError loadError, String s) {

                                }
                            });

                            //History limit
                            databaseHandler = new DatabaseHandler(context);
                            // The history work runs right after the load request, without waiting
                            // for the ad callbacks.
                            SQLiteDatabase sqLiteDatabase = databaseHandler.getWritableDatabase();
                            cursor = sqLiteDatabase.rawQuery("SELECT * FROM history WHERE title = ?", new String[]{String.valueOf(title_txt)});
                            String title_string = "";
                            if (cursor.moveToFirst()) {
                                title_string = cursor.getString(cursor.getColumnIndex("title"));
                                if (title_string != null) {
                                    sqLiteDatabase.execSQL("UPDATE  history SET chapter = ?, url = ? WHERE title = ?", new Object[]{chapter_txt, url, title_txt});

                                    finalModereader.putExtra("urlchapter", url);
                                    finalModereader.putExtra("image", getImg);
                                    finalModereader.putExtra("title", title_txt);
                                    finalModereader.putExtra("chapter", chapter_txt);
                                    finalModereader.putExtra("limit_ads", limit_ads);
                                    finalModereader.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(finalModereader);
                                    ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                                }
                            } else {
                                sqLiteDatabase.execSQL("insert into history(title,type,url,image,chapter) values(?,?,?,?,?)", new Object[]{title_txt, getType, url, getImg, chapter_txt});

                                finalModereader.putExtra("urlchapter", url);
                                finalModereader.putExtra("image", getImg);
                                finalModereader.putExtra("title", title_txt);
                                finalModereader.putExtra("chapter", chapter_txt);
                                finalModereader.putExtra("limit_ads", limit_ads);
                                finalModereader.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(finalModereader);
                                ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

                            }
                            // The history cursor and handler are closed here, before the
                            // latest-url step asks the same handler for a database again.
                            cursor.close();
                            databaseHandler.close();
                            //History limit

                            //latest url
                            SQLiteDatabase sqLiteDatabase1 = databaseHandler.getWritableDatabase();
                            // Same once-per-url rule as the other branches: insert only when the
                            // url is not already in the table.
                            cursor_latesturlhistory = sqLiteDatabase1.rawQuery("SELECT * FROM latesturlhistory WHERE url = ?", new String[]{String.valueOf(url)});
                            String latesturl = "";
                            if (cursor_latesturlhistory.moveToFirst()) {
                                latesturl = cursor_latesturlhistory.getString(cursor_latesturlhistory.getColumnIndex("url"));

                            } else {
                                sqLiteDatabase1.execSQL("insert into latesturlhistory(url) values(?)", new Object[]{url});
                            }
                            cursor_latesturlhistory.close();
                            databaseHandler.close();

                            //latest url
                        } else if (type_ads == 1) {
                            // Branch for type_ads 1; the bookkeeping below reuses the same
                            // database object for both tables instead of asking the handler a
                            // second time.
                            DisplayAdColony();
                            //History limit
                            databaseHandler = new DatabaseHandler(context);
                            SQLiteDatabase sqLiteDatabase = databaseHandler.getWritableDatabase();
                            cursor = sqLiteDatabase.rawQuery("SELECT * FROM history WHERE title = ?", new String[]{String.valueOf(title_txt)});
                            String title_string = "";
                            if (cursor.moveToFirst()) {
                                title_string = cursor.getString(cursor.getColumnIndex("title"));
                                if (title_string != null) {
                                    sqLiteDatabase.execSQL("UPDATE  history SET chapter = ?, url = ? WHERE title = ?", new Object[]{chapter_txt, url, title_txt});

                                    finalModereader.putExtra("urlchapter", url);
                                    finalModereader.putExtra("image", getImg);
                                    finalModereader.putExtra("title", title_txt);
                                    finalModereader.putExtra("chapter", chapter_txt);
                                    finalModereader.putExtra("limit_ads", limit_ads);
                                    finalModereader.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(finalModereader);
                                    ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                                }
                            } else {
                                sqLiteDatabase.execSQL("insert into history(title,type,url,image,chapter) values(?,?,?,?,?)", new Object[]{title_txt, getType, url, getImg, chapter_txt});

                                finalModereader.putExtra("urlchapter", url);
                                finalModereader.putExtra("image", getImg);
                                finalModereader.putExtra("title", title_txt);
                                finalModereader.putExtra("chapter", chapter_txt);
                                finalModereader.putExtra("limit_ads", limit_ads);
                                finalModereader.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(finalModereader);
                                ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

                            }
                            // Only an absent url is inserted, which keeps latesturlhistory free of
                            // duplicate urls.
                            cursor_latesturlhistory = sqLiteDatabase.rawQuery("SELECT * FROM latesturlhistory WHERE url = ?", new String[]{String.valueOf(url)});
                            if (!cursor_latesturlhistory.moveToFirst()) {
                                sqLiteDatabase.execSQL("insert into latesturlhistory(url) values(?)", new Object[]{url});
                            }
                            cursor_latesturlhistory.close();
                            cursor.close();
                            databaseHandler.close();
                            //History limit

                        } else if (type_ads == 2) {

                            // The AppLovin request returns at once, so the chapter opens below
                            // while the ad loads, and the counter refill waits for adReceived.
                            DisplayApplovin();
                            //History limit
                            databaseHandler = new DatabaseHandler(context);
                            SQLiteDatabase sqLiteDatabase = databaseHandler.getWritableDatabase();
                            // The same title-keyed history update or insert as the other branches,
                            // followed by the same reader start.
                            cursor = sqLiteDatabase.rawQuery("SELECT * FROM history WHERE title = ?", new String[]{String.valueOf(title_txt)});
                            String title_string = "";
                            if (cursor.moveToFirst()) {
                                title_string = cursor.getString(cursor.getColumnIndex("title"));
                                if (title_string != null) {
                                    sqLiteDatabase.execSQL("UPDATE  history SET chapter = ?, url = ? WHERE title = ?", new Object[]{chapter_txt, url, title_txt});

                                    finalModereader.putExtra("urlchapter", url);
                                    finalModereader.putExtra("image", getImg);
                                    finalModereader.putExtra("title", title_txt);
                                    finalModereader.putExtra("chapter", chapter_txt);
                                    finalModereader.putExtra("limit_ads", limit_ads);
                                    finalModereader.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(finalModereader);
                                    ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                                }
                            } else {
                                sqLiteDatabase.execSQL("insert into history(title,type,url,image,chapter) values(?,?,?,?,?)", new Object[]{title_txt, getType, url, getImg, chapter_txt});

                                finalModereader.putExtra("urlchapter", url);
                                finalModereader.putExtra("image", getImg);
                                finalModereader.putExtra("title", title_txt);
                                finalModereader.putExtra("chapter", chapter_txt);
                                finalModereader.putExtra("limit_ads", limit_ads);
                                finalModereader.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(finalModereader);
                                ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

                            }
                            // Same once-per-url check as the type_ads 1 branch, using the single
                            // database object.
                            cursor_latesturlhistory = sqLiteDatabase.rawQuery("SELECT * FROM latesturlhistory WHERE url = ?", new String[]{String.valueOf(url)});
                            if (!cursor_latesturlhistory.moveToFirst()) {
                                sqLiteDatabase.execSQL("insert into latesturlhistory(url) values(?)", new Object[]{url});
                            }
                            cursor_latesturlhistory.close();
                            cursor.close();
                            databaseHandler.close();
                            //History limit
                        }

                    }
                } else {
                    //History limit
                    databaseHandler = new DatabaseHandler(context);
                    // Pro path: the same history and latest-url bookkeeping with no counter change
                    // and no ad request.
                    SQLiteDatabase sqLiteDatabase = databaseHandler.getWritableDatabase();
                    cursor = sqLiteDatabase.rawQuery("SELECT * FROM history WHERE title = ?", new String[]{String.valueOf(title_txt)});
                    String title_string = "";
                    if (cursor.moveToFirst()) {
                        title_string = cursor.getString(cursor.getColumnIndex("title"));
                        if (title_string != null) {
                            sqLiteDatabase.execSQL("UPDATE  history SET chapter = ?, url = ? WHERE title = ?", new Object[]{chapter_txt, url, title_txt});

                            finalModereader.putExtra("urlchapter", url);
                            finalModereader.putExtra("image", getImg);
                            finalModereader.putExtra("title", title_txt);
                            finalModereader.putExtra("chapter", chapter_txt);
                            // limit_ads still carries the clicked row's limit here, because it was
                            // set at the start of the click whatever the pro flag is.
                            finalModereader.putExtra("limit_ads", limit_ads);
                            finalModereader.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(finalModereader);
                            ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                        }
                    } else {
                        sqLiteDatabase.execSQL("insert into history(title,type,url,image,chapter) values(?,?,?,?,?)", new Object[]{title_txt, getType, url, getImg, chapter_txt});

                        finalModereader.putExtra("urlchapter", url);
                        finalModereader.putExtra("image", getImg);
                        finalModereader.putExtra("title", title_txt);
                        finalModereader.putExtra("chapter", chapter_txt);
                        finalModereader.putExtra("limit_ads", limit_ads);
                        finalModereader.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(finalModereader);
                        ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

                    }
                    //History limit


                    SQLiteDatabase sqLiteDatabase1 = databaseHandler.getWritableDatabase();
                    cursor_latesturlhistory = sqLiteDatabase1.rawQuery("SELECT * FROM latesturlhistory WHERE url = ?", new String[]{String.valueOf(url)});
                    String latesturl = "";
                    if (cursor_latesturlhistory.moveToFirst()) {
                        latesturl = cursor_latesturlhistory.getString(cursor_latesturlhistory.getColumnIndex("url"));

                    } else {
                        sqLiteDatabase1.execSQL("insert into latesturlhistory(url) values(?)", new Object[]{url});
                    }
                    cursor_latesturlhistory.close();
                    cursor.close();
                    databaseHandler.close();
                }
            }
        });
        // The default frame and label are set first because recycled views may still show the
        // read-again state from another chapter.
        holder.framebaca.setBackgroundResource(R.drawable.frame_baca);
        holder.txtbaca.setText("Baca");
        databaseHandler = new DatabaseHandler(context);
        SQLiteDatabase sqLiteDatabase1 = databaseHandler.getWritableDatabase();
        // Queried on every bind on the calling thread, so a url stored by a click shows as read
        // once the row is bound again.
        cursor_latesturlhistory = sqLiteDatabase1.rawQuery("SELECT * FROM latesturlhistory WHERE url = ?", new String[]{String.valueOf(url)});
        String latesturl = "";
        if (cursor_latesturlhistory.moveToFirst()) {
            latesturl = cursor_latesturlhistory.getString(cursor_latesturlhistory.getColumnIndex("url"));
            // A stored url switches the row to the read-again frame and label; a url not in the
            // table keeps the defaults set above.
            if (latesturl != null) {
                holder.framebaca.setBackgroundResource(R.drawable.frame_baca_lagi);
                holder.txtbaca.setText("Baca Lagi");
            }
        }
        cursor_latesturlhistory.close();
        databaseHandler.close();
    }


    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return (dataList != null) ? dataList.size() : 0;
    }

    /**
     * Finds each child view once per inflated item so binds reuse the references instead of
     * searching the layout again.
     */
    public class ArrayChapterListViewHolder extends RecyclerView.ViewHolder {
        private TextView txtNama,terakhir_dibaca,txtbaca;
        private CardView cardview;
        private ImageButton download;
        private LinearLayout framebaca;
        public ArrayChapterListViewHolder(View itemView) {

            super(itemView);
            // The ids come from the list_chapter_manga layout; a missing id leaves that field null
            // and the first bind that uses it throws.
            txtNama = (TextView) itemView.findViewById(R.id.txt_chapter);
            cardview = (CardView) itemView.findViewById(R.id.cardview);
            terakhir_dibaca = (TextView) itemView.findViewById(R.id.terakhir_dibaca);
            download = (ImageButton) itemView.findViewById(R.id.download);
            framebaca = (LinearLayout) itemView.findViewById(R.id.framebaca);
            txtbaca = (TextView) itemView.findViewById(R.id.txtbaca);

        }

    }


}
