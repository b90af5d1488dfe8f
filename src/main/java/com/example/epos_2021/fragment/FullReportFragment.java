/*
 * Builds a sales report for a date range as a list of header and title/value rows that the
 * ReportFragment base class shows. fetchReport picks the source: in manual sync mode, unless the
 * online form is asked for, localReport assembles a FullReport from SQL aggregate queries over the
 * local order, item and payment tables on a worker thread; otherwise the server's report endpoint
 * is asked with the same range and flags. Either way the FullReport goes through toRows into
 * showRows, and a failed request passes null. The archived, online and selectedUser flags are read
 * from the arguments in onCreate and shape both the request and every local query.
 */
package com.example.epos_2021.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.example.epos_2021.MyApp;
import com.example.epos_2021.daos.ReportDao;
import com.example.epos_2021.models.DaoReportNameTotalValue;
import com.example.epos_2021.models.FullReport;
import com.example.epos_2021.models.ReportOrderPaymentMethod;
import com.example.epos_2021.models.ReportOrderStatus;
import com.example.epos_2021.models.ReportOrderType;
import com.example.epos_2021.models.ReportTextModel;
import com.example.epos_2021.network.ApiEndPoints;

import java.util.ArrayList;
import java.util.List;

/**
 * Full (X/Z style) report for a date range: orders and products, order types, payment methods,
 * order statuses, discount, gratuity, service charge, vouchers, diners and tables. Forms: the full
 * or the archived report, the online order report (web orders, reservations, commission) and the
 * logged-in user's own report. It comes from the server, or in manual sync mode from the local
 * orders; the rows print as a full report.
 */
public class FullReportFragment extends ReportFragment {
    private String title;
    /**
     * online switches to the online-order sections; selectedUser limits the report to the
     * logged-in user.
     */
    private boolean archived, online, selectedUser;

    public static FullReportFragment getInstance(String title, boolean archived) {
        return getInstance(title, archived, false);
    }

    public static FullReportFragment getInstance(String title, boolean archived, boolean online) {
        FullReportFragment fragment = new FullReportFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putBoolean("archived", archived);
        bundle.putBoolean("online", online);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Adds the user flag to the bundle already set by the three-argument factory, since
     * getArguments returns that same bundle.
     */
    public static FullReportFragment getInstance(boolean selectedUser) {
        FullReportFragment fragment = getInstance("Selected User Report", false, false);
        fragment.getArguments().putBoolean("selected_user", selectedUser);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            archived = getArguments().getBoolean("archived");
            online = getArguments().getBoolean("online");
            selectedUser = getArguments().getBoolean("selected_user");
        }
    }

    @Override
    protected String title() {
        return title;
    }

