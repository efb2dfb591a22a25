// Stand-in for the Vungle SDK 6 (com.vungle:publisher-sdk-android), an ad service that never fills here; not served.
package com.vungle.warren;

import android.content.Context;
import android.widget.RelativeLayout;

/** A playing banner; nothing fills here, so none is ever made. */
public class VungleBanner extends RelativeLayout {
    private VungleBanner(Context context) {
        super(context);
    }

    /**
     * Here only clears children.
     */
    public void destroyAd() {
        removeAllViews();
    }
}
