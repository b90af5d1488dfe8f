/*
 * Shows an incoming caller's number in a dialog with accept, reject and hold buttons, and posts
 * the chosen status on the call log to the server. getInstance passes the call log as JSON in the
 * arguments, and onViewCreated parses it back before the views and buttons are wired. When the
 * server answers with status "accepted", an order for the caller's number is saved to the local
 * database, reusing or inserting the customer. If the device is connected, the order is then
 * posted online. The saved or server order goes to the DialogDismissListener and the dialog
 * closes, so setDialogDismissListener must be called before the user can accept.
 */
package com.example.epos_2021.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.interfaces.DialogDismissListener;
import com.example.epos_2021.models.ApiError;
import com.example.epos_2021.models.CallLogs;
import com.example.epos_2021.models.Customer;
import com.example.epos_2021.models.Order;
import com.example.epos_2021.network.ApiEndPoints;
import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.SwipeDismissTouchListener;
import com.example.epos_2021.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

public class CallerIdDialogFragment extends DialogFragment {

    private TextView tvCallerNumber;
    private ImageView imgAccept, imgCancel, imgHold;
    /**
     * Parsed from the arguments in onViewCreated; each button press overwrites its status before
     * it is posted.
     */
    private CallLogs callLogs;
    /**
     * Created in initView and shown when a status is posted; the response paths dismiss it.
     */
    private AlertDialog progressBarDialog;
    /**
     * Receives the resulting order once a call is accepted; nothing assigns it except
     * setDialogDismissListener.
     */
    private DialogDismissListener dialogDismissListener;

    /**
     * Back and outside taps cannot close the dialog, so it ends only through a status response, an
     * order result or the swipe set up in onResume. The window spans the full width, and its
     * height follows the content.
     */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCancelable(false);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The call log travels as JSON under the "calllogs" key, which is the same key onViewCreated
     * reads back.
     */
    public static CallerIdDialogFragment getInstance(CallLogs callLogs){
        CallerIdDialogFragment callerIdDialogFragment=new CallerIdDialogFragment();

        Bundle bundle= new Bundle();
        bundle.putString("calllogs", new Gson().toJson(callLogs));
        callerIdDialogFragment.setArguments(bundle);

        return callerIdDialogFragment;
    }

