/*
 * Settings screen backed by four SharedPreferences files. The reading mode is two booleans, with
 * both false meaning slider mode; the radio group is set from them, and each change writes both.
 * The autoscroll switch saves its state, the speed group saves an index from 0 to 2, and a button
 * opens HistoryActivity. Each change is saved right away.
 */
package com.telvavio.appkomikindonew.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telvavio.appkomikindonew.Activity.HistoryActivity;
import com.telvavio.appkomikindonew.R;

public class FragmentSetting extends Fragment {

    private SharedPreferences modepreview, modebacascroll, autoscroll, autoscrollspeed;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        modepreview = getActivity().getSharedPreferences("modepreview", Context.MODE_PRIVATE);
        modebacascroll = getActivity().getSharedPreferences("modebacascroll", Context.MODE_PRIVATE);
        autoscroll = getActivity().getSharedPreferences("autoscroll", Context.MODE_PRIVATE);
        autoscrollspeed = getActivity().getSharedPreferences("autoscrollspeed", Context.MODE_PRIVATE);

        RadioGroup modebaca = view.findViewById(R.id.modebaca);
        // Preview is checked first, so it wins if both flags are true.
        if (modepreview.getBoolean("status", false)) {
            modebaca.check(R.id.modepreview);
        } else if (modebacascroll.getBoolean("status", false)) {
            modebaca.check(R.id.modescroll);
        } else {
            modebaca.check(R.id.modeslider);
        }
        // The listener is attached after check(), so setting the starting selection writes
        // nothing.
        modebaca.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both flags are written on every change, so at most one stays true; picking
                // slider sets both to false.
                modepreview.edit().putBoolean("status", checkedId == R.id.modepreview).apply();
                modebacascroll.edit().putBoolean("status", checkedId == R.id.modescroll).apply();
            }
        });

        Switch switchautoscroll = view.findViewById(R.id.autoscroll);
        // The state is restored before the listener is attached, so the restore does not write
        // back.
        switchautoscroll.setChecked(autoscroll.getBoolean("status", false));
        switchautoscroll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                autoscroll.edit().putBoolean("status", isChecked).apply();
            }
        });

        // The saved speed is an index into this array, so reordering it changes what saved values
        // mean.
        final int[] speeds = {R.id.speed_lambat, R.id.speed_sedang, R.id.speed_cepat};
        RadioGroup speed = view.findViewById(R.id.autoscrollspeed);
        // The default 0 picks the first entry, and the stored value must stay between 0 and 2.
        speed.check(speeds[autoscrollspeed.getInt("speed", 0)]);
        speed.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked id back to its index, for example the third id to 2.
                for (int i = 0; i < speeds.length; i++) {
                    if (speeds[i] == checkedId) {
                        autoscrollspeed.edit().putInt("speed", i).apply();
                    }
                }
            }
        });

        view.findViewById(R.id.histori).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HistoryActivity.class));
            }
        });
        return view;
    }
}
