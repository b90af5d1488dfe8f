/*
 * Dagger module for reader management. It wires the BBPOS device controller, its over-the-air
 * update controller and a system service handle, and binds BBPOS implementations to the
 * hardware-layer update and management interfaces. Every binding is a singleton, so the one device
 * controller built here is what both the wrapper and the OTA controller receive.
 */
package com.stripe.core.bbpos.dagger

import android.annotation.SuppressLint
import android.content.Context
import android.stripe.bbpos.CustServiceManager
import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.bbpos.bbdevice.ota.BBDeviceOTAController
import com.stripe.core.bbpos.BbposDeviceController
import com.stripe.core.bbpos.BbposDeviceControllerImpl
import com.stripe.core.bbpos.BbposManagementListener
import com.stripe.core.bbpos.BbposOtaListener
import com.stripe.core.bbpos.BbposReaderConfigurationUpdateController
import com.stripe.core.bbpos.BbposReaderManagementController
import com.stripe.core.bbpos.BbposReaderUpdateController
import com.stripe.core.dagger.ForApplication
import com.stripe.core.hardware.ReaderManagementController
import com.stripe.core.hardware.updates.ReaderConfigurationUpdateController
import com.stripe.core.hardware.updates.ReaderUpdateController
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class BbposManagementModule {
    companion object {
        private const val EMMS_URL = "https://api.emms.bbpos.com/"
    }

    /**
     * The device controller here reports its events to the management listener.
     */
    @Provides
    @Singleton
    fun provideBBDeviceManagementController(
        @ForApplication context: Context,
        listener: BbposManagementListener
    ): BBDeviceController {
        return BBDeviceController.getInstance(context, listener)
    }

    /**
     * Wraps the single BBDeviceController so callers depend only on the BbposDeviceController
     * interface.
     */
    @Provides
    @Singleton
    fun provideBbposDeviceController(controller: BBDeviceController): BbposDeviceController {
        return BbposDeviceControllerImpl(controller)
    }

    /**
     * Binds the injected BBPOS implementation to the generic interface without wrapping it. The
     * configuration update and management bindings follow the same pattern.
     */
    @Provides
    @Singleton
    fun provideUpdateController(
        bbposReaderUpdateController: BbposReaderUpdateController
    ): ReaderUpdateController {
        return bbposReaderUpdateController
    }

    @Provides
    @Singleton
    fun provideConfigurationUpdateController(
        bbposReaderConfigurationUpdateController: BbposReaderConfigurationUpdateController
    ): ReaderConfigurationUpdateController {
        return bbposReaderConfigurationUpdateController
    }

    /**
     * Links the OTA controller to the device controller above, then sets its server URL.
     * Requesting this binding therefore also builds the device controller.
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

    @Provides
    @Singleton
    fun provideManagementController(
        bbposReaderManagementController: BbposReaderManagementController
    ): ReaderManagementController {
        return bbposReaderManagementController
    }

    /**
     * "custservice" is not one of the Context service-name constants, hence the WrongConstant
     * suppression. If the system has no such service, getSystemService returns null and the cast
     * to the non-null type throws.
     */
    @SuppressLint("WrongConstant")
    @Provides
    @Singleton
    fun provideCustServiceManager(
        @ForApplication context: Context
    ): CustServiceManager {
        return context.getSystemService("custservice")
            as CustServiceManager
    }
}
