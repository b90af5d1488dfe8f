// Stand-in for the card-reader SDK's public API (stubs/ README "Stand-ins"): written from the app's calls.
// It plays the readers (simulated ones are all there is here) and talks to the payment service stand-in
// (external/models/PaymentService). Every callback comes on the main thread; the simulated customer
// presents the card CARD_PRESENT_MS after the reader asks for it.
package com.stripe.stripeterminal;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.stripe.stripeterminal.external.callable.BluetoothReaderListener;
import com.stripe.stripeterminal.external.callable.Callback;
import com.stripe.stripeterminal.external.callable.Cancelable;
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback;
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider;
import com.stripe.stripeterminal.external.callable.DiscoveryListener;
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback;
import com.stripe.stripeterminal.external.callable.ReaderCallback;
import com.stripe.stripeterminal.external.callable.TerminalListener;
import com.stripe.stripeterminal.external.models.BatteryStatus;
import com.stripe.stripeterminal.external.models.ConnectionConfiguration;
import com.stripe.stripeterminal.external.models.ConnectionTokenException;
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration;
import com.stripe.stripeterminal.external.models.DiscoveryMethod;
import com.stripe.stripeterminal.external.models.PaymentIntent;
import com.stripe.stripeterminal.external.models.PaymentIntentStatus;
import com.stripe.stripeterminal.external.models.PaymentService;
import com.stripe.stripeterminal.external.models.Reader;
import com.stripe.stripeterminal.external.models.ReaderDisplayMessage;
import com.stripe.stripeterminal.external.models.ReaderEvent;
import com.stripe.stripeterminal.external.models.ReaderInputOptions;
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate;
import com.stripe.stripeterminal.external.models.SimulateReaderUpdate;
import com.stripe.stripeterminal.external.models.SimulatedCard;
import com.stripe.stripeterminal.external.models.SimulatorConfiguration;
import com.stripe.stripeterminal.external.models.TerminalException;
import com.stripe.stripeterminal.external.models.TerminalException.TerminalErrorCode;
import com.stripe.stripeterminal.log.LogLevel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

public class Terminal {
    public static final long CARD_PRESENT_MS = 1000;
    private static Terminal instance;

    private final LogLevel logLevel;
    private final ConnectionTokenProvider tokenProvider;
    private final TerminalListener terminalListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String connectionToken;
    private SimulatorConfiguration simulator = new SimulatorConfiguration(SimulateReaderUpdate.NONE, new SimulatedCard("4242424242424242"));
    private Reader connectedReader;
    private BluetoothReaderListener readerListener;
    private Operation discovery;
    private boolean collecting;

    private Terminal(LogLevel logLevel, ConnectionTokenProvider tokenProvider, TerminalListener terminalListener) {
        this.logLevel = logLevel;
        this.tokenProvider = tokenProvider;
        this.terminalListener = terminalListener;
    }

