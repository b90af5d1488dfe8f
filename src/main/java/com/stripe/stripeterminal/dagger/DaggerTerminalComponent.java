/*
 * Assembles the terminal SDK's object graph from module instances: Builder collects the modules
 * and fills in defaults, the constructor links one provider per dependency, and the getters return
 * objects drawn from those providers. Most providers are wrapped in DoubleCheck, so each such
 * object is made on its first get() and then reused by every consumer in the same component, while
 * bare factories make a new object on each get(). initialize must run before initialize2, and
 * within each method a provider field is assigned before any later line passes it on. Two
 * DelegateFactory placeholders let the reader controller, the kernel interface and the device
 * listener refer to one another.
 */
package com.stripe.stripeterminal.dagger;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.hardware.usb.UsbManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.scottyab.rootbeer.RootBeer;
import com.stripe.bbpos.bbdevice.BBDeviceController;
import com.stripe.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.stripe.core.bbpos.BbposDeviceController;
import com.stripe.core.bbpos.BbposDeviceOtaController;
import com.stripe.core.bbpos.BbposDeviceOtaController_Factory;
import com.stripe.core.bbpos.BbposOtaListener;
import com.stripe.core.bbpos.BbposOtaListener_Factory;
import com.stripe.core.bbpos.BbposProxyDiscoveryController;
import com.stripe.core.bbpos.BbposProxyDiscoveryController_Factory;
import com.stripe.core.bbpos.BbposReaderConfigurationUpdateController;
import com.stripe.core.bbpos.BbposReaderConfigurationUpdateController_Factory;
import com.stripe.core.bbpos.BbposReaderConnectionController;
import com.stripe.core.bbpos.BbposReaderConnectionController_Factory;
import com.stripe.core.bbpos.BbposReaderController;
import com.stripe.core.bbpos.BbposReaderController_Factory;
import com.stripe.core.bbpos.BbposReaderInfoController;
import com.stripe.core.bbpos.BbposReaderInfoController_Factory;
import com.stripe.core.bbpos.BbposReaderUpdateController;
import com.stripe.core.bbpos.BbposReaderUpdateController_Factory;
import com.stripe.core.bbpos.BbposTransactionListener;
import com.stripe.core.bbpos.BbposTransactionListener_Factory;
import com.stripe.core.bbpos.dagger.BbposModule;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideBBDeviceControllerFactory;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideBBDeviceOTAControllerFactory;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideBbposDeviceControllerFactory;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideBluetoothAdapterFactory;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideBluetoothLeScannerFactory;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideConfigurationUpdateControllerFactory;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideDiscoveryControllerFactory;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideKernelControllerFactory;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideReaderControllerFactory;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideUpdateControllerFactory;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideUsbManagerFactory;
import com.stripe.core.bbpos.discovery.BbposBluetoothDiscoveryController;
import com.stripe.core.bbpos.discovery.BbposBluetoothDiscoveryController_Factory;
import com.stripe.core.bbpos.discovery.BbposBluetoothScanner;
import com.stripe.core.bbpos.discovery.BbposBluetoothScanner_Factory;
import com.stripe.core.bbpos.discovery.BbposUsbDiscoveryController;
import com.stripe.core.bbpos.discovery.BbposUsbDiscoveryController_Factory;
import com.stripe.core.bbpos.discovery.DefaultBluetoothDiscoveryController;
import com.stripe.core.bbpos.discovery.DefaultBluetoothDiscoveryController_Factory;
import com.stripe.core.bbpos.emv.KernelController;
import com.stripe.core.bbpos.emv.KernelController_Factory;
import com.stripe.core.client.dagger.GatorModule;
import com.stripe.core.client.dagger.GatorModule_ProvideCrpcClientFactory;
import com.stripe.core.client.dagger.GatorModule_ProvideGatorApiFactory;
import com.stripe.core.client.dagger.GatorModule_ProvideServiceUrlProviderFactory;
import com.stripe.core.client.rest.MainlandIdempotencyGenerator;
import com.stripe.core.client.rest.MainlandIdempotencyGenerator_Factory;
import com.stripe.core.connectivity.DefaultConnectivityRepository;
import com.stripe.core.connectivity.DefaultConnectivityRepository_Factory;
import com.stripe.core.connectivity.DefaultWifiConnectionRepository;
import com.stripe.core.connectivity.DefaultWifiConnectionRepository_Factory;
import com.stripe.core.connectivity.WifiConfigurationStore;
import com.stripe.core.connectivity.WifiConfigurationStore_Factory;
import com.stripe.core.connectivity.WifiManagerHelper;
import com.stripe.core.connectivity.WifiManagerHelper_Factory;
import com.stripe.core.connectivity.dagger.ConnectivityModule;
import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.core.crpcclient.CrpcServiceResolver;
import com.stripe.core.crpcclient.CustomCrpcInterceptor;
import com.stripe.core.dagger.modules.SystemServiceModule;
import com.stripe.core.dagger.modules.SystemServiceModule_ProvideConnectivityManagerFactory;
import com.stripe.core.dagger.modules.SystemServiceModule_ProvideWifiManagerFactory;
import com.stripe.core.device.DeviceInfoRepository;
import com.stripe.core.device.PlatformDeviceInfo;
import com.stripe.core.device.dagger.DeviceInfoModule;
import com.stripe.core.device.dagger.DeviceInfoModule_ProvideDeviceInfoRepositoryFactory;
import com.stripe.core.encoder.EncoderModule;
import com.stripe.core.environment.EnvironmentProvider;
import com.stripe.core.featureflag.FeatureFlagsRepository;
import com.stripe.core.featureflag.FeatureFlagsRepository_Factory;
import com.stripe.core.hardware.DiscoveryController;
import com.stripe.core.hardware.Reader;
import com.stripe.core.hardware.ReaderConnectionController;
import com.stripe.core.hardware.ReaderController;
import com.stripe.core.hardware.ReaderInfoController;
import com.stripe.core.hardware.dagger.ReaderControllerModule;
import com.stripe.core.hardware.dagger.ReaderControllerModule_ProvideReaderConnectionInterfaceFactory;
import com.stripe.core.hardware.dagger.ReaderControllerModule_ProvideReaderInfoInterfaceFactory;
import com.stripe.core.hardware.emv.CanceledKernelInterface;
import com.stripe.core.hardware.emv.CanceledKernelInterface_Factory;
import com.stripe.core.hardware.emv.CombinedKernelInterface;
import com.stripe.core.hardware.emv.CombinedKernelInterface_Factory;
import com.stripe.core.hardware.emv.KernelAuthNoResponseDelegate_Factory;
import com.stripe.core.hardware.emv.KernelAuthResponseDelegate_Factory;
import com.stripe.core.hardware.emv.KernelInterface;
import com.stripe.core.hardware.emv.TraditionalKernelAutomator;
import com.stripe.core.hardware.emv.TraditionalKernelAutomator_Factory;
import com.stripe.core.hardware.reactive.dagger.QuickEmvModule;
import com.stripe.core.hardware.reactive.dagger.QuickEmvModule_ProvideQuickKernelAutomatorFactory;
import com.stripe.core.hardware.reactive.dagger.QuickEmvModule_ProvideQuickWithAuthResponseKernelAutomatorFactory;
import com.stripe.core.hardware.reactive.dagger.ReaderUpdateModule;
import com.stripe.core.hardware.reactive.dagger.ReaderUpdateModule_ProvideReaderUpdateListenerFactory;
import com.stripe.core.hardware.reactive.emv.ConfigurationHandler;
import com.stripe.core.hardware.reactive.emv.ConfigurationHandler_Factory;
import com.stripe.core.hardware.reactive.emv.ReactiveConfigurationListener;
import com.stripe.core.hardware.reactive.emv.ReactiveConfigurationListener_Factory;
import com.stripe.core.hardware.reactive.emv.ReactiveEmvTransactionListener;
import com.stripe.core.hardware.reactive.emv.ReactiveEmvTransactionListener_Factory;
import com.stripe.core.hardware.reactive.magstripe.ReactiveMagstripeTransactionListener;
import com.stripe.core.hardware.reactive.magstripe.ReactiveMagstripeTransactionListener_Factory;
import com.stripe.core.hardware.reactive.status.ReactiveReaderStatusListener;
import com.stripe.core.hardware.reactive.status.ReactiveReaderStatusListener_Factory;
import com.stripe.core.hardware.reactive.updates.ReactiveReaderUpdateListener;
import com.stripe.core.hardware.reactive.updates.ReactiveReaderUpdateListener_Factory;
import com.stripe.core.hardware.updates.ReaderConfigurationUpdateController;
import com.stripe.core.hardware.updates.ReaderUpdateController;
import com.stripe.core.hardware.updates.ReaderUpdateListener;
import com.stripe.core.random.dagger.RandomModule;
import com.stripe.core.random.dagger.RandomModule_ProvideRandomFactory;
import com.stripe.core.restclient.CustomRestInterceptor;
import com.stripe.core.restclient.RestClient;
import com.stripe.core.scheduling.dagger.SchedulingModule;
import com.stripe.core.scheduling.dagger.SchedulingModule_ProvideIoDispatcherFactory;
import com.stripe.core.scheduling.dagger.SchedulingModule_ProvideIoSchedulerFactory;
import com.stripe.core.storage.SharedPrefs;
import com.stripe.core.stripeterminal.log.DeviceRoleLogUploader;
import com.stripe.core.stripeterminal.log.DeviceRoleLogUploader_Factory;
import com.stripe.core.stripeterminal.log.EventFactory;
import com.stripe.core.stripeterminal.log.EventFactory_Factory;
import com.stripe.core.stripeterminal.log.LogFlusher;
import com.stripe.core.stripeterminal.log.LogUploader;
import com.stripe.core.stripeterminal.log.TraceFactory;
import com.stripe.core.stripeterminal.log.dagger.CoreLogModule;
import com.stripe.core.stripeterminal.log.dagger.CoreLogModule_ProvideLogFlusherFactory;
import com.stripe.core.stripeterminal.log.dagger.CoreLogModule_ProvideLogWriterFactory;
import com.stripe.core.stripeterminal.log.dagger.CoreLogModule_ProvideTraceFactoryFactory;
import com.stripe.core.stripeterminal.log.writer.LogWriter;
import com.stripe.core.time.Clock;
import com.stripe.core.time.dagger.TimeModule;
import com.stripe.core.time.dagger.TimeModule_ProvideClockFactory;
import com.stripe.core.transaction.AuthenticatedRestClient;
import com.stripe.core.transaction.SettingsRepository;
import com.stripe.core.transaction.SettingsRepository_Factory;
import com.stripe.core.transaction.TransactionManager;
import com.stripe.core.transaction.TransactionRepository;
import com.stripe.core.transaction.TransactionRepository_Factory;
import com.stripe.core.transaction.dagger.CoreTransactionModule;
import com.stripe.core.transaction.dagger.CoreTransactionModule_ProvideAuthenticatedRestClientFactory;
import com.stripe.core.transaction.dagger.CoreTransactionModule_ProvideTransactionManagerFactory;
import com.stripe.proto.api.armada.ArmadaApi;
import com.stripe.proto.api.gator.GatorApi;
import com.stripe.proto.api.sdk.JackRabbitApi;
import com.stripe.proto.model.rest.UserAgent;
import com.stripe.readerconnection.ConnectionManager;
import com.stripe.readerconnection.ConnectionManager_Factory;
import com.stripe.readerupdate.ArmadaIngester;
import com.stripe.readerupdate.ArmadaIngester_Factory;
import com.stripe.readerupdate.BbposApplicator;
import com.stripe.readerupdate.BbposApplicator_Factory;
import com.stripe.readerupdate.UpdateClient;
import com.stripe.readerupdate.UpdateClient_Factory;
import com.stripe.readerupdate.UpdateInstaller;
import com.stripe.readerupdate.UpdateInstaller_Factory;
import com.stripe.readerupdate.UpdateManager;
import com.stripe.readerupdate.UpdateManager_Factory;
import com.stripe.stripeterminal.BluetoothBondStateReceiverManager;
import com.stripe.stripeterminal.BluetoothBondStateReceiverManager_Factory;
import com.stripe.stripeterminal.ConnectionTokenManager;
import com.stripe.stripeterminal.ConnectionTokenManager_Factory;
import com.stripe.stripeterminal.HttpModule;
import com.stripe.stripeterminal.HttpModule_ProvideOkHttpClientFactory;
import com.stripe.stripeterminal.ReaderBatteryInfoPoller;
import com.stripe.stripeterminal.ReaderBatteryInfoPoller_Factory;
import com.stripe.stripeterminal.ReaderPlatformDeviceInfo;
import com.stripe.stripeterminal.ReaderPlatformDeviceInfo_Factory;
import com.stripe.stripeterminal.SessionTokenManager;
import com.stripe.stripeterminal.SessionTokenManager_Factory;
import com.stripe.stripeterminal.Terminal;
import com.stripe.stripeterminal.TerminalSession;
import com.stripe.stripeterminal.TerminalSession_Factory;
import com.stripe.stripeterminal.Terminal_Factory;
import com.stripe.stripeterminal.UsbPermissionReceiverManager;
import com.stripe.stripeterminal.UsbPermissionReceiverManager_Factory;
import com.stripe.stripeterminal.adapter.BbposBluetoothAdapterLegacy;
import com.stripe.stripeterminal.adapter.BbposBluetoothAdapterLegacy_Factory;
import com.stripe.stripeterminal.adapter.BbposUsbAdapterLegacy;
import com.stripe.stripeterminal.adapter.BbposUsbAdapterLegacy_Factory;
import com.stripe.stripeterminal.adapter.CotsProxyAdapter;
import com.stripe.stripeterminal.adapter.RemoteReaderAdapter;
import com.stripe.stripeterminal.adapter.SimulatedBluetoothAdapter;
import com.stripe.stripeterminal.adapter.SimulatedBluetoothAdapter_Factory;
import com.stripe.stripeterminal.adapter.SimulatedIpAdapter;
import com.stripe.stripeterminal.adapter.SimulatedIpAdapter_Factory;
import com.stripe.stripeterminal.adapter.SimulatedUsbAdapter;
import com.stripe.stripeterminal.adapter.SimulatedUsbAdapter_Factory;
import com.stripe.stripeterminal.api.ApiClient;
import com.stripe.stripeterminal.api.ApiClient_Factory;
import com.stripe.stripeterminal.api.ApiLogPointInterceptor;
import com.stripe.stripeterminal.api.ApiLogPointInterceptor_Factory;
import com.stripe.stripeterminal.connectivity.DefaultStripeConnectivityRepository;
import com.stripe.stripeterminal.connectivity.DefaultStripeConnectivityRepository_Factory;
import com.stripe.stripeterminal.connectivity.StripeNetworkHealthCheckerImpl_Factory;
import com.stripe.stripeterminal.crpc.CrpcLogPointInterceptor;
import com.stripe.stripeterminal.crpc.CrpcLogPointInterceptor_Factory;
import com.stripe.stripeterminal.crpc.PlymouthRequestContextProvider;
import com.stripe.stripeterminal.crpc.PlymouthRequestContextProvider_Factory;
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider;
import com.stripe.stripeterminal.external.callable.TerminalListener;
import com.stripe.stripeterminal.internal.common.Adapter;
import com.stripe.stripeterminal.internal.common.ChargeAttemptManager;
import com.stripe.stripeterminal.internal.common.ChargeAttemptManager_Factory;
import com.stripe.stripeterminal.internal.common.CurrentActivityTracker;
import com.stripe.stripeterminal.internal.common.LocationHandler;
import com.stripe.stripeterminal.internal.common.LocationHandler_Factory;
import com.stripe.stripeterminal.internal.common.RemoteReaderController;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager_Factory;
import com.stripe.stripeterminal.internal.common.api.ApiRequestFactory;
import com.stripe.stripeterminal.internal.common.api.ApiRequestFactory_Factory;
import com.stripe.stripeterminal.internal.common.api.JackRabbitApiRequestFactory;
import com.stripe.stripeterminal.internal.common.api.JackRabbitApiRequestFactory_Factory;
import com.stripe.stripeterminal.internal.common.callable.ProxyTerminalListener;
import com.stripe.stripeterminal.internal.common.crpc.RemoteReaderRequestContextProvider;
import com.stripe.stripeterminal.internal.common.crpc.RemoteReaderRequestContextProvider_Factory;
import com.stripe.stripeterminal.internal.models.ApplicationInformation;
import com.stripe.stripeterminal.introspection.ApiLevelValidator;
import com.stripe.stripeterminal.introspection.LocationServicesValidator;
import com.stripe.stripeterminal.introspection.RootAccessDetector;
import com.stripe.stripeterminal.remotereadercontrollers.IpReaderController;
import com.stripe.stripeterminal.remotereadercontrollers.ProxyRemoteReaderController;
import com.stripe.stripeterminal.resourcerepository.DirectResourceRepository;
import com.stripe.stripeterminal.resourcerepository.DirectResourceRepository_Factory;
import com.stripe.stripeterminal.resourcerepository.ProxyResourceRepository;
import com.stripe.stripeterminal.resourcerepository.RemoteReaderResourceRepository;
import com.stripe.stripeterminal.resourcerepository.RemoteReaderResourceRepository_Factory;
import com.stripe.stripeterminal.storage.SdkSharedPrefs;
import com.stripe.stripeterminal.storage.SdkSharedPrefs_Factory;
import com.stripe.stripeterminal.transaction.AccountSelectionHandler;
import com.stripe.stripeterminal.transaction.AccountSelectionHandler_Factory;
import com.stripe.stripeterminal.transaction.ApplicationSelectionHandler;
import com.stripe.stripeterminal.transaction.ApplicationSelectionHandler_Factory;
import com.stripe.stripeterminal.transaction.CancelledHandler;
import com.stripe.stripeterminal.transaction.CancelledHandler_Factory;
import com.stripe.stripeterminal.transaction.ChargeAttemptSummaryHandler;
import com.stripe.stripeterminal.transaction.ChargeAttemptSummaryHandler_Factory;
import com.stripe.stripeterminal.transaction.CheckForUpdateHandler;
import com.stripe.stripeterminal.transaction.CheckForUpdateHandler_Factory;
import com.stripe.stripeterminal.transaction.CollectHandler;
import com.stripe.stripeterminal.transaction.CollectHandler_Factory;
import com.stripe.stripeterminal.transaction.CollectPaymentPresentHandler;
import com.stripe.stripeterminal.transaction.CollectPaymentPresentHandler_Factory;
import com.stripe.stripeterminal.transaction.ConnectHandler;
import com.stripe.stripeterminal.transaction.ConnectHandler_Factory;
import com.stripe.stripeterminal.transaction.DisconnectHandler;
import com.stripe.stripeterminal.transaction.DisconnectHandler_Factory;
import com.stripe.stripeterminal.transaction.DiscoveryHandler;
import com.stripe.stripeterminal.transaction.DiscoveryHandler_Factory;
import com.stripe.stripeterminal.transaction.EmptyHandler;
import com.stripe.stripeterminal.transaction.EmptyHandler_Factory;
import com.stripe.stripeterminal.transaction.InstallUpdatesHandler;
import com.stripe.stripeterminal.transaction.InstallUpdatesHandler_Factory;
import com.stripe.stripeterminal.transaction.LanguageSelectionHandler;
import com.stripe.stripeterminal.transaction.LanguageSelectionHandler_Factory;
import com.stripe.stripeterminal.transaction.PaymentCompleteHandler;
import com.stripe.stripeterminal.transaction.PaymentCompleteHandler_Factory;
import com.stripe.stripeterminal.transaction.PaymentProcessingHandler;
import com.stripe.stripeterminal.transaction.PaymentProcessingHandler_Factory;
import com.stripe.stripeterminal.transaction.ReaderInfoHandler;
import com.stripe.stripeterminal.transaction.ReaderInfoHandler_Factory;
import com.stripe.stripeterminal.transaction.RemoveHandler;
import com.stripe.stripeterminal.transaction.RemoveHandler_Factory;
import com.stripe.stripeterminal.transaction.SessionHandler;
import com.stripe.stripeterminal.transaction.SessionHandler_Factory;
import com.stripe.stripeterminal.transaction.TippingSelectionHandler;
import com.stripe.stripeterminal.transaction.TippingSelectionHandler_Factory;
import com.stripe.stripeterminal.transaction.TransactionStateMachine;
import com.stripe.stripeterminal.transaction.TransactionStateMachine_Factory;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;
import kotlin.random.Random;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.OkHttpClient;

