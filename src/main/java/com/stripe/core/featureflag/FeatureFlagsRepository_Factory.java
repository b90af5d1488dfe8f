/*
 * Supplies FeatureFlagsRepository objects for injection: get() reads a SharedPrefs from the held
 * provider and hands it to newInstance, which calls the repository constructor.
 */
package com.stripe.core.featureflag;

import com.stripe.core.storage.SharedPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureFlagsRepository_Factory implements Factory<FeatureFlagsRepository> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  public FeatureFlagsRepository_Factory(Provider<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public FeatureFlagsRepository get() {
    // Each call constructs a new repository, and whether two repositories see the same stored
    // flags depends on the SharedPrefs the provider returns.
    return newInstance(sharedPrefsProvider.get());
  }

  public static FeatureFlagsRepository_Factory create(
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new FeatureFlagsRepository_Factory(sharedPrefsProvider);
  }

  /**
   * Static entry point for callers that already hold a SharedPrefs.
   */
  public static FeatureFlagsRepository newInstance(SharedPrefs sharedPrefs) {
    return new FeatureFlagsRepository(sharedPrefs);
  }
}
