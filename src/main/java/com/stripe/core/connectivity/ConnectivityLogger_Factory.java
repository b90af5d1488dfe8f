/*
 * Creates ConnectivityLogger objects for Dagger from four providers: a connectivity repository, a
 * Wi-Fi configuration store, an event logger and a coroutine dispatcher. create stores the
 * providers, and get() resolves each one at call time and passes the values to newInstance in
 * constructor order. newInstance simply calls the constructor, so every get() builds a new logger,
 * and any sharing of dependencies comes from the provider bindings.
 */
package com.stripe.core.connectivity;

import com.stripe.core.logging.EventLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ConnectivityLogger_Factory implements Factory<ConnectivityLogger> {
  private final Provider<ConnectivityRepository> connectivityRepositoryProvider;

  private final Provider<WifiConfigurationStore> wifiConnectConfigurationStoreProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  /**
   * Supplies the dispatcher passed as the logger's io argument, its last constructor parameter.
   */
  private final Provider<CoroutineDispatcher> ioProvider;

  public ConnectivityLogger_Factory(Provider<ConnectivityRepository> connectivityRepositoryProvider,
      Provider<WifiConfigurationStore> wifiConnectConfigurationStoreProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<CoroutineDispatcher> ioProvider) {
    this.connectivityRepositoryProvider = connectivityRepositoryProvider;
    this.wifiConnectConfigurationStoreProvider = wifiConnectConfigurationStoreProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.ioProvider = ioProvider;
  }

  @Override
  public ConnectivityLogger get() {
    // Four provider lookups run on every request, left to right in constructor order; if one of
    // them throws, the exception propagates and the constructor never runs.
    return newInstance(connectivityRepositoryProvider.get(),wifiConnectConfigurationStoreProvider.get(),eventLoggerProvider.get(),ioProvider.get());
  }

  public static ConnectivityLogger_Factory create(
      Provider<ConnectivityRepository> connectivityRepositoryProvider,
      Provider<WifiConfigurationStore> wifiConnectConfigurationStoreProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<CoroutineDispatcher> ioProvider) {
      return new ConnectivityLogger_Factory(connectivityRepositoryProvider,wifiConnectConfigurationStoreProvider,eventLoggerProvider,ioProvider);
  }

  public static ConnectivityLogger newInstance(ConnectivityRepository connectivityRepository,
      WifiConfigurationStore wifiConnectConfigurationStore, EventLogger eventLogger,
      CoroutineDispatcher io) {
    return new ConnectivityLogger(connectivityRepository,wifiConnectConfigurationStore,eventLogger,io);
  }
}
