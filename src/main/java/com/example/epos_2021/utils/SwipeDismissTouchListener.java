/*
 * Moves a view with a horizontal drag and, on release, either slides it off-screen and reports the
 * dismissal through DismissCallbacks or animates it back to rest. Each gesture starts at
 * ACTION_DOWN, which records the start point and asks canDismiss whether this token may be
 * dragged. mSwiping then decides whether MOVE, UP and CANCEL are handled here until the gesture
 * ends.
 */
package com.example.epos_2021.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the user drag a view sideways; released past half its width it slides out and
 * onDismiss is called. A shorter drag springs back.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {

    private final View mView;
    private final Object mToken;
    private final DismissCallbacks mCallbacks;
    private final long mAnimationTime;
    private float mDownX;
    private boolean mSwiping;

    public SwipeDismissTouchListener(View view, Object token, DismissCallbacks callbacks) {
        mView = view;
        mToken = token;
        mCallbacks = callbacks;
        // Both the slide-out and the spring-back use the platform's short animation duration.
        mAnimationTime = view.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves. An x relative to
                // the view would shift with each translation.
                mDownX = event.getRawX();
                // Decided once per gesture. When false, the rest of the gesture is not handled
                // here and is left to other handlers.
                mSwiping = mCallbacks.canDismiss(mToken);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mSwiping) {
                    return false;
                }
                mView.setTranslationX(event.getRawX() - mDownX);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mSwiping) {
                    return false;
                }
                mSwiping = false;
                float deltaX = event.getRawX() - mDownX;
                // Only a real lift can dismiss, so CANCEL always springs back. For a 400 px wide
                // view, a release 250 px to the right passes the 200 px half mark and slides to
                // +400. A release 150 px to the left springs back.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(deltaX) > mView.getWidth() / 2f) {
                    // onDismiss runs only after the slide-out animation has finished.
                    mView.animate()
                            .translationX(deltaX > 0 ? mView.getWidth() : -mView.getWidth())
                            .alpha(0)
                            .setDuration(mAnimationTime)
                            .withEndAction(() -> mCallbacks.onDismiss(mView, mToken));
                } else {
                    mView.animate().translationX(0).alpha(1).setDuration(mAnimationTime);
                }
                return true;
            default:
                return false;
        }
    }

    public interface DismissCallbacks {

        boolean canDismiss(Object token);

        void onDismiss(View view, Object token);
    }
}
