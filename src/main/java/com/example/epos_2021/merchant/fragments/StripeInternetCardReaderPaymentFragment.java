/*
 * Runs one card-present payment through a Stripe Terminal internet reader inside a dialog, then
 * hands the result back through DialogDismissDataListener. After the view is created, the Terminal
 * is initialised and readers are discovered and listed; tapping a reader connects it. A backend
 * call then creates a payment intent, which the Terminal retrieves, collects and processes, and a
 * second backend call captures it. All progress and error text goes through sendMessage as a local
 * broadcast, which broadcastReceiver turns into the message, spinner and Cancel button. onDismiss
 * disconnects the reader, cancels discovery and unregisters the receiver.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reader callbacks from BluetoothReaderListener only broadcast a status text or do nothing.
 * connectReader makes its connection without passing this listener.
 */
public class StripeInternetCardReaderPaymentFragment extends DialogFragment implements BluetoothReaderListener {

    /**
     * Deserialised from the "card_reader" argument. Its s_location_id feeds the token provider and
     * the reader connection, and connectReader overwrites its s_terminal_id with the connected
     * reader's id.
     */
    private BusinessCardReader cardReader;
    private MaterialButton btnCancel;
    /**
     * Handle for the running discovery; it is set in discoverReaders and cancelled in onDismiss.
     */
    private Cancelable cancelableDiscovery;
    private ProgressBar pbLoading;
    private TextView tvMessage;
    private RecyclerView rvReaders;
    private LinearLayout llReaderView;
    private LinearLayout llLoaderView;
    private CardReaderAdapter cardReaderAdapter;
    /**
     * Receives either an error text after a failed initialisation or the captured PaymentIntent
     * with card brand and last four digits. It may be null, so every notification checks it first.
     */
    private DialogDismissDataListener dialogDismissListener;
    private MaterialButton btnConfirm;
    /**
     * Set only after a successful connection; onDismiss uses it to decide whether to disconnect.
     */
    Reader stripeReader;
    /**
     * Read from the logged-in admin's preferences when the fragment object is constructed, not
     * when its view is created. Its id and s_account_id go into both backend requests.
     */
    private Business merchantBusinesses = MyApp.getInstance().myPreferences.getLoggedInAdmin().selected_business;
    boolean readersFound = false;
    boolean readerSelectionDisplayed = false;
    /**
     * Total in major currency units, multiplied by 100 when the payment intent is requested.
     */
    private Float amount;
    /**
     * Backing list handed to CardReaderAdapter; discovery results replace its contents through
     * updateReaders.
     */
    private ArrayList<Object> cardReaderObjects = new ArrayList<>();
    /**
     * When true, discovery uses the Terminal simulator with random update behaviour and a fixed
     * simulated card instead of real readers.
     */
    boolean isSimulated = false;