/**
 * Holds every provider as a field so the getters and later providers can reach it, and the private
 * constructor means instances come only from Builder.build(). Singletons belong to one component:
 * two components built from the same builder share the module objects that builder holds, but each
 * creates its own Terminal, clients and repositories.
 */
public final class DaggerTerminalComponent implements TerminalComponent {
  private Provider<ApiLevelValidator> provideApiLevelValidatorProvider;

  /**
   * Context provider, which most Android-facing providers below take as input, so it is assigned
   * before all of them.
   */
  private Provider<Context> provideContextProvider;

  private Provider<Clock> provideClockProvider;

  private Provider<EventFactory> eventFactoryProvider;

  private Provider<LocationServicesValidator> provideLocationServicesValidatorProvider;

  private Provider<RootAccessDetector> provideRootAccessDetectorProvider;

  private Provider<RootBeer> provideRootBeerProvider;

  private Provider<Terminal> terminalProvider;

  private Provider<TerminalSession> terminalSessionProvider;

  /**
   * Typed as the Adapter interface. Its factory receives eight concrete adapter providers:
   * BbposBluetoothAdapterLegacy, CotsProxyAdapter, RemoteReaderAdapter, the three simulated
   * adapters, the embedded adapter and BbposUsbAdapterLegacy. TerminalSession receives only this
   * proxy and none of the concrete adapters.
   */
  private Provider<Adapter> provideProxyAdapterProvider;

  private Provider<BbposBluetoothAdapterLegacy> bbposBluetoothAdapterLegacyProvider;

  private Provider<ApiClient> apiClientProvider;

  private Provider<ApiRequestFactory> apiRequestFactoryProvider;

  private Provider<ApplicationInformation> provideApplicationInformationProvider;

  private Provider<TerminalStatusManager> terminalStatusManagerProvider;

  private Provider<TerminalListener> provideTerminalListenerProvider;

  private Provider<UpdateClient> updateClientProvider;

  /**
   * ArmadaApi sits on its own CrpcClient, a singleton separate from provideCrpcClientProvider,
   * which serves GatorApi. Both clients are built on the same OkHttpClient and crpc log-point
   * interceptor.
   */
  private Provider<ArmadaApi> provideArmadaApi$core_publishProvider;

  private Provider<CrpcClient> provideCrpcClient$core_publishProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<CustomCrpcInterceptor> provideCrpcLogPointInterceptorProvider;

  private Provider<CrpcLogPointInterceptor> crpcLogPointInterceptorProvider;

  private Provider<PlymouthRequestContextProvider> plymouthRequestContextProvider;

  private Provider<SessionTokenManager> sessionTokenManagerProvider;

  private Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  private Provider<SharedPrefs> provideSharedPrefsProvider;

  private Provider<UpdateInstaller> updateInstallerProvider;

  private Provider<BluetoothBondStateReceiverManager> bluetoothBondStateReceiverManagerProvider;

  private Provider<SettingsRepository> settingsRepositoryProvider;

  private Provider<BbposDeviceOtaController> bbposDeviceOtaControllerProvider;

  private Provider<BBDeviceOTAController> provideBBDeviceOTAControllerProvider;

  private Provider<BbposOtaListener> bbposOtaListenerProvider;

  private Provider<ReaderUpdateListener> provideReaderUpdateListenerProvider;

  private Provider<ReaderUpdateController> provideUpdateControllerProvider;

  private Provider<BbposReaderUpdateController> bbposReaderUpdateControllerProvider;

  private Provider<ReaderInfoController> provideReaderInfoInterfaceProvider;

