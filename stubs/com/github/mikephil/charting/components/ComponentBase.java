// Stand-in for the chart library's component base (com.github.mikephil.charting.components),
// which no registry serves: what the legend and the axes share.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;
    private float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** In dp. */
    public void setTextSize(float textSize) {
        // Kept in dp, as given and unclamped, whereas the library clamps to 6–24 and gives back
        // pixels.
        this.textSize = textSize;
    }

    public float getTextSize() {
        return textSize;
    }
}
