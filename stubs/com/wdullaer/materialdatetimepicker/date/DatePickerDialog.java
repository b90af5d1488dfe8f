// Stand-in for the material date picker library's dialog
// (com.wdullaer.materialdatetimepicker.date.DatePickerDialog). Its 3.x AARs, the ones whose
// show(...) takes the platform FragmentManager as the app calls it, are built on the old support
// library (android.support.v4 / v7 classes), which this AndroidX build doesn't carry, so this
// stand-in takes their place: a platform DialogFragment around the platform date picker, with the
// app's start date, min/max dates and light/dark theme; the chosen date goes to OnDateSetListener.
package com.wdullaer.materialdatetimepicker.date;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private int year;
    private int month;
    private int day;
    private Calendar minDate;
    private Calendar maxDate;
    private boolean themeDark;
    private boolean yearPickerFirst;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = monthOfYear;
        dialog.day = dayOfMonth;
        return dialog;
    }

    public void setThemeDark(boolean themeDark) {
        this.themeDark = themeDark;
    }

    /** Kept only: the platform picker opens on the day view. */
    public void showYearPickerFirst(boolean yearPickerFirst) {
        this.yearPickerFirst = yearPickerFirst;
    }

    /** May come after show(): the picker, once made, gets it too. */
    public void setMinDate(Calendar calendar) {
        minDate = calendar;
        applyLimits();
    }

    public void setMaxDate(Calendar calendar) {
        maxDate = calendar;
        applyLimits();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Unlike the library, which draws its own material calendar view, this stub shows the
        // platform date picker in a device-default dialog theme, so themeDark only chooses between
        // the dark and light variants of that theme.
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(getActivity(),
                themeDark ? android.R.style.Theme_DeviceDefault_Dialog : android.R.style.Theme_DeviceDefault_Light_Dialog,
                (picker, y, m, d) -> {
                    if (listener != null) {
                        listener.onDateSet(this, y, m, d);
                    }
                }, year, month, day);
        limit(dialog.getDatePicker());
        return dialog;
    }

    private void applyLimits() {
        if (getDialog() instanceof android.app.DatePickerDialog) {
            limit(((android.app.DatePickerDialog) getDialog()).getDatePicker());
        }
    }

    private void limit(DatePicker picker) {
        if (minDate != null) {
            picker.setMinDate(minDate.getTimeInMillis());
        }
        if (maxDate != null) {
            picker.setMaxDate(maxDate.getTimeInMillis());
        }
    }
}
