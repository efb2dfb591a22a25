/*
 * Reuses the FragmentHitamPutih list screen for Manhwa by pointing the inherited MANGA source at
 * Config.JSON_Manhwa and relabeling the title view.
 */
package com.telvavio.appkomikindonew.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.utils.Config;

// the list of FragmentHitamPutih on the Manhwa comics
public class FragmentManhwa extends FragmentHitamPutih {

    public FragmentManhwa() {
        // This is set in the constructor, so the source is in place before any parent lifecycle
        // callback reads it.
        MANGA = Config.JSON_Manhwa;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ((TextView) rootView.findViewById(R.id.title)).setText("Manhwa");
        return rootView;
    }
}
