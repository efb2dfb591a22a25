/*
 * Builds a comic-browsing home screen: onCreateView inflates the layout, fills five horizontal
 * RecyclerViews (genres, themes, content tags, demographics, comic types) from hard-coded lists,
 * and queues three Volley GET requests whose JSON arrays fill the popular, latest and recommended
 * sections. Each request hides its own progress overlay when it finishes, and on a NetworkError it
 * shows that section's error view, whose text a connectivity check may already have set to an
 * offline message. A static GoogleApiClient and a static RequestQueue are shared by every instance
 * of the fragment. The lifecycle callbacks connect and disconnect the client and try a silent
 * sign-in. onResume reads the "pro_key" preference to show or hide the card_regpro banner.
 */
package com.telvavio.appkomikindonew.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telvavio.appkomikindonew.Adapter.AnimeAdapter;
import com.telvavio.appkomikindonew.Adapter.DemografisAdapter;
import com.telvavio.appkomikindonew.Adapter.KontentAdapter;
import com.telvavio.appkomikindonew.Adapter.ListLatestHomeAdapter;
import com.telvavio.appkomikindonew.Adapter.ThemeAdapter;
import com.telvavio.appkomikindonew.Adapter.TypeKomikAdapter;
import com.telvavio.appkomikindonew.Array.ArrayAnime;
import com.telvavio.appkomikindonew.Array.ArrayDemografis;
import com.telvavio.appkomikindonew.Array.ArrayKomikLatest;
import com.telvavio.appkomikindonew.Array.ArrayTheme;
import com.telvavio.appkomikindonew.Array.ArrayTopManhwa;
import com.telvavio.appkomikindonew.Array.ArrayTypeKomik;
import com.telvavio.appkomikindonew.Array.PlayerLoadSlider;
import com.telvavio.appkomikindonew.MainActivity;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.fragment.FragmentMoreMangaPopuler;
import com.telvavio.appkomikindonew.ui.comedy.ArrayComedy;
import com.telvavio.appkomikindonew.ui.genre.list_genre.ArrayGenre1;
import com.telvavio.appkomikindonew.ui.genre.list_genre.GenreAdapter1;
import com.telvavio.appkomikindonew.ui.home.komik_terpopuler.ArrayKomikTerpopuler;
import com.telvavio.appkomikindonew.ui.home.komik_terpopuler.KomikTerpopulerAdapter;
import com.telvavio.appkomikindonew.ui.home.manga_rekomendasi.ArrayMangaRekomendasi;
import com.telvavio.appkomikindonew.ui.home.manga_rekomendasi.MangaRekomendasiAdapter;
import com.telvavio.appkomikindonew.ui.home.manga_terbaru.ArrayMangaTerbaru;
import com.telvavio.appkomikindonew.utils.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.view.View.GONE;

/**
 * The fragment declares itself a GoogleApiClient connection-failure listener, but its
 * onConnectionFailed body is empty, so a failed connection changes nothing on screen.
 */
public class HomeFragment extends Fragment implements  GoogleApiClient.OnConnectionFailedListener {


    private RecyclerView rclcontentkomik, rcltypekomik, rcviewdemografis, rcviewtema;
    private TextView tanggal;
    /**
     * The three section URLs are formed by appending "page=…" to this base, so
     * Config.JSON_URL_HOME must already end where a query parameter can follow, such as after "?"
     * or "&".
     */
    public static final String JSON_URL_HOME = Config.JSON_URL_HOME;
    /**
     * Field initialisers run when the fragment is constructed, so each URL is fixed for the life
     * of the instance, e.g. base + "page=terpopuler".
     */
    private String JSON_Komik_terpopuler = JSON_URL_HOME+"page=terpopuler";
    private String JSON_Manga_terbaru =  JSON_URL_HOME+"page=latest";
    private String JSON_Manga_rekomendasi = JSON_URL_HOME+"page=rekomendasi";


    private LinearLayout lnr_konten, card_regpro;


    private RecyclerView list_latest;
    RecyclerView recyclerView, mangarekomendasi, listanime;
    /**
     * There is one progress overlay per remote section, and each request's handlers hide their own
     * overlay on success, on a parse failure and on every error type.
     */
    private RelativeLayout progres_mangaterbaru, progres_mangaterpopuler, progres_mangarekomendasi;
    private List<ArrayComedy> arrayComedies;
    /**
     * These lists are recreated empty in each onCreateView, and the response handlers append to
     * them. Each new view therefore starts with no carried-over items.
     */
    private List<ArrayKomikTerpopuler> komikTerpopulers;
    private List<ArrayKomikLatest> arrayGridLatests;
    private List<ArrayMangaRekomendasi> mangaRekomendasis;
    private ArrayList<ArrayGenre1> arrayGenre1s;
    /**
     * Both lists hold ArrayTheme entries. addThemes fills the first with 37 themes and addKonten
     * fills the second with 4 content tags.
     */
    private ArrayList<ArrayTheme> arrayThemes, arrayKontens;
    private ArrayList<ArrayTypeKomik> arrayTypeKomiks;
    private ArrayList<ArrayTopManhwa> arrayTopManhwas;
    private ArrayList<ArrayDemografis> arrayDemografis;
    private RecyclerView recyclerViewgenre;
    AnimeAdapter animeAdapter;
    private List<ArrayAnime> arrayAnimes;

