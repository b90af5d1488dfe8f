/*
 * Drives system-level operations on a card reader accessory by chaining asynchronous handler steps
 * on it: reading configuration and device details, initializing, restarting, and installing
 * configuration, firmware or software files. Each step is a handler built with a callback and
 * registered and started through addAndSetupChainHandler. Its callback removes the handler from
 * the accessory again, then either registers the next step or reports to the caller's listener. A
 * failure at any step ends the chain and goes straight to the listener. File installs run an
 * UpdateHandler and then restart the accessory before success is reported.
 */
package io.mpos.accessories.miura.modules;

import io.mpos.accessories.AccessoryBatteryState;
import io.mpos.accessories.AccessoryType;
import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.SoftwareVersion;
import io.mpos.accessories.miura.UpdateHandler;
import io.mpos.accessories.miura.obfuscated.AbortTransactionHandler;
import io.mpos.accessories.miura.obfuscated.BatteryStateCallback;
import io.mpos.accessories.miura.obfuscated.BatteryStateHandler;
import io.mpos.accessories.miura.obfuscated.ChainCompletionCallback;
import io.mpos.accessories.miura.obfuscated.ChainHandler;
import io.mpos.accessories.miura.obfuscated.ConfigurationCallback;
import io.mpos.accessories.miura.obfuscated.ConfigurationCollectHandler;
import io.mpos.accessories.miura.obfuscated.ConfigurationListHandler;
import io.mpos.accessories.miura.obfuscated.DeviceInfoCallback;
import io.mpos.accessories.miura.obfuscated.DeviceInfoHandler;
import io.mpos.accessories.miura.obfuscated.ExtendedDeviceInfoHandler;
import io.mpos.accessories.miura.obfuscated.GetConfigurationHandler;
import io.mpos.accessories.miura.obfuscated.InitializeHandler;
import io.mpos.accessories.miura.obfuscated.RestartHandler;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.DefaultAccessoryDetails;
import io.mpos.shared.accessories.modules.AbstractSystemModule;
import io.mpos.shared.accessories.modules.AccessoryFile;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListenerFactory;
import io.mpos.shared.accessories.modules.listener.SystemGetConfigurationListener;
import io.mpos.shared.accessories.modules.listener.SystemGetInformationListener;
import io.mpos.shared.accessories.modules.listener.SystemInitializeListener;
import io.mpos.shared.accessories.modules.listener.SystemRestartListener;
import io.mpos.shared.accessories.modules.listener.SystemSetConfigurationListener;
import io.mpos.shared.accessories.modules.listener.SystemSetSoftwareListener;
import io.mpos.shared.communicationmodules.SuccessFailureListener;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Helper;
import io.mpos.shared.helper.TwoValueHolder;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.shared.provider.WhitelistAccessoryRequirement;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every operation casts the inherited mAccessory to MiuraPaymentAccessory, so the accessory given
 * to the constructor must be of that type or each call throws ClassCastException.
 */
public class MiuraSystemModule extends AbstractSystemModule {

    /**
     * Set to a new UpdateHandler on each update run, replacing the one from any earlier run.
     */
    private UpdateHandler updateHandler;

    public MiuraSystemModule(PaymentAccessory paymentAccessory) {
        super(paymentAccessory);
    }

