/*
 * Builds BbposBluetoothDiscoveryController objects for Dagger from one device-controller provider.
 * create binds a factory to that provider, get() resolves it and hands the value to newInstance,
 * and newInstance lets callers build a controller directly from a device controller they already
 * hold.
 */
package com.stripe.core.bbpos.discovery;

import com.stripe.core.bbpos.BbposDeviceController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BbposBluetoothDiscoveryController_Factory implements Factory<BbposBluetoothDiscoveryController> {
  private final Provider<BbposDeviceController> bbposDeviceControllerProvider;

  public BbposBluetoothDiscoveryController_Factory(
      Provider<BbposDeviceController> bbposDeviceControllerProvider) {
    this.bbposDeviceControllerProvider = bbposDeviceControllerProvider;
  }

  @Override
  public BbposBluetoothDiscoveryController get() {
    // The provider is asked for a value on every call, so each get() returns a new controller;
    // whether the device controller is shared depends on how that provider is bound.
    return newInstance(bbposDeviceControllerProvider.get());
  }

  public static BbposBluetoothDiscoveryController_Factory create(
      Provider<BbposDeviceController> bbposDeviceControllerProvider) {
    return new BbposBluetoothDiscoveryController_Factory(bbposDeviceControllerProvider);
  }

  public static BbposBluetoothDiscoveryController newInstance(
      BbposDeviceController bbposDeviceController) {
    return new BbposBluetoothDiscoveryController(bbposDeviceController);
  }
}
