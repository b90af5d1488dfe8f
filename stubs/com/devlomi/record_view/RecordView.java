// Stand-in for the record-view library's RecordView (com.devlomi.record_view.RecordView), which no
// registry serves: a plain FrameLayout holding the basket image (id basket_img, looked up by the
// app) that the attached RecordButton drives. Press = onStart; release = onFinish(ms), or
// onLessThanSecond under one second; sliding left past a third of this view's width = onCancel,
// after which the basket shows and OnBasketAnimationEnd is called.
package com.devlomi.record_view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class RecordView extends FrameLayout {
    private final ImageView basket;
    private OnRecordListener recordListener;
    private OnBasketAnimationEnd basketListener;
    private long startTime;
    private boolean recording;

    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        basket = new ImageView(context);
        basket.setId(getResources().getIdentifier("basket_img", "id", context.getPackageName()));
        basket.setImageResource(android.R.drawable.ic_menu_delete);
        basket.setVisibility(View.GONE);
        // Only the basket is added here; the library's RecordView also shows a running timer and a
        // slide-to-cancel hint.
        addView(basket, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.START));
    }

    public void setOnRecordListener(OnRecordListener listener) {
        recordListener = listener;
    }

    public void setOnBasketAnimationEndListener(OnBasketAnimationEnd listener) {
        basketListener = listener;
    }

    void start() {
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        basket.setVisibility(View.GONE);
        if (recordListener != null) {
            recordListener.onStart();
        }
    }

    /** dx: how far the finger has moved right (negative = left) since the press. */
    void slide(float dx) {
        if (recording && -dx > getWidth() / 3f) {
            recording = false;
            if (recordListener != null) {
                recordListener.onCancel();
            }
            basket.setVisibility(View.VISIBLE);
            // With no animation, the basket hides on the next message-loop turn and
            // OnBasketAnimationEnd runs almost at once, unlike the library's animated basket.
            post(() -> {
                basket.setVisibility(View.GONE);
                if (basketListener != null) {
                    basketListener.onAnimationEnd();
                }
            });
        }
    }

    void finish() {
        if (!recording) {
            return;
        }
        recording = false;
        long time = SystemClock.elapsedRealtime() - startTime;
        if (recordListener == null) {
            return;
        }
        if (time < 1000) {
            recordListener.onLessThanSecond();
        } else {
            recordListener.onFinish(time);
        }
    }
}
