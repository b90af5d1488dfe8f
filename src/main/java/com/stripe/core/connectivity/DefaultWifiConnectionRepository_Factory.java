/*
 * Produces DefaultWifiConnectionRepository objects from an Android Context, the WifiManager, a
 * WifiManagerHelper, a Wi-Fi configuration store and an IO dispatcher. Each get() asks all five
 * providers for a value and builds a new repository through newInstance, so any sharing between
 * repositories comes from how the providers are bound. create is the static way to obtain a
 * factory over these providers, while newInstance builds one without providers.
 */
package com.stripe.core.connectivity;

import android.content.Context;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultWifiConnectionRepository_Factory implements Factory<DefaultWifiConnectionRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<WifiManager> wifiManagerProvider;

  /**
   * This provider can be served by WifiManagerHelper_Factory in this package, which returns a new
   * helper on each get().
   */
  private final Provider<WifiManagerHelper> wifiManagerHelperProvider;

  private final Provider<WifiConfigurationStore> wifiConfigurationStoreProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public DefaultWifiConnectionRepository_Factory(Provider<Context> contextProvider,
      Provider<WifiManager> wifiManagerProvider,
      Provider<WifiManagerHelper> wifiManagerHelperProvider,
      Provider<WifiConfigurationStore> wifiConfigurationStoreProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.wifiManagerProvider = wifiManagerProvider;
    this.wifiManagerHelperProvider = wifiManagerHelperProvider;
    this.wifiConfigurationStoreProvider = wifiConfigurationStoreProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DefaultWifiConnectionRepository get() {
    // Arguments go in constructor order: context, WifiManager, helper, configuration store,
    // dispatcher. All five are resolved eagerly, unlike DefaultConnectivityRepository_Factory,
    // which passes one Provider through.
    return newInstance(contextProvider.get(),wifiManagerProvider.get(),wifiManagerHelperProvider.get(),wifiConfigurationStoreProvider.get(),ioDispatcherProvider.get());
  }

  public static DefaultWifiConnectionRepository_Factory create(
      Provider<Context> contextProvider, Provider<WifiManager> wifiManagerProvider,
      Provider<WifiManagerHelper> wifiManagerHelperProvider,
      Provider<WifiConfigurationStore> wifiConfigurationStoreProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new DefaultWifiConnectionRepository_Factory(contextProvider,wifiManagerProvider,wifiManagerHelperProvider,wifiConfigurationStoreProvider,ioDispatcherProvider);
  }

  public static DefaultWifiConnectionRepository newInstance(Context context,
      WifiManager wifiManager, WifiManagerHelper wifiManagerHelper,
      WifiConfigurationStore wifiConfigurationStore, CoroutineDispatcher ioDispatcher) {
    return new DefaultWifiConnectionRepository(context,wifiManager,wifiManagerHelper,wifiConfigurationStore,ioDispatcher);
  }
}
