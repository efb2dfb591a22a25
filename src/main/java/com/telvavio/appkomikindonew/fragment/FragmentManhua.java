/*
 * Reuses the FragmentHitamPutih list screen for Manhua by pointing the inherited MANGA source at
 * Config.JSON_Manhua and relabeling the title view.
 */
package com.telvavio.appkomikindonew.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.utils.Config;

// the list of FragmentHitamPutih on the Manhua comics
public class FragmentManhua extends FragmentHitamPutih {

    public FragmentManhua() {
        // This is set in the constructor, so the source is in place before any parent lifecycle
        // callback runs.
        MANGA = Config.JSON_Manhua;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ((TextView) rootView.findViewById(R.id.title)).setText("Manhua");
        return rootView;
    }
}
