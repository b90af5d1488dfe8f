/*
 * Shows text on the Miura accessory's display through a text handler registered on the accessory,
 * and shows the idle screen either at once or after a delay. One Timer carries the delayed idle
 * screen, and scheduling a new one first cancels any pending task, so at most one waits. The timer
 * task calls displayIdleScreen with no listener, on the timer's own thread.
 */
package io.mpos.accessories.miura.modules;

import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.obfuscated.ChainCompletionCallback;
import io.mpos.accessories.miura.obfuscated.ChainHandler;
import io.mpos.accessories.miura.obfuscated.DisplayTextHandler;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.PinInformation;
import io.mpos.shared.accessories.modules.GenericNotificationDisplayModule;
import io.mpos.shared.accessories.modules.listener.DisplayIdleScreenListener;
import io.mpos.shared.accessories.modules.listener.DisplayPinUpdateListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;

import java.util.Timer;
import java.util.TimerTask;

public class MiuraDisplayModule extends GenericNotificationDisplayModule {

    private TimerTask idleScreenTask;
    private Timer timer = new Timer();

    public MiuraDisplayModule(PaymentAccessory accessory) {
        super(accessory);
        setLineWidth(21);
    }

    @Override
    public void cancelDisplayIdleScreenAfterTimeout() {
        // Does nothing when no task is pending; clearing the field keeps a later call from
        // cancelling the same task again.
        if (idleScreenTask != null) {
            idleScreenTask.cancel();
            idleScreenTask = null;
        }
    }

    @Override
    public void displayIdleScreen(DisplayIdleScreenListener listener) {

        // The lines come from the accessory's idle screen text and are shown with the same handler
        // type that displayText uses.
        String[] idleScreen = mAccessory.getIdleScreenText();

        DisplayTextHandler handler = new DisplayTextHandler((MiuraPaymentAccessory) mAccessory, idleScreen, new ChainCompletionCallback() {
            @Override
            public void success(ChainHandler handler) {
                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(handler);
                if (listener != null) {
                    listener.success(mAccessory);
                }
            }

            @Override
            public void failure(ChainHandler handler, MposError error) {
                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(handler);
                if (listener != null) {
                    listener.failure(mAccessory, error);
                }
            }
        });

        ((MiuraPaymentAccessory) mAccessory).addAndSetupChainHandler(handler);
    }

    @Override
    public void displayIdleScreenAfterTimeout() {
        // Cancelling first makes repeated calls restart the wait instead of stacking. Example:
        // calls at 0 ms and 3000 ms show the idle screen once, at 8000 ms.
        cancelDisplayIdleScreenAfterTimeout();
        idleScreenTask = new IdleScreenTimerTask();
        timer.schedule(idleScreenTask, 5000L);
    }

    @Override
    public void displayPinUpdate(PinInformation pinInformation, String[] lines, DisplayPinUpdateListener listener) {
    }

    @Override
    public void displayText(String[] text, GenericOperationSuccessFailureListener listener) {

        DisplayTextHandler handler = new DisplayTextHandler((MiuraPaymentAccessory) mAccessory, text, new ChainCompletionCallback() {
            @Override
            public void success(ChainHandler handler) {
                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(handler);
                // The listener is used without a null check; on success it receives the text that
                // was shown.
                listener.onOperationSuccess(mAccessory, text);
            }

            @Override
            public void failure(ChainHandler handler, MposError error) {
                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(handler);
                listener.onOperationFailure(mAccessory, error);
            }
        });

        ((MiuraPaymentAccessory) mAccessory).addAndSetupChainHandler(handler);
    }

    // Shows the idle screen once the scheduled delay has passed.
    private class IdleScreenTimerTask extends TimerTask {
        @Override
        public void run() {
            // With a null listener, the outcome of this timed display is reported to no one.
            displayIdleScreen(null);
        }
    }

}
