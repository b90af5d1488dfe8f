/*
 * Lists calls whose status is "parked" and lets the user act on them. The adapter callback saves
 * the changed call on a worker thread and then reloads the list, so a handled call drops out. An
 * accepted call goes on through two dialogs: order type selection, then a new order. The end
 * result is either the order screen or a reservation fragment that replaces this one.
 */
package com.example.epos_2021.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.R;
import com.example.epos_2021.activities.NewOrderActivity;
import com.example.epos_2021.adapters.ParkCallAdapter;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.models.CallLogs;
import com.example.epos_2021.models.Order;
import com.google.android.material.chip.Chip;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Parked calls. Accepting one saves its new status and goes on, as an accepted live call does,
 * to the order type, then a new order or a reservation for the caller; rejecting saves the status.
 */
public class ParkCallFragment extends BaseFragment {
    private Chip chipBack;
    private RecyclerView rvCalls;
    private ParkCallAdapter parkCallAdapter;
    /**
     * This final list is shared with the adapter and refilled in place by each CallsAsync run.
     */
    private final ArrayList<CallLogs> callLogs = new ArrayList<>();

    public static ParkCallFragment getInstance() {
        return new ParkCallFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_park_call, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            initViews(view);
            setListeners();
            new CallsAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        chipBack = view.findViewById(R.id.chipBack);
        rvCalls = view.findViewById(R.id.rvCalls);
        // The adapter hands back the call with its new status already set. The save runs off the
        // UI thread and marks the call uploadable. The reload starts only after the insert, so the
        // list never shows the call as still parked.
        parkCallAdapter = new ParkCallAdapter(callLogs, (position, item) -> {
            CallLogs callLog = (CallLogs) item;
            new Thread(() -> {
                callLog.uploadable = true;
                appDatabase.calllogDao().insert(callLog);
                new CallsAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }).start();
            // The status check runs right away on the UI thread, without waiting for the save.
            // Calls that are not accepted are only saved.
            if ("accepted".equalsIgnoreCase(callLog.status)) {
                openOrderTypeSelection(callLog);
            }
        });
        rvCalls.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCalls.setAdapter(parkCallAdapter);
    }

    private void setListeners() {
        chipBack.setOnClickListener(v -> getActivity().onBackPressed());
    }

    private void openOrderTypeSelection(CallLogs callLog) {
        OrderTypeSelectionDialogFragment dialog = OrderTypeSelectionDialogFragment.getInstance(callLog);
        dialog.show(getChildFragmentManager(), "order_type");
        dialog.setDialogDismissListener(object -> {
            // A String is an order type id and leads to the new-order dialog. A CallLogs means
            // Reservation was chosen.
            if (object instanceof String) {
                NewOrderDialogFragment newOrderDialog = NewOrderDialogFragment.getInstance(callLog, (String) object);
                newOrderDialog.show(getChildFragmentManager(), "new_order");
                newOrderDialog.setDialogDismissListener(result -> {
                    if (result instanceof Order) {
                        Intent intent = new Intent(getActivity(), NewOrderActivity.class);
                        intent.putExtra("order", new Gson().toJson(result));
                        // Only delivery, type "3", asks the order screen to fetch a delivery
                        // charge.
                        intent.putExtra("fetch_delivery_charge", "3".equalsIgnoreCase(((Order) result).order_type_id));
                        startActivity(intent);
                    } else if (result instanceof CallLogs) {
                        openReservation((CallLogs) result);
                    }
                });
            } else if (object instanceof CallLogs) {
                openReservation((CallLogs) object);
            }
        });
    }

    private void openReservation(CallLogs callLog) {
        Fragment fragment = NewReservationFragment.getInstance(callLog);
        // The reservation fragment replaces this fragment in its own container, found through
        // getId(). It goes on the back stack, so Back returns to the parked calls.
        getActivity().getSupportFragmentManager().beginTransaction().replace(getId(), fragment).addToBackStack("can_go_back").commit();
    }

    /**
     * Loads parked calls on the thread pool. onPostExecute runs on the UI thread, where the shared
     * list is replaced and the adapter refreshed.
     */
    private class CallsAsync extends AsyncTask<String, String, ArrayList<CallLogs>> {
        @Override
        protected ArrayList<CallLogs> doInBackground(String... strings) {
            return new ArrayList<>(appDatabase.calllogDao().list("parked"));
        }

        @Override
        protected void onPostExecute(ArrayList<CallLogs> result) {
            callLogs.clear();
            callLogs.addAll(result);
            parkCallAdapter.notifyDataSetChanged();
        }
    }
}
