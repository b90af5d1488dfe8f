/*
 * Runs a dialog that starts a new order: the user picks an order type, enters a customer or picks
 * one from name suggestions, can look up a postcode to fill the address and distance, and then
 * confirms. On view creation it reads site settings and the arguments, binds the views, fills the
 * fields, installs listeners, loads customers and then selects a default order type. Confirming
 * validates the form and saves the customer and order to the local database on a background
 * thread. It then either posts the order to the server and stores the returned copy, or hands the
 * local order to the dismiss listener. The fields selectedCustomer, selectedOrderType, distance
 * and the customers list are shared between UI callbacks and background threads.
 */
package com.example.epos_2021.fragment;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.example.epos_2021.adapters.CustomerAutoSuggestAdapter;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.daos.AppDatabase;
import com.example.epos_2021.interfaces.DialogDismissListener;
import com.example.epos_2021.models.ApiError;
import com.example.epos_2021.models.CallLogs;
import com.example.epos_2021.models.Customer;
import com.example.epos_2021.models.Order;
import com.example.epos_2021.models.OrderType;
import com.example.epos_2021.models.Postcode;
import com.example.epos_2021.models.SiteSetting;
import com.example.epos_2021.network.ApiEndPoints;
import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.LogUtils;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class NewOrderDialogFragment extends DialogFragment {

    private MaterialButton btnCancel, btnConfirm, btnSearch;
    private TextView tvTitle;
    private LinearLayout llLoading, llMainLayout, llPostcode, llFirst, llSecond, llDeliveryFields;
    private RadioGroup rgOrderType;
    private RadioButton rbDelivery, rbCollection, rbWaiting, rbBar, rbReservation;
    private EditText etEmail, etMobile, etPostcode, etHouseNo, etStreet, etCity;
    private AppDatabase appDatabase;
    private AlertDialog progressBarDialog;
    /**
     * When non-empty, fixes the order type and hides the type picker in setUpOrderTypes; the value
     * "3" also decides whether displayCustomerDetails shows the distance.
     */
    private String orderTypeId;
    /**
     * Parsed from the "calllogs" argument. When present, its customer pre-fills the form, it
     * allows the reservation option to appear, and it is what the reservation button passes to the
     * listener.
     */
    private CallLogs callLogs;
    /**
     * Read from the "number", "name" and "customer_id" argument keys. Neither factory method
     * stores these keys, so they are null when the fragment is built through either factory.
     */
    private String number, name, customer_id;
    private MaterialAutoCompleteTextView etName;
    /**
     * Written by updateView, the name suggestion click, the background customer load and the
     * order-creation thread. The online create response reads its local _id.
     */
    private Customer selectedCustomer;
    private TextView tvDistance;
    /**
     * Last postcode lookup result; besides filling town and street, only its dependent_locality is
     * reused, as the customer's state on delivery orders.
     */
    private Postcode searchedPostcode;
    private CustomerAutoSuggestAdapter customerAutoSuggestAdapter;
    private Chip chipBack;
    /**
     * Setting "postcode_lookup_visible"; only the value "yes", in any letter case, shows the
     * postcode search button when Delivery is checked.
     */
    private SiteSetting lookupSetting;
    /**
     * Distance in miles, taken from the chosen customer's stored distance or from
     * calculateDistance. It stays 0 when neither has run and is written to the customer only for
     * delivery orders.
     */
    private float distance;
    private CheckBox signupForNewsletter;
    /**
     * Built by the radio listeners with ids "2" Collection, "3" Delivery, "4" Bar and "5" Waiting.
     * isValid refuses to confirm while it is null, and its id becomes order.order_type_id.
     */
    private OrderType selectedOrderType;

    /**
     * Restaurant coordinates from site settings, used as the origin point in calculateDistance.
     */
    private SiteSetting findLongitude, findlatitude;
    /**
     * Receives the call log when Reservation is chosen, or the created order (local or server
     * copy) once an order is saved.
     */
    private DialogDismissListener dialogDismissListener;

    /**
     * CallLogs is serialized to JSON because a Bundle cannot hold the object directly.
     * onViewCreated parses it back into a new object, so changes made in the dialog do not reach
     * the caller's instance.
     */
    public static NewOrderDialogFragment getInstance(CallLogs callLogs, String order_type_id) {
        NewOrderDialogFragment orderDialogFragment = new NewOrderDialogFragment();

        Bundle bundle = new Bundle();
        String string = new Gson().toJson(callLogs);
        bundle.putString("calllogs", string);
        bundle.putString("order_type_id", order_type_id);
        orderDialogFragment.setArguments(bundle);

        return orderDialogFragment;
    }

    /**
     * Without a call log, callLogs stays null, so the reservation option is never made visible by
     * setUpOrderTypes.
     */
    public static NewOrderDialogFragment getInstance(String order_type_id) {
        NewOrderDialogFragment orderDialogFragment = new NewOrderDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("order_type_id", order_type_id);
        orderDialogFragment.setArguments(bundle);

        return orderDialogFragment;
    }

    /**
     * Fragments are recreated through a public no-argument constructor, which is why all input
     * travels in the arguments bundle.
     */
    public NewOrderDialogFragment() {

    }

    /**
     * Backing list shared by reference with the suggestion adapter. CustomersDbOperations refills
     * it from the database, and the name suggestion click looks entries up in it.
     */
    private final ArrayList<Customer> customers = new ArrayList<>();
    private final MyApp myApp = MyApp.getInstance();

    /**
     * The dialog window only exists once the dialog is started, so the wrap-content size is
     * applied here and not in onCreateView.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_new_order, container, false);
    }

    /**
     * Order matters here: initViews must run before updateView and setListeners, which dereference
     * the views. setListeners must run before setUpOrderTypes, because checking the default radio
     * button fires its listener, and that listener sets selectedOrderType and field visibility.
     * fetchCustomers only starts asynchronous work.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            appDatabase = MyApp.getInstance().appDatabase;
            findLongitude = myApp.findSetting("address_longitude");
            findlatitude = myApp.findSetting("address_latitude");
            lookupSetting = myApp.findSetting("postcode_lookup_visible");

            if (getArguments() != null) {
                number = getArguments().getString("number");
                name = getArguments().getString("name");
                orderTypeId = getArguments().getString("order_type_id");
                customer_id = getArguments().getString("customer_id");
                // Null when the fragment was built without a call log; Gson returns null for null
                // input, so callLogs stays null.
                String CallLogs = getArguments().getString("calllogs");
                callLogs = new Gson().fromJson(CallLogs, CallLogs.class);
                if (callLogs != null) {
                    if (callLogs.customer != null) {
                        selectedCustomer = callLogs.customer;
                    }
                }
            }
            initViews(view);
            updateView();
            setListeners();
            fetchCustomers();
            setUpOrderTypes();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }


    }

    /**
     * Pre-fills the form from the call-log customer, then lets explicit number and name arguments
     * override mobile and name. This path labels the distance "Distance: x miles", while the other
     * paths use "x Miles Away".
     */
    private void updateView() {
        try {
            if (selectedCustomer != null) {
                etName.setText(selectedCustomer.name);
                etMobile.setText(selectedCustomer.mobile);
                etEmail.setText(selectedCustomer.email);
                etPostcode.setText(selectedCustomer.postcode);
                etHouseNo.setText(selectedCustomer.house_no);
                etStreet.setText(selectedCustomer.street);
                etCity.setText(selectedCustomer.city);

                if (!Validators.isNullOrEmpty(selectedCustomer.distance)) {
                    // A non-numeric stored distance throws here and jumps to the catch, which also
                    // skips the number and name overrides below.
                    distance = Float.parseFloat(selectedCustomer.distance);
                    tvDistance.setText("Distance: " + distance + " miles");
                } else {
                    tvDistance.setVisibility(View.GONE);
                }
            }
            if (number != null) {
                etMobile.setText(number);
            }
            if (name != null) {
                etName.setText(name);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * The type buttons keep themselves exclusive by unchecking each other. Unchecking a sibling
     * fires its listener with isChecked false, and that call is ignored, so the handlers do not
     * loop. Each handler also sets the IME action on the mobile field to match the last visible
     * input.
     */
    private void setListeners() {
        try {
            // Collection needs only name and mobile, so the email, second row and address fields
            // are hidden and mobile finishes input with Done.
            rbCollection.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (isChecked) {
                    try {
                        rbDelivery.setChecked(false);
                        rbWaiting.setChecked(false);
                        selectedOrderType = new OrderType("2",
                                "Collection");
                        etMobile.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        etEmail.setVisibility(View.GONE);
                        etMobile.setVisibility(View.VISIBLE);
                        llSecond.setVisibility(View.GONE);
                        llDeliveryFields.setVisibility(View.GONE);
                        tvDistance.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Waiting also hides the mobile field, leaving only the name.
            rbWaiting.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (isChecked) {
                    try {
                        rbCollection.setChecked(false);
                        rbDelivery.setChecked(false);
                        selectedOrderType = new OrderType("5",
                                "Waiting");
                        etMobile.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        etEmail.setVisibility(View.GONE);
                        etMobile.setVisibility(View.GONE);
                        llSecond.setVisibility(View.GONE);
                        llDeliveryFields.setVisibility(View.GONE);
                        tvDistance.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Delivery shows the address rows and uses Next on mobile to move on to them. The
            // distance is hidden until a lookup or a chosen customer sets it again.
            rbDelivery.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (isChecked) {
                    try {
                        rbCollection.setChecked(false);
                        rbWaiting.setChecked(false);
                        selectedOrderType = new OrderType("3",
                                "Delivery");
                        etMobile.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                        etEmail.setVisibility(View.GONE);
                        etMobile.setVisibility(View.VISIBLE);
                        llSecond.setVisibility(View.VISIBLE);
                        llDeliveryFields.setVisibility(View.VISIBLE);

                        tvDistance.setVisibility(View.GONE);

                        if (lookupSetting != null && lookupSetting.value.equalsIgnoreCase("yes")) {
                            btnSearch.setVisibility(View.VISIBLE);
                        } else {
                            btnSearch.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Bar does not change the mobile field's visibility, so it keeps whatever the previous
            // type left. rbBar is hidden by setUpOrderTypes.
            rbBar.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (isChecked) {
                    try {
                        rbCollection.setChecked(false);
                        rbWaiting.setChecked(false);
                        selectedOrderType = new OrderType("4", "Bar");
                        etMobile.setImeOptions(EditorInfo.IME_ACTION_GO);
                        etEmail.setVisibility(View.GONE);
                        llSecond.setVisibility(View.GONE);
                        llDeliveryFields.setVisibility(View.GONE);
                        tvDistance.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Reservation creates no order: it passes the call log to the listener and closes.
            // With no listener set, nothing happens and the button stays checked.
            rbReservation.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (isChecked) {
                    try {
                        if (dialogDismissListener != null) {
                            dialogDismissListener.onDialogDismiss(callLogs);
                            dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            btnCancel.setOnClickListener(v -> dismiss());
            btnConfirm.setOnClickListener(v -> {
                try {
                    if (isValid()) {
                        createOrderOffline();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // An empty postcode shows a field error instead of starting a network lookup.
            btnSearch.setOnClickListener(v -> {
                try {
                    if (Validators.isNullOrEmpty(etPostcode.getText().toString())) {
                        etPostcode.setError("Please enter postcode");
                        etPostcode.requestFocus();
                    } else {
                        searchPostcode(etPostcode.getText().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            etName.setOnItemClickListener((adapterView, view, i, l) -> {
                try {
                    // The clicked adapter item is mapped back to the shared list through indexOf,
                    // so the match depends on Customer.equals. When no match is found, the click
                    // changes nothing.
                    int indexOf = customers.indexOf(adapterView.getItemAtPosition(i));
                    if (indexOf != -1) {
                        selectedCustomer = customers.get(indexOf);
                        displayCustomerDetails();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // Suggestions start appearing only after three characters are typed.
            etName.setThreshold(3);

            chipBack.setOnClickListener(view -> dismiss());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills every field from selectedCustomer and puts the cursor at the end of each one. The
     * distance is made visible only when the fixed orderTypeId is "3"; otherwise its text is
     * updated but its visibility is left as it was.
     */
    private void displayCustomerDetails() {
        try {
            if (selectedCustomer != null) {
                try {
                    etName.setText(selectedCustomer.name);
                    etName.setSelection(etName.getText().toString().length());
                    etMobile.setText(selectedCustomer.mobile);
                    etMobile.setSelection(etMobile.getText().toString().length());
                    etEmail.setText(selectedCustomer.email);
                    etEmail.setSelection(etEmail.getText().toString().length());
                    etPostcode.setText(selectedCustomer.postcode);
                    etPostcode.setSelection(etPostcode.getText().toString().length());
                    etStreet.setText(selectedCustomer.street);
                    etStreet.setSelection(etStreet.getText().toString().length());
                    etCity.setText(selectedCustomer.city);
                    etCity.setSelection(etCity.getText().toString().length());
                    etHouseNo.setText(selectedCustomer.house_no);
                    etHouseNo.setSelection(etHouseNo.getText().toString().length());

                    if (!Validators.isNullOrEmpty(selectedCustomer.distance)) {
                        distance = Float.parseFloat(selectedCustomer.distance);
                        if (orderTypeId != null && orderTypeId.equalsIgnoreCase("3")) {
                            tvDistance.setVisibility(View.VISIBLE);
                        }
                        tvDistance.setText(distance + " Miles Away");
                    } else {
                        tvDistance.setVisibility(View.GONE);
                    }
                    // Persist a server-side customer locally if it has no local id yet
                    new Thread(() -> {
                        try {
                            // A customer that has a server id but local _id 0 has not been stored
                            // yet. The returned row id is kept so that later updates hit the same
                            // row. The work runs on a thread to keep database access off the UI
                            // thread.
                            if (selectedCustomer._id == 0 && !Validators.isNullOrEmpty(selectedCustomer.id)) {
                                selectedCustomer._id = (int) appDatabase.customerDao().insert(selectedCustomer);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }).start();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only delivery orders require name, mobile and postcode, and the postcode only needs to be
     * non-empty, not looked up. Every other type passes with empty fields. Any exception makes the
     * form count as invalid.
     */
    private boolean isValid() {
        try {
            if (selectedOrderType == null) {
                ToastUtils.makeLongToast(getActivity(), "No order type selected");
                return false;
            }

            if (selectedOrderType.id.equalsIgnoreCase("3")) {
                if (Validators.isNullOrEmpty(etName.getText().toString())) {
                    etName.setError("Please enter customer name");
                    etName.requestFocus();
                    return false;
                }
                if (Validators.isNullOrEmpty(etMobile.getText().toString())) {
                    etMobile.setError("Please enter mobile number");
                    etMobile.requestFocus();
                    return false;
                }
                if (Validators.isNullOrEmpty(etPostcode.getText().toString())) {
                    etPostcode.setError("Please lookup postcode");
                    etPostcode.requestFocus();
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    private void initViews(View view) {
        try {
            // This one progress dialog is shared by the postcode lookup, the online order post and
            // the customer load.
            progressBarDialog = CommonFunctions.customProgressDialog(getActivity());
            btnCancel = view.findViewById(R.id.btnCancel);
            btnConfirm = view.findViewById(R.id.btnConfirm);
            tvTitle = view.findViewById(R.id.tvTitle);
            llLoading = view.findViewById(R.id.llLoading);
            llMainLayout = view.findViewById(R.id.llMainLayout);
            rgOrderType = view.findViewById(R.id.rgOrderType);
            rbDelivery = view.findViewById(R.id.rbDelivery);
            rbCollection = view.findViewById(R.id.rbCollection);
            rbWaiting = view.findViewById(R.id.rbWaiting);
            rbBar = view.findViewById(R.id.rbBar);
            rbReservation = view.findViewById(R.id.rbReservation);
            etEmail = view.findViewById(R.id.etEmail);
            // Several fields are bound to differently named views: mobile to etPhone, house number
            // to etHouse, city to etTown, and the delivery block to llDeliveryFields1.
            etMobile = view.findViewById(R.id.etPhone);
            etName = view.findViewById(R.id.etName);
            etPostcode = view.findViewById(R.id.etPostcode);
            etHouseNo = view.findViewById(R.id.etHouse);
            etCity = view.findViewById(R.id.etTown);
            etStreet = view.findViewById(R.id.etStreet);
            llPostcode = view.findViewById(R.id.llPostcode);
            llDeliveryFields = view.findViewById(R.id.llDeliveryFields1);
            btnSearch = view.findViewById(R.id.btnSearch);
            llFirst = view.findViewById(R.id.llFirst);
            llSecond = view.findViewById(R.id.llSecond);
            chipBack = view.findViewById(R.id.chipBack);
            tvDistance = view.findViewById(R.id.tvDistance);
            signupForNewsletter = view.findViewById(R.id.signupForNewsletter);
            // The adapter receives the shared customers list itself, so refilling that list
            // changes what the adapter holds.
            customerAutoSuggestAdapter = new CustomerAutoSuggestAdapter(getActivity(), customers);
            etName.setAdapter(customerAutoSuggestAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A type is hidden only when its setting is "false" or "0" and the user permission's list flag
     * is true. For example, is_collection "0" with a true collection.list hides Collection, but
     * with userPermission null Collection stays visible. Reservation appears only with a call log,
     * a setting of "true" or "1", and the reservation permission.
     */
    private void setUpOrderTypes() {
        try {
            rbBar.setVisibility(View.GONE);
            SiteSetting collection = myApp.findSetting("is_collection");
            SiteSetting delivery = myApp.findSetting("is_delivery");
            SiteSetting reservation = myApp.findSetting("is_reservation");
            SiteSetting waiting = myApp.findSetting("is_waiting");
            if (collection != null) {
                if (collection.value.equals("false") || collection.value.equals("0")) {
                    if (MyApp.userPermission != null && MyApp.userPermission.collection.actions.list) {
                        rbCollection.setVisibility(View.GONE);
                    }
                }
            }
            if (delivery != null) {
                if (delivery.value.equals("false") || delivery.value.equals("0")) {
                    if (MyApp.userPermission != null && MyApp.userPermission.delivery.actions.list) {
                        rbDelivery.setVisibility(View.GONE);
                    }
                }
            }
            if (waiting != null) {
                if (waiting.value.equals("false") || waiting.value.equals("0")) {
                    if (MyApp.userPermission != null && MyApp.userPermission.waiting.actions.list) {
                        rbWaiting.setVisibility(View.GONE);
                    }
                }
            }
            if (callLogs != null) {
                if (reservation != null) {
                    if (reservation.value.equals("true") || reservation.value.equals("1")) {
                        if (MyApp.userPermission != null && MyApp.userPermission.reservation.actions.list) {
                            rbReservation.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // The first visible type in the order Collection, Delivery, Waiting, Bar is checked.
            // Its listener then sets selectedOrderType.
            if (rbCollection.getVisibility() == View.VISIBLE) {
                rbCollection.setChecked(true);
            } else if (rbDelivery.getVisibility() == View.VISIBLE) {
                rbDelivery.setChecked(true);
            } else if (rbWaiting.getVisibility() == View.VISIBLE) {
                rbWaiting.setChecked(true);
            } else if (rbBar.getVisibility() == View.VISIBLE) {
                rbBar.setChecked(true);
            }
            // A fixed orderTypeId overrides that default: the picker is hidden, the matching type
            // is checked and the title is set. For example, "3" checks Delivery, whose listener
            // unchecks Collection. An id other than 2, 3 or 5 shows the picker again.
            if (!Validators.isNullOrEmpty(orderTypeId)) {
                rgOrderType.setVisibility(View.GONE);
                if (orderTypeId.equalsIgnoreCase("2")) {
                    rbCollection.setChecked(true);
                    tvTitle.setText("New Collection Order");

                } else if (orderTypeId.equalsIgnoreCase("3")) {
                    rbDelivery.setChecked(true);
                    tvTitle.setText("New Delivery Order");


                } else if (orderTypeId.equalsIgnoreCase("5")) {
                    rbWaiting.setChecked(true);
                    tvTitle.setText("New Waiting Order");
                } else {
                    rgOrderType.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The postcode is appended directly to the endpoint URL. A successful response fills town and
     * street, not the house number, and then computes the distance from the returned coordinates.
     */
    private void searchPostcode(String postcode_id) {
        try {
            if (!myApp.isConnected(getActivity())) {
                ToastUtils.makeSnackToast(getActivity(), "No internet connection");
                return;
            }
            progressBarDialog.show();
            progressBarDialog.getWindow().setDimAmount(0.4f);
            final String url = ApiEndPoints.postcode + postcode_id;
            AndroidNetworking.get(url)
                    .build()
                    .getAsObject(Postcode.class, new ParsedRequestListener<Postcode>() {
                        @Override
                        public void onResponse(Postcode postcodeResponse) {
                            try {
                                progressBarDialog.dismiss();
                                searchedPostcode = postcodeResponse;
                                etCity.setText(searchedPostcode.post_town);
                                etStreet.setText(searchedPostcode.street);
                                CommonFunctions.hideKeyboard(getActivity(), etPostcode);
                                calculateDistance(searchedPostcode.latitude, searchedPostcode.longitude);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        @Override
                        public void onError(ANError anError) {
                            try {
                                progressBarDialog.dismiss();
                                // Only a 400 response is parsed as an ApiError to show its
                                // message; other failures only trigger the connectivity check
                                // below.
                                if (anError.getErrorCode() == 400) {
                                    ApiError apiError = anError.getErrorAsObject(ApiError.class);
                                    ToastUtils.makeSnackToast(getActivity(), apiError.getMessage());

                                }
                                if (!myApp.isConnected(getActivity())) {
                                    ToastUtils.makeSnackToast(getActivity(), "No internet connection");
                                    return;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when all four coordinates are non-empty, and otherwise leaves the distance
     * unchanged. distanceTo returns metres, which are converted to miles and then rounded by
     * formatting with MyApp.df and parsing the result again. For example, 5000 m × 0.000621371 =
     * 3.106855 miles before rounding.
     */
    private void calculateDistance(String destinationLatitude, String destinationLongitude) {
        try {
            if (!Validators.isNullOrEmpty(findlatitude.value) && !Validators.isNullOrEmpty(findLongitude.value) && !Validators.isNullOrEmpty(destinationLatitude) && !Validators.isNullOrEmpty(destinationLongitude)) {
                Location userLocation = new Location("Restaurant Location");
                userLocation.setLongitude(Double.parseDouble(findLongitude.value));
                userLocation.setLatitude(Double.parseDouble(findlatitude.value));

                Location deliveryLocation = new Location("User Location");
                deliveryLocation.setLongitude(Double.parseDouble(destinationLongitude));
                deliveryLocation.setLatitude(Double.parseDouble(destinationLatitude));

                float distance_in_meter = userLocation.distanceTo(deliveryLocation);
                float distance_in_mile = distance_in_meter * 0.000621371f;
                distance = Float.parseFloat(MyApp.df.format(distance_in_mile));
                tvDistance.setVisibility(View.VISIBLE);
                tvDistance.setText(distance + " Miles Away");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void fetchCustomers() {
        try {
            // The online list is used only when the device is connected and the order sync mode is
            // "auto". Otherwise the still-empty shared list is passed in, so the task saves
            // nothing and just reloads the local customers.
            if (MyApp.getInstance().isConnected(getActivity()) && "auto".equalsIgnoreCase(myApp.myPreferences.getOrderSyncMode())) {
                fetchOnlineCustomers();
            } else {
                new CustomersDbOperations().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, customers);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchOnlineCustomers() {
        try {

            final String url = ApiEndPoints.customers;
            LogUtils.e("Fethcing customers");
            // "nopaginate" set to "1" asks the endpoint for the full customer list in one
            // response.
            AndroidNetworking.get(url)
                    .addQueryParameter("nopaginate", "1")
                    .build()
                    .getAsObjectList(Customer.class, new ParsedRequestListener<List<Customer>>() {
                        @Override
                        public void onResponse(List<Customer> customerList) {
                            try {
                                LogUtils.e("Customer response: " + customerList.size());
                                // Suggestions are shown straight from the server list, then the
                                // list is saved locally. The save reloads the shared list from the
                                // database and rebinds the adapter.
                                customerAutoSuggestAdapter.updateData(customerList);
                                new CustomersDbOperations().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (ArrayList<Customer>) customerList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            try {
                                if (anError.getErrorCode() == 400) {
                                    ApiError apiError = anError.getErrorAsObject(ApiError.class);
                                    ToastUtils.makeSnackToast(getActivity(), apiError.getMessage());

                                }
                                // Any failure falls back to the local customers, so the
                                // suggestions still fill offline.
                                new CustomersDbOperations().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, customers);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the customer from the form. An existing selectedCustomer is changed in place, so its
     * server id and local _id are kept. On a background thread the customer is upserted by _id and
     * the order is inserted. The order is then either posted online or returned to the listener on
     * the UI thread.
     */
    private void createOrderOffline() {
        try {
            CommonFunctions.hideKeyboard(getActivity(), etPostcode);
            Order order = new Order();

            Customer customer;
            if (selectedCustomer != null) {
                customer = selectedCustomer;
            } else {
                customer = new Customer();
            }
            if (signupForNewsletter.isChecked()) {
                customer.news_letter = true;
            } else {
                customer.news_letter = false;
            }
            customer.name = etName.getText().toString();
            customer.mobile = etMobile.getText().toString();
            customer.email = etEmail.getText().toString();
            customer.house_no = etHouseNo.getText().toString();
            // Address fields are copied only for delivery. For other types, a selected customer
            // keeps its earlier postcode, street and city.
            if (rbDelivery.isChecked()) {
                customer.distance = MyApp.df.format(distance);
                customer.house_no = etHouseNo.getText().toString();
                customer.postcode = etPostcode.getText().toString();
                customer.street = etStreet.getText().toString();
                customer.city = etCity.getText().toString();
                if (searchedPostcode != null) {
                    customer.state = searchedPostcode.dependent_locality;
                }
                customer.country = "United Kingdom";
            }
            if (MyApp.getInstance().myPreferences.getRemoteDeviceEnableStatus()) {
                // print_id follows the remote device setting: 1 when it is enabled, otherwise 0.
                order.print_id = 1;
            } else {
                order.print_id = 0;
            }
            order.customer_id = customer.id;
            order.customer = customer;
            order.updater_id = MyApp.getInstance().myPreferences.getLoggedInUser().id;
            order.order_status_id = "1";
            order.order_status = "Taking Order";
            order.order_type_id = selectedOrderType.id;
            order.order_items = new ArrayList<>();
            order.device_id = MyApp.getInstance().myPreferences.getRegisteredDevice().id;
            order.created_at = CommonFunctions.convertMsToDesiredFormat(System.currentTimeMillis(), Constants.PHP_DATE_TIME_FORMAT_ZULU);
            order.updated_at = CommonFunctions.convertMsToDesiredFormat(System.currentTimeMillis(), Constants.PHP_DATE_TIME_FORMAT_ZULU);
            order.delivery_date = CommonFunctions.convertMsToDesiredFormat(System.currentTimeMillis(), Constants.PHP_DATE_TIME_FORMAT_ZULU);
            new Thread(() -> {
                // The thread republishes the customer so that createOrderOnline can later read its
                // local _id from selectedCustomer.
                this.selectedCustomer = customer;

                if (customer._id > 0) {
                    appDatabase.customerDao().update(customer);
                } else {
                    customer._id = (int) appDatabase.customerDao().insert(customer);
                }
                order._customer_id = customer._id;
                order.customer_name = customer.name;

                long orderTimestamp = System.currentTimeMillis() / 1000;
                // unique_id is built from the current time in seconds, the business id and the
                // registered device id.
                order.unique_id = orderTimestamp + MyApp.getInstance().myPreferences.getBusinessId() + MyApp.getInstance().myPreferences.getRegisteredDevice().id;

                // The local row id is kept on the order so that the server's copy can be given the
                // same _id later.
                order._id = (int) MyApp.getInstance().appDatabase.orderDao().insert(order);
                // Uses the same online condition as fetchCustomers. When it is false, the locally
                // stored order is the result handed to the listener.
                if (MyApp.getInstance().isConnected(getActivity()) && "auto".equalsIgnoreCase(myApp.myPreferences.getOrderSyncMode())) {
                    createOrderOnline(order);
                } else if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (dialogDismissListener != null) {
                            dialogDismissListener.onDialogDismiss(order);
                        }
                        dismiss();
                    });
                }

            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the order-creation thread, so the progress dialog is shown through
     * runOnUiThread. shallWeRefreshOrders is false while the request runs and is set back to true
     * on both success and failure.
     */
    private void createOrderOnline(Order order) {
        try {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> progressBarDialog.show());
            }

            myApp.shallWeRefreshOrders = false;
            String url = ApiEndPoints.orders;
            AndroidNetworking.post(url)
                    .addApplicationJsonBody(order)
                    .addQueryParameter("print", myApp.myPreferences.getRemoteDeviceEnableStatus() ? "1" : "")
                    .build()
                    .getAsObject(Order.class, new ParsedRequestListener<Order>() {
                        @Override
                        public void onResponse(Order response) {

                            try {
                                // The server response carries no local ids. Copying them from the
                                // local order and customer makes the stored server copy refer to
                                // the same local rows.
                                response.customer._id = selectedCustomer._id;
                                response._id = order._id;
                                response._customer_id = selectedCustomer._id;

                                new UpdateOrderWithOnline(response).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        @Override
                        public void onError(ANError anError) {
                            try {
                                // The order was already saved locally before the post, so on
                                // failure the listener still receives that local order and the
                                // dialog closes.
                                myApp.shallWeRefreshOrders = true;
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(() -> {
                                        progressBarDialog.dismiss();
                                        dialogDismissListener.onDialogDismiss(order);
                                        dismiss();
                                    });
                                }
                                if (anError.getErrorCode() == 400) {
                                    ApiError apiError = anError.getErrorAsObject(ApiError.class);
                                    ToastUtils.makeSnackToast(getActivity(), apiError.getMessage());

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getTheme() {
        return R.style.MyDialog;
    }

    /**
     * Saves the server's copy of the order in the background, with a fresh unique_id, then
     * notifies the listener and closes the dialog on the UI thread.
     */
    private class UpdateOrderWithOnline extends AsyncTask<String, String, String> {
        Order onlineorder;

        public UpdateOrderWithOnline(Order onlineorder) {
            this.onlineorder = onlineorder;
        }


        @Override
        protected String doInBackground(String... strings) {
            appDatabase.customerDao().update(onlineorder.customer);
            long orderTimestamp = System.currentTimeMillis() / 1000;
            onlineorder.unique_id = orderTimestamp + MyApp.getInstance().myPreferences.getBusinessId() + MyApp.getInstance().myPreferences.getRegisteredDevice().id;
            appDatabase.orderDao().insert(onlineorder);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                myApp.shallWeRefreshOrders = true;
                dialogDismissListener.onDialogDismiss(onlineorder);
                dismiss();
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> progressBarDialog.dismiss());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Upserts the given customers by server id and reloads the shared list with listNoNull. It
     * then resolves the call log's customer from the database: by local _id when the log carries a
     * customer, otherwise by the log's customer_id.
     */
    private class CustomersDbOperations extends AsyncTask<ArrayList<Customer>, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(ArrayList<Customer>... arrayLists) {
            try {
                LogUtils.e("Customers Saving in BG ");
                ArrayList<Customer> customerList = arrayLists[0];
                // Each customer is looked up by its server id: a missing one is inserted, an
                // existing one is updated.
                for (Customer customer : customerList) {
                    Customer customerExisting = appDatabase.customerDao().view(customer.id);
                    if (customerExisting == null) {
                        appDatabase.customerDao().insert(customer);
                    } else {
                        appDatabase.customerDao().update(customer);
                    }
                }

                // The shared list is changed here on a background thread; the adapter is only told
                // about it in onPostExecute.
                customers.clear();
                customers.addAll(appDatabase.customerDao().listNoNull());

                if (callLogs != null) {
                    if (callLogs.customer != null) {
                        Customer found = appDatabase.customerDao().view(callLogs.customer._id);
                        if (found != null) {
                            selectedCustomer = found;
                        }
                    } else if (!Validators.isNullOrEmpty(callLogs.customer_id)) {
                        selectedCustomer = appDatabase.customerDao().view(callLogs.customer_id);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Always returns "Executed", even after an exception, so onPostExecute still runs and
            // refreshes the form.
            return "Executed";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                LogUtils.e("Customers Saved in BG ");
                if (getActivity() != null) {
                    // Dismisses the progress dialog even when it was never shown. If a customer
                    // has been resolved by now, its details replace whatever is in the fields, and
                    // the suggestions are rebound to the reloaded list.
                    getActivity().runOnUiThread(() -> {
                        progressBarDialog.dismiss();
                        displayCustomerDetails();
                        customerAutoSuggestAdapter.updateData(customers);
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
