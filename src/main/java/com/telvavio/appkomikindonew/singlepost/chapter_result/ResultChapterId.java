/*
 * Shows one comic chapter: it fetches a chapter's JSON over HTTP, renders its image markup in a
 * web view, and wires the previous and next buttons to load neighbouring chapters. loadPlayer is
 * the hub: its response handler fills the header, updates the reading history row, sets up
 * navigation and the ad counter, and then starts auto-scroll. Non-pro users share a countdown in
 * the "limit_ads" preferences; each chapter jump lowers it, and at zero an interstitial is loaded
 * and shown, and closing it resets the count. Auto-scroll is a Timer that nudges the web view down
 * one pixel per tick, paused by touches and cancelled in onDestroy.
 */
package com.telvavio.appkomikindonew.singlepost.chapter_result;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.telvavio.appkomikindonew.Activity.ActivityComment;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.database.DatabaseHandler;
import com.telvavio.appkomikindonew.Activity.ViewKomikActivity;
import com.telvavio.appkomikindonew.utils.Config;
import com.telvavio.appkomikindonew.utils.GeneralFunction;
import com.telvavio.appkomikindonew.utils.JSONParser;
import com.telvavio.appkomikindonew.utils.NestedWebView;
import com.unity3d.mediation.IInterstitialAdLoadListener;
import com.unity3d.mediation.IInterstitialAdShowListener;
import com.unity3d.mediation.InterstitialAd;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.polidea.view.ZoomView;

public class ResultChapterId extends AppCompatActivity{

	List<ArrayResultChapterId> arrayResultChapterIdList;
	private static final String TAG_PRODUCTS="product";
	private static final String TAG_SUCCESS="success";
	private ImageView imgback;
	private TextView txt_title,txt_chapter;
	private ProgressBar loading;
	ResultChapterIdAdapter adapter;
	/**
	 * idPro comes from the "pro" preferences and, when true, lets chapter jumps skip the ad
	 * countdown; statusautoscroll decides whether touch handling and the scroll timer are used at
	 * all.
	 */
	boolean idPro,statusautoscroll;
	protected Cursor cursor,cursor_latesturlhistory;
	private Parcelable recyclerViewState;
	private Handler handler;
	private NestedWebView manga;
	ImageView imageview;
	private RelativeLayout rltparent,rlthome;
	private LinearLayout lnr,lnr_next,lnr_prev;
	/**
	 * Tracks the app bar's state so each tap on the page can flip it; it starts true, matching an
	 * expanded bar.
	 */
	boolean isExpanded = true;
	/**
	 * One Timer is reused for the whole activity, while mTimerTask is replaced on every restart of
	 * auto-scroll.
	 */
	Timer t;
	TimerTask mTimerTask;
	boolean autoscollrun= false;
	private ImageView imgcomment,reload;
	private DatabaseHandler databaseHandler;
	/**
	 * Countdown start value from the server's "limit" field; it is written back to the "limit_ads"
	 * preference whenever an ad is received or closed.
	 */
	private int limit_ads;
	int typeads;
	JSONParser jsonParser = new JSONParser();
	JSONArray products = null;
	/**
	 * next and prev hold the neighbouring chapter URLs, or null when the response has no such key.
	 */
	String URL_tester,title1,next,prev,titlefull;
	private CircleImageView imgcircle;
	private ZoomView zoomView;
	private boolean isAdd = false;
	private static int status_komment=0;
	private String placementId = "video";
	private AppLovinAd loadedAd;
	/**
	 * Static, so a single Volley queue built on the application context is shared by every
	 * instance of this screen and created lazily on first use.
	 */
	private static RequestQueue requestQueue;


	private String APP_ID,ZONE_ID;
	private final String TAG = "AdColonyInterstial";
	/**
	 * Builds a local-time "yyyy-MM-dd HH:mm:ss" timestamp that is stored as the history row's
	 * currenttime.
	 */
	private String getDateTime() {
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Date date = new Date();
		return dateFormat.format(date);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result_chapterid);


