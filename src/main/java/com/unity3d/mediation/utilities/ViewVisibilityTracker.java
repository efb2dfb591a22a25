package com.unity3d.mediation.utilities;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Class for tracking view coordinates in whole screen and visibility.
 * Provide information about view visibility and also width, height and position.
 * Visibility is derived from working with View.getVisibility().
 * Position and size are derived after verification that View is attached to window.
 */
public class ViewVisibilityTracker {

    public static class Position {
        public Position (int x, int y) { this.x = x; this.y = y;}

        public int x;
        public int y;
    }

    /** Visibility statuses*/
    public enum Visibility {
        GONE, VISIBLE, INVISIBLE
    };

    /** Tracked view */
    public final View view;

    /** Position (x, y) of tracked view when attached to window; otherwise, null */
    public final AtomicReference<Position> position;

    /** Width of tracked view when attached to window; otherwise, 0 */
    public final AtomicInteger width = new AtomicInteger(0);

    /** Height of tracked view when attached to window; otherwise, 0 */
    public final AtomicInteger height = new AtomicInteger(0);

    /** Simple visibility of view derived from View.getVisibility() */
    public final AtomicReference<Visibility> visibility;

    /** Layout change listener to refresh all tracked informations */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public ViewVisibilityTracker (View view) {
        this.view = view;
        this.position = new AtomicReference<>(new Position(0, 0));
        this.visibility = new AtomicReference<>(toVisibility(View.GONE));
    }

    public final Visibility toVisibility(int viewVisibility) {
        switch (viewVisibility) {
            case View.VISIBLE:
                return Visibility.VISIBLE;
            case View.INVISIBLE:
                return Visibility.INVISIBLE;
            case View.GONE:
                return Visibility.GONE;
            default:
                return Visibility.GONE;
        }
    }

    public void startTracking() {
        if (layoutListener != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        layoutListener = () -> refresh();
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void stopTracking() {
        if (layoutListener != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            position.set(new Position(0,0));
            width.set(0);
            height.set(0);
            visibility.set(Visibility.GONE);
            layoutListener = null;
        }
    }

    private void refresh() {
        if (view.isAttachedToWindow()) {
            int[] locationCoords = new int[2];
            view.getLocationOnScreen(locationCoords);
            position.set(new Position(locationCoords[0], locationCoords[1]));
            width.set(view.getMeasuredWidth());
            height.set(view.getMeasuredHeight());
            visibility.set(toVisibility(view.getVisibility()));
        } else {
            position.set(null);
            width.set(0);
            height.set(0);
            visibility.set(Visibility.GONE);
        }
    }
}
