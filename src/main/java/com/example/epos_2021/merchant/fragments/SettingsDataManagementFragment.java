/*
 * Runs the data-management settings screen, where an operator can erase orders, reservations, the
 * cash drawer log, the caller ID log, or everything (factory reset). Each erase goes
 * confirmBeforeErase, then askPassword, then eraseData, and each step is passed the same type key.
 * eraseData sends an HTTP DELETE to the endpoint for that key. On success it clears the matching
 * local database tables on a background thread, shows a message and restarts at HomeActivity. The
 * three methods branch on the key in the same way, and any unmatched key is treated as a factory
 * reset.
 */
package com.example.epos_2021.merchant.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.example.epos_2021.R;
import com.example.epos_2021.activities.HomeActivity;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.fragment.ConfirmationDialogFragment;
import com.example.epos_2021.models.ApiError;
import com.example.epos_2021.models.User;
import com.example.epos_2021.network.ApiEndPoints;
import com.example.epos_2021.online.fragments.EnterPasswordDialogFragment;
import com.example.epos_2021.utils.ToastUtils;

/**
 * The five rows map to the keys "factory_reset", "orders", "calllogs", "reservations" and
 * "cashdraw", and every later step compares against these exact strings.
 */
public class SettingsDataManagementFragment extends BaseFragment {

    private LinearLayout llEraseOrders;
    private LinearLayout llEraseReservation;
    private LinearLayout llEraseCallerID;
    private LinearLayout llEraseCashDrawer;
    private LinearLayout llFactoryData;
    /**
     * Read once when the fragment object is created, before any view exists; askPassword later
     * checks the entered password against this snapshot.
     */
    private User loggedInUser = myPreferences.getLoggedInUser();

    AlertDialog progressDialog;

    private ImageView ivBack;

    public static SettingsDataManagementFragment getInstance() {
        return new SettingsDataManagementFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_data_management, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setListeners();
    }

    /**
     * Clicks only open a confirmation, so no data is touched until the password step succeeds.
     */
    private void setListeners() {
        llFactoryData.setOnClickListener(view -> {
            confirmBeforeErase("factory_reset");
        });
        llEraseOrders.setOnClickListener(view -> {
            confirmBeforeErase("orders");
        });
        llEraseCallerID.setOnClickListener(view -> {
            confirmBeforeErase("calllogs");
        });
        llEraseReservation.setOnClickListener(view -> {
            confirmBeforeErase("reservations");
        });
        llEraseCashDrawer.setOnClickListener(view -> {
            confirmBeforeErase("cashdraw");
        });
    }

    /**
     * The progress dialog is built here, so eraseData relies on this having run during
     * onViewCreated before any click.
     */
    private void initViews(@NonNull View view) {
        progressDialog = CommonFunctions.customProgressDialog(getActivity());

        llFactoryData = view.findViewById(R.id.llFactoryReset);
        llEraseOrders = view.findViewById(R.id.llAllOrder);
        llEraseReservation = view.findViewById(R.id.llAllReservation);
        llEraseCashDrawer = view.findViewById(R.id.llCashDrawer);
        llEraseCallerID = view.findViewById(R.id.llCallerId);

        ivBack = view.findViewById(R.id.ivBack);
    }

    /**
     * The message starts as the factory-reset text and is only replaced for the four named keys;
     * for example, "cashdraw" gets the cash drawer wording, while an unknown key keeps the reset
     * text.
     */
    private void confirmBeforeErase(String type) {

        String message = "All data will be wiped from the system.\nAre you sure you want to complete a factory data reset?";
        if(type.equalsIgnoreCase("orders")){
            message = "All orders will be wiped from the system.\nAre you sure you want to erase\nall orders?";
        }
        else if (type.equalsIgnoreCase("reservations"))
        {
            message = "All reservations will be wiped from the system.\nAre you sure you want to erase\nall reservations?";
        }
        else if (type.equalsIgnoreCase("cashdraw"))
        {
            message = "The cash drawer log will be wiped from the system.\nAre you sure you want to erase it?";
        }
        else if (type.equalsIgnoreCase("calllogs"))
        {
            message = "The caller ID log will be wiped from the system.\nAre you sure you want to erase it?";
        }

        ConfirmationDialogFragment confirmationDialogFragment = ConfirmationDialogFragment.getInstance("Confirmation",message,0,"Confirm", "Cancel");

        confirmationDialogFragment.show(getChildFragmentManager(),"ask");

        // The listener is attached after show; only a String result equal to "confirm" (any case)
        // moves on to the password prompt, and any other result ends the flow silently.
        confirmationDialogFragment.setDialogDismissListener(result -> {
            if (result instanceof String) {
                if (((String) result).equalsIgnoreCase("confirm")) {
                    askPassword(type);
                }
            }
        });


    }

