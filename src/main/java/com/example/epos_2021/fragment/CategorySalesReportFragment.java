/*
 * Shows sales totals per product category for a chosen date range and prints them. The range
 * options (today, this week, this month, custom) each set fromDateString and toDateString, refresh
 * the date labels through setDateText, then call fetchReport. In manual sync mode fetchReport
 * builds rows from the local database through ReportAsync; otherwise it requests them from the
 * server. Both paths clear and refill the shared reports list and then notify the adapter.
 * createPrint chooses a printer object from the default printer's model name and sends it that
 * same list together with the date text on screen.
 */
package com.example.epos_2021.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.example.epos_2021.R;
import com.example.epos_2021.adapters.SalesReportAdapter;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.comman.bluetoothprinter.BluetoothPrinter;
import com.example.epos_2021.comman.printer.SunmiPrinter;
import com.example.epos_2021.comman.printer.WifiPrinter;
import com.example.epos_2021.comman.printer.ZoneRichPrinter;
import com.example.epos_2021.models.ApiError;
import com.example.epos_2021.models.DaoReportNameTotalValue;
import com.example.epos_2021.models.Printer;
import com.example.epos_2021.models.SalesReport;
import com.example.epos_2021.models.SiteSetting;
import com.example.epos_2021.network.ApiEndPoints;
import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * myApp, myPreferences and appDatabase are used here without being declared in this class, so they
 * come from BaseFragment or one of its ancestors.
 */
public class CategorySalesReportFragment extends BaseFragment {
    private MaterialButton btnToday, btnThisWeek, btnThisMonth, btnCustom, btnBack, btnPrint;
    private MaterialButtonToggleGroup btnGroup;
    private MaterialCardView cvCustom;
    private RecyclerView rvReports;
    private LinearLayout llToDate, llFromDate, llProgress, llData;
    private TextView tvToDate, tvFromDate, tvSelectedDate,tvHeading,tvTitle;
    /**
     * today, c, year and month are read when the fragment is constructed, so the month range and
     * the initial picker fields keep that moment's values even if the screen stays open past
     * midnight.
     */
    private Calendar today = Calendar.getInstance();
    Calendar c = Calendar.getInstance();
    int year = c.get(Calendar.YEAR);
    int month = c.get(Calendar.MONTH);
    /**
     * Day 1 makes getCurrentMonth start from the first of the month.
     */
    int day = 1;
    private Date fromDate, toDate, startDate, endDate;
    private LinearLayout llToday, llThisWeek, llThisMonth, llCustom;
    private View vToday, vThisWeek, vThisMonth, vCustom;
    private TextView tvToday, tvThisWeek, tvThisMonth, tvCustom;
    int selectedButton = 0;
    private SalesReportAdapter reportAdapter;
    private Chip chipBack;
    /**
     * These hold the custom picker choices; they also give each picker its start date and the
     * other picker's min or max bound.
     */
    private Calendar fromCalender = Calendar.getInstance(), toCalender = Calendar.getInstance();
    int fromYear, fromMonth, fromDay, toYear, toMonth, toDay;
    private SunmiPrinter sunmiPrinter;
    private SiteSetting ticketHeaderTypeSetting, ticketHeaderSetting, footerASetting, footerBSetting;
    /**
     * 0 is the default; loadSettings sets 1 for a center header and 2 for a right header.
     */
    private int headerAlignment = 0;
    private ZoneRichPrinter zoneRichPrinter;
    private WifiPrinter wifiPrinter;
    public BluetoothPrinter bluetoothPrinter;
    private Printer defaultPrinter;
    /**
     * Both are yyyy-MM-dd strings and are the inclusive bounds passed to the server query and to
     * the local SQL.
     */
    private String fromDateString, toDateString;
    /**
     * Holds SalesReport objects from either source; each load clears and refills it rather than
     * assigning a new list, and notifyDataSetChanged follows each refill.
     */
    private ArrayList<Object> reports = new ArrayList<>();


