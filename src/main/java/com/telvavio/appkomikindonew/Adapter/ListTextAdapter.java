/*
 * Shows manga titles with their genres and lets a search replace the shown rows through
 * `setFilter`. Tapping a row opens `SinglePost` with the item's URL, image and title, then plays a
 * slide transition. The transition casts the context to `Activity`, so the adapter needs an
 * Activity context.
 */
package com.telvavio.appkomikindonew.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.SinglePost;
import com.telvavio.appkomikindonew.ui.list_manga.ArrayListManga;

import java.util.ArrayList;
import java.util.List;

public class ListTextAdapter extends RecyclerView.Adapter<ListTextAdapter.ViewHolder> {

    Context context;
    /**
     * May be null, in which case `getItemCount` reports zero rows.
     */
    private List<ArrayListManga> dataList;

    public ListTextAdapter(Context context,List<ArrayListManga> dataList) {
        this.dataList = dataList;
        this.context = context;
    }


    /**
     * Copies the given items into a fresh list, so later changes to the caller's list do not alter
     * what is shown. `notifyDataSetChanged` then redraws every row.
     */
    public void setFilter(ArrayList<ArrayListManga> mArrayList){
        dataList= new ArrayList<>();
        dataList.addAll(mArrayList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (dataList != null) ? dataList.size() : 0 ;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.test_list_item_layout, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        ArrayListManga item = dataList.get(i);
        // Removes every square bracket, so "[Action, Comedy]" becomes "Action, Comedy".
        String genre = item.getGenre().replaceAll("\\[|\\]", "");

        holder.text.setText(item.getTitle());

        holder.genre.setText(genre);

        // The extras match the keys `SinglePost` is opened with from the latest-comics list.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SinglePost.class);
                intent.putExtra("urlpostsingle",item.getUrl());
                intent.putExtra("urlimage",item.getImage());
                intent.putExtra("title",item.getTitle());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                ((Activity)context).overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        private TextView text,genre;
        private LinearLayout parent;

        /**
         * Looks up the title, genre and clickable parent layout once per inflated row.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text);
            genre = (TextView) itemView.findViewById(R.id.genre);
            parent = (LinearLayout) itemView.findViewById(R.id.parent);

        }

    }



}
