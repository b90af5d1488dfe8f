/*
 * Runs card work on the Miura accessory by wrapping each operation (abort, online authorization,
 * card detection, card removal, PIN entry and transaction start) in a chain handler registered on
 * the accessory. Each public method builds a handler with a completion callback, then registers it
 * through addAndSetupChainHandler. The callback removes that handler from the accessory before
 * passing the outcome to the caller's listener. Card removal also starts a timer that races the
 * reader's own event, and an atomic flag lets only the first outcome through. The NFC start
 * handler is kept in a field so setNewTransaction can later hand it a new transaction.
 */
package io.mpos.accessories.miura.modules;

import bolts.Task;

import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.obfuscated.AbortTransactionHandler;
import io.mpos.accessories.miura.obfuscated.CardRemovalHandler;
import io.mpos.accessories.miura.obfuscated.ChainCompletionCallback;
import io.mpos.accessories.miura.obfuscated.ChainHandler;
import io.mpos.accessories.miura.obfuscated.DetectCardCallback;
import io.mpos.accessories.miura.obfuscated.DetectCardHandler;
import io.mpos.accessories.miura.obfuscated.IccStartTransactionHandler;
import io.mpos.accessories.miura.obfuscated.NfcStartTransactionHandler;
import io.mpos.accessories.miura.obfuscated.OnlineAuthorizationHandler;
import io.mpos.accessories.miura.obfuscated.PinResult;
import io.mpos.accessories.miura.obfuscated.RequestPinHandler;
import io.mpos.accessories.miura.obfuscated.StartTransactionHandler;
import io.mpos.accessories.miura.obfuscated.StartTransactionListenerWrapper;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.accessories.modules.listener.CardProcessingAbortTransactionListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingContinueTransactionListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingDetectCardListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingRemoveCardListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingRequestPINListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingStartTransactionListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessCancelBypassFailureListener;
import io.mpos.shared.paymentdetails.MagstripeInformation;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.evaluator.AidEvaluator;

import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

public class MiuraCardProcessingModule extends AbstractCardProcessingModule {

    /**
     * Guard for detectCardRemoval, replaced on each call; each call's callbacks hold their own
     * reference, so an older removal wait cannot mark a newer one as handled.
     */
    AtomicBoolean removalHandled = new AtomicBoolean(false);
    /**
     * Assigned only by startTransaction when NFC is among the active interfaces, and read by
     * setNewTransaction.
     */
    private NfcStartTransactionHandler nfcStartHandler;

    /**
     * Every operation casts mAccessory to MiuraPaymentAccessory, so the accessory given here must
     * be of that type or the first operation throws ClassCastException.
     */
    public MiuraCardProcessingModule(PaymentAccessory accessory) {
        super(accessory);
    }

    /**
     * Shared by the removal event and the timeout path so both report removal the same way; a null
     * listener is skipped.
     */
    final void notifyCardRemoved(CardProcessingRemoveCardListener listener) {
        if (listener != null) {
            listener.success(mAccessory);
        }
    }

    @Override
    public void abortTransaction(DefaultTransaction transaction, CardProcessingAbortTransactionListener listener) {

        // Needs the transaction to have payment details. Example: a source of NFC_ICC or
        // NFC_MAGSTRIPE gives true, and any other source gives false.
        PaymentDetailsSource source = transaction.getPaymentDetails().getSource();
        boolean shouldClearAterwards = source == PaymentDetailsSource.NFC_ICC
                || source == PaymentDetailsSource.NFC_MAGSTRIPE;

        // The flag goes to the abort handler as its shouldClearAterwards argument. Like every
        // callback in this module, it unregisters the handler before the listener is told, so the
        // handler is gone by the time the listener runs.
        AbortTransactionHandler handler = new AbortTransactionHandler((MiuraPaymentAccessory) mAccessory, shouldClearAterwards, new ChainCompletionCallback() {
            @Override
            public void success(ChainHandler handler) {
                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(handler);
                if (listener != null) {
                    listener.success(mAccessory, transaction);
                }
            }

            @Override
            public void failure(ChainHandler handler, MposError error) {
                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(handler);
                if (listener != null) {
                    listener.failure(mAccessory, transaction, error);
                }
            }
        });

        ((MiuraPaymentAccessory) mAccessory).addAndSetupChainHandler(handler);
    }

