/*
 * Binds the BBPOS payment collector to the generic PaymentCollector interface. It also wraps the
 * @PaymentCollection-qualified device controller, keeping the payment collection path apart from
 * the unqualified transaction controller.
 */
package com.stripe.core.bbpos.dagger

import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.core.bbpos.BbposDeviceController
import com.stripe.core.bbpos.BbposDeviceControllerImpl
import com.stripe.core.bbpos.BbposPaymentCollector
import com.stripe.core.dagger.PaymentCollection
import com.stripe.core.hardware.paymentcollection.PaymentCollector
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class BbposPaymentCollectModule {
    @Provides
    @Singleton
    fun providePaymentCollector(collector: BbposPaymentCollector): PaymentCollector {
        return collector
    }

    /**
     * The qualifier on both the parameter and the result keeps this wrapper distinct from the
     * unqualified BbposDeviceController.
     */
    @Provides
    @Singleton
    @PaymentCollection
    fun provideBbposDeviceControllerPaymentCollection(
        @PaymentCollection controller: BBDeviceController
    ): BbposDeviceController {
        return BbposDeviceControllerImpl(bbDeviceController = controller)
    }
}
