/*
 * Creates TmsMonitor objects from a reader update controller, a reactive reader update listener,
 * an RxJava Scheduler and a device info repository. All four providers are resolved on each get()
 * call and handed to newInstance, which calls the TmsMonitor constructor. Unlike
 * ArmadaMonitor_Factory, no Reader provider or configuration components are involved.
 */
package com.stripe.readerupdate;

import com.stripe.core.device.DeviceInfoRepository;
import com.stripe.core.hardware.reactive.updates.ReactiveReaderUpdateListener;
import com.stripe.core.hardware.updates.ReaderUpdateController;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class TmsMonitor_Factory implements Factory<TmsMonitor> {
  private final Provider<ReaderUpdateController> updateControllerProvider;

  private final Provider<ReactiveReaderUpdateListener> updateListenerProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

  public TmsMonitor_Factory(Provider<ReaderUpdateController> updateControllerProvider,
      Provider<ReactiveReaderUpdateListener> updateListenerProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider) {
    this.updateControllerProvider = updateControllerProvider;
    this.updateListenerProvider = updateListenerProvider;
    this.schedulerProvider = schedulerProvider;
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
  }

  @Override
  public TmsMonitor get() {
    // Each call builds a new TmsMonitor, fetching the four dependencies left to right at that
    // moment.
    return newInstance(updateControllerProvider.get(), updateListenerProvider.get(), schedulerProvider.get(), deviceInfoRepositoryProvider.get());
  }

  public static TmsMonitor_Factory create(Provider<ReaderUpdateController> updateControllerProvider,
      Provider<ReactiveReaderUpdateListener> updateListenerProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider) {
    return new TmsMonitor_Factory(updateControllerProvider, updateListenerProvider, schedulerProvider, deviceInfoRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold the four resolved dependencies.
   */
  public static TmsMonitor newInstance(ReaderUpdateController updateController,
      ReactiveReaderUpdateListener updateListener, Scheduler scheduler,
      DeviceInfoRepository deviceInfoRepository) {
    return new TmsMonitor(updateController, updateListener, scheduler, deviceInfoRepository);
  }
}
