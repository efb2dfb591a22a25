/*
 * Binds comment Post objects to item_comment2 rows in a RecyclerView. Each row shows the author
 * name, profile picture, comment text, rating and reply count. Tapping a row opens
 * ReplyCommentActivity with the post's fields as extras, and long-pressing the name opens a dialog
 * whose edit button passes the whole Post to FirebaseDBCreateActivity. The context given to the
 * constructor is used for image loading, for the dialog and for every activity start.
 */
package com.telvavio.appkomikindonew.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.telvavio.appkomikindonew.Activity.FirebaseDBCreateActivity;
import com.telvavio.appkomikindonew.Activity.ReplyCommentActivity;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.model.Post;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AdapterKomeng extends RecyclerView.Adapter<AdapterKomeng.ViewHolder> {

    private ArrayList<Post> daftarKomentar;
    private Context context;

    /**
     * The context must be an Activity, because the edit action casts it to one before building its
     * intent.
     */
    public AdapterKomeng(ArrayList<Post> daftarKomentar, Context context) {
        this.daftarKomentar = daftarKomentar;
        this.context = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String nama = daftarKomentar.get(position).getNama();

        // Declared final so the click and long-click listeners created below can use this row's
        // Post after binding returns.
        final  Post data = daftarKomentar.get(position);
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });



        Glide.with(context)
                .load(data.getProfil())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(14))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(holder.profileImage);

        // An empty rating string hides the rating row and any other value shows it. The else
        // branch is needed because a recycled holder keeps the visibility set for its previous
        // item. getRating must not return null, since equals is called on it.
        if(data.getRating().equals("")){
            holder.lnrrating.setVisibility(View.GONE);
        }else{
            holder.lnrrating.setVisibility(View.VISIBLE);
        }
        holder.score.setText(data.getRating());
        holder.comment.setText(daftarKomentar.get(position).getComment());

        // Returning true marks the long press as handled, so the name is not also treated as a
        // plain click.
        holder.tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.dialog_view);
                dialog.setTitle("Pilih Aksi");
                dialog.show();

                Button bt_edit = (Button) dialog.findViewById(R.id.bt_edit_data);
                Button bt_delete = (Button) dialog.findViewById(R.id.bt_delete_data);

                bt_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Reads the Post again by the position captured when the row was bound,
                        // and the cast fails unless the adapter's context is an Activity.
                        context.startActivity(
                                FirebaseDBCreateActivity.getActIntent((Activity) context)
                                        .putExtra("data", daftarKomentar.get(position))
                        );


                    }
                });

                bt_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                return true;
            }

        });

        holder.tvTitle.setText(nama);

        // A tap anywhere on the row opens the reply screen, passing the post's key, author, text,
        // profile image, date, rating and comic title as extras so it can show the comment it
        // answers.
        holder.lnrparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ReplyCommentActivity.class);
                intent.putExtra("key", data.getKey());
                intent.putExtra("nama",data.getNama());
                intent.putExtra("comment",data.getComment());
                intent.putExtra("uriprofil",data.getProfil());
                intent.putExtra("date",data.getCreatedDate());
                intent.putExtra("rating",data.getRating());
                intent.putExtra("titlekomik",data.getTitlekomik());
                context.startActivity(intent);

            }
        });
        // Appends the word to the count, so a count of 4 shows as "4 Komentar".
        holder.totalkomentar.setText(data.getCommentsCount()+" Komentar");


    }

    @Override
    public int getItemCount() {
        return daftarKomentar.size();
    }

    /**
     * Looks up each row's views once when the holder is created, so onBindViewHolder only sets
     * their values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle,comment,score,totalkomentar;
        CircleImageView profileImage;
        LinearLayout lnrparent,lnrrating;
        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView)itemView.findViewById(R.id.tv_namabarang);
            comment = (TextView)itemView.findViewById(R.id.comment);
            score = (TextView)itemView.findViewById(R.id.score);
            profileImage = (CircleImageView)itemView.findViewById(R.id.profileImage);
            lnrparent = (LinearLayout)itemView.findViewById(R.id.lnrparent);
            totalkomentar = (TextView)itemView.findViewById(R.id.totalkomentar);
            lnrrating = (LinearLayout)itemView.findViewById(R.id.lnrrating);
        }
    }


}