  private Provider<ReaderController> provideReaderControllerProvider;

  private Provider<BbposReaderController> bbposReaderControllerProvider;

  private Provider<CombinedKernelInterface> combinedKernelInterfaceProvider;

  private Provider<TransactionStateMachine> transactionStateMachineProvider;

  /**
   * Unscoped, so each get() asks TerminalModule for the delay again. In this component its only
   * consumer is the LogFlusher provider.
   */
  private Provider<Long> provideFlushDelayProvider;

  private Provider<Random> provideRandomProvider;

  /**
   * Unscoped and derived from ApplicationInformation on each get(). DeviceRoleLogUploader is its
   * only consumer here.
   */
  private Provider<String> provideDeviceUuidProvider;

  private Provider<JackRabbitApiRequestFactory> jackRabbitApiRequestFactoryProvider;

  private Provider<CrpcClient.BaseUrlProvider> provideServiceUrlProvider;

  private Provider<EnvironmentProvider> provideEnvironmentProvider$core_publishProvider;

  /**
   * Log-side request context that wraps the Plymouth context provider. It is distinct from
   * provideCrpcRequestContextProvider$core_publishProvider, which wraps
   * RemoteReaderRequestContextProvider for the Jackrabbit calls.
   */
  private Provider<CrpcClient.CrpcRequestContextProvider> provideCrpcRequestContextProvider$core_publishProvider2;

  private Provider<GatorApi> provideGatorApiProvider;

  private Provider<CrpcClient> provideCrpcClientProvider;

  private Provider<BbposReaderConfigurationUpdateController> bbposReaderConfigurationUpdateControllerProvider;

  private Provider<ReaderConfigurationUpdateController> provideConfigurationUpdateControllerProvider;

  private Provider<ConfigurationHandler> configurationHandlerProvider;

  /**
   * Derived from provideTransactionSchedulerProvider rather than from a separate executor, and
   * BbposApplicator is its only consumer.
   */
  private Provider<Scheduler> provideUpdateSchedulerProvider;

  private Provider<ReactiveReaderUpdateListener> reactiveReaderUpdateListenerProvider;

  private Provider<ReactiveReaderStatusListener> reactiveReaderStatusListenerProvider;

  private Provider<BbposApplicator> bbposApplicatorProvider;

  private Provider<ArmadaIngester> armadaIngesterProvider;

  private Provider<ReaderConnectionController> provideReaderConnectionInterfaceProvider;

  private Provider<EmptyHandler> emptyHandlerProvider;

  private Provider<CheckForUpdateHandler> checkForUpdateHandlerProvider;

  /**
   * Wraps provideTransactionExecutorProvider. Both legacy adapters receive it.
   */
  private Provider<Scheduler> provideTransactionSchedulerProvider;

  /**
   * One executor backs the transaction scheduler, the transaction dispatcher and the update
   * dispatcher, so work sent through any of the three runs on the same ExecutorService.
   */
  private Provider<ExecutorService> provideTransactionExecutorProvider;

  /**
   * Unscoped, so the component caches no Reader. Every get() calls TerminalModule again with the
   * shared TerminalStatusManager, and each consumer receives whatever that call returns at that
   * moment.
   */
  private Provider<Reader> provideReaderProvider;

  private Provider<CollectHandler> collectHandlerProvider;

  private Provider<CollectPaymentPresentHandler> collectPaymentPresentHandlerProvider;

  private Provider<ConnectHandler> connectHandlerProvider;

  private Provider<DisconnectHandler> disconnectHandlerProvider;

  private Provider<BluetoothLeScanner> provideBluetoothLeScannerProvider;

  private Provider<BluetoothAdapter> provideBluetoothAdapterProvider;

  private Provider<DefaultBluetoothDiscoveryController> defaultBluetoothDiscoveryControllerProvider;

  private Provider<BbposBluetoothScanner> bbposBluetoothScannerProvider;

  private Provider<BbposBluetoothDiscoveryController> bbposBluetoothDiscoveryControllerProvider;

  private Provider<UsbManager> provideUsbManagerProvider;

  private Provider<BbposUsbDiscoveryController> bbposUsbDiscoveryControllerProvider;

  private Provider<BbposProxyDiscoveryController> bbposProxyDiscoveryControllerProvider;

  private Provider<DiscoveryController> provideDiscoveryControllerProvider;

  private Provider<DiscoveryHandler> discoveryHandlerProvider;

  private Provider<InstallUpdatesHandler> installUpdatesHandlerProvider;

  private Provider<PaymentProcessingHandler> paymentProcessingHandlerProvider;

  private Provider<PaymentCompleteHandler> paymentCompleteHandlerProvider;

  private Provider<SessionHandler> sessionHandlerProvider;

  private Provider<ApplicationSelectionHandler> applicationSelectionHandlerProvider;

  private Provider<AccountSelectionHandler> accountSelectionHandlerProvider;

  private Provider<LanguageSelectionHandler> languageSelectionHandlerProvider;

  private Provider<ReaderInfoHandler> readerInfoHandlerProvider;

  private Provider<RemoveHandler> removeHandlerProvider;

  private Provider<ChargeAttemptSummaryHandler> chargeAttemptSummaryHandlerProvider;

  private Provider<CancelledHandler> cancelledHandlerProvider;

  private Provider<TippingSelectionHandler> tippingSelectionHandlerProvider;

  private Provider<CoroutineDispatcher> provideUpdateDispatcherProvider;

  private Provider<ConnectionManager> connectionManagerProvider;

  private Provider<ConnectionTokenManager> connectionTokenManagerProvider;

  private Provider<ConnectionTokenProvider> provideConnectionTokenProvider;

  /**
   * Epoch source supplied by TerminalModule as a Function0<Long>. Only ConnectionTokenManager
   * receives it.
   */
  private Provider<Function0<Long>> provideEpochProvider;

  /**
   * Separate from the transaction executor, and only ConnectionTokenManager receives it.
   */
  private Provider<ExecutorService> provideSingleThreadExecutorServiceProvider;

  private Provider<ChargeAttemptManager> chargeAttemptManagerProvider;

  private Provider<ApiLogPointInterceptor> apiLogPointInterceptorProvider;

  private Provider<CustomRestInterceptor> provideApiLogPointInterceptorProvider;

  private Provider<MainlandIdempotencyGenerator> mainlandIdempotencyGeneratorProvider;

  private Provider<String> provideMainlandUrlProvider;

  private Provider<RestClient> provideRestClientProvider;

  private Provider<UserAgent> provideUserAgentProvider;

  private Provider<TransactionRepository> transactionRepositoryProvider;

  private Provider<SdkSharedPrefs> sdkSharedPrefsProvider;

  private Provider<AuthenticatedRestClient> provideAuthenticatedRestClientProvider;

  private Provider<UpdateManager> updateManagerProvider;

  private Provider<ReactiveConfigurationListener> reactiveConfigurationListenerProvider;

  private Provider<ReactiveEmvTransactionListener> reactiveEmvTransactionListenerProvider;

  /**
   * Two KernelController types exist side by side: this field uses the fully qualified
   * core.hardware.emv type, while the imported simple name on the next field refers to
   * com.stripe.core.bbpos.emv.KernelController.
   */
  private Provider<com.stripe.core.hardware.emv.KernelController> provideKernelControllerProvider;

  private Provider<KernelController> kernelControllerProvider;

  private Provider<BbposDeviceController> provideBbposDeviceControllerProvider;

  private Provider<BBDeviceController> provideBBDeviceControllerProvider;

  private Provider<ReactiveMagstripeTransactionListener> reactiveMagstripeTransactionListenerProvider;

  private Provider<KernelInterface> provideQuickKernelAutomatorProvider;

  private Provider<KernelInterface> provideQuickWithAuthResponseKernelAutomatorProvider;

  private Provider<TraditionalKernelAutomator> traditionalKernelAutomatorProvider;

  private Provider<CanceledKernelInterface> canceledKernelInterfaceProvider;

  private Provider<BbposTransactionListener> bbposTransactionListenerProvider;

  private Provider<BbposReaderInfoController> bbposReaderInfoControllerProvider;

  private Provider<ReaderPlatformDeviceInfo> readerPlatformDeviceInfoProvider;

  private Provider<PlatformDeviceInfo> providePlatformDeviceInfoProvider;

  private Provider<DeviceInfoRepository> provideDeviceInfoRepositoryProvider;

  /**
   * Typed as Object in this component. Its only consumer is the CotsModule factory that builds
   * CotsProxyAdapter.
   */
  private Provider<Object> provideCotsAdapterProvider;

  private Provider<CotsProxyAdapter> provideCotsProxyAdapterProvider;

  /**
   * Jackrabbit-side request context, fed by RemoteReaderRequestContextProvider and used only to
   * build the CrpcClient.Builder.
   */
  private Provider<CrpcClient.CrpcRequestContextProvider> provideCrpcRequestContextProvider$core_publishProvider;

  private Provider<CrpcClient.Builder> provideCrpcClientBuilderProvider;

  /**
   * Resolver for JackRabbitApi built from the CrpcClient.Builder. It is handed to the IP reader
   * controller, and no JackRabbitApi client is stored as a field here.
   */
  private Provider<CrpcServiceResolver<JackRabbitApi>> provideJackrabbitApiResolverProvider;

  private Provider<BbposReaderConnectionController> bbposReaderConnectionControllerProvider;

  private Provider<TransactionManager> provideTransactionManagerProvider;

  private Provider<SimulatedBluetoothAdapter> simulatedBluetoothAdapterProvider;

  private Provider<CurrentActivityTracker> provideCurrentActivityTrackerProvider;

  private Provider<RemoteReaderRequestContextProvider> remoteReaderRequestContextProvider;

  private Provider<RemoteReaderController> provideHandoffReaderControllerProvider;

  private Provider<IpReaderController> provideIpReaderControllerProvider;

  private Provider<ProxyRemoteReaderController> provideProxyRemoteReaderControllerProvider;

  private Provider<RemoteReaderAdapter> provideRemoteReaderAdapterProvider;

  private Provider<SimulatedIpAdapter> simulatedIpAdapterProvider;

  private Provider<SimulatedUsbAdapter> simulatedUsbAdapterProvider;

  private Provider<Adapter> provideEmbeddedAdapterProvider;

  private Provider<UsbPermissionReceiverManager> usbPermissionReceiverManagerProvider;

  private Provider<BbposUsbAdapterLegacy> bbposUsbAdapterLegacyProvider;

  private Provider<DirectResourceRepository> directResourceRepositoryProvider;

  private Provider<ProxyResourceRepository> provideProxyResourceRepositoryProvider;

  private Provider<ReaderBatteryInfoPoller> readerBatteryInfoPollerProvider;

  private Provider<CoroutineDispatcher> provideTransactionDispatcherProvider;

  private Provider<DefaultConnectivityRepository> defaultConnectivityRepositoryProvider;

  private Provider<DefaultStripeConnectivityRepository> defaultStripeConnectivityRepositoryProvider;

  private Provider<DefaultWifiConnectionRepository> defaultWifiConnectionRepositoryProvider;

  private Provider<DeviceRoleLogUploader> deviceRoleLogUploaderProvider;

  private Provider<LocationHandler> locationHandlerProvider;

  private Provider<ConnectivityManager> provideConnectivityManagerProvider;

  private Provider<LogFlusher> provideLogFlusherProvider;

  private Provider<LogUploader> provideLogUploaderProvider;

  private Provider<LogWriter> provideLogWriterProvider;

  private Provider<ProxyTerminalListener> provideProxyTerminalListenerProxyProvider;

  private Provider<TraceFactory> provideTraceFactoryProvider;

  private Provider<WifiManager> provideWifiManagerProvider;

  private Provider<RemoteReaderResourceRepository> remoteReaderResourceRepositoryProvider;

  private Provider<WifiConfigurationStore> wifiConfigurationStoreProvider;

  private Provider<WifiManagerHelper> wifiManagerHelperProvider;

  private final DaggerTerminalComponent terminalComponent = this;

