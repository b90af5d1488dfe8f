/*
 * Sets up and reports the accessory's encryption keys by chaining device operations and mapping
 * their outcomes onto the shared security listeners. Initialization runs an INITIALIZE encryption
 * handler, then pulls four files from the device and wraps their payloads in a signing request
 * generator for the caller. Activation injects a fixed set of key files from AccessoryKeys behind
 * a localized prompt, then runs an IMPORT encryption handler, and finally reads the encryption
 * status, so its success carries freshly read EncryptionDetails. Each chain handler registered
 * with the accessory is removed in its own callback before the next step or any listener runs.
 */
package io.mpos.accessories.miura.modules;

import io.mpos.accessories.miura.FileRetrievalOperation;
import io.mpos.accessories.miura.KeyInjectionOperation;
import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.obfuscated.ChainCompletionCallback;
import io.mpos.accessories.miura.obfuscated.ChainHandler;
import io.mpos.accessories.miura.obfuscated.EncryptionChainHandler;
import io.mpos.accessories.miura.obfuscated.EncryptionOperation;
import io.mpos.accessories.miura.obfuscated.EncryptionStatusCallback;
import io.mpos.accessories.miura.obfuscated.EncryptionStatusChainHandler;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.EncryptionDetails;
import io.mpos.shared.accessories.EncryptionDetailsState;
import io.mpos.shared.accessories.modules.AbstractSecurityModule;
import io.mpos.shared.accessories.modules.AccessoryFile;
import io.mpos.shared.accessories.modules.AccessoryKeys;
import io.mpos.shared.accessories.modules.listener.EncryptionActivateListener;
import io.mpos.shared.accessories.modules.listener.EncryptionGetStatusListener;
import io.mpos.shared.accessories.modules.listener.EncryptionInitializeListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.communicationmodules.SuccessFailureListener;
import io.mpos.shared.helper.Helper;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.localization.LocalizationServer;

public class MiuraSecurityModule extends AbstractSecurityModule {

    public MiuraSecurityModule(PaymentAccessory paymentAccessory) {
        super(paymentAccessory);
    }

    @Override
    public void activateEncryption(AccessoryKeys accessoryKeys, final EncryptionActivateListener encryptionActivateListener) {
        // The key-injection prompt is localized for this accessory and passed through
        // Helper.ensureStringArrayWithSize with size 4 before being given to the injection
        // operation as its text.
        String[] centeredLocalizedText = Helper.ensureStringArrayWithSize(LocalizationServer.getInstance().getCenteredLocalizationArray(new LocalizationPromptParameters.Builder(LocalizationPrompt.UPDATING_DEVICE_KEY_INJECTION).initFromPaymentAccessory(mAccessory).build()), 4);
        // Three stages run in order, each starting from the previous one's success callback: key
        // injection, then the IMPORT chain handler, then getEncryptionStatus. A failure at any
        // stage goes to encryptionActivateListener.failure and ends the chain.
        KeyInjectionOperation keyInjectionOperation = new KeyInjectionOperation((MiuraPaymentAccessory)mAccessory, centeredLocalizedText, new SuccessFailureListener() {
            @Override
            public void onSuccess(Object result) {
                EncryptionChainHandler chainHandler = new EncryptionChainHandler((MiuraPaymentAccessory) mAccessory, EncryptionOperation.IMPORT, new ChainCompletionCallback() {
                    @Override
                    public void onInitializeSucceeded(ChainHandler chainHandler) {
                        ((MiuraPaymentAccessory)mAccessory).removeChainHandler(chainHandler);
                        // Status is read through getEncryptionStatus, so activation reports the
                        // PIN and SRED states the device gives after the import. The generic state
                        // is set to NOT_AVAILABLE, as in that method.
                        getEncryptionStatus(new EncryptionGetStatusListener() {
                            @Override
                            public void success(PaymentAccessory paymentAccessory, EncryptionDetails encryptionDetails) {
                                encryptionActivateListener.success(paymentAccessory, encryptionDetails);
                            }
                            @Override
                            public void failure(PaymentAccessory paymentAccessory, MposError mposError) {
                                encryptionActivateListener.failure(paymentAccessory, mposError);
                            }
                        });
                    }
                    @Override
                    public void onInitializeFailed(ChainHandler chainHandler, MposError mposError) {
                        ((MiuraPaymentAccessory)mAccessory).removeChainHandler(chainHandler);
                        encryptionActivateListener.failure(mAccessory, mposError);
                    }
                });
                ((MiuraPaymentAccessory)mAccessory).addAndSetupChainHandler(chainHandler);
            }

            @Override
            public void onFailure(MposError mposError) {
                encryptionActivateListener.failure(mAccessory, mposError);
            }
        });

        // All key files are queued before execute, and each pairs a fixed device file name with
        // one AccessoryKeys value. The SRED values go to the 0001 names and the PIN values to the
        // 0002 names. For example, swapping getSredKey and getPinKey would load each key under the
        // other set's file name.
        keyInjectionOperation.addFile("HSM.crt", accessoryKeys.getHsmPublicKey(), true);
        keyInjectionOperation.addFile("dukpt-sred-0001.tr31", accessoryKeys.getSredKey(), true);
        keyInjectionOperation.addFile("dukpt-sred-iksn-0001.txt", accessoryKeys.getSredIksn(), true);
        keyInjectionOperation.addFile("kbpk-0001.rsa", accessoryKeys.getSredTerminalManagementKey(), true);
        keyInjectionOperation.addFile("kbpk-0001.rsa.sig", accessoryKeys.getSredTerminalManagementSignature(), true);
        keyInjectionOperation.addFile("dukpt-pin-0002.tr31", accessoryKeys.getPinKey(), true);
        keyInjectionOperation.addFile("dukpt-pin-iksn-0002.txt", accessoryKeys.getPinIksn(), true);
        keyInjectionOperation.addFile("kbpk-0002.rsa", accessoryKeys.getPinTerminalManagementKey(), true);
        keyInjectionOperation.addFile("kbpk-0002.rsa.sig", accessoryKeys.getPinTerminalManagementSignature(), true);

        // Outcomes come back only through the listener given to the constructor above, so the
        // IMPORT step starts from its onSuccess.
        keyInjectionOperation.execute();
    }

