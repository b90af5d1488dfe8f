/*
 * Builds the merchant dashboard from three parts: a list of the business's transactions, a bar
 * chart of statement net totals per end date over a chosen date range, and a pager of scheduled
 * payments. onViewCreated binds the views and adapters, sets the default range to the current
 * month and wires the listeners. It then fires two independent network requests, and their
 * callbacks refill the shared lists and either refresh the list adapter or redraw the chart. The
 * range toggle rewrites fromDateString and toDateString and refetches statements. The two view-all
 * links hand navigation to the supplied FragmentChangeListener.
 */
package com.example.epos_2021.merchant.fragments;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.interfaces.FragmentChangeListener;
import com.example.epos_2021.merchant.adapters.MerchantTransactionsAdapter;
import com.example.epos_2021.merchant.adapters.ScheduledPaymentViewPagerAdapter;
import com.example.epos_2021.merchant.models.MerchantTransaction;
import com.example.epos_2021.merchant.models.PaymentModel;
import com.example.epos_2021.merchant.models.SchedulePayments;
import com.example.epos_2021.models.ApiError;
import com.example.epos_2021.models.MerchantStatement;
import com.example.epos_2021.network.ApiEndPoints;
import com.example.epos_2021.utils.ToastUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MerchantDashboardFragment extends BaseFragment {
    /**
     * The listener is set directly on the instance rather than through arguments; when it is null,
     * the view-all links do nothing.
     */
    public static MerchantDashboardFragment getInstance(FragmentChangeListener changeListener) {
        MerchantDashboardFragment merchantDashboardFragment = new MerchantDashboardFragment();
        merchantDashboardFragment.changeListener = changeListener;
        return merchantDashboardFragment;
    }

    private FragmentChangeListener changeListener;
    private LinearLayout llViewTransactions,llViewStatements;
    private TextView tvViewTransactions,tvViewStatements;
    private RecyclerView rvTransactions;
    private LinearLayout llLoading, llData, llNoRecords;
    private MaterialButtonToggleGroup btnRangeToggle;
    private MaterialButton btnThisMonth,btnLastMonth,btnThisYear;

    private RelativeLayout rlUnreadCount;
    private TextView tvUnreadCount;

    private ViewPager vpSchedule;
    private ViewPagerIndicator vpIndicator;
    private PaymentModel paymentModel;

    private MaterialCardView cvPaymentChart;

    /**
     * Refilled only by the fetchStatements callbacks and read by updateChart, which rebuilds the
     * whole chart from it.
     */
    private ArrayList<MerchantStatement> statements =new ArrayList<>();
    /**
     * The transactions adapter is built over this list, so refills clear it and add into it in
     * place and then notify the adapter, rather than assigning a new list.
     */
    private ArrayList<Object> transactions =new ArrayList<>();
    /**
     * Passed to the pager adapter at startup; that adapter reads its size and items straight from
     * this list.
     */
    private ArrayList<SchedulePayments> schedulePayments =new ArrayList<>();
    private MerchantTransactionsAdapter transactionsAdapter;

    private ScheduledPaymentViewPagerAdapter vpAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_merchant_dashboard, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initViews sets the default date range that fetchStatements sends, and
        // it creates the adapters and chart that the callbacks update.
        try {
            initViews(view);
            setListeners();
            fetchPaymentOverview();
            fetchStatements();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void initViews(@NonNull View view) {
        try {
            llLoading = view.findViewById(R.id.llLoading);
            llNoRecords = view.findViewById(R.id.llNoRecord);
            llData = view.findViewById(R.id.llData);
            rvTransactions = view.findViewById(R.id.rvTransactions);
            llViewTransactions = view.findViewById(R.id.llMerchantTransactionsViewAll);
            tvViewTransactions = view.findViewById(R.id.tvViewTransactions);
            llViewStatements = view.findViewById(R.id.llViewStatements);
            tvViewStatements = view.findViewById(R.id.tvViewStatements);
            btnRangeToggle = view.findViewById(R.id.btnRangeGroup);
            btnThisMonth = view.findViewById(R.id.btnThisMonth);
            btnLastMonth = view.findViewById(R.id.btnLastMonth);
            btnThisYear = view.findViewById(R.id.btnThisYear);
            rlUnreadCount=view.findViewById(R.id.rlUnreadCount);
            tvUnreadCount=view.findViewById(R.id.tvUnreadCount);
            vpSchedule =view.findViewById(R.id.vpPayment);
            vpIndicator =view.findViewById(R.id.circleIndicator);
            tvViewTransactions.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvViewStatements.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            barMerchantPayments = view.findViewById(R.id.barMerchantPayments);

            vpAdapter =new ScheduledPaymentViewPagerAdapter(getActivity(),schedulePayments);
            vpSchedule.setAdapter(vpAdapter);
            vpIndicator.setViewPager(vpSchedule);

            // All three row callbacks are empty, so taps on transaction rows here do nothing.
            transactionsAdapter = new MerchantTransactionsAdapter(transactions, false, false, (v, m) -> { }, (v, m) -> { }, (v, m) -> { });
            rvTransactions.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            rvTransactions.setAdapter(transactionsAdapter);

            initBarChart();

            // The default range is the current calendar month; on 10 Feb 2024 this gives
            // 2024-02-01 to 2024-02-29, the same range the This month button computes.
            Calendar firstDate = Calendar.getInstance();
            firstDate.set(Calendar.DAY_OF_MONTH, 1);
            fromDateString = CommonFunctions.formatMiliToDesireFormat(firstDate.getTimeInMillis(), "yyyy-MM-dd");
            Calendar toDate = Calendar.getInstance();
            toDate.set(Calendar.DAY_OF_MONTH, toDate.getActualMaximum(Calendar.DAY_OF_MONTH));
            toDateString = CommonFunctions.formatMiliToDesireFormat(toDate.getTimeInMillis(), "yyyy-MM-dd");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setListeners() {
        try {
            llViewTransactions.setOnClickListener(view -> {
                if (changeListener != null)
                    changeListener.onFragmentChange("transactions");
            });
            llViewStatements.setOnClickListener(view -> {
                if (changeListener != null)
                    changeListener.onFragmentChange("statements");
            });
            btnRangeToggle.addOnButtonCheckedListener((materialButtonToggleGroup, checkedId, isChecked) -> {
                // The group reports both the button being unchecked and the one being checked;
                // acting only on the checked event keeps a switch to one fetch.
                if (isChecked) {
                    try {
                        if (checkedId == R.id.btnThisMonth) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.DAY_OF_MONTH, 1);
                            fromDateString = CommonFunctions.formatMiliToDesireFormat(calendar.getTimeInMillis(), "yyyy-MM-dd");
                            Calendar toCalendar = Calendar.getInstance();
                            toCalendar.set(Calendar.DAY_OF_MONTH, toCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                            toDateString = CommonFunctions.formatMiliToDesireFormat(toCalendar.getTimeInMillis(), "yyyy-MM-dd");
                            fetchStatements();

                        } else if (checkedId == R.id.btnLastMonth) {
                            // The day is set to 1 before stepping back a month, so on 15 Mar 2024
                            // the start is 2024-02-01.
                            Calendar lastMonthStart = Calendar.getInstance();
                            lastMonthStart.set(Calendar.DAY_OF_MONTH, 1);
                            lastMonthStart.add(Calendar.MONTH, -1);
                            fromDateString = CommonFunctions.formatMiliToDesireFormat(lastMonthStart.getTimeInMillis(), "yyyy-MM-dd");

                            // Stepping back first and only then taking that month's maximum day
                            // gives the true last day, for example 2024-02-29 from any day in
                            // March 2024.
                            Calendar lastMonthEnd = Calendar.getInstance();
                            lastMonthEnd.add(Calendar.MONTH, -1);
                            lastMonthEnd.set(Calendar.DAY_OF_MONTH, lastMonthEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
                            toDateString = CommonFunctions.formatMiliToDesireFormat(lastMonthEnd.getTimeInMillis(), "yyyy-MM-dd");
                            fetchStatements();

                        } else if (checkedId == R.id.btnThisYear) {
                            // Runs from 1 January to the last day of the year, for example
                            // 2024-01-01 to 2024-12-31, because the maximum DAY_OF_YEAR is 366 in
                            // a leap year.
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.DAY_OF_MONTH, 1);
                            calendar.set(Calendar.MONTH, Calendar.JANUARY);
                            fromDateString = CommonFunctions.formatMiliToDesireFormat(calendar.getTimeInMillis(), "yyyy-MM-dd");

                            Calendar toCalendar = Calendar.getInstance();
                            toCalendar.set(Calendar.DAY_OF_YEAR, toCalendar.getActualMaximum(Calendar.DAY_OF_YEAR));
                            toDateString = CommonFunctions.formatMiliToDesireFormat(toCalendar.getTimeInMillis(), "yyyy-MM-dd");
                            fetchStatements();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void fetchPaymentOverview(){
        try {
            // The getActivity checks skip UI updates once the fragment is detached, since a
            // request can finish after that.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    llLoading.setVisibility(View.VISIBLE);
                    llData.setVisibility(View.GONE);
                });
            }
            // Loads the business's whole transaction list in one response (nopaginate=1) into the
            // transactions list; it does not feed the chart.
            final ANRequest.GetRequestBuilder request = AndroidNetworking.get(ApiEndPoints.merchant_transactions);
            request.addPathParameter("business_id", myPreferences.getBusinessId());
            request.addQueryParameter("nopaginate", "1");
            request.build().getAsObjectList(MerchantTransaction.class, new ParsedRequestListener<List<MerchantTransaction>>() {
                @Override public void onResponse(List<MerchantTransaction> response) {
                    try {
                        if(getActivity()!=null){
                            getActivity().runOnUiThread(()->{
                                llLoading.setVisibility(View.GONE);
                                llData.setVisibility(View.VISIBLE);
                            });
                        }

                        // Contents are replaced in place so the adapter keeps working on the same
                        // list object.
                        transactions.clear();
                        transactions.addAll(response);
                        transactionsAdapter.notifyDataSetChanged();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // Both panes are hidden on failure; only a 400 reply is parsed into ApiError and
                // shown as a snackbar, and other errors show nothing.
                @Override public void onError(ANError anError) {
                    try {
                        if(getActivity()!=null){
                            getActivity().runOnUiThread(()->{
                                llLoading.setVisibility(View.GONE);
                                llData.setVisibility(View.GONE);
                            });
                        }
                        if (anError.getErrorCode() == 400) {
                            ApiError error = anError.getErrorAsObject(ApiError.class);
                            ToastUtils.makeSnackToast(getActivity(), error.getMessage());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * These are yyyy-MM-dd strings for the statement query, set first in initViews and later by
     * the range toggle.
     */
    private String fromDateString, toDateString;
    BarChart barMerchantPayments;


    /**
     * Hides axis lines, gridlines, axis labels, the legend and zoom, so only the bars, their value
     * labels above them and the bottom date labels remain; granularity 1 keeps one x label per bar
     * index.
     */
    private void initBarChart() {
        barMerchantPayments.setDrawValueAboveBar(true);
        barMerchantPayments.setFitBars(false);
        barMerchantPayments.setDescription(null);
        barMerchantPayments.getLegend().setEnabled(false);
        barMerchantPayments.getAxisLeft().setDrawLabels(false);
        barMerchantPayments.getAxisLeft().setDrawGridLines(false);
        barMerchantPayments.getAxisLeft().setDrawAxisLine(false);
        barMerchantPayments.getAxisRight().setDrawLabels(false);
        barMerchantPayments.getAxisRight().setDrawGridLines(false);
        barMerchantPayments.getAxisRight().setDrawAxisLine(false);
        barMerchantPayments.getXAxis().setDrawAxisLine(false);
        barMerchantPayments.getXAxis().setDrawGridLines(false);
        barMerchantPayments.getXAxis().setGranularity(1f);
        barMerchantPayments.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        barMerchantPayments.setDoubleTapToZoomEnabled(false);
        barMerchantPayments.setDoubleTapToZoomEnabled(false);
        barMerchantPayments.setPinchZoom(false);
        barMerchantPayments.setScaleEnabled(false);
        barMerchantPayments.getLegend().setTextSize(18f);
    }

    /**
     * Sends the current fromDateString and toDateString. The chart is redrawn on success and
     * emptied on a 400 reply, while other failures leave the previous chart in place.
     */
    private void fetchStatements() {
        try {
            final ANRequest.GetRequestBuilder request = AndroidNetworking.get(ApiEndPoints.merchant_statements);
            request.addQueryParameter("from_date", fromDateString);
            request.addQueryParameter("to_date", toDateString);
            request.addQueryParameter("nopaginate", "1");
            request.build().getAsObjectList(MerchantStatement.class, new ParsedRequestListener<List<MerchantStatement>>() {
                @Override
                public void onResponse(List<MerchantStatement> response) {
                    try {
                        statements.clear();
                        statements.addAll(response);
                        updateChart();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError anError) {
                    try {
                        if (anError.getErrorCode() == 400) {
                            statements.clear();
                            updateChart();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void updateChart() {
        try {
            // Group statements by their end date and sum the net totals per date
            Map<String, ArrayList<MerchantStatement>> deduped_statements = new LinkedHashMap<>();
            ArrayList<MerchantStatement> modified_statements = new ArrayList<>();
            // The LinkedHashMap keeps groups in the order each to_date first appears, and the
            // containsKey check collects each date's matches only once.
            for (MerchantStatement outer_statement : statements) {
                float net_total = outer_statement.net_total;
                ArrayList<MerchantStatement> duplicate_statements = new ArrayList<>();
                if (!deduped_statements.containsKey(outer_statement.to_date)) {
                    for (MerchantStatement statement : statements) {
                        if (outer_statement.to_date.equalsIgnoreCase(statement.to_date)) {
                            duplicate_statements.add(statement);
                        }
                    }
                    deduped_statements.put(outer_statement.to_date, duplicate_statements);
                }
            }

            for (Map.Entry<String,ArrayList<MerchantStatement>> item:deduped_statements.entrySet()) {
                MerchantStatement modified_merchant_statement = new MerchantStatement();
                modified_merchant_statement.to_date = item.getKey();
                // Adds the group's totals onto the new object's net_total; for statements dated A
                // 10, B 5 and A 2.5, this yields A at 12.5, then B at 5.
                for (MerchantStatement old_statement:item.getValue()) {
                    modified_merchant_statement.net_total = old_statement.net_total + modified_merchant_statement.net_total;
                }
                modified_statements.add(modified_merchant_statement);
            }

            List<BarEntry> entries = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();
            // Reversing puts the last group at x = 0, so in that example B becomes bar 0 and A bar
            // 1; labels is built in the same loop, so index i labels bar i.
            Collections.reverse(modified_statements);
            int index = 0;
            for (MerchantStatement statement : modified_statements) {
                entries.add(new BarEntry(index, statement.net_total));
                // A to_date of 2024-02-29 is labelled 29/02/24.
                labels.add(CommonFunctions.formatUnknownDateTime(statement.to_date, "yyyy-MM-dd", "dd/MM/yy"));
                index++;
            }

            BarDataSet dataSet = new BarDataSet(entries, "Dates");
            // The colour is applied only while the fragment is attached, because looking it up
            // needs a Context.
            if (getActivity() != null) {
                dataSet.setColor(ContextCompat.getColor(getActivity(), R.color.persian_green));
            }
            dataSet.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Bars with a value of zero get no label; the others show the app's currency
                    // symbol followed by its shared number format.
                    return value == 0f ? "" : MyApp.currencySymbol + MyApp.df.format(value);
                }
            });
            dataSet.setValueTextSize(16f);
            BarData barData = new BarData(dataSet);
            barData.setBarWidth(0.9f);
            barMerchantPayments.setData(barData);
            barMerchantPayments.getLegend().setTextSize(18f);
            barMerchantPayments.setExtraBottomOffset(5f);
            XAxis xAxis = barMerchantPayments.getXAxis();
            xAxis.setTextSize(14f);
            // IndexAxisValueFormatter shows, at each whole x value, the label at that index.
            xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));
            // invalidate makes the chart redraw with the new data and axis labels.
            barMerchantPayments.invalidate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
