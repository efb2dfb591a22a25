/*
 * Feeds a ViewPager of slider pages, one per PlayerLoadSlider, each showing a cover loaded by
 * Glide with its title laid over it. Tapping a page's image opens SinglePost with the item's
 * single-post link, cover, title and image URL as extras. Each page is built in instantiateItem,
 * added to the container and returned as its own key, which isViewFromObject and destroyItem both
 * rely on.
 */
package com.telvavio.appkomikindonew.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.telvavio.appkomikindonew.Array.PlayerLoadSlider;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.SinglePost;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    Context context;
    /**
     * Obtained once from the system service in the constructor and reused for every page.
     */
    LayoutInflater layoutInflater;
    private List<PlayerLoadSlider> playerItemList;

    public ImagePagerAdapter(Context context, List<PlayerLoadSlider> playerItemList) {
        this.context = context;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.playerItemList = playerItemList;
    }

    @Override
    public int getCount() {
        if (playerItemList != null){
            return playerItemList.size();
        }else {
            return 1;
        }
}

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = layoutInflater.inflate(R.layout.slider_layout, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
        // Held as a final local so the click handler reads the link of the item shown on this
        // page.
        final PlayerLoadSlider playeritem = playerItemList.get(position);
        TextView textView = (TextView) itemView.findViewById(R.id.txttitleslider);
        textView.setText(playerItemList.get(position).getTitle());
        Glide.with(this.context)
                .load(playerItemList.get(position).getCover())
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SinglePost.class);
                intent.putExtra("urlpostsingle", playeritem.getLinksingle());
                intent.putExtra("cover", playerItemList.get(position).getCover());
                intent.putExtra("title", playerItemList.get(position).getTitle());
                intent.putExtra("urlimage", playerItemList.get(position).getImageurl());
                // The new-task flag allows starting the activity from a context that is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        // A PagerAdapter must attach the page to the container itself; ViewPager only keeps the
        // returned object as the key.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, so this cast requires the root of
        // slider_layout to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }
}
