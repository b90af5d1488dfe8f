// Stand-in for the chart library's bar chart view (com.github.mikephil.charting.charts.BarChart),
// which no registry serves: a plain View that keeps the data and settings the app gives it and
// draws the bars, their value texts and the x labels on the Canvas. No touch zoom or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description description = new Description();
    private BarData data;
    private boolean drawValueAboveBar = true;
    private boolean fitBars;
    private boolean doubleTapToZoomEnabled = true;
    private boolean pinchZoom;
    private boolean scaleEnabled = true;
    private float extraBottomOffset;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public BarData getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Description getDescription() {
        return description;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    /**
     * Stored only: the x range here is always widened by half a bar on each side, as if fit bars
     * were on, while the library does this only when it is set.
     */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    /**
     * These three zoom settings are stored only, because this view handles no touch at all; in the
     * library they turn double-tap, pinch and axis zoom on or off.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** In dp. */
    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data nothing at all is drawn, unlike the library, which shows its "no chart
        // data" text in the middle of the view.
        if (data == null) {
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0f, maxY = 0f, valueText = 0f;
        for (BarDataSet set : data.getDataSets()) {
            valueText = Math.max(valueText, set.getValueTextSize());
            for (BarEntry entry : set.getEntries()) {
                minX = Math.min(minX, entry.getX());
                maxX = Math.max(maxX, entry.getX());
                minY = Math.min(minY, entry.getY());
                maxY = Math.max(maxY, entry.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float half = data.getBarWidth() / 2f;
        boolean labels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        float labelHeight = labels ? xAxis.getTextSize() * density * 1.4f : 0f;
        boolean labelsOnTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop() + valueText * density * 1.4f + (labelsOnTop ? labelHeight : 0f);
        float bottom = getHeight() - getPaddingBottom() - extraBottomOffset * density - (labelsOnTop ? 0f : labelHeight);
        float xScale = (right - left) / (maxX - minX + 2 * half);
        float yScale = maxY > minY ? (bottom - top) / (maxY - minY) : 0f;
        float zeroY = bottom + minY * yScale;

        paint.setTextAlign(Paint.Align.CENTER);
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                float centre = left + (entry.getX() - minX + half) * xScale;
                float barTop = zeroY - entry.getY() * yScale;
                paint.setColor(set.getColor());
                canvas.drawRect(centre - half * xScale, Math.min(barTop, zeroY), centre + half * xScale, Math.max(barTop, zeroY), paint);
                String value = set.getValueFormatter().getFormattedValue(entry.getY());
                if (!value.isEmpty()) {
                    paint.setColor(Color.BLACK);
                    paint.setTextSize(set.getValueTextSize() * density);
                    float textY = drawValueAboveBar ? barTop - paint.descent() : barTop + paint.getTextSize();
                    canvas.drawText(value, centre, textY, paint);
                }
            }
        }
        paint.setColor(Color.DKGRAY);
        float axisY = labelsOnTop ? getPaddingTop() + labelHeight : bottom;
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(left, axisY, right, axisY, paint);
        }
        if (labels) {
            paint.setTextSize(xAxis.getTextSize() * density);
            // Labels go at every granularity step from the lowest x, however many that is. The
            // library picks the label count itself (six by default) and uses granularity only as
            // the smallest step.
            float step = Math.max(xAxis.getGranularity(), 1e-3f);
            float textY = (labelsOnTop ? getPaddingTop() : bottom) + paint.getTextSize();
            for (float x = minX; x <= maxX; x += step) {
                canvas.drawText(xAxis.getValueFormatter().getAxisLabel(x, xAxis), left + (x - minX + half) * xScale, textY, paint);
            }
        }
    }
}
