/*
 * Builds BbposUsbDiscoveryController objects for Dagger from three providers: a coroutine
 * dispatcher, a reader status listener and the Android UsbManager. create only wraps the
 * providers, and nothing is resolved until get() runs. get() then resolves all three and forwards
 * them to newInstance, which is also the entry point for callers that already hold the values.
 */
package com.stripe.core.bbpos.discovery;

import android.hardware.usb.UsbManager;

import com.stripe.core.hardware.status.ReaderStatusListener;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BbposUsbDiscoveryController_Factory implements Factory<BbposUsbDiscoveryController> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<ReaderStatusListener> readerStatusListenerProvider;

  private final Provider<UsbManager> usbManagerProvider;

  public BbposUsbDiscoveryController_Factory(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<UsbManager> usbManagerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.readerStatusListenerProvider = readerStatusListenerProvider;
    this.usbManagerProvider = usbManagerProvider;
  }

  @Override
  public BbposUsbDiscoveryController get() {
    // All three providers are asked for a value on every call, so each call returns a new
    // controller; the argument order must match the constructor: dispatcher, listener, UsbManager.
    return newInstance(dispatcherProvider.get(),readerStatusListenerProvider.get(),usbManagerProvider.get());
  }

  public static BbposUsbDiscoveryController_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<UsbManager> usbManagerProvider) {
      return new BbposUsbDiscoveryController_Factory(dispatcherProvider,readerStatusListenerProvider,usbManagerProvider);
    }

  /**
   * No checks happen here; the arguments go straight to the constructor.
   */
  public static BbposUsbDiscoveryController newInstance(CoroutineDispatcher dispatcher,
      ReaderStatusListener readerStatusListener, UsbManager usbManager) {
    return new BbposUsbDiscoveryController(dispatcher,readerStatusListener,usbManager);
  }
}
