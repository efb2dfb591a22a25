/*
 * Shows the history screen by inflating its layout and placing a new FragmentHistori into the
 * fragmentmore container.
 */
package com.telvavio.appkomikindonew.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.fragment.FragmentHistori;

public class HistoryActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Runs on every onCreate, so after recreation any restored fragment in fragmentmore is
        // replaced by a fresh instance.
        transaction.replace(R.id.fragmentmore, new FragmentHistori());
        transaction.commit();
    }
}
