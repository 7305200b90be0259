package com.allemex.ufocarnage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text scrolls up by itself while it is shown. Once the text has left the top, it
 * comes in again from below.
 */
public class ScrollingTextView extends TextView implements Runnable {
    /**
     * Milliseconds the text takes to move one pixel.
     */
    private static final int MS_POR_PIXEL = 20;

    public ScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The chain starts only once the view is attached, so it never runs for a view that is not
        // on screen.
        postDelayed(this, MS_POR_PIXEL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void run() {
        // Once scrollY passes the height of all lines, the text has left the top. Jumping to minus
        // the view height puts the first line just below the bottom edge. Example: 10 lines of 30
        // px reset once scrollY exceeds 300.
        if (getScrollY() > getLineCount() * getLineHeight())
            scrollTo(0, -getHeight());
        else
            scrollBy(0, 1);
        // Reposts itself after every step. Only onDetachedFromWindow stops the chain.
        postDelayed(this, MS_POR_PIXEL);
    }
}
