/*
 * Sets up the beta main screen. It applies the saved night-mode setting, inflates the layout, and
 * points the big-image viewer at a Glide-backed loader. It then binds a fragment pager to a tab
 * strip and gives each tab an icon. The theme call has to come before the layout is inflated, and
 * the pager needs its adapter before the tabs are linked to it.
 */
package com.telvavio.appkomikindonew.versionbeta;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager.widget.ViewPager;

import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.google.android.material.tabs.TabLayout;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.versionbeta.adapter.MainPagerAdapter;

import java.util.Objects;

public class MainBetaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setting the default night mode before setContentView means the layout inflates with the
        // chosen theme on the first pass.
        AppCompatDelegate.setDefaultNightMode(MTPreferences.getThemeMode(getApplicationContext()));

        setContentView(R.layout.activity_beta_mainactivity);

        BigImageViewer.initialize(GlideImageLoader.with(getApplicationContext()));
        setUpTabs();


    }

    private void setUpTabs() {

        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());

        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the icon count, so every page stays in memory once created
        // rather than being rebuilt on swipes.
        viewPager.setOffscreenPageLimit(MTConstants.TAB_ICONS.length);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
        // Icons are indexed by tab position, so the adapter must never produce more tabs than
        // TAB_ICONS has entries, or the lookup throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < tabs.getTabCount(); i++)
            Objects.requireNonNull(tabs.getTabAt(i)).setIcon(MTConstants.TAB_ICONS[i]);
    }
}
