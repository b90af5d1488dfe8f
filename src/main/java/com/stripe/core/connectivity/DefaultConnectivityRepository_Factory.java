/*
 * Builds DefaultConnectivityRepository instances from Android's ConnectivityManager and
 * WifiManager, a Wi-Fi connection repository source and an IO dispatcher. get() resolves three of
 * the four providers immediately but forwards the WifiConnectionRepository provider as is. The
 * repository that receives it therefore decides when, and how often, to obtain that object.
 */
package com.stripe.core.connectivity;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultConnectivityRepository_Factory implements Factory<DefaultConnectivityRepository> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<WifiManager> wifiManagerProvider;

  /**
   * This provider is never resolved here; the Provider itself becomes a constructor argument.
   */
  private final Provider<WifiConnectionRepository> wifiConnectionRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public DefaultConnectivityRepository_Factory(Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<WifiManager> wifiManagerProvider,
      Provider<WifiConnectionRepository> wifiConnectionRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.wifiManagerProvider = wifiManagerProvider;
    this.wifiConnectionRepositoryProvider = wifiConnectionRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DefaultConnectivityRepository get() {
    // The third argument is the Provider rather than a value, matching newInstance's signature; a
    // new repository is built on each call.
    return newInstance(connectivityManagerProvider.get(),wifiManagerProvider.get(),wifiConnectionRepositoryProvider,ioDispatcherProvider.get());
  }

  public static DefaultConnectivityRepository_Factory create(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<WifiManager> wifiManagerProvider,
      Provider<WifiConnectionRepository> wifiConnectionRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new DefaultConnectivityRepository_Factory(connectivityManagerProvider,wifiManagerProvider,wifiConnectionRepositoryProvider,ioDispatcherProvider);
  }

  /**
   * Takes the Wi-Fi connection repository as a Provider, so a caller building directly must wrap
   * its instance in one.
   */
  public static DefaultConnectivityRepository newInstance(ConnectivityManager connectivityManager,
      WifiManager wifiManager,
      Provider<WifiConnectionRepository> wifiConnectionRepositoryProvider,
      CoroutineDispatcher ioDispatcher) {
    return new DefaultConnectivityRepository(connectivityManager,wifiManager,wifiConnectionRepositoryProvider,ioDispatcher);
  }
}
