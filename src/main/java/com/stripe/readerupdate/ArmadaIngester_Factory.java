/*
 * Builds ArmadaIngester objects for dependency injection through Dagger's Factory interface. The
 * constructor stores three providers. Each get() call resolves the UpdateClient and
 * FeatureFlagsRepository providers and passes them, with the Reader provider itself, to
 * newInstance. The Reader is never fetched here, so ArmadaIngester decides when to obtain it.
 */
package com.stripe.readerupdate;

import com.stripe.core.featureflag.FeatureFlagsRepository;
import com.stripe.core.hardware.Reader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArmadaIngester_Factory implements Factory<ArmadaIngester> {
  private final Provider<UpdateClient> updateClientProvider;

  /**
   * Kept as a Provider and passed on unresolved, so building an ingester never needs a Reader to
   * be available yet.
   */
  private final Provider<Reader> readerProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  public ArmadaIngester_Factory(Provider<UpdateClient> updateClientProvider,
      Provider<Reader> readerProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    this.updateClientProvider = updateClientProvider;
    this.readerProvider = readerProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
  }

  @Override
  public ArmadaIngester get() {
    // Each call constructs a new ArmadaIngester, and the two resolved dependencies are fetched at
    // this moment, left to right.
    return newInstance(updateClientProvider.get(), readerProvider, featureFlagsRepositoryProvider.get());
  }

  public static ArmadaIngester_Factory create(Provider<UpdateClient> updateClientProvider,
      Provider<Reader> readerProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    return new ArmadaIngester_Factory(updateClientProvider, readerProvider, featureFlagsRepositoryProvider);
  }

  /**
   * Lets callers that already hold resolved values build an ingester directly, without the stored
   * providers.
   */
  public static ArmadaIngester newInstance(UpdateClient updateClient, Provider<Reader> readerProvider,
      FeatureFlagsRepository featureFlagsRepository) {
    return new ArmadaIngester(updateClient, readerProvider, featureFlagsRepository);
  }
}
