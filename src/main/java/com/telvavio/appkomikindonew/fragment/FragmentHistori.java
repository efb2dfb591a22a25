/*
 * Shows the reading history from the local history table, newest first. The view is built in
 * onCreateView, but the data is reloaded in onResume, so coming back to the screen shows new
 * entries. Each load reads all rows into ArrayHistory items, closes the cursor and the database,
 * and sets a fresh HistoryAdapter.
 */
package com.telvavio.appkomikindonew.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavio.appkomikindonew.Adapter.HistoryAdapter;
import com.telvavio.appkomikindonew.Array.ArrayHistory;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;

public class FragmentHistori extends Fragment {

    private RecyclerView recyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_histori, container, false);
        recyclerView = view.findViewById(R.id.list_histori);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        List<ArrayHistory> dataList = new ArrayList<>();
        DatabaseHandler databaseHandler = new DatabaseHandler(getActivity());
        // Rows with equal currenttime are ordered by the larger "no" first.
        Cursor cursor = databaseHandler.getReadableDatabase().rawQuery("SELECT * FROM history ORDER BY currenttime DESC, no DESC", null);
        while (cursor.moveToNext()) {
            // getColumnIndexOrThrow throws if a column is missing, and no column is read for the
            // fifth argument, which is always an empty string.
            dataList.add(new ArrayHistory(
                    cursor.getString(cursor.getColumnIndexOrThrow("title")),
                    cursor.getString(cursor.getColumnIndexOrThrow("type")),
                    cursor.getString(cursor.getColumnIndexOrThrow("url")),
                    cursor.getString(cursor.getColumnIndexOrThrow("image")),
                    "",
                    cursor.getString(cursor.getColumnIndexOrThrow("chapter"))));
        }
        // Because onResume runs on every return, closing here stops a cursor and a handle from
        // piling up on each visit.
        cursor.close();
        databaseHandler.close();
        // A new adapter on each resume replaces the old list entirely.
        recyclerView.setAdapter(new HistoryAdapter(dataList, getActivity()));
    }
}
