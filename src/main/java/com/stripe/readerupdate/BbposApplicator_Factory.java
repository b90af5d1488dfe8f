/*
 * Assembles BbposApplicator objects. Their dependencies mix a coroutine dispatcher and an RxJava
 * Scheduler with reader update and status listeners, a configuration handler, an update
 * controller, a connection controller and a device info repository. The constructor stores nine
 * providers. get() resolves eight of them on every call and forwards the Reader provider
 * unresolved, so BbposApplicator obtains the reader on its own schedule. create is a static alias
 * for the constructor, and newInstance is where BbposApplicator's constructor is called.
 */
package com.stripe.readerupdate;

import com.stripe.core.device.DeviceInfoRepository;
import com.stripe.core.hardware.Reader;
import com.stripe.core.hardware.ReaderConnectionController;
import com.stripe.core.hardware.reactive.emv.ConfigurationHandler;
import com.stripe.core.hardware.reactive.status.ReactiveReaderStatusListener;
import com.stripe.core.hardware.reactive.updates.ReactiveReaderUpdateListener;
import com.stripe.core.hardware.updates.ReaderUpdateController;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BbposApplicator_Factory implements Factory<BbposApplicator> {
  /**
   * Resolved into the argument named io. It sits beside the Rx Scheduler below, so the applicator
   * receives both a coroutine context and an Rx execution context.
   */
  private final Provider<CoroutineDispatcher> ioProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * Stored and forwarded as a Provider; nothing in this factory calls readerProvider.get().
   */
  private final Provider<Reader> readerProvider;

  private final Provider<ReactiveReaderUpdateListener> updateListenerProvider;

  private final Provider<ReactiveReaderStatusListener> statusListenerProvider;

  private final Provider<ConfigurationHandler> configurationHandlerProvider;

  private final Provider<ReaderUpdateController> updateControllerProvider;

  private final Provider<ReaderConnectionController> readerConnectionControllerProvider;

  private final Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

  public BbposApplicator_Factory(Provider<CoroutineDispatcher> ioProvider,
      Provider<Scheduler> schedulerProvider, Provider<Reader> readerProvider,
      Provider<ReactiveReaderUpdateListener> updateListenerProvider,
      Provider<ReactiveReaderStatusListener> statusListenerProvider,
      Provider<ConfigurationHandler> configurationHandlerProvider,
      Provider<ReaderUpdateController> updateControllerProvider,
      Provider<ReaderConnectionController> readerConnectionControllerProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider) {
    this.ioProvider = ioProvider;
    this.schedulerProvider = schedulerProvider;
    this.readerProvider = readerProvider;
    this.updateListenerProvider = updateListenerProvider;
    this.statusListenerProvider = statusListenerProvider;
    this.configurationHandlerProvider = configurationHandlerProvider;
    this.updateControllerProvider = updateControllerProvider;
    this.readerConnectionControllerProvider = readerConnectionControllerProvider;
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
  }

  @Override
  public BbposApplicator get() {
    // Every call yields a new BbposApplicator and queries each of the eight resolved providers
    // once. Whether the listeners and controllers are shared between applicators therefore depends
    // only on how those providers are bound.
    return newInstance(ioProvider.get(), schedulerProvider.get(), readerProvider, updateListenerProvider.get(), statusListenerProvider.get(), configurationHandlerProvider.get(), updateControllerProvider.get(), readerConnectionControllerProvider.get(), deviceInfoRepositoryProvider.get());
  }

  public static BbposApplicator_Factory create(Provider<CoroutineDispatcher> ioProvider,
      Provider<Scheduler> schedulerProvider, Provider<Reader> readerProvider,
      Provider<ReactiveReaderUpdateListener> updateListenerProvider,
      Provider<ReactiveReaderStatusListener> statusListenerProvider,
      Provider<ConfigurationHandler> configurationHandlerProvider,
      Provider<ReaderUpdateController> updateControllerProvider,
      Provider<ReaderConnectionController> readerConnectionControllerProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider) {
    return new BbposApplicator_Factory(ioProvider, schedulerProvider, readerProvider, updateListenerProvider, statusListenerProvider, configurationHandlerProvider, updateControllerProvider, readerConnectionControllerProvider, deviceInfoRepositoryProvider);
  }

  /**
   * All parameters are concrete instances except readerProvider. This is the constructor call to
   * update if BbposApplicator's parameter list changes, along with get() and the providers stored
   * above.
   */
  public static BbposApplicator newInstance(CoroutineDispatcher io, Scheduler scheduler,
      Provider<Reader> readerProvider, ReactiveReaderUpdateListener updateListener,
      ReactiveReaderStatusListener statusListener, ConfigurationHandler configurationHandler,
      ReaderUpdateController updateController,
      ReaderConnectionController readerConnectionController,
      DeviceInfoRepository deviceInfoRepository) {
    return new BbposApplicator(io, scheduler, readerProvider, updateListener, statusListener, configurationHandler, updateController, readerConnectionController, deviceInfoRepository);
  }
}
