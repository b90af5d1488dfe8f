/*
 * Gives the shared log module access to the accessory's log by running a log chain handler for a
 * chosen operation and, for reads, then fetching the log file from the device. startLogOperation
 * is the common path: it registers the handler and, on either outcome, removes it from the
 * accessory before calling back. Deleting maps that callback directly onto the delete listener.
 * Reading first archives the log, and only after the archive succeeds does it retrieve mpi.log and
 * hand its text to the listener.
 */
package io.mpos.accessories.miura.modules;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.miura.FileRetrievalOperation;
import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.obfuscated.ChainCompletionCallback;
import io.mpos.accessories.miura.obfuscated.ChainHandler;
import io.mpos.accessories.miura.obfuscated.LogChainHandler;
import io.mpos.accessories.miura.obfuscated.LogOperation;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.AbstractLogModule;
import io.mpos.shared.accessories.modules.AccessoryFile;
import io.mpos.shared.accessories.modules.listener.LogDeleteListener;
import io.mpos.shared.accessories.modules.listener.LogGetListener;
import io.mpos.shared.communicationmodules.SuccessFailureListener;

public class MiuraLogModule extends AbstractLogModule {

    public MiuraLogModule(PaymentAccessory paymentAccessory) {
        super(paymentAccessory);
    }

    /**
     * Adapts the handler's completion callback to AccessoryOperationCallback. Removal comes first,
     * so the accessory no longer holds the handler when the caller's callback runs, including when
     * that callback starts further device work as getLog does.
     */
    private void startLogOperation(LogOperation operation, final AccessoryOperationCallback callback) {
        final MiuraPaymentAccessory paymentAccessory = (MiuraPaymentAccessory)mAccessory;
        LogChainHandler chainHandler = new LogChainHandler(paymentAccessory, operation, new ChainCompletionCallback() {
            @Override
            public void success(ChainHandler chainHandler) {
                paymentAccessory.removeChainHandler(chainHandler);
                callback.onAccessoryReady(paymentAccessory);
            }
            @Override
            public void failure(ChainHandler chainHandler, MposError mposError) {
                paymentAccessory.removeChainHandler(chainHandler);
                callback.onAccessoryFailed(paymentAccessory, mposError);
            }
        });
        paymentAccessory.addAndSetupChainHandler(chainHandler);
    }

    @Override
    public void deleteLog(final LogDeleteListener listener) {
        startLogOperation(LogOperation.Remove, new AccessoryOperationCallback() {
            @Override
            public void onAccessoryReady(Accessory accessory) {
                listener.success(accessory);
            }

            @Override
            public void onAccessoryFailed(Accessory accessory, MposError mposError) {
                listener.failure(accessory, mposError);
            }
        });
    }

    @Override
    public void getLog(final LogGetListener listener) {
        AccessoryOperationCallback callback = new AccessoryOperationCallback() {
            @Override
            public void onAccessoryReady(Accessory accessory) {
                // A new retrieval operation is created for each read. Its listener is set before
                // the file is added and execute is called, so the outcome has a receiver once the
                // operation runs.
                final FileRetrievalOperation operation = new FileRetrievalOperation((MiuraPaymentAccessory)mAccessory);
                operation.setListener(new SuccessFailureListener() {
                    @Override
                    public void onSuccess(Object result) {
                        AccessoryFile file = operation.getFile("mpi.log");
                        // getFile uses the same name that was added below. new String(byte[])
                        // decodes the payload bytes with the platform default charset.
                        listener.success(mAccessory, new String(file.getPayload().toByteArray()));
                    }

                    @Override
                    public void onFailure(MposError mposError) {
                        listener.failure(mAccessory, mposError);
                    }
                });
                operation.addFile("mpi.log");
                operation.execute();
            }

            @Override
            public void onAccessoryFailed(Accessory accessory, MposError mposError) {
                listener.failure(accessory, mposError);
            }
        };
        // The archive runs first, and the callback above retrieves the file only after the archive
        // reports success. An archive failure goes straight to listener.failure and no file is
        // fetched.
        startLogOperation(LogOperation.Archive, callback);
    }

}
