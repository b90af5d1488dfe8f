// Stand-in for the record-view library's RecordButton (com.devlomi.record_view.RecordButton), which
// no registry serves: an ImageView whose press, slide and release drive the RecordView set on it.
package com.devlomi.record_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Press starts the set RecordView, each move passes the horizontal offset from the press point,
 * and release finishes it; without a RecordView, default touch handling applies.
 */
public class RecordButton extends AppCompatImageView {
    private RecordView recordView;
    private float downX;

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecordView(RecordView recordView) {
        this.recordView = recordView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recordView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                recordView.start();
                break;
            case MotionEvent.ACTION_MOVE:
                recordView.slide(event.getRawX() - downX);
                break;
            case MotionEvent.ACTION_UP:
                recordView.finish();
                break;
            default:
                break;
        }
        return true;
    }
}
