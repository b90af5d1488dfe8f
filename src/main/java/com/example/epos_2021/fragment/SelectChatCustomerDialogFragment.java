/*
 * Shows a full-screen list of the restaurant's recent orders. It loads with an empty search when
 * the view is made, and again with the trimmed search text on each Search tap. fetchRecentOrders
 * fills the shared orders list that RecentOrdersAdapter reads, then refreshes the adapter on the
 * main thread. Tapping an order passes it to the DialogDismissListener and then dismisses; Cancel
 * dismisses with no callback.
 */
package com.example.epos_2021.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.adapters.RecentOrdersAdapter;
import com.example.epos_2021.interfaces.DialogDismissListener;
import com.example.epos_2021.models.OrderHistory;
import com.example.epos_2021.network.ApiEndPoints;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks an online customer, through one of their recent orders, to start a chat with. Returns the
 * tapped OrderHistory.
 */
public class SelectChatCustomerDialogFragment extends DialogFragment {
    private EditText etSearch;
    private MaterialButton btnSearch, btnCancel;
    private RecyclerView rvOrders;
    private RecentOrdersAdapter recentOrdersAdapter;
    /**
     * Owned by this dialog and filled in place, so the adapter built in initViews keeps reading
     * the same list across searches.
     */
    private final ArrayList<OrderHistory> orders = new ArrayList<>();
    private DialogDismissListener dialogDismissListener;

    public static SelectChatCustomerDialogFragment getInstance() {
        return new SelectChatCustomerDialogFragment();
    }

    public void setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, once the dialog's window exists, so the window can fill the screen in
        // both directions.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_chat_customer_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before setListeners and fetchOrders, because both use the views and
        // the adapter it creates. Any failure here is only logged.
        try {
            initViews(view);
            setListeners();
            fetchOrders("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        etSearch = view.findViewById(R.id.etSearch);
        btnSearch = view.findViewById(R.id.btnSearch);
        btnCancel = view.findViewById(R.id.btnCancel);
        rvOrders = view.findViewById(R.id.rvOrders);
        // The listener gets the order before dismiss runs. With no listener, a tap only closes the
        // dialog.
        recentOrdersAdapter = new RecentOrdersAdapter(orders, (position, item) -> {
            if (dialogDismissListener != null) {
                dialogDismissListener.onDialogDismiss(item);
            }
            dismiss();
        });
        rvOrders.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOrders.setAdapter(recentOrdersAdapter);
    }

    private void setListeners() {
        // The trimmed text is sent as it is, so an empty box searches with "" just as on opening.
        btnSearch.setOnClickListener(v -> fetchOrders(etSearch.getText().toString().trim()));
        btnCancel.setOnClickListener(v -> dismiss());
    }

    private void fetchOrders(String search) {
        fetchRecentOrders(this, search, orders, recentOrdersAdapter);
    }

    /**
     * The restaurant's recent online orders whose customer name, phone or order number holds the
     * search text, into orders; the adapter is refreshed on the main thread.
     */
    static void fetchRecentOrders(androidx.fragment.app.Fragment fragment, String search, List<OrderHistory> orders, RecyclerView.Adapter<?> adapter) {
        // Static and given the fragment, list and adapter, so it keeps no state of its own. The
        // query carries the restaurant id from MyApp, the search text and nopaginate=1.
        AndroidNetworking.get(ApiEndPoints.recent_orders)
                .addQueryParameter("restaurant_id", MyApp.getInstance().restaurant_id)
                .addQueryParameter("search", search)
                .addQueryParameter("nopaginate", "1")
                .build()
                .getAsObjectList(OrderHistory.class, new ParsedRequestListener<List<OrderHistory>>() {
                    @Override
                    public void onResponse(List<OrderHistory> response) {
                        // The list is replaced before the UI post. If the fragment has no
                        // activity, the list still changes but the adapter is not notified.
                        orders.clear();
                        orders.addAll(response);
                        if (fragment.getActivity() != null) {
                            fragment.getActivity().runOnUiThread(adapter::notifyDataSetChanged);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // On error the list keeps its previous rows.
                        anError.printStackTrace();
                    }
                });
    }

    @Override
    public int getTheme() {
        // The MyDialog style is applied through getTheme.
        return R.style.MyDialog;
    }
}
