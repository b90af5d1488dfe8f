/*
 * Turns a Miura accessory's status streams (overall state, battery, card, interaction events, key
 * presses) into calls on the shared listener interfaces. Each attach method builds one handler
 * bound to the accessory, with callbacks that forward to the given listener, then registers it
 * through addAndSetupChainHandler. Registering is always the last step, after the callbacks are
 * wired. On error the handler is taken off the accessory before the listener hears about the
 * failure. Every callback null-checks the listener, so attaching with null is allowed and simply
 * drops the events.
 */
package io.mpos.accessories.miura.modules;

import io.mpos.accessories.AccessoryBatteryState;
import io.mpos.accessories.events.AccessoryCardEvent;
import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.obfuscated.BatteryEventCallback;
import io.mpos.accessories.miura.obfuscated.BatteryStatusHandler;
import io.mpos.accessories.miura.obfuscated.CardEventCallback;
import io.mpos.accessories.miura.obfuscated.CardStatusHandler;
import io.mpos.accessories.miura.obfuscated.AccessoryStatusHandler;
import io.mpos.accessories.miura.obfuscated.KeyPressedHandler;
import io.mpos.accessories.miura.obfuscated.InteractionEventsHandler;
import io.mpos.accessories.miura.obfuscated.ChainCompletionCallback;
import io.mpos.accessories.miura.obfuscated.ChainHandler;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.AbstractStatusModule;
import io.mpos.shared.accessories.modules.listener.AccessoryBatteryStatusUpdateListener;
import io.mpos.shared.accessories.modules.listener.AccessoryCardStatusUpdateListener;
import io.mpos.shared.accessories.modules.listener.AccessoryInteractionUpdateEventListener;
import io.mpos.shared.accessories.modules.listener.AccessoryKeyUpdateListener;
import io.mpos.shared.accessories.modules.listener.AccessoryStatusUpdateListener;
import io.mpos.shared.errors.DefaultMposError;

/**
 * Holds no state of its own; every method works on the mAccessory field inherited from the base
 * module.
 */
public class MiuraStatusModule extends AbstractStatusModule {

    /**
     * Accepts any PaymentAccessory, but each attach method casts mAccessory to
     * MiuraPaymentAccessory, so a non-Miura accessory passes here and only fails with
     * ClassCastException on the first attach call.
     */
    public MiuraStatusModule(PaymentAccessory accessory) {
        super(accessory);
    }

    @Override
    public void attachToAccessoryStatusUpdates(final AccessoryStatusUpdateListener listener) {
        // The completion callback reports setup outcome (success or failure). The trailing lambda
        // carries each later state change to listener.update.
        AccessoryStatusHandler handler = new AccessoryStatusHandler(((MiuraPaymentAccessory) mAccessory), new ChainCompletionCallback() {
            @Override
            public void onReady(ChainHandler handler) {
                if (listener != null) {
                    listener.success(mAccessory);
                }
            }

            // removeChainHandler runs before failure so the failed handler is no longer registered
            // when the listener reacts, for example by attaching again. The onReady path does not
            // remove the handler itself.
            @Override
            public void onError(ChainHandler handler, MposError error) {
                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(handler);
                if (listener != null) {
                    listener.failure(mAccessory, error);
                }
            }
        }, (chainHandler, soState) -> {
            // The null check sits inside the lambda because the listener is captured once at
            // attach time and is consulted on every update.
            if (listener != null) {
                listener.update(mAccessory, soState);
            }
        });
        ((MiuraPaymentAccessory) mAccessory).addAndSetupChainHandler(handler);
    }

