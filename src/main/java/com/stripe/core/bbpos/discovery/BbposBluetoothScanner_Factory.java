/*
 * Supplies BbposBluetoothScanner instances to Dagger from a coroutine dispatcher, a reader status
 * listener and a Bluetooth LE scanner source. The dispatcher and listener are resolved when get()
 * runs, but the scanner source is passed on as a Provider. The built scanner therefore fetches the
 * BluetoothLeScanner itself whenever it asks for it, not at construction.
 */
package com.stripe.core.bbpos.discovery;

import android.bluetooth.le.BluetoothLeScanner;

import com.stripe.core.hardware.status.ReaderStatusListener;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BbposBluetoothScanner_Factory implements Factory<BbposBluetoothScanner> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<ReaderStatusListener> readerStatusListenerProvider;

  /**
   * Kept as a Provider all the way through; nothing in this class calls get() on it.
   */
  private final Provider<BluetoothLeScanner> scannerProvider;

  public BbposBluetoothScanner_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<BluetoothLeScanner> scannerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.readerStatusListenerProvider = readerStatusListenerProvider;
    this.scannerProvider = scannerProvider;
  }

  @Override
  public BbposBluetoothScanner get() {
    // Each call builds a new scanner; scannerProvider is forwarded unresolved, unlike the other
    // two arguments.
    return newInstance(dispatcherProvider.get(), readerStatusListenerProvider.get(), scannerProvider);
  }

  public static BbposBluetoothScanner_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<BluetoothLeScanner> scannerProvider) {
    return new BbposBluetoothScanner_Factory(dispatcherProvider, readerStatusListenerProvider, scannerProvider);
  }

  public static BbposBluetoothScanner newInstance(CoroutineDispatcher dispatcher,
      ReaderStatusListener readerStatusListener, Provider<BluetoothLeScanner> scannerProvider) {
    return new BbposBluetoothScanner(dispatcher,readerStatusListener,scannerProvider);
  }
}