  /**
   * Takes one instance of each module that carries state. Builder.build() has already replaced
   * every absent optional module with a default and rejected a missing ContextModule or
   * TerminalModule, so no parameter is null.
   */
  private DaggerTerminalComponent(ApiLevelModule apiLevelModuleParam,
      ApplicationInfoModule applicationInfoModuleParam, BbposModule bbposModuleParam,
      ContextModule contextModuleParam, CotsModule cotsModuleParam,
      EmbeddedModule embeddedModuleParam, HandoffClientModule handoffClientModuleParam,
      IpReaderModule ipReaderModuleParam, LocationServicesModule locationServicesModuleParam,
      MainlandModule mainlandModuleParam, QuickEmvModule quickEmvModuleParam,
      RootAccessModule rootAccessModuleParam, StorageModule storageModuleParam,
      TerminalModule terminalModuleParam, HttpModule httpModuleParam) {

    initialize(apiLevelModuleParam, applicationInfoModuleParam, bbposModuleParam, contextModuleParam, cotsModuleParam, embeddedModuleParam, handoffClientModuleParam, ipReaderModuleParam, locationServicesModuleParam, mainlandModuleParam, quickEmvModuleParam, rootAccessModuleParam, storageModuleParam, terminalModuleParam, httpModuleParam);

    // Must follow initialize. Its first line reads bbposProxyDiscoveryControllerProvider, and
    // later lines pass on updateInstallerProvider, apiClientProvider and
    // provideReaderControllerProvider, all assigned there; swapping the two calls would hand null
    // providers to those factories.
    initialize2(apiLevelModuleParam, applicationInfoModuleParam, bbposModuleParam, contextModuleParam, cotsModuleParam, embeddedModuleParam, handoffClientModuleParam, ipReaderModuleParam, locationServicesModuleParam, mainlandModuleParam, quickEmvModuleParam, rootAccessModuleParam, storageModuleParam, terminalModuleParam, httpModuleParam);

  }