		APP_ID = getResources().getString(R.string.adcolony_appid);
		ZONE_ID = getResources().getString(R.string.adcolony_interstial);
		imgcomment=findViewById(R.id.imgcomment);

		SharedPreferences sp=getSharedPreferences("pro", Context.MODE_PRIVATE);
		idPro=sp.getBoolean("pro_key",false);


		imgcircle=findViewById(R.id.imgcircle);

		imgback=(ImageView)findViewById(R.id.imgback);

		txt_title=findViewById(R.id.title);

		txt_chapter=findViewById(R.id.txt_chapter);
		lnr_prev=findViewById(R.id.lnr_prev);
		lnr_next=findViewById(R.id.lnr_next);



		reload=findViewById(R.id.reload);
		loading=findViewById(R.id.loading);

		rlthome = (RelativeLayout) findViewById(R.id.rlthome);
		rlthome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		final AppBarLayout appbar = findViewById(R.id.appbar);

		imgback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// JavaScript and DOM storage are switched on for the injected chapter HTML, and pinch zoom
		// works without showing the zoom buttons.
		manga = (NestedWebView)findViewById(R.id.webView);
		manga.getSettings().setJavaScriptEnabled(true);
		manga.getSettings().setAppCacheEnabled(true);
		manga.getSettings().setBuiltInZoomControls(true);
		manga.getSettings().setDomStorageEnabled(true);
		manga.getSettings().setDisplayZoomControls(false);
		manga.setWebChromeClient(new WebChromeClient());
		manga.setFocusable(false);
		manga.setClickable(false);
		// A tap on the page link toggles the app bar instead of navigating
		manga.setWebViewClient(new WebViewClient() {
			// Returning true blocks every navigation, so a tap on the image link only expands or
			// collapses the app bar and the page stays loaded.
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				if(isExpanded){
					appbar.setExpanded(false);
					isExpanded=false;
				}else{
					appbar.setExpanded(true);
					isExpanded=true;
				}
				return true;
			}
		});


		SharedPreferences sp1=getSharedPreferences("autoscroll", Context.MODE_PRIVATE);
		statusautoscroll=sp1.getBoolean("status",false);
		if(statusautoscroll){
			// Touch listener exists only when auto-scroll is enabled in preferences.
			manga.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Any touch pauses scrolling, so the user can drag freely. stopTask is reached
					// only after a task has run, because autoscollrun is set only inside the timer
					// task, so mTimerTask is non-null here.
					if(autoscollrun){
						stopTask();
						Log.d("fdjsojsdfo","taskstop");
					}
					switch(event.getAction()) {

						case MotionEvent.ACTION_DOWN:
							break;
						case MotionEvent.ACTION_UP:
							// Lifting the finger, or a cancelled or outside gesture, restarts
							// scrolling from the current position.
							doTimerTask();
							break;
						case MotionEvent.ACTION_MOVE:
							break;
						case MotionEvent.ACTION_CANCEL:
							doTimerTask();
							break;
						case MotionEvent.ACTION_OUTSIDE:
							doTimerTask();
							break;
					}

					// Returning false lets the web view still handle the touch for scrolling and
					// zooming.
					return false;
				}
			});
		}

		// The launching intent must carry "urlchapter" and "title" extras; the title is also the
		// key for the history row.
		Intent i=getIntent();
		URL_tester=(i.getExtras().getString("urlchapter"));
		title1=(i.getExtras().getString("title"));
		txt_title.setText(title1);
		handler = new Handler();
		arrayResultChapterIdList=new ArrayList<>();
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
		// Safe to start before databaseHandler is assigned, because Volley delivers the response
		// later on the main thread, after onCreate has finished.
		loadPlayer(URL_tester);
		databaseHandler = new DatabaseHandler(ResultChapterId.this);

		reload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadadapter();

			}
		});



	}

	/**
	 * Sends a GET for the chapter JSON. On success it either shows a blocking dialog or renders
	 * the chapter; in both cases, and on a JSON error, the spinner is hidden and the web view
	 * shown afterwards.
	 */
	private void loadPlayer(String url) {
		StringRequest sr=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject jObj = new JSONObject(response);
					int status1 = jObj.getInt("status");
					// Status 503 shows a non-cancelable dialog whose button closes only this
					// activity; status 22 shows a similar dialog whose button calls finishAffinity
					// and closes the task's activities.
					if (status1==503) {
						AlertDialog.Builder builder = new AlertDialog.Builder(ResultChapterId.this, R.style.MyAlertDialogStyle);
						builder.setCancelable(false);
						builder.setMessage("Aplikasi sedang Maintance, Maaf untuk gangguan nya sebentar ya kak ^_^");
						builder.setPositiveButton("Tutup Aplikasi", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						});
						AlertDialog alert1 = builder.create();
						alert1.show();
					} else if(status1==22){
						AlertDialog.Builder builder = new AlertDialog.Builder(ResultChapterId.this, R.style.MyAlertDialogStyle);
						builder.setCancelable(false);
						builder.setMessage("Mohon tunggu sebentar, sedang memperbaharui daftar update chapter.");
						builder.setPositiveButton("Tutup Aplikasi", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finishAffinity();
							}
						});
						AlertDialog alert1 = builder.create();
						alert1.show();

					}else{
						String thumb = jObj.getString("thumb");
						final String chapter = jObj.getString("chapter");

						// The required fields thumb, chapter, limit, typeads, version, title and
						// image are read with get methods, so any missing one throws JSONException
						// and skips the rendering below.
						limit_ads =jObj.getInt("limit");
						typeads =jObj.getInt("typeads");

						int version = jObj.getInt("version");
						titlefull = jObj.getString("title");

						// A server version above 18 hands the activity to
						// GeneralFunction.checkversion.
						if(version>18){
							GeneralFunction generalFunction=
									new GeneralFunction();
							generalFunction.checkversion(ResultChapterId.this);
						}

						JSONArray tags = jObj.getJSONArray("image");

						// Both buttons are hidden and both URLs cleared first, so a chapter
						// without a "next" or "prev" key never keeps the previous chapter's link.
						next =null;
						prev =null;
						lnr_next.setVisibility(View.INVISIBLE);
						lnr_prev.setVisibility(View.INVISIBLE);
						if (jObj.has("next")) {
							next = jObj.getString("next");
							lnr_next.setVisibility(View.VISIBLE);
						}
						if(jObj.has("prev")) {
							prev = jObj.getString("prev");
							lnr_prev.setVisibility(View.VISIBLE);
						}


						SharedPreferences sp=getSharedPreferences("limit_ads", Context.MODE_PRIVATE);
						int getlimit_ads=sp.getInt("count", limit_ads);



						txt_chapter.setText("Chapter "+ chapter);

						imgcomment.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent commentIntent = new Intent(getApplicationContext(), ActivityComment.class);
								commentIntent.putExtra("title", title1 + " Chapter "+ chapter);
								startActivity(commentIntent);
							}
						});

						lnr_prev.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Non-pro countdown: with limit 3 and no stored count, taps give
								// 2, 1, then 0, and the third tap loads an ad. If the ad never
								// closes, the count stays at or below zero, so each later tap
								// tries again.
								if(!idPro) {

									SharedPreferences sp1=getSharedPreferences("limit_ads", Context.MODE_PRIVATE);
									int tes=sp1.getInt("count", limit_ads );
									tes=tes-1;
									SharedPreferences sharedPref;
									sharedPref = ResultChapterId.this.getSharedPreferences("limit_ads",Context.MODE_PRIVATE);
									SharedPreferences.Editor editor=sharedPref.edit();
									editor.putInt("count", tes);
									editor.apply();
									// Navigation starts before the ad check, so the next chapter
									// loads whether or not an ad follows.
									load_next_prev(prev);

									if(tes <= 0) {
										Toast.makeText(ResultChapterId.this, "Iklan akan segera ditampilkan", Toast.LENGTH_SHORT).show();
										InterstitialAd interstitialAd = new
												InterstitialAd(ResultChapterId.this,
												Config.Unity_interstial);
										// The ad is shown from the load listener once it loads;
										// nothing is shown if loading fails.
										interstitialAd.load(iInterstitialAdLoadListener);
									}

								}else{
									load_next_prev(prev);
								}
							}
						});
						lnr_next.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								if(!idPro) {

									SharedPreferences sp1=getSharedPreferences("limit_ads", Context.MODE_PRIVATE);
									int tes=sp1.getInt("count", limit_ads );
									tes=tes-1;
									SharedPreferences sharedPref;
									sharedPref = ResultChapterId.this.getSharedPreferences("limit_ads",Context.MODE_PRIVATE);
									SharedPreferences.Editor editor=sharedPref.edit();
									editor.putInt("count", tes);
									editor.apply();
									load_next_prev(next);

									if(tes <= 0) {
										Toast.makeText(ResultChapterId.this, "Iklan akan segera ditampilkan", Toast.LENGTH_SHORT).show();
										InterstitialAd interstitialAd = new
												InterstitialAd(ResultChapterId.this,
												Config.Unity_interstial);
										interstitialAd.load(iInterstitialAdLoadListener);

									}

								}else{
									load_next_prev(next);
								}
							}
						});


						Glide.with(getApplicationContext())
								.load(thumb)
								.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
								.into(imgcircle);

						// Only updates an existing history row with this title to the current
						// chapter, URL and time; a title with no row gets no new row here.
						SQLiteDatabase db = databaseHandler.getWritableDatabase();

						cursor = db.rawQuery("SELECT * FROM history WHERE title = ?", new String[]{String.valueOf(title1)});

						// Only the first matching row is read to confirm a title exists; the
						// UPDATE then changes every row with that title.
						if(cursor.moveToFirst()){
							String text = cursor.getString(cursor.getColumnIndexOrThrow("title"));
							if(text !=null) {
								db.execSQL("UPDATE history SET chapter = ?, url = ?, currenttime = ? WHERE title = ?",
										new Object[]{chapter, String.valueOf(url), getDateTime(), String.valueOf(title1)});
							}}

						cursor.close();
						databaseHandler.close();


						// Wraps the server's "image2" markup in a page with a black background and
						// images scaled to the screen width. The surrounding link gives every tap
						// a URL load for shouldOverrideUrlLoading to intercept.
						String htmlResayt ="<html xmlns='https://www.w3.org/1999/xhtml' lang='id-ID'>\n" +
								"<head profile='http://gmpg.org/xfn/11'>\n" +
								"<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' />\n" +
								"<meta name='referrer' content='no-referrer' /><meta http-equiv='Content-Type' content='text/html; charset=UTF-8' />\n" +
								"<meta name='mobile-web-app-capable' content='yes'>\n" +
								"<meta name='viewport' content='width=device-width, initial-scale=1.0'>\n" +
								"<meta name='robots' content='noodp'></head>\n" +

								"<body style='background-color: black;'>\n<style>\n.chapter-image {\n" +
								"    position: relative;\n" +
								"    margin-bottom: 30px;\n" +
								"}\n" +
								".imgch {\n" +
								"    max-width: 100%;\n" +
								"    margin: 0 auto;\n" +
								"    display: block;\n" +
								"}\n" +
								".chapter-content img {\n" +
								"    max-width: 100%;\n" +
								"    margin: 0 auto;\n" +
								"    display: block;\n" +
								"        height: auto;\n" +
								"}\n" +
								".not-active {\n" +
								"  \n" +
								"  cursor: default;\n" +
								"  text-decoration: none;\n" +
								"  color: black;\n" +
								"}\n" +
								"</style>\n"+
								"<div class='chapter-image eastengine chapter-content'><div class='imgch'>\n" +
								"<a href='https://google.com/' class=\"not-active\">"+
								"<div id='chimg'>"+ jObj.getString("image2") +"</div>"+
								"</a>"+
								"</div></div>\n" +


								"</body>\n" +
								"</html>";
						// With a null base URL, relative paths in the markup have no origin to
						// resolve against, so image sources must be absolute.
						manga.loadDataWithBaseURL(null,htmlResayt,"text/html","UTF-8",null);

					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Kesalahan parsing! Silakan coba lagi setelah beberapa waktu !!", Toast.LENGTH_SHORT).show();
				}
				// Runs after success and after a parse failure alike, so a broken response still
				// leaves the web view visible and the spinner hidden.
				loading.setVisibility(View.GONE);
				manga.setVisibility(View.VISIBLE);
				// Auto-scroll restarts after each load. It is skipped if onDestroy has already
				// cleared statusautoscroll.
				if(statusautoscroll){
					doTimerTask();
				}

			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				String message = null;
				// Maps each Volley error subclass to a toast message; any other subclass leaves
				// message null.
				if (error instanceof NoConnectionError) {
					message = "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!";
				} else if (error instanceof NetworkError) {
					message = "Maaf, provider anda sedang bermasalah dengan cloudfare kami, mohon gunakan vpn / Silakan coba lagi setelah beberapa waktu !!";
				} else if (error instanceof ServerError) {
					message = "Server Maintance. Silahkan coba lagi nanti !";
				} else if (error instanceof AuthFailureError) {
					message = "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!";
				} else if (error instanceof ParseError) {
					message = "Kesalahan parsing! Silakan coba lagi setelah beberapa waktu !!";
				} else if (error instanceof TimeoutError) {
					message = "Waktu koneksi habis! Silakan periksa koneksi internet Anda.";
				}
				Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
			}

		});
		// Lazy creation of the shared static queue on first use.
		if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
		requestQueue.add(sr);
	}


	@Override
	public void onBackPressed(){
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}

	/**
	 * Clearing statusautoscroll stops a response that arrives late from restarting the timer, and
	 * cancelling t ends any scroll ticks still queued.
	 */
	@Override
	protected void onDestroy(){
		super.onDestroy();
		statusautoscroll = false;
		if (t != null) t.cancel();
	}
	/**
	 * Bound to the reload button; shows the spinner and refetches the current chapter URL.
	 */
	public void loadadapter(){
		loading.setVisibility(View.VISIBLE);
		manga.setVisibility(View.GONE);

		loadPlayer(URL_tester);
	}

	/**
	 * Records the target URL in latesturlhistory once, skipping the insert when a row already
	 * exists. Then it either reloads this screen or, in preview mode, hands the URL and title to
	 * ViewKomikActivity and finishes.
	 */
	public void load_next_prev(String url){
		SQLiteDatabase db = databaseHandler.getWritableDatabase();

		cursor_latesturlhistory = db.rawQuery("SELECT * FROM latesturlhistory WHERE url = ?", new String[]{String.valueOf(url)});

		if (cursor_latesturlhistory.moveToFirst()) {
			String url_history = cursor_latesturlhistory.getString(cursor_latesturlhistory.getColumnIndexOrThrow("url"));
		} else {
			db.execSQL("insert into latesturlhistory(url) values(?)", new Object[]{String.valueOf(url)});
		}
		cursor_latesturlhistory.close();
		databaseHandler.close();

		SharedPreferences sp1=getSharedPreferences("modepreview", Context.MODE_PRIVATE);
		boolean status=sp1.getBoolean("status",false);
		// Without preview mode, URL_tester is replaced before the request, so reload refetches the
		// chapter that was just opened.
		if(!status){
			loading.setVisibility(View.VISIBLE);
			manga.setVisibility(View.GONE);

			URL_tester = url;
			loadPlayer(URL_tester);
		}else{
			Intent intent=new Intent(ResultChapterId.this, ViewKomikActivity.class);
			intent.putExtra("urlchapter", url);
			intent.putExtra("title", title1);
			startActivity(intent);
			finish();

		}

	}

	public void check(boolean isAdd1) {
		isAdd = isAdd1;
	}

	/**
	 * Asks the SDK for an interstitial. When one arrives, the ad countdown is reset to limit_ads
	 * and the ad is shown at once. A failed load leaves the count unchanged.
	 */
	public void DisplayApplovin(){
		//Retrieve the Ad
		AppLovinSdk.getInstance( this ).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener()
		{
			@Override
			public void adReceived(AppLovinAd ad)
			{
				loadedAd = ad;
				SharedPreferences sharedPref = getSharedPreferences("limit_ads",Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putInt("count",limit_ads);
				editor.apply();
				AppLovinInterstitialAd.create( AppLovinSdk.getInstance( ResultChapterId.this ),ResultChapterId.this).showAndRender( loadedAd );
			}

			@Override
			public void failedToReceiveAd(int errorCode)
			{
			}

		} );

	}

	/**
	 * Precondition: mTimerTask must be non-null; only the touch listener calls this, and only
	 * after a tick has set autoscollrun.
	 */
	private void stopTask(){
		mTimerTask.cancel();
		autoscollrun = false;
	}

	/**
	 * Starts or restarts auto-scroll. The first call creates the Timer; later calls cancel the
	 * running task and purge it so the same Timer can take a fresh task.
	 */
	private void doTimerTask(){

		if (mTimerTask!=null) {
			mTimerTask.cancel();
			t.purge();
		} else {
			t = new Timer();
		}

		mTimerTask = new TimerTask() {
			public void run() {
				// Timer threads cannot touch views, so each tick is posted to the main thread
				// before scrolling.
				handler.post(new Runnable() {
					public void run() {
						manga.post(new Runnable()
						{
							public void run()
							{

								// Keeps scrolling while the scaled content height is at least the
								// scroll offset, for example 1000 × 1.5 = 1500 against a scrollY
								// of 1200, and moves one pixel per tick.
								if(manga.getContentHeight()*manga.getScale()>=manga.getScrollY()){
									manga.scrollBy(0, 1);
									autoscollrun = true;
								}
							}
						});
					}
				});
			}
		};

		SharedPreferences sp1=getSharedPreferences("autoscrollspeed", Context.MODE_PRIVATE);
		int autoscollspeed=sp1.getInt("speed",0);

		// Speed preference 0 ticks every 10 ms after a 10 ms delay, 1 every 5 ms, and 2 every 1
		// ms. Any other value schedules nothing.
		if(autoscollspeed==0) {
			t.schedule(mTimerTask, 10, 10);
		}else if(autoscollspeed==1){
			t.schedule(mTimerTask, 0, 5);
		}else if(autoscollspeed==2){
			t.schedule(mTimerTask, 0, 1);
		}


	}

	/*----------------------------------------------------------- UNITY  */


	IInterstitialAdLoadListener iInterstitialAdLoadListener=new IInterstitialAdLoadListener() {
		// Shows the Unity interstitial as soon as it finishes loading, using the show listener
		// below.
		@Override
		public void onInterstitialLoaded(@NonNull InterstitialAd interstitialAd) {
			interstitialAd.show(iInterstitialAdShowListener);
		}

		@Override
		public void onInterstitialFailedLoad(@NonNull InterstitialAd interstitialAd, @NonNull LoadError loadError, @Nullable String s) {

		}
	};

	IInterstitialAdShowListener iInterstitialAdShowListener=new IInterstitialAdShowListener() {
		@Override
		public void onInterstitialShowed(@NonNull InterstitialAd interstitialAd) {

		}

		@Override
		public void onInterstitialClicked(@NonNull InterstitialAd interstitialAd) {

		}

		// Closing the ad restarts the countdown at the server's limit, so the next ad comes after
		// that many more chapter jumps.
		@Override
		public void onInterstitialClosed(@NonNull InterstitialAd interstitialAd) {
			SharedPreferences sharedPref = getSharedPreferences("limit_ads",Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putInt("count",limit_ads);
			editor.apply();
		}

		@Override
		public void onInterstitialFailedShow(@NonNull InterstitialAd interstitialAd, @NonNull ShowError showError, @Nullable String s) {

		}
	};

    /*----------------------------------------------------------- ADS ADCOLONY*/
	public void DisplayAdColony(){
    }
}