    private Button more_manga_terbaru;
    private KontentAdapter kontentAdapter;
    private ThemeAdapter themeAdapter;
    private TypeKomikAdapter typeKomikAdapter;
    private DemografisAdapter demografisAdapter;
    private List<ArrayMangaTerbaru> mangaTerbarus;
    /**
     * Each of these is an included error view that contains a texterrorconn TextView. It only
     * becomes visible when its section's request fails with a NetworkError.
     */
    private View nterror_latest, nterror_terpopuler, nterror_rekomendasi;


    private Boolean pro = false;

    /**
     * Formats the current moment as a 19-character zero-padded 24-hour timestamp, "yyyy-MM-dd
     * HH:mm:ss", in the device's default locale.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        // Because googleApiClient is static, a client left connected by an earlier instance is
        // reused. A new one is built only when none exists or the old one is disconnected.
        if(googleApiClient == null || !googleApiClient.isConnected()){
            // The builder receives the application context rather than the activity, so the static
            // field does not keep a destroyed activity reachable.
            googleApiClient = new GoogleApiClient.Builder((getActivity().getApplicationContext()))
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
            ;
        }


        card_regpro = view.findViewById(R.id.card_regpro);
        // The banner's click handler is empty, so tapping it does nothing here. Its visibility is
        // decided later in onResume from the saved "pro_key" flag.
        card_regpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });





        lnr_konten = view.findViewById(R.id.lnr_konten);




        rcviewdemografis = view.findViewById(R.id.rcviewdemografis);


        tanggal = view.findViewById(R.id.tanggal);
        Date date = Calendar.getInstance().getTime();
        // No Locale is passed, so the default locale decides the language of the weekday and month
        // names. A fifth day of the month prints as "05" because of the "dd" pattern.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE dd MMMM");
        String tgl = dateFormat.format(date);

        tanggal.setText(tgl);



        // The three error views are looked up before the connectivity check because that check
        // writes the offline text into them.
        nterror_latest = view.findViewById(R.id.nterror_latest);
        nterror_terpopuler = view.findViewById(R.id.nterror_terpopuler);
        nterror_rekomendasi = view.findViewById(R.id.nterror_rekomendasi);
        viewlistpager = new ArrayList<>();



        ((LinearLayout)view.findViewById(R.id.refresh)).setOnClickListener(new View.OnClickListener() {
            // The cast requires the host activity to be a MainActivity. Any other host makes the
            // tap throw ClassCastException.
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).refreshMyData();
            }
        });


        // Connectivity is worked out by walking every network the system reports rather than only
        // the default one.
        ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks = connMgr.getAllNetworks();
        NetworkInfo networkInfo;
        boolean wifiConnected = false;
        boolean mobileConnected = false;
        // The flags are OR-accumulated, so a single connected Wi-Fi or mobile network is enough to
        // set its flag. Networks of other transport types leave both flags false.
        for (Network mNetwork : networks) {
            networkInfo = connMgr.getNetworkInfo(mNetwork);
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                wifiConnected |= networkInfo.isConnected();
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                mobileConnected |= networkInfo.isConnected();
            }
        }

        Log.d(DEBUG_TAG, "Wifi connected: " + wifiConnected);
        Log.d(DEBUG_TAG, "Mobile connected: " + mobileConnected);


        // The texts are set only when neither flag is true. This step changes text only and does
        // not make the error views visible; only a request's NetworkError handler does that.
        if(!wifiConnected & !mobileConnected){
            TextView texterrorconn_terpopuler = nterror_terpopuler.findViewById(R.id.texterrorconn);
            TextView texterrorconn_latest = nterror_latest.findViewById(R.id.texterrorconn);
            TextView texterrorconn_rekamendasi = nterror_rekomendasi.findViewById(R.id.texterrorconn);

            texterrorconn_latest.setText(modeoffline);
            texterrorconn_terpopuler.setText(modeoffline);
            texterrorconn_rekamendasi.setText(modeoffline);
        }


        rclcontentkomik = view.findViewById(R.id.rclcontentkomik);
        rcltypekomik = view.findViewById(R.id.rcltypekomik);
        list_latest = view.findViewById(R.id.list_latest);

        recyclerView = view.findViewById(R.id.list);
        rcviewtema = view.findViewById(R.id.rcviewtema);
        listanime = view.findViewById(R.id.listanime);

        // The anime row is bound to an adapter over an empty list. No request shown here adds
        // items to it.
        listanime.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        arrayAnimes = new ArrayList<>();
        animeAdapter = new AnimeAdapter( arrayAnimes, getActivity());
        listanime.setAdapter(animeAdapter);

        progres_mangaterbaru = view.findViewById(R.id.progres_mangaterbaru);
        progres_mangaterpopuler = view.findViewById(R.id.progres_mangaterpopuler);
        progres_mangarekomendasi = view.findViewById(R.id.progres_mangarekomendasi);
        mangarekomendasi = view.findViewById(R.id.manga_rekomendasi);


        recyclerViewgenre = view.findViewById(R.id.rcviewgenre);
        // The genre grid is made non-focusable so it does not take focus when the screen lays out.
        recyclerViewgenre.setFocusable(false);
        more_manga_terbaru =  view.findViewById(R.id.More_Latest);
        more_manga_terbaru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent names FragmentMoreMangaPopuler as its target component, so that class
                // must be an Activity declared in the manifest for startActivity to resolve it.
                Intent go_manga_terbaru = new Intent(getActivity(), FragmentMoreMangaPopuler.class);
                go_manga_terbaru.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(go_manga_terbaru);
                // overridePendingTransition has to follow startActivity directly to replace the
                // default animation with the slide-in/slide-out pair.
                getActivity().overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
            }
        });

        // The five fill methods must run before the adapters are constructed below, because each
        // adapter receives the list reference. Running them later would hand the adapters null
        // lists.
        addData();
        addDemografisData();
        addThemes();
        addKonten();
        addTypeKomik();

        // When versialter is false, the content-tag row is hidden and addData puts Ecchi and Gore
        // into the genre grid instead. When it is true, the row shows all four tags and the genre
        // grid leaves those two out. Either way, Ecchi and Gore each appear in exactly one place.
        if(!versialter) {
            lnr_konten.setVisibility(GONE);

        }

        genreAdapter1 = new GenreAdapter1(arrayGenre1s, getActivity());
        themeAdapter = new ThemeAdapter(arrayThemes, getActivity());
        typeKomikAdapter = new TypeKomikAdapter(arrayTypeKomiks, getActivity());
        demografisAdapter = new DemografisAdapter(arrayDemografis, getActivity());
        kontentAdapter = new KontentAdapter(arrayKontens, getActivity());


        // Clears the host window's enter transition.
        getActivity().getWindow().setEnterTransition(null);

       // A horizontal grid with span 3 stacks items three to a column and scrolls sideways. The 24
       // base genres fill 8 columns, and the 26 shown when versialter is false fill 9 columns, the
       // last holding 2 items.
       GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.HORIZONTAL, false);
        recyclerViewgenre.setLayoutManager(mLayoutManager);
        recyclerViewgenre.setAdapter(genreAdapter1);

        // With a span count of 1, a horizontal GridLayoutManager lays items out in one row, the
        // same as a horizontal LinearLayoutManager.
        GridLayoutManager mLayoutManager2 = new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false);
        rclcontentkomik.setLayoutManager(mLayoutManager2);
        rclcontentkomik.setAdapter(kontentAdapter);

        GridLayoutManager mLayoutManager3 = new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false);
        rcviewtema.setLayoutManager(mLayoutManager3);
        rcviewtema.setAdapter(themeAdapter);

        LinearLayoutManager mLayoutManager4 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rcviewdemografis.setLayoutManager(mLayoutManager4);
        rcviewdemografis.setAdapter(demografisAdapter);

        LinearLayoutManager mLayoutManager5 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rcltypekomik.setLayoutManager(mLayoutManager5);
        rcltypekomik.setAdapter(typeKomikAdapter);

        // These lists must exist before any response handler runs, because the handlers add to
        // them directly. Volley delivers responses on the main thread only after onCreateView has
        // returned.
        mangaTerbarus = new ArrayList<>();
        arrayGridLatests= new ArrayList<>();
        komikTerpopulers = new ArrayList<>();
        mangaRekomendasis = new ArrayList<>();
        arrayComedies = new ArrayList<>();


        // Layout managers for the three remote sections are set now, but their adapters are
        // attached only inside the success handlers once data arrives.
        LinearLayoutManager mLayoutManager6 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager6);

        LinearLayoutManager mLayoutManager7 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        list_latest.setLayoutManager(mLayoutManager7);

        LinearLayoutManager mLayoutManager8 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mangarekomendasi.setLayoutManager(mLayoutManager8);

        // All three requests go onto the shared queue together. Volley runs them in parallel and
        // delivers each on completion, so the sections can fill in any order.
        Lates_komik_terpopuler();
        Manga_rekomendasi();
        Manga_terbaru();


        return view;

    }
    /**
     * The offline message is written into each section's error view when the connectivity check
     * finds neither Wi-Fi nor mobile connected.
     */
    private String modeoffline = "Anda sedang berada di mode offiline.";
    /**
     * versialter is read once per fragment instance from a new Config. It decides both the
     * visibility of the content row and whether addData includes Ecchi and Gore.
     */
    private boolean versialter = new Config().versialter();
    /**
     * Content tags reuse the ArrayTheme model. They are shown in rclcontentkomik, whose container
     * lnr_konten stays visible only when versialter is true.
     */
    private void addKonten() {
        arrayKontens = new ArrayList<>();

        arrayKontens.add(new ArrayTheme("Ecchi", R.drawable.ic_echi));
        arrayKontens.add(new ArrayTheme("Gore", R.drawable.ic_thriller));
        arrayKontens.add(new ArrayTheme("Sexual Violence", R.drawable.sexualviolence));
        arrayKontens.add(new ArrayTheme("Smut", R.drawable.smut));
    }