  /**
   * Returns a fresh, empty Builder. contextModule and terminalModule must be set on it before
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Links the first half of the graph: context, time, root detection, the REST and crpc clients,
   * storage, the update client, executors, the Bbpos device and kernel chain, the update
   * controllers, several handlers and discovery. A factory keeps the provider reference it is
   * given, so reading a field above its own assignment would pass null.
   */
  private void initialize(final ApiLevelModule apiLevelModuleParam,
      final ApplicationInfoModule applicationInfoModuleParam,
      final BbposModule bbposModuleParam, final ContextModule contextModuleParam,
      final CotsModule cotsModuleParam, final EmbeddedModule embeddedModuleParam,
      final HandoffClientModule handoffClientModuleParam,
      final IpReaderModule ipReaderModuleParam,
      final LocationServicesModule locationServicesModuleParam,
      final MainlandModule mainlandModuleParam, final QuickEmvModule quickEmvModuleParam,
      final RootAccessModule rootAccessModuleParam, final StorageModule storageModuleParam,
      final TerminalModule terminalModuleParam, final HttpModule httpModuleParam) {
    // Context comes first because the validators, root detection, application information,
    // location handler, shared preferences, Bbpos controllers, USB manager and system services all
    // take this provider.
    this.provideContextProvider = DoubleCheck.provider(ContextModule_ProvideContextFactory.create(contextModuleParam));
    // ApiLevelValidator needs the context provider from the line above. getApiLevelValidator()
    // returns this singleton.
    this.provideApiLevelValidatorProvider = DoubleCheck.provider(ApiLevelModule_ProvideApiLevelValidatorFactory.create(apiLevelModuleParam, provideContextProvider));
    // TimeModule's factory takes no module argument, so no TimeModule instance is needed. The
    // single Clock is shared by EventFactory, the idempotency generator, the reader controller,
    // Bluetooth discovery, the simulated adapters, the battery poller and the trace factory.
    this.provideClockProvider = DoubleCheck.provider((Provider) TimeModule_ProvideClockFactory.create());
    this.eventFactoryProvider = DoubleCheck.provider((Provider) EventFactory_Factory.create(provideClockProvider));
    this.provideLocationServicesValidatorProvider = DoubleCheck.provider(LocationServicesModule_ProvideLocationServicesValidatorFactory.create(locationServicesModuleParam, provideContextProvider));
    // RootBeer is built from the context. The root-access detector's provider on the next line
    // depends on it, so this line must come first.
    this.provideRootBeerProvider = DoubleCheck.provider((Provider) RootAccessModule_ProvideRootBeerFactory.create(rootAccessModuleParam, provideContextProvider));
    this.provideRootAccessDetectorProvider = DoubleCheck.provider((Provider) RootAccessModule_ProvideRootAccessDetectorFactory.create(rootAccessModuleParam, provideRootBeerProvider));
    // TerminalModule supplies two listener objects. This proxy listener goes only to Terminal,
    // while provideTerminalListenerProvider a few lines below feeds TerminalStatusManager.
    this.provideProxyTerminalListenerProxyProvider = DoubleCheck.provider(TerminalModule_ProvideProxyTerminalListenerProxyFactory.create(terminalModuleParam));
    // ApplicationInformation is another widely shared singleton. It reaches request factories,
    // user agent, device uuid, request-context providers and several adapters.
    this.provideApplicationInformationProvider = DoubleCheck.provider((Provider) ApplicationInfoModule_ProvideApplicationInformationFactory.create(applicationInfoModuleParam, provideContextProvider));
    // LocationHandler is built from context alone. ApiRequestFactory takes it, and
    // getLocationHandler() returns the same instance.
    this.locationHandlerProvider = DoubleCheck.provider((Provider) LocationHandler_Factory.create(provideContextProvider));
    this.provideTerminalListenerProvider = DoubleCheck.provider(TerminalModule_ProvideTerminalListenerFactory.create(terminalModuleParam));
    // TerminalStatusManager is the most widely shared singleton. It feeds API request building,
    // device info, Reader lookup, both request-context providers, seven of the eight adapters (all
    // but the embedded one), the handoff controller, both resource repositories and
    // TerminalSession.
    this.terminalStatusManagerProvider = DoubleCheck.provider((Provider) TerminalStatusManager_Factory.create(provideTerminalListenerProvider));
    // ApiRequestFactory combines context, application information, the location handler and the
    // status manager. ApiClient and the handoff reader controller both take it.
    this.apiRequestFactoryProvider = DoubleCheck.provider((Provider) ApiRequestFactory_Factory.create(provideContextProvider, provideApplicationInformationProvider, locationHandlerProvider, terminalStatusManagerProvider));
    // One OkHttpClient serves the mainland REST client, both CrpcClient singletons, the Jackrabbit
    // CrpcClient.Builder and UpdateClient.
    this.provideOkHttpClientProvider = DoubleCheck.provider(HttpModule_ProvideOkHttpClientFactory.create(httpModuleParam));
    // Unscoped, so MainlandModule is asked for the URL on each get().
    this.provideMainlandUrlProvider = MainlandModule_ProvideMainlandUrlFactory.create(mainlandModuleParam);
    // Device info is built in layers. TerminalStatusManager feeds ReaderPlatformDeviceInfo,
    // ApplicationInfoModule exposes that as PlatformDeviceInfo, and DeviceInfoModule wraps it in
    // the DeviceInfoRepository used by idempotency keys, the configuration handler,
    // BbposApplicator and UpdateClient.
    this.readerPlatformDeviceInfoProvider = DoubleCheck.provider((Provider) ReaderPlatformDeviceInfo_Factory.create(terminalStatusManagerProvider));
    this.providePlatformDeviceInfoProvider = DoubleCheck.provider((Provider) ApplicationInfoModule_ProvidePlatformDeviceInfoFactory.create(applicationInfoModuleParam, readerPlatformDeviceInfoProvider));
    this.provideDeviceInfoRepositoryProvider = DoubleCheck.provider((Provider) DeviceInfoModule_ProvideDeviceInfoRepositoryFactory.create(providePlatformDeviceInfoProvider));
    // The Random singleton comes from a static factory that takes no module argument. Only the
    // idempotency generator receives it.
    this.provideRandomProvider = DoubleCheck.provider((Provider) RandomModule_ProvideRandomFactory.create());
    // Left unscoped, so every get() yields a generator built from the shared Clock,
    // DeviceInfoRepository and Random. Its only consumer here is the REST client factory.
    this.mainlandIdempotencyGeneratorProvider = (Provider) MainlandIdempotencyGenerator_Factory.create(provideClockProvider, provideDeviceInfoRepositoryProvider, provideRandomProvider);
    // The ApiLogPointInterceptor singleton is re-exposed by LogModule as the CustomRestInterceptor
    // type that the REST client factory expects.
    this.apiLogPointInterceptorProvider = DoubleCheck.provider((Provider) ApiLogPointInterceptor_Factory.create());
    this.provideApiLogPointInterceptorProvider = DoubleCheck.provider((Provider) LogModule_ProvideApiLogPointInterceptorFactory.create(apiLogPointInterceptorProvider));
    // Unscoped as well. Only the AuthenticatedRestClient provider receives it, and that provider
    // is a DoubleCheck singleton.
    this.provideRestClientProvider = (Provider) MainlandModule_ProvideRestClientFactory.create(mainlandModuleParam, provideOkHttpClientProvider, provideMainlandUrlProvider, mainlandIdempotencyGeneratorProvider, provideApiLogPointInterceptorProvider);
    // Unscoped UserAgent derived from ApplicationInformation, consumed only by
    // AuthenticatedRestClient.
    this.provideUserAgentProvider = ApplicationInfoModule_ProvideUserAgentFactory.create(applicationInfoModuleParam, provideApplicationInformationProvider);
    // SdkSharedPrefs takes its IO scheduler from a fresh SchedulingModule factory rather than from
    // a field. StorageModule then exposes it as the SharedPrefs that settings, feature flags and
    // the configuration handler all read.
    this.sdkSharedPrefsProvider = DoubleCheck.provider((Provider) SdkSharedPrefs_Factory.create(provideContextProvider, SchedulingModule_ProvideIoSchedulerFactory.create()));
    this.provideSharedPrefsProvider = DoubleCheck.provider(StorageModule_ProvideSharedPrefsFactory.create(storageModuleParam, sdkSharedPrefsProvider));
    this.settingsRepositoryProvider = DoubleCheck.provider((Provider) SettingsRepository_Factory.create(provideSharedPrefsProvider));
    // TransactionRepository depends on SettingsRepository, which depends on SharedPrefs, so these
    // lines must stay in this order.
    this.transactionRepositoryProvider = DoubleCheck.provider((Provider) TransactionRepository_Factory.create(settingsRepositoryProvider));
    // AuthenticatedRestClient combines the REST client, the user agent and TransactionRepository.
    // ApiClient and TransactionManager both build on this one singleton.
    this.provideAuthenticatedRestClientProvider = DoubleCheck.provider((Provider) CoreTransactionModule_ProvideAuthenticatedRestClientFactory.create(provideRestClientProvider, provideUserAgentProvider, transactionRepositoryProvider));
    // ApiClient is shared by both legacy adapters, the COTS proxy adapter, the IP reader
    // controller, all three simulated adapters, DirectResourceRepository and TerminalSession.
    this.apiClientProvider = DoubleCheck.provider((Provider) ApiClient_Factory.create(apiRequestFactoryProvider, provideAuthenticatedRestClientProvider));
    // SessionTokenManager has no dependencies. The same instance reaches the Plymouth context,
    // both legacy adapters, the COTS proxy adapter and TerminalSession.
    this.sessionTokenManagerProvider = DoubleCheck.provider((Provider) SessionTokenManager_Factory.create());
    // The Plymouth context combines the session token manager, application information and status
    // manager. It feeds both the Armada client and the log-side request context.
    this.plymouthRequestContextProvider = DoubleCheck.provider((Provider) PlymouthRequestContextProvider_Factory.create(sessionTokenManagerProvider, provideApplicationInformationProvider, terminalStatusManagerProvider));
    this.crpcLogPointInterceptorProvider = DoubleCheck.provider((Provider) CrpcLogPointInterceptor_Factory.create());
    this.provideCrpcLogPointInterceptorProvider = DoubleCheck.provider((Provider) LogModule_ProvideCrpcLogPointInterceptorFactory.create(crpcLogPointInterceptorProvider));
    // Armada's CrpcClient uses a fresh, unscoped service-URL factory from ArmadaModule together
    // with the Plymouth context and the crpc log interceptor. ArmadaApi and then UpdateClient sit
    // on top of it.
    this.provideCrpcClient$core_publishProvider = DoubleCheck.provider((Provider) ArmadaModule_ProvideCrpcClient$core_publishFactory.create(provideOkHttpClientProvider, ArmadaModule_ProvideServiceUrl$core_publishFactory.create(), plymouthRequestContextProvider, provideCrpcLogPointInterceptorProvider));
    this.provideArmadaApi$core_publishProvider = DoubleCheck.provider((Provider) ArmadaModule_ProvideArmadaApi$core_publishFactory.create(provideCrpcClient$core_publishProvider));
    // FeatureFlagsRepository reads the same SharedPrefs singleton as SettingsRepository.
    // UpdateClient, ArmadaIngester and both legacy adapters take it.
    this.featureFlagsRepositoryProvider = DoubleCheck.provider((Provider) FeatureFlagsRepository_Factory.create(provideSharedPrefsProvider));
    // UpdateClient joins ArmadaApi with the shared OkHttpClient, device info, feature flags and
    // settings. ArmadaIngester and both legacy adapters receive it.
    this.updateClientProvider = DoubleCheck.provider((Provider) UpdateClient_Factory.create(provideArmadaApi$core_publishProvider, provideOkHttpClientProvider, provideDeviceInfoRepositoryProvider, featureFlagsRepositoryProvider, settingsRepositoryProvider));
    this.provideConnectionTokenProvider = DoubleCheck.provider(TerminalModule_ProvideConnectionTokenProviderFactory.create(terminalModuleParam));
    this.provideEpochProvider = DoubleCheck.provider(TerminalModule_ProvideEpochProviderFactory.create(terminalModuleParam));
    this.provideSingleThreadExecutorServiceProvider = DoubleCheck.provider(TerminalModule_ProvideSingleThreadExecutorServiceFactory.create(terminalModuleParam));
    // ConnectionTokenManager gets the app's ConnectionTokenProvider, the epoch function and a
    // single-thread executor of its own, all from TerminalModule. Terminal, TerminalSession, the
    // remote reader adapter and both legacy adapters share it.
    this.connectionTokenManagerProvider = DoubleCheck.provider((Provider) ConnectionTokenManager_Factory.create(provideConnectionTokenProvider, provideEpochProvider, provideSingleThreadExecutorServiceProvider));
    // The executor must be assigned before the scheduler and dispatcher that wrap it on the next
    // two lines, and before the update dispatcher further down.
    this.provideTransactionExecutorProvider = DoubleCheck.provider(TerminalModule_ProvideTransactionExecutorFactory.create(terminalModuleParam));
    this.provideTransactionSchedulerProvider = DoubleCheck.provider(TerminalModule_ProvideTransactionSchedulerFactory.create(terminalModuleParam, provideTransactionExecutorProvider));
    this.provideTransactionDispatcherProvider = DoubleCheck.provider(TerminalModule_ProvideTransactionDispatcherFactory.create(terminalModuleParam, provideTransactionExecutorProvider));
    // ConnectionManager has no dependencies. Both legacy adapters share it, as they share
    // TransactionManager.
    this.connectionManagerProvider = DoubleCheck.provider((Provider) ConnectionManager_Factory.create());
    this.provideTransactionManagerProvider = DoubleCheck.provider((Provider) CoreTransactionModule_ProvideTransactionManagerFactory.create(provideAuthenticatedRestClientProvider));
    this.updateManagerProvider = DoubleCheck.provider((Provider) UpdateManager_Factory.create());
    // The five reactive listeners have no dependencies and are shared singletons. The Bbpos device
    // listener, kernel automators, configuration handler, discovery scanners, BbposApplicator and
    // both legacy adapters hold the same objects.
    this.reactiveConfigurationListenerProvider = DoubleCheck.provider((Provider) ReactiveConfigurationListener_Factory.create());
    this.reactiveEmvTransactionListenerProvider = DoubleCheck.provider((Provider) ReactiveEmvTransactionListener_Factory.create());
    this.reactiveMagstripeTransactionListenerProvider = DoubleCheck.provider((Provider) ReactiveMagstripeTransactionListener_Factory.create());
    this.reactiveReaderStatusListenerProvider = DoubleCheck.provider((Provider) ReactiveReaderStatusListener_Factory.create());
    this.reactiveReaderUpdateListenerProvider = DoubleCheck.provider((Provider) ReactiveReaderUpdateListener_Factory.create());
    // The update dispatcher comes from the transaction executor and the update scheduler from the
    // transaction scheduler, so both follow the transaction chain instead of using a separate
    // executor provider.
    this.provideUpdateDispatcherProvider = DoubleCheck.provider(TerminalModule_ProvideUpdateDispatcherFactory.create(terminalModuleParam, provideTransactionExecutorProvider));
    this.provideUpdateSchedulerProvider = DoubleCheck.provider(TerminalModule_ProvideUpdateSchedulerFactory.create(terminalModuleParam, provideTransactionSchedulerProvider));
    this.provideReaderProvider = TerminalModule_ProvideReaderFactory.create(terminalModuleParam, terminalStatusManagerProvider);
    // Reader controller and kernel interface depend on each other; their delegates are set further down.
    this.bbposReaderControllerProvider = new DelegateFactory<>();
    // Calling get() on either placeholder before its setDelegate call throws
    // IllegalStateException. Nothing calls get() while initialize runs, so the gap until the
    // delegates are set causes no failure.
    this.combinedKernelInterfaceProvider = new DelegateFactory<>();
    // BbposTransactionListener receives both placeholders. The first loop runs from the listener
    // to BBDeviceController, then BbposDeviceController, KernelController, the kernel automators
    // and CombinedKernelInterface, and back to the listener; BbposReaderController closes a second
    // loop through the same device controller.
    this.bbposTransactionListenerProvider = DoubleCheck.provider((Provider) BbposTransactionListener_Factory.create(bbposReaderControllerProvider, (Provider) reactiveMagstripeTransactionListenerProvider, combinedKernelInterfaceProvider, (Provider) reactiveConfigurationListenerProvider, (Provider) reactiveReaderStatusListenerProvider, provideReaderProvider));
    // BBDeviceController is built from the context and the transaction listener.
    // BbposDeviceController wraps it and feeds the kernel, connection, info and
    // configuration-update controllers, Bluetooth discovery, the reader controller and the USB
    // legacy adapter.
    this.provideBBDeviceControllerProvider = DoubleCheck.provider(BbposModule_ProvideBBDeviceControllerFactory.create(bbposModuleParam, provideContextProvider, bbposTransactionListenerProvider));
    this.provideBbposDeviceControllerProvider = DoubleCheck.provider(BbposModule_ProvideBbposDeviceControllerFactory.create(bbposModuleParam, provideBBDeviceControllerProvider));
    this.kernelControllerProvider = DoubleCheck.provider((Provider) KernelController_Factory.create(provideBbposDeviceControllerProvider));
    // BbposModule re-exposes the Bbpos KernelController as the core.hardware.emv.KernelController
    // type that the four automators take.
    this.provideKernelControllerProvider = DoubleCheck.provider(BbposModule_ProvideKernelControllerFactory.create(bbposModuleParam, kernelControllerProvider));
    // The four kernel automators are not wrapped in DoubleCheck, so the component keeps no
    // instance and each get() goes back to the factory. All four share the kernel controller, the
    // EMV listener and the Reader provider. The quick automator gets a
    // KernelAuthNoResponseDelegate, and the quick-with-auth-response and traditional ones each get
    // a KernelAuthResponseDelegate.
    this.provideQuickKernelAutomatorProvider = QuickEmvModule_ProvideQuickKernelAutomatorFactory.create(quickEmvModuleParam, provideKernelControllerProvider, (Provider) reactiveEmvTransactionListenerProvider, provideReaderProvider, KernelAuthNoResponseDelegate_Factory.create());
    this.provideQuickWithAuthResponseKernelAutomatorProvider = QuickEmvModule_ProvideQuickWithAuthResponseKernelAutomatorFactory.create(quickEmvModuleParam, provideKernelControllerProvider, (Provider) reactiveEmvTransactionListenerProvider, provideReaderProvider, KernelAuthResponseDelegate_Factory.create());
    this.traditionalKernelAutomatorProvider = TraditionalKernelAutomator_Factory.create(provideKernelControllerProvider, (Provider) reactiveEmvTransactionListenerProvider, provideReaderProvider, KernelAuthResponseDelegate_Factory.create());
    // The canceled interface takes the same three inputs as the automators but no auth delegate.
    this.canceledKernelInterfaceProvider = CanceledKernelInterface_Factory.create(provideKernelControllerProvider, (Provider) reactiveEmvTransactionListenerProvider, provideReaderProvider);
    // Fills the kernel placeholder with CombinedKernelInterface, built from all four automator
    // providers plus Reader. setDelegate throws IllegalStateException if a delegate is already
    // set, so this must run exactly once.
    DelegateFactory.setDelegate(combinedKernelInterfaceProvider, DoubleCheck.provider((Provider) CombinedKernelInterface_Factory.create(provideQuickKernelAutomatorProvider, provideQuickWithAuthResponseKernelAutomatorProvider, (Provider) traditionalKernelAutomatorProvider, (Provider) canceledKernelInterfaceProvider, provideReaderProvider)));
    // In the update-listener chain, ReactiveReaderUpdateListener is exposed as
    // ReaderUpdateListener and wrapped by BbposOtaListener. The OTA controller is then built from
    // the context, that listener and the same BBDeviceController, so OTA and transaction wiring
    // share one device-controller object.
    this.provideReaderUpdateListenerProvider = DoubleCheck.provider(ReaderUpdateModule_ProvideReaderUpdateListenerFactory.create(reactiveReaderUpdateListenerProvider));
    this.bbposOtaListenerProvider = DoubleCheck.provider((Provider) BbposOtaListener_Factory.create(provideReaderUpdateListenerProvider));
    this.provideBBDeviceOTAControllerProvider = DoubleCheck.provider(BbposModule_ProvideBBDeviceOTAControllerFactory.create(bbposModuleParam, provideContextProvider, bbposOtaListenerProvider, provideBBDeviceControllerProvider));
    this.bbposDeviceOtaControllerProvider = DoubleCheck.provider((Provider) BbposDeviceOtaController_Factory.create(provideBBDeviceOTAControllerProvider));
    // The connection controller needs both the device controller and the OTA controller, so the
    // OTA chain above must be linked first.
    this.bbposReaderConnectionControllerProvider = DoubleCheck.provider((Provider) BbposReaderConnectionController_Factory.create(provideBbposDeviceControllerProvider, bbposDeviceOtaControllerProvider));
    this.bbposReaderInfoControllerProvider = DoubleCheck.provider((Provider) BbposReaderInfoController_Factory.create(provideBbposDeviceControllerProvider));
    // Closes the reader-controller placeholder. Until this line, the reference that
    // BbposTransactionListener holds has no delegate.
    DelegateFactory.setDelegate(bbposReaderControllerProvider, DoubleCheck.provider((Provider) BbposReaderController_Factory.create(combinedKernelInterfaceProvider, provideClockProvider, provideBbposDeviceControllerProvider, bbposReaderConnectionControllerProvider, bbposReaderInfoControllerProvider, provideReaderProvider)));
    // BbposModule exposes the singleton as ReaderController. ReaderControllerModule derives the
    // info and connection interfaces from it, and nine transaction handlers take it directly.
    this.provideReaderControllerProvider = DoubleCheck.provider(BbposModule_ProvideReaderControllerFactory.create(bbposModuleParam, bbposReaderControllerProvider));
    this.provideReaderInfoInterfaceProvider = DoubleCheck.provider(ReaderControllerModule_ProvideReaderInfoInterfaceFactory.create(provideReaderControllerProvider));
    this.bbposReaderConfigurationUpdateControllerProvider = DoubleCheck.provider((Provider) BbposReaderConfigurationUpdateController_Factory.create(provideBbposDeviceControllerProvider));
    this.provideConfigurationUpdateControllerProvider = DoubleCheck.provider(BbposModule_ProvideConfigurationUpdateControllerFactory.create(bbposModuleParam, bbposReaderConfigurationUpdateControllerProvider));
    // ConfigurationHandler draws on a fresh IO scheduler factory, the reader info interface, the
    // configuration-update controller, device info, shared prefs and two reactive listeners.
    // BbposApplicator is its only consumer here.
    this.configurationHandlerProvider = DoubleCheck.provider((Provider) ConfigurationHandler_Factory.create(SchedulingModule_ProvideIoSchedulerFactory.create(), provideReaderInfoInterfaceProvider, provideConfigurationUpdateControllerProvider, provideDeviceInfoRepositoryProvider, provideSharedPrefsProvider, reactiveConfigurationListenerProvider, reactiveReaderStatusListenerProvider));
    // BbposReaderUpdateController receives both ReaderUpdateListener and BbposOtaListener. It goes
    // directly to both legacy adapters and, exposed as ReaderUpdateController, to BbposApplicator.
    this.bbposReaderUpdateControllerProvider = DoubleCheck.provider((Provider) BbposReaderUpdateController_Factory.create(bbposDeviceOtaControllerProvider, provideReaderUpdateListenerProvider, bbposOtaListenerProvider));
    this.provideUpdateControllerProvider = DoubleCheck.provider(BbposModule_ProvideUpdateControllerFactory.create(bbposModuleParam, bbposReaderUpdateControllerProvider));
    this.provideReaderConnectionInterfaceProvider = DoubleCheck.provider(ReaderControllerModule_ProvideReaderConnectionInterfaceFactory.create(provideReaderControllerProvider));
    // BbposApplicator is unscoped, so the component keeps none, and its only consumer,
    // UpdateInstaller, is a singleton. It gathers nine dependencies covering IO dispatch, update
    // scheduling, Reader, two listeners, configuration, the update and connection controllers, and
    // device info.
    this.bbposApplicatorProvider = BbposApplicator_Factory.create(SchedulingModule_ProvideIoDispatcherFactory.create(), provideUpdateSchedulerProvider, provideReaderProvider, reactiveReaderUpdateListenerProvider, reactiveReaderStatusListenerProvider, configurationHandlerProvider, provideUpdateControllerProvider, provideReaderConnectionInterfaceProvider, provideDeviceInfoRepositoryProvider);
    this.armadaIngesterProvider = DoubleCheck.provider((Provider) ArmadaIngester_Factory.create(updateClientProvider, provideReaderProvider, featureFlagsRepositoryProvider));
    // UpdateInstaller combines ArmadaIngester and BbposApplicator on the update dispatcher. The
    // install-updates handler, the cancelled handler and both legacy adapters share it.
    this.updateInstallerProvider = DoubleCheck.provider((Provider) UpdateInstaller_Factory.create(provideUpdateDispatcherProvider, bbposApplicatorProvider, armadaIngesterProvider));
    // Every transaction handler is a singleton that later becomes one of the nineteen inputs to
    // TransactionStateMachine. Six take no dependencies, nine take the ReaderController, and the
    // rest take one other provider each.
    this.emptyHandlerProvider = DoubleCheck.provider((Provider) EmptyHandler_Factory.create());
    // The check-for-update handler is the only handler taking the configuration-update controller.
    this.checkForUpdateHandlerProvider = DoubleCheck.provider((Provider) CheckForUpdateHandler_Factory.create(provideConfigurationUpdateControllerProvider));
    this.collectHandlerProvider = DoubleCheck.provider((Provider) CollectHandler_Factory.create(provideReaderControllerProvider));
    this.collectPaymentPresentHandlerProvider = DoubleCheck.provider((Provider) CollectPaymentPresentHandler_Factory.create(provideReaderControllerProvider));
    this.connectHandlerProvider = DoubleCheck.provider((Provider) ConnectHandler_Factory.create(provideReaderControllerProvider));
    this.disconnectHandlerProvider = DoubleCheck.provider((Provider) DisconnectHandler_Factory.create(provideReaderControllerProvider));
    // BluetoothAdapter is a singleton, but the LE scanner derived from it is unscoped.
    // BbposBluetoothScanner, a singleton, is that scanner's only consumer.
    this.provideBluetoothAdapterProvider = DoubleCheck.provider(BbposModule_ProvideBluetoothAdapterFactory.create(bbposModuleParam));
    this.provideBluetoothLeScannerProvider = BbposModule_ProvideBluetoothLeScannerFactory.create(bbposModuleParam, provideBluetoothAdapterProvider);
    this.bbposBluetoothScannerProvider = DoubleCheck.provider((Provider) BbposBluetoothScanner_Factory.create(SchedulingModule_ProvideIoDispatcherFactory.create(), (Provider) reactiveReaderStatusListenerProvider, provideBluetoothLeScannerProvider));
    this.defaultBluetoothDiscoveryControllerProvider = DoubleCheck.provider((Provider) DefaultBluetoothDiscoveryController_Factory.create(bbposBluetoothScannerProvider, (Provider) reactiveReaderStatusListenerProvider, provideClockProvider));
    // There are two Bluetooth discovery paths. DefaultBluetoothDiscoveryController scans through
    // BbposBluetoothScanner with the status listener and clock, while
    // BbposBluetoothDiscoveryController takes only the device controller.
    this.bbposBluetoothDiscoveryControllerProvider = DoubleCheck.provider((Provider) BbposBluetoothDiscoveryController_Factory.create(provideBbposDeviceControllerProvider));
    // The UsbManager singleton is shared by USB discovery and UsbPermissionReceiverManager.
    this.provideUsbManagerProvider = DoubleCheck.provider(BbposModule_ProvideUsbManagerFactory.create(bbposModuleParam, provideContextProvider));
    this.bbposUsbDiscoveryControllerProvider = DoubleCheck.provider((Provider) BbposUsbDiscoveryController_Factory.create(SchedulingModule_ProvideIoDispatcherFactory.create(), (Provider) reactiveReaderStatusListenerProvider, provideUsbManagerProvider));
    // BbposProxyDiscoveryController receives all three discovery controllers. initialize2 exposes
    // it as DiscoveryController.
    this.bbposProxyDiscoveryControllerProvider = DoubleCheck.provider((Provider) BbposProxyDiscoveryController_Factory.create(defaultBluetoothDiscoveryControllerProvider, bbposBluetoothDiscoveryControllerProvider, bbposUsbDiscoveryControllerProvider));
  }

