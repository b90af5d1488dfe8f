/*
 * Runs a payment card reader over a CommunicationModule: it opens and closes the connection, runs
 * the device setup steps after connecting, turns incoming bytes into responses for a stack of
 * chain handlers, and derives card and cardholder-verification data from TLV lists. Incoming data
 * flows from handleQueuedData through the frame reader and the chained-message reader, is parsed
 * into a response, and goes to dispatchResponse, which offers it to handlers newest first. Pending
 * connect and disconnect callbacks sit in startListener and endListener and complete at most once
 * each. The chain handler deque is guarded by its own monitor. The PIN flags are written by
 * interaction events and read when NFC verification is derived. Features that depend on the
 * software version are only set once getInformation has stored the device details during setup.
 */
package io.mpos.accessories.miura;

import bolts.Task;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryBatteryState;
import io.mpos.accessories.AccessoryConnectionState;
import io.mpos.accessories.AccessoryDetails;
import io.mpos.accessories.AccessoryFamily;
import io.mpos.accessories.AccessoryState;
import io.mpos.accessories.AccessoryType;
import io.mpos.accessories.components.AccessoryComponent;
import io.mpos.accessories.components.AccessoryComponentType;
import io.mpos.accessories.components.card.CardComponent;
import io.mpos.accessories.components.input.TippingAccessoryComponent;
import io.mpos.accessories.components.interaction.MotoComponent;
import io.mpos.accessories.displayupdate.DisplayUpdateType;
import io.mpos.accessories.events.AccessoryCardEvent;
import io.mpos.accessories.events.AccessoryKeyEvent;
import io.mpos.accessories.miura.messages.response.MiuraResponse;
import io.mpos.accessories.miura.modules.MiuraCardProcessingModule;
import io.mpos.accessories.miura.modules.MiuraDisplayModule;
import io.mpos.accessories.miura.modules.MiuraInteractionModule;
import io.mpos.accessories.miura.modules.MiuraLogModule;
import io.mpos.accessories.miura.modules.MiuraSecurityModule;
import io.mpos.accessories.miura.modules.MiuraStatusModule;
import io.mpos.accessories.miura.modules.MiuraSystemModule;
import io.mpos.accessories.miura.obfuscated.ChainHandler;
import io.mpos.accessories.miura.obfuscated.MiuraCardComponent;
import io.mpos.accessories.miura.obfuscated.MiuraInteractionComponent;
import io.mpos.accessories.miura.obfuscated.MiuraMotoComponent;
import io.mpos.accessories.miura.obfuscated.MiuraTippingComponent;
import io.mpos.accessories.miura.obfuscated.MiuraTippingInputHandler;
import io.mpos.accessories.miura.obfuscated.AccountNumberTag;
import io.mpos.accessories.miura.obfuscated.SredDataTag;
import io.mpos.accessories.miura.obfuscated.SredKsnTag;
import io.mpos.accessories.miura.obfuscated.CustomerVerificationTag;
import io.mpos.accessories.miura.obfuscated.CvmType;
import io.mpos.accessories.miura.obfuscated.MacDataTag;
import io.mpos.accessories.miura.obfuscated.Track2EquivalentTag;
import io.mpos.accessories.miura.obfuscated.Track2Tag;
import io.mpos.accessories.miura.obfuscated.PinDataTag;
import io.mpos.accessories.miura.obfuscated.PinKsnTag;
import io.mpos.accessories.payment.PaymentAccessoryFeatures;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.PinInformation;
import io.mpos.paymentdetails.PinInformationStatus;
import io.mpos.shared.accessories.DefaultAccessoryDetails;
import io.mpos.shared.accessories.EncryptionDetails;
import io.mpos.shared.accessories.EncryptionKeyInjectionStrategy;
import io.mpos.shared.accessories.PaymentAccessoryRequirement;
import io.mpos.shared.accessories.displayupdate.DefaultPINDisplayUpdateSupport;
import io.mpos.shared.accessories.events.AccessoryInteractionUpdateEvent;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.accessories.modules.listener.AccessoryBatteryStatusUpdateListener;
import io.mpos.shared.accessories.modules.listener.AccessoryCardStatusUpdateListener;
import io.mpos.shared.accessories.modules.listener.AccessoryDisplayListener;
import io.mpos.shared.accessories.modules.listener.AccessoryInteractionUpdateEventListener;
import io.mpos.shared.accessories.modules.listener.AccessoryKeyUpdateListener;
import io.mpos.shared.accessories.modules.listener.AccessoryStatusUpdateListener;
import io.mpos.shared.accessories.modules.listener.EncryptionGetStatusListener;
import io.mpos.shared.accessories.modules.listener.SystemGetInformationListener;
import io.mpos.shared.accessories.modules.listener.SystemInitializeListener;
import io.mpos.shared.accessories.mpivipa.MpiVipaChainedMessageReader;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.communicationmodules.CommunicationModule;
import io.mpos.shared.communicationmodules.SuccessFailureListener;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.events.BusProvider;
import io.mpos.shared.events.accessorycomponent.AccessoryBatteryStateChangedBusEvent;
import io.mpos.shared.events.accessorycomponent.AccessoryCardStateChangedBusEvent;
import io.mpos.shared.events.accessorycomponent.AccessoryKeyPressedBusEvent;
import io.mpos.shared.events.providercomponent.AccessoryDisplayedTextUpdateBusEvent;
import io.mpos.shared.events.providercomponent.AccessoryStateChangedBusEvent;
import io.mpos.shared.helper.Log;
import io.mpos.shared.paymentdetails.DefaultPinInformation;
import io.mpos.shared.paymentdetails.IccInformation;
import io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed;
import io.mpos.shared.provider.CardHelper;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.provider.WhitelistAccessoryRequirement;
import io.mpos.shared.workflows.DefaultTransactionWorkflow;
import io.mpos.shared.workflows.PaymentChargeRefundWorkflow;
import io.mpos.shared.workflows.PaymentWorkflowState;
import io.mpos.shared.workflows.WorkflowInteraction;
import io.mpos.shared.workflows.accessory.ConfigurationItem;
import io.mpos.specs.bertlv.PrimitiveTlv;
import io.mpos.specs.bertlv.TLVHelper;
import io.mpos.specs.helper.ByteHelper;
import io.mpos.specs.helper.GenericEmvExtractor;
import io.mpos.specs.helper.IsoBlockFrameReader;
import io.mpos.specs.iso7816.IsoBlockFrame;
import io.mpos.transactions.TransactionState;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Fills the inherited accessory fields (type, family, features, modules, encryption strategy) and
 * adds the connection sequence, the response routing and the whitelist update checks for this
 * reader.
 */