    /** Readers find the phone's location, so the app must hold the location permission. */
    public static void initTerminal(Context context, LogLevel logLevel, ConnectionTokenProvider tokenProvider,
                                    TerminalListener listener) throws TerminalException {
        Context app = TerminalApplicationDelegate.application != null ? TerminalApplicationDelegate.application : context;
        if (ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            throw new TerminalException(TerminalErrorCode.LOCATION_SERVICES_DISABLED, "Location permission is required to use Terminal");
        instance = new Terminal(logLevel, tokenProvider, listener);
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    /** Before initTerminal this is a Terminal whose every operation fails with NOT_INITIALIZED. */
    public static Terminal getInstance() {
        // The SDK throws IllegalStateException when getInstance comes before initTerminal. Here it
        // returns a throwaway Terminal with no token provider, so ready() fails each call with
        // NOT_INITIALIZED.
        return instance != null ? instance : new Terminal(LogLevel.NONE, null, null);
    }

    public Reader getConnectedReader() {
        return connectedReader;
    }

    public void setSimulatorConfiguration(SimulatorConfiguration configuration) {
        simulator = configuration;
    }

    /** Reports the readers in reach once; ends on timeout (seconds, 0 = none), cancel or connect. */
    public Cancelable discoverReaders(DiscoveryConfiguration config, DiscoveryListener listener, Callback callback) {
        Operation op = new Operation(callback);
        if (!ready(callback::onFailure)) return op.done();
        // A second call replaces the running discovery without failing it, and the earlier one
        // never gets its callback. The SDK refuses a new discovery while one is running.
        discovery = op;
        Runnable find = () -> post(() -> {
            // Always the fixed simulated readers, whatever simulated setting the configuration
            // holds. With simulation off, the SDK lists the real readers in reach and keeps
            // updating the list as they come and go.
            if (!op.completed) listener.onUpdateDiscoveredReaders(readersInReach(config.getDiscoveryMethod()));
        });
        // Internet readers are listed by the service, which needs a connection token.
        if (config.getDiscoveryMethod() == DiscoveryMethod.INTERNET) withToken(this::failDiscovery, find);
        else find.run();
        if (config.getTimeout() > 0) main.postDelayed(() -> endDiscovery(op), config.getTimeout() * 1000L);
        return op;
    }

    public void connectBluetoothReader(Reader reader, ConnectionConfiguration.BluetoothConnectionConfiguration config,
                                       BluetoothReaderListener listener, ReaderCallback callback) {
        if (!ready(callback::onFailure)) return;
        if (connectedReader != null) {
            fail(callback::onFailure, TerminalErrorCode.ALREADY_CONNECTED_TO_READER, "Already connected to a reader; disconnect first");
        } else if (config.getLocationId() == null || config.getLocationId().isEmpty()) {
            fail(callback::onFailure, TerminalErrorCode.INVALID_REQUIRED_PARAMETER, "A location id is required to connect a reader");
        } else if (reader.getDiscoveryMethod() == DiscoveryMethod.BLUETOOTH_SCAN && !bluetoothOn()) {
            fail(callback::onFailure, TerminalErrorCode.BLUETOOTH_DISABLED, "Bluetooth is off");
        } else {
            withToken(callback::onFailure, () -> {
                endDiscovery(discovery);
                SimulateReaderUpdate update = simulator.getUpdate();
                if (update == SimulateReaderUpdate.RANDOM)
                    update = SimulateReaderUpdate.values()[new Random().nextInt(3)];
                ReaderSoftwareUpdate software = new ReaderSoftwareUpdate("2.0.1-sim");
                boolean offerUpdate = update == SimulateReaderUpdate.AVAILABLE;
                Runnable connect = () -> {
                    String id = reader.getId() != null ? reader.getId() : "tmr_" + reader.getSerialNumber().replace("-", "");
                    connectedReader = new Reader(id, reader.getSerialNumber(), reader.getLabel(), reader.getDiscoveryMethod(), reader.getBatteryLevel());
                    readerListener = listener;
                    log("connected " + id + " at " + config.getLocationId());
                    float level = reader.getBatteryLevel();
                    listener.onBatteryLevelUpdate(level, BatteryStatus.of(level), false);
                    if (BatteryStatus.of(level) != BatteryStatus.NOMINAL) listener.onReportLowBatteryWarning();
                    if (offerUpdate) listener.onReportAvailableUpdate(software);
                    callback.onSuccess(connectedReader);
                };
                if (update == SimulateReaderUpdate.REQUIRED) installUpdate(software, listener, connect, callback);
                else connect.run();
            });
        }
    }

    /** Internet readers are registered to their location at the service and report no reader events. */
    public void connectInternetReader(Reader reader, ConnectionConfiguration.InternetConnectionConfiguration config,
                                      ReaderCallback callback) {
        if (!ready(callback::onFailure)) return;
        if (connectedReader != null) {
            fail(callback::onFailure, TerminalErrorCode.ALREADY_CONNECTED_TO_READER, "Already connected to a reader; disconnect first");
            return;
        }
        withToken(callback::onFailure, () -> {
            endDiscovery(discovery);
            String id = reader.getId() != null ? reader.getId() : "tmr_" + reader.getSerialNumber().replace("-", "");
            connectedReader = new Reader(id, reader.getSerialNumber(), reader.getLabel(), reader.getDiscoveryMethod(), reader.getBatteryLevel());
            readerListener = null;
            log("connected " + id + " over the internet");
            callback.onSuccess(connectedReader);
        });
    }

    public void disconnectReader(Callback callback) {
        if (connectedReader == null) {
            fail(callback::onFailure, TerminalErrorCode.NOT_CONNECTED_TO_READER, "No reader is connected");
            return;
        }
        log("disconnected " + connectedReader.getId());
        connectedReader = null;
        readerListener = null;
        post(callback::onSuccess);
    }

    /** Fetches, from the service, the intent that the app's back end created. */
    public void retrievePaymentIntent(String clientSecret, PaymentIntentCallback callback) {
        if (!ready(callback::onFailure)) return;
        withToken(callback::onFailure, () -> {
            PaymentIntent intent = PaymentService.retrieve(clientSecret);
            if (intent == null)
                fail(callback::onFailure, TerminalErrorCode.INVALID_CLIENT_SECRET, "No such payment intent: " + clientSecret);
            else post(() -> callback.onSuccess(intent));
        });
    }

    /** The reader asks for a card and reads the simulated card when it is presented. */
    public Cancelable collectPaymentMethod(PaymentIntent intent, PaymentIntentCallback callback) {
        Operation op = new Operation(null);
        if (!ready(callback::onFailure) || !readerLinked(callback::onFailure)) return op.done();
        if (collecting) {
            fail(callback::onFailure, TerminalErrorCode.READER_BUSY, "The reader is busy collecting another payment");
            return op.done();
        }
        if (intent.getStatus() != PaymentIntentStatus.REQUIRES_PAYMENT_METHOD) {
            fail(callback::onFailure, TerminalErrorCode.UNEXPECTED_OPERATION, "The payment intent is not awaiting a payment method");
            return op.done();
        }
        collecting = true;
        BluetoothReaderListener listener = readerListener;
        op.onCancel = () -> {
            collecting = false;
            fail(callback::onFailure, TerminalErrorCode.CANCELED, "Collecting the payment method was canceled");
        };
        // An internet reader has no listener: it prompts the customer on its own screen.
        if (listener != null) post(() -> listener.onRequestReaderInput(new ReaderInputOptions("Insert / Tap")));
        main.postDelayed(() -> {
            if (op.completed) return;
            op.completed = true;
            collecting = false;
            PaymentService.attachCard(intent, simulator.getSimulatedCard());
            log("read card " + intent.getCardBrand() + " " + intent.getLast4() + " for " + intent.getId());
            if (listener != null) {
                listener.onReportReaderEvent(ReaderEvent.CARD_INSERTED);
                listener.onRequestReaderDisplayMessage(ReaderDisplayMessage.REMOVE_CARD);
                listener.onReportReaderEvent(ReaderEvent.CARD_REMOVED);
            }
            callback.onSuccess(intent);
        }, CARD_PRESENT_MS);
        return op;
    }

    /** Sends the read card to the issuer; an approved intent then awaits capture by the back end. */
    public void processPayment(PaymentIntent intent, PaymentIntentCallback callback) {
        if (!ready(callback::onFailure) || !readerLinked(callback::onFailure)) return;
        if (intent.getStatus() != PaymentIntentStatus.REQUIRES_CONFIRMATION) {
            fail(callback::onFailure, TerminalErrorCode.UNEXPECTED_OPERATION, "The payment intent has no payment method to process");
            return;
        }
        TerminalException declined = PaymentService.process(intent);
        log("processed " + intent.getId() + ": " + intent.getStatus());
        post(() -> {
            if (declined != null) callback.onFailure(declined);
            else callback.onSuccess(intent);
        });
    }

    private void installUpdate(ReaderSoftwareUpdate software, BluetoothReaderListener listener, Runnable connect, ReaderCallback callback) {
        Operation op = new Operation(null);
        op.onCancel = () -> post(() -> {
            TerminalException e = new TerminalException(TerminalErrorCode.CANCELED, "The update was canceled");
            listener.onFinishInstallingUpdate(null, e);
            callback.onFailure(e);
        });
        post(() -> listener.onStartInstallingUpdate(software, op));
        for (float progress : new float[]{0.5f, 1f})
            post(() -> {
                if (!op.completed) listener.onReportReaderSoftwareUpdateProgress(progress);
            });
        post(() -> {
            if (op.completed) return;
            op.completed = true;
            listener.onFinishInstallingUpdate(software, null);
            connect.run();
        });
    }

    /** The simulated readers in reach of this discovery method; found ones have no id. */
    private static List<Reader> readersInReach(DiscoveryMethod method) {
        switch (method) {
            case USB:
                return Collections.singletonList(new Reader(null, "SIMUSB-0001", null, method, 1f));
            case INTERNET:
                return Collections.singletonList(new Reader("tmr_SIMWPE0001", "SIMWPE-0001", "Counter reader", method, 1f));
            default:
                return Arrays.asList(new Reader(null, "SIMBT-0001", null, method, 0.9f),
                        new Reader(null, "SIMBT-0002", null, method, 0.15f));
        }
    }

    private void endDiscovery(Operation op) {
        if (op == null || op.completed) return;
        op.completed = true;
        post(op.callback::onSuccess);
    }

    private void failDiscovery(TerminalException e) {
        if (discovery == null || discovery.completed) return;
        discovery.completed = true;
        Callback callback = discovery.callback;
        post(() -> callback.onFailure(e));
    }

    /** A Bluetooth reader drops when the phone's Bluetooth is off; the app hears of it. */
    private boolean readerLinked(Consumer<TerminalException> onFailure) {
        if (connectedReader == null) {
            fail(onFailure, TerminalErrorCode.NOT_CONNECTED_TO_READER, "No reader is connected");
            return false;
        }
        if (connectedReader.getDiscoveryMethod() == DiscoveryMethod.BLUETOOTH_SCAN && !bluetoothOn()) {
            Reader lost = connectedReader;
            connectedReader = null;
            readerListener = null;
            if (terminalListener != null) post(() -> terminalListener.onUnexpectedReaderDisconnect(lost));
            fail(onFailure, TerminalErrorCode.NOT_CONNECTED_TO_READER, "The reader disconnected");
            return false;
        }
        return true;
    }

    private static boolean bluetoothOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Runs then once a connection token from the app's provider is held and known to the service. */
    private void withToken(Consumer<TerminalException> onFailure, Runnable then) {
        if (connectionToken != null) {
            then.run();
            return;
        }
        tokenProvider.fetchConnectionToken(new ConnectionTokenCallback() {
            @Override
            public void onSuccess(String token) {
                post(() -> {
                    if (!PaymentService.isConnectionToken(token)) {
                        onFailure.accept(new TerminalException(TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR, "Invalid connection token"));
                        return;
                    }
                    connectionToken = token;
                    then.run();
                });
            }

            @Override
            public void onFailure(ConnectionTokenException e) {
                fail(onFailure, TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR, e.getMessage());
            }
        });
    }

    private boolean ready(Consumer<TerminalException> onFailure) {
        if (tokenProvider != null) return true;
        fail(onFailure, TerminalErrorCode.NOT_INITIALIZED, "Terminal is not initialized");
        return false;
    }

    private void fail(Consumer<TerminalException> onFailure, TerminalErrorCode code, String message) {
        log("failed: " + code + " " + message);
        post(() -> onFailure.accept(new TerminalException(code, message)));
    }

    private void post(Runnable runnable) {
        main.post(runnable);
    }

    private void log(String message) {
        if (logLevel == LogLevel.VERBOSE) Log.d("Terminal", message);
    }

    /** A running discovery, collection or update install. */
    private final class Operation implements Cancelable {
        final Callback callback;
        Runnable onCancel;
        boolean completed;

        Operation(Callback callback) {
            this.callback = callback;
        }

        Operation done() {
            completed = true;
            return this;
        }

        @Override
        public void cancel(Callback cancelCallback) {
            if (completed) {
                fail(cancelCallback::onFailure, TerminalErrorCode.CANCEL_FAILED, "The operation has already completed");
                return;
            }
            completed = true;
            if (this == discovery)
                post(() -> callback.onFailure(new TerminalException(TerminalErrorCode.CANCELED, "Discovery was canceled")));
            if (onCancel != null) onCancel.run();
            post(cancelCallback::onSuccess);
        }
    }
}