    @Override
    public void onStart() {
        super.onStart();
        // Widens the dialog window to full width once it exists; the height still follows the
        // content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Serialises the reader to JSON and stores it with the total under "card_reader" and "amount".
     * These keys must match the ones onViewCreated reads back.
     */
    public static StripeInternetCardReaderPaymentFragment getInstance(BusinessCardReader businessCardReader, float total_amount) {
        StripeInternetCardReaderPaymentFragment stripeTabletPaymentFragment = new StripeInternetCardReaderPaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("card_reader", new Gson().toJson(businessCardReader));
        bundle.putFloat("amount", total_amount);
        stripeTabletPaymentFragment.setArguments(bundle);
        return stripeTabletPaymentFragment;
    }

    /**
     * Optional; the failure path in initialize and the capture path each check it for null before
     * calling it.
     */
    public void setDialogDismissListener(DialogDismissDataListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    @Override
    public int getTheme() {
        return R.style.MyDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_stripe_bluetooth_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands the Application to the Terminal delegate before initialize makes any Terminal
        // call.
        TerminalApplicationDelegate.onCreate(getActivity().getApplication());
        // Registered before initialize so the first "Discovering readers" broadcast already has a
        // receiver; onDismiss unregisters it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver, new IntentFilter(Constants.CARD_READER_MESSAGE));
        // Without arguments, cardReader stays null and amount unset. getInstance always supplies
        // both.
        if (getArguments() != null) {
            cardReader = new Gson().fromJson(getArguments().getString("card_reader"), BusinessCardReader.class);
            amount = getArguments().getFloat("amount");
        }
        // Order matters: views and listeners must exist before initialize, because discovery
        // callbacks and sendMessage touch the loader, reader list and message views.
        initViews(view);
        setListeners();
        initialize();
    }


    private void initViews(View view) {
        pbLoading = view.findViewById(R.id.pbLoading);
        tvMessage = view.findViewById(R.id.tvMessage);
        btnCancel = view.findViewById(R.id.btnCancel);
        btnConfirm = view.findViewById(R.id.btnConfirm);
        llReaderView = view.findViewById(R.id.llReadersView);
        llLoaderView = view.findViewById(R.id.llLoaderView);
        // The reader list stays hidden until the first discovery update arrives.
        llReaderView.setVisibility(View.GONE);
        rvReaders = view.findViewById(R.id.rvCardReaders);
        rvReaders.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Only Reader items start a connection. The view swaps back to the loader, and the reader
        // is connected with the stored location id; any other item type does nothing on tap.
        cardReaderAdapter = new CardReaderAdapter(cardReaderObjects, (position, data) -> {
            if (data instanceof Reader) {
                llLoaderView.setVisibility(View.VISIBLE);
                llReaderView.setVisibility(View.GONE);
                connectReader((Reader) data, cardReader.s_location_id);
            }
        });
        rvReaders.setAdapter(cardReaderAdapter);
        // Cancel appears only when a broadcast carries status 2.
        btnCancel.setVisibility(View.GONE);
        // Turns Bluetooth on when the device has an adapter and it is off; devices without an
        // adapter skip this.
        if (BluetoothAdapter.getDefaultAdapter() != null && !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            BluetoothAdapter.getDefaultAdapter().enable();
        }
    }

    private void setListeners() {
        // Dismissing triggers onDismiss, which tears down the reader connection and discovery.
        btnCancel.setOnClickListener(view -> {
            dismiss();
        });

        // Tapping the message copies its full text, such as an error code, to the clipboard.
        tvMessage.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", tvMessage.getText().toString());
            clipboard.setPrimaryClip(clip);
        });
    }

    private void initialize() {
        try {
            // The Terminal is a process-wide instance that is set up once. On later openings the
            // token provider is not rebuilt with this dialog's location and business.
            if (!Terminal.isInitialized()) {
                Terminal.initTerminal(
                        getActivity(),
                        LogLevel.VERBOSE,
                        new CustomTokenProvider(cardReader.s_location_id, merchantBusinesses.id),
                        new CustomTerminalEventListener(getActivity())
                );
            } else {
                LogUtils.e("Terminal already initialized");
            }

        } catch (TerminalException e) {
            // A failed initialisation sends a fixed text as the first argument, with empty brand
            // and last four. It then closes the dialog and returns before discovery.
            if (dialogDismissListener != null)
                dialogDismissListener.onDialogDismiss("Location services are required in order to initialize the Terminal", "", "");
            dismiss();
            return;
        }
        // Reached both after a fresh initialisation and when the Terminal already existed.
        discoverReaders();
    }

    private void discoverReaders() {
        LogUtils.e("Discovering Readers");
        // The simulator configuration is set before discovery starts so simulated discovery uses
        // it.
        if (isSimulated) {
            SimulatorConfiguration simulatorUpdateType = new SimulatorConfiguration(SimulateReaderUpdate.RANDOM, new SimulatedCard("4242424242424242"));
            Terminal.getInstance().setSimulatorConfiguration(simulatorUpdateType);
        }

        // Status 0 keeps the spinner visible and Cancel hidden.
        sendMessage("Discovering readers...", 0);
        DiscoveryConfiguration config = new DiscoveryConfiguration(0, DiscoveryMethod.INTERNET, isSimulated);
        // The returned Cancelable is kept so onDismiss can stop discovery. Completion or failure
        // of discovery is only logged through the shared callback.
        cancelableDiscovery = Terminal.getInstance().discoverReaders(config, new DiscoveryListener() {
            @Override
            public void onUpdateDiscoveredReaders(@NonNull List<Reader> list) {
                LogUtils.e("TERMINAL:::Discovery result::" + list.size());
                // Discovery updates arrive off the main thread, so view changes are posted to it.
                // Each update replaces the whole adapter list, and an empty result shows an empty
                // list.
                getActivity().runOnUiThread(() -> {
                    List<Reader> newReaderList = new ArrayList<>(list);
                    llLoaderView.setVisibility(View.GONE);
                    llReaderView.setVisibility(View.VISIBLE);
                    ArrayList<Object> objectArrayList = new ArrayList<>(list);
                    cardReaderAdapter.updateReaders(objectArrayList);
                });
            }
        }, callback);
    }