    /**
     * Makes a BottomSheetDialog fill the window height: it finds the dialog's standard
     * design_bottom_sheet frame, sets the frame's height to the window height and forces the
     * behaviour into the expanded state. The frame must be findable in the dialog for the later
     * calls to succeed.
     */
    private void setupFullHeight(BottomSheetDialog bottomSheetDialog)
    {
        FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

        int windowHeight = getWindowHeight();
        // The height is assigned only when the frame already has layout params; the params are
        // then written back so the new height takes effect.
        if (layoutParams != null)
        {
            layoutParams.height = windowHeight;
        }
        bottomSheet.setLayoutParams(layoutParams);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Casts getContext() to Activity to reach its WindowManager, so the fragment must be attached
     * to an activity. It returns the default display's heightPixels in physical pixels.
     */
    private int getWindowHeight()
    {
        Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Shows a long toast against the current activity.
     */
    private void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }
    /**
     * Assigned in onCreateView over arrayGenre1s and bound to the three-row genre grid.
     */
    private GenreAdapter1 genreAdapter1;
    /**
     * Four demographic entries shown in a horizontal row. All but Josei share the same "s" icon
     * resource.
     */
    private void addDemografisData() {
        arrayDemografis = new ArrayList<>();

        arrayDemografis.add(new ArrayDemografis("Josei", R.drawable.ic_josei));
        arrayDemografis.add(new ArrayDemografis("Seinen", R.drawable.s));
        arrayDemografis.add(new ArrayDemografis( "Shoujo", R.drawable.s));
        arrayDemografis.add(new ArrayDemografis( "Shounen", R.drawable.s));
    }

    /**
     * 37 themes in alphabetical order. Each entry uses the icon resource named after the label's
     * first letter, e.g. "Cooking" and "Crossdressing" both use c.
     */
    private void addThemes() {
        arrayThemes = new ArrayList<>();


        arrayThemes.add(new ArrayTheme("Aliens", R.drawable.a));
        arrayThemes.add(new ArrayTheme("Animals", R.drawable.a));
        arrayThemes.add(new ArrayTheme( "Cooking", R.drawable.c));
        arrayThemes.add(new ArrayTheme( "Crossdressing", R.drawable.c));
        arrayThemes.add(new ArrayTheme( "Delinquents", R.drawable.d));
        arrayThemes.add(new ArrayTheme( "Demons", R.drawable.d));
        arrayThemes.add(new ArrayTheme( "Genderswap", R.drawable.g));
        arrayThemes.add(new ArrayTheme( "Ghosts", R.drawable.g));
        arrayThemes.add(new ArrayTheme( "Gyaru", R.drawable.g));
        arrayThemes.add(new ArrayTheme( "Harem", R.drawable.h));
        arrayThemes.add(new ArrayTheme( "Incest", R.drawable.i));
        arrayThemes.add(new ArrayTheme( "Loli", R.drawable.l));
        arrayThemes.add(new ArrayTheme( "Mafia", R.drawable.m));
        arrayThemes.add(new ArrayTheme( "Magic", R.drawable.m));
        arrayThemes.add(new ArrayTheme( "Martial Arts", R.drawable.m));
        arrayThemes.add(new ArrayTheme( "Military", R.drawable.m));
        arrayThemes.add(new ArrayTheme( "Monster Girls", R.drawable.m));
        arrayThemes.add(new ArrayTheme( "Monsters", R.drawable.m));
        arrayThemes.add(new ArrayTheme( "Music", R.drawable.m));
        arrayThemes.add(new ArrayTheme( "Ninja", R.drawable.n));
        arrayThemes.add(new ArrayTheme( "Office Workers", R.drawable.o));
        arrayThemes.add(new ArrayTheme( "Police", R.drawable.p));
        arrayThemes.add(new ArrayTheme( "Post-Apocalyptic", R.drawable.p));
        arrayThemes.add(new ArrayTheme( "Reincarnation", R.drawable.r));
        arrayThemes.add(new ArrayTheme( "Reverse Harem", R.drawable.r));
        arrayThemes.add(new ArrayTheme( "Samurai", R.drawable.s));
        arrayThemes.add(new ArrayTheme( "School Life", R.drawable.s));
        arrayThemes.add(new ArrayTheme( "Shota", R.drawable.s));
        arrayThemes.add(new ArrayTheme( "Supernatural", R.drawable.s));
        arrayThemes.add(new ArrayTheme("Survival", R.drawable.s));
        arrayThemes.add(new ArrayTheme("Time Travel", R.drawable.t));
        arrayThemes.add(new ArrayTheme("Traditional Games", R.drawable.t));
        arrayThemes.add(new ArrayTheme( "Vampires", R.drawable.v));
        arrayThemes.add(new ArrayTheme( "Video Games", R.drawable.v));
        arrayThemes.add(new ArrayTheme( "Villainess", R.drawable.v));
        arrayThemes.add(new ArrayTheme( "Virtual Reality", R.drawable.v));
        arrayThemes.add(new ArrayTheme( "Zombies", R.drawable.z));


    }

    /**
     * Each genre carries a third value of either "genres" or "content". Only Ecchi and Gore use
     * "content", and they are added only when versialter is false. Alphabetical order is kept by
     * inserting them between Drama/Fantasy and Fantasy/Historical.
     */
    private void addData() {
        arrayGenre1s = new ArrayList<>();

        arrayGenre1s.add(new ArrayGenre1("Action", R.drawable.ic_machine_gun, "genres"));
        arrayGenre1s.add(new ArrayGenre1("Adventure", R.drawable.ic_map, "genres"));

        arrayGenre1s.add(new ArrayGenre1("Comedy", R.drawable.ic_comedy, "genres"));
        arrayGenre1s.add(new ArrayGenre1("Crime", R.drawable.crime, "genres"));
        arrayGenre1s.add(new ArrayGenre1("Drama", R.drawable.drama, "genres"));


        // Skipped when versialter is true, because the content row then shows this tag.
        if(!versialter) arrayGenre1s.add(new ArrayGenre1("Ecchi", R.drawable.ic_echi, "content"));

        arrayGenre1s.add(new ArrayGenre1("Fantasy", R.drawable.ic_fantasi, "genres"));
        if(!versialter) arrayGenre1s.add(new ArrayGenre1("Gore", R.drawable.ic_thriller, "content"));

        arrayGenre1s.add(new ArrayGenre1("Historical", R.drawable.ic_histori, "genres"));
        arrayGenre1s.add(new ArrayGenre1("Horror", R.drawable.ic_devil, "genres"));
        arrayGenre1s.add(new ArrayGenre1("Isekai", R.drawable.ic_isekai, "genres"));
        arrayGenre1s.add(new ArrayGenre1("Mecha", R.drawable.ic_mecha, "genres"));
        arrayGenre1s.add(new ArrayGenre1("Medical", R.drawable.ic_medical, "genres"));
        arrayGenre1s.add(new ArrayGenre1("Music", R.drawable.ic_music, "genres"));

        arrayGenre1s.add(new ArrayGenre1("Mystery", R.drawable.ic_mysteri, "genres"));
        arrayGenre1s.add(new ArrayGenre1("Psychological", R.drawable.ic_psychological, "genres"));

        arrayGenre1s.add(new ArrayGenre1("Romance", R.drawable.ic_romance, "genres"));
        arrayGenre1s.add(new ArrayGenre1("Sci-fi", R.drawable.ic_pilot, "genres"));
        arrayGenre1s.add(new ArrayGenre1("Shoujo Ai", R.drawable.ic_doujin, "genres"));
        arrayGenre1s.add(new ArrayGenre1("Shounen Ai", R.drawable.ic_shounenai, "genres"));
        arrayGenre1s.add(new ArrayGenre1("Slice of Life", R.drawable.ic_sliceoflife, "genres"));
        arrayGenre1s.add(new ArrayGenre1("Sports", R.drawable.ic_sport, "genres"));
        arrayGenre1s.add(new ArrayGenre1("Thriller", R.drawable.ic_katana, "genres"));
        arrayGenre1s.add(new ArrayGenre1("Tragedy", R.drawable.ic_tragedy, "genres"));
        arrayGenre1s.add(new ArrayGenre1("Wuxia", R.drawable.ic_martialarts, "genres"));
        arrayGenre1s.add(new ArrayGenre1("Yuri", R.drawable.ic_yuri, "genres"));
    }

    /**
     * The first argument is a lower-case key and the third is the display label, e.g. key
     * "hitamputih" with label "Hitam Putih".
     */
    private void addTypeKomik() {
        arrayTypeKomiks = new ArrayList<>();

        arrayTypeKomiks.add(new ArrayTypeKomik("manga", R.drawable.ic_emojione_flag_for_japan, "Manga"));
        arrayTypeKomiks.add(new ArrayTypeKomik("manhua", R.drawable.ic_emojione_flag_for_manhua, "Manhua"));
        arrayTypeKomiks.add(new ArrayTypeKomik("manhwa", R.drawable.ic_emojione_flag_for_south_korea, "Manhwa"));
        arrayTypeKomiks.add(new ArrayTypeKomik("hitamputih", R.drawable.ic_eva_color_palette_outline, "Hitam Putih"));
        arrayTypeKomiks.add(new ArrayTypeKomik("komikbewarna", R.drawable.eva_color, "Komik Bewarna"));
    }

    /**
     * Fetches the popular list. The response must be a JSON array of objects with title, img, type
     * and url strings plus a nested data object holding url, chapter and time.
     */
    private void Lates_komik_terpopuler() {

        final StringRequest stringRequest = new StringRequest(Request.Method.GET,
                JSON_Komik_terpopuler,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            //Getting response from server

                            JSONArray j = new JSONArray(response);

                            //Now looping through the array elements
                            for (int i = 0; i < j.length(); i++) {
                                JSONObject o = j.getJSONObject(i);
                                String title = o.getString("title");
                                String img = o.getString("img");
                                String type = o.getString("type");
                                String url = o.getString("url");

                                JSONObject data = o.getJSONObject("data");

                                String data_url = data.getString("url");
                                // The short "Ch. " prefix is used here, so chapter "12" becomes
                                // "Ch. 12". The other two sections use "Chapter ".
                                String chapter = "Ch. " +data.getString("chapter");
                                String time = data.getString("time");

                                // Constructor order (title, img, url, type, chapter, time,
                                // data_url) differs from the order the fields are read.
                                ArrayKomikTerpopuler item = new ArrayKomikTerpopuler(title, img, url, type, chapter, time, data_url);
                                komikTerpopulers.add(item);
                            }

                            //adding the adapter to recyclerview
                            KomikTerpopulerAdapter adapter = new KomikTerpopulerAdapter(komikTerpopulers, getActivity());
                            recyclerView.setAdapter(adapter);
                            progres_mangaterpopuler.setVisibility(GONE);
                            recyclerView.setVisibility(View.VISIBLE);


                        } catch (JSONException e) {
                            // On malformed JSON the spinner is hidden and the section stays empty.
                            // The toast is skipped if the fragment has already detached.
                            e.printStackTrace();
                            progres_mangaterpopuler.setVisibility(GONE);
                            if (getActivity() != null) Toast.makeText(getActivity().getApplicationContext(), "Kesalahan parsing! Silakan coba lagi setelah beberapa waktu !!", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String message = null;
                        // Nothing is updated once the fragment has detached, which avoids calling
                        // getActivity() on a null host.
                        if (getActivity() != null) {
                            // In Volley, NoConnectionError extends NetworkError, so it is handled
                            // by this first branch. It receives the connection message, while
                            // other network errors get an empty message. Only this branch shows
                            // the section's error view.
                            if (error instanceof NetworkError) {
                                message = error instanceof NoConnectionError ? "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!" : "";
                                nterror_terpopuler.setVisibility(View.VISIBLE);
                                progres_mangaterpopuler.setVisibility(GONE);
                            } else if (error instanceof ServerError) {
                                message = "Server Maintance. Silahkan coba lagi nanti !";
                            } else if (error instanceof AuthFailureError) {
                                message = "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!";
                            } else if (error instanceof ParseError) {
                                message = "Kesalahan parsing! Silakan coba lagi setelah beberapa waktu !!";
                            } else if (error instanceof NoConnectionError) {
                                message = "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!";
                            } else if (error instanceof TimeoutError) {
                                message = "Waktu koneksi habis! Silakan periksa koneksi internet Anda.";
                            } else {
                                message = "";
                            }
                            progres_mangaterpopuler.setVisibility(GONE);
                            // The toast is shown even when the message is empty, as happens for a
                            // plain NetworkError or an unrecognised error type.
                            Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
        // The request is queued only while attached. The static queue is created lazily on the
        // application context and then reused by all three fetch methods and by later fragment
        // instances.
        if (getActivity() != null) {
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
            //adding our stringrequest to queue
            requestQueue.add(stringRequest);
        }
    }







    /**
     * Fetches the latest list. Each element additionally needs views, score, colorized and status
     * strings, and the list is capped at a density-dependent count.
     */
    private void Manga_terbaru() {

        final StringRequest stringRequest = new StringRequest(Request.Method.GET,
                JSON_Manga_terbaru,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            //Getting response from server

                            JSONArray j = new JSONArray(response);

                            // fewer items on the standard screen densities
                            int max = 9;
                            if (getActivity() != null) {
                                DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
                                int dens = metrics.densityDpi;
                                if (dens == DisplayMetrics.DENSITY_XXHIGH
                                        || dens == DisplayMetrics.DENSITY_MEDIUM
                                        || dens == DisplayMetrics.DENSITY_LOW
                                        || dens == DisplayMetrics.DENSITY_HIGH
                                        || dens == DisplayMetrics.DENSITY_XHIGH) {
                                    max = 8;
                                }
                            }

                            //Now looping through the array elements
                            for (int i = 0; i < max && i < j.length(); i++) {
                                JSONObject o = j.getJSONObject(i);
                                String title = o.getString("title");
                                String img = o.getString("img");
                                String type = o.getString("type");
                                String views = o.getString("views");
                                String score = o.getString("score");
                                String colorized = o.getString("colorized");
                                String status = o.getString("status");
                                String url = o.getString("url");

                                JSONObject data = o.getJSONObject("data");

                                String data_url = data.getString("url");
                                String chapter = "Chapter " +data.getString("chapter");
                                String time = data.getString("time");

                                // Constructor order is title, img, score, views, colorized,
                                // status, url, type, chapter, time, data_url, which is not the
                                // order the fields are read.
                                ArrayKomikLatest item = new ArrayKomikLatest(title, img, score, views, colorized, status, url, type, chapter, time, data_url);
                                arrayGridLatests.add(item);
                            }
                            // If the fragment detached while the request was in flight, the parsed
                            // items are kept but no adapter is attached.
                            if (getActivity() != null) {
                                progres_mangaterbaru.setVisibility(GONE);
                                // The vertical latest list is made non-focusable before its
                                // adapter is set, so it does not take focus when the screen lays
                                // out.
                                list_latest.setFocusable(false);
                                ListLatestHomeAdapter adapter1 = new ListLatestHomeAdapter(arrayGridLatests, getActivity());
                                list_latest.setAdapter(adapter1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progres_mangaterbaru.setVisibility(GONE);
                            if (getActivity() != null) Toast.makeText(getActivity().getApplicationContext(), "Kesalahan parsing! Silakan coba lagi setelah beberapa waktu !!", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String message = null;
                        if (getActivity() != null) {
                            if (error instanceof NetworkError) {
                                // Same mapping as the popular section: NoConnectionError lands in
                                // this branch as a NetworkError subclass and is the only case that
                                // reveals nterror_latest.
                                message = error instanceof NoConnectionError ? "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!" : "";
                                nterror_latest.setVisibility(View.VISIBLE);
                                progres_mangaterbaru.setVisibility(GONE);
                            } else if (error instanceof ServerError) {
                                message = "Server Maintance. Silahkan coba lagi nanti !";
                            } else if (error instanceof AuthFailureError) {
                                message = "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!";
                            } else if (error instanceof ParseError) {
                                message = "Kesalahan parsing! Silakan coba lagi setelah beberapa waktu !!";
                            } else if (error instanceof NoConnectionError) {
                                message = "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!";
                            } else if (error instanceof TimeoutError) {
                                message = "Waktu koneksi habis! Silakan periksa koneksi internet Anda.";
                            } else {
                                message = "";
                            }
                            progres_mangaterbaru.setVisibility(GONE);
                            Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_SHORT).show();

                        }
                    }
                }
        );
        if (getActivity() != null) {
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
            //adding our stringrequest to queue
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Fetches the recommended list. Each element needs score and status in addition to the common
     * fields, and all elements are taken with no cap.
     */
    private void Manga_rekomendasi() {
        final StringRequest stringRequest = new StringRequest(Request.Method.GET,
                JSON_Manga_rekomendasi,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            //Getting response from server

                            JSONArray j = new JSONArray(response);

                            //Now looping through the array elements
                            for (int i = 0; i < j.length(); i++) {
                                JSONObject o = j.getJSONObject(i);
                                String title = o.getString("title");
                                String img = o.getString("img");
                                String type = o.getString("type");
                                String score = o.getString("score");
                                String status = o.getString("status");
                                String url = o.getString("url");

                                JSONObject data = o.getJSONObject("data");

                                String data_url = data.getString("url");
                                // Uses the "Chapter " prefix, so chapter "3" becomes "Chapter 3".
                                String chapter = "Chapter " +data.getString("chapter");
                                String time = data.getString("time");

                                // score and status are passed last, after data_url.
                                ArrayMangaRekomendasi item = new ArrayMangaRekomendasi(title, img, url, type, chapter, time, data_url, score, status);
                                mangaRekomendasis.add(item);
                            }

                            //adding the adapter to recyclerview
                            MangaRekomendasiAdapter adapter = new MangaRekomendasiAdapter(mangaRekomendasis, getActivity());
                            mangarekomendasi.setAdapter(adapter);
                            progres_mangarekomendasi.setVisibility(GONE);
                            mangarekomendasi.setVisibility(View.VISIBLE);


                        } catch (JSONException e) {
                            e.printStackTrace();
                            progres_mangarekomendasi.setVisibility(GONE);
                            if (getActivity() != null) Toast.makeText(getActivity().getApplicationContext(), "Kesalahan parsing! Silakan coba lagi setelah beberapa waktu !!", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String message = null;
                        if (getActivity() != null) {
                            if (error instanceof NetworkError) {
                                message = error instanceof NoConnectionError ? "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!" : "";
                                // Only a NetworkError, including NoConnectionError, makes
                                // nterror_rekomendasi visible. Other error types just hide the
                                // spinner and toast.
                                nterror_rekomendasi.setVisibility(View.VISIBLE);
                                progres_mangarekomendasi.setVisibility(GONE);
                            } else if (error instanceof ServerError) {
                                message = "Server Maintance. Silahkan coba lagi nanti !";
                            } else if (error instanceof AuthFailureError) {
                                message = "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!";
                            } else if (error instanceof ParseError) {
                                message = "Kesalahan parsing! Silakan coba lagi setelah beberapa waktu !!";
                            } else if (error instanceof NoConnectionError) {
                                message = "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!";
                            } else if (error instanceof TimeoutError) {
                                message = "Waktu koneksi habis! Silakan periksa koneksi internet Anda.";
                            } else {
                                message = "";
                            }
                            progres_mangarekomendasi.setVisibility(GONE);
                            Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_SHORT).show();

                        }
                    }
                }
        );
        // Shares the same lazily created static queue as the other two fetch methods.
        if (getActivity() != null) {
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
            //adding our stringrequest to queue
            requestQueue.add(stringRequest);
        }
    }

    private static final String LOG_TAG = "iabv3";
    /**
     * Tag for the Wi-Fi and mobile connectivity log lines written in onCreateView.
     */
    private static final String DEBUG_TAG = "NetworkStatusExample";

    /**
     * Static, so one client outlives individual fragment instances. onCreateView replaces it only
     * when it is missing or disconnected.
     */
    private static GoogleApiClient googleApiClient;
    /**
     * Static Volley queue bound to the application context, created on first use by whichever
     * fetch runs first.
     */
    private static RequestQueue requestQueue;
    private GoogleSignInOptions gso;
    /**
     * Initialised empty in onCreateView.
     */
    private List<PlayerLoadSlider> viewlistpager;

    /**
     * With the lifecycle order start, resume, pause, stop, the client is connected in onStart and
     * again in onResume, then disconnected in onPause and again here in onStop.
     */
    @Override
    public void onPause() {
        super.onPause();
        googleApiClient.disconnect();
    }


    @Override
    public void onStop() {
        super.onStop();
        googleApiClient.disconnect();
    }


    /**
     * connect() returns at once and connects in the background. silentSignIn either has a result
     * ready, handled synchronously, or delivers it later through the callback. Both paths end in
     * handleSignInResult.
     */
    @Override
    public void onStart() {
        super.onStart();
        googleApiClient.connect();

        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(googleApiClient);
        if(opr.isDone()){
            GoogleSignInResult result = opr.get();
            handleSignInResult(result);
        }
        else {
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(@NonNull GoogleSignInResult googleSignInResult) {
                    handleSignInResult(googleSignInResult);
                }
            });
        }
    }

    /**
     * On success, reads the account email into a local variable. If getSignInAccount returns null,
     * getEmail throws NullPointerException, which is caught and reported with a long toast. A
     * failed result does nothing.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount account = result.getSignInAccount();
            try{
                String acc = account.getEmail();
            }catch (NullPointerException e){
                Toast.makeText(getActivity(), "image not found", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Runs on every resume, so a change to the flag made elsewhere while this screen was paused is
     * applied on return. card_regpro is always assigned in onCreateView, which precedes onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        googleApiClient.connect();
        // Reads the private "pro" preferences file. A missing "pro_key" defaults to false, which
        // keeps the banner visible.
        SharedPreferences pROModeActive = getActivity().getSharedPreferences("pro", Context.MODE_PRIVATE);
        Boolean pro = pROModeActive.getBoolean("pro_key", false);

        // True hides the banner entirely with GONE; false makes it visible again.
        if(pro){
            card_regpro.setVisibility(GONE);
        } else{
            card_regpro.setVisibility(View.VISIBLE);
        }
    }


}