    /**
     * Follows the same key-to-text fallback as confirmBeforeErase, so the prompt always matches
     * the confirmation the user just accepted.
     */
    private void askPassword(String type) {
        String message = "Please enter password to complete factory data reset";
        if(type.equalsIgnoreCase("orders")){
            message = "Please enter password to erase all orders";
        }
        else if (type.equalsIgnoreCase("reservations"))
        {
            message = "Please enter password to erase all reservations";
        }
        else if (type.equalsIgnoreCase("cashdraw"))
        {
            message = "Please enter password to erase cash drawer log";
        }
        else if (type.equalsIgnoreCase("calllogs"))
        {
            message = "Please enter password to erase caller ID log";
        }
        EnterPasswordDialogFragment enterPasswordDialogFragment = EnterPasswordDialogFragment.getInstance(type, "Please enter password", message);
        enterPasswordDialogFragment.show(getChildFragmentManager(), "password");

        // Non-String results, such as a dismissal without input, are ignored. A wrong password
        // shows a toast and stops, so the user must start again from the row click.
        enterPasswordDialogFragment.setDialogDismissListener(result -> {
            if (result instanceof String) {
                String pwd = (String) result;
                if (loggedInUser.password.equalsIgnoreCase(pwd)) {
                    eraseData(type);
                } else {
                    ToastUtils.makeLongToast(getActivity(), "Invalid password");
                }
            }
        });
    }

    /**
     * Picks the DELETE endpoint by key, with factory_reset as the default, then handles the
     * server's reply in the listener below.
     */
    private void eraseData(String type) {
        try {
            String url = ApiEndPoints.factory_reset;
            if (type.equalsIgnoreCase("orders")) {
                url = ApiEndPoints.delete_orders;
            }
            else if (type.equalsIgnoreCase("reservations"))
            {
                url = ApiEndPoints.delete_reservations;
            }
            else if (type.equalsIgnoreCase("cashdraw"))
            {
                url = ApiEndPoints.delete_cash_draw_logs;
            }
            else if (type.equalsIgnoreCase("calllogs"))
            {
                url = ApiEndPoints.delete_calllogs;
            }
            // Shown before the request and dismissed at the start of both onResponse and onError,
            // so every completed request closes it.
            progressDialog.show();
            // The body of a successful response is ignored; any response that reaches onResponse
            // counts as success, and the local wipe and restart follow.
            AndroidNetworking.delete(url).build().getAsString(new StringRequestListener() {
                @Override
                public void onResponse(String response) {
                    progressDialog.dismiss();
                    String msg = "Factory Reset settings done";
                    if(type.equalsIgnoreCase("orders")){
                        msg = "Orders deleted successfully";
                    }
                    else if (type.equalsIgnoreCase("reservations"))
                    {
                        msg = "Reservations deleted successfully";
                        // Only local reservation data is cleared for this key; order tables are
                        // left alone.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                appDatabase.emptyPulledDao().nukeReservations();

                                appDatabase.reservationDao().resetReservationPrimaryKey();
                            }
                        }).start();
                    }
                    else if (type.equalsIgnoreCase("cashdraw"))
                    {
                        msg = "Cash draw logs deleted successfully";
                    }
                    else if (type.equalsIgnoreCase("calllogs"))
                    {
                        msg = "Call logs deleted successfully";
                    }

                    // Both orders and factory_reset clear the local order tables and reservations,
                    // reset their keys and free all tables. No other local table is touched here,
                    // even on a factory reset.
                    if(type.equalsIgnoreCase("orders") || type.equalsIgnoreCase("factory_reset")) {
                        // The thread is started but never joined, so the success dialog and the
                        // restart below can run before these deletes finish.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                appDatabase.emptyPulledDao().nukeOrderItemIngredient();
                                appDatabase.emptyPulledDao().nukeOrderItemAddon();
                                appDatabase.emptyPulledDao().nukeOrderPayment();
                                appDatabase.emptyPulledDao().nukeOrderSplit();
                                appDatabase.emptyPulledDao().nukeOrder();
                                appDatabase.emptyPulledDao().nukeReservations();

                                appDatabase.orderDao().resetOrderRelatedPrimaryKey();

                                appDatabase.tableDao().freeAllTables();

                                appDatabase.reservationDao().resetReservationPrimaryKey();
                            }
                        }).start();

                    }

                    // The message dialog is created whatever the fragment's state, but it is only
                    // shown when isAdded() holds.
                    ConfirmationDialogFragment confirmationDialogFragment = ConfirmationDialogFragment.getInstance("Message",msg,0,"Okay", null);

                    // A screen left before the answer came has no child fragment manager.
                    if (isAdded()) {
                        confirmationDialogFragment.show(getChildFragmentManager(), "message");
                    }

                    // Restart the app from the home screen once the message is dismissed
                    confirmationDialogFragment.setDialogDismissListener(result -> {

                        // finishAffinity clears the current task's activities and a fresh
                        // HomeActivity is then started. The null check skips the restart if the
                        // fragment has already lost its activity.
                        if(getActivity()!=null){
                            Intent intent = new Intent(getActivity(), HomeActivity.class);
                            getActivity().finishAffinity();
                            startActivity(intent);
                        }

                    });

                }

                @Override
                public void onError(ANError anError) {
                    progressDialog.dismiss();
                    // A 400 carries the back end's message; any other failure gets a generic one.
                    String message = anError.getErrorCode() == 400 ? anError.getErrorAsObject(ApiError.class).getMessage() : "Something went wrong!";
                    if (isAdded()) {
                        // Failure leaves local data and the current screen as they were; only a
                        // message is shown.
                        ConfirmationDialogFragment confirmationDialogFragment = ConfirmationDialogFragment.getInstance("Message",message,2,"Okay", null);

                        confirmationDialogFragment.show(getChildFragmentManager(),"message");
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building and sending the request land here. The
            // callbacks run later, outside this try block.
            e.printStackTrace();
        }
    }


}