    private void connectReader(Reader reader, String locationId) {
        // The serial number is shown so the user can tell which reader is being connected.
        sendMessage("Connecting to terminal: " + reader.getSerialNumber(), 0);
        ConnectionConfiguration.InternetConnectionConfiguration internetConnectionConfig = new ConnectionConfiguration.InternetConnectionConfiguration(false);
        // Readers found by internet discovery are connected over the internet, which takes no
        // reader listener.
        Terminal.getInstance().connectInternetReader(reader, internetConnectionConfig, new ReaderCallback() {
            @Override
            public void onSuccess(@NonNull Reader reader) {
                // On success the reader id replaces s_terminal_id, which both backend requests
                // send. The payment intent is requested at once, so for the user, choosing a
                // reader also starts the payment.
                getActivity().runOnUiThread(() -> {
                    stripeReader = reader;
                    cardReader.s_terminal_id = reader.getId();
                    createPaymentIntent();
                });

            }

            @Override
            public void onFailure(@NonNull TerminalException e) {
                e.printStackTrace();
                // A failed connection leaves the dialog open with the error code and message, and
                // shows Cancel; the reader list stays hidden.
                sendMessage("Terminal Exception\n" +
                        "Code:" + e.getErrorCode().toString() + "\n" +
                        e.getErrorMessage() + "\n", 2);
            }
        });
    }

    /**
     * Shared callback for discovery completion, disconnecting and cancelling discovery. Both
     * outcomes are only logged.
     */
    final Callback callback = new Callback() {
        @Override
        public void onSuccess() {
            LogUtils.e("On success");
        }

        @Override
        public void onFailure(@NonNull TerminalException e) {
            LogUtils.e("on failure: " + e.getErrorMessage());
        }
    };

    /**
     * Builds the form body for the payment intent request. For example, amount 12.5 gives 1250.0,
     * whose text then comes from MyApp.df. transaction_type is "merchant" when the business has no
     * s_account_id and "connect" otherwise. The terminal id falls back to the stored reader's id
     * when none was set.
     */
    private HashMap<String, String> generatePaymentIntentParams() {
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("amount", MyApp.df.format(amount * 100));
        stringHashMap.put("currency", "GBP");
        stringHashMap.put("transaction_type", merchantBusinesses.s_account_id == null ? "merchant" : "connect");
        stringHashMap.put("business_id", merchantBusinesses.id);
        if (cardReader.s_terminal_id != null)
            stringHashMap.put("s_terminal_id", cardReader.s_terminal_id);
        else
            stringHashMap.put("s_terminal_id", cardReader.id);
        return stringHashMap;
    }

