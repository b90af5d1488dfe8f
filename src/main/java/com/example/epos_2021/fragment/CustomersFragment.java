/*
 * Shows the customers stored in the local database as a searchable list and lets the user edit a
 * customer or delete one that has no orders or reservations. Every load goes through
 * FetchCustomersAsync, which reads the database into its own buffer off the main thread and then
 * swaps that buffer into the shared customers list the adapter displays. View creation, the search
 * button, swipe-to-refresh, each text change, a finished edit and a successful delete all start a
 * new fetch. Nothing cancels an earlier task, so the list shows whichever task finishes last.
 * initViews must run before the listeners are attached, because they use the views it looks up.
 */
package com.example.epos_2021.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.epos_2021.R;
import com.example.epos_2021.adapters.CustomersAdapter;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.models.Customer;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;

public class CustomersFragment extends BaseFragment {
    private Chip chipBack;
    private RecyclerView rvCustomers;
    private EditText etSearch;
    private MaterialButton tvSearch;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CustomersAdapter customersAdapter;
    /**
     * The adapter receives this same list object, so it is only ever cleared and refilled in
     * place, never replaced, and the adapter is notified afterwards.
     */
    private ArrayList<Customer> customers = new ArrayList<>();

    public CustomersFragment() {
    }

    public static CustomersFragment getInstance() {
        CustomersFragment fragment = new CustomersFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customers, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // Runs first because the fetch and the listeners below use etSearch, tvSearch and
            // swipeRefreshLayout, which stay null until it looks them up.
            initViews(view);
            // Getting all the Customers
            new FetchCustomersAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            // enabling the search button
            tvSearch.setOnClickListener(view1 -> {
                // Searches with the current text and then hides the keyboard. An empty field
                // reloads the full list.
                new FetchCustomersAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, etSearch.getText().toString());
                CommonFunctions.hideKeyboard(getActivity(), etSearch);
            });

            // OnSwipe to refresh
            swipeRefreshLayout.setOnRefreshListener(() -> {
                // Keeps the active search term, so a refresh reloads only the filtered results.
                new FetchCustomersAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, etSearch.getText().toString());
            });

            // Applying the text changed listener to the search
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // on Text change this is called
                    new FetchCustomersAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, etSearch.getText().toString());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initViews(View view) {
        try {
            chipBack = view.findViewById(R.id.chipBack);
            rvCustomers = view.findViewById(R.id.rvCustomers);
            etSearch = view.findViewById(R.id.etSearch);
            tvSearch = view.findViewById(R.id.btnSearch);
            swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

            // The first lambda handles edit clicks and the second handles delete clicks. Each
            // opens a child dialog and acts only in the dialog's dismiss callback.
            customersAdapter = new CustomersAdapter(customers, (position, item) -> {
                CustomerInfoDialogFragment customerInfoDialogFragment = CustomerInfoDialogFragment.getInstance((Customer) item,true);
                customerInfoDialogFragment.show(getChildFragmentManager(),"edit");
                customerInfoDialogFragment.setDialogDismissListener(result -> {
                    try {
                        // The dialog returns a new Customer without the row keys, so _id and id
                        // are copied from the clicked item so the update targets the existing row.
                        // Any other result leaves the data unchanged.
                        if (result instanceof Customer){
                            ((Customer) result)._id = ((Customer) item)._id;
                            ((Customer) result).id = ((Customer) item).id;
                            etSearch.setText(null);
                            // The write runs on a worker thread. The fetch started here reloads
                            // the full list, and the cleared search field triggers another fetch.
                            new Thread(() -> {
                                appDatabase.customerDao().update((Customer) result);
                                new FetchCustomersAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }).start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }, (position, item) -> {
                ConfirmationDialogFragment confirmationDialogFragment = 
                        ConfirmationDialogFragment.getInstance("Delete customer?", "Are you sure you want to delete customer", 2, "Confirm", "Cancel");
                confirmationDialogFragment.show(getChildFragmentManager(), "confirm");
                confirmationDialogFragment.setDialogDismissListener(result -> {
                    // Deletion goes ahead only when the dialog returns a String equal to "confirm"
                    // in any case. Cancel or any other result does nothing.
                    if (result instanceof String && ((String) result).equalsIgnoreCase("confirm")){
                        checkAndDeleteCustomer((Customer) item);
                    }
                });
            });
            rvCustomers.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvCustomers.setAdapter(customersAdapter);

            chipBack.setOnClickListener(view1 -> getActivity().onBackPressed());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkAndDeleteCustomer(Customer customer) {
        try {
            new Thread(() -> {
                try {
                    // Both counts are looked up by the customer's _id on a worker thread, so the
                    // checks and the delete stay off the main thread.
                    int customerOrders = appDatabase.orderDao().customersTotalOrder(customer._id);
                    int customerReservations = appDatabase.reservationDao().customersTotalReservation(customer._id);
                    // A customer is removed only when both counts are zero. For example, 0 orders
                    // and 1 reservation leads to the "Cannot Delete" dialog and nothing is
                    // deleted.
                    if (customerOrders == 0 && customerReservations == 0){
                        // Customer can be deleted here
                        appDatabase.customerDao().delete(customer._id);
                        // getActivity() is null once the fragment is detached. In that case the UI
                        // step is skipped but the database delete has already run.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() ->
                                    new FetchCustomersAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, etSearch.getText().toString()));
                        }
                    } else {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                ConfirmationDialogFragment confirmationDialogFragment =
                                        ConfirmationDialogFragment.getInstance("Cannot Delete", "This customer have already orders/reservations",
                                                2, "Okay", null);
                                confirmationDialogFragment.show(getChildFragmentManager(), "confirm");
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * String is used for both params and result only as a placeholder: the search term arrives as
     * the optional first argument and the loaded rows travel through customerArrayList, not the
     * return value.
     */
    class FetchCustomersAsync extends AsyncTask<String, String, String> {
        /**
         * Each task fills its own buffer, so overlapping tasks never write to the list the adapter
         * is showing while they run in the background.
         */
        private ArrayList<Customer> customerArrayList = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                if (getActivity() != null) {
                    // The task can be started from a worker thread (after an edit), so the spinner
                    // update is posted to the UI thread explicitly.
                    getActivity().runOnUiThread(() -> {
                        swipeRefreshLayout.setRefreshing(true);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                customerArrayList.clear();
                // A term such as "ann" is wrapped in SQL LIKE wildcards as "%ann%", which matches
                // it anywhere in the text. No argument, or a null or empty term, loads every
                // customer.
                if (strings.length > 0 && !Validators.isNullOrEmpty(strings[0])) {
                    customerArrayList.addAll(appDatabase.customerDao().list("%" + strings[0] + "%"));
                } else {
                    customerArrayList.addAll(appDatabase.customerDao().list());
                }
            } catch (Exception e) {
                // On failure the buffer may be empty or partly filled, and onPostExecute still
                // shows whatever it holds.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // The displayed list is replaced wholesale on the UI thread and the spinner stops,
                // even when the result is empty.
                customers.clear();
                customers.addAll(customerArrayList);
                customersAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
