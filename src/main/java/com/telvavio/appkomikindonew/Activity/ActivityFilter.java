/*
 * Builds a filter screen where the user picks status, comic type, genres, demographics, themes
 * and, when Config's versialter flag is true, content tags, then turns those picks into a query
 * URL. Button clicks store status and type in two string fields, while four RecyclerViews, each a
 * three-column grid over a FilterAdapter2, show the fixed lists built by the add methods. Tapping
 * the filter card reads each adapter's selection and appends type, status, genre, content,
 * demographic and theme parameters to Config.JSON_URL_FILTER. It then starts ResultFilterActivity
 * with that URL plus readable labels and closes itself.
 */
package com.telvavio.appkomikindonew.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavio.appkomikindonew.Adapter.FilterAdapter2;
import com.telvavio.appkomikindonew.Array.ArrayFilter;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.utils.Config;

import java.util.ArrayList;

public class ActivityFilter extends AppCompatActivity {

    private RecyclerView rcView, rcviewdemografis, rcviewkonten, rcviewtheme;
    private ArrayList<ArrayFilter> arrayKontens, arrayDemografis, arrayThemes, arrayGenre1s;
    private FilterAdapter2 filterAdapter, demografisAdapter, themeAdapter,kontentAdapter ;
    private Toolbar toolbar;
    private CardView cardfilter;
    private TextView result;
    /**
     * Empty means no status filter. The status buttons set it, and it is always sent as "status="
     * plus this value, so the empty case yields "status=&".
     */
    private String status = "";
    /**
     * Same rule as status: empty means any type and produces "type=&", and the manga, manhua and
     * manhwa buttons store their name here.
     */
    private String type = "";
    private Button btn_completed, btn_ongoing, btn_statall, btn_typall, btn_manga, btn_manhua, btn_manhwa;
    private LinearLayout lnrkonten;
    /**
     * Read once when the activity object is constructed. False hides the content section in
     * onCreate and makes the filter click skip the content grid's selection.
     */
    private boolean  versialter = new Config().versialter();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        rcView = findViewById(R.id.rcView);
        rcView.setFocusable(false);
        toolbar = findViewById(R.id.toolbar);
        cardfilter = findViewById(R.id.cardfilter);
        rcviewdemografis = findViewById(R.id.rcviewdemografis);
        result = findViewById(R.id.result);
        rcviewtheme = findViewById(R.id.rcviewtheme);
        rcviewkonten = findViewById(R.id.rcviewkonten);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        lnrkonten = findViewById(R.id.lnrkonten);

        // Hiding the container only affects the view: the content grid still gets an adapter
        // below, and the click handler checks versialter again before reading it.
        if (versialter == false) {
            lnrkonten.setVisibility(View.GONE);
        }


