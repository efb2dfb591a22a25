/*
 * Shows theme entries as genre_adapter rows with a name and a drawable. Tapping a row opens
 * GenreResult with the entry's name under "genre" and "term" set to "theme". The list is held by
 * reference, and a null list gives zero rows.
 */
package com.telvavio.appkomikindonew.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvavio.appkomikindonew.Array.ArrayTheme;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.ui.genre.list_genre_result.GenreResult;

import java.util.ArrayList;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ViewHolder> {
    private ArrayList<ArrayTheme> dataList;
    private Context context;

    public ThemeAdapter(ArrayList<ArrayTheme> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.genre_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The name is captured in a final local for the listener; every bind sets a new listener,
        // so a recycled row never sends an old name.
        final String genre = dataList.get(position).getGenre();
        holder.txtNama.setText(genre);
        // getImage() is a drawable resource id, which is set at once with no loading.
        holder.imageView.setImageResource(dataList.get(position).getImage());
        holder.lnrparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No FLAG_ACTIVITY_NEW_TASK is added, so this relies on the constructor's context
                // being an Activity.
                Intent intent = new Intent(context, GenreResult.class);
                intent.putExtra("genre", genre);
                // Both extras go to the same result screen: "genre" carries the tapped name and
                // "term" is the fixed string "theme".
                intent.putExtra("term", "theme");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtNama;
        private ImageView imageView;
        private LinearLayout lnrparent;

        public ViewHolder(View itemView) {
            super(itemView);
            txtNama = itemView.findViewById(R.id.genre);
            imageView = itemView.findViewById(R.id.image);
            // Clicks are attached to this layout, so its id must exist in genre_adapter or binding
            // throws on null.
            lnrparent = itemView.findViewById(R.id.lnrparent);
        }
    }
}
