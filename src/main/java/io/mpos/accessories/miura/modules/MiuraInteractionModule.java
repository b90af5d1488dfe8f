/*
 * Handles on-device interactions for the payment accessory by running chain handlers on it and
 * turning their callbacks into the listener calls the shared interaction module expects. A
 * confirmation request registers a handler with the accessory. That handler removes itself from
 * the accessory on either outcome before the listener is told. Credit/debit selection asks the
 * cardholder for a number, maps it to credit or debit, and repeats the prompt for anything else.
 * The listener it uses is also kept in a field, so a later continueWithAction for the same action
 * can report a choice made outside the device. DCC selection is refused with an exception.
 */
package io.mpos.accessories.miura.modules;

import io.mpos.accessories.components.interaction.AbortReason;
import io.mpos.accessories.components.interaction.AskForNumberListener;
import io.mpos.accessories.components.interaction.parameters.AskForNumberInteractionParameters;
import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.obfuscated.AskForNumberChainHandler;
import io.mpos.accessories.miura.obfuscated.ChainHandler;
import io.mpos.accessories.miura.obfuscated.ConfirmationCallback;
import io.mpos.accessories.miura.obfuscated.ConfirmationChainHandler;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.AbstractInteractionModule;
import io.mpos.shared.accessories.modules.InteractionResult;
import io.mpos.shared.accessories.modules.listener.DccSelectionRequestListener;
import io.mpos.shared.accessories.modules.listener.InteractionApplicationSelectionListener;
import io.mpos.shared.accessories.modules.listener.InteractionConfirmationListener;
import io.mpos.shared.accessories.modules.listener.InteractionCreditDebitSelectionListener;
import io.mpos.shared.helper.Log;
import io.mpos.shared.transactions.actionresponse.TransactionActionCreditDebitSelectionResponse;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionresponse.TransactionActionResponse;

import java.util.List;

public class MiuraInteractionModule extends AbstractInteractionModule {

    /**
     * Replaced on every requestCreditDebitSelection call and read by continueWithAction. It stays
     * null until the first selection request, and until then a credit/debit response arriving
     * through continueWithAction is dropped.
     */
    private InteractionCreditDebitSelectionListener creditDebitSelectionListener;

    public MiuraInteractionModule(PaymentAccessory paymentAccessory) {
        super(paymentAccessory);
    }

    @Override
    public void continueWithAction(TransactionAction transactionAction, TransactionActionResponse transactionActionResponse) {
        // Only credit/debit selection is handled here, and every other action goes to the base
        // class. The response is cast to the credit/debit response type, so a response of another
        // class for this action throws ClassCastException.
        if (transactionAction == TransactionAction.CREDIT_DEBIT_SELECTION) {
            TransactionActionCreditDebitSelectionResponse response = (TransactionActionCreditDebitSelectionResponse)transactionActionResponse;
            if (this.creditDebitSelectionListener != null) {
                this.creditDebitSelectionListener.success(this.mAccessory, response.getType());
            }
        } else {
            super.continueWithAction(transactionAction, transactionActionResponse);
        }
    }

    @Override
    public void requestApplicationSelection(List applicationIdentifiers, String[] selectedApplicationIdentifier, InteractionApplicationSelectionListener interactionApplicationSelectionListener) {
        // no implementation needed
    }

    @Override
    public void requestConfirmation(final InteractionConfirmationListener confirmationListener) {
        // On both outcomes the callback removes the handler from the accessory before reporting,
        // so the accessory no longer holds a finished handler when the listener runs.
        ConfirmationChainHandler chainHandler = new ConfirmationChainHandler((MiuraPaymentAccessory)mAccessory, new ConfirmationCallback() {
            @Override
            public void onActionCompleted(ChainHandler chainHandler, InteractionResult interactionResult) {
                ((MiuraPaymentAccessory)mAccessory).removeChainHandler(chainHandler);
                confirmationListener.success(mAccessory, interactionResult);
            }
            @Override
            public void onActionFailed(ChainHandler chainHandler, MposError mposError) {
                ((MiuraPaymentAccessory)mAccessory).removeChainHandler(chainHandler);
                confirmationListener.failure(mAccessory, mposError);
            }
        });
        ((MiuraPaymentAccessory)mAccessory).addAndSetupChainHandler(chainHandler);
    }

    @Override
    public void requestCreditDebitSelection(final InteractionCreditDebitSelectionListener creditDebitSelectionListener) {
        // Stored before the prompt starts, so continueWithAction reaches the same listener that
        // the device prompt will report to.
        this.creditDebitSelectionListener = creditDebitSelectionListener;
        AskForNumberInteractionParameters interactionParameters = new AskForNumberInteractionParameters.Builder(57, 58, 59)
                .autoConfirm(true)
                .numberFormat(1, 0)
                .build();
        // This handler is started directly instead of being registered through
        // addAndSetupChainHandler, and none of the callbacks below remove it from the accessory.
        AskForNumberChainHandler chainHandler = new AskForNumberChainHandler((MiuraPaymentAccessory)mAccessory, interactionParameters, new AskForNumberListener() {
            @Override
            public void aborted(AbortReason abortReason) {
                if (creditDebitSelectionListener != null) {
                    creditDebitSelectionListener.aborted((MiuraPaymentAccessory)mAccessory);
                }
            }

            @Override
            public void failure(MposError mposError) {
                if (creditDebitSelectionListener != null) {
                    creditDebitSelectionListener.failure((MiuraPaymentAccessory)mAccessory, mposError);
                }
            }

            @Override
            public void skip() {
                // A skip is turned into a cardholder abort, so the selection listener sees aborted
                // and never gets a separate skip outcome.
                Log.e("MiuraInteractionModule", "Skip not implemented");
                aborted(AbortReason.USER_ABORTED);
            }

            @Override
            public void success(String value) {
                // Entries are compared as exact strings: "1" gives CREDIT and "2" gives DEBIT. For
                // example, "3" or an empty entry falls through to the else branch.
                if (value.equals("1")) {
                    if (creditDebitSelectionListener != null) {
                        creditDebitSelectionListener.success((MiuraPaymentAccessory)mAccessory, TransactionActionCreditDebitSelectionResponse.Type.CREDIT);
                    }
                } else if (value.equals("2")) {
                    if (creditDebitSelectionListener != null) {
                        creditDebitSelectionListener.success((MiuraPaymentAccessory)mAccessory, TransactionActionCreditDebitSelectionResponse.Type.DEBIT);
                    }
                } else {
                    // Any other entry starts a fresh prompt with the same listener by calling this
                    // method again. This repeats until the cardholder enters 1 or 2, aborts,
                    // skips, or the prompt fails.
                    requestCreditDebitSelection(creditDebitSelectionListener);
                }
            }
        });
        chainHandler.start();
    }

    @Override
    public void requestDccSelection(Transaction transaction, DccSelectionRequestListener dccSelectionRequestListener) {
        // Thrown synchronously to the caller, so the DCC listener is never called.
        throw new UnsupportedOperationException("Not able to request DCC selection on unsupported device.");
    }
}
