// Stand-in for the swipe-reveal layout library (com.chauthai.swipereveallayout.SwipeRevealLayout),
// which no registry serves: first child = the panel uncovered at the right edge, last child = the
// main view that is dragged left; close(animation) slides it back.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;

import standin.SwipeRevealFrame;

public class SwipeRevealLayout extends SwipeRevealFrame {

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
