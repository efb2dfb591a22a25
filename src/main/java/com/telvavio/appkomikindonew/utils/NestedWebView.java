package com.telvavio.appkomikindonew.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

// WebView of the readers: a vertical drag the page cannot take (its top or end) goes on to the
// nested-scrolling parent, so the app bar above it collapses and expands.
public class NestedWebView extends WebView {

    private int lastY;

    public NestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = lastY - y;
                lastY = y;
                int before = getScrollY();
                boolean handled = super.onTouchEvent(ev);
                int used = getScrollY() - before;
                dispatchNestedScroll(0, used, 0, dy - used, null);
                return handled;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                break;
        }
        return super.onTouchEvent(ev);
    }
}
