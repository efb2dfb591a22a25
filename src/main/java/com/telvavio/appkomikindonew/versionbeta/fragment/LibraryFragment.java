/*
 * Lists the titles of saved items for one tab: tab 0 shows manga, and any other value shows
 * novels. newInstance stores the tab number in the arguments bundle, and onViewCreated uses it to
 * pick the matching observable query. Each emitted list clears the adapter and refills it with
 * titles.
 */
package com.telvavio.appkomikindonew.versionbeta.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.versionbeta.database.MangaDatabase;
import com.telvavio.appkomikindonew.versionbeta.model.Manga;
import com.telvavio.appkomikindonew.versionbeta.model.Novel;

public class LibraryFragment extends Fragment {

    /**
     * The tab travels in the arguments bundle so it is still there when the system re-creates the
     * fragment.
     */
    public static LibraryFragment newInstance(int tab) {
        LibraryFragment fragment = new LibraryFragment();
        Bundle args = new Bundle();
        args.putInt("tab", tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_beta_library, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), R.layout.item_beta_library, R.id.title);
        ((ListView) view.findViewById(R.id.list)).setAdapter(adapter);

        MangaDatabase database = MangaDatabase.getDatabase(requireContext());
        // requireArguments throws if the fragment was built without arguments, so instances should
        // come from newInstance.
        if (requireArguments().getInt("tab") == 0)
            database.mangaDao().all().observe(getViewLifecycleOwner(), mangas -> {
                // Each emission carries the full table, so the old titles are cleared first to
                // avoid duplicates.
                adapter.clear();
                for (Manga manga : mangas) adapter.add(manga.title);
            });
        else
            database.novelDao().all().observe(getViewLifecycleOwner(), novels -> {
                adapter.clear();
                for (Novel novel : novels) adapter.add(novel.title);
            });
    }
}