    @Override
    public void continueTransactionWithOnlineAuthorization(DefaultTransaction transaction, boolean success, CardProcessingContinueTransactionListener listener) {

        // The boolean success is the online authorization outcome handed to the handler together
        // with the transaction. The callback's success and failure report how the handler itself
        // finished, separately from that flag.
        OnlineAuthorizationHandler handler = new OnlineAuthorizationHandler((MiuraPaymentAccessory) mAccessory, new ChainCompletionCallback() {
            @Override
            public void success(ChainHandler handler) {
                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(handler);
                if (listener != null) {
                    listener.success(mAccessory, transaction);
                }
            }

            @Override
            public void failure(ChainHandler handler, MposError error) {
                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(handler);
                if (listener != null) {
                    listener.failure(mAccessory, transaction, error);
                }
            }
        }, success, transaction);

        ((MiuraPaymentAccessory) mAccessory).addAndSetupChainHandler(handler);
    }

    @Override
    public void detectCardOnInterface(EnumSet<CardType> interfaces, EnumSet<CardProcessingTrait> traits, CardProcessingDetectCardListener listener) {

        // Cancelling is offered to the handler only when traits include OPT_OUT_AVAILABLE; traits
        // must not be null.
        boolean canCancel = traits.contains(CardProcessingTrait.OPT_OUT_AVAILABLE);

        DetectCardHandler handler = new DetectCardHandler((MiuraPaymentAccessory) mAccessory, new DetectCardCallback() {
            @Override
            public void success(ChainHandler handler, CardType type, MagstripeInformation magstripeInformation) {
                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(handler);
                if (listener != null) {
                    listener.success(mAccessory, type, magstripeInformation);
                }
            }

            @Override
            public void failure(ChainHandler handler, MposError error) {
                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(handler);
                if (listener != null) {
                    listener.failure(mAccessory, error);
                }
            }

            // Cancel is kept apart from failure so the listener receives the cancel reason instead
            // of an error.
            @Override
            public void cancel(ChainHandler handler, CancelReason cancelReason) {
                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(handler);
                if (listener != null) {
                    listener.cancel(mAccessory, cancelReason);
                }
            }
        }, interfaces, canCancel);

        ((MiuraPaymentAccessory) mAccessory).addAndSetupChainHandler(handler);
    }

    @Override
    public void detectCardRemoval(CardProcessingRemoveCardListener listener, boolean canCancel) {

        // A fresh flag per call; the local copy is what this call's callbacks and timer share.
        removalHandled = new AtomicBoolean(false);
        final AtomicBoolean handled = removalHandled;

        CardRemovalHandler handler = new CardRemovalHandler((MiuraPaymentAccessory) mAccessory, new ChainCompletionCallback() {
            @Override
            public void success(ChainHandler handler) {
                // getAndSet lets only the first of removal event, failure or timeout through; the
                // others then read true and do nothing.
                if (!handled.getAndSet(true)) {
                    ((MiuraPaymentAccessory) mAccessory).removeChainHandler(handler);
                    notifyCardRemoved(listener);
                }
            }

            @Override
            public void failure(ChainHandler handler, MposError error) {
                // A failure also sets the flag, so the timer that fires later does not report the
                // card as removed.
                if (!handled.getAndSet(true)) {
                    ((MiuraPaymentAccessory) mAccessory).removeChainHandler(handler);
                    if (listener != null) {
                        listener.failure(mAccessory, error);
                    }
                }
            }
        }, (removalHandler, cancelReason) -> {
            // When the caller did not allow cancelling, a cancel from the handler is ignored: the
            // handler stays registered and the listener is not told.
            if (!canCancel) {
                return;
            }
            ((MiuraPaymentAccessory) mAccessory).removeChainHandler(removalHandler);
            if (listener != null) {
                listener.cancel(mAccessory, cancelReason);
            }
        });

        // Whichever comes first, the removal event or the timeout, reports the card as removed.
        Task.delay(CARD_REMOVAL_TIMEOUT_MILLISECONDS).continueWith(t -> {
            // When the timer wins, the handler has not completed, so it is unregistered here
            // before removal is reported.
            if (!handled.getAndSet(true)) {
                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(handler);
                notifyCardRemoved(listener);
            }
            // The continuation's result is not used, hence null.
            return null;
        });

        ((MiuraPaymentAccessory) mAccessory).addAndSetupChainHandler(handler);
    }