    @Override
    protected String userName() {
        // Null when the report covers all users.
        return selectedUser ? myPreferences.getLoggedInUser().username : null;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(ArrayList<Object> reports) {
        // A header becomes a single cell; any other row fills the first and fourth of four cells
        // with its title and value, leaving the middle two null.
        return new RowsAdapter<>(reports, row -> {
            ReportTextModel text = (ReportTextModel) row;
            return text.isHeader ? new String[]{text.title} : new String[]{text.title, null, null, text.value};
        }, null);
    }

    @Override
    protected void fetchReport() {
        // The online report always comes from the server, even in manual sync mode.
        if (isManualSync() && !online) {
            // The local queries run on a worker thread, and showRows is called from that thread.
            new Thread(() -> showRows(toRows(localReport()))).start();
            return;
        }
        ANRequest.GetRequestBuilder request = AndroidNetworking.get(ApiEndPoints.full_report)
                .addQueryParameter("from_date", fromDate)
                .addQueryParameter("to_date", toDate)
                .addQueryParameter("archived", archived ? "1" : "0")
                .addQueryParameter("online", online ? "1" : "0")
                .addQueryParameter("nopaginate", "1");
        // Only the user-limited form sends a user id; the other forms cover every user.
        if (selectedUser) {
            request.addQueryParameter("user_id", myPreferences.getLoggedInUser().id);
        }
        request.build().getAsObject(FullReport.class, new ParsedRequestListener<FullReport>() {
            @Override
            public void onResponse(FullReport response) {
                showRows(toRows(response));
            }

            @Override
            public void onError(ANError anError) {
                // A failed request still calls showRows, with null in place of rows, so the screen
                // is told the fetch ended.
                showRows(null);
            }
        });
    }

    /** A query over the orders of the range (archived or not, of the user when asked). */
    private SimpleSQLiteQuery query(String select, String from, String groupBy) {
        // Positional arguments follow the ? marks in order: from date, to date, archive flag, then
        // the user id when present.
        List<Object> args = new ArrayList<>();
        // date() reduces created_at to its YYYY-MM-DD day, so both bounds are inclusive whole days
        // and fromDate and toDate must use that same form for the text comparison to hold; every
        // from clause must also include `Order`, since the filter names it.
        StringBuilder sql = new StringBuilder("SELECT ").append(select).append(" FROM ").append(from)
                .append(" WHERE date(`Order`.created_at) >= ? AND date(`Order`.created_at) <= ? AND `Order`.is_archived = ?");
        args.add(fromDate);
        args.add(toDate);
        args.add(archived ? 1 : 0);
        if (selectedUser) {
            sql.append(" AND `Order`.updater_id = ?");
            args.add(myPreferences.getLoggedInUser().id);
        }
        // groupBy is null for the single-value totals and a column for the per-type, per-method
        // and per-status breakdowns.
        if (groupBy != null) {
            sql.append(" GROUP BY ").append(groupBy);
        }
        return new SimpleSQLiteQuery(sql.toString(), args.toArray());
    }

    private FullReport localReport() {
        ReportDao dao = appDatabase.reportDao();
        String orders = "`Order`";
        // Item and payment rows are joined to their order so the date, archive and user filters
        // apply to them as well.
        String items = "OrderItem JOIN `Order` ON `Order`._id = OrderItem._order_id";
        String payments = "OrderPayment JOIN `Order` ON `Order`._id = OrderPayment._order_id";
        FullReport report = new FullReport();
        report.order_count = String.valueOf(dao.totalOrders(query("COUNT(*)", orders, null)));
        report.orders_amount_product = dao.totalProductsAmount(query("SUM(OrderItem.total)", items, null));
        report.orders_total_product = String.valueOf(dao.totalProducts(query("SUM(OrderItem.quantity)", items, null)));
        report.total_discount = dao.totalDiscount(query("SUM(discount)", orders, null));
        report.total_gratuity = MyApp.df.format(dao.totalGratuity(query("SUM(gratuity)", orders, null)));
        report.total_service_charge = MyApp.df.format(dao.totalServiceCharge(query("SUM(service_charge)", orders, null)));
        report.total_no_guest = String.valueOf(dao.totalDiners(query("SUM(no_guest)", orders, null)));
        report.total_no_table = String.valueOf(dao.totalTables(query("COUNT(DISTINCT table_id)", orders, null)));
        // The voucher condition is appended to the join's ON clause, so only payments that carry a
        // voucher join and are counted or summed.
        report.allocated_voucher = dao.totalAllottedVouchers(query("COUNT(*)", payments + " AND OrderPayment.voucher_id IS NOT NULL", null));
        report.allocated_voucher_value = dao.totalAllottedVouchersAmount(query("SUM(OrderPayment.amount)", payments + " AND OrderPayment.voucher_id IS NOT NULL", null));
        report.order_type_wise = new ArrayList<>();
        // Rows group by order_type_id; the label falls back to the id when the type name is null.
        for (DaoReportNameTotalValue row : dao.getOrderTypeReport(query("COALESCE(order_type, order_type_id) as name, COUNT(*) as total, SUM(`Order`.total) as value", orders, "order_type_id"))) {
            ReportOrderType type = new ReportOrderType();
            type.order_type = row.name;
            // The aggregates arrive as strings; parseInt and parseFloat turn a null, as an empty
            // range gives for SUM, into zero.
            type.count = parseInt(row.total);
            type.total = parseFloat(row.value);
            report.order_type_wise.add(type);
        }
        report.order_payment_wise = new ArrayList<>();
        for (DaoReportNameTotalValue row : dao.getOrderPaymentTypeReport(query("OrderPayment.payment_method_name as name, COUNT(*) as total, SUM(OrderPayment.amount) as value", payments, "OrderPayment.payment_method_id"))) {
            ReportOrderPaymentMethod method = new ReportOrderPaymentMethod();
            method.name = row.name;
            method.count = parseInt(row.total);
            method.total = parseFloat(row.value);
            report.order_payment_wise.add(method);
        }
        report.order_status_wise = new ArrayList<>();
        for (DaoReportNameTotalValue row : dao.getOrderStatusReport(query("COALESCE(order_status, order_status_id) as name, COUNT(*) as total, SUM(`Order`.total) as value", orders, "order_status_id"))) {
            ReportOrderStatus status = new ReportOrderStatus();
            status.status = row.name;
            status.count = parseInt(row.total);
            status.total = parseFloat(row.value);
            report.order_status_wise.add(status);
        }
        return report;
    }

    private static int parseInt(String value) {
        // Parsing goes through Float so a numeric string with a fraction also works: "3.0" gives
        // 3, and null gives 0.
        return value == null ? 0 : (int) Float.parseFloat(value);
    }

    private static float parseFloat(String value) {
        return value == null ? 0 : Float.parseFloat(value);
    }

    private static String money(float value) {
        return MyApp.currencySymbol + MyApp.df.format(value);
    }

    private static String money(String value) {
        // A missing amount prints as the symbol and a formatted zero instead of the text null.
        return value == null ? money(0) : MyApp.currencySymbol + value;
    }

    /** The report as printable rows: section headers and title/value lines. */
    private List<Object> toRows(FullReport report) {
        List<Object> rows = new ArrayList<>();
        // A null report, as after a failed request, gives an empty list.
        if (report == null) {
            return rows;
        }
        // The online form uses its own fields and ends after the type and payment sections,
        // without status or other totals.
        if (online) {
            rows.add(new ReportTextModel("Online orders", null, true));
            rows.add(new ReportTextModel("Total orders", report.online_order_count, false));
            rows.add(new ReportTextModel("Total reservations", report.online_reservation_count, false));
            rows.add(new ReportTextModel("Total business", money(report.online_order_total_business), false));
            rows.add(new ReportTextModel("Commission", money(report.online_order_calculated_commission), false));
            addTypes(rows, report.online_order_type);
            addPayments(rows, report.online_order_payment);
            return rows;
        }
        rows.add(new ReportTextModel("Orders", null, true));
        rows.add(new ReportTextModel("Total orders", report.order_count, false));
        rows.add(new ReportTextModel("Products sold", report.orders_total_product, false));
        rows.add(new ReportTextModel("Products amount", money(report.orders_amount_product), false));
        addTypes(rows, report.order_type_wise);
        addPayments(rows, report.order_payment_wise);
        // Each section header is added only when its list has entries, so an empty breakdown
        // leaves no bare heading.
        if (report.order_status_wise != null && !report.order_status_wise.isEmpty()) {
            rows.add(new ReportTextModel("Order status", null, true));
            for (ReportOrderStatus status : report.order_status_wise) {
                // The count appears in the title, so a status X with 4 orders reads "X (4)", and
                // is also passed on separately as a string.
                rows.add(new ReportTextModel(status.status + " (" + status.count + ")", money(status.total), String.valueOf(status.count), false));
            }
        }
        rows.add(new ReportTextModel("Others", null, true));
        rows.add(new ReportTextModel("Discount", money(report.total_discount), false));
        rows.add(new ReportTextModel("Gratuity", money(report.total_gratuity), false));
        rows.add(new ReportTextModel("Service charge", money(report.total_service_charge), false));
        rows.add(new ReportTextModel("Vouchers (" + report.allocated_voucher + ")", money(report.allocated_voucher_value), false));
        rows.add(new ReportTextModel("Diners", report.total_no_guest, false));
        rows.add(new ReportTextModel("Tables", report.total_no_table, false));
        return rows;
    }

    private void addTypes(List<Object> rows, List<ReportOrderType> types) {
        if (types != null && !types.isEmpty()) {
            rows.add(new ReportTextModel("Order types", null, true));
            for (ReportOrderType type : types) {
                // A row may carry its name in order_type or in type, so the first non-null one is
                // used.
                String name = type.order_type != null ? type.order_type : type.type;
                rows.add(new ReportTextModel(name + " (" + type.count + ")", money(type.total), String.valueOf(type.count), false));
            }
        }
    }

    private void addPayments(List<Object> rows, List<ReportOrderPaymentMethod> methods) {
        if (methods != null && !methods.isEmpty()) {
            rows.add(new ReportTextModel("Payments", null, true));
            for (ReportOrderPaymentMethod method : methods) {
                // The same fallback applies to payment names: name first, else payment_method.
                String name = method.name != null ? method.name : method.payment_method;
                rows.add(new ReportTextModel(name + " (" + method.count + ")", money(method.total), String.valueOf(method.count), false));
            }
        }
    }
}
