/*
 * Fetches the server's customer list and merges it into the local customer table, then closes.
 * Startup checks the network first, then fetchCustomers asks for the list and, on success, runs
 * saveCustomers on a worker thread before done() returns to the UI thread. Every path ends in
 * done(), which sets RESULT_OK and may open HomeActivity first.
 */
package com.example.epos_2021.activities;

import android.content.Intent;
import android.widget.TextView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.example.epos_2021.R;
import com.example.epos_2021.base.BaseActivity;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.models.Customer;
import com.example.epos_2021.network.ApiEndPoints;
import com.example.epos_2021.utils.InternetUtils;
import com.example.epos_2021.utils.ToastUtils;

import java.util.List;

/**
 * Pulls only the customers: fetches the full list and merges it into the local table by online
 * id, then returns, going to Home when destination is "home".
 */
public class PullCustomersActivity extends BaseActivity {

    private TextView tvMessage;
    private String destination;

    @Override
    protected void setXML() {
        super.setXML();
        setContentView(R.layout.activity_pull);
    }

    @Override
    protected void manageIntents() {
        super.manageIntents();
        // destination stays null when no extra is given, and done() then only finishes.
        if (getIntent() != null) {
            destination = getIntent().getStringExtra("destination");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvMessage = findViewById(R.id.tvMessage);
        // Without a network the screen closes at once, still through done(), so any "home"
        // destination is still honoured.
        if (!InternetUtils.isNetworkConnected(this)) {
            ToastUtils.makeSnackToast(this, "No internet connection");
            done();
        } else {
            fetchCustomers();
        }
    }

    private void fetchCustomers() {
        tvMessage.setText("Fetching customers");
        // The response is parsed straight into a list of Customer objects, so the whole list is in
        // memory before anything is saved.
        AndroidNetworking.get(ApiEndPoints.customers)
                .addQueryParameter("nopaginate", "1")
                .build()
                .getAsObjectList(Customer.class, new ParsedRequestListener<List<Customer>>() {
                    @Override
                    public void onResponse(List<Customer> response) {
                        tvMessage.setText("Saving customers");
                        // The merge loop runs off the UI thread. done() is posted back to the UI
                        // thread because it starts an activity and finishes this one.
                        new Thread(() -> {
                            saveCustomers(response);
                            runOnUiThread(() -> done());
                        }).start();
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Failures also end in done(), so the caller gets RESULT_OK whether or not
                        // any customer was saved.
                        AdminLoginActivity.showApiError(PullCustomersActivity.this, anError);
                        done();
                    }
                });
    }

    /**
     * Customers are matched by their online id: a known one keeps its local row id and is
     * updated, a new one is inserted.
     */
    private void saveCustomers(List<Customer> customers) {
        for (Customer customer : customers) {
            // The parsed object itself is what gets stored. An existing row's _id is copied onto
            // it so the update overwrites that row instead of adding one.
            Customer saved = appDatabase.customerDao().view(customer.id);
            if (saved == null) {
                // The row id returned by insert is narrowed to int and kept on the object.
                customer._id = (int) appDatabase.customerDao().insert(customer);
            } else {
                customer._id = saved._id;
                appDatabase.customerDao().update(customer);
            }
        }
    }

    private void done() {
        setResult(RESULT_OK);
        // The match ignores case, so "Home" also goes to HomeActivity. A null or empty destination
        // returns to whoever started this screen.
        if (!Validators.isNullOrEmpty(destination) && destination.equalsIgnoreCase("home")) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }
}
