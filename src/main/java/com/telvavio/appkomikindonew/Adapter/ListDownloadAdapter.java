/*
 * Shows one card per downloaded entry in a RecyclerView, with a cover image and title, and links
 * each card to a folder named after the entry's title under a komikindo directory in external
 * storage. Tapping a card opens DownloadsChapterActivity with that title. The card's popup menu
 * can delete the folder through deleteDirectory, then drop the entry from the list and refresh the
 * view. The same folder path is worked out in two places: once for deleting and once for loading
 * logo.jpg as the cover.
 */
package com.telvavio.appkomikindonew.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.telvavio.appkomikindonew.Activity.DownloadsChapterActivity;
import com.telvavio.appkomikindonew.Array.ArrayListDownloads;
import com.telvavio.appkomikindonew.R;

import java.io.File;
import java.util.List;

public class ListDownloadAdapter extends RecyclerView.Adapter<ListDownloadAdapter.ViewHolder> {
    Context context;
    /**
     * The constructor stores the caller's list reference without copying it, so the removal on
     * delete also shrinks the caller's list.
     */
    private List<ArrayListDownloads> dataList;

    public ListDownloadAdapter(List<ArrayListDownloads> dataList,Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloads,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ArrayListDownloads item = dataList.get(position);
        holder.title.setText(item.getTitle());
        holder.cardparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DownloadsChapterActivity.class);
                intent.putExtra("title",item.getTitle());
                // Starting an Activity from a context that is not itself an Activity requires this
                // flag, and the adapter only holds a plain Context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MenuBuilder menuBuilder = new MenuBuilder(context);
                MenuInflater inflater = new MenuInflater(context);
                inflater.inflate(R.menu.menu_more, menuBuilder);
                MenuPopupHelper optionsMenu = new MenuPopupHelper(context, menuBuilder, holder.menu);
                optionsMenu.setForceShowIcon(true);

                // Only the delete entry is handled here; returning false for any other item leaves
                // that selection unhandled.
                menuBuilder.setCallback(new MenuBuilder.Callback() {
                    @Override
                    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item1) {
                        if(item1.getItemId() == R.id.delete){
                            String dir;
                            // From Android Q onward the app-specific Documents folder is used, and
                            // before that the shared storage root is used; for a title "Abc" both
                            // paths end in /komikindo/Abc.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                                dir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath()+"/komikindo/"+item.getTitle();
                            }else {
                                dir = Environment.getExternalStorageDirectory().toString()+"/komikindo/"+item.getTitle();
                            }
                            deleteDirectory(new File(dir));
                            // The files are removed before the list entry. notifyDataSetChanged
                            // then rebinds every visible row, which re-creates each listener with
                            // its current position.
                            dataList.remove(position);
                            notifyDataSetChanged();
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public void onMenuModeChange(MenuBuilder menu) {

                    }
                });
                 optionsMenu.show();
            }
        });

        // This is the same folder the delete step uses, plus logo.jpg, so the cover comes from the
        // downloaded folder itself.
        String path;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            path = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath()+"/komikindo/"+item.getTitle()+"/logo.jpg";
        }else {
            path = Environment.getExternalStorageDirectory().toString()+"/komikindo/"+item.getTitle()+"/logo.jpg";
        }
        // The folder icon shows while loading; corners are rounded with radius 14.
        Glide.with(context).load(path)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                .placeholder(R.drawable.ic_folder).into(holder.img);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return (dataList != null) ? dataList.size() : 0 ;
    }



    /**
     * Holds the four views found once at creation, so binding does not have to search the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{


        private TextView title;
        private ImageView menu,img;
        private CardView cardparent;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title=(TextView)itemView.findViewById(R.id.title);
            cardparent=(CardView)itemView.findViewById(R.id.cardparent);
            menu=itemView.findViewById(R.id.menu);
            img=itemView.findViewById(R.id.img);

        }

    }

    /**
     * Works bottom-up: files are deleted, subfolders are emptied recursively, and then the folder
     * itself is deleted, because a non-empty folder cannot be deleted. Only the result of the
     * final delete is returned, and the results for the children are ignored. For a path that does
     * not exist, it returns false.
     */
    public static boolean deleteDirectory(File dir) {
        if(dir.exists()) {
            File[] files = dir.listFiles();
            // listFiles returns null when dir is not a directory or cannot be read; in that case
            // true is returned and nothing is deleted.
            if(files == null) {
                return true;
            }
            for(int i = 0; i < files.length; i++) {
                if(files[i].isDirectory()) {
                    deleteDirectory(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }

        return dir.delete();
    }
}
