// Shared by the two swipe-layout stand-ins (com.chauthai.swipereveallayout.SwipeRevealLayout and
// com.daimajia.swipe.SwipeLayout): a FrameLayout whose last child (the surface) is dragged
// sideways to uncover a panel behind it (by default the first child) at the right or left edge.
// Released past half the panel's width it stays open, otherwise it slides back.
package standin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealFrame extends FrameLayout {
    private final int touchSlop;
    private View panel;
    private boolean panelAtRight = true;
    private boolean swipeEnabled = true;
    private boolean dragging;
    private float downX;
    private float downY;
    private float downTranslation;

    public SwipeRevealFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The view the drag uncovers, and the edge it sits at. */
    protected void setPanel(View panel, boolean atRight) {
        this.panel = panel;
        panelAtRight = atRight;
        requestLayout();
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void open(boolean animation) {
        settle(true, animation);
    }

    public void close(boolean animation) {
        settle(false, animation);
    }

    private View surface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View panel() {
        return panel != null ? panel : getChildCount() > 1 ? getChildAt(0) : null;
    }

    /** The surface's translation that uncovers the whole panel. */
    private float reach() {
        View panel = panel();
        if (panel == null) {
            return 0f;
        }
        return panelAtRight ? -panel.getWidth() : panel.getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View panel = panel();
        if (panel != null && panel != surface()) {
            int x = panelAtRight ? getWidth() - getPaddingRight() - panel.getMeasuredWidth() : getPaddingLeft();
            panel.layout(x, panel.getTop(), x + panel.getMeasuredWidth(), panel.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            downTranslation = surface() == null ? 0f : surface().getTranslationX();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && swipeEnabled && !dragging) {
            float dx = Math.abs(event.getX() - downX);
            dragging = dx > touchSlop && dx > Math.abs(event.getY() - downY);
            if (dragging && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View surface = surface();
        if (!swipeEnabled || surface == null || panel() == null) {
            return super.onTouchEvent(event);
        }
        float reach = reach();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float translation = downTranslation + event.getX() - downX;
                surface.setTranslationX(Math.max(Math.min(translation, Math.max(0f, reach)), Math.min(0f, reach)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                settle(Math.abs(surface.getTranslationX()) > Math.abs(reach) / 2f, true);
                break;
            default:
                break;
        }
        return true;
    }

    private void settle(boolean open, boolean animation) {
        View surface = surface();
        if (surface == null) {
            return;
        }
        float target = open ? reach() : 0f;
        surface.animate().cancel();
        if (animation) {
            surface.animate().translationX(target).start();
        } else {
            surface.setTranslationX(target);
        }
    }
}
