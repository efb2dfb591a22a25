/*
 * PagerAdapter for the splash slides. Each page inflates item_splash and fills the image, title
 * and description from the AlbumArt at its position. The inflated view is also the page's key
 * object.
 */
package com.telvavio.appkomikindonew.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.telvavio.appkomikindonew.Array.AlbumArt;
import com.telvavio.appkomikindonew.R;

import java.util.ArrayList;

public class EnchantedPagerAdapter extends PagerAdapter {
    Context context;
    LayoutInflater layoutInflater;
    private ArrayList<AlbumArt> albumArts;

    public EnchantedPagerAdapter(Context context, ArrayList<AlbumArt> albumArts) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.albumArts = albumArts;
    }

    @Override
    public int getCount() {
        // There is no null guard here, so the list must be non-null.
        return albumArts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = layoutInflater.inflate(R.layout.item_splash, container, false);
        ImageView imageView = itemView.findViewById(R.id.imgsplash);
        TextView title = itemView.findViewById(R.id.txttitlesplash);
        TextView desc = itemView.findViewById(R.id.txtdescsplash);
        imageView.setImageResource(albumArts.get(position).getImage());
        title.setText(albumArts.get(position).getTitle());
        desc.setText(albumArts.get(position).getDesc());
        // inflate was called with attachToRoot false, so this is the only place the page is added;
        // destroyItem removes it.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
