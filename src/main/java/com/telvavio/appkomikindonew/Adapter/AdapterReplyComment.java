/*
 * Binds reply Post objects to item_reply_comment rows in a RecyclerView, showing each reply's
 * author name, profile picture and text. Long-pressing the name opens a dialog whose edit button
 * starts FirebaseDBCreateActivity with that Post as the "data" extra. Unlike the comment adapter,
 * rows show no rating or reply count, and the lnrbalas section of every row is hidden.
 */
package com.telvavio.appkomikindonew.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.model.Post;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AdapterReplyComment extends RecyclerView.Adapter<AdapterReplyComment.ViewHolder> {

    private ArrayList<Post> daftarBalasan;
    private Context context;

    /**
     * The context must be an Activity, because the edit action casts it to one; it also loads
     * images and hosts the dialog.
     */
    public AdapterReplyComment(ArrayList<Post> daftarBalasan, Context context) {
        this.daftarBalasan = daftarBalasan;
        this.context = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reply_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String nama = daftarBalasan.get(position).getNama();

        final  Post data = daftarBalasan.get(position);
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });



        // Loads the profile picture with 14-pixel rounded corners and caches the transformed image
        // on disk.
        Glide.with(context)
                .load(data.getProfil())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(14))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(holder.profileImage);

        holder.comment.setText(daftarBalasan.get(position).getComment());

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
                        // Reads the Post by the position captured when the row was bound, and the
                        // cast fails unless the adapter's context is an Activity.
                        context.startActivity(
                                FirebaseDBCreateActivity.getActIntent((Activity) context)
                                        .putExtra("data", daftarBalasan.get(position))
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

        // Set on every bind, so no reply row, recycled or new, ever shows the lnrbalas section.
        holder.lnrbalas.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return daftarBalasan.size();
    }

    /**
     * Looks up each row's views once when the holder is created, so binding only sets their
     * values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle,comment;
        CircleImageView profileImage;
        LinearLayout lnrbalas,lnrparent;
        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView)itemView.findViewById(R.id.tv_namabarang);
            comment = (TextView)itemView.findViewById(R.id.comment);
            profileImage = (CircleImageView)itemView.findViewById(R.id.profileImage);
            lnrparent = (LinearLayout)itemView.findViewById(R.id.lnrparent);
            lnrbalas = (LinearLayout)itemView.findViewById(R.id.lnrbalas);
        }
    }


}
