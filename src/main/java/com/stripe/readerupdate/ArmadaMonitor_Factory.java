/*
 * Creates ArmadaMonitor objects from seven stored providers. On each get() call it resolves six of
 * them left to right: scheduler, update client, configuration update controller, configuration
 * listener, device info repository and configuration handler. The Reader provider is forwarded as
 * is, so the monitor looks up the reader itself when it needs one. create and the public
 * constructor only store the providers. newInstance is the one place in this file that calls the
 * ArmadaMonitor constructor, so a change to that constructor's parameters has to be mirrored in
 * all three signatures.
 */
package com.stripe.readerupdate;

import com.stripe.core.device.DeviceInfoRepository;
import com.stripe.core.hardware.Reader;
import com.stripe.core.hardware.reactive.emv.ConfigurationHandler;
import com.stripe.core.hardware.reactive.emv.ReactiveConfigurationListener;
import com.stripe.core.hardware.updates.ReaderConfigurationUpdateController;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ArmadaMonitor_Factory implements Factory<ArmadaMonitor> {
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<UpdateClient> updateClientProvider;

  private final Provider<ReaderConfigurationUpdateController> configurationUpdateControllerProvider;

  private final Provider<ReactiveConfigurationListener> configurationListenerProvider;

  private final Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

  /**
   * Unlike the other fields, this provider is never resolved by the factory: get() hands over the
   * Provider object itself.
   */
  private final Provider<Reader> readerProvider;

  private final Provider<ConfigurationHandler> configurationHandlerProvider;

  public ArmadaMonitor_Factory(Provider<Scheduler> schedulerProvider,
      Provider<UpdateClient> updateClientProvider,
      Provider<ReaderConfigurationUpdateController> configurationUpdateControllerProvider,
      Provider<ReactiveConfigurationListener> configurationListenerProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<Reader> readerProvider, Provider<ConfigurationHandler> configurationHandlerProvider) {
    this.schedulerProvider = schedulerProvider;
    this.updateClientProvider = updateClientProvider;
    this.configurationUpdateControllerProvider = configurationUpdateControllerProvider;
    this.configurationListenerProvider = configurationListenerProvider;
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
    this.readerProvider = readerProvider;
    this.configurationHandlerProvider = configurationHandlerProvider;
  }

  @Override
  public ArmadaMonitor get() {
    // A fresh ArmadaMonitor is built on every call. readerProvider is passed without .get() to
    // match the Provider<Reader> parameter of newInstance. If any resolved provider throws, the
    // call aborts before a monitor exists.
    return newInstance(schedulerProvider.get(), updateClientProvider.get(), configurationUpdateControllerProvider.get(), configurationListenerProvider.get(), deviceInfoRepositoryProvider.get(), readerProvider, configurationHandlerProvider.get());
  }

  public static ArmadaMonitor_Factory create(Provider<Scheduler> schedulerProvider,
      Provider<UpdateClient> updateClientProvider,
      Provider<ReaderConfigurationUpdateController> configurationUpdateControllerProvider,
      Provider<ReactiveConfigurationListener> configurationListenerProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<Reader> readerProvider, Provider<ConfigurationHandler> configurationHandlerProvider) {
    return new ArmadaMonitor_Factory(schedulerProvider, updateClientProvider, configurationUpdateControllerProvider, configurationListenerProvider, deviceInfoRepositoryProvider, readerProvider, configurationHandlerProvider);
  }

  /**
   * Every argument arrives already resolved except the reader, which stays a Provider so that
   * ArmadaMonitor decides when to perform the lookup.
   */
  public static ArmadaMonitor newInstance(Scheduler scheduler, UpdateClient updateClient,
      ReaderConfigurationUpdateController configurationUpdateController,
      ReactiveConfigurationListener configurationListener,
      DeviceInfoRepository deviceInfoRepository, Provider<Reader> readerProvider,
      ConfigurationHandler configurationHandler) {
    return new ArmadaMonitor(scheduler, updateClient, configurationUpdateController, configurationListener, deviceInfoRepository, readerProvider, configurationHandler);
  }
}
