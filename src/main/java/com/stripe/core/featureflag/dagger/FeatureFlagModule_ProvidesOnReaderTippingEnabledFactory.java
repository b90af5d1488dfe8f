/*
 * Exposes the on-reader tipping flag as an injectable Boolean: get() fetches a
 * FeatureFlagsRepository from its provider and asks the held FeatureFlagModule to work out the
 * flag from it. The module is kept as a field because the flag comes from an instance method on it
 * rather than a static one, so the module's own state can affect the result.
 */
package com.stripe.core.featureflag.dagger;

import com.stripe.core.featureflag.FeatureFlagsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureFlagModule_ProvidesOnReaderTippingEnabledFactory implements Factory<Boolean> {
  /**
   * Module instance whose providesOnReaderTippingEnabled method decides the flag value.
   */
  private final FeatureFlagModule module;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  public FeatureFlagModule_ProvidesOnReaderTippingEnabledFactory(FeatureFlagModule module,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    this.module = module;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
  }

  @Override
  public Boolean get() {
    // The primitive result of the static helper is autoboxed to Boolean here, so the value handed
    // out is never null.
    return providesOnReaderTippingEnabled(module, featureFlagsRepositoryProvider.get());
  }

  public static FeatureFlagModule_ProvidesOnReaderTippingEnabledFactory create(
      FeatureFlagModule module,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    return new FeatureFlagModule_ProvidesOnReaderTippingEnabledFactory(module, featureFlagsRepositoryProvider);
  }

  /**
   * The module method returns a primitive boolean, so no null check is applied, unlike factories
   * that return objects.
   */
  public static boolean providesOnReaderTippingEnabled(FeatureFlagModule instance,
      FeatureFlagsRepository repo) {
    return instance.providesOnReaderTippingEnabled(repo);
  }
}
