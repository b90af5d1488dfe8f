// Stand-in for the record-view library's end-of-cancel callback (com.devlomi.record_view.OnBasketAnimationEnd).
package com.devlomi.record_view;

public interface OnBasketAnimationEnd {
    void onAnimationEnd();
}