  /**
   * Links the second half of the graph: discovery exposure and the remaining handlers, the state
   * machine, every adapter and the proxy adapter, the resource repositories, TerminalSession,
   * connectivity, Terminal and the logging chain.
   */
  private void initialize2(final ApiLevelModule apiLevelModuleParam,
      final ApplicationInfoModule applicationInfoModuleParam,
      final BbposModule bbposModuleParam, final ContextModule contextModuleParam,
      final CotsModule cotsModuleParam, final EmbeddedModule embeddedModuleParam,
      final HandoffClientModule handoffClientModuleParam,
      final IpReaderModule ipReaderModuleParam,
      final LocationServicesModule locationServicesModuleParam,
      final MainlandModule mainlandModuleParam, final QuickEmvModule quickEmvModuleParam,
      final RootAccessModule rootAccessModuleParam, final StorageModule storageModuleParam,
      final TerminalModule terminalModuleParam, final HttpModule httpModuleParam) {
    // DiscoveryController is built from the proxy discovery controller. DiscoveryHandler and
    // CancelledHandler both take it.
    this.provideDiscoveryControllerProvider = DoubleCheck.provider(BbposModule_ProvideDiscoveryControllerFactory.create(bbposModuleParam, bbposProxyDiscoveryControllerProvider));
    this.discoveryHandlerProvider = DoubleCheck.provider((Provider) DiscoveryHandler_Factory.create(provideDiscoveryControllerProvider));
    // The install-updates handler depends only on the UpdateInstaller singleton from initialize.
    this.installUpdatesHandlerProvider = DoubleCheck.provider((Provider) InstallUpdatesHandler_Factory.create(updateInstallerProvider));
    this.paymentProcessingHandlerProvider = DoubleCheck.provider((Provider) PaymentProcessingHandler_Factory.create());
    // The payment-complete handler is the only handler that takes a reactive listener, the reader
    // status one.
    this.paymentCompleteHandlerProvider = DoubleCheck.provider((Provider) PaymentCompleteHandler_Factory.create((Provider) reactiveReaderStatusListenerProvider));
    this.sessionHandlerProvider = DoubleCheck.provider((Provider) SessionHandler_Factory.create(provideReaderControllerProvider));
    this.applicationSelectionHandlerProvider = DoubleCheck.provider((Provider) ApplicationSelectionHandler_Factory.create());
    this.accountSelectionHandlerProvider = DoubleCheck.provider((Provider) AccountSelectionHandler_Factory.create());
    this.languageSelectionHandlerProvider = DoubleCheck.provider((Provider) LanguageSelectionHandler_Factory.create());
    this.readerInfoHandlerProvider = DoubleCheck.provider((Provider) ReaderInfoHandler_Factory.create(provideReaderControllerProvider));
    this.removeHandlerProvider = DoubleCheck.provider((Provider) RemoveHandler_Factory.create(provideReaderControllerProvider));
    this.chargeAttemptSummaryHandlerProvider = DoubleCheck.provider((Provider) ChargeAttemptSummaryHandler_Factory.create());
    // CancelledHandler is the only handler that reaches discovery, the reader controller and the
    // update installer together.
    this.cancelledHandlerProvider = DoubleCheck.provider((Provider) CancelledHandler_Factory.create(provideDiscoveryControllerProvider, provideReaderControllerProvider, updateInstallerProvider));
    // TippingSelectionHandler is the only handler that reads TransactionRepository and
    // SettingsRepository.
    this.tippingSelectionHandlerProvider = DoubleCheck.provider((Provider) TippingSelectionHandler_Factory.create(provideReaderControllerProvider, transactionRepositoryProvider, settingsRepositoryProvider));
    // The state machine receives all nineteen handler providers, in the positional order
    // TransactionStateMachine_Factory.create declares. Both legacy adapters receive this one
    // machine.
    this.transactionStateMachineProvider = DoubleCheck.provider((Provider) TransactionStateMachine_Factory.create(emptyHandlerProvider, checkForUpdateHandlerProvider, collectHandlerProvider, collectPaymentPresentHandlerProvider, connectHandlerProvider, disconnectHandlerProvider, discoveryHandlerProvider, installUpdatesHandlerProvider, paymentProcessingHandlerProvider, paymentCompleteHandlerProvider, sessionHandlerProvider, applicationSelectionHandlerProvider, accountSelectionHandlerProvider, languageSelectionHandlerProvider, readerInfoHandlerProvider, removeHandlerProvider, chargeAttemptSummaryHandlerProvider, cancelledHandlerProvider, tippingSelectionHandlerProvider));
    this.bluetoothBondStateReceiverManagerProvider = DoubleCheck.provider((Provider) BluetoothBondStateReceiverManager_Factory.create(provideContextProvider));
    // The Bluetooth legacy adapter takes twenty-three providers. It shares clients, token
    // managers, schedulers, reactive listeners, UpdateInstaller, TransactionStateMachine and
    // repositories with the USB legacy adapter, and only this adapter takes
    // BluetoothBondStateReceiverManager.
    this.bbposBluetoothAdapterLegacyProvider = DoubleCheck.provider((Provider) BbposBluetoothAdapterLegacy_Factory.create(apiClientProvider, updateClientProvider, connectionTokenManagerProvider, sessionTokenManagerProvider, provideTransactionSchedulerProvider, provideTransactionDispatcherProvider, connectionManagerProvider, provideTransactionManagerProvider, updateManagerProvider, reactiveConfigurationListenerProvider, reactiveEmvTransactionListenerProvider, reactiveMagstripeTransactionListenerProvider, reactiveReaderStatusListenerProvider, reactiveReaderUpdateListenerProvider, updateInstallerProvider, terminalStatusManagerProvider, transactionStateMachineProvider, settingsRepositoryProvider, bluetoothBondStateReceiverManagerProvider, featureFlagsRepositoryProvider, bbposReaderUpdateControllerProvider, provideReaderInfoInterfaceProvider, provideApplicationInformationProvider));
    // CotsModule builds the raw Cots adapter from the context, then wraps it together with the
    // status manager, session token manager, application information and ApiClient into
    // CotsProxyAdapter.
    this.provideCotsAdapterProvider = DoubleCheck.provider((Provider) CotsModule_ProvideCotsAdapterFactory.create(cotsModuleParam, provideContextProvider));
    this.provideCotsProxyAdapterProvider = DoubleCheck.provider((Provider) CotsModule_ProvideCotsProxyAdapterFactory.create(cotsModuleParam, terminalStatusManagerProvider, sessionTokenManagerProvider, provideCotsAdapterProvider, provideApplicationInformationProvider, apiClientProvider));
    // RemoteReaderRequestContextProvider feeds the Jackrabbit crpc path and is also passed
    // directly to the IP and handoff controllers.
    this.remoteReaderRequestContextProvider = DoubleCheck.provider((Provider) RemoteReaderRequestContextProvider_Factory.create(provideApplicationInformationProvider, terminalStatusManagerProvider));
    this.provideCrpcRequestContextProvider$core_publishProvider = DoubleCheck.provider((Provider) JackrabbitModule_ProvideCrpcRequestContextProvider$core_publishFactory.create(remoteReaderRequestContextProvider));
    // Jackrabbit calls use a CrpcClient.Builder on the shared OkHttpClient, and the resolver on
    // the next line is built from that builder.
    this.provideCrpcClientBuilderProvider = DoubleCheck.provider((Provider) JackrabbitModule_ProvideCrpcClientBuilderFactory.create(provideOkHttpClientProvider, provideCrpcRequestContextProvider$core_publishProvider));
    this.provideJackrabbitApiResolverProvider = DoubleCheck.provider((Provider) JackrabbitModule_ProvideJackrabbitApiResolverFactory.create(provideCrpcClientBuilderProvider));
    this.jackRabbitApiRequestFactoryProvider = DoubleCheck.provider((Provider) JackRabbitApiRequestFactory_Factory.create(provideApplicationInformationProvider));
    // IpReaderController takes ApiClient, the JackRabbitApi resolver, the remote request context,
    // JackRabbitApiRequestFactory and a fresh IO dispatcher factory.
    this.provideIpReaderControllerProvider = DoubleCheck.provider((Provider) IpReaderModule_ProvideIpReaderControllerFactory.create(ipReaderModuleParam, apiClientProvider, provideJackrabbitApiResolverProvider, remoteReaderRequestContextProvider, jackRabbitApiRequestFactoryProvider, SchedulingModule_ProvideIoDispatcherFactory.create()));
    this.provideCurrentActivityTrackerProvider = DoubleCheck.provider(HandoffClientModule_ProvideCurrentActivityTrackerFactory.create(handoffClientModuleParam));
    // The handoff controller takes the current-activity tracker from HandoffClientModule, along
    // with context, both request factories, the remote request context and the status manager.
    this.provideHandoffReaderControllerProvider = DoubleCheck.provider((Provider) HandoffClientModule_ProvideHandoffReaderControllerFactory.create(handoffClientModuleParam, provideContextProvider, apiRequestFactoryProvider, remoteReaderRequestContextProvider, provideCurrentActivityTrackerProvider, terminalStatusManagerProvider, jackRabbitApiRequestFactoryProvider));
    // ProxyRemoteReaderController joins the IP and handoff controllers. The remote reader adapter
    // and RemoteReaderResourceRepository both build on it.
    this.provideProxyRemoteReaderControllerProvider = DoubleCheck.provider((Provider) TerminalModule_ProvideProxyRemoteReaderControllerFactory.create(terminalModuleParam, provideIpReaderControllerProvider, provideHandoffReaderControllerProvider));
    // The remote reader adapter also takes ConnectionTokenManager, which the simulated adapters
    // don't receive.
    this.provideRemoteReaderAdapterProvider = DoubleCheck.provider((Provider) TerminalModule_ProvideRemoteReaderAdapterFactory.create(terminalModuleParam, terminalStatusManagerProvider, provideProxyRemoteReaderControllerProvider, connectionTokenManagerProvider));
    // The simulated adapters need only the clock, status manager and ApiClient. The Bluetooth and
    // USB ones also take ApplicationInformation; the IP one does not.
    this.simulatedBluetoothAdapterProvider = DoubleCheck.provider((Provider) SimulatedBluetoothAdapter_Factory.create(provideClockProvider, terminalStatusManagerProvider, apiClientProvider, provideApplicationInformationProvider));
    this.simulatedIpAdapterProvider = DoubleCheck.provider((Provider) SimulatedIpAdapter_Factory.create(provideClockProvider, terminalStatusManagerProvider, apiClientProvider));
    this.simulatedUsbAdapterProvider = DoubleCheck.provider((Provider) SimulatedUsbAdapter_Factory.create(provideClockProvider, terminalStatusManagerProvider, apiClientProvider, provideApplicationInformationProvider));
    // The embedded adapter depends only on the context.
    this.provideEmbeddedAdapterProvider = DoubleCheck.provider(EmbeddedModule_ProvideEmbeddedAdapterFactory.create(embeddedModuleParam, provideContextProvider));
    this.usbPermissionReceiverManagerProvider = DoubleCheck.provider((Provider) UsbPermissionReceiverManager_Factory.create(provideContextProvider, provideUsbManagerProvider));
    // The USB legacy adapter takes twenty-four providers. It differs from the Bluetooth one by
    // taking BbposDeviceController directly and UsbPermissionReceiverManager in place of the
    // bond-state receiver.
    this.bbposUsbAdapterLegacyProvider = DoubleCheck.provider((Provider) BbposUsbAdapterLegacy_Factory.create(apiClientProvider, updateClientProvider, connectionTokenManagerProvider, sessionTokenManagerProvider, provideTransactionSchedulerProvider, provideTransactionDispatcherProvider, connectionManagerProvider, provideTransactionManagerProvider, updateManagerProvider, reactiveConfigurationListenerProvider, reactiveEmvTransactionListenerProvider, reactiveMagstripeTransactionListenerProvider, reactiveReaderStatusListenerProvider, reactiveReaderUpdateListenerProvider, updateInstallerProvider, terminalStatusManagerProvider, transactionStateMachineProvider, settingsRepositoryProvider, provideBbposDeviceControllerProvider, usbPermissionReceiverManagerProvider, featureFlagsRepositoryProvider, bbposReaderUpdateControllerProvider, provideReaderInfoInterfaceProvider, provideApplicationInformationProvider));
    // All eight adapter singletons meet here, and TerminalModule builds the proxy Adapter from
    // them. This line must follow every adapter line above it.
    this.provideProxyAdapterProvider = DoubleCheck.provider((Provider) TerminalModule_ProvideProxyAdapterFactory.create(terminalModuleParam, bbposBluetoothAdapterLegacyProvider, provideCotsProxyAdapterProvider, provideRemoteReaderAdapterProvider, simulatedBluetoothAdapterProvider, simulatedIpAdapterProvider, simulatedUsbAdapterProvider, provideEmbeddedAdapterProvider, bbposUsbAdapterLegacyProvider));
    this.chargeAttemptManagerProvider = DoubleCheck.provider((Provider) ChargeAttemptManager_Factory.create());
    // DirectResourceRepository takes ApiClient, ChargeAttemptManager, the status manager and
    // TransactionRepository. ChargeAttemptManager also goes to TerminalSession, so both hold one
    // instance.
    this.directResourceRepositoryProvider = DoubleCheck.provider((Provider) DirectResourceRepository_Factory.create(apiClientProvider, chargeAttemptManagerProvider, terminalStatusManagerProvider, transactionRepositoryProvider));
    this.remoteReaderResourceRepositoryProvider = DoubleCheck.provider((Provider) RemoteReaderResourceRepository_Factory.create(provideProxyRemoteReaderControllerProvider, terminalStatusManagerProvider));
    // TerminalModule builds the proxy resource repository from the direct and remote-reader
    // repositories. Only TerminalSession receives it.
    this.provideProxyResourceRepositoryProvider = DoubleCheck.provider((Provider) TerminalModule_ProvideProxyResourceRepositoryFactory.create(terminalModuleParam, directResourceRepositoryProvider, remoteReaderResourceRepositoryProvider));
    // The battery poller takes a fresh IO dispatcher factory and the clock.
    this.readerBatteryInfoPollerProvider = DoubleCheck.provider((Provider) ReaderBatteryInfoPoller_Factory.create(SchedulingModule_ProvideIoDispatcherFactory.create(), provideClockProvider));
    // TerminalSession receives ten providers, including the proxy adapter and the proxy resource
    // repository rather than any concrete adapter or repository.
    this.terminalSessionProvider = DoubleCheck.provider((Provider) TerminalSession_Factory.create(provideProxyAdapterProvider, apiClientProvider, provideLocationServicesValidatorProvider, terminalStatusManagerProvider, connectionTokenManagerProvider, sessionTokenManagerProvider, provideProxyResourceRepositoryProvider, chargeAttemptManagerProvider, transactionRepositoryProvider, readerBatteryInfoPollerProvider));
    // System services come from SystemServiceModule's static factories, so no SystemServiceModule
    // instance is involved.
    this.provideConnectivityManagerProvider = DoubleCheck.provider(SystemServiceModule_ProvideConnectivityManagerFactory.create(provideContextProvider));
    this.provideWifiManagerProvider = DoubleCheck.provider(SystemServiceModule_ProvideWifiManagerFactory.create(provideContextProvider));
    this.wifiManagerHelperProvider = DoubleCheck.provider((Provider) WifiManagerHelper_Factory.create());
    this.wifiConfigurationStoreProvider = DoubleCheck.provider((Provider) WifiConfigurationStore_Factory.create(provideContextProvider));
    // The Wi-Fi connection repository combines context, WifiManager, the helper, the configuration
    // store and a fresh IO dispatcher factory. DefaultConnectivityRepository then adds
    // ConnectivityManager on top.
    this.defaultWifiConnectionRepositoryProvider = DoubleCheck.provider((Provider) DefaultWifiConnectionRepository_Factory.create(provideContextProvider, provideWifiManagerProvider, wifiManagerHelperProvider, wifiConfigurationStoreProvider, SchedulingModule_ProvideIoDispatcherFactory.create()));
    this.defaultConnectivityRepositoryProvider = DoubleCheck.provider((Provider) DefaultConnectivityRepository_Factory.create(provideConnectivityManagerProvider, provideWifiManagerProvider, defaultWifiConnectionRepositoryProvider, SchedulingModule_ProvideIoDispatcherFactory.create()));
    // Unscoped, so no instance is kept, and its only consumer is Terminal. Each get() combines a
    // fresh IO dispatcher factory, the DefaultConnectivityRepository singleton and a fresh
    // StripeNetworkHealthCheckerImpl factory.
    this.defaultStripeConnectivityRepositoryProvider = DefaultStripeConnectivityRepository_Factory.create(SchedulingModule_ProvideIoDispatcherFactory.create(), (Provider) defaultConnectivityRepositoryProvider, (Provider) StripeNetworkHealthCheckerImpl_Factory.create());
    // Terminal sits at the top of the graph. It reads terminalSessionProvider and the connectivity
    // provider assigned just above, so it comes after them.
    this.terminalProvider = DoubleCheck.provider((Provider) Terminal_Factory.create(provideProxyTerminalListenerProxyProvider, terminalSessionProvider, connectionTokenManagerProvider, (Provider) defaultStripeConnectivityRepositoryProvider));
    // The logging chain starts here. The trace factory uses the clock, and the flush delay and
    // device uuid that follow are unscoped.
    this.provideTraceFactoryProvider = DoubleCheck.provider((Provider) CoreLogModule_ProvideTraceFactoryFactory.create(provideClockProvider));
    this.provideFlushDelayProvider = TerminalModule_ProvideFlushDelayFactory.create(terminalModuleParam);
    this.provideDeviceUuidProvider = LogModule_ProvideDeviceUuidFactory.create(provideApplicationInformationProvider);
    this.provideEnvironmentProvider$core_publishProvider = DoubleCheck.provider((Provider) TerminalModule_ProvideEnvironmentProvider$core_publishFactory.create(terminalModuleParam));
    // Gator's service URL comes from the EnvironmentProvider supplied by TerminalModule, unlike
    // Armada's URL, which ArmadaModule's factory produces with no inputs.
    this.provideServiceUrlProvider = (Provider) GatorModule_ProvideServiceUrlProviderFactory.create(provideEnvironmentProvider$core_publishProvider);
    this.provideCrpcRequestContextProvider$core_publishProvider2 = DoubleCheck.provider((Provider) LogModule_ProvideCrpcRequestContextProvider$core_publishFactory.create(plymouthRequestContextProvider));
    // Gator's CrpcClient shares OkHttpClient and the crpc log interceptor with the Armada client
    // but uses the log-side request context.
    this.provideCrpcClientProvider = DoubleCheck.provider((Provider) GatorModule_ProvideCrpcClientFactory.create(provideOkHttpClientProvider, provideServiceUrlProvider, provideCrpcRequestContextProvider$core_publishProvider2, provideCrpcLogPointInterceptorProvider));
    this.provideGatorApiProvider = DoubleCheck.provider((Provider) GatorModule_ProvideGatorApiFactory.create(provideCrpcClientProvider));
    // DeviceRoleLogUploader combines the device uuid, a role from a fresh LogModule factory, and
    // GatorApi. LogModule exposes it as LogUploader, which LogFlusher pairs with the flush delay.
    this.deviceRoleLogUploaderProvider = DoubleCheck.provider((Provider) DeviceRoleLogUploader_Factory.create(provideDeviceUuidProvider, LogModule_ProvideLogRoleFactory.create(), provideGatorApiProvider));
    this.provideLogUploaderProvider = DoubleCheck.provider((Provider) LogModule_ProvideLogUploaderFactory.create(deviceRoleLogUploaderProvider));
    this.provideLogFlusherProvider = DoubleCheck.provider((Provider) CoreLogModule_ProvideLogFlusherFactory.create(provideFlushDelayProvider, provideLogUploaderProvider));
    // LogWriter has no dependencies, and getLogWriter() returns this singleton.
    this.provideLogWriterProvider = DoubleCheck.provider((Provider) CoreLogModule_ProvideLogWriterFactory.create());

  }