    public CategorySalesReportFragment() {
    }

    public static CategorySalesReportFragment getInstance() {
        return new CategorySalesReportFragment();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is shared with other report screens; initViews sets the heading and column
        // title that mark it as the category report.
        return inflater.inflate(R.layout.fragment_sales_report,container,false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // initViews must run first because setListeners and getToday use the views and
            // printers it assigns; if a view lookup fails, the exception is caught inside
            // initViews and the later steps still run.
            initViews(view);
            setListeners();
            // Loads today's report by default, matching the Today highlight that initViews
            // applies.
            getToday();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void setListeners() {
        try {
            // chipBack and btnBack both just leave the screen.
            chipBack.setOnClickListener(view -> {
                getActivity().onBackPressed();
            });
            // Each preset range records the tapped id, hides the custom card, moves the highlight,
            // then computes the range and fetches.
            llToday.setOnClickListener(view -> {
                selectedButton = llToday.getId();
                cvCustom.setVisibility(View.GONE);
                chekedBtn(llToday);
                getToday();
            });
            llThisWeek.setOnClickListener(view -> {
                selectedButton = llThisWeek.getId();
                cvCustom.setVisibility(View.GONE);
                chekedBtn(llThisWeek);
                getWeek();
            });
            llThisMonth.setOnClickListener(view -> {
                selectedButton = llThisMonth.getId();
                cvCustom.setVisibility(View.GONE);
                chekedBtn(llThisMonth);
                getCurrentMonth();
            });
            // Custom only shows the date card; nothing is fetched until a date is picked, so the
            // previous range's rows stay on screen until then.
            llCustom.setOnClickListener(view -> {
                selectedButton = llCustom.getId();
                cvCustom.setVisibility(View.VISIBLE);
                chekedBtn(llCustom);

            });
            llFromDate.setOnClickListener(view -> {
                // monthOfYear is zero-based, hence the +1; %02d pads, so month index 0 becomes
                // "01" and day 5 becomes "05", which gives the yyyy-MM-dd form the queries expect.
                DatePickerDialog dialog = DatePickerDialog.newInstance((view1, year, monthOfYear, dayOfMonth) -> {
                    fromYear = year;
                    fromMonth = monthOfYear;
                    fromDay = dayOfMonth;
                    fromDateString = year + "-" + String.format("%02d", (monthOfYear + 1)) + "-" + String.format("%02d", dayOfMonth);
                    fromCalender.set(year, monthOfYear, dayOfMonth);
                    // setDateText on the next line overwrites this label with the "From: " form.
                    tvFromDate.setText(CommonFunctions.formatMiliToDesireFormat(fromCalender.getTimeInMillis(), "dd/MM/yyyy"));
                    setDateText();
                    // toDateString still holds the end of the last range used, so picking only a
                    // from-date after Today queries from the picked day through today.
                    fetchReport();
                }, fromCalender.get(Calendar.YEAR), fromCalender.get(Calendar.MONTH), fromCalender.get(Calendar.DATE));
                dialog.setThemeDark(false);
                dialog.showYearPickerFirst(false);
                dialog.show(getActivity().getFragmentManager(), "FromPickerDialog");
                // Every range method sets toDateString, so after the first getToday this check
                // passes; the cap is toCalender, which is the picked to-date or, before one is
                // picked, the moment the fragment was created.
                if (!Validators.isNullOrEmpty(toDateString)) {
                    dialog.setMaxDate(toCalender);
                }
            });
            llToDate.setOnClickListener(view -> {
                DatePickerDialog dialog = DatePickerDialog.newInstance((view1, year, monthOfYear, dayOfMonth) -> {
                    toYear = year;
                    toMonth = monthOfYear;
                    toDay = dayOfMonth;
                    toDateString = year + "-" + String.format("%02d", (monthOfYear + 1)) + "-" + String.format("%02d", dayOfMonth);
                    toCalender.set(year, monthOfYear, dayOfMonth);
                    tvToDate.setText("To: " + CommonFunctions.formatMiliToDesireFormat(toCalender.getTimeInMillis(), "dd/MM/yyyy"));
                    setDateText();
                    // As with the from-date, the other end of the range stays at whatever the last
                    // range set.
                    fetchReport();
                }, toCalender.get(Calendar.YEAR), toCalender.get(Calendar.MONTH), toCalender.get(Calendar.DATE));
                dialog.setThemeDark(false);
                dialog.showYearPickerFirst(false);
                dialog.show(getActivity().getFragmentManager(), "ToPickerDialog");
                if (!Validators.isNullOrEmpty(fromDateString)) {
                    // Same rule in reverse: the to-date cannot precede fromCalender once a
                    // from-date string exists.
                    dialog.setMinDate(fromCalender);
                }
            });
            btnBack.setOnClickListener(view -> {
                getActivity().onBackPressed();
            });
            btnPrint.setOnClickListener(view -> {
                // Printing uses the rows currently in reports and the current tvSelectedDate text.
                createPrint();
            });

        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Dims all four range tabs, then highlights the one whose view is v by reference; any other
     * view leaves all four dimmed.
     */
    private void chekedBtn(View v) {
        try {
            vToday.setBackgroundResource(R.color.light_gray);
            tvToday.setAlpha(0.5f);
            vThisWeek.setBackgroundResource(R.color.light_gray);
            tvThisWeek.setAlpha(0.5f);
            vThisMonth.setBackgroundResource(R.color.light_gray);
            tvThisMonth.setAlpha(0.5f);
            vCustom.setBackgroundResource(R.color.light_gray);
            tvCustom.setAlpha(0.5f);
            if (v == llToday) {
                vToday.setBackgroundResource(R.color.persian_green);
                tvToday.setAlpha(1f);
            }
            if (v == llThisWeek) {
                vThisWeek.setBackgroundResource(R.color.persian_green);
                tvThisWeek.setAlpha(1f);
            }
            if (v == llThisMonth) {
                vThisMonth.setBackgroundResource(R.color.persian_green);
                tvThisMonth.setAlpha(1f);
            }
            if (v == llCustom) {
                vCustom.setBackgroundResource(R.color.persian_green);
                tvCustom.setAlpha(1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Takes the two yyyy-MM-dd strings and shows one date when they are equal, otherwise "from to
     * to" in dd-MM-yyyy. If fromDateString is null, equalsIgnoreCase throws and the catch leaves
     * the labels unchanged.
     */
    private void setDateText() {
        try {
            if (fromDateString.equalsIgnoreCase(toDateString)) {
                tvSelectedDate.setText(CommonFunctions.formatUnknownDateTime(fromDateString, "yyyy-MM-dd", "dd-MM-yyyy"));
            } else {
                // tvSelectedDate's text is also the date line passed to every printFullReport
                // call.
                tvSelectedDate.setText(CommonFunctions.formatUnknownDateTime(fromDateString, "yyyy-MM-dd", "dd-MM-yyyy") + " to " + CommonFunctions.formatUnknownDateTime(toDateString, "yyyy-MM-dd", "dd-MM-yyyy"));

            }
            // The picker labels use dd/MM/yyyy, unlike the dd-MM-yyyy summary line above.
            tvFromDate.setText("From: " + CommonFunctions.formatUnknownDateTime(fromDateString, "yyyy-MM-dd", "dd/MM/yyyy"));
            tvToDate.setText("To: " + CommonFunctions.formatUnknownDateTime(toDateString, "yyyy-MM-dd", "dd/MM/yyyy"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reset c to day 1 of the stored month on every call, so repeated taps give the same range
     * even though the add below moves c.
     */
    private void getCurrentMonth() {
        try {
            c.set(year, month, day);
            startDate = c.getTime();
            // For a 30-day month maxday is 30; adding 29 days to the 1st lands on the 30th, the
            // last day.
            int maxday = c.getActualMaximum(Calendar.DATE);
            c.add(Calendar.DAY_OF_MONTH, maxday - 1);
            endDate = c.getTime();
            fromDateString = CommonFunctions.formatMiliToDesireFormat(startDate.getTime(), "yyyy-MM-dd");
            toDateString = CommonFunctions.formatMiliToDesireFormat(endDate.getTime(), "yyyy-MM-dd");
            setDateText();
            fetchReport();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void getWeek() {
        try {
            // Week runs Monday through Sunday
            Calendar now = Calendar.getInstance();
            // With Monday as the first day, setting DAY_OF_WEEK to Monday moves back to this
            // week's Monday, and a Sunday counts as the end of the week that began six days
            // earlier. On a Wednesday the range runs from two days back to four days ahead.
            now.setFirstDayOfWeek(Calendar.MONDAY);
            now.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            startDate = now.getTime();
            now.add(Calendar.DATE, 6);
            endDate = now.getTime();
            fromDateString = CommonFunctions.formatMiliToDesireFormat(startDate.getTime(), "yyyy-MM-dd");
            toDateString = CommonFunctions.formatMiliToDesireFormat(endDate.getTime(), "yyyy-MM-dd");
            setDateText();
            fetchReport();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Both bounds are the same day, so setDateText shows a single date and the SQL date filter
     * matches just that day.
     */
    private void getToday() {
        try {
            fromDateString = CommonFunctions.formatMiliToDesireFormat(System.currentTimeMillis(), "yyyy-MM-dd");
            // The clock is read twice; the two values only differ if a call crosses midnight.
            toDateString = CommonFunctions.formatMiliToDesireFormat(System.currentTimeMillis(), "yyyy-MM-dd");
            setDateText();
            fetchReport();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void initViews(View view) {
        try {
            // Settings load first so the header, alignment and footers are ready when printing.
            loadSettings();
            zoneRichPrinter = new ZoneRichPrinter(getActivity());
            sunmiPrinter = new SunmiPrinter(getActivity());
            // The default printer is read once here, so a change to it takes effect only when the
            // view is created again.
            defaultPrinter = myPreferences.getDefaultPrinter();
            // zoneRichPrinter is replaced by whatever connectZonerich returns for the default
            // printer.
            zoneRichPrinter = myApp.connectZonerich(zoneRichPrinter, defaultPrinter);
            wifiPrinter = WifiPrinter.getInstance();
            bluetoothPrinter = new BluetoothPrinter(getActivity());
            chipBack = (Chip) view.findViewById(R.id.chipBack);
            btnToday = (MaterialButton) view.findViewById(R.id.btnToday);
            btnThisWeek = (MaterialButton) view.findViewById(R.id.btnThisWeek);
            btnThisMonth = (MaterialButton) view.findViewById(R.id.btnThisMonth);
            btnCustom = (MaterialButton) view.findViewById(R.id.btnCustom);
            btnGroup = (MaterialButtonToggleGroup) view.findViewById(R.id.btnGroup);
            cvCustom = (MaterialCardView) view.findViewById(R.id.cvCustom);
            rvReports = (RecyclerView) view.findViewById(R.id.rvReports);
            btnBack = (MaterialButton) view.findViewById(R.id.btnBack);
            btnPrint = (MaterialButton) view.findViewById(R.id.btnPrint);
            llToDate = (LinearLayout) view.findViewById(R.id.llToDate);
            llFromDate = (LinearLayout) view.findViewById(R.id.llFromDate);
            tvToDate = (TextView) view.findViewById(R.id.tvToDate);
            tvFromDate = (TextView) view.findViewById(R.id.tvFromDate);
            llProgress = (LinearLayout) view.findViewById(R.id.llProgress);
            llData = (LinearLayout) view.findViewById(R.id.llData);
            tvSelectedDate = (TextView) view.findViewById(R.id.tvSelectedDate);
            tvHeading = (TextView) view.findViewById(R.id.tvHeading);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            fromDate = new Date();
            toDate = new Date();
            // The picker date fields start at today, matching the default Today range.
            fromMonth = today.get(Calendar.MONTH);
            fromDay = today.get(Calendar.DAY_OF_MONTH);
            fromYear = today.get(Calendar.YEAR);
            toMonth = today.get(Calendar.MONTH);
            toDay = today.get(Calendar.DAY_OF_MONTH);
            toYear = today.get(Calendar.YEAR);
            llToday = (LinearLayout) view.findViewById(R.id.llToday);
            llThisWeek = (LinearLayout) view.findViewById(R.id.llThisWeek);
            llThisMonth = (LinearLayout) view.findViewById(R.id.llThisMonth);
            llCustom = (LinearLayout) view.findViewById(R.id.llCustom);
            tvToday = (TextView) view.findViewById(R.id.tvToday);
            tvThisWeek = (TextView) view.findViewById(R.id.tvThisWeek);
            tvThisMonth = (TextView) view.findViewById(R.id.tvThisMonth);
            tvCustom = (TextView) view.findViewById(R.id.tvCustom);
            vToday = (View) view.findViewById(R.id.vToday);
            vThisWeek = (View) view.findViewById(R.id.vThisWeek);
            vThisMonth = (View) view.findViewById(R.id.vThisMonth);
            vCustom = (View) view.findViewById(R.id.vCustom);
            // Highlight Today and hide the custom card so the screen matches the getToday call
            // made after setup.
            chekedBtn(llToday);
            cvCustom.setVisibility(View.GONE);
            tvHeading.setText("Product Category Report");
            tvTitle.setText("Category");
            // The row click handler is empty, so tapping a report row does nothing.
            reportAdapter = new SalesReportAdapter(reports, (o, position) -> {
            });
            rvReports.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            rvReports.setAdapter(reportAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Alignment: "right" gives 2, "center" gives 1, compared without regard to case; a missing
     * setting or any other value leaves 0. A setting whose value is null throws here, and the
     * catch then skips the remaining lookups, so the header and footers stay null and print as
     * empty strings.
     */
    private void loadSettings() {
        try {
            ticketHeaderTypeSetting = myApp.findSetting("ticket_header_type");
            if (ticketHeaderTypeSetting != null && ticketHeaderTypeSetting.value.equalsIgnoreCase("right")) {
                headerAlignment = 2;
            }
            if (ticketHeaderTypeSetting != null && ticketHeaderTypeSetting.value.equalsIgnoreCase("center")) {
                headerAlignment = 1;
            }
            ticketHeaderSetting = myApp.findSetting("ticket_header");
            footerASetting = myApp.findSetting("footer_a");
            footerBSetting = myApp.findSetting("footer_b");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Only one source is used per call, chosen by the stored order sync mode; any other mode, or
     * none, goes to the server.
     */
    private void fetchReport() {
        try {
            // In manual sync mode the report is built from the local database
            if ("manual".equalsIgnoreCase(myPreferences.getOrderSyncMode())) {
                // The manual path does not show the progress view; ReportAsync shows the data view
                // when it finishes. With the pool executor several tasks can run at once after
                // quick taps, and the last one to finish sets the list.
                new ReportAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                // getActivity() is null once the fragment is detached, so the UI change is skipped
                // rather than throwing.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        llProgress.setVisibility(View.VISIBLE);
                        llData.setVisibility(View.GONE);
                    });
                }
                // The date parameters carry the same inclusive bounds that the local query uses.
                AndroidNetworking.get(ApiEndPoints.category_report).addQueryParameter("shift_status", "both")
                        .addQueryParameter("from_date", fromDateString)
                        .addQueryParameter("to_date", toDateString)
                        .addQueryParameter("nopaginate", "1")
                        .build()
                        .getAsObjectList(SalesReport.class, new ParsedRequestListener<List<SalesReport>>() {
                            @Override
                            public void onResponse(List<SalesReport> response) {
                                try {
                                    // The whole list is replaced, so an empty response clears the
                                    // rows shown before.
                                    reports.clear();
                                    reports.addAll(response);
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(() -> {
                                            llProgress.setVisibility(View.GONE);
                                            // The data view is shown again here because the
                                            // request start hid it.
                                            llData.setVisibility(View.VISIBLE);
                                            reportAdapter.notifyDataSetChanged();
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            @Override
                            public void onError(ANError anError) {
                                try {
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(() -> {
                                            // On any error both the spinner and the data are
                                            // hidden, leaving an empty area.
                                            llProgress.setVisibility(View.GONE);
                                            llData.setVisibility(View.GONE);
                                        });
                                    }
                                    // Only a 400 error shows the server's message; for other codes
                                    // the user sees no message.
                                    if (anError.getErrorCode() == 400) {
                                        ApiError apiError = anError.getErrorAsObject(ApiError.class);
                                        ToastUtils.makeSnackToast(getActivity(), apiError.getMessage());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Model names are lowercased and checked in order: "88 h" for ZoneRich over its IP, "sunmi" or
     * "t2" for Sunmi, then the 80 mm family by bluetooth or wifi. A name that contains both "88 h"
     * and "sunmi" goes to ZoneRich because that check comes first. A name matching none of them
     * does nothing and shows no message.
     */
    private void createPrint() {
        try {
            // A missing printer or model name is reported instead of printing.
            if (defaultPrinter == null || defaultPrinter.printer_model_name == null) {
                ToastUtils.makeSnackToast(getActivity(), "No printer model found");
            } else if (defaultPrinter.printer_model_name.toLowerCase().contains("88 h")) {
                zoneRichPrinter.connectPrinter(defaultPrinter.ip);
                zoneRichPrinter.printFullReport(myApp.businessLogo, ticketHeaderSetting != null ? ticketHeaderSetting.value : "", headerAlignment, "Product Category Sale Report", tvSelectedDate.getText().toString(), null, reports, footerASetting != null ? footerASetting.value : "", footerBSetting != null ? footerBSetting.value : "");
                // After each print that is sent, the calling thread pauses 200 ms and the screen
                // is closed.
                Thread.sleep(200);
                getActivity().onBackPressed();
            } else if (defaultPrinter.printer_model_name.toLowerCase().contains("sunmi") || defaultPrinter.printer_model_name.toLowerCase().contains("t2")) {
                sunmiPrinter.printFullReport(myApp.businessLogo, ticketHeaderSetting != null ? ticketHeaderSetting.value : "", headerAlignment, "Product Category Sale Report", tvSelectedDate.getText().toString(), null, reports, footerASetting != null ? footerASetting.value : "", footerBSetting != null ? footerBSetting.value : "");
                Thread.sleep(200);
                getActivity().onBackPressed();
            } else if (defaultPrinter.printer_model_name.toLowerCase().contains("pos-80") || defaultPrinter.printer_model_name.toLowerCase().contains("pos 80") || defaultPrinter.printer_model_name.toLowerCase().contains("yoke4") || defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP80) || defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP_80)) {
                // Without an IP address the printer is reached over bluetooth
                if (defaultPrinter.ip == null || defaultPrinter.ip.equalsIgnoreCase("")) {
                    try {
                        // A null bluetoothPrinter ends this branch silently; a printer object with
                        // no connected device shows a message instead.
                        if (bluetoothPrinter != null) {
                            if (bluetoothPrinter.getConnectedPrinter() != null) {
                                bluetoothPrinter.printFullReport(myApp.businessLogo, ticketHeaderSetting != null ? ticketHeaderSetting.value : "", headerAlignment, "Product Category Sale Report", tvSelectedDate.getText().toString(), null, reports, footerASetting != null ? footerASetting.value : "", footerBSetting != null ? footerBSetting.value : "");
                                Thread.sleep(200);
                                getActivity().onBackPressed();
                            } else {
                                ToastUtils.makeSnackToast(getActivity(), "No bluetooth device found.");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // With an IP the wifi singleton connects first, then prints the same content
                    // as the other paths.
                    wifiPrinter.connect(defaultPrinter.ip);
                    wifiPrinter.printFullReport(myApp.businessLogo, ticketHeaderSetting != null ? ticketHeaderSetting.value : "", headerAlignment, "Product Category Sale Report", tvSelectedDate.getText().toString(), null, reports, footerASetting != null ? footerASetting.value : "", footerBSetting != null ? footerBSetting.value : "");
                    Thread.sleep(200);
                    getActivity().onBackPressed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs the local query off the main thread. The String type parameters are unused and the
     * result is always null.
     */
    private class ReportAsync extends AsyncTask<String,String,String>{
        /**
         * A new list per task, because each fetchReport creates a new ReportAsync, so concurrent
         * tasks never share rows.
         */
        private final List<Object> loaded = new ArrayList<>();

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Argument order must match the two ? placeholders: from first, then to.
                List<Object> args = new ArrayList<>();
                // Product is joined before Category, which is joined on Product.category_id
                // (SQLite refuses an ON clause naming a table joined later). Rows are grouped by
                // category, and each row carries an item count, the summed
                // OrderItem.total and the category name. Both bounds compare only the calendar
                // date of created_at, so a single day matches when from and to are equal.
                StringBuffer sb = new StringBuffer("SELECT COUNT(*) as total, SUM(OrderItem.total) as value, Category.name as name FROM OrderItem LEFT JOIN Product ON Product.id= OrderItem.product_id LEFT JOIN Category ON Category.id= Product.category_id  LEFT JOIN 'Order' ON 'Order'._id= OrderItem._order_id WHERE date(created_at) >= ?  AND date(created_at) <= ? ");
                args.add(fromDateString);
                args.add(toDateString);
                // Items whose product has no category, or whose product row is missing, have a
                // null category_id; SQLite puts all such rows into one group with a null name.
                sb.append(" GROUP BY Product.category_id");
                SimpleSQLiteQuery simpleSQLiteQuery = new SimpleSQLiteQuery(sb.toString(), args.toArray());
                // The column aliases total, value and name are what the result type's fields are
                // filled from, so renaming an alias breaks that mapping.
                List<DaoReportNameTotalValue> orderStatusReport = appDatabase.reportDao().getOrderStatusReport(simpleSQLiteQuery);
                // This runs on a pool thread, so rows are collected in a separate list. The list
                // the adapter holds is replaced only in onPostExecute on the main thread.
                // Each database row becomes a SalesReport, which is the type the network path also
                // fills. The adapter and the printers then see one element type from either
                // source.
                for(DaoReportNameTotalValue report : orderStatusReport){
                    SalesReport salesReport = new SalesReport();
                    salesReport.category_name = report.name;
                    // count is the number of order item rows in the category, not a summed
                    // quantity.
                    salesReport.count = report.total;
                    salesReport.total = report.value;
                    loaded.add(salesReport);
                }
            }catch (Exception e){
                // A failed query still falls through to onPostExecute, which replaces reports with
                // whatever was collected, which can be nothing.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // onPostExecute runs on the main thread, so the shared list and the views are
                // changed where the adapter reads them.
                reports.clear();
                reports.addAll(loaded);
                llProgress.setVisibility(View.GONE);
                llData.setVisibility(View.VISIBLE);
                reportAdapter.notifyDataSetChanged();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
