/*
 * Dialog that lets the user pick a from and a to date and hands both back as dd/MM/yyyy strings.
 * getInstance stores the title and any existing dates in the arguments; onViewCreated reads them,
 * binds views and attaches listeners. Tapping the from row opens a picker starting at today; the
 * to row opens only after a from date exists and cannot go below it. Confirm passes the two
 * strings to the listener's two-string onDialogDismiss only when both are set, otherwise it shows
 * a toast. The calendars and day/month/year fields hold the last picks so later pickers can bound
 * and preselect on them.
 */
package com.example.epos_2021.online.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.epos_2021.R;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.online.interfaces.FilterDialogDismissListener;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.button.MaterialButton;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

public class DateRangePickerDialogFragment extends DialogFragment {

    private TextView tvTitle, tvFromDate, tvToDate, tvInfo;
    private MaterialButton btnConfirm, btnCancel;
    private LinearLayout llFromDate, llToDate;
    private FilterDialogDismissListener dialogDismissListener;

    private String fromDateString, toDateString;
    private String title;

    /**
     * Captured once when the fragment is created and used as the default picker start.
     */
    private Calendar today = Calendar.getInstance();
    /**
     * Month fields are zero-based as the picker delivers them; all stay 0 until a date is picked.
     */
    int fromDay, fromMonth, fromYear;
    private Calendar fromCalender = Calendar.getInstance();
    private Calendar toCalender = Calendar.getInstance();
    int toDay, toMonth, toYear;

    @Override
    public void onStart() {
        super.onStart();
        // Back presses and taps outside do not close the dialog; only the buttons do.
        getDialog().setCancelable(false);
        getDialog().getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Either date may be null or empty; a non-empty fromDate already lets the to picker open.
     */
    public static DateRangePickerDialogFragment getInstance(String title, String fromDate, String toDate) {
        DateRangePickerDialogFragment dateRangePickerDialogFragment = new DateRangePickerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("fromDate", fromDate);
        bundle.putString("toDate", toDate);
        dateRangePickerDialogFragment.setArguments(bundle);
        return dateRangePickerDialogFragment;
    }

    public void setDialogDismissListener(FilterDialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_online_orders_date_picker, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A dialog built without getInstance has no arguments; the resulting exception is caught
        // here and the dialog shows with no listeners attached.
        try {
            title = getArguments().getString("title");
            fromDateString = getArguments().getString("fromDate");
            toDateString = getArguments().getString("toDate");
            initViews(view);
            setListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        btnConfirm = view.findViewById(R.id.btnConfirm);
        btnCancel = view.findViewById(R.id.btnCancel);

        tvTitle = view.findViewById(R.id.tvTitle);
        tvFromDate = view.findViewById(R.id.tvFromDate);
        tvToDate = view.findViewById(R.id.tvToDate);

        llFromDate = view.findViewById(R.id.llFromDate);
        llToDate = view.findViewById(R.id.llToDate);

        //Set Data
        tvTitle.setText(title);
    }

    private void setListeners() {

        llFromDate.setOnClickListener(view -> {
            DatePickerDialog fromDateDialog = DatePickerDialog.newInstance((dialog, year, monthOfYear, dayOfMonth) -> {
                this.fromDay = dayOfMonth;
                this.fromMonth = monthOfYear;
                this.fromYear = year;
                // monthOfYear is zero-based, so one is added: day 5 of monthOfYear 2 becomes
                // "05/03/" followed by the year.
                fromDateString = String.format("%02d", dayOfMonth) + "/" + String.format("%02d", (monthOfYear + 1)) + "/" + String.format("%02d", year);
                ((TextView) tvFromDate).setText(fromDateString);
                // Stored so the to picker can use it as its minimum date.
                fromCalender.set(year, monthOfYear, dayOfMonth);
            }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
            fromDateDialog.setThemeDark(false);
            fromDateDialog.showYearPickerFirst(false);
            fromDateDialog.show(getActivity().getFragmentManager(), "FromPickerDialog");
            // Once a to date is set, the from picker cannot pass it.
            if (!Validators.isNullOrEmpty(toDateString)) {
                fromDateDialog.setMaxDate(toCalender);
            }
        });

        llToDate.setOnClickListener(view -> {
            // The to picker does nothing until a from date exists, so the range always has a
            // start.
            if (!Validators.isNullOrEmpty(fromDateString)) {
                DatePickerDialog.OnDateSetListener listener =
                        (dialog, year, monthOfYear, dayOfMonth) -> {
                            toDateString = String.format("%02d", dayOfMonth) + "/" + String.format("%02d", (monthOfYear + 1)) + "/" + String.format("%02d", year);
                            this.toDay = dayOfMonth;
                            this.toMonth = monthOfYear;
                            this.toYear = year;
                            ((TextView) tvToDate).setText(toDateString);
                            toCalender.set(year, monthOfYear, dayOfMonth);

                        };
                // January is month 0, so a picked date is detected by the year
                DatePickerDialog toDateDialog = DatePickerDialog.newInstance(listener, toYear > 0 ? toYear : today.get(Calendar.YEAR),
                        toYear > 0 ? toMonth : today.get(Calendar.MONTH),
                        toDay > 0 ? toDay : today.get(Calendar.DAY_OF_MONTH));
                // Keeps the end date from falling before the start date.
                toDateDialog.setMinDate(fromCalender);
                toDateDialog.setThemeDark(false);
                toDateDialog.showYearPickerFirst(false);
                toDateDialog.show(getActivity().getFragmentManager(), "ToPickerDialog");
            }
        });

        btnConfirm.setOnClickListener(view -> {
            try {
                // Both strings must be non-empty; otherwise the dialog stays open.
                if (!Validators.isNullOrEmpty(fromDateString) && !Validators.isNullOrEmpty(toDateString)) {
                    if (this.dialogDismissListener != null) {
                        dialogDismissListener.onDialogDismiss(fromDateString,toDateString);
                    }
                    // Dismisses even with no listener set, in which case the picked range is
                    // dropped.
                    dismiss();
                } else {
                    ToastUtils.makeToast(getActivity(), "Please select date range");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        btnCancel.setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    public int getTheme() {
        return R.style.MyDialog;
    }


}
