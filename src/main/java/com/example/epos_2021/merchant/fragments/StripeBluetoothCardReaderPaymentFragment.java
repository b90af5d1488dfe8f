/*
 * Runs one card-present payment through a Stripe Terminal reader inside a dialog, then reports the
 * captured result to the caller. On view creation it initialises the Terminal SDK. It reuses an
 * already connected reader, or else discovers readers and lets the user pick one to connect. Both
 * routes lead to the same chain: create intent on the backend, retrieve it, collect, process, then
 * capture on the backend. Every status text goes out as a local broadcast that this dialog's own
 * receiver turns into message, spinner and cancel-button changes. The receiver is registered in
 * onViewCreated and unregistered in onDismiss, which also cancels any running discovery.
 */
package com.example.epos_2021.merchant.fragments;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.adapters.CardReaderAdapter;
import com.example.epos_2021.comman.CustomTerminalEventListener;
import com.example.epos_2021.comman.CustomTokenProvider;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.interfaces.DialogDismissDataListener;
import com.example.epos_2021.models.ApiError;
import com.example.epos_2021.models.Business;
import com.example.epos_2021.models.BusinessCardReader;
import com.example.epos_2021.network.ApiEndPoints;
import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.LogUtils;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.stripe.stripeterminal.Terminal;
import com.stripe.stripeterminal.TerminalApplicationDelegate;
import com.stripe.stripeterminal.external.callable.BluetoothReaderListener;
import com.stripe.stripeterminal.external.callable.Callback;
import com.stripe.stripeterminal.external.callable.Cancelable;
import com.stripe.stripeterminal.external.callable.DiscoveryListener;
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback;
import com.stripe.stripeterminal.external.callable.ReaderCallback;
import com.stripe.stripeterminal.external.models.BatteryStatus;
import com.stripe.stripeterminal.external.models.ConnectionConfiguration;
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration;
import com.stripe.stripeterminal.external.models.DiscoveryMethod;
import com.stripe.stripeterminal.external.models.PaymentIntent;
import com.stripe.stripeterminal.external.models.Reader;
import com.stripe.stripeterminal.external.models.ReaderDisplayMessage;
import com.stripe.stripeterminal.external.models.ReaderEvent;
import com.stripe.stripeterminal.external.models.ReaderInputOptions;
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate;
import com.stripe.stripeterminal.external.models.SimulateReaderUpdate;
import com.stripe.stripeterminal.external.models.SimulatedCard;
import com.stripe.stripeterminal.external.models.SimulatorConfiguration;
import com.stripe.stripeterminal.external.models.TerminalException;
import com.stripe.stripeterminal.log.LogLevel;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passed as `this` to connectBluetoothReader, so the reader's update, display-message and battery
 * callbacks below arrive here and are shown through sendMessage.
 */
public class StripeBluetoothCardReaderPaymentFragment extends DialogFragment implements BluetoothReaderListener {

    private BusinessCardReader cardReader;
    /**
     * Read once, when the instance is constructed, from the logged-in admin's selected business;
     * its id and s_account_id feed both backend requests and the token provider.
     */
    private Business merchantBusinesses = MyApp.getInstance().myPreferences.getLoggedInAdmin().selected_business;
    boolean readersFound = false;
    boolean readerSelectionDisplayed = false;
    /**
     * The list handed to CardReaderAdapter; discovery results reach the adapter through
     * updateReaders rather than by adding to this list here.
     */
    private ArrayList<Object> cardReaderObjects = new ArrayList<>();

    private RecyclerView rvReaders;
    private CardReaderAdapter cardReaderAdapter;

    private LinearLayout llLoaderView;
    private LinearLayout llReaderView;
    private ProgressBar pbLoading;
    private TextView tvMessage;
    private MaterialButton btnCancel;
    private MaterialButton btnConfirm;
    private DialogDismissDataListener dialogDismissListener;
    /**
     * Boxed, and set only when arguments exist; generatePaymentIntentParams unboxes it, so it must
     * be set before the payment chain starts.
     */
    private Float amount;