  @Override
  public ApiLevelValidator getApiLevelValidator() {
    // Like every getter here, the first call builds the object through its DoubleCheck provider
    // and later calls return that same instance, even when two threads race on the first call.
    return provideApiLevelValidatorProvider.get();
  }

  @Override
  public Clock getClock() {
    // Returns the same Clock instance that EventFactory, the trace factory and the rest of the
    // graph receive.
    return provideClockProvider.get();
  }

  @Override
  public EventFactory getEventFactory() {
    return eventFactoryProvider.get();
  }

  @Override
  public LocationServicesValidator getLocationValidator() {
    // Returns the LocationServicesValidator that TerminalSession also receives.
    return provideLocationServicesValidatorProvider.get();
  }

  @Override
  public RootAccessDetector getRootAccessDetector() {
    // The detector's provider depends on the RootBeer provider built from the context.
    return provideRootAccessDetectorProvider.get();
  }

  @Override
  public Terminal getTerminal() {
    // The first call can cascade through much of the graph, because Terminal's providers reach
    // TerminalSession, the proxy adapter and every adapter beneath it.
    return terminalProvider.get();
  }

  @Override
  public TraceFactory getTraceFactory() {
    return provideTraceFactoryProvider.get();
  }

  @Override
  public LogFlusher getTraceFlusher() {
    // Despite the getter's name, returns the LogFlusher built from the flush delay and the
    // LogUploader chain.
    return provideLogFlusherProvider.get();
  }