    @Override
    public void requestPIN(DefaultTransaction transaction, boolean canBypass, CardProcessingRequestPINListener listener) {

        // Unlike the other operations, the listener is called here without a null check, so
        // callers must pass one. canBypass goes to the handler, and bypass and cancel arrive as
        // outcomes of their own.
        RequestPinHandler handler = new RequestPinHandler((MiuraPaymentAccessory) mAccessory, transaction, canBypass, new GenericOperationSuccessCancelBypassFailureListener<RequestPinHandler, PinResult>() {
            @Override
            public void onOperationBypass(RequestPinHandler operation) {
                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(operation);
                listener.bypass(mAccessory, transaction);
            }

            @Override
            public void onOperationCancel(RequestPinHandler operation) {
                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(operation);
                listener.cancel(mAccessory, transaction);
            }

            @Override
            public void onOperationFailure(RequestPinHandler operation, MposError error) {
                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(operation);
                listener.failure(mAccessory, transaction, error);
            }

            @Override
            public void onOperationSuccess(RequestPinHandler operation, PinResult result) {
                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(operation);
                // The PIN result is unpacked into pin block, block format, key serial number and
                // entry result for the listener.
                listener.success(mAccessory, transaction, result.getPinBlock(), result.getPinBlockFormat(), result.getKeySerialNumber(), result.getPinEntryResult());
            }
        });

        ((MiuraPaymentAccessory) mAccessory).addAndSetupChainHandler(handler);
    }

    @Override
    public void setNewTransaction(DefaultTransaction transaction) {
        // nfcStartHandler is set only by an NFC startTransaction, so this call relies on such a
        // start having run first.
        nfcStartHandler.setTransaction(transaction);
    }

    @Override
    public void startTransaction(DefaultTransaction transaction, boolean b, AidEvaluator evaluator, EnumSet<ActiveInterface> terminalSupportedActiveInterfaces, EnumSet<ActiveInterface> active, Function1<? super ActiveInterface, ? extends CardProcessingStartTransactionListener> functor) {

        StartTransactionHandler startTransactionHandler;

        // NFC takes precedence: when it is active, the NFC handler runs and is told about the
        // other active interfaces.
        if (active.contains(ActiveInterface.NFC)) {

            // Cloned so the caller's set is not changed. Example: active {NFC, ICC} gives
            // nonNfcInterfaces {ICC}, while the caller still holds {NFC, ICC}.
            EnumSet<ActiveInterface> nonNfcInterfaces = active.clone();
            nonNfcInterfaces.remove(ActiveInterface.NFC);

            // The functor picks the listener for the interface being started, here NFC.
            CardProcessingStartTransactionListener listener = functor.invoke(ActiveInterface.NFC);
            StartTransactionListenerWrapper wrapper = new StartTransactionListenerWrapper(listener, (MiuraPaymentAccessory) mAccessory);

            // Stored in nfcStartHandler so that setNewTransaction can reach this handler later.
            nfcStartHandler = new NfcStartTransactionHandler((MiuraPaymentAccessory) mAccessory, transaction, nonNfcInterfaces, wrapper);
            startTransactionHandler = nfcStartHandler;

        } else {

            // Any active set without NFC starts an ICC transaction, and the listener is fetched
            // for ICC.
            CardProcessingStartTransactionListener listener = functor.invoke(ActiveInterface.ICC);
            StartTransactionListenerWrapper wrapper = new StartTransactionListenerWrapper(listener, (MiuraPaymentAccessory) mAccessory);

            startTransactionHandler = new IccStartTransactionHandler((MiuraPaymentAccessory) mAccessory, transaction, wrapper);
        }

        ((MiuraPaymentAccessory) mAccessory).addAndSetupChainHandler(startTransactionHandler);
    }
}
