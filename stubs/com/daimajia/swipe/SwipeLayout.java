// Stand-in for the swipe layout library (com.daimajia.swipe.SwipeLayout). The served 1.2.0 AAR is
// built on the old support library (android.support.v4 / v7 classes), which this AndroidX build
// doesn't carry, so this stand-in takes its place: the last child is the surface, and
// addDrag(edge, view) names the bottom view the surface uncovers at the left or right edge.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import standin.SwipeRevealFrame;

public class SwipeLayout extends SwipeRevealFrame {

    public enum DragEdge { Left, Top, Right, Bottom }

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Only sideways drags: Top and Bottom are not supported. */
    public void addDrag(DragEdge dragEdge, View child) {
        // Unlike this stub, the library also drags the surface up or down to uncover views at
        // those edges.
        if (dragEdge == DragEdge.Left || dragEdge == DragEdge.Right) {
            setPanel(child, dragEdge == DragEdge.Right);
        }
    }
}
