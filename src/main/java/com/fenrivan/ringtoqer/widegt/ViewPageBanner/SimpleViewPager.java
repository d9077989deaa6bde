/*
 * A self-reposting Runnable advances one page per interval. startAutoPlay arms it only if
 * setAutoPlay(true) was called before, and the flag is not read anywhere else. Detaching from the
 * window stops the loop.
 */
package com.fenrivan.ringtoqer.widegt.ViewPageBanner;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Banner pager that, with auto play on, moves to the next page every interval and starts over
 * after the last one.
 */
public class SimpleViewPager extends ViewPager {
    private boolean autoPlay;
    private int interval;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 0) {
                // Wraps with modulo: with 3 pages, page 2 goes to 0.
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            }
            // Reposts even when there is no adapter or page yet, so the loop keeps waiting for
            // one.
            postDelayed(this, interval);
        }
    };

    public SimpleViewPager(Context context) {
        super(context);
    }

    public SimpleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void startAutoPlay(int interval, @Nullable OnPageChangeListener listener) {
        this.interval = interval;
        if (listener != null) {
            addOnPageChangeListener(listener);
        }
        // Removes a pending run first so that repeated calls keep a single loop; the listener,
        // though, is added again on each call.
        removeCallbacks(nextPage);
        if (autoPlay) {
            postDelayed(nextPage, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
