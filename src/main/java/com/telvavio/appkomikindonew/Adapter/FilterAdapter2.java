/*
 * Binds genre filter rows in a RecyclerView, inflating item_filter into ViewHolders that are
 * reused across positions. Each bind paints the row from the ArrayFilter's selected flag and
 * installs a click listener that flips that flag and repaints. Because the selection is kept in
 * the data list rather than in the holder, it survives recycling, and getSelected scans that list
 * to return the chosen filters.
 */
package com.telvavio.appkomikindonew.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvavio.appkomikindonew.Array.ArrayFilter;
import com.telvavio.appkomikindonew.R;

import java.util.ArrayList;

public class FilterAdapter2 extends RecyclerView.Adapter<FilterAdapter2.ViewHolder> {

    private ArrayList<ArrayFilter> dataList;
    private Context context;

    public FilterAdapter2(ArrayList<ArrayFilter> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Fetched once and captured by the listener, so a click toggles this exact object.
        final ArrayFilter playerItem = dataList.get(position);
        holder.genre.setText(dataList.get(position).getGenre());
        // Set on every bind because a recycled holder may still show the previous item's
        // background.
        holder.lyt_parent.setBackground(playerItem.isSelected() ? context.getResources().getDrawable(R.drawable.bground_selected) : context.getResources().getDrawable(R.drawable.bground_filter));

        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the flag on the model first and then repainting keeps the view and
                // getSelected in agreement.
                playerItem.setSelected(!playerItem.isSelected());
                holder.lyt_parent.setBackground(playerItem.isSelected() ? context.getResources().getDrawable(R.drawable.bground_selected) : context.getResources().getDrawable(R.drawable.bground_filter));
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list is reported as zero rows rather than throwing.
        return dataList != null ? dataList.size() : 0;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView genre;
        private LinearLayout lyt_parent;

        public ViewHolder(View itemView) {
            super(itemView);
            genre = itemView.findViewById(R.id.genre);
            lyt_parent = itemView.findViewById(R.id.lyt_parent);
        }
    }
    /**
     * Returns a new list of the selected items in list order and leaves the backing list
     * unchanged; unlike getItemCount, this loop expects dataList to be non-null.
     */
    public ArrayList<ArrayFilter> getSelected(){
        ArrayList<ArrayFilter> selectedGenres = new ArrayList<>();
        for (int i=0; i<dataList.size(); i++){
            if (dataList.get(i).isSelected()){
                selectedGenres.add(dataList.get(i));
            }
        }
        return selectedGenres;
    }
}
