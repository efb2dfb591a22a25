/*
 * Shows genre filters in a list adapter, each row showing an ArrayFilter's genre on a background
 * that reflects its selected flag. Taps on a row or its text flip the flag on the ArrayFilter
 * object itself and repaint the background at once, so the selection lives in the shared list
 * rather than in the views. getSelected later reads that same list to collect the chosen filters,
 * so toggling and reading both go through one list instance.
 */
package com.telvavio.appkomikindonew.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavio.appkomikindonew.Array.ArrayFilter;
import com.telvavio.appkomikindonew.R;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends ArrayAdapter<ArrayFilter> {
    /**
     * Same list handed to the superclass; getView and getSelected read it directly, so any holder
     * of this list sees the toggled flags.
     */
    private List<ArrayFilter> playerItemList;
    private Context context;

    public FilterAdapter(List<ArrayFilter> playerItemList, Context context) {
        super(context, R.layout.item_filter, playerItemList);
        this.playerItemList = playerItemList;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A fresh row is inflated on each call, so its text, background and listeners come only
        // from the item at this position.
        View listViewItem = inflater.inflate(R.layout.item_filter, null, true);
        TextView textViewName = (TextView) listViewItem.findViewById(R.id.genre);
        ImageView imgcheked = (ImageView) listViewItem.findViewById(R.id.imgcheked);
        LinearLayout lyt_parent = (LinearLayout) listViewItem.findViewById(R.id.lyt_parent);
        ArrayFilter playerItem = playerItemList.get(position);
        textViewName.setText(playerItem.getGenre());
        // bground_selected is used when the item is selected and bground_filter otherwise; the
        // click handlers below repeat this choice after flipping the flag.
        lyt_parent.setBackground(playerItem.isSelected() ? context.getResources().getDrawable(R.drawable.bground_selected) : context.getResources().getDrawable(R.drawable.bground_filter));

        String titlegenre = playerItem.getGenre();
        textViewName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // A tap anywhere on the row flips the flag, e.g. false becomes true, and repaints
        // lyt_parent so the row matches the model without redrawing the list.
        listViewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerItem.setSelected(!playerItem.isSelected());
                lyt_parent.setBackground(playerItem.isSelected() ? context.getResources().getDrawable(R.drawable.bground_selected) : context.getResources().getDrawable(R.drawable.bground_filter));
            }
        });
        // Replaces the empty listener set above, so a tap on the text toggles the item the same
        // way a tap on the row does.
        textViewName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerItem.setSelected(!playerItem.isSelected());
                lyt_parent.setBackground(playerItem.isSelected() ? context.getResources().getDrawable(R.drawable.bground_selected) : context.getResources().getDrawable(R.drawable.bground_filter));
            }
        });
        return listViewItem;
    }

    /**
     * Walks the list in order and returns a new list of the items whose flag is set; with nothing
     * selected, or an empty list, the result is empty.
     */
    public ArrayList<ArrayFilter> getSelected(){
        ArrayList<ArrayFilter> selectedGenres = new ArrayList<>();
        for (int i=0; i<playerItemList.size(); i++){
            if (playerItemList.get(i).isSelected()){
                selectedGenres.add(playerItemList.get(i));
            }
        }
        return selectedGenres;
    }
}