    public void setDialogDismissListener(DialogDismissListener listener) {
        this.dialogDismissListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_caller_id_dialog, container, false);
    }

    /**
     * Malformed JSON throws JsonSyntaxException before initView and setListener run, so no view is
     * filled and no button gets a listener.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (getArguments() != null) {
                callLogs = new Gson().fromJson(getArguments().getString("calllogs"), CallLogs.class);
            }
            initView(view);
            setListener();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Without arguments callLogs stays null, so setText throws and the catch swallows it; the
     * views found before that line stay assigned.
     */
    private void initView(View view) {
        try {
            progressBarDialog = CommonFunctions.customProgressDialog(getActivity());

            imgAccept = view.findViewById(R.id.imgAccept);
            imgCancel = view.findViewById(R.id.imgCancel);
            imgHold = view.findViewById(R.id.imgHold);
            tvCallerNumber = view.findViewById(R.id.tvCallerNumber);

            tvCallerNumber.setText(callLogs.number);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each button maps to one status string sent to the server: accept sends "accepted", cancel
     * sends "rejected" and hold sends "parked".
     */
    private void setListener() {

        try {
            imgAccept.setOnClickListener(v -> {
                changeStatusCallerid("accepted");
            });
            imgCancel.setOnClickListener(v -> {
                changeStatusCallerid("rejected");
            });
            imgHold.setOnClickListener(v -> {
                changeStatusCallerid("parked");
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs a swipe on the whole dialog window; canDismiss returns true, so a swipe closes the
     * dialog at any time with no status posted and no listener call. This runs on every resume and
     * replaces the previous touch listener.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            Window window = getDialog().getWindow();
            window.getDecorView().setOnTouchListener(new SwipeDismissTouchListener(window.getDecorView(), null,
                    new SwipeDismissTouchListener.DismissCallbacks() {
                        @Override
                        public boolean canDismiss(Object token) {
                            return true;
                        }

                        @Override
                        public void onDismiss(View view, Object token) {
                            dismiss();
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The status is written into the shared callLogs object before the post to the calllogs
     * endpoint with the log's id appended, so the local copy keeps the chosen status even if the
     * post fails.
     */
    private void changeStatusCallerid(String status) {
        try {
            callLogs.status = status;

            if (getActivity() != null) {
                // The progress dialog is shown here; rejected, parked and errored posts and
                // createOrderOnline dismiss it, and the offline path leaves it as is.
                getActivity().runOnUiThread(() -> {
                    progressBarDialog.show();
                });
            }

            AndroidNetworking.post(ApiEndPoints.calllogs + callLogs.id)
                    .addApplicationJsonBody(callLogs)
                    .build()
                    .getAsObject(CallLogs.class, new ParsedRequestListener<CallLogs>() {
                        @Override
                        public void onResponse(CallLogs response) {
                            // The branch follows the status the server returns, not the one sent.
                            // For example, hold sends "parked", and only a returned "accepted"
                            // leads on to order creation, where the progress dialog stays up.
                            if (response.status.equalsIgnoreCase("accepted")) {
                                createOrderOffline();
                            } else {
                                progressBarDialog.dismiss();
                                dismiss();
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            anError.printStackTrace();
                            progressBarDialog.dismiss();
                            // A 400 body is parsed as ApiError and its message is shown; any other
                            // failure shows a generic snackbar. The caller dialog stays open
                            // either way, so the user can press a button again.
                            if (anError.getErrorCode() == 400) {
                                ApiError apiError = anError.getErrorAsObject(ApiError.class);
                                ToastUtils.makeSnackToast(getActivity(), apiError.getMessage());
                            } else {
                                anError.printStackTrace();
                                ToastUtils.makeSnackToast(getActivity(), "Something went wrong!");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an order with an empty item list for the caller's number. Street and city are copied
     * from the call log's customer; the inner catch lets a call log without that data still
     * produce an order.
     */
    private void createOrderOffline() {
        try {
            Order order = new Order();
            Customer customer = new Customer();
            customer.name = "";
            customer.mobile = callLogs.number;
            customer.email = "";

            try {
                customer.street=callLogs.customer.street;
                customer.city=callLogs.customer.city;
            }catch (Exception e){
                e.printStackTrace();
            }

            order.customer_id = customer.id;
            order.customer = customer;
            order.updater_id = MyApp.getInstance().myPreferences.getLoggedInUser().id;
            order.order_status_id = "1";
            order.order_type_id = "5";
            order.order_items = new ArrayList<>();
            order.device_id = MyApp.getInstance().myPreferences.getRegisteredDevice().id;
            // Creation and delivery times are both set to the current moment, formatted with the
            // Zulu PHP date-time pattern.
            order.created_at = CommonFunctions.convertMsToDesiredFormat(System.currentTimeMillis(), Constants.PHP_DATE_TIME_FORMAT_ZULU);
            order.delivery_date = CommonFunctions.convertMsToDesiredFormat(System.currentTimeMillis(), Constants.PHP_DATE_TIME_FORMAT_ZULU);

            // The database work runs off the main thread, so the listener and dismiss() are called
            // from this background thread on the offline path.
            new Thread(() -> {
                Customer localCustomer;
                // A new Customer has _id 0 and no server id, so the caller is looked up by the
                // number.
                if (customer._id == 0) {
                    localCustomer = MyApp.getInstance().appDatabase.customerDao().find(customer.mobile);
                } else {
                    localCustomer = MyApp.getInstance().appDatabase.customerDao().view(customer._id);
                }

                // An existing customer's local _id is reused; otherwise the new customer is
                // inserted, and the row id returned by the insert is cast to int.
                if (localCustomer == null) {
                    order._customer_id = (int) MyApp.getInstance().appDatabase.customerDao().insert(customer);
                } else {
                    order._customer_id = localCustomer._id;
                }

                // The order is stored locally before any network call, so it is kept even if the
                // online post later fails.
                order._id = (int) MyApp.getInstance().appDatabase.orderDao().insert(order);

                // When connected, createOrderOnline posts the order and ends the dialog; when
                // offline, the local order goes straight to the listener.
                if (MyApp.getInstance().isConnected(getActivity())) {
                    createOrderOnline(order);
                } else {
                    dialogDismissListener.onDialogDismiss(order);
                    dismiss();
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the order; on success the server's order replaces the local row and is passed to the
     * listener.
     */
    private void createOrderOnline(Order order) {
        try {
            // The posted order already carries the _id and _customer_id assigned by the local
            // database in createOrderOffline.
            AndroidNetworking.post(ApiEndPoints.orders)
                    .addApplicationJsonBody(order)
                    .build()
                    .getAsObject(Order.class, new ParsedRequestListener<Order>() {
                        @Override
                        public void onResponse(Order response) {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> {
                                    progressBarDialog.dismiss();
                                });
                            }
                            // The server's order items are stored on the app singleton before the
                            // local records are reconciled.
                            MyApp.getInstance().setOrderItems(response.order_items);
                            new Thread(() -> {
                                Customer localCustomer;
                                // The local customer id from the offline save is preferred; the
                                // server's customer_id is used only when that id is 0.
                                if (order._customer_id != 0) {
                                    localCustomer = MyApp.getInstance().appDatabase.customerDao().view(order._customer_id);
                                } else {
                                    localCustomer = MyApp.getInstance().appDatabase.customerDao().view(response.customer_id);
                                }

                                // If no local customer is found, the server's customer is
                                // inserted. Otherwise the server's customer data overwrites that
                                // local row while keeping its _id.
                                if (localCustomer == null) {
                                    response._customer_id = (int) MyApp.getInstance().appDatabase.customerDao().insert(response.customer);
                                } else {
                                    response._customer_id = localCustomer._id;
                                    response.customer._id = localCustomer._id;
                                    MyApp.getInstance().appDatabase.customerDao().update(response.customer);
                                }

                                // The server's order replaces the local row saved before the post.
                                response._id = order._id;
                                response._id = (int) MyApp.getInstance().appDatabase.orderDao().insert(response);

                                // The listener gets the server's order carrying local ids, not the
                                // order first saved.
                                dialogDismissListener.onDialogDismiss(response);
                                dismiss();
                            }).start();
                        }

                        @Override
                        public void onError(ANError anError) {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> {
                                    progressBarDialog.dismiss();
                                });
                            }
                            // Only a 400 shows a message; in every case the locally saved order
                            // goes to the listener and this dialog closes.
                            if (anError.getErrorCode() == 400) {
                                ApiError apiError = anError.getErrorAsObject(ApiError.class);
                                ToastUtils.makeSnackToast(getActivity(), apiError.getMessage());
                            }
                            dialogDismissListener.onDialogDismiss(order);
                            dismiss();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the MyDialog style to this dialog.
     */
    @Override
    public int getTheme() {
        return R.style.MyDialog;
    }
}
