// Stand-in for ZoomView (pl.polidea.view, android-zoom-view; not a Maven artifact): a FrameLayout holding
// the page it would let the reader zoom.
package pl.polidea.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stub adds no zooming.
 */
public class ZoomView extends FrameLayout {
    public ZoomView(Context context) {
        super(context);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
