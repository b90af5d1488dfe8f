/*
 * Lists vouchers from the local database either for a date range or, when a code is typed, as the
 * single voucher with that code, and prints a tapped voucher. fetchVouchers reads the search text
 * on the main thread and queries appDatabase on a new thread. It then posts the result back to
 * refill the shared vouchers list and the label above it. The date filter stores the picked range
 * in fromDate and toDate, clears the search text and fetches again, so picking a range always
 * shows a range list.
 */
package com.example.epos_2021.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.comman.printer.SunmiPrinter;
import com.example.epos_2021.models.Voucher;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

/**
 * Vouchers valid in a date range (today first), or the one found by its code. Tapping a voucher
 * prints it on the default printer.
 */
public class VoucherHistoryFragment extends BaseFragment {
    private Chip chipBack;
    private EditText etSearch;
    private TextView tvSelectedDate;
    private MaterialButton btnSearch, btnFilter;
    private RecyclerView rvVouchers;
    private RowsAdapter<Voucher> vouchersAdapter;
    private final ArrayList<Voucher> vouchers = new ArrayList<>();
    /**
     * Both ends start as today's value from DateRangeFilter, so the first load lists only today's
     * vouchers.
     */
    private String fromDate = DateRangeFilter.today(), toDate = DateRangeFilter.today();
    private SunmiPrinter sunmiPrinter;

    public static VoucherHistoryFragment getInstance() {
        return new VoucherHistoryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_voucher_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            initViews(view);
            setListeners();
            fetchVouchers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        sunmiPrinter = new SunmiPrinter(getActivity());
        chipBack = view.findViewById(R.id.chipBack);
        etSearch = view.findViewById(R.id.etSearch);
        tvSelectedDate = view.findViewById(R.id.tvSelectedDate);
        btnSearch = view.findViewById(R.id.btnSearch);
        btnFilter = view.findViewById(R.id.btnFilter);
        rvVouchers = view.findViewById(R.id.rvVouchers);
        // Each row has four cells: code, customer, validity period and amount. The period is
        // start_date alone when end_date is null, otherwise both dates joined by a dash, with a
        // disabled mark appended when disabled is set.
        vouchersAdapter = new RowsAdapter<>(vouchers, voucher -> new String[]{
                voucher.voucher_code,
                voucher.customer_name,
                voucher.start_date + (voucher.end_date != null ? " - " + voucher.end_date : "") + (voucher.disabled ? "  (disabled)" : ""),
                MyApp.currencySymbol + MyApp.df.format(voucher.voucher_amount)}, (position, item) -> printVoucher((Voucher) item));
        rvVouchers.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvVouchers.setAdapter(vouchersAdapter);
    }

    private void setListeners() {
        chipBack.setOnClickListener(v -> getActivity().onBackPressed());
        btnSearch.setOnClickListener(v -> fetchVouchers());
        btnFilter.setOnClickListener(v -> DateRangeFilter.pick(getChildFragmentManager(), "Vouchers", fromDate, toDate, (from, to) -> {
            fromDate = from;
            toDate = to;
            etSearch.setText(null);
            fetchVouchers();
        }));
    }

    private void fetchVouchers() {
        // The text is read here on the main thread, before the worker starts, so the worker never
        // touches the EditText.
        String code = etSearch.getText().toString().trim();
        new Thread(() -> {
            List<Voucher> result = new ArrayList<>();
            // A non-empty code overrides the date range: only the exact match is looked up, and
            // fromDate and toDate are ignored.
            if (Validators.isNullOrEmpty(code)) {
                result.addAll(appDatabase.voucherDao().list(fromDate, toDate));
            } else {
                Voucher voucher = appDatabase.voucherDao().find(code);
                if (voucher != null) {
                    result.add(voucher);
                }
            }
            // If the fragment was detached while the query ran, there is no activity to post to,
            // so the result is dropped.
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(() -> {
                vouchers.clear();
                vouchers.addAll(result);
                // For a code search the label shows the code. Otherwise it shows one date when
                // fromDate equals toDate, or both dates joined by " to ".
                tvSelectedDate.setText(Validators.isNullOrEmpty(code) ? (fromDate.equals(toDate) ? fromDate : fromDate + " to " + toDate) : code);
                // The not-found message appears only for a code search. An empty date range just
                // shows an empty list.
                if (result.isEmpty() && !Validators.isNullOrEmpty(code)) {
                    ToastUtils.makeSnackToast(getActivity(), "No voucher found");
                }
                vouchersAdapter.notifyDataSetChanged();
            });
        }).start();
    }

    private void printVoucher(Voucher voucher) {
        // Header, alignment and footers are read once here, so every print lambda uses the same
        // settings.
        String header = PrinterChooser.setting("ticket_header");
        int alignment = PrinterChooser.headerAlignment();
        String footerA = PrinterChooser.setting("footer_a"), footerB = PrinterChooser.setting("footer_b");
        PrinterChooser.print(getActivity(), sunmiPrinter,
                p -> p.printVoucher(myApp.businessLogo, "Voucher", header, alignment, voucher, footerA, footerB),
                p -> p.printVoucher(myApp.businessLogo, "Voucher", header, alignment, voucher, footerA, footerB),
                p -> p.printVoucher(myApp.businessLogo, "Voucher", header, alignment, voucher, footerA, footerB),
                null);
    }
}
