/*
 * Lists ArrayListManga rows with their title and genre, and implements SectionIndexer so a fast
 * scroller can jump by first letter. Section letters come from mDataArray, while the row contents
 * come from dataList. The item count follows mDataArray, so both lists must have the same length
 * and order. Tapping a row opens SinglePost for that entry.
 */
package com.telvavio.appkomikindonew.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.SinglePost;
import com.telvavio.appkomikindonew.ui.list_manga.ArrayListManga;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> implements SectionIndexer {

    Context context;
    private List<ArrayListManga> dataList;
    private List<String> mDataArray;
    private ArrayList<Integer> mSectionPositions;

    public RecyclerViewAdapter(List<String> dataArray, List<ArrayListManga> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
        mDataArray = dataArray;
    }

    /**
     * Adds one uppercase first letter per distinct letter, in order of first appearance, and
     * records the row where each letter first appears. For example, "apple", "Ant", "bee" give
     * sections A, B at positions 0, 2. Every string must be non-empty because charAt(0) is read.
     * mSectionPositions is rebuilt on each call, and getPositionForSection depends on it.
     */
    public Object[] getSections() {
        List<String> sections = new ArrayList<String>(26);
        mSectionPositions = new ArrayList<Integer>(26);
        for (int i = 0, size = mDataArray.size(); i < size; i++) {
            String section = String.valueOf(mDataArray.get(i).charAt(0)).toUpperCase();
            if (!sections.contains(section)) {
                sections.add(section);
                mSectionPositions.add(i);
            }
        }
        return sections.toArray(new String[0]);
    }

    /**
     * Returns the first row of the given section. getSections must have run first, and an index
     * past the last section throws IndexOutOfBoundsException.
     */
    public int getPositionForSection(int sectionIndex) {
        return mSectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Every position reports section 0.
        return 0;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_list_item_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ArrayListManga item = dataList.get(position);
        // Removes square brackets from the genre text, so "[Action, Drama]" becomes "Action,
        // Drama".
        String genre = item.getGenre().replaceAll("\\[|\\]","");

        holder.mTextView.setText(dataList.get(position).getTitle());
        holder.genre.setText(genre);

        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, SinglePost.class);
                i.putExtra("urlpostsingle", item.getUrl());
                i.putExtra("urlimage", item.getImage());
                i.putExtra("title", item.getTitle());
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // NEW_TASK allows the start from a non-Activity context, but the transition call
                // below casts context to Activity.
                context.startActivity(i);
                ((Activity)context).overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from mDataArray, not from dataList, so a shorter dataList would fail in
        // onBindViewHolder.
        return (null == mDataArray ? 0 : mDataArray.size());
    }

    /**
     * Caches the title and genre text views and the clickable parent layout of each row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView,genre;
        LinearLayout parent;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.text);
            genre = itemView.findViewById(R.id.genre);
            parent = itemView.findViewById(R.id.parent);
        }
    }

}