    @Override
    public void attachToBatteryStatusUpdates(final AccessoryBatteryStatusUpdateListener listener) {
        // A single callback object carries all three outcomes, unlike the other methods, which
        // pass a completion callback and an update lambda separately.
        BatteryStatusHandler batteryHandler = new BatteryStatusHandler(((MiuraPaymentAccessory) mAccessory), new BatteryEventCallback() {
            @Override
            public void onBatteryEvent(int batteryLevel, AccessoryBatteryState accessoryBatteryState) {
                if (listener != null) {
                    // The callback delivers (level, state) while the listener takes (state,
                    // level), so arguments are reordered here and in onBatteryUpdate.
                    listener.success(mAccessory, accessoryBatteryState, batteryLevel);
                }
            }

            @Override
            public void onError(ChainHandler handler, DefaultMposError error) {
                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(handler);
                if (listener != null) {
                    listener.failure(mAccessory, error);
                }
            }

            // onBatteryEvent maps to listener.success and onBatteryUpdate to listener.update;
            // swapping them would change which listener method receives each reading.
            @Override
            public void onBatteryUpdate(int batteryLevel, AccessoryBatteryState accessoryBatteryState) {
                if (listener != null) {
                    listener.update(mAccessory, accessoryBatteryState, batteryLevel);
                }
            }
        });

        ((MiuraPaymentAccessory) mAccessory).addAndSetupChainHandler(batteryHandler);
    }

    @Override
    public void attachToCardStatusUpdates(final AccessoryCardStatusUpdateListener listener) {
        // Same single-callback shape as the battery handler: onCardEvent goes to success,
        // onCardUpdate to update, and errors remove the handler first.
        CardStatusHandler cardStatusHandler = new CardStatusHandler(((MiuraPaymentAccessory) mAccessory), new CardEventCallback() {
            @Override
            public void onCardEvent(AccessoryCardEvent accessoryCardEvent) {
                if (listener != null) {
                    listener.success(mAccessory, accessoryCardEvent);
                }
            }

            @Override
            public void onError(ChainHandler handler, MposError error) {
                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(handler);
                if (listener != null) {
                    listener.failure(mAccessory, error);
                }
            }

            @Override
            public void onCardUpdate(AccessoryCardEvent accessoryCardEvent) {
                if (listener != null) {
                    listener.update(mAccessory, accessoryCardEvent);
                }
            }
        });
        ((MiuraPaymentAccessory) mAccessory).addAndSetupChainHandler(cardStatusHandler);
    }

    @Override
    public void attachToInteractionEventsUpdates(final AccessoryInteractionUpdateEventListener listener) {
        // Follows the same pattern as the accessory-status handler; the update lambda receives the
        // event together with its type and forwards both unchanged.
        InteractionEventsHandler interactionEventsHandler = new InteractionEventsHandler(((MiuraPaymentAccessory) mAccessory), new ChainCompletionCallback() {
            @Override
            public void onReady(ChainHandler handler) {
                if (listener != null) {
                    listener.success(mAccessory);
                }
            }

            @Override
            public void onError(ChainHandler handler, MposError error) {
                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(handler);
                if (listener != null) {
                    listener.failure(mAccessory, error);
                }
            }
        }, (handler, event, type) -> {
            if (listener != null) {
                listener.update(mAccessory, event, type);
            }
        });
        ((MiuraPaymentAccessory) mAccessory).addAndSetupChainHandler(interactionEventsHandler);
    }

    @Override
    public void attachToKeyPressedUpdates(final AccessoryKeyUpdateListener listener) {
        // Key presses follow the same setup, error and update path as interaction events. Only the
        // lambda's payload differs: a single key-pressed event.
        KeyPressedHandler keyPressedHandler = new KeyPressedHandler((MiuraPaymentAccessory) mAccessory, new ChainCompletionCallback() {
            @Override
            public void onReady(ChainHandler handler) {
                if (listener != null) {
                    listener.success(mAccessory);
                }
            }

            // As in the other error callbacks, the handler is unregistered first, so a failed key
            // handler is not left attached to the accessory.
            @Override
            public void onError(ChainHandler handler, MposError error) {
                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(handler);
                if (listener != null) {
                    listener.failure(mAccessory, error);
                }
            }
        }, (handler, keyPressedEvent) -> {
            if (listener != null) {
                listener.update(mAccessory, keyPressedEvent);
            }
        });
        ((MiuraPaymentAccessory) mAccessory).addAndSetupChainHandler(keyPressedHandler);
    }
}
