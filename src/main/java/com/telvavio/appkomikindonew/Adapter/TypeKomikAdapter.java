/*
 * Shows comic types as item_type_komik rows with a title and a drawable. Tapping a row opens
 * ActivityManga with that title under the "title" extra. The list is held by reference, and a null
 * list gives zero rows.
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

import com.telvavio.appkomikindonew.Activity.ActivityManga;
import com.telvavio.appkomikindonew.Array.ArrayTypeKomik;
import com.telvavio.appkomikindonew.R;

import java.util.ArrayList;

public class TypeKomikAdapter extends RecyclerView.Adapter<TypeKomikAdapter.ViewHolder> {
    private ArrayList<ArrayTypeKomik> dataList;
    private Context context;

    public TypeKomikAdapter(ArrayList<ArrayTypeKomik> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_komik, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The title is captured in a final local; each bind sets a new listener, so a recycled row
        // sends the title bound at its current position.
        final String title = dataList.get(position).getTitle();
        holder.title.setText(title);
        // getImage() is a drawable resource id, which is set directly with no loading.
        holder.imageView.setImageResource(dataList.get(position).getImage());
        holder.lnrparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No FLAG_ACTIVITY_NEW_TASK is added, so the constructor's context should be an
                // Activity.
                Intent intent = new Intent(context, ActivityManga.class);
                intent.putExtra("title", title);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView imageView;
        private LinearLayout lnrparent;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            imageView = itemView.findViewById(R.id.image);
            // The click target is this layout, so list_view rows need the lnrparent id or binding
            // fails on null.
            lnrparent = itemView.findViewById(R.id.lnrparent);
        }
    }
}
