/*
 * Creates UpdateClient objects from an ArmadaApi, an OkHttp client, and device info, feature flag
 * and settings repositories. The constructor and create store five providers, and each get() call
 * resolves all five and passes them to newInstance. UpdateClient is the type that
 * ArmadaIngester_Factory and ArmadaMonitor_Factory request through their own UpdateClient
 * providers.
 */
package com.stripe.readerupdate;

import com.stripe.core.device.DeviceInfoRepository;
import com.stripe.core.featureflag.FeatureFlagsRepository;
import com.stripe.core.transaction.SettingsRepository;
import com.stripe.proto.api.armada.ArmadaApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class UpdateClient_Factory implements Factory<UpdateClient> {
  private final Provider<ArmadaApi> armadaApiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

  /**
   * Named featureFlagRepositoryProvider, whereas ArmadaIngester_Factory uses
   * featureFlagsRepositoryProvider. Both hold a Provider<FeatureFlagsRepository>.
   */
  private final Provider<FeatureFlagsRepository> featureFlagRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public UpdateClient_Factory(Provider<ArmadaApi> armadaApiProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.armadaApiProvider = armadaApiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public UpdateClient get() {
    // A new UpdateClient is constructed per call. The five providers are queried in argument
    // order, so one that throws leaves no client behind.
    return newInstance(armadaApiProvider.get(), okHttpClientProvider.get(), deviceInfoRepositoryProvider.get(), featureFlagRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static UpdateClient_Factory create(Provider<ArmadaApi> armadaApiProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new UpdateClient_Factory(armadaApiProvider, okHttpClientProvider, deviceInfoRepositoryProvider, featureFlagRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Calls the UpdateClient constructor with resolved dependencies in the same order get() supplies
   * them.
   */
  public static UpdateClient newInstance(ArmadaApi armadaApi, OkHttpClient okHttpClient,
      DeviceInfoRepository deviceInfoRepository, FeatureFlagsRepository featureFlagRepository,
      SettingsRepository settingsRepository) {
    return new UpdateClient(armadaApi, okHttpClient, deviceInfoRepository, featureFlagRepository, settingsRepository);
  }
}
