/*
 * Dagger module for payment use. It provides Bluetooth and USB platform handles, two
 * BBDeviceController instances with different listeners, and the OTA controller. It also binds
 * BBPOS implementations to the hardware-layer discovery, reader, update, configuration and kernel
 * interfaces. The unqualified device controller serves transactions and OTA, while the
 * @PaymentCollection one serves payment collection. The constructor flag decides whether BBPOS
 * debug logging is switched on before each device controller is obtained.
 */
package com.stripe.core.bbpos.dagger

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.BluetoothLeScanner
import android.content.Context
import android.hardware.usb.UsbManager
import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.bbpos.bbdevice.ota.BBDeviceOTAController
import com.stripe.core.bbpos.BbposDeviceController
import com.stripe.core.bbpos.BbposDeviceControllerImpl
import com.stripe.core.bbpos.BbposOtaListener
import com.stripe.core.bbpos.BbposPaymentCollectionListener
import com.stripe.core.bbpos.BbposProxyDiscoveryController
import com.stripe.core.bbpos.BbposReaderConfigurationUpdateController
import com.stripe.core.bbpos.BbposReaderController
import com.stripe.core.bbpos.BbposReaderUpdateController
import com.stripe.core.bbpos.BbposTransactionListener
import com.stripe.core.dagger.ForApplication
import com.stripe.core.dagger.PaymentCollection
import com.stripe.core.hardware.DiscoveryController
import com.stripe.core.hardware.ReaderController
import com.stripe.core.hardware.emv.KernelController
import com.stripe.core.hardware.updates.ReaderConfigurationUpdateController
import com.stripe.core.hardware.updates.ReaderUpdateController
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Declared open so it can be subclassed; enableBbposLogging defaults to off.
 */
@Module
internal open class BbposModule(
    private val enableBbposLogging: Boolean = false
) {
    companion object {
        private const val EMMS_URL = "https://api.emms.bbpos.com/"
    }

    /**
     * Can yield null on devices without Bluetooth, which is why the scanner provider accepts a
     * nullable adapter.
     */
    @Provides
    @Singleton
    fun provideBluetoothAdapter() = BluetoothAdapter.getDefaultAdapter()

    /**
     * Not scoped, so each injection re-checks the adapter. It yields null when there is no adapter
     * or Bluetooth is off, and the adapter's LE scanner otherwise.
     */
    @Provides
    fun provideBluetoothLeScanner(
        adapter: BluetoothAdapter?
    ): BluetoothLeScanner? =
        adapter?.run {
            if (isEnabled) bluetoothLeScanner else null
        }

    /**
     * The logging flag is set before getInstance so it already applies to the controller returned.
     */
    @Provides
    @Singleton
    fun provideBBDeviceController(
        @ForApplication context: Context,
        listener: BbposTransactionListener
    ): BBDeviceController {
        BBDeviceController.setDebugLogEnabled(enableBbposLogging)
        return BBDeviceController.getInstance(context, listener)
    }

    @Provides
    @Singleton
    fun provideBbposDeviceController(controller: BBDeviceController): BbposDeviceController {
        return BbposDeviceControllerImpl(controller)
    }

    /**
     * Built the same way as the transaction controller but with the payment collection listener.
     * The qualifier lets both controllers be injected side by side.
     */
    @Provides
    @Singleton
    @PaymentCollection
    fun provideBBDeviceControllerPaymentCollection(
        @ForApplication context: Context,
        listener: BbposPaymentCollectionListener
    ): BBDeviceController {
        BBDeviceController.setDebugLogEnabled(enableBbposLogging)
        return BBDeviceController.getInstance(context, listener)
    }

    /**
     * Takes the unqualified transaction controller, not the payment collection one.
     */
    @Provides
    @Singleton
    fun provideBBDeviceOTAController(
        @ForApplication context: Context,
        listener: BbposOtaListener,
        deviceController: BBDeviceController
    ): BBDeviceOTAController {
        return BBDeviceOTAController.getInstance(context, listener).apply {
            this.setBBDeviceController(deviceController)
            this.setOTAServerURL(EMMS_URL)
        }
    }

    /**
     * This and the following providers hand back the injected BBPOS object as the generic
     * interface, without wrapping it.
     */
    @Provides
    @Singleton
    fun provideDiscoveryController(
        proxyDiscoveryController: BbposProxyDiscoveryController
    ): DiscoveryController {
        return proxyDiscoveryController
    }

    @Provides
    @Singleton
    fun provideReaderController(bbposReaderController: BbposReaderController): ReaderController {
        return bbposReaderController
    }

    @Provides
    @Singleton
    fun provideUpdateController(
        bbposReaderUpdateController: BbposReaderUpdateController
    ): ReaderUpdateController {
        return bbposReaderUpdateController
    }

    @Provides
    @Singleton
    fun provideUsbManager(@ForApplication context: Context): UsbManager {
        // The cast expects the USB service to be present; a null from getSystemService would make
        // it throw.
        return context.getSystemService(Context.USB_SERVICE) as UsbManager
    }

    @Provides
    @Singleton
    fun provideConfigurationUpdateController(
        bbposReaderConfigurationUpdateController: BbposReaderConfigurationUpdateController
    ): ReaderConfigurationUpdateController {
        return bbposReaderConfigurationUpdateController
    }

    /**
     * Two types are named KernelController: the BBPOS emv one, named in full here, is bound to the
     * hardware emv interface.
     */
    @Provides
    @Singleton
    fun provideKernelController(
        bbposKernelController: com.stripe.core.bbpos.emv.KernelController
    ): KernelController {
        return bbposKernelController
    }
}