    @Override
    public void completeAuthenticationChallenge(byte[] bytes, GenericOperationSuccessFailureListener genericOperationSuccessFailureListener) {
        // no implementation needed
    }

    @Override
    public void getEncryptionStatus(final EncryptionGetStatusListener encryptionGetStatusListener) {
        // The listener may be null. In that case the handler is still registered and removed, but
        // no result is delivered.
        EncryptionStatusChainHandler chainHandler = new EncryptionStatusChainHandler((MiuraPaymentAccessory)mAccessory, new EncryptionStatusCallback() {
            @Override
            public void onStatusReceived(ChainHandler chainHandler, EncryptionDetailsState encryptionDetailsStateSred, EncryptionDetailsState encryptionDetailsStatePin) {
                ((MiuraPaymentAccessory)mAccessory).removeChainHandler(chainHandler);
                if (encryptionGetStatusListener != null) {
                    // Only the PIN and SRED states come from the device. The generic state is
                    // always NOT_AVAILABLE here, whatever the two reported states are.
                    EncryptionDetails details = new EncryptionDetails();
                    details.setGenericState(EncryptionDetailsState.NOT_AVAILABLE);
                    details.setPinState(encryptionDetailsStatePin);
                    details.setSredState(encryptionDetailsStateSred);
                    encryptionGetStatusListener.success(mAccessory, details);
                }
            }

            @Override
            public void onStatusFailed(ChainHandler chainHandler, MposError mposError) {
                ((MiuraPaymentAccessory)mAccessory).removeChainHandler(chainHandler);
                if (encryptionGetStatusListener != null) {
                    encryptionGetStatusListener.failure(mAccessory, mposError);
                }
            }
        });
        ((MiuraPaymentAccessory)mAccessory).addAndSetupChainHandler(chainHandler);
    }

    @Override
    public void initializeEncryption(final EncryptionInitializeListener encryptionInitializeListener) {
        // Both callbacks use encryptionInitializeListener without a null check, so callers must
        // pass a listener.
        EncryptionChainHandler chainHandler = new EncryptionChainHandler((MiuraPaymentAccessory)mAccessory, EncryptionOperation.INITIALIZE, new ChainCompletionCallback() {
            @Override
            public void onInitializeSucceeded(ChainHandler chainHandler) {
                ((MiuraPaymentAccessory)mAccessory).removeChainHandler(chainHandler);
                // The retrieval starts only after the INITIALIZE handler has succeeded and been
                // removed, so the files read are the ones present after initialization.
                final FileRetrievalOperation operation = new FileRetrievalOperation((MiuraPaymentAccessory)mAccessory);
                operation.setListener(new SuccessFailureListener() {
                    @Override
                    public void onSuccess(Object result) {
                        // Each getFile name matches one added below. The four payloads go to the
                        // generator in the order suggested-iksn.txt, prod-sign.crt, terminal.crt,
                        // temp-keyload.crt, which must match its constructor's parameter order.
                        AccessoryFile iksnFile = operation.getFile("suggested-iksn.txt");
                        AccessoryFile prodCertificateFile = operation.getFile("prod-sign.crt");
                        AccessoryFile terminalCertificateFile = operation.getFile("terminal.crt");
                        AccessoryFile tempkeyloadCertificateFile = operation.getFile("temp-keyload.crt");

                        AccessoryKeysSigningRequestGenerator signingRequestGenerator = new AccessoryKeysSigningRequestGenerator(
                                iksnFile.getPayload(),
                                prodCertificateFile.getPayload(),
                                terminalCertificateFile.getPayload(),
                                tempkeyloadCertificateFile.getPayload());
                        // Success is reported only once the retrieval has succeeded and all four
                        // payloads have been wrapped in the generator.
                        encryptionInitializeListener.success(mAccessory, signingRequestGenerator);
                    }

                    @Override
                    public void onFailure(MposError mposError) {
                        encryptionInitializeListener.failure(mAccessory, mposError);
                    }
                });

                // The files are registered after the listener is set and before execute. Adding or
                // dropping a name here needs the matching getFile change in onSuccess above.
                operation.addFile("suggested-iksn.txt");
                operation.addFile("prod-sign.crt");
                operation.addFile("terminal.crt");
                operation.addFile("temp-keyload.crt");

                operation.execute();
            }

            @Override
            public void onInitializeFailed(ChainHandler chainHandler, MposError mposError) {
                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(chainHandler);
                encryptionInitializeListener.failure(mAccessory, mposError);
            }
        });
        ((MiuraPaymentAccessory)mAccessory).addAndSetupChainHandler(chainHandler);
    }

    @Override
    public void startAuthenticationChallenge(byte[] bytes, GenericOperationSuccessFailureListener genericOperationSuccessFailureListener) {
        // no implementation needed
    }
}
