// Stand-in for the chart library's value formatter (com.github.mikephil.charting.formatter.ValueFormatter),
// which no registry serves: turns a bar value or an axis position into the text drawn for it.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
