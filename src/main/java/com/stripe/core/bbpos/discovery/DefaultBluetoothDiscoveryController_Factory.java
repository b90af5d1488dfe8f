/*
 * Supplies DefaultBluetoothDiscoveryController instances wired to a BbposBluetoothScanner, a
 * reader status listener and a Clock. get() pulls one value from each provider and calls
 * newInstance, so every request yields a new controller. Whether the scanner is shared between
 * controllers depends on how the scanner provider is bound.
 */
package com.stripe.core.bbpos.discovery;

import com.stripe.core.hardware.status.ReaderStatusListener;
import com.stripe.core.time.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultBluetoothDiscoveryController_Factory implements Factory<DefaultBluetoothDiscoveryController> {
  private final Provider<BbposBluetoothScanner> bluetoothScannerProvider;

  private final Provider<ReaderStatusListener> readerStatusListenerProvider;

  private final Provider<Clock> clockProvider;

  public DefaultBluetoothDiscoveryController_Factory(
      Provider<BbposBluetoothScanner> bluetoothScannerProvider,
      Provider<ReaderStatusListener> readerStatusListenerProvider, Provider<Clock> clockProvider) {
    this.bluetoothScannerProvider =bluetoothScannerProvider;
    this.readerStatusListenerProvider = readerStatusListenerProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public DefaultBluetoothDiscoveryController get() {
    // Arguments are passed in the constructor's order: scanner, listener, clock.
    return newInstance(bluetoothScannerProvider.get(),readerStatusListenerProvider.get(),clockProvider.get());
  }

  public static DefaultBluetoothDiscoveryController_Factory create(
      Provider<BbposBluetoothScanner> bluetoothScannerProvider,
      Provider<ReaderStatusListener> readerStatusListenerProvider, Provider<Clock> clockProvider) {
    return new DefaultBluetoothDiscoveryController_Factory(bluetoothScannerProvider,readerStatusListenerProvider,clockProvider);
  }

  /**
   * Builds a controller from ready values without going through any Provider.
   */
  public static DefaultBluetoothDiscoveryController newInstance(
      BbposBluetoothScanner bluetoothScanner, ReaderStatusListener readerStatusListener,
      Clock clock) {
    return new DefaultBluetoothDiscoveryController(bluetoothScanner,readerStatusListener,clock);
  }
}
