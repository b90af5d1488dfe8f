// Stand-in for the chart library's legend (com.github.mikephil.charting.components.Legend).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
