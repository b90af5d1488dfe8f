/*
 * Holds the date range, list and printing shared by the report screens, and calls into the
 * subclass for the parts that differ. Each range button, the custom picker and the first view all
 * lead to load. load updates the date label, shows the progress view and calls fetchReport. The
 * subclass answers through showRows, which refills the shared reports list and refreshes the
 * adapter on the main thread. Print reads the header and footer settings and passes one
 * full-report call for every driver type to PrinterChooser.
 */
package com.example.epos_2021.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.printer.SunmiPrinter;
import com.example.epos_2021.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Frame shared by the report screens: today / this week / this month / custom range, a progress
 * view, the rows and Print, which sends the rows to the default printer as a full report.
 * Subclasses name the report, choose the adapter and load the rows for fromDate..toDate
 * (yyyy-MM-dd), from the server or, in manual sync mode, from the local database.
 */
abstract class ReportFragment extends BaseFragment {
    private Chip chipBack;
    private TextView tvHeading, tvSelectedDate;
    private MaterialButton btnToday, btnThisWeek, btnThisMonth, btnCustom, btnPrint;
    private ProgressBar pbLoading;
    private RecyclerView rvReports;
    /**
     * Built once per view and handed to PrinterChooser, which uses it for Sunmi and T2 models.
     */
    private SunmiPrinter sunmiPrinter;
    /**
     * Created in initViews from createAdapter over the reports list; showRows notifies it after
     * changing that list.
     */
    protected RecyclerView.Adapter<?> reportAdapter;
    /**
     * The adapter and the printed report both read this one list; showRows changes it in place on
     * the main thread.
     */
    protected final ArrayList<Object> reports = new ArrayList<>();
    /**
     * Both start at today, so the first load covers today only.
     */
    protected String fromDate = DateRangeFilter.today(), toDate = DateRangeFilter.today();

    protected abstract String title();

    /**
     * The adapter is given the shared list itself, since later rows are written into that same
     * list rather than passed as a new one.
     */
    protected abstract RecyclerView.Adapter<?> createAdapter(ArrayList<Object> reports);

    /** Loads the rows and ends with showRows, or with showRows(null) on failure. */
    protected abstract void fetchReport();

    /** Name printed under the date, or null. */
    protected String userName() {
        return null;
    }

    protected boolean isManualSync() {
        // Compared without regard to case, so "Manual" also selects the local database.
        return "manual".equalsIgnoreCase(myPreferences.getOrderSyncMode());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_report, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            initViews(view);
            setListeners();
            // load runs only after initViews, because it writes to the date label and the progress
            // view.
            load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        sunmiPrinter = new SunmiPrinter(getActivity());
        chipBack = view.findViewById(R.id.chipBack);
        tvHeading = view.findViewById(R.id.tvHeading);
        tvSelectedDate = view.findViewById(R.id.tvSelectedDate);
        btnToday = view.findViewById(R.id.btnToday);
        btnThisWeek = view.findViewById(R.id.btnThisWeek);
        btnThisMonth = view.findViewById(R.id.btnThisMonth);
        btnCustom = view.findViewById(R.id.btnCustom);
        btnPrint = view.findViewById(R.id.btnPrint);
        pbLoading = view.findViewById(R.id.pbLoading);
        rvReports = view.findViewById(R.id.rvReports);
        tvHeading.setText(title());
        reportAdapter = createAdapter(reports);
        rvReports.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvReports.setAdapter(reportAdapter);
    }

