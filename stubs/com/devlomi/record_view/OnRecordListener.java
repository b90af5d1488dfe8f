// Stand-in for the record-view library's listener (com.devlomi.record_view.OnRecordListener),
// which no registry serves.
package com.devlomi.record_view;

public interface OnRecordListener {
    void onStart();

    void onCancel();

    /** recordTime in milliseconds. */
    void onFinish(long recordTime);

    void onLessThanSecond();
}