    private void createPaymentIntent() {
        // Posts the parameters to the backend and expects a payment_intent object whose
        // client_secret lets the Terminal fetch the same intent.
        AndroidNetworking.post(ApiEndPoints.PAYMENT_INTENT)
                .addBodyParameter(generatePaymentIntentParams()).build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A response without payment_intent, or a JSON error, sends no
                            // message, so the dialog keeps its spinner.
                            if (response.has("payment_intent")) {
                                String client_secret = response.getJSONObject("payment_intent").getString("client_secret");
                                Terminal.getInstance().retrievePaymentIntent(client_secret, new PaymentIntentCallback() {
                                    @Override
                                    public void onSuccess(@NonNull PaymentIntent paymentIntent) {
                                        // The card prompt is broadcast first; collection is then
                                        // started on the main thread.
                                        sendMessage("Please present card", 0);
                                        getActivity().runOnUiThread(() -> {
                                            collectPaymentMethod(paymentIntent);
                                        });

                                    }

                                    @Override
                                    public void onFailure(@NonNull TerminalException e) {
                                        LogUtils.e("Error while retriving intent");
                                        e.printStackTrace();
                                        sendMessage("Payment Failed", 2);
                                    }
                                });

                            }
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        anError.printStackTrace();
                        LogUtils.e("MOTO PAYMENT ERROR");
                        LogUtils.e(anError.getErrorBody());
                        // Any network or server error ends in status 2, which stops the spinner
                        // and shows Cancel.
                        sendMessage("Payment Failed", 2);
                    }
                });
    }

    /**
     * Waits on the reader for the card. On success the collected intent goes straight to
     * processPayment; on failure status 2 ends the flow and the whole exception is logged as JSON.
     */
    private void collectPaymentMethod(PaymentIntent paymentIntent) {
        LogUtils.e("Collecting Payment method");
        Terminal.getInstance().collectPaymentMethod(paymentIntent, new PaymentIntentCallback() {
            @Override
            public void onSuccess(@NonNull PaymentIntent paymentIntent) {
                LogUtils.e("Processing payment intent");
                sendMessage("Processing payment", 0);
                processPayment(paymentIntent);
            }

            @Override
            public void onFailure(@NonNull TerminalException exception) {
                sendMessage("Error while processing payment", 2);
                LogUtils.e((new Gson()).toJson(exception));
                LogUtils.e("Error while collecting payment method:" + exception.getErrorCode());
                exception.printStackTrace();
            }
        });
    }

    /**
     * Confirms the collected payment through the Terminal. Only a successful result reaches the
     * backend capture, and a failure shows the SDK's own message.
     */
    private void processPayment(PaymentIntent paymentIntent) {
        LogUtils.e("Process payment intent");
        Terminal.getInstance().processPayment(paymentIntent, new PaymentIntentCallback() {
            @Override
            public void onSuccess(@NonNull PaymentIntent paymentIntent) {
                capturePaymentIntent(paymentIntent);
            }

            @Override
            public void onFailure(@NonNull TerminalException e) {
                LogUtils.e(e.getErrorMessage());
                LogUtils.e("Process payment error");
                sendMessage(e.getErrorMessage(), 2);
            }
        });
    }

    /**
     * Uses the same terminal id rule as generatePaymentIntentParams, so both requests name the
     * same terminal.
     */
    private HashMap<String, String> getCapturePaymentIntentParams(String payment_intent_id) {
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("payment_intent_id", payment_intent_id);
        stringHashMap.put("business_id", merchantBusinesses.id);
        if (cardReader.s_terminal_id != null)
            stringHashMap.put("s_terminal_id", cardReader.s_terminal_id);
        else
            stringHashMap.put("s_terminal_id", cardReader.id);
        return stringHashMap;
    }

    /**
     * Asks the backend to capture the processed intent, reads the card brand and last four from
     * its response, and returns the intent to the listener.
     */
    private void capturePaymentIntent(final PaymentIntent paymentIntent) {
        try {
            AndroidNetworking.post(ApiEndPoints.CAPTURE_PAYMENT_INTENT).addBodyParameter(getCapturePaymentIntentParams(paymentIntent.getId())).build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Success is broadcast before parsing, so a body in an unexpected
                            // shape still counts as paid and only loses the card details.
                            sendMessage("Payment successful", 1);
                            String paymentCardBrand = "";
                            String paymentCardLastFour = "";
                            if (response != null) {
                                try {
                                    JSONObject chargesObject = null;
                                    // getJSONObject and getJSONArray throw on a missing key. Any
                                    // missing level jumps to the catch and leaves brand and last
                                    // four as empty strings. For example, charges with an empty
                                    // data array also gives empty strings.
                                    chargesObject = response.getJSONObject("charges");
                                    if (chargesObject != null) {
                                        JSONArray dataArray = chargesObject.getJSONArray("data");
                                        if (dataArray.length() > 0) {
                                            JSONObject chargesDataObject = dataArray.getJSONObject(0);
                                            JSONObject paymentMethodDetails = chargesDataObject.getJSONObject("payment_method_details");
                                            JSONObject cardDetails;
                                            if (paymentMethodDetails != null) {
                                                cardDetails = paymentMethodDetails.getJSONObject("card_present");
                                                if (cardDetails != null) {
                                                    // brand and last4 are each optional inside
                                                    // card_present; a missing one stays empty.
                                                    if (cardDetails.has("brand"))
                                                        paymentCardBrand = cardDetails.getString("brand");
                                                    if (cardDetails.has("last4"))
                                                        paymentCardLastFour = cardDetails.getString("last4");
                                                }
                                            }
                                        }

                                    }
                                } catch (JSONException jsonException) {
                                    jsonException.printStackTrace();
                                }
                            }
                            // Disconnects before notifying and dismissing. onDismiss tries again
                            // because stripeReader is still set, and catches any exception there.
                            Terminal.getInstance().disconnectReader(callback);
                            if (dialogDismissListener != null)
                                dialogDismissListener.onDialogDismiss(paymentIntent, paymentCardBrand, paymentCardLastFour);
                            dismiss();
                        }

                        @Override
                        public void onError(ANError anError) {
                            anError.printStackTrace();
                            // Only codes above 400 are parsed as ApiError. For example, 422 shows
                            // the server's message, while any code of 400 or below shows only the
                            // bare prefix.
                            if (anError.getErrorCode() > 400) {
                                ApiError apiError = anError.getErrorAsObject(ApiError.class);
                                sendMessage("Payment Failed: " + apiError.getMessage(), 2);
                            } else
                                sendMessage("Payment Failed: ", 2);
                            LogUtils.e("MOTO PAYMENT ERROR");
                            LogUtils.e(anError.getErrorBody());
                        }
                    });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Status 0 means in progress, 1 success and 2 failure; broadcastReceiver treats only 2
     * differently. A null message is left out of the intent, and the receiver then only updates
     * the spinner and button.
     */
    private void sendMessage(String message, int status) {
        Intent i = new Intent(Constants.CARD_READER_MESSAGE);
        i.putExtra("status", status);
        LogUtils.e("TERMINAL::" + message);
        if (message != null)
            i.putExtra("message", message);
        // Callbacks on any thread send through here; the receiver applies the view changes on the
        // main thread.
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(i);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        LogUtils.e("Dismissed");
        // Only a connected reader is disconnected. Exceptions are caught, so the rest of the
        // teardown still runs.
        if (stripeReader != null) {
            try {
                Terminal.getInstance().disconnectReader(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // cancelableDiscovery is still null when a failed initialisation dismisses the dialog
        // before discoverReaders runs.
        if (cancelableDiscovery != null)
            cancelableDiscovery.cancel(callback);
        // Matches the registration in onViewCreated; later broadcasts are no longer received by
        // this dialog.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);

    }

    /**
     * Battery level changes are not shown.
     */
    @Override
    public void onBatteryLevelUpdate(float v, @NonNull BatteryStatus batteryStatus, boolean b) {

    }

    /**
     * Reader events are not shown.
     */
    @Override
    public void onReportReaderEvent(@NonNull ReaderEvent readerEvent) {

    }

    @Override
    public void onReportLowBatteryWarning() {
        // Low battery and the update callbacks below turn reader state into status 0 messages,
        // keeping the spinner visible.
        sendMessage("Low battery please recharge the reader", 0);
    }

    @Override
    public void onStartInstallingUpdate(@NonNull ReaderSoftwareUpdate readerSoftwareUpdate, @NonNull Cancelable cancelable) {
        sendMessage("Update installing", 0);
    }

    @Override
    public void onReportReaderSoftwareUpdateProgress(float v) {
        // Progress arrives as a fraction; 0.42 becomes 42.0 before MyApp.df formats it.
        sendMessage("Updating " + MyApp.df.format(v * 100) + "%", 0);
    }

    @Override
    public void onFinishInstallingUpdate(@Nullable ReaderSoftwareUpdate readerSoftwareUpdate, @Nullable TerminalException e) {
        // Shows the same text whether or not the update ended with an exception.
        sendMessage("Finishing Updating", 0);
    }

    @Override
    public void onReportAvailableUpdate(@NonNull ReaderSoftwareUpdate readerSoftwareUpdate) {
        sendMessage("Update available", 0);
    }

    @Override
    public void onRequestReaderDisplayMessage(@NonNull ReaderDisplayMessage readerDisplayMessage) {
        // Shows the SDK's text form of the prompt the reader asks for.
        sendMessage("Message\n" + readerDisplayMessage.toString(), 0);
    }

    /**
     * Input requests produce no message.
     */
    @Override
    public void onRequestReaderInput(@NonNull ReaderInputOptions readerInputOptions) {

    }

    /**
     * Receives each CARD_READER_MESSAGE broadcast while registered and drives the visible state.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores intents without extras and broadcasts that arrive after the fragment has
            // left its activity.
            if (intent.getExtras() == null || getActivity() == null) return;
            getActivity().runOnUiThread(() -> {
                String message = intent.getStringExtra("message");
                int status = intent.getIntExtra("status", 0);
                // An empty or missing message keeps the previous text. A non-empty one is shown
                // and also copied to the clipboard.
                if (!Validators.isNullOrEmpty(message) && getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        tvMessage.setText(intent.getStringExtra("message"));
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("label", message);
                        clipboard.setPrimaryClip(clip);
                    });
                }
                // Status 2 stops the spinner and offers Cancel. Success and progress both show the
                // spinner and hide Cancel; after success, capturePaymentIntent dismisses the
                // dialog itself.
                if (status == 2) {
                    pbLoading.setVisibility(View.GONE);
                    btnCancel.setVisibility(View.VISIBLE);
                } else {
                    btnCancel.setVisibility(View.GONE);
                    pbLoading.setVisibility(View.VISIBLE);
                }
            });
        }
    };
}
