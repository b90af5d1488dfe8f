/*
 * Uploads every local order not yet marked as uploaded, one after another, then closes. initViews
 * collects the ids on a worker thread, and upload(position) starts the service for one order. The
 * broadcast receiver advances the position until the last order has reported back. done()
 * optionally wipes every session before returning RESULT_OK.
 */
package com.example.epos_2021.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.epos_2021.R;
import com.example.epos_2021.base.BaseActivity;
import com.example.epos_2021.daos.relations.OrderWithItems;
import com.example.epos_2021.services.SingleOrderUploaderService;
import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.InternetUtils;
import com.example.epos_2021.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Pushes the local orders to the server one at a time through SingleOrderUploaderService
 * (forcefully, so the sync mode does not hold them back). Each EPOS_ORDER_UPDATE carrying the
 * finished position starts the next one. At the end it returns RESULT_OK; for admin_logout it
 * clears the admin and user sessions and goes back to SplashActivity, which asks for the admin
 * login.
 */
public class UploadOrdersActivity extends BaseActivity {

    private TextView tvMessage;
    private boolean adminLogout;
    /**
     * Local _id values of orders waiting for upload, in the order the DAO returned them. The
     * position passed to the service and read back from broadcasts indexes this list.
     */
    private ArrayList<Integer> orderIds = new ArrayList<>();

    @Override
    protected void setXML() {
        super.setXML();
        setContentView(R.layout.activity_pull);
    }

    @Override
    protected void manageIntents() {
        super.manageIntents();
        if (getIntent() != null) {
            adminLogout = getIntent().getBooleanExtra("admin_logout", false);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvMessage = findViewById(R.id.tvMessage);
        // With no network, done() still runs the admin_logout clearing, so the sessions are wiped
        // even though nothing was uploaded.
        if (!InternetUtils.isNetworkConnected(this)) {
            ToastUtils.makeSnackToast(this, "No internet connection");
            done();
            return;
        }
        // The list is filled on the worker thread and read only inside the runOnUiThread block,
        // after the loop has finished.
        new Thread(() -> {
            for (OrderWithItems item : appDatabase.orderDao().ordersWithItems()) {
                if (!item.order.is_uploaded_on_server) {
                    orderIds.add(item.order._id);
                }
            }
            runOnUiThread(() -> {
                if (orderIds.isEmpty()) {
                    done();
                } else {
                    upload(0);
                }
            });
        }).start();
    }

    private void upload(int position) {
        // The position is shown 1-based; position 0 of three orders reads "Uploading orders 1 of
        // 3".
        tvMessage.setText(String.format("Uploading orders %d of %d", position + 1, orderIds.size()));
        startService(new Intent(this, SingleOrderUploaderService.class)
                .putExtra("_order_id", orderIds.get(position))
                .putExtra("position", position)
                .putExtra("forcefully", true));
    }

    private final BroadcastReceiver orderUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with no position extra default to -1 and are ignored, so they never
            // advance or end the sequence.
            int position = intent.getIntExtra("position", -1);
            if (position < 0) {
                return;
            }
            // The last index is size-1, so with three orders position 2 finishes and position 0
            // uploads index 1. Using >= means any position past the end also finishes.
            if (position >= orderIds.size() - 1) {
                done();
            } else {
                upload(position + 1);
            }
        }
    };

    /**
     * Clearing the pull status as well means that after the next admin and staff login,
     * SplashActivity runs a full pull before Home.
     */
    private void done() {
        if (adminLogout) {
            myPreferences.saveLoggedInUser(null);
            myPreferences.saveUserTokens(null, null);
            myPreferences.saveLoggedInAdmin(null);
            myPreferences.saveBusinessId(null);
            myPreferences.saveAdminTokens(null, null);
            myPreferences.savePullStatus(false);
            startActivity(new Intent(this, SplashActivity.class));
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered from onCreate to onDestroy, so order updates are handled only
        // while this activity exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(orderUpdateReceiver, new IntentFilter(Constants.EPOS_ORDER_UPDATE));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(orderUpdateReceiver);
    }
}
