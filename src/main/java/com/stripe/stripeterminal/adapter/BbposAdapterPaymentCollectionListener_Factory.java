/*
 * Builds BbposAdapterPaymentCollectionListener objects for Dagger. It keeps a provider of
 * TerminalStatusManager, and on each get() it asks that provider for a status manager and passes
 * it to the listener's constructor.
 */
package com.stripe.stripeterminal.adapter;

import com.stripe.stripeterminal.internal.common.TerminalStatusManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BbposAdapterPaymentCollectionListener_Factory implements Factory<BbposAdapterPaymentCollectionListener> {
  private final Provider<TerminalStatusManager> statusManagerProvider;

  public BbposAdapterPaymentCollectionListener_Factory(
      Provider<TerminalStatusManager> statusManagerProvider) {
    this.statusManagerProvider = statusManagerProvider;
  }

  @Override
  public BbposAdapterPaymentCollectionListener get() {
    // The status manager is fetched from the provider at this call, not when the factory was made.
    // newInstance always uses new, so each get() returns a separate listener.
    return newInstance(statusManagerProvider.get());
  }

  public static BbposAdapterPaymentCollectionListener_Factory create(
      Provider<TerminalStatusManager> statusManagerProvider) {
    return new BbposAdapterPaymentCollectionListener_Factory(statusManagerProvider);
  }

  public static BbposAdapterPaymentCollectionListener newInstance(
      TerminalStatusManager statusManager) {
    return new BbposAdapterPaymentCollectionListener(statusManager);
  }
}