public class MiuraPaymentAccessory
        extends AbstractPaymentAccessory {

    /**
     * Software-version thresholds; each is compared with getMpiVersion(), which parses the version
     * the device reported. MPI_VERSION_NFC gates the NFC feature during connection setup.
     */
    public static final MpiVersion MPI_VERSION_EXTENDED_DEVICE_INFO = new MpiVersion("1-30");
    static final MpiVersion MPI_VERSION_NFC = new MpiVersion("1-30");

    /**
     * MPI_VERSION_SCA_SECOND_TAP gates the second-tap SCA feature in
     * updatePaymentAccessoryFeatures, and MPI_VERSION_UTF8 is the minimum version for which
     * supportsUTF8 returns true.
     */
    private static final MpiVersion
            MPI_VERSION_SCA_SECOND_TAP = new MpiVersion("1-59"),
            MPI_VERSION_UTF8 = new MpiVersion("1-26");

    /**
     * Suffixes that mark a whitelist requirement as a configuration file. They are matched with
     * endsWith against the lower-cased requirement name, so "Terminal.CFG" becomes "terminal.cfg"
     * and counts, while a kernel entry without these suffixes does not.
     */
    private static final List CONFIGURATION_FILE_EXTENSIONS = Arrays.asList("cfg", "txt");
    /**
     * MPI_VERSION_SCA_ONLINE_PIN gates the online PIN SCA feature. MPI_VERSION_NO_CVM decides
     * whether a signature CVM on an NFC transaction is reported as NONE or as SIGNATURE.
     */
    private static final MpiVersion
            MPI_VERSION_SCA_ONLINE_PIN = new MpiVersion("1-29"),
            MPI_VERSION_NO_CVM = new MpiVersion("1-51");

    /**
     * Pending callbacks stored by startConnection and endConnection. The complete methods null the
     * field before invoking it, so each stored listener hears exactly one outcome even when
     * several paths try to complete it.
     */
    private SuccessFailureListener startListener, endListener;
    /**
     * Keeps partial input between handleQueuedData calls, so a frame split across two reads is
     * completed by the second call.
     */
    private IsoBlockFrameReader frameReader = new IsoBlockFrameReader();
    /**
     * Joins chained frames into one message and yields null until the last part has arrived.
     */
    private MpiVipaChainedMessageReader chainedMessageReader = new MpiVipaChainedMessageReader();

    /**
     * Handlers are appended at the tail and dispatched from the tail, so the newest one sees a
     * response first. Every add, remove, clear and iteration synchronizes on this deque.
     */
    final private Deque chainHandlers;
    /**
     * pinEntryInProgress tells the first digit event of a PIN entry (reported as STARTED) apart
     * from later ones (UPDATED). pinVerified is set by PIN_OK and decides the fallback result of
     * extractNfcCustomerVerificationDetailedFromIccData when the card data carries no verification
     * tag.
     */
    boolean pinEntryInProgress = false;
    boolean pinVerified = false;

    /**
     * Built once in the constructor and handed out by getAccessoryComponent. The moto and tipping
     * components both wrap the same interaction component.
     */
    private MiuraInteractionComponent interactionComponent;
    private MotoComponent motoComponent;
    private TippingAccessoryComponent tippingComponent;
    private CardComponent cardComponent;

    /**
     * Sets defaults that hold until the device is connected. The details start as placeholders, so
     * the version-based checks here should only run after connection setup has stored the real
     * details.
     */
    public MiuraPaymentAccessory(CommunicationModule communicationModule) {
        super(communicationModule);

        mAccessoryType = AccessoryType.MIURA_SHUTTLE;
        mAccessoryFamily = AccessoryFamily.MIURA_MPI;
        mAccessoryDetails = new DefaultAccessoryDetails(null, null, null, null);

        // Base feature set. NFC and the SCA features are added later, after the software version
        // and accessory type are known.
        mPaymentAccessoryFeatures = EnumSet.of(
                PaymentAccessoryFeatures.MAGNETIC_STRIPE,
                PaymentAccessoryFeatures.ICC,
                PaymentAccessoryFeatures.EMV_KERNEL,
                PaymentAccessoryFeatures.SRED_ENCRYPTION,
                PaymentAccessoryFeatures.KEYPAD,
                PaymentAccessoryFeatures.DISPLAY,
                PaymentAccessoryFeatures.ONLINE_TRANSACTIONS,
                PaymentAccessoryFeatures.OFFLINE_PIN,
                PaymentAccessoryFeatures.REFUND
        );


        mEncryptionKeyInjectionStrategy = EncryptionKeyInjectionStrategy.KEY_GENERATION;

        // The deque must exist before clearChainHandlers synchronizes on it. On a fresh empty
        // deque the clear does nothing.
        this.chainHandlers = new ArrayDeque<>();
        clearChainHandlers();

        // Each module receives this accessory, and the connection setup sequence calls into them
        // in a fixed order.
        systemModule = new MiuraSystemModule(this);
        cardProcessingModule = new MiuraCardProcessingModule(this);
        interactionModule = new MiuraInteractionModule(this);
        statusModule = new MiuraStatusModule(this);
        displayModule = new MiuraDisplayModule(this);
        securityModule = new MiuraSecurityModule(this);
        logModule = new MiuraLogModule(this);

        interactionComponent = new MiuraInteractionComponent(this);
        motoComponent = new MiuraMotoComponent(interactionComponent);
        // The tipping input handler gets both this accessory and the shared interaction component,
        // so tipping input goes through the same interaction path as moto.
        tippingComponent = new MiuraTippingComponent(new MiuraTippingInputHandler(this, interactionComponent));
        cardComponent = new MiuraCardComponent(this);
    }

    /**
     * Calls teardown on every registered handler and then empties the deque. Disconnect-type
     * states use it. resetModules and removeChainHandler only drop handlers and do not call
     * teardown.
     */
    private void clearChainHandlers() {
        synchronized(chainHandlers) {
            for(Object chainHandlerObject : chainHandlers) {
                ChainHandler chainHandler = (ChainHandler)chainHandlerObject;
                chainHandler.teardown();
            }
            chainHandlers.clear();
        }
        chainHandlers.size();
    }

    // the most recently added handler gets the response first; dispatching stops once a handler took a response that does not propagate
    private void dispatchResponse(MiuraResponse response) {
        synchronized(chainHandlers) {
            // descendingIterator walks from tail to head. With handlers A then B added, B is asked
            // first, and if B handles a response that does not propagate, A never sees it.
            for (Iterator<ChainHandler> iterator = chainHandlers.descendingIterator(); iterator.hasNext();) {
                ChainHandler chainHandler = iterator.next();
                // A handler that cannot handle the response is skipped without affecting
                // propagation, so later handlers are still tried.
                if (!chainHandler.canHandle(response)) {
                    continue;
                }
                Log.i("MiuraPaymentAccessory", "dispatching response to handler " + chainHandler);
                // handle runs while the deque lock is held, so another thread calling add, remove
                // or clear waits until this dispatch has finished.
                chainHandler.handle(response);
                if (!response.shouldPropagate()) {
                    break;
                }
            }
        }
    }

    /**
     * The listener is taken and cleared before it is invoked, so a later call finds null and
     * returns. For example, once setup has succeeded, a following DISCONNECTED does not report a
     * connect failure.
     */
    private void completeStartConnection(MposError error) {
        if(startListener == null) {
            return;
        }

        SuccessFailureListener l = startListener;
        startListener = null;

        if(error == null) {
            l.onSuccess(null);
        } else {
            l.onFailure(error);
        }
    }

    /**
     * Same take-then-clear pattern as completeStartConnection. Both the disconnect callback in
     * endConnection and the DISCONNECTED state can call it, and only the first call reaches the
     * listener.
     */
    final void completeEndConnection(Object result, MposError e) {
        SuccessFailureListener l = endListener;
        if(l == null) {
            return;
        }
        endListener = null;

        if(e == null) {
            l.onSuccess(result);
        } else {
            l.onFailure(e);
        }
    }

    /**
     * Expects the caller to lower-case the name first. "p2.cfg" and "readme.txt" return true; a
     * name without either suffix returns false.
     */
    private static boolean hasConfigurationFileExtension(final String version) {
        for(Object e : CONFIGURATION_FILE_EXTENSIONS) {
            final String s = (String)e;
            if(version.endsWith(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a new MpiVersion on each call from the current details, so it follows whatever
     * getInformation or setAccessoryDetails stored last.
     */
    final MpiVersion getMpiVersion() {
        return new MpiVersion(mAccessoryDetails.getSoftwareVersion());
    }

    /**
     * Starts from the generic EMV extraction, then lets specific tags set or override fields,
     * taking only the first item of each tag in the list. Account number, SRED data and track 2
     * come from the tag's string value, while PIN data, PIN KSN and MAC data are the raw bytes
     * rendered as hex. Order matters, because a track 2 tag later replaces the masked account
     * number taken from the account number tag.
     */
    public static IccInformation extractIccInformationFromIccData(ArrayList iccData) {
        IccInformation iccInformation = new IccInformation();
        GenericEmvExtractor.extractGenericDataToIccInformation(iccInformation, iccData);

        PrimitiveTlv accountNumberTlv = TLVHelper.findFirstPrimitiveItemInArray(AccountNumberTag.TAG, iccData);
        if (accountNumberTlv != null) {
            iccInformation.setMaskedAccountNumber(CardHelper.maskAccountNumber(AccountNumberTag.fromTlv(accountNumberTlv).getValueAsString()));
        }

        PrimitiveTlv sredDataTlv = TLVHelper.findFirstPrimitiveItemInArray(SredDataTag.TAG, iccData);
        if (sredDataTlv != null) {
            iccInformation.setSredData(SredDataTag.fromTlv(sredDataTlv).getValueAsString());
        }

        PrimitiveTlv sredKsnTlv = TLVHelper.findFirstPrimitiveItemInArray(SredKsnTag.TAG, iccData);
        if (sredKsnTlv != null) {
            String sredKsn = SredKsnTag.fromTlv(sredKsnTlv).getValueAsString();
            iccInformation.setSredKSN(sredKsn);
            // The SRED KSN is also stored as the MAC KSN, so MAC data present in the same list is
            // paired with the SRED key serial number.
            iccInformation.setMacKSN(sredKsn);
        }

        PrimitiveTlv pinDataTlv = TLVHelper.findFirstPrimitiveItemInArray(PinDataTag.TAG, iccData);
        if (pinDataTlv != null) {
            // The raw tag bytes become a hex string rather than the tag's string form, so the data
            // stays byte-exact.
            iccInformation.setPinData(ByteHelper.toHexShortString(pinDataTlv.getValue()));
        }

        PrimitiveTlv pinKsnTlv = TLVHelper.findFirstPrimitiveItemInArray(PinKsnTag.TAG, iccData);
        if (pinKsnTlv != null) {
            iccInformation.setPinKSN(ByteHelper.toHexShortString(pinKsnTlv.getValue()));
        }

        PrimitiveTlv macDataTlv = TLVHelper.findFirstPrimitiveItemInArray(MacDataTag.TAG, iccData);
        if (macDataTlv != null) {
            iccInformation.setMacData(ByteHelper.toHexShortString(macDataTlv.getValue()));
        }

        PrimitiveTlv track2Tlv = TLVHelper.findFirstPrimitiveItemInArray(Track2Tag.TAG, iccData);
        if (track2Tlv != null) {
            String track2 = Track2Tag.fromTlv(track2Tlv).getValueAsString();
            // When track 2 is present, its account number, masked track and expiry overwrite
            // values set earlier, including the masked account number from the account number tag.
            iccInformation.setMaskedAccountNumber(CardHelper.maskAccountNumber(CardHelper.parseAccountNumberFromTrack2(track2)));
            iccInformation.setMaskedTrack2(CardHelper.maskTrack2Data(track2));
            iccInformation.setExpirationDate(CardHelper.parseExpiryDateFromTrack2(track2));
        }

        // the track 2 equivalent only fills in what is still missing
        PrimitiveTlv track2EquivalentTlv = TLVHelper.findFirstPrimitiveItemInArray(Track2EquivalentTag.TAG, iccData);
        if (track2EquivalentTlv != null) {
            Track2EquivalentTag track2EquivalentTag = Track2EquivalentTag.fromTlv(track2EquivalentTlv);
            String track2Equivalent = track2EquivalentTag.getValueAsString();
            String maskedAccountNumber = CardHelper.maskAccountNumber(CardHelper.parseAccountNumberFromTrack2(track2Equivalent));
            if (iccInformation.getMaskedAccountNumber() == null) {
                iccInformation.setMaskedAccountNumber(maskedAccountNumber);
            }
            if (iccInformation.getMaskedTrack2() == null) {
                iccInformation.setMaskedTrack2(CardHelper.maskTrack2Data(track2Equivalent));
            }
            // Kept as the tag's raw bytes, unlike the masked track, which is built from the string
            // value.
            if (iccInformation.getRawMaskedTrack2Equivalent() == null) {
                iccInformation.setRawMaskedTrack2Equivalent(track2EquivalentTag.getValue());
            }
            String expirationDate = CardHelper.parseExpiryDateFromTrack2(track2Equivalent);
            if (iccInformation.getExpirationDate() == null) {
                iccInformation.setExpirationDate(expirationDate);
            }
        }

        return iccInformation;
    }

    /**
     * Appends at the tail, so the new handler becomes the first to be offered responses. setup
     * runs after the lock is released. ArrayDeque rejects null, so a null handler throws
     * NullPointerException at add. ArrayDeque also keeps duplicates, so adding the same handler
     * twice offers each response to it twice unless the first copy stops propagation.
     */
    public void addAndSetupChainHandler(ChainHandler chainHandler) {
        Objects.toString(chainHandler);
        synchronized(chainHandlers) {
            chainHandlers.add(chainHandler);
        }
        chainHandler.setup();
        chainHandlers.size();
    }

    @Override
    public boolean configurationUpdateRequired(final WhitelistAccessory whitelistAccessory) {
        if(whitelistAccessory.getRequiredConfiguration() == null) {
            return false;
        }

        Objects.toString(mCurrentConfiguration);
        Objects.toString(whitelistAccessory.getRequiredConfiguration());

        for (Object o : whitelistAccessory.getRequiredConfiguration()) {
            WhitelistAccessoryRequirement whitelistAccessoryRequirement = (WhitelistAccessoryRequirement)o;

            if(hasConfigurationFileExtension(whitelistAccessoryRequirement.getName().toLowerCase())) { // only look at whitelist entries for config values, _not_ kernel values
                ConfigurationItem currentConfigurationItem = null;

                // The lookup uses the requirement's original, case-sensitive name and does not
                // break on a match, so when names repeat, the last matching item is the one
                // compared.
                for (Object o1 : mCurrentConfiguration) {
                    final ConfigurationItem configurationItem = (ConfigurationItem)o1;
                    if (whitelistAccessoryRequirement.getName().equals(configurationItem.getName())) {
                        currentConfigurationItem = configurationItem;
                    }
                }

                if (currentConfigurationItem == null) {
                    whitelistAccessoryRequirement.getName();
                    return true;
                }

                if (!currentConfigurationItem.getVersion().equalsIgnoreCase(whitelistAccessoryRequirement.getVersion())) {
                    whitelistAccessoryRequirement.getName();
                    whitelistAccessoryRequirement.getVersion();
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void connectionStateChanged(final AccessoryConnectionState state) {
        Objects.toString(getConnectionState());
        Objects.toString(state);

        switch (state) {
            case CONNECTED: {
                // The single completion point of the setup chain. On success it signals that
                // accessory setup is complete, completes the pending start, and only then forwards
                // CONNECTED to the superclass. On failure the start fails and the superclass is
                // never told CONNECTED.
                SuccessFailureListener launchInitializeListener = new SuccessFailureListener() {

                    @Override
                    public final void onSuccess(final Object response) {
                        mCommunicationModule.accessorySetupCompleted();

                        completeStartConnection(null);

                        MiuraPaymentAccessory.super.connectionStateChanged(state);
                    }

                    @Override
                    public final void onFailure(final MposError error) {
                        completeStartConnection(error);
                    }
                };

                // Initialize
                Log.i("MiuraPaymentAccessory", "setting up device after reconnect");
                // Each step starts from the previous step's success callback, so the steps run
                // strictly in order: initialize, information, encryption status, status, battery,
                // card, key and interaction subscriptions, then the idle screen. Any failure goes
                // to launchInitializeListener.onFailure and skips the rest.
                systemModule.initialize(new SystemInitializeListener() {
                    @Override
                    public final void success(final Accessory accessory) {
                        // Get system information
                        systemModule.getInformation((new SystemGetInformationListener() {

                            @Override
                            public final void success(final Accessory accessory, final AccessoryDetails accessoryDetails, final AccessoryType accessoryType) {
                                // The device's details replace the constructor placeholders. The
                                // accessory type is kept unless the device reports a known type.
                                mAccessoryDetails = accessoryDetails;
                                if (!AccessoryType.UNKNOWN.equals(accessoryType)) {
                                    mAccessoryType = accessoryType;
                                }

                                ((DefaultAccessoryDetails) mAccessoryDetails).setAccessoryType(mAccessoryType);

                                // Must follow the assignment above, because the feature checks
                                // read the software version from the newly stored details.
                                MiuraPaymentAccessory.this.updatePaymentAccessoryFeatures();

                                // NFC is added only for version 1-30 or higher on the M007 or M010
                                // types. M010 also gets manual NFC activation and the
                                // contactless-only workaround requirement.
                                if (getMpiVersion().isLowerThan(MiuraPaymentAccessory.MPI_VERSION_NFC)) {
                                    mAccessoryDetails.getSoftwareVersion();
                                    Objects.toString(MiuraPaymentAccessory.MPI_VERSION_NFC);
                                } else {
                                    mAccessoryDetails.getSoftwareVersion();
                                    Objects.toString(MiuraPaymentAccessory.MPI_VERSION_NFC);
                                    if (mAccessoryType == AccessoryType.MIURA_M007 || mAccessoryType == AccessoryType.MIURA_M010) {
                                        mPaymentAccessoryFeatures.add(PaymentAccessoryFeatures.NFC);
                                    }
                                    if (mAccessoryType == AccessoryType.MIURA_M010) {
                                        mPaymentAccessoryRequirements.add(PaymentAccessoryRequirement.MANUAL_NFC_ACTIVATION);
                                        mPaymentAccessoryRequirements.add(PaymentAccessoryRequirement.CONTACTLESS_ONLY_WORKAROUND);
                                    }
                                }

                                // Added on every successful information step, whatever the type or
                                // version.
                                mPaymentAccessoryRequirements.add(PaymentAccessoryRequirement.MOTO_ABORT_SKIPS_ENTRY);

                                securityModule.getEncryptionStatus(new EncryptionGetStatusListener() {
                                    @Override
                                    public final void success(final Accessory accessory, final EncryptionDetails encryptionDetails) {
                                        mEncryptionDetails = encryptionDetails;

                                        Objects.toString(mEncryptionDetails.getGenericState());
                                        Objects.toString(mEncryptionDetails.getSredState());
                                        Objects.toString(mEncryptionDetails.getPinState());

                                        // Each subscription's success moves setup on, while its
                                        // update callback keeps forwarding later device events to
                                        // the bus after setup has finished.
                                        statusModule.attachToAccessoryStatusUpdates(new AccessoryStatusUpdateListener() {
                                            @Override
                                            public final void success(final Accessory accessory) {
                                                statusModule.attachToBatteryStatusUpdates(new AccessoryBatteryStatusUpdateListener() {
                                                    @Override
                                                    public final void success(final Accessory accessory, final AccessoryBatteryState accessoryBatteryState, final int batteryLevel) {
                                                        // Initial battery state from the subscription's
                                                        // first result. Later changes arrive through update
                                                        // further below.
                                                        mAccessoryBatteryState = accessoryBatteryState;
                                                        mBatteryLevel = batteryLevel;

                                                        statusModule.attachToCardStatusUpdates(new AccessoryCardStatusUpdateListener() {
                                                            @Override
                                                            public final void success(final Accessory accessory, final AccessoryCardEvent event) {
                                                                // Only INSERTED counts as present. Any other initial
                                                                // card event leaves mCardPresent false.
                                                                mCardPresent = event == AccessoryCardEvent.INSERTED;

                                                                statusModule.attachToKeyPressedUpdates(new AccessoryKeyUpdateListener() {
                                                                    @Override
                                                                    public final void success(final Accessory accessory) {
                                                                        statusModule.attachToInteractionEventsUpdates(new AccessoryInteractionUpdateEventListener() {
                                                                            @Override
                                                                            public final void success(final Accessory accessory) {
                                                                                // Showing the idle screen is the final step, and its
                                                                                // result decides whether the connection is reported
                                                                                // as successful or failed.
                                                                                displayModule.displayIdleScreen(new AccessoryDisplayListener() {
                                                                                    @Override
                                                                                    public final void success(final Accessory accessory) {
                                                                                        launchInitializeListener.onSuccess(null);
                                                                                    }

                                                                                    @Override
                                                                                    public final void failure(final Accessory accessory, final MposError error) {
                                                                                        launchInitializeListener.onFailure(error);
                                                                                    }
                                                                                });
                                                                            }

                                                                            @Override
                                                                            public final void failure(final Accessory accessory, final MposError error) {
                                                                                launchInitializeListener.onFailure(error);
                                                                            }

                                                                            // Turns interaction events into PIN display updates
                                                                            // on the bus and, during an NFC charge or refund,
                                                                            // moves the workflow to awaiting PIN.
                                                                            @Override
                                                                            public final void update(final Accessory accessory, final AccessoryInteractionUpdateEvent event, final int length) {

                                                                                // For PIN_ENTRY_COMPLETED and PIN_ENTRY_ERROR
                                                                                // nothing in this block runs, so no workflow change
                                                                                // and no bus post happen for them.
                                                                                if (AccessoryInteractionUpdateEvent.PIN_ENTRY_COMPLETED.equals(event) == false &&
                                                                                        AccessoryInteractionUpdateEvent.PIN_ENTRY_ERROR.equals(event) == false) {
                                                                                    // an NFC payment moves on to awaiting the PIN
                                                                                    WorkflowInteraction workflowInteraction = getWorkflowInteraction();

                                                                                    // Only a DefaultTransactionWorkflow wrapping a
                                                                                    // PaymentChargeRefundWorkflow with the NFC interface
                                                                                    // selected is moved to IN_PAYMENT with AWAITING_PIN.
                                                                                    // This repeats on each qualifying event.
                                                                                    if (workflowInteraction instanceof DefaultTransactionWorkflow) {
                                                                                        workflowInteraction = ((DefaultTransactionWorkflow) workflowInteraction).getWorkflowInteraction();

                                                                                        if (workflowInteraction instanceof PaymentChargeRefundWorkflow) {
                                                                                            PaymentChargeRefundWorkflow chargeRefundWorkflow = (PaymentChargeRefundWorkflow) workflowInteraction;

                                                                                            if (chargeRefundWorkflow.getSelectedInterface() != null
                                                                                                    && chargeRefundWorkflow.getSelectedInterface() == AbstractCardProcessingModule.ActiveInterface.NFC) {
                                                                                                chargeRefundWorkflow.updateInternalWorkflowState(PaymentWorkflowState.IN_PAYMENT, TransactionState.AWAITING_PIN);
                                                                                            }
                                                                                        }
                                                                                    }

                                                                                    // Traced sequence: UNKNOWN, PIN_DIGITS_CHANGED,
                                                                                    // PIN_OK gives STARTED, UPDATED, COMPLETED. The
                                                                                    // first digit event clears pinVerified, so an
                                                                                    // earlier PIN_OK does not carry over into a new
                                                                                    // entry.
                                                                                    PinInformationStatus status = null;
                                                                                    switch (event) {
                                                                                        case PIN_DIGITS_CHANGED:
                                                                                        case UNKNOWN:
                                                                                            if (pinEntryInProgress) {
                                                                                                status = PinInformationStatus.UPDATED;
                                                                                            } else {
                                                                                                pinVerified = false;
                                                                                                status = PinInformationStatus.STARTED;
                                                                                                pinEntryInProgress = true;
                                                                                            }
                                                                                            break;
                                                                                        case PIN_OK:
                                                                                            status = PinInformationStatus.COMPLETED;
                                                                                            pinEntryInProgress = false;
                                                                                            pinVerified = true;
                                                                                            break;
                                                                                        case PIN_ENTRY_COMPLETED:
                                                                                        case PIN_ENTRY_ERROR:
                                                                                            pinEntryInProgress = false;
                                                                                            status = PinInformationStatus.UPDATED;
                                                                                        break;

                                                                                        // Incorrect and last-try events leave
                                                                                        // pinEntryInProgress set, so the next digit event
                                                                                        // reports UPDATED rather than STARTED.
                                                                                        case PIN_INCORRECT:
                                                                                            status = PinInformationStatus.INCORRECT;
                                                                                            break;
                                                                                        case PIN_LAST_TRY:
                                                                                            status = PinInformationStatus.LAST_TRY;
                                                                                            break;
                                                                                    }

                                                                                    // The length from the interaction event is passed on
                                                                                    // unchanged, and the PIN type is always ANY here.
                                                                                    PinInformation pinInformation = new DefaultPinInformation(
                                                                                            status,
                                                                                            PinInformation.PinType.ANY,
                                                                                            length
                                                                                    );
                                                                                    BusProvider.getInstance().post(new AccessoryDisplayedTextUpdateBusEvent(null, DisplayUpdateType.PIN, new DefaultPINDisplayUpdateSupport(accessory, pinInformation)));
                                                                                }

                                                                            }
                                                                        });
                                                                    }

                                                                    @Override
                                                                    public final void failure(final Accessory accessory, final MposError error) {
                                                                        launchInitializeListener.onFailure(error);
                                                                    }

                                                                    @Override
                                                                    public final void update(final Accessory accessory, final AccessoryKeyEvent event) {
                                                                        // Key presses go to the bus as they arrive, with no
                                                                        // local state change.
                                                                        BusProvider.getInstance().post(new AccessoryKeyPressedBusEvent(accessory, event));
                                                                    }
                                                                });
                                                            }

                                                            @Override
                                                            public final void failure(final Accessory accessory, final MposError error) {
                                                                launchInitializeListener.onFailure(error);
                                                            }

                                                            @Override
                                                            public final void update(final Accessory accessory, final AccessoryCardEvent accessoryCardEvent) {
                                                                // Only INSERTED and REMOVED change mCardPresent.
                                                                // Every card event, including others, is still
                                                                // posted to the bus.
                                                                switch (accessoryCardEvent) {
                                                                    case INSERTED:
                                                                        mCardPresent = true;
                                                                        break;
                                                                    case REMOVED:
                                                                        mCardPresent = false;
                                                                        break;
                                                                }

                                                                BusProvider.getInstance().post(new AccessoryCardStateChangedBusEvent(accessory, accessoryCardEvent));
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public final void failure(final Accessory accessory, final MposError error) {
                                                        launchInitializeListener.onFailure(error);
                                                    }

                                                    @Override
                                                    public final void update(final Accessory accessory, final AccessoryBatteryState accessoryBatteryState, final int batteryLevel) {
                                                        // Stores the new state before posting, so bus
                                                        // subscribers that read the accessory see the
                                                        // updated level.
                                                        mAccessoryBatteryState = accessoryBatteryState;
                                                        mBatteryLevel = batteryLevel;

                                                        BusProvider.getInstance().post(new AccessoryBatteryStateChangedBusEvent(accessory, accessoryBatteryState, batteryLevel));
                                                    }
                                                });
                                            }

                                            @Override
                                            public final void failure(final Accessory accessory, final MposError error) {
                                                launchInitializeListener.onFailure(error);
                                            }

                                            @Override
                                            public final void update(final Accessory accessory, final AccessoryState accessoryState) {
                                                // Accessory state changes are forwarded to the bus
                                                // without being stored here.
                                                BusProvider.getInstance().post(new AccessoryStateChangedBusEvent(accessory, accessoryState));
                                            }
                                        });
                                    }

                                    @Override
                                    public final void failure(final Accessory accessory, final MposError error) {
                                        launchInitializeListener.onFailure(error);
                                    }
                                });
                            }

                            @Override
                            public final void failure(final Accessory accessory, final MposError error) {
                                launchInitializeListener.onFailure(error);
                            }
                        }));
                    }

                    @Override
                    public final void failure(final Accessory accessory, final MposError error) {
                        launchInitializeListener.onFailure(error);
                    }
                });
            }
            break;

            case DISCONNECTED:
                internal_notifyFullyDisconnected();

                // A pending endConnection is completed here, else the pending start fails.
                if (endListener != null) {
                    completeEndConnection(null, null);
                } else {
                    // When no connect is pending, completeStartConnection finds a null listener
                    // and does nothing.
                    completeStartConnection(new DefaultMposError(ErrorType.ACCESSORY_ERROR, "The accessory was disconnected while trying to connect to it"));
                }
                // either way the disconnect falls through and is handled like the other states below

            case CONNECTED_BUT_UNAVAILABLE:
            case CONFIGURING_COMMUNICATION_LINK:
            case UNKNOWN:
                clearChainHandlers();
                super.connectionStateChanged(state);
                break;
        }
    }

    @Override
    protected void endConnection(final SuccessFailureListener listener) {
        displayModule.cancelDisplayIdleScreenAfterTimeout();
        endListener = listener;

        mCommunicationModule.disconnect(new SuccessFailureListener() {

            @Override
            public final void onSuccess(final Object response) {
                completeEndConnection(null, null);
            }

            @Override
            public final void onFailure(final MposError error) {
                completeEndConnection(null, error);
            }

        });
    }

    /**
     * Derives the verification method from the first verification tag in the data. When the tag is
     * missing or cannot be parsed, a PIN_OK seen during this transaction yields PIN offline
     * enciphered with signature, and otherwise the result is signature. A tag value that is not
     * exactly one byte maps to UNKNOWN.
     */
    public PaymentDetailsCustomerVerificationDetailed extractNfcCustomerVerificationDetailedFromIccData(ArrayList allAcceptedApplicationsData) {
        PrimitiveTlv customerVerificationTransactionPrimitiveElement =
                TLVHelper.findFirstPrimitiveItemInArray(
                        CustomerVerificationTag.TAG,
                        allAcceptedApplicationsData);
        if(customerVerificationTransactionPrimitiveElement == null)
        {
            if(pinVerified)
                return PaymentDetailsCustomerVerificationDetailed.PIN_OFFLINE_ENCIPHERED_AND_SIGNATURE;
            else
                return PaymentDetailsCustomerVerificationDetailed.SIGNATURE;
        }

        CustomerVerificationTag customerVerificationTag =
                CustomerVerificationTag.fromTlv(
                        customerVerificationTransactionPrimitiveElement);
        if(customerVerificationTag == null)
        {
            if(pinVerified)
                return PaymentDetailsCustomerVerificationDetailed.PIN_OFFLINE_ENCIPHERED_AND_SIGNATURE;
            else
                return PaymentDetailsCustomerVerificationDetailed.SIGNATURE;
        }

        CvmType cvmType;
        byte[] value = customerVerificationTag.getValue();
        if(value == null || value.length != 1) {
            cvmType = CvmType.CVM_NOT_AVAILABLE;
        } else {
            cvmType = CvmType.fromByte(value[0]);
        }

        switch (cvmType) {
            case FAIL_CARDHOLDER:
            case FAIL_NO_CVM_REQUIRED:
                return PaymentDetailsCustomerVerificationDetailed.NONE;
            case SIGNATURE:
                // The signature CVM depends on the device version: with software "1-60" it becomes
                // NONE, while "1-40", below 1-51, stays SIGNATURE.
                if(getMpiVersion().isGreaterThanOrEqualTo(MPI_VERSION_NO_CVM)) {
                    return PaymentDetailsCustomerVerificationDetailed.NONE;
                }
                else {
                    return PaymentDetailsCustomerVerificationDetailed.SIGNATURE;
                }
            case OFFLINE_PLAINTEXT:
                return PaymentDetailsCustomerVerificationDetailed.PIN_OFFLINE_PLAINTEXT;
            case OFFLINE_ENCIPHERED:
                return PaymentDetailsCustomerVerificationDetailed.PIN_OFFLINE_ENCIPHERED;
            case ONLINE_PIN:
                return PaymentDetailsCustomerVerificationDetailed.PIN_ONLINE;
            case CONFIRMATION_CODE_VERIFIED:
                return PaymentDetailsCustomerVerificationDetailed.CUSTOMER_DEVICE;
            case CVM_NOT_AVAILABLE:
            default:
                return PaymentDetailsCustomerVerificationDetailed.UNKNOWN;
        }
    }

    @Override
    public boolean firmwareUpdateRequired(final WhitelistAccessory whitelistAccessory) {
        if(whitelistAccessory.getRequiredFirmware() == null) {
            return false;
        }

        Objects.toString(whitelistAccessory.getRequiredFirmware());

        for (Object o : whitelistAccessory.getRequiredFirmware()) {
            WhitelistAccessoryRequirement whitelistAccessoryRequirement = (WhitelistAccessoryRequirement)o;
            if((whitelistAccessoryRequirement.getName().toLowerCase().contains("os-v")) && !mAccessoryDetails.getOsVersion().equalsIgnoreCase(whitelistAccessoryRequirement.getVersion())) {
                mAccessoryDetails.getOsVersion();
                whitelistAccessoryRequirement.getVersion();
                return true;
            }
        }

        return false;
    }

    @Override
    public AccessoryComponent getAccessoryComponent(final AccessoryComponentType componentType) {
        switch (componentType) {
            case TIPPING:
                return tippingComponent;
            case INTERACTION:
                return interactionComponent;
            case MOTO:
                return motoComponent;
            case CARD:
                return cardComponent;
        }
        return null;
    }

    @Override
    public void handleQueuedData() {
        byte[] data = getCurrentQueuedData();

        try {
            frameReader.process(data);
        } catch(Exception e) {
            Log.e("MiuraPaymentAccessory", "FrameReader can't process data", e);
        }

        while(frameReader.hasCompleteFrame()) {
            IsoBlockFrame nextFrame = frameReader.getNextFrame();
            IsoBlockFrame completeMessage = null;

            try {
                completeMessage = chainedMessageReader.process(nextFrame);
            } catch (Exception e) {
                Log.e("MiuraPaymentAccessory", "FrameReader can't process frame", e);
            }
            if(completeMessage == null) {
                continue;
            }

            // Parse errors do not throw here, so every complete message produces a response that
            // goes to the handlers.
            MiuraResponse response = MiuraResponse.parseMagicIgnoreParseErrors(completeMessage);
            Objects.toString(response);
            response.serialize();

            dispatchResponse(response);
        }

    }

    @Override
    public List nativelySupportedStrongCustomerAuthenticationARCs() {
        return Arrays.asList("70".getBytes(), "1A".getBytes());
    }

    /**
     * ArrayDeque removes only the first occurrence. No teardown is called, unlike
     * clearChainHandlers, so the caller keeps responsibility for the handler's cleanup.
     */
    public void removeChainHandler(ChainHandler chainHandler) {
        Objects.toString(chainHandler);
        synchronized(chainHandlers) {
            chainHandlers.remove(chainHandler);
        }
        chainHandlers.size();
    }

    @Override
    public void resetGlobalStateBeforeTransaction() {
        pinEntryInProgress = false;
        pinVerified = false;
        mCardPresent = false;
        mShowIdleScreenTimerAfterCardRemoval = false;
    }

    @Override
    public void resetModules() {
        chainHandlers.size();

        synchronized(chainHandlers) {
            List<Object> chainHandlersToRemove = new LinkedList<Object>();
            for (Object chainHandlerObject : chainHandlers) {
                ChainHandler chainHandler = (ChainHandler)chainHandlerObject;

                if (chainHandler.isRemovedOnReset()) {
                    chainHandlersToRemove.add(chainHandler);
                }
            }
            chainHandlers.removeAll(chainHandlersToRemove);
        }

        chainHandlers.size();
    }

    /**
     * Replaces the details that getMpiVersion and the update checks read, so later version
     * decisions follow this value.
     */
    public void setAccessoryDetails(DefaultAccessoryDetails accessoryDetails) {
        this.mAccessoryDetails = accessoryDetails;
    }

    @Override
    public boolean softwareUpdateRequired(final WhitelistAccessory whitelistAccessory) {
        if(whitelistAccessory.getRequiredSoftware() == null) {
            return false;
        }

        Objects.toString(whitelistAccessory.getRequiredSoftware());
        for (Object o : whitelistAccessory.getRequiredSoftware()) {
            WhitelistAccessoryRequirement whitelistAccessoryRequirement = (WhitelistAccessoryRequirement)o;

            String nameOfVersionToCheck = whitelistAccessoryRequirement.getName().toLowerCase();
            if(nameOfVersionToCheck.contains("mpi-v") && !nameOfVersionToCheck.contains("conf")) {
                final boolean versionIsTheRequiredVersion = mAccessoryDetails.getSoftwareVersion().equalsIgnoreCase(whitelistAccessoryRequirement.getVersion());
                if (versionIsTheRequiredVersion) {
                    continue;
                }

                mAccessoryDetails.getSoftwareVersion();
            } else if(nameOfVersionToCheck.contains("kernel")) {
                // an update is needed only if a configured kernel of that name has a different hash
                boolean kernelMismatch = false;
                for(ConfigurationItem item : mCurrentConfiguration) {
                    // Prefix test: a required version "abcd1234-x" with item hash "abcd1234"
                    // matches, so no update is needed. A kernel with no configured item of that
                    // name never counts as a mismatch.
                    if (nameOfVersionToCheck.equals(item.getName()) && !whitelistAccessoryRequirement.getVersion().startsWith(item.getHash())) {
                        item.getHash();
                        kernelMismatch = true;
                        break;
                    }
                }
                if(!kernelMismatch) {
                    continue;
                }
            } else {
                continue;
            }

            whitelistAccessoryRequirement.getVersion();
            return true;
        }

        return false;
    }

    @Override
    protected void startConnection(final SuccessFailureListener listener) {
        Log.i("MiuraPaymentAccessory", "connecting to communication module");

        startListener = listener;
        Task.callInBackground(() -> {
            try {
                mCommunicationModule.connect(MiuraPaymentAccessory.this, new SuccessFailureListener() {

                    @Override
                    public final void onSuccess(final Object response) {}

                    @Override
                    public final void onFailure(final MposError error) {
                        completeStartConnection(error);
                    }
                });
            }
            catch (Exception e) {
                completeStartConnection(new DefaultMposError(e));
            }
            return null;
        });
    }

    /**
     * True when the device software version is 1-26 or higher.
     */
    public boolean supportsUTF8() {
        final boolean supportsUTF8 = getMpiVersion().isGreaterThanOrEqualTo(MPI_VERSION_UTF8);
        mAccessoryDetails.getSoftwareVersion();
        return supportsUTF8;
    }

    /**
     * Only adds features and never removes them. The exact software version "1-58ad", compared
     * ignoring case, also gets the second-tap feature even though it is below the 1-59 threshold.
     */
    public void updatePaymentAccessoryFeatures() {
        if (getMpiVersion().isGreaterThanOrEqualTo(MPI_VERSION_SCA_ONLINE_PIN)) {
            mPaymentAccessoryFeatures.add(PaymentAccessoryFeatures.SCA_ONLINE_PIN_SUPPORT);
        }

        if (getMpiVersion().isGreaterThanOrEqualTo(MPI_VERSION_SCA_SECOND_TAP) || "1-58ad".equalsIgnoreCase(mAccessoryDetails.getSoftwareVersion())) {
            mPaymentAccessoryFeatures.add(PaymentAccessoryFeatures.SCA_SECOND_TAP_WITH_FORCE_CVM_LIMIT_TO_ZERO);
        }
    }
}