    private void setListeners() {
        chipBack.setOnClickListener(v -> getActivity().onBackPressed());
        // Both ends are the current moment, so the range is today alone.
        btnToday.setOnClickListener(v -> setRange(Calendar.getInstance(), Calendar.getInstance()));
        btnThisWeek.setOnClickListener(v -> {
            Calendar start = Calendar.getInstance();
            // Weeks start on Monday whatever the locale, and setting DAY_OF_WEEK moves to that
            // week's Monday; on a Sunday that is six days back, and end, six days later, is the
            // same Sunday.
            start.setFirstDayOfWeek(Calendar.MONDAY);
            start.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            Calendar end = (Calendar) start.clone();
            end.add(Calendar.DATE, 6);
            setRange(start, end);
        });
        btnThisMonth.setOnClickListener(v -> {
            Calendar start = Calendar.getInstance();
            start.set(Calendar.DAY_OF_MONTH, 1);
            Calendar end = (Calendar) start.clone();
            // end takes the month's actual last day, e.g. 28 or 29 in February and 31 in March.
            end.set(Calendar.DAY_OF_MONTH, start.getActualMaximum(Calendar.DAY_OF_MONTH));
            setRange(start, end);
        });
        // The picker opens on the current range, and its callback replaces both ends before
        // reloading.
        btnCustom.setOnClickListener(v -> DateRangeFilter.pick(getChildFragmentManager(), title(), fromDate, toDate, (from, to) -> {
            fromDate = from;
            toDate = to;
            load();
        }));
        btnPrint.setOnClickListener(v -> print());
    }

    private void setRange(Calendar start, Calendar end) {
        // Only the calendar day survives the yyyy-MM-dd format, so the time of day in each
        // Calendar does not matter.
        fromDate = CommonFunctions.formatMiliToDesireFormat(start.getTimeInMillis(), "yyyy-MM-dd");
        toDate = CommonFunctions.formatMiliToDesireFormat(end.getTimeInMillis(), "yyyy-MM-dd");
        load();
    }

    private String dateText() {
        String from = CommonFunctions.formatUnknownDateTime(fromDate, "yyyy-MM-dd", "dd-MM-yyyy");
        // One day shows a single date; a range shows both dates joined by " to ", each as
        // dd-MM-yyyy.
        return fromDate.equals(toDate) ? from : from + " to " + CommonFunctions.formatUnknownDateTime(toDate, "yyyy-MM-dd", "dd-MM-yyyy");
    }

    private void load() {
        tvSelectedDate.setText(dateText());
        // The list stays hidden until showRows gets rows, so after a failed load only the cleared
        // progress view remains.
        pbLoading.setVisibility(View.VISIBLE);
        rvReports.setVisibility(View.GONE);
        fetchReport();
    }

    /** Shows the rows on the main thread; null keeps the list hidden (the load failed). */
    protected void showRows(List<?> rows) {
        // The fragment may be detached while the background or network load runs; then there is no
        // activity to post to and the rows are dropped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            pbLoading.setVisibility(View.GONE);
            // Cleared every time, so a failed reload also empties the rows shown before.
            reports.clear();
            if (rows != null) {
                reports.addAll(rows);
                rvReports.setVisibility(View.VISIBLE);
            }
            reportAdapter.notifyDataSetChanged();
        });
    }

    private void print() {
        // Settings are read when Print is pressed, so a changed header or footer appears on the
        // next print.
        String header = PrinterChooser.setting("ticket_header");
        int alignment = PrinterChooser.headerAlignment();
        String footerA = PrinterChooser.setting("footer_a"), footerB = PrinterChooser.setting("footer_b");
        String date = dateText(), user = userName(), title = title();
        // The same full-report call is given for all four driver types, so the printout's content
        // does not depend on which printer is the default.
        PrinterChooser.print(getActivity(), sunmiPrinter,
                p -> p.printFullReport(myApp.businessLogo, header, alignment, title, date, user, reports, footerA, footerB),
                p -> p.printFullReport(myApp.businessLogo, header, alignment, title, date, user, reports, footerA, footerB),
                p -> p.printFullReport(myApp.businessLogo, header, alignment, title, date, user, reports, footerA, footerB),
                p -> p.printFullReport(myApp.businessLogo, header, alignment, title, date, user, reports, footerA, footerB));
    }
}
