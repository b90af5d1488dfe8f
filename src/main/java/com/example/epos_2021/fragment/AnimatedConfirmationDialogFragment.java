/*
 * Reuses the confirmation dialog's layout, arguments and buttons, and only animates the icon after
 * the parent has set it up.
 */
package com.example.epos_2021.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The confirmation dialog with its icon popping in, used for payment results: type 1 shows the
 * approved tick, type 2 the failed cross.
 */
public class AnimatedConfirmationDialogFragment extends ConfirmationDialogFragment {

    public static AnimatedConfirmationDialogFragment getInstance(String title, String message, int type, String positive, String negative) {
        return withArguments(new AnimatedConfirmationDialogFragment(), title, message, type, positive, negative);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent has already chosen the icon, and shrinking it to zero first makes it grow
        // from nothing. For type 0 the icon is GONE, so the animation shows nothing.
        ivIcon.setScaleX(0f);
        ivIcon.setScaleY(0f);
        // The icon grows to full size over 600 ms, and the overshoot interpolator carries it past
        // full size before it settles.
        ivIcon.animate().scaleX(1f).scaleY(1f).setDuration(600).setInterpolator(new OvershootInterpolator()).start();
    }
}