    @Override
    public void onStart() {
        super.onStart();
        // Widens the dialog window to full screen width after the dialog exists, keeping the
        // height wrapped to content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Factory that carries the reader as a Gson JSON string and the amount as a float in the
     * arguments bundle, so both survive fragment recreation; onViewCreated reads them back under
     * the same keys.
     */
    public static StripeBluetoothCardReaderPaymentFragment getInstance(BusinessCardReader cardReader, float amount) {
        StripeBluetoothCardReaderPaymentFragment fragment = new StripeBluetoothCardReaderPaymentFragment();
        Bundle args = new Bundle();
        args.putString("card_reader", new Gson().toJson(cardReader));
        args.putFloat("amount", amount);
        fragment.setArguments(args);
        return fragment;
    }

    public StripeBluetoothCardReaderPaymentFragment() {
        // Required empty public constructor
    }

    public void setDialogDismissListener(DialogDismissDataListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_stripe_bluetooth_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Hands the Application to the Stripe Terminal SDK's lifecycle delegate before
            // Terminal is initialised below.
            TerminalApplicationDelegate.onCreate(getActivity().getApplication());
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver,
                    new IntentFilter(Constants.CARD_READER_MESSAGE));

            if (getArguments() != null) {
                cardReader = new Gson().fromJson(getArguments().getString("card_reader"), BusinessCardReader.class);
                amount = getArguments().getFloat("amount");
            }
            initViews(view);
            setListeners();
            initialize();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        pbLoading = view.findViewById(R.id.pbLoading);
        tvMessage = view.findViewById(R.id.tvMessage);
        btnCancel = view.findViewById(R.id.btnCancel);
        btnConfirm = view.findViewById(R.id.btnConfirm);

        llReaderView = view.findViewById(R.id.llReadersView);
        llLoaderView = view.findViewById(R.id.llLoaderView);
        // The reader list starts hidden behind the loader; discovery results swap the two, and a
        // tap on a reader swaps them back.
        llReaderView.setVisibility(View.GONE);

        rvReaders = view.findViewById(R.id.rvCardReaders);
        rvReaders.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        cardReaderAdapter = new CardReaderAdapter(cardReaderObjects, (pos, obj) -> {
            // Only Reader entries start a connection; the reader is connected using the location
            // stored on this business card reader.
            if (obj instanceof Reader) {
                llLoaderView.setVisibility(View.VISIBLE);
                llReaderView.setVisibility(View.GONE);
                connectReader((Reader) obj, cardReader.s_location_id);
            }
        });
        rvReaders.setAdapter(cardReaderAdapter);

        // Cancel stays hidden until a status-2 (error) message arrives through the broadcast
        // receiver.
        btnCancel.setVisibility(View.GONE);

        // Turns Bluetooth on only when the device has an adapter, it is currently off, and the USB
        // preference is off; with USB enabled, discovery uses USB and Bluetooth is left alone.
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                if (!MyApp.getInstance().myPreferences.getIsUbEnableStatus()) {
                    BluetoothAdapter.getDefaultAdapter().enable();
                }
            }
        }

    }

    private void setListeners() {
        btnCancel.setOnClickListener(v -> {
            dismiss();
        });
        // Tapping the status text copies it to the clipboard, so error codes can be pasted
        // elsewhere.
        tvMessage.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", tvMessage.getText().toString());
            clipboard.setPrimaryClip(clip);
        });
    }

    /**
     * When true, discoverReaders installs a simulator configuration and asks discovery to include
     * simulated readers.
     */
    boolean isSimulated = false;

    /**
     * Initialises the Terminal once per process; later dialogs find it already initialised and
     * keep the first token provider. On failure the listener gets a text message in place of a
     * PaymentIntent, with empty card type and last digits, and the dialog closes.
     */
    private void initialize() {
        try {
            if (!Terminal.isInitialized()) {
                Terminal.initTerminal(getActivity(), LogLevel.VERBOSE,
                        new CustomTokenProvider(cardReader.s_location_id, merchantBusinesses.id), new CustomTerminalEventListener(getActivity()));
            } else {
                LogUtils.e("Terminal already initialized");
            }
        } catch (TerminalException e) {
            if (dialogDismissListener != null) {
                dialogDismissListener.onDialogDismiss("Location services are required in order to initialize the Terminal ",
                        "",
                        ""
                );
            }
            dismiss();
            return;
        }

        // Reached only when initialisation succeeded, since the catch above returns after
        // dismiss().
        Reader reader = Terminal.getInstance().getConnectedReader();
        // A reader still connected from an earlier payment skips discovery, so cancelableDiscovery
        // stays null in that path.
        if (reader != null) {
            stripeReader = reader;
            cardReader.s_terminal_id = reader.getId();
            createPaymentIntent();
        } else {
            discoverReaders();
        }
    }

    /**
     * Holds the reader used for the current payment, whether found already connected or connected
     * from the list.
     */
    Reader stripeReader;

    /**
     * Shared by discovery and by its cancellation in onDismiss; both outcomes are only logged.
     */
    final Callback callback = new Callback() {
        @Override
        public void onSuccess() {
            LogUtils.e("On success");
        }

        @Override
        public void onFailure(@NonNull TerminalException exception) {
            LogUtils.e("on failure: " + exception.getErrorMessage());
        }
    };
    private Cancelable cancelableDiscovery;

    /**
     * Starts a discovery whose listener may fire repeatedly as readers appear; each update
     * replaces what the adapter shows. Exceptions while starting are logged and the loader remains
     * visible.
     */
    private void discoverReaders() {
        LogUtils.e("Discovering Readers");
        try {

            if (isSimulated) {
                SimulatorConfiguration simulatorConfiguration = new SimulatorConfiguration(
                        SimulateReaderUpdate.RANDOM,
                        new SimulatedCard("4242424242424242"));
                Terminal.getInstance().setSimulatorConfiguration(simulatorConfiguration);
            }
            sendMessage("Discovering readers...", 0);
            final DiscoveryConfiguration config;
            // USB discovery times out after 30 seconds, while Bluetooth scanning has no timeout
            // and runs until cancelled in onDismiss.
            if (MyApp.getInstance().myPreferences.getIsUbEnableStatus()) {
                config = new DiscoveryConfiguration(
                        30,
                        DiscoveryMethod.USB,
                        isSimulated);
            } else {
                config =
                        new DiscoveryConfiguration(
                                0, // seconds until timeout; use 0 for no timeout
                                DiscoveryMethod.BLUETOOTH_SCAN,
                                // set to `true` to include simulated BT readers
                                isSimulated);
            }

            cancelableDiscovery = Terminal.getInstance().discoverReaders(config,
                    new DiscoveryListener() {
                        @Override
                        public void onUpdateDiscoveredReaders(@NonNull List<Reader> readers) {
                            LogUtils.e("TERMINAL:::Discovery result::" + readers.size());
                            // Discovery updates come from the SDK off the UI thread, so view
                            // changes are posted to the UI thread.
                            getActivity().runOnUiThread(() -> {
                                ArrayList<Reader> readerList = new ArrayList<>(readers);
                                llLoaderView.setVisibility(View.GONE);
                                llReaderView.setVisibility(View.VISIBLE);
                                ArrayList<Object> temp = new ArrayList<>(readers);
                                cardReaderAdapter.updateReaders(temp);
                            });
                        }
                    }, callback
            );


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Connects over Bluetooth using the given location id. On success the reader's id becomes the
     * terminal id sent to the backend, and the payment chain begins. On failure the error code and
     * message are broadcast with status 2, which reveals the cancel button.
     */
    private void connectReader(final Reader reader, String locationId) {
        try {
            this.sendMessage("Connecting to terminal: " + reader.getSerialNumber(), 0);
            ConnectionConfiguration.BluetoothConnectionConfiguration config =
                    new ConnectionConfiguration.BluetoothConnectionConfiguration(
                            locationId
                    );
            Terminal.getInstance().connectBluetoothReader(reader, config, this,
                    new ReaderCallback() {
                        @Override
                        public void onSuccess(@NonNull Reader reader) {
                            // Skips the payment chain if the fragment is already detached, since
                            // there is no activity to post to.
                            if (getActivity() == null) return;
                            getActivity().runOnUiThread(() -> {
                                stripeReader = reader;
                                cardReader.s_terminal_id = reader.getId();
                                createPaymentIntent();

                            });
                        }

                        @Override
                        public void onFailure(@NonNull TerminalException exception) {
                            exception.printStackTrace();
                            StripeBluetoothCardReaderPaymentFragment.this.sendMessage("Terminal Exception\nCode:" + exception.getErrorCode().toString() + "\n" + exception.getErrorMessage() + "\n", 2);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The amount is sent in the currency's minor unit (GBP pence), hence the multiplication by 100.
     */
    private HashMap<String, String> generatePaymentIntentParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("amount", MyApp.df.format(amount * 100));

        map.put("currency", "GBP");
        map.put("transaction_type", merchantBusinesses.s_account_id == null ? "merchant" : "connect");
        map.put("business_id", merchantBusinesses.id);
        if (cardReader.s_terminal_id != null)
            map.put("s_terminal_id", cardReader.s_terminal_id);
        else
            map.put("s_terminal_id", cardReader.id);

        return map;
    }

    /**
     * First backend step: the server creates the intent and returns its client secret, which the
     * SDK needs to retrieve the intent locally. If the response lacks payment_intent, no message
     * is sent and the dialog keeps its current state.
     */
    private void createPaymentIntent() {
        try {
            AndroidNetworking.post(ApiEndPoints.PAYMENT_INTENT)
                    .addBodyParameter(generatePaymentIntentParams())
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if (response.has("payment_intent")) {
                                    String clientSecret = response.getJSONObject("payment_intent").getString("client_secret");
                                    Terminal.getInstance().retrievePaymentIntent(clientSecret,
                                            new PaymentIntentCallback() {
                                                @Override
                                                public void onSuccess(final @NonNull PaymentIntent paymentIntent) {
                                                    // Status 0 keeps the spinner visible while the
                                                    // customer presents a card.
                                                    StripeBluetoothCardReaderPaymentFragment.this.sendMessage("Please present card", 0);
                                                    if (getActivity() == null) return;
                                                    getActivity().runOnUiThread(() -> {
                                                        collectPaymentMethod(paymentIntent);
                                                    });
                                                }

                                                @Override
                                                public void onFailure(@NonNull TerminalException ept) {
                                                    LogUtils.e("Error while retriving intent");
                                                    ept.printStackTrace();
                                                    StripeBluetoothCardReaderPaymentFragment.this.sendMessage("Payment Failed", 2);
                                                }
                                            });
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(ANError anError) {
                            anError.printStackTrace();
                            LogUtils.e("MOTO PAYMENT ERROR");
                            LogUtils.e(anError.getErrorBody());
                            StripeBluetoothCardReaderPaymentFragment.this.sendMessage("Payment Failed", 2);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second step: waits for the card on the reader; on success it moves straight to processing,
     * and on failure it shows a status-2 error and stops the chain.
     */
    private void collectPaymentMethod(final PaymentIntent paymentIntent) {
        try {
            LogUtils.e("Collecting Payment method");
            Terminal.getInstance().collectPaymentMethod(paymentIntent,
                    new PaymentIntentCallback() {
                        @Override
                        public void onSuccess(final @NonNull PaymentIntent paymentIntent) {
                            LogUtils.e("Processing payment intent");
                            StripeBluetoothCardReaderPaymentFragment.this.sendMessage("Processing payment", 0);
                            processPayment(paymentIntent);
                        }

                        @Override
                        public void onFailure(@NonNull TerminalException exception) {
                            StripeBluetoothCardReaderPaymentFragment.this.sendMessage("Error while processing payment", 2);

                            LogUtils.e(new Gson().toJson(exception));
                            LogUtils.e("Error while collecting payment method:" + exception.getErrorCode());
                            exception.printStackTrace();
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Third step: authorises the collected payment through the SDK, then hands the resulting
     * intent to the backend for capture; the SDK's error message is shown as-is on failure.
     */
    private void processPayment(final PaymentIntent paymentIntent) {
        try {
            LogUtils.e("Process payment intent");
            Terminal.getInstance().processPayment(paymentIntent,
                    new PaymentIntentCallback() {
                        @Override
                        public void onSuccess(final @NonNull PaymentIntent paymentIntent) {
                            capturePaymentIntent(paymentIntent);
                        }

                        @Override
                        public void onFailure(@NonNull TerminalException e) {
                            LogUtils.e(e.getErrorMessage());
                            LogUtils.e("Process payment error");
                            StripeBluetoothCardReaderPaymentFragment.this.sendMessage(e.getErrorMessage(), 2);
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same terminal-id fallback as the create-intent body, so both requests name the same
     * terminal.
     */
    private HashMap<String, String> getCapturePaymentIntentParams(String payment_intent_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("payment_intent_id", payment_intent_id);
        map.put("business_id", merchantBusinesses.id);
        if (cardReader.s_terminal_id != null)
            map.put("s_terminal_id", cardReader.s_terminal_id);
        else
            map.put("s_terminal_id", cardReader.id);

        return map;
    }

    /**
     * Final step: the backend captures the intent. On success the card brand and last four digits
     * are pulled from the first charge, the listener receives the PaymentIntent, and the dialog
     * closes. On error the dialog stays open with the cancel button.
     */
    private void capturePaymentIntent(final PaymentIntent paymentIntent) {
        try {
            AndroidNetworking.post(ApiEndPoints.CAPTURE_PAYMENT_INTENT)
                    .addBodyParameter(getCapturePaymentIntentParams(paymentIntent.getId()))
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {

                        @Override
                        public void onResponse(JSONObject response) {
                            // Broadcast with status 1, which the receiver treats like any
                            // non-error status: spinner shown, cancel hidden, until dismiss closes
                            // the dialog.
                            sendMessage("Payment successful", 1);
                            String card_type = "", last_4_digit = "";
                            if (response != null) {
                                try {
                                    // getJSONObject throws instead of returning null, so a missing
                                    // key jumps to the catch with blank card details. An empty
                                    // data array also leaves the card details blank.
                                    JSONObject charges = response.getJSONObject("charges");
                                    if (charges != null) {
                                        JSONArray data = charges.getJSONArray("data");
                                        // Guards against an empty charges array; only the first
                                        // charge's details are read.
                                        JSONObject paymentDetails = data.length() == 0 ? null : data.getJSONObject(0).getJSONObject("payment_method_details");
                                        if (paymentDetails != null) {
                                            JSONObject cardDetails = paymentDetails.getJSONObject("card_present");
                                            if (cardDetails != null && cardDetails.has("brand")) {
                                                card_type = cardDetails.getString("brand");
                                            }
                                            if (cardDetails != null && cardDetails.has("last4")) {
                                                last_4_digit = cardDetails.getString("last4");
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Called even when parsing failed, so the caller still gets the
                            // PaymentIntent, with empty strings for the card fields.
                            if (dialogDismissListener != null) {
                                dialogDismissListener.onDialogDismiss(paymentIntent,
                                        card_type,
                                        last_4_digit
                                );
                            }
                            dismiss();
                        }

                        @Override
                        public void onError(ANError anError) {
                            anError.printStackTrace();
                            // Only codes above 400 try to read an ApiError body; for example, 404
                            // shows "Payment Failed: " plus the server message, while exactly 400
                            // shows the bare "Payment Failed: ".
                            if (anError.getErrorCode() > 400) {
                                ApiError apiError = null;
                                apiError = anError.getErrorAsObject(ApiError.class);
                                StripeBluetoothCardReaderPaymentFragment.this.sendMessage("Payment Failed: " + (apiError != null ? apiError.getMessage() : ""), 2);
                            } else {
                                StripeBluetoothCardReaderPaymentFragment.this.sendMessage("Payment Failed: ", 2);
                            }
                            LogUtils.e("MOTO PAYMENT ERROR");
                            LogUtils.e(anError.getErrorBody());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status codes as the receiver reads them: 2 marks an error, and any other value, such as 0
     * for progress or 1 for success, shows the spinner. The message is logged and broadcast
     * locally; any exception, for example with no activity attached, is logged and the update is
     * dropped.
     */
    private void sendMessage(String message, int any) {
        try {
            Intent intent = new Intent(Constants.CARD_READER_MESSAGE);
            intent.putExtra("status", any);
            LogUtils.e("TERMINAL::" + message);
            if (message != null) {
                intent.putExtra("message", message);
            }

            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives this dialog's own status broadcasts and applies them on the UI thread. Each
     * non-empty message replaces the status text and is also copied to the clipboard. A missing
     * status extra reads as 0.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getExtras() != null) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {

                            String message = intent.getStringExtra("message");
                            int status = intent.getIntExtra("status", 0);
                            if (!Validators.isNullOrEmpty(message)) {
                                if (getActivity() != null)
                                    getActivity().runOnUiThread(() -> {
                                        tvMessage.setText(intent.getStringExtra("message"));
                                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData clip = ClipData.newPlainText("label", message);
                                        clipboard.setPrimaryClip(clip);
                                    });
                            }
                            // Status 2 ends the wait: the spinner is hidden and cancel appears so
                            // the user can close the dialog.
                            if (status == 2) {
                                pbLoading.setVisibility(View.GONE);
                                btnCancel.setVisibility(View.VISIBLE);

                            } else {
                                btnCancel.setVisibility(View.GONE);
                                pbLoading.setVisibility(View.VISIBLE);
                            }
                        });

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        try {
            LogUtils.e("Dismissed");
            // Discovery is skipped when a reader was already connected
            if (cancelableDiscovery != null)
                cancelableDiscovery.cancel(callback);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartInstallingUpdate(@NonNull ReaderSoftwareUpdate update, @NonNull Cancelable cancelable) {
        sendMessage("Update installing", 0);
    }

    @Override
    public void onReportReaderSoftwareUpdateProgress(float progress) {
        // The SDK reports progress as a fraction, so 0.42 is scaled to 42 before MyApp.df formats
        // it and "%" is appended.
        sendMessage("Updating " + MyApp.df.format(progress * 100) + "%", 0);
    }

    @Override
    public void onFinishInstallingUpdate(@Nullable ReaderSoftwareUpdate update, @Nullable TerminalException e) {
        sendMessage("Finishing Updating", 0);
    }

    @Override
    public void onReportAvailableUpdate(@NotNull ReaderSoftwareUpdate update) {
        sendMessage("Update available", 0);
    }

    @Override
    public void onRequestReaderInput(@NotNull ReaderInputOptions options) {

    }

    @Override
    public void onRequestReaderDisplayMessage(@NotNull ReaderDisplayMessage message) {
        // Shows the SDK's display-message enum name under a "Message" heading, with status 0 so
        // the spinner stays.
        sendMessage("Message\n" + message.toString(), 0);
    }

    @Override
    public void onBatteryLevelUpdate(float batteryLevel, @NotNull BatteryStatus batteryStatus, boolean isCharging) {

    }

    @Override
    public void onReportLowBatteryWarning() {
        sendMessage("Low battery please recharge the reader", 0);
    }

    @Override
    public void onReportReaderEvent(@NotNull ReaderEvent event) {

    }

    @Override
    public int getTheme() {
        return R.style.MyDialog;
    }
}