  @Override
  public LocationHandler getLocationHandler() {
    // Returns the same LocationHandler singleton that ApiRequestFactory receives.
    return locationHandlerProvider.get();
  }

  @Override
  public LogWriter getLogWriter() {
    return provideLogWriterProvider.get();
  }

  /**
   * Collects module instances before build(). A module left unset is created with its no-arg
   * constructor in build(), except ContextModule and TerminalModule, which make build() fail.
   */
  public static final class Builder {
    /**
     * Each field stays null until its setter is called or build() fills in a default.
     */
    private ApiLevelModule apiLevelModule;

    private ApplicationInfoModule applicationInfoModule;

    private BbposModule bbposModule;

    private ContextModule contextModule;

    private CotsModule cotsModule;

    private EmbeddedModule embeddedModule;

    private HandoffClientModule handoffClientModule;

    private IpReaderModule ipReaderModule;

    private LocationServicesModule locationServicesModule;

    private MainlandModule mainlandModule;

    private QuickEmvModule quickEmvModule;

    private RootAccessModule rootAccessModule;

    private StorageModule storageModule;

    private TerminalModule terminalModule;

    private HttpModule httpModule;

    private Builder() {
    }

    public Builder apiLevelModule(ApiLevelModule apiLevelModule) {
      // checkNotNull throws NullPointerException on null, so a module can't be cleared once set.
      // Calling the setter again replaces the earlier module.
      this.apiLevelModule = Preconditions.checkNotNull(apiLevelModule);
      return this;
    }

    public Builder applicationInfoModule(ApplicationInfoModule applicationInfoModule) {
      this.applicationInfoModule = Preconditions.checkNotNull(applicationInfoModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method has no effect.
     */
    @Deprecated
    public Builder armadaModule(ArmadaModule armadaModule) {
      // Still throws NullPointerException on null, even though the argument is then dropped.
      Preconditions.checkNotNull(armadaModule);
      return this;
    }

    public Builder bbposModule(BbposModule bbposModule) {
      this.bbposModule = Preconditions.checkNotNull(bbposModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method has no effect.
     */
    @Deprecated
    public Builder connectivityModule(ConnectivityModule connectivityModule) {
      Preconditions.checkNotNull(connectivityModule);
      return this;
    }

    public Builder contextModule(ContextModule contextModule) {
      // Required, since build() has no default for it and the context provider underlies much of
      // the graph.
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method has no effect.
     */
    @Deprecated
    public Builder coreLogModule(CoreLogModule coreLogModule) {
      Preconditions.checkNotNull(coreLogModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method has no effect.
     */
    @Deprecated
    public Builder coreTransactionModule(CoreTransactionModule coreTransactionModule) {
      Preconditions.checkNotNull(coreTransactionModule);
      return this;
    }

    public Builder cotsModule(CotsModule cotsModule) {
      this.cotsModule = Preconditions.checkNotNull(cotsModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method has no effect.
     */
    @Deprecated
    public Builder deviceInfoModule(DeviceInfoModule deviceInfoModule) {
      Preconditions.checkNotNull(deviceInfoModule);
      return this;
    }

    public Builder embeddedModule(EmbeddedModule embeddedModule) {
      this.embeddedModule = Preconditions.checkNotNull(embeddedModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method has no effect.
     */
    @Deprecated
    public Builder encoderModule(EncoderModule encoderModule) {
      Preconditions.checkNotNull(encoderModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method has no effect.
     */
    @Deprecated
    public Builder gatorModule(GatorModule gatorModule) {
      Preconditions.checkNotNull(gatorModule);
      return this;
    }

    public Builder handoffClientModule(HandoffClientModule handoffClientModule) {
      this.handoffClientModule = Preconditions.checkNotNull(handoffClientModule);
      return this;
    }

    public Builder ipReaderModule(IpReaderModule ipReaderModule) {
      this.ipReaderModule = Preconditions.checkNotNull(ipReaderModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method has no effect.
     */
    @Deprecated
    public Builder jackrabbitModule(JackrabbitModule jackrabbitModule) {
      Preconditions.checkNotNull(jackrabbitModule);
      return this;
    }

    public Builder locationServicesModule(LocationServicesModule locationServicesModule) {
      this.locationServicesModule = Preconditions.checkNotNull(locationServicesModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method has no effect.
     */
    @Deprecated
    public Builder logModule(LogModule logModule) {
      Preconditions.checkNotNull(logModule);
      return this;
    }

    public Builder mainlandModule(MainlandModule mainlandModule) {
      this.mainlandModule = Preconditions.checkNotNull(mainlandModule);
      return this;
    }

    public Builder quickEmvModule(QuickEmvModule quickEmvModule) {
      this.quickEmvModule = Preconditions.checkNotNull(quickEmvModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method has no effect.
     */
    @Deprecated
    public Builder randomModule(RandomModule randomModule) {
      Preconditions.checkNotNull(randomModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method has no effect.
     */
    @Deprecated
    public Builder readerControllerModule(ReaderControllerModule readerControllerModule) {
      Preconditions.checkNotNull(readerControllerModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method has no effect.
     */
    @Deprecated
    public Builder readerUpdateModule(ReaderUpdateModule readerUpdateModule) {
      Preconditions.checkNotNull(readerUpdateModule);
      return this;
    }

    public Builder rootAccessModule(RootAccessModule rootAccessModule) {
      this.rootAccessModule = Preconditions.checkNotNull(rootAccessModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method has no effect.
     */
    @Deprecated
    public Builder schedulingModule(SchedulingModule schedulingModule) {
      Preconditions.checkNotNull(schedulingModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method has no effect.
     */
    @Deprecated
    public Builder systemServiceModule(SystemServiceModule systemServiceModule) {
      Preconditions.checkNotNull(systemServiceModule);
      return this;
    }

    public Builder terminalModule(TerminalModule terminalModule) {
      // Required like contextModule. TerminalModule supplies the listeners, executors, connection
      // token provider, Reader and several adapters.
      this.terminalModule = Preconditions.checkNotNull(terminalModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method has no effect.
     */
    @Deprecated
    public Builder timeModule(TimeModule timeModule) {
      Preconditions.checkNotNull(timeModule);
      return this;
    }

    /**
     * Example: builder().contextModule(c).terminalModule(t).build() creates the other thirteen
     * modules with no-arg constructors and passes all fifteen to the constructor. The defaults are
     * stored back into the builder, so a second build() reuses those module objects while still
     * creating a new component.
     */
    public TerminalComponent build() {
      if (apiLevelModule == null) {
        this.apiLevelModule = new ApiLevelModule();
      }
      if (applicationInfoModule == null) {
        this.applicationInfoModule = new ApplicationInfoModule();
      }
      if (bbposModule == null) {
        this.bbposModule = new BbposModule();
      }
      // Throws IllegalStateException naming ContextModule when it was never set.
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      if (cotsModule == null) {
        this.cotsModule = new CotsModule();
      }
      if (embeddedModule == null) {
        this.embeddedModule = new EmbeddedModule();
      }
      if (handoffClientModule == null) {
        this.handoffClientModule = new HandoffClientModule();
      }
      if (ipReaderModule == null) {
        this.ipReaderModule = new IpReaderModule();
      }
      if (locationServicesModule == null) {
        this.locationServicesModule = new LocationServicesModule();
      }
      if (mainlandModule == null) {
        this.mainlandModule = new MainlandModule();
      }
      if (quickEmvModule == null) {
        this.quickEmvModule = new QuickEmvModule();
      }
      if (rootAccessModule == null) {
        this.rootAccessModule = new RootAccessModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      // Same check for TerminalModule, which also has no default.
      Preconditions.checkBuilderRequirement(terminalModule, TerminalModule.class);
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      // Each call returns a new component with its own set of singletons.
      return new DaggerTerminalComponent(apiLevelModule, applicationInfoModule, bbposModule, contextModule, cotsModule, embeddedModule, handoffClientModule, ipReaderModule, locationServicesModule, mainlandModule, quickEmvModule, rootAccessModule, storageModule, terminalModule, httpModule);
    }
  }
}
