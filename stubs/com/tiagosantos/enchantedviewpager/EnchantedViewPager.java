// Stand-in for EnchantedViewPager (com.tiagosantos:enchantedviewpager, JCenter, no longer served): a ViewPager
// that shrinks the pages beside the current one, until removeScale() turns that off.
package com.tiagosantos.enchantedviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class EnchantedViewPager extends ViewPager {
    private static final float SIDE_SCALE = 0.8f;
    private boolean scale = true;

    public EnchantedViewPager(Context context) {
        this(context, null);
    }

    public EnchantedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, (page, position) -> {
            float s = scale ? Math.max(SIDE_SCALE, 1 - Math.abs(position) * (1 - SIDE_SCALE)) : 1f;
            page.setScaleX(s);
            page.setScaleY(s);
        });
    }

    public void removeScale() {
        scale = false;
    }
}
