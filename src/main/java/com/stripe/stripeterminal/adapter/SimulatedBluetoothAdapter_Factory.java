/*
 * Builds SimulatedBluetoothAdapter objects from four javax.inject providers: a clock, a status
 * manager, an API client and application information. The providers are only stored at
 * construction and are resolved each time get runs. Every get yields a new adapter.
 */
package com.stripe.stripeterminal.adapter;

import com.stripe.core.time.Clock;
import com.stripe.stripeterminal.api.ApiClient;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.internal.models.ApplicationInformation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimulatedBluetoothAdapter_Factory implements Factory<SimulatedBluetoothAdapter> {
  private final Provider<Clock> clockProvider;

  private final Provider<TerminalStatusManager> statusManagerProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<ApplicationInformation> applicationInformationProvider;

  public SimulatedBluetoothAdapter_Factory(Provider<Clock> clockProvider,
      Provider<TerminalStatusManager> statusManagerProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<ApplicationInformation> applicationInformationProvider) {
    this.clockProvider = clockProvider;
    this.statusManagerProvider = statusManagerProvider;
    this.apiClientProvider = apiClientProvider;
    this.applicationInformationProvider = applicationInformationProvider;
  }

  /**
   * Creates a new adapter on every call and caches none. Whether the four dependencies are shared
   * between calls depends on their providers.
   */
  @Override
  public SimulatedBluetoothAdapter get() {
    // Providers are asked left to right, clockProvider first. If any of them throws, the rest are
    // skipped and no adapter is built.
    return newInstance(clockProvider.get(), statusManagerProvider.get(), apiClientProvider.get(), applicationInformationProvider.get());
  }

  public static SimulatedBluetoothAdapter_Factory create(Provider<Clock> clockProvider,
      Provider<TerminalStatusManager> statusManagerProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<ApplicationInformation> applicationInformationProvider) {
    return new SimulatedBluetoothAdapter_Factory(clockProvider, statusManagerProvider, apiClientProvider, applicationInformationProvider);
  }

  /**
   * Builds the adapter from objects already in hand, without providers. get delegates here, so
   * both paths pass arguments to the constructor in the same order.
   */
  public static SimulatedBluetoothAdapter newInstance(Clock clock,
      TerminalStatusManager statusManager, ApiClient apiClient,
      ApplicationInformation applicationInformation) {
    return new SimulatedBluetoothAdapter(clock, statusManager, apiClient, applicationInformation);
  }
}
