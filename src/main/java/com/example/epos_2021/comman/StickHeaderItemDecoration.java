/*
 * On every frame, asks StickyHeaderInterface which header belongs to the first visible item, then
 * inflates, binds and measures a fresh copy of it and paints it over the top of the list. The
 * adapter supplies the mapping, layout and binding, and the decoration only measures, positions
 * and draws. The copy is never attached to the list, so it is drawn but takes no touches.
 */
package com.example.epos_2021.comman;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the header of the topmost visible item pinned to the top of the list. When the next
 * header reaches it, the pinned one is pushed up out of view.
 */
public class StickHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderInterface mListener;

    public StickHeaderItemDecoration(@NonNull StickyHeaderInterface listener) {
        mListener = listener;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }
        int topChildPosition = parent.getChildAdapterPosition(topChild);
        // NO_POSITION occurs, for example, for a view being removed in an animation, and nothing
        // is pinned for that frame.
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int headerPosition = mListener.getHeaderPositionForItem(topChildPosition);
        View currentHeader = getHeaderViewForItem(headerPosition, parent);
        // The header is laid out from y 0, so its bottom equals its measured height: the line
        // where the next list row touches it.
        int contactPoint = currentHeader.getBottom();
        View childInContact = getChildInContact(parent, contactPoint);
        c.save();
        if (childInContact != null && mListener.isHeader(parent.getChildAdapterPosition(childInContact))) {
            // Example: with a header height of 48 and the next header's top at 30, this gives
            // translate(0, -18), so the pinned header slides up as the next one arrives. Once that
            // top moves below 48, the row spanning the line is not a header and the pinned one
            // stays put.
            c.translate(0, childInContact.getTop() - currentHeader.getHeight());
        }
        currentHeader.draw(c);
        c.restore();
    }

    private View getHeaderViewForItem(int headerPosition, RecyclerView parent) {
        View header = LayoutInflater.from(parent.getContext()).inflate(mListener.getHeaderLayout(headerPosition), parent, false);
        mListener.bindHeaderData(header, headerPosition);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // Width is forced to the list's and height is left UNSPECIFIED, so the header takes its
        // own wrap height; getChildMeasureSpec then takes the list's padding off both.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams params = header.getLayoutParams();
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), params.width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), params.height);
        header.measure(childWidth, childHeight);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }

    private View getChildInContact(RecyclerView parent, int contactPoint) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // A child counts when the contact line lies in [top, bottom): a row whose top sits
            // exactly on the line is picked, and one whose bottom ends on it is not.
            if (child.getBottom() > contactPoint && child.getTop() <= contactPoint) {
                return child;
            }
        }
        return null;
    }

    public interface StickyHeaderInterface {

        int getHeaderPositionForItem(int itemPosition);

        int getHeaderLayout(int headerPosition);

        void bindHeaderData(View header, int headerPosition);

        boolean isHeader(int itemPosition);
    }
}
