/*
 * Turns a list of ArrayGenre1 entries into genre_adapter rows for a RecyclerView, each showing the
 * genre name and its drawable. Tapping a row's lnrparent layout opens the GenreResult activity,
 * with the row's genre in the "genre" extra and its type in the "term" extra. The list and context
 * are kept as passed and read again on each bind and click. A null list gives an empty list of
 * rows.
 */
package com.telvavio.appkomikindonew.ui.genre.list_genre;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.ui.genre.list_genre_result.GenreResult;

import java.util.ArrayList;

public class GenreAdapter1 extends RecyclerView.Adapter<GenreAdapter1.ViewHolder> {

    private ArrayList<ArrayGenre1> dataList;
    private Context context;
    /**
     * The context passed here, not the parent's, is the one that builds and starts the GenreResult
     * intent.
     */
    public GenreAdapter1(ArrayList<ArrayGenre1> dataList, Context context){
        this.dataList = dataList;
        this.context = context;
    }


    @NonNull
    @Override
    public GenreAdapter1.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.genre_adapter,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GenreAdapter1.ViewHolder holder, int position) {

        holder.txtNama.setText(dataList.get(position).getGenre());
        // Copied into a final local so the click listener keeps the genre of the row bound at this
        // moment.
        final String genre = dataList.get(position).getGenre();

        holder.imageView.setImageResource(dataList.get(position).getImage());

        holder.lnrparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GenreResult.class);
                intent.putExtra("genre",genre);
                // The type is read at click time through the bound position, while genre was
                // captured at bind time.
                intent.putExtra("term",dataList.get(position).getType());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return (dataList != null) ? dataList.size() : 0;
    }

    /**
     * Caches the row's views once per inflated layout so each bind skips the findViewById lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtNama;
        private ImageView imageView;
        private CardView cardparent;
        private LinearLayout lnrparent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtNama = (TextView) itemView.findViewById(R.id.genre);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            cardparent = (CardView) itemView.findViewById(R.id.cardparent);
            lnrparent = (LinearLayout) itemView.findViewById(R.id.lnrparent);
        }
    }
}
