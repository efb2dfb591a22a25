/*
 * Shows download queue entries (DataHolder) as a title with its chapter, a page counter, a
 * horizontal progress bar and a status label. Status codes 0 to 3 map to fixed labels. Only status
 * 0 gets a click that removes the entry from the list and rebinds all rows. The list is held by
 * reference, so a removal also changes the caller's list.
 */
package com.telvavio.appkomikindonew.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvavio.appkomikindonew.Array.DataHolder;
import com.telvavio.appkomikindonew.R;

import java.util.List;

public class ProgressUnduhanAdapter extends RecyclerView.Adapter<ProgressUnduhanAdapter.ViewHolder> {

    private List<DataHolder> dataList;
    Context context;

    public ProgressUnduhanAdapter(List<DataHolder> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress_download, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        DataHolder item = dataList.get(position);
        holder.title.setText(item.getTitle()+" Chapter "+item.getChapter());
        String page = "- / -";
        // A total of 0 or 1 shows the placeholder "- / -". Otherwise the text reads last position
        // over total, for example "5 / 20".
        if (item.getTotal_image() == 0 | item.getTotal_image() == 1){
            holder.value123.setText(page);
        }else{
            holder.value123.setText(item.getPositionlast()+" / "+item.getTotal_image());
        }
        // The bar's maximum is the total image count, so setting progress to positionlast fills it
        // proportionally; 5 of 20 fills a quarter.
        holder.progress_horizontal.setMax(item.getTotal_image());
        String progress = null;
        // The old listener is cleared first, so a holder recycled from a status 0 row does not
        // keep removing entries.
        holder.txt_progress.setOnClickListener(null);
        if (item.getStatus() == 0){
            progress = "Hapus Antrian";
            holder.txt_progress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time. notifyDataSetChanged rebinds
                    // every row, so each listener captures the shifted positions again after a
                    // removal.
                    dataList.remove(position);
                    notifyDataSetChanged();
                }
            });
        }else if (item.getStatus() == 1){
            progress  = "Dalam Antrian";
        }else if(item.getStatus() == 2){
            progress = "Memproses";
        }else if(item.getStatus() == 3){
            progress = "Selesai";
        }
        // A status outside 0 to 3 leaves progress null, which shows as empty text.
        holder.txt_progress.setText(progress);

        holder.progress_horizontal.setProgress(item.getPositionlast());

    }

    @Override
    public int getItemCount() {
        // A null list produces zero rows instead of an exception.
        return dataList != null ? dataList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title, value123;
        private ProgressBar progress_horizontal;
        private TextView txt_progress;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);

            value123 = itemView.findViewById(R.id.value123);

            progress_horizontal = itemView.findViewById(R.id.progress_horizontal);

            txt_progress = itemView.findViewById(R.id.txt_progress);
        }
    }
}
