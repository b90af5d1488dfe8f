/*
 * Converts between the yyyy-MM-dd dates callers hold and the dd/MM/yyyy text the picker shows.
 * pick converts the current bounds for display, opens the picker, and converts whatever bounds
 * come back before calling the Listener.
 */
package com.example.epos_2021.fragment;

import androidx.fragment.app.FragmentManager;

import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.online.fragments.DateRangePickerDialogFragment;
import com.example.epos_2021.online.interfaces.FilterDialogDismissListener;

import java.util.Date;

/**
 * Date filter shared by the history and list screens: opens the date range picker and hands back
 * both bounds as yyyy-MM-dd, the form the local queries and the server take.
 */
final class DateRangeFilter {

    interface Listener {
        void onRange(String fromDate, String toDate);
    }

    /**
     * Private constructor, since only the static methods are used.
     */
    private DateRangeFilter() {
    }

    /**
     * Today's date from the system clock in the same yyyy-MM-dd form, usable as a default bound.
     */
    static String today() {
        return CommonFunctions.formatMiliToDesireFormat(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /** fromDate and toDate are the current yyyy-MM-dd bounds, shown as dd/MM/yyyy in the picker. */
    static void pick(FragmentManager fragmentManager, String title, String fromDate, String toDate, Listener listener) {
        DateRangePickerDialogFragment dialog = DateRangePickerDialogFragment.getInstance(title,
                CommonFunctions.formatUnknownDateTime(fromDate, "yyyy-MM-dd", "dd/MM/yyyy"),
                CommonFunctions.formatUnknownDateTime(toDate, "yyyy-MM-dd", "dd/MM/yyyy"));
        dialog.show(fragmentManager, "date_range");
        // The picker can report its bounds in three ways. Each is routed to the same Listener in
        // yyyy-MM-dd form, so callers handle only one shape.
        dialog.setDialogDismissListener(new FilterDialogDismissListener() {
            @Override
            public void onDialogDismiss(String from, String to, String status) {
                // The status value is dropped, because this filter carries dates only.
                onDialogDismiss(from, to);
            }

            @Override
            public void onDialogDismiss(String from, String to) {
                listener.onRange(CommonFunctions.formatUnknownDateTime(from, "dd/MM/yyyy", "yyyy-MM-dd"),
                        CommonFunctions.formatUnknownDateTime(to, "dd/MM/yyyy", "yyyy-MM-dd"));
            }

            @Override
            public void onDialogDismiss(Date from, Date to) {
                // Date bounds are formatted from their millisecond time instead of parsed from
                // text.
                listener.onRange(CommonFunctions.formatMiliToDesireFormat(from.getTime(), "yyyy-MM-dd"),
                        CommonFunctions.formatMiliToDesireFormat(to.getTime(), "yyyy-MM-dd"));
            }
        });
    }
}