    /**
     * Collects the configuration set in three chained requests, merging each stage's results into
     * the next stage's set. The listener therefore receives the union of all three; for example,
     * {a}, then {b}, then {c} arrive as {a, b, c}.
     */
    @Override
    public void getConfiguration(final SystemGetConfigurationListener listener) {
        // This is the first stage; its handler is registered and started at the end of the method,
        // after the whole callback chain has been built.
        GetConfigurationHandler getConfigurationHandler = new GetConfigurationHandler((MiuraPaymentAccessory) mAccessory, new ConfigurationCallback() {
            @Override
            public void onSuccess(ChainHandler chainHandler, Set<String> set) {
                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(chainHandler);

                // Captured in a final local so the nested callback can merge it once the second
                // request answers.
                final Set<String> completConfiguration = set;
                ConfigurationListHandler configurationListHandler = new ConfigurationListHandler((MiuraPaymentAccessory) mAccessory, new ConfigurationCallback() {
                    @Override
                    public void onSuccess(ChainHandler chainHandler, Set<String> set) {
                        ((MiuraPaymentAccessory) mAccessory).removeChainHandler(chainHandler);
                        // Adds into the set handed to this callback rather than into a new copy,
                        // so that set becomes the running union.
                        set.addAll(completConfiguration);
                        final Set<String> completeSet = set;

                        ConfigurationCollectHandler configurationCollectHandler = new ConfigurationCollectHandler((MiuraPaymentAccessory) mAccessory, new ConfigurationCallback() {
                            @Override
                            public void onSuccess(ChainHandler chainHandler, Set<String> set) {
                                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(chainHandler);
                                // The last stage's set now holds entries from all three requests;
                                // duplicates collapse because it is a Set.
                                set.addAll(completeSet);

                                listener.success((MiuraPaymentAccessory)mAccessory, set);
                            }

                            @Override
                            public void onFailure(ChainHandler chainHandler, MposError error) {
                                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(chainHandler);
                                // A failure in any stage reports the error as is and starts no
                                // further stage.
                                listener.failure(mAccessory, error);
                            }
                        });

                        ((MiuraPaymentAccessory) mAccessory).addAndSetupChainHandler(configurationCollectHandler);
                    }

                    @Override
                    public void onFailure(ChainHandler chainHandler, MposError error) {
                        ((MiuraPaymentAccessory) mAccessory).removeChainHandler(chainHandler);
                        listener.failure(mAccessory, error);
                    }
                });

                ((MiuraPaymentAccessory) mAccessory).addAndSetupChainHandler(configurationListHandler);
            }

            @Override
            public void onFailure(ChainHandler chainHandler, MposError error) {
                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(chainHandler);
                listener.failure(mAccessory, error);
            }
        });

        ((MiuraPaymentAccessory) mAccessory).addAndSetupChainHandler(getConfigurationHandler);
    }

    /**
     * Builds accessory details from the device info, then reads the battery state. Only for
     * application versions at or above the extended-info threshold does it then ask for the
     * accessory type and a possibly newer serial number.
     */
    @Override
    public void getInformation(final SystemGetInformationListener listener) {
        DeviceInfoHandler deviceInfoHandler = new DeviceInfoHandler((MiuraPaymentAccessory) mAccessory, new DeviceInfoCallback() {
            @Override
            public void onSuccess(ChainHandler chainHandler, Map<String, String> map) {


                // Values are read by the keys the device info handler fills into the map.
                String serialNumber = map.get("serialNumber");
                // pad short serial numbers with leading zeros to nine digits
                if (serialNumber.length() < 9) {
                    String tmp = "000000000" + serialNumber;
                    // Cutting off as many leading characters as the original length keeps the last
                    // nine: "12345" becomes "00000000012345", and substring(5) leaves "000012345".
                    serialNumber = tmp.substring(serialNumber.length());
                }
                String softwareVersion = map.get("osVersion");
                String applicationVersion = map.get("mpiVersion");
                String accessoryModel = map.get("deviceType");
                // Built before the battery step so the later callbacks can finish or amend this
                // same details object.
                final DefaultAccessoryDetails accessoryDetails = new DefaultAccessoryDetails(serialNumber, softwareVersion, applicationVersion, accessoryModel);

                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(chainHandler);
                // The battery step runs only after device info succeeded; its results are stored
                // on the accessory, not passed to the listener.
                BatteryStateHandler batteryHandler = new BatteryStateHandler((MiuraPaymentAccessory) mAccessory, new BatteryStateCallback() {
                    @Override
                    public void onSuccess(ChainHandler chainHandler, int batteryLevel, AccessoryBatteryState accessoryBatteryState) {
                        ((MiuraPaymentAccessory) mAccessory).removeChainHandler(chainHandler);

                        ((MiuraPaymentAccessory)mAccessory).setBatteryLevel(batteryLevel);
                        ((MiuraPaymentAccessory)mAccessory).setAccessoryBatteryState(accessoryBatteryState);


                        // The version parsed here is the "mpiVersion" application version.
                        SoftwareVersion installedMPIVersion = new SoftwareVersion(applicationVersion);

                        // Below the threshold version the chain ends here and reports UNKNOWN as
                        // the accessory type.
                        if (installedMPIVersion.isLowerThan(MiuraPaymentAccessory.MPI_VERSION_EXTENDED_DEVICE_INFO)) {
                            //no extended device info
                            AccessoryType type = AccessoryType.UNKNOWN;
                            listener.success(mAccessory, accessoryDetails, type);
                        } else {

                            // query the extended device info for the accessory type and serial number
                            ExtendedDeviceInfoHandler extendedDeviceInfoHandler = new ExtendedDeviceInfoHandler((MiuraPaymentAccessory) mAccessory, GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
                                    (chainHandler1, obj) -> {
                                        ((MiuraPaymentAccessory) mAccessory).removeChainHandler(chainHandler1);
                                        // The extended info handler delivers a pair of serial
                                        // number and accessory type through the generic listener,
                                        // hence the cast.
                                        TwoValueHolder<String, AccessoryType> twoValueHolder = (TwoValueHolder<String, AccessoryType>) obj;
                                        // A null first value keeps the serial number taken from
                                        // the basic device info.
                                        if (twoValueHolder.getFirst() != null && accessoryDetails instanceof DefaultAccessoryDetails) {
                                            //we received an updated serial number from the extended device info - make sure to add it!
                                            ((DefaultAccessoryDetails) accessoryDetails).setSerialNumber(twoValueHolder.getFirst());
                                        }
                                        // The type from the extended info is reported even when no
                                        // new serial number came with it.
                                        listener.success(mAccessory, accessoryDetails, twoValueHolder.getSecond());

                                    }, (chainHandler1, error) -> {
                                        ((MiuraPaymentAccessory) mAccessory).removeChainHandler(chainHandler1);
                                        listener.failure(mAccessory, error);
                                    }));
                            ((MiuraPaymentAccessory) mAccessory).addAndSetupChainHandler(extendedDeviceInfoHandler);
                        }
                    }

                    @Override
                    public void onFailure(ChainHandler chainHandler, MposError error) {
                        ((MiuraPaymentAccessory) mAccessory).removeChainHandler(chainHandler);
                        // A battery failure reports only the error, without the details already
                        // gathered.
                        listener.failure(mAccessory, error);
                    }
                });

                ((MiuraPaymentAccessory) mAccessory).addAndSetupChainHandler(batteryHandler);
            }

            @Override
            public void onFailure(ChainHandler chainHandler, MposError error) {
                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(chainHandler);
                listener.failure(mAccessory, error);
            }
        });

