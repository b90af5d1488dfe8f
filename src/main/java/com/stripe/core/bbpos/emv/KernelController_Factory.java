/*
 * Builds KernelController objects that receive their device controller lazily. get() wraps the
 * provider in DoubleCheck.lazy, so no BbposDeviceController is requested while the kernel
 * controller is built. One is requested on the first Lazy.get(), and that Lazy keeps returning the
 * same value afterward.
 */
package com.stripe.core.bbpos.emv;

import com.stripe.core.bbpos.BbposDeviceController;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class KernelController_Factory implements Factory<KernelController> {
  private final Provider<BbposDeviceController> deviceControllerProvider;

  public KernelController_Factory(Provider<BbposDeviceController> deviceControllerProvider) {
    this.deviceControllerProvider = deviceControllerProvider;
  }

  @Override
  public KernelController get() {
    // A new Lazy is made per call, so two kernel controllers share a device controller only if the
    // provider itself returns the same object.
    return newInstance(DoubleCheck.lazy(deviceControllerProvider));
  }

  public static KernelController_Factory create(
      Provider<BbposDeviceController> deviceControllerProvider) {
    return new KernelController_Factory(deviceControllerProvider);
  }

  public static KernelController newInstance(Lazy<BbposDeviceController> deviceController) {
    return new KernelController(deviceController);
  }
}
