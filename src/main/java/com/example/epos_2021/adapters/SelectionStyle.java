/*
 * Gives the selection adapters one place for their selected and unselected look.
 */
package com.example.epos_2021.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.epos_2021.R;

/**
 * The green/grey tile style the selection adapters share: a selected tile is green with white
 * text, any other grey with black text. Both branches set everything, since recycled views keep
 * whatever the previous row left on them.
 */
public class SelectionStyle {

    /**
     * background and texts may be the same view, as the chip adapters pass it. With no texts, only
     * the background changes. The colour is resolved once, from the background's context, and
     * applied to every text.
     */
    public static void apply(View background, boolean selected, TextView... texts) {
        background.setBackgroundResource(selected ? R.drawable.green_shadow_12 : R.drawable.shadow_grey);
        int color = ContextCompat.getColor(background.getContext(), selected ? R.color.white : R.color.black);
        for (TextView text : texts) {
            text.setTextColor(color);
        }
    }
}