        ((MiuraPaymentAccessory) mAccessory).addAndSetupChainHandler(deviceInfoHandler);
    }

    /**
     * Aborts any running transaction first, and sends the initialize command only after that abort
     * has succeeded.
     */
    @Override
    public void initialize(final SystemInitializeListener listener) {
        AbortTransactionHandler abortTransactionHandler = new AbortTransactionHandler((MiuraPaymentAccessory) mAccessory, new ChainCompletionCallback() {
            @Override
            public void onSuccess(ChainHandler chainHandler) {
                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(chainHandler);
                InitializeHandler initializeHandler = new InitializeHandler((MiuraPaymentAccessory) mAccessory, new ChainCompletionCallback() {
                    @Override
                    public void onSuccess(ChainHandler chainHandler) {
                        ((MiuraPaymentAccessory) mAccessory).removeChainHandler(chainHandler);
                        listener.success(mAccessory);
                    }

                    @Override
                    public void onFailure(ChainHandler chainHandler, MposError error) {
                        ((MiuraPaymentAccessory) mAccessory).removeChainHandler(chainHandler);
                        listener.failure(mAccessory, error);
                    }
                });
                ((MiuraPaymentAccessory) mAccessory).addAndSetupChainHandler(initializeHandler);
            }

            @Override
            public void onFailure(ChainHandler chainHandler, MposError error) { //error on abort removes the handler right away
                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(chainHandler);
                // If the abort fails, initialization is never attempted.
                listener.failure(mAccessory, error);
            }
        });

        ((MiuraPaymentAccessory) mAccessory).addAndSetupChainHandler(abortTransactionHandler);
    }

    /**
     * A single-step chain: one restart request whose outcome goes straight to the listener.
     */
    @Override
    public void restart(final SystemRestartListener listener) {
        RestartHandler restartHandler = new RestartHandler((MiuraPaymentAccessory) mAccessory, new ChainCompletionCallback() {
            @Override
            public void onSuccess(ChainHandler chainHandler) {
                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(chainHandler);
                listener.success(mAccessory);
            }

            @Override
            public void onFailure(ChainHandler chainHandler, MposError error) {
                ((MiuraPaymentAccessory) mAccessory).removeChainHandler(chainHandler);
                listener.failure(mAccessory, error);
            }
        });

        ((MiuraPaymentAccessory) mAccessory).addAndSetupChainHandler(restartHandler);
    }

    // runs the update and restarts the accessory once it has succeeded
    private void startUpdate(final List<WhitelistAccessoryRequirement> requirements, LocalizationPrompt prompt, final SystemSetSoftwareListener listener) {
        // Wraps the software listener so that a successful update is followed by a restart. Only a
        // successful restart yields success, reported with the requirements and true.
        startUpdate(requirements, prompt, new SuccessFailureListener() {
            @Override
            public void onSuccess(Object source) {
                // A fresh restart handler is created for each successful update, so the accessory
                // restarts before the caller learns the install succeeded.
                RestartHandler restartHandler = new RestartHandler((MiuraPaymentAccessory) mAccessory, new ChainCompletionCallback() {
                    @Override
                    public void onSuccess(ChainHandler chainHandler) {
                        ((MiuraPaymentAccessory) mAccessory).removeChainHandler(chainHandler);
                        listener.success(mAccessory, requirements, true);
                    }

                    @Override
                    public void onFailure(ChainHandler chainHandler, MposError error) {
                        ((MiuraPaymentAccessory) mAccessory).removeChainHandler(chainHandler);
                        listener.failure(mAccessory, requirements, error);
                    }
                });
                ((MiuraPaymentAccessory) mAccessory).addAndSetupChainHandler(restartHandler);
            }

            @Override
            public void onFailure(MposError error) {
                // Update failures pass the update's own error on, together with the requirements
                // that were being installed.
                listener.failure(mAccessory, requirements, error);
            }
        });
    }

    /**
     * Builds the update from localized prompt lines and one AccessoryFile per requirement, then
     * starts it; the listener hears the overall update outcome.
     */
    private void startUpdate(final List<WhitelistAccessoryRequirement> configuration, LocalizationPrompt prompt, final SuccessFailureListener listener) {
        LocalizationPromptParameters param = new LocalizationPromptParameters.Builder(prompt).initFromPaymentAccessory(mAccessory).build();
        // The prompt is localized and centered using parameters taken from the accessory itself.
        String[] messages = LocalizationServer.getInstance().getCenteredLocalizationArray(param);
        // The line array is brought to size 4 before the UpdateHandler gets it.
        messages = Helper.ensureStringArrayWithSize(messages, 4);
        updateHandler = new UpdateHandler((MiuraPaymentAccessory) mAccessory, messages, listener);
        // Files are added in list order; an empty list skips the loop and still starts the update.
        for (WhitelistAccessoryRequirement requirement : configuration) {
            AccessoryFile file = new AccessoryFile(requirement.getName(), requirement.getData());
            updateHandler.addFile(file);
        }
        // Start is called only after every file has been added to the handler.
        updateHandler.start();
    }

    /**
     * Installs configuration files, then restarts the accessory before reporting success with the
     * configuration and true.
     */
    @Override
    public void setConfiguration(final List<WhitelistAccessoryRequirement> configuration, final SystemSetConfigurationListener listener) {
        startUpdate(configuration, LocalizationPrompt.UPDATING_DEVICE_CONFIGURATION_UPDATE, new SuccessFailureListener() {
            @Override
            public void onSuccess(Object source) {
                RestartHandler r = new RestartHandler((MiuraPaymentAccessory) mAccessory, new ChainCompletionCallback() {
                    @Override
                    public void onSuccess(ChainHandler chainHandler) {
                        ((MiuraPaymentAccessory) mAccessory).removeChainHandler(chainHandler);
                        listener.success(mAccessory, configuration, true);
                    }

                    @Override
                    public void onFailure(ChainHandler chainHandler, MposError error) {
                        ((MiuraPaymentAccessory) mAccessory).removeChainHandler(chainHandler);
                        listener.failure(mAccessory, error);
                    }
                });
                ((MiuraPaymentAccessory) mAccessory).addAndSetupChainHandler(r);
            }

            @Override
            public void onFailure(MposError error) {
                // Unlike the restart failure path, an update failure is reported as a generic
                // ACCESSORY_ERROR, so the update's own error does not reach this listener.
                listener.failure(mAccessory, new DefaultMposError(ErrorType.ACCESSORY_ERROR));
            }
        });
    }

    /**
     * Firmware and software installs share the same update-then-restart path and differ only in
     * the prompt shown during the update.
     */
    @Override
    public void setFirmware(List<WhitelistAccessoryRequirement> firmware, SystemSetSoftwareListener listener) {
        startUpdate(firmware, LocalizationPrompt.UPDATING_DEVICE_FIRMWARE_UPDATE, listener);
    }

    @Override
    public void setSoftware(List<WhitelistAccessoryRequirement> software, SystemSetSoftwareListener listener) {
        startUpdate(software, LocalizationPrompt.UPDATING_DEVICE_SOFTWARE_UPDATE, listener);
    }
}
