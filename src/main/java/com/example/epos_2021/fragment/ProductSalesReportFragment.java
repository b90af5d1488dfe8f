/*
 * Supplies the product sales rows to the shared report screen, which calls fetchReport whenever
 * the date range changes. It also gives the screen its title and an adapter. In manual sync mode
 * the rows are summed from the local OrderItem and Order tables on a background thread. Otherwise
 * they come from the product report endpoint. Both paths end in showRows, which moves the list to
 * the main thread.
 */
package com.example.epos_2021.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.example.epos_2021.adapters.SalesReportAdapter;
import com.example.epos_2021.models.DaoReportNameTotalValue;
import com.example.epos_2021.models.SalesReport;
import com.example.epos_2021.network.ApiEndPoints;

import java.util.ArrayList;
import java.util.List;

/**
 * Sales per product for a date range: item count and total, from the server or, in manual sync
 * mode, from the local order items. The product counterpart of the category report.
 */
public class ProductSalesReportFragment extends ReportFragment {

    public static ProductSalesReportFragment getInstance() {
        return new ProductSalesReportFragment();
    }

    @Override
    protected String title() {
        return "Product Sales Report";
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(ArrayList<Object> reports) {
        // The item click listener is empty, so rows are display only.
        return new SalesReportAdapter(reports, (position, item) -> {
        });
    }

    @Override
    protected void fetchReport() {
        // Room does not allow queries on the main thread by default, so the local sum runs on a
        // new thread.
        if (isManualSync()) {
            new Thread(() -> {
                // Groups by product_id but shows product_name, summing quantity into total and
                // line totals into value; date(created_at) is compared with the yyyy-MM-dd
                // strings, so both ends are whole days included, e.g. from and to both today gives
                // only today's orders.
                SimpleSQLiteQuery query = new SimpleSQLiteQuery("SELECT SUM(OrderItem.quantity) as total, SUM(OrderItem.total) as value, OrderItem.product_name as name"
                        + " FROM OrderItem JOIN `Order` ON `Order`._id = OrderItem._order_id"
                        + " WHERE date(`Order`.created_at) >= ? AND date(`Order`.created_at) <= ? GROUP BY OrderItem.product_id",
                        new Object[]{fromDate, toDate});
                List<SalesReport> rows = new ArrayList<>();
                // Reuses the DAO's generic name/total/value raw-query method, so the column
                // aliases in the SQL must stay total, value and name to fill
                // DaoReportNameTotalValue.
                for (DaoReportNameTotalValue value : appDatabase.reportDao().getOrderStatusReport(query)) {
                    SalesReport report = new SalesReport();
                    // Copies the local columns onto SalesReport fields so the adapter and the
                    // printed report see the same shape as the server rows.
                    report.product_name = value.name;
                    report.count = value.total;
                    report.total = value.value;
                    rows.add(report);
                }
                showRows(rows);
            }).start();
        } else {
            AndroidNetworking.get(ApiEndPoints.product_report)
                    .addQueryParameter("shift_status", "both")
                    .addQueryParameter("from_date", fromDate)
                    .addQueryParameter("to_date", toDate)
                    .addQueryParameter("nopaginate", "1")
                    .build()
                    .getAsObjectList(SalesReport.class, new ParsedRequestListener<List<SalesReport>>() {
                        @Override
                        public void onResponse(List<SalesReport> response) {
                            // The response arrives on the networking callback; showRows itself
                            // posts to the main thread.
                            showRows(response);
                        }

                        @Override
                        public void onError(ANError anError) {
                            // A failed request passes null, so the progress view ends and the list
                            // stays hidden.
                            showRows(null);
                        }
                    });
        }
    }
}
