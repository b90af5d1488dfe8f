/*
 * Builds ClientDeviceTypeParser objects for injection: get() asks the held BuildWrapper provider
 * for a value and passes it to newInstance, which calls the parser's constructor.
 */
package com.stripe.core.device;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientDeviceTypeParser_Factory implements Factory<ClientDeviceTypeParser> {
  private final Provider<BuildWrapper> buildWrapperProvider;

  public ClientDeviceTypeParser_Factory(Provider<BuildWrapper> buildWrapperProvider) {
    this.buildWrapperProvider = buildWrapperProvider;
  }

  @Override
  public ClientDeviceTypeParser get() {
    // The provider is asked again on every call, and a new parser is constructed each time, so
    // callers never share a parser through this factory.
    return newInstance(buildWrapperProvider.get());
  }

  public static ClientDeviceTypeParser_Factory create(
      Provider<BuildWrapper> buildWrapperProvider) {
    return new ClientDeviceTypeParser_Factory(buildWrapperProvider);
  }

  /**
   * Static so code that already holds a BuildWrapper can build a parser without going through a
   * provider.
   */
  public static ClientDeviceTypeParser newInstance(BuildWrapper buildWrapper) {
    return new ClientDeviceTypeParser(buildWrapper);
  }
}