        /** STATUS */
        btn_ongoing = findViewById(R.id.btn_ongoing);
        // Each status button marks itself selected and clears the other two, so at most one shows
        // as chosen. These listeners name buttons that are looked up further down, which works
        // because a click can only arrive after onCreate has assigned all of them.
        btn_ongoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_ongoing.setSelected(true);
                btn_completed.setSelected(false);
                btn_statall.setSelected(false);
                status = "Ongoing";
            }
        });

        btn_completed = findViewById(R.id.btn_completed);
        btn_completed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_ongoing.setSelected(false);
                btn_statall.setSelected(false);
                btn_completed.setSelected(true);
                status = "Completed";
            }
        });

        btn_statall = findViewById(R.id.btn_statall);
        btn_statall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_completed.setSelected(false);
                btn_ongoing.setSelected(false);
                btn_statall.setSelected(true);
                status = "";
            }
        });

        /** TYPE */

        btn_typall = findViewById(R.id.btn_typall);
        // The four type buttons follow the same pattern: select one, clear the other three and
        // store the value sent as type=, with the all button storing an empty string.
        btn_typall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_typall.setSelected(true);
                btn_manga.setSelected(false);
                btn_manhua.setSelected(false);
                btn_manhwa.setSelected(false);
                type = "";
            }
        });

        btn_manga = findViewById(R.id.btn_manga);
        btn_manga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_manga.setSelected(true);
                btn_typall.setSelected(false);
                btn_manhua.setSelected(false);
                btn_manhwa.setSelected(false);
                type = "Manga";
            }
        });

        btn_manhua = findViewById(R.id.btn_manhua);
        btn_manhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_manhua.setSelected(true);
                btn_typall.setSelected(false);
                btn_manga.setSelected(false);
                btn_manhwa.setSelected(false);
                type = "Manhua";
            }
        });

        btn_manhwa = findViewById(R.id.btn_manhwa);
        btn_manhwa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_manhwa.setSelected(true);
                btn_typall.setSelected(false);
                btn_manga.setSelected(false);
                btn_manhua.setSelected(false);
                type = "Manhwa";
            }
        });
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black_24dp);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Saring");



        // Setting Adapters
        addData();
        addContent();
        addThemes();
        addDemografisData();
        // Adapters are created only after the four add calls above, because each is built from one
        // of those lists. A list that had not been filled yet would still be null at this point.
        // The main grid's layout manager is attached further down.
        filterAdapter = new FilterAdapter2(arrayGenre1s, this);
        rcView.setAdapter(filterAdapter);

        demografisAdapter = new FilterAdapter2(arrayDemografis, this);
        // Three columns for demographics, themes and content; with four demographic entries the
        // grid shows one full row and a single item on the second row.
        GridLayoutManager gridLayoutManagerdemografis = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rcviewdemografis.setLayoutManager(gridLayoutManagerdemografis);
        rcviewdemografis.setAdapter(demografisAdapter);

        GridLayoutManager gridLayoutManagerThemes = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rcviewtheme.setLayoutManager(gridLayoutManagerThemes);
        themeAdapter = new FilterAdapter2(arrayThemes, this);
        rcviewtheme.setAdapter(themeAdapter);

        GridLayoutManager gridLayoutManagerKontent = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rcviewkonten.setLayoutManager(gridLayoutManagerKontent);
        kontentAdapter = new FilterAdapter2(arrayKontens, this);
        rcviewkonten.setAdapter(kontentAdapter);

        GridLayoutManager gridLayoutManagerFilter = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rcView.setLayoutManager(gridLayoutManagerFilter);


        cardfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // The main grid mixes items tagged "genres" and "content". This loop sorts the
            // selected ones by that tag into two lists, and an item with any other tag would be
            // dropped.
            ArrayList<Object> arraykontent = new ArrayList<>();
            ArrayList<Object> arrygenre = new ArrayList<>();
            // Nothing is sent unless at least one main-grid item is picked; demographic, theme or
            // content picks on their own lead to the toast in the else branch.
            if (filterAdapter.getSelected().size() > 0){
                for (int i = 0; i < filterAdapter.getSelected().size(); i++) {
                    if (filterAdapter.getSelected().get(i).getType().equals("genres")){
                        arrygenre.add(filterAdapter.getSelected().get(i).getGenre());
                    }else if (filterAdapter.getSelected().get(i).getType().equals("content")){
                        arraykontent.add(filterAdapter.getSelected().get(i).getGenre());
                    }
                }


                // Collects genre values first and then content values, to build the readable label
                // passed to the result screen as "genre".
                ArrayList<Object> filter = new ArrayList<>();

                String kgenres = "";
                String kcontent = "";
                String kdemografis = "";

                // Each pick becomes one repeated parameter ending in &; for example, picking
                // Action and Drama gives "genre[]=Action&genre[]=Drama&".
                for (int i = 0; i < arrygenre.size(); i++) {
                    String item = arrygenre.get(i).toString();
                    kgenres =  kgenres + "genre[]=" + item + "&";
                    filter.add(item);
                }

                for (int i = 0; i < arraykontent.size(); i++) {
                    filter.add(arraykontent.get(i));
                    kcontent = kcontent +"content[]=" + arraykontent.get(i) + "&";
                }

                // Joins the labels with ", " and leaves a trailing separator, so Action followed
                // by Ecchi gives "Action, Ecchi, ".
                String items = "";
                for (int i = 0; i < filter.size(); i++) {
                    items =  items + filter.get(i) + ", ";
                }

                // The regex alternates over an opening square bracket, a closing square bracket
                // and a double quote, removing every occurrence from the label.
                String a = items.replaceAll("\\[|\\]|\"", "");
                String typ = "type=" + type + "&";
                String stat = "status=" + status + "&";

                /** DEMOGRAFIS **/
                String demografis = "";
                String k = "";
                // Demographic picks build the demographic[] parameters in kdemografis and, in k, a
                // comma-separated label for the result screen, ending in ", " as above.
                if (demografisAdapter.getSelected().size() > 0){
                    for (int i = 0; i < demografisAdapter.getSelected().size(); i++) {
                        String di = demografisAdapter.getSelected().get(i).getGenre();
                        kdemografis = kdemografis +"demographic[]=" + di + "&";
                        k = k + di + ", ";
                    }
                }

                /** THEMES **/
                String theme = "";
                String t = "";
                // Themes work the same way: theme holds the theme[] parameters and t the label.
                // Unlike the genre label, t is not passed through the bracket-stripping regex.
                if (themeAdapter.getSelected().size() > 0){
                    for (int i = 0; i < themeAdapter.getSelected().size(); i++) {
                        String ti = themeAdapter.getSelected().get(i).getGenre();
                        theme = theme +"theme[]=" + ti + "&";
                        t = t + ti + ", ";
                    }

                }
                //=============== CONTENT ===============//
                if (versialter == true){
                if (kontentAdapter.getSelected().size() > 0){
                    for (int i = 0; i < kontentAdapter.getSelected().size(); i++) {
                        String kon = kontentAdapter.getSelected().get(i).getGenre();
                        kcontent = kcontent +"content[]=" + kon + "&";
                    }
                }
                }
                // Parameters follow a fixed order: type, status, genres, content, demographics,
                // themes, each ending in &. With type Manga, status Ongoing and only Action
                // picked, the part added to the base URL is
                // "type=Manga&status=Ongoing&genre[]=Action&".
                String urls = Config.JSON_URL_FILTER + typ + stat + kgenres + kcontent + kdemografis + theme;
                Log.d("url",urls);


                // Besides the URL, the result screen gets the raw status and type plus the theme,
                // demographic and genre labels. finish() then removes this screen, so going back
                // from the results does not return here.
                Intent intent = new Intent(getApplicationContext(), ResultFilterActivity.class);
                intent.putExtra("url_filter",urls);
                intent.putExtra("status",status);
                intent.putExtra("type",type);
                intent.putExtra("theme", t);
                intent.putExtra("demographic",k);
                intent.putExtra("genre",a);
                startActivity(intent);
                finish();


            }else {
                showToast("Genre -No Selection");
            }

            }
        });

    }

    /**
     * The third constructor value is left empty here, as it is in addThemes. These items sit in
     * their own adapter, and the click handler reads only their getGenre value, never their tag.
     */
    private void addDemografisData(){
        arrayDemografis = new ArrayList<>();
        arrayDemografis.add(new ArrayFilter("Josei", R.drawable.ic_josei,""));
        arrayDemografis.add(new ArrayFilter("Seinen", R.drawable.s,""));
        arrayDemografis.add(new ArrayFilter("Shoujo", R.drawable.s,""));
        arrayDemografis.add(new ArrayFilter("Shounen", R.drawable.s,""));
    }


    /**
     * Every entry is tagged "content". Ecchi and Gore also appear in the main grid with the same
     * tag, and this list is read only when versialter is true.
     */
    private void addContent(){
        arrayKontens = new ArrayList<>();

        arrayKontens.add(new ArrayFilter("Ecchi", R.drawable.ic_echi,"content"));
        arrayKontens.add(new ArrayFilter("Gore", R.drawable.ic_thriller,"content"));
        arrayKontens.add(new ArrayFilter("Sexual Violence", R.drawable.ic_thriller,"content"));
        arrayKontens.add(new ArrayFilter("Smut", R.drawable.ic_thriller,"content"));
    }

    private void addThemes(){
        arrayThemes = new ArrayList<>();
        arrayThemes.add(new ArrayFilter("Aliens", R.drawable.a,""));
        arrayThemes.add(new ArrayFilter("Animals", R.drawable.a,""));
        arrayThemes.add(new ArrayFilter("Cooking", R.drawable.c,""));
        arrayThemes.add(new ArrayFilter("Crossdressing", R.drawable.c,""));
        arrayThemes.add(new ArrayFilter("Delinquents", R.drawable.d,""));
        arrayThemes.add(new ArrayFilter("Demons", R.drawable.d,""));
        arrayThemes.add(new ArrayFilter("Genderswap", R.drawable.g,""));
        arrayThemes.add(new ArrayFilter("Ghosts", R.drawable.g,""));
        arrayThemes.add(new ArrayFilter("Gyaru", R.drawable.g,""));
        arrayThemes.add(new ArrayFilter("Harem", R.drawable.h,""));
        arrayThemes.add(new ArrayFilter("Incest", R.drawable.i,""));
        arrayThemes.add(new ArrayFilter("Loli", R.drawable.l,""));
        arrayThemes.add(new ArrayFilter("Mafia", R.drawable.m,""));
        arrayThemes.add(new ArrayFilter("Magic", R.drawable.m,""));
        arrayThemes.add(new ArrayFilter("Martial Arts", R.drawable.m,""));
        arrayThemes.add(new ArrayFilter("Military", R.drawable.m,""));
        arrayThemes.add(new ArrayFilter("Monster Girls", R.drawable.m,""));
        arrayThemes.add(new ArrayFilter("Monsters", R.drawable.m,""));
        arrayThemes.add(new ArrayFilter("Music", R.drawable.m,""));
        arrayThemes.add(new ArrayFilter("Ninja", R.drawable.n,""));
        arrayThemes.add(new ArrayFilter("Office Workers", R.drawable.o,""));
        arrayThemes.add(new ArrayFilter("Police", R.drawable.p,""));
        arrayThemes.add(new ArrayFilter("Post-Apocalyptic", R.drawable.p,""));
        arrayThemes.add(new ArrayFilter("Reincarnation", R.drawable.r,""));
        arrayThemes.add(new ArrayFilter("Reverse Harem", R.drawable.r,""));
        arrayThemes.add(new ArrayFilter("Samurai", R.drawable.s,""));
        arrayThemes.add(new ArrayFilter("School Life", R.drawable.s,""));
        arrayThemes.add(new ArrayFilter("Shota", R.drawable.s,""));
        arrayThemes.add(new ArrayFilter("Supernatural", R.drawable.s,""));
        arrayThemes.add(new ArrayFilter("Survival", R.drawable.s,""));
        arrayThemes.add(new ArrayFilter("Time Travel", R.drawable.t,""));
        arrayThemes.add(new ArrayFilter("Traditional Games", R.drawable.t,""));
        arrayThemes.add(new ArrayFilter("Vampires", R.drawable.v,""));
        arrayThemes.add(new ArrayFilter("Video Games", R.drawable.v,""));
        arrayThemes.add(new ArrayFilter("Villainess", R.drawable.v,""));
        arrayThemes.add(new ArrayFilter("Virtual Reality", R.drawable.v,""));
        arrayThemes.add(new ArrayFilter("Zombies", R.drawable.z,""));
    }

    /**
     * The third value decides how the click handler routes each pick: "genres" goes into genre[]
     * parameters and "content" into content[] parameters. Entries appear in the grid in the order
     * they are added.
     */
    private void addData() {

        arrayGenre1s = new ArrayList<>();
        arrayGenre1s.add(new ArrayFilter("Action", R.drawable.ic_machine_gun,"genres"));
        arrayGenre1s.add(new ArrayFilter("Adventure", R.drawable.ic_map,"genres"));
        arrayGenre1s.add(new ArrayFilter("Comedy", R.drawable.ic_comedy,"genres"));
        arrayGenre1s.add(new ArrayFilter("Crime", R.drawable.crime,"genres"));
        arrayGenre1s.add(new ArrayFilter("Drama", R.drawable.drama,"genres"));

        arrayGenre1s.add(new ArrayFilter("Ecchi", R.drawable.ic_echi,"content"));
        arrayGenre1s.add(new ArrayFilter("Fantasy", R.drawable.ic_fantasi,"genres"));
        arrayGenre1s.add(new ArrayFilter("Gore", R.drawable.ic_thriller,"content"));
        arrayGenre1s.add(new ArrayFilter("Historical", R.drawable.ic_histori,"genres"));
        arrayGenre1s.add(new ArrayFilter("Horror", R.drawable.ic_devil,"genres"));

        arrayGenre1s.add(new ArrayFilter("Isekai", R.drawable.ic_isekai,"genres"));
        arrayGenre1s.add(new ArrayFilter("Mecha", R.drawable.ic_mecha,"genres"));
        arrayGenre1s.add(new ArrayFilter("Medical", R.drawable.ic_medical,"genres"));


        arrayGenre1s.add(new ArrayFilter("Music", R.drawable.ic_music,"genres"));
        arrayGenre1s.add(new ArrayFilter("Mystery", R.drawable.ic_mysteri,"genres"));
        arrayGenre1s.add(new ArrayFilter("Psychological", R.drawable.ic_psychological,"genres"));
        arrayGenre1s.add(new ArrayFilter("Romance", R.drawable.ic_romance,"genres"));
        arrayGenre1s.add(new ArrayFilter("Sci-fi", R.drawable.ic_pilot,"genres"));

        arrayGenre1s.add(new ArrayFilter("Shoujo Ai", R.drawable.ic_doujin,"genres"));
        arrayGenre1s.add(new ArrayFilter("Shounen Ai", R.drawable.ic_shounenai,"genres"));
        arrayGenre1s.add(new ArrayFilter("Slice of Life", R.drawable.ic_sliceoflife,"genres"));
        arrayGenre1s.add(new ArrayFilter("Sports", R.drawable.ic_sport,"genres"));
        arrayGenre1s.add(new ArrayFilter("Thriller", R.drawable.ic_katana,"genres"));

        arrayGenre1s.add(new ArrayFilter("Tragedy", R.drawable.ic_tragedy,"genres"));
        arrayGenre1s.add(new ArrayFilter("Wuxia", R.drawable.ic_martialarts,"genres"));
        arrayGenre1s.add(new ArrayFilter("Yuri", R.drawable.ic_yuri,"genres"));
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * The home item closes this screen with a downward slide, and the call then still passes the
     * item on to the superclass handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
        }
        return super.onOptionsItemSelected(item);
    }

}
