/*
 * Shows the merchant statements the server returns for a date range and opens or downloads each
 * one. fetchStatements sends the range to the statements endpoint, and show replaces the shared
 * list on the UI thread, turning a failed request into an empty list so the empty label appears.
 * Both row actions build the same URL from the statement id: view hands it to whatever app handles
 * ACTION_VIEW, and download queues it with the system DownloadManager into the public downloads
 * folder. Picking a new range reloads the list.
 */
package com.example.epos_2021.fragment;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.example.epos_2021.R;
import com.example.epos_2021.adapters.MerchantStatementAdapter;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.models.MerchantStatement;
import com.example.epos_2021.network.ApiEndPoints;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

/**
 * The merchant's statements for a date range (this month first). View opens a statement, download
 * saves it to the downloads folder.
 */
public class MerchantStatementFragment extends BaseFragment {
    private Chip chipBack;
    private TextView tvSelectedDate, tvEmpty;
    private MaterialButton btnFilter;
    private RecyclerView rvStatements;
    private MerchantStatementAdapter statementAdapter;
    private final ArrayList<Object> statements = new ArrayList<>();
    /**
     * fromDate keeps the first eight characters of today's date and sets the day to 01, which
     * relies on today() using a year-month-day form such as yyyy-MM-dd, so the range opens on the
     * first of the current month.
     */
    private String fromDate = DateRangeFilter.today().substring(0, 8) + "01", toDate = DateRangeFilter.today();

    public static MerchantStatementFragment getInstance() {
        return new MerchantStatementFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_merchant_statement, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            initViews(view);
            setListeners();
            fetchStatements();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        chipBack = view.findViewById(R.id.chipBack);
        tvSelectedDate = view.findViewById(R.id.tvSelectedDate);
        tvEmpty = view.findViewById(R.id.tvEmpty);
        btnFilter = view.findViewById(R.id.btnFilter);
        rvStatements = view.findViewById(R.id.rvStatements);
        // The adapter takes two click listeners, the first for viewing a row and the second for
        // downloading it.
        statementAdapter = new MerchantStatementAdapter(statements,
                (position, item) -> startActivity(new Intent(Intent.ACTION_VIEW, statementUri((MerchantStatement) item))),
                (position, item) -> download((MerchantStatement) item));
        rvStatements.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvStatements.setAdapter(statementAdapter);
    }

    private void setListeners() {
        chipBack.setOnClickListener(v -> getActivity().onBackPressed());
        btnFilter.setOnClickListener(v -> DateRangeFilter.pick(getChildFragmentManager(), "Statements", fromDate, toDate, (from, to) -> {
            fromDate = from;
            toDate = to;
            fetchStatements();
        }));
    }

    private Uri statementUri(MerchantStatement statement) {
        // The statement id is appended as a path segment to the list endpoint, giving the address
        // of one statement.
        return Uri.parse(ApiEndPoints.merchant_statements + "/" + statement.id);
    }

    private void download(MerchantStatement statement) {
        // The file is named statement_<id>.pdf; DownloadManager does the transfer outside the app
        // and keeps a notification shown after it completes.
        DownloadManager.Request request = new DownloadManager.Request(statementUri(statement))
                .setTitle("Statement #" + statement.id)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "statement_" + statement.id + ".pdf");
        ((DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    private void fetchStatements() {
        // The label is set before the request, so it shows the range even if the request fails.
        tvSelectedDate.setText(fromDate + " to " + toDate);
        // nopaginate asks for the whole range in one response, which the list shows without
        // paging.
        AndroidNetworking.get(ApiEndPoints.merchant_statements)
                .addQueryParameter("from_date", fromDate)
                .addQueryParameter("to_date", toDate)
                .addQueryParameter("nopaginate", "1")
                .build()
                .getAsObjectList(MerchantStatement.class, new ParsedRequestListener<List<MerchantStatement>>() {
                    @Override
                    public void onResponse(List<MerchantStatement> response) {
                        show(response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        // An error is shown as an empty list, so the old rows disappear and
                        // tvEmpty becomes visible.
                        show(new ArrayList<>());
                    }
                });
    }

    private void show(List<MerchantStatement> response) {
        // A response that arrives after the fragment is detached is dropped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            statements.clear();
            statements.addAll(response);
            tvEmpty.setVisibility(statements.isEmpty() ? View.VISIBLE : View.GONE);
            statementAdapter.notifyDataSetChanged();
        });
    }
}
