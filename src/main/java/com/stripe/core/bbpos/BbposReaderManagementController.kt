/*
 * Signs data on a BBPOS reader and chooses which MAC methods are offered for it.
 * encryptionMethodsToTry depends on the client device type. signData converts the requested method
 * to the BBDeviceController enum, hex-encodes the bytes and asks the device controller to encrypt
 * them. No result comes back from signData; it only issues the request. Connection and reader-info
 * calls are delegated to the injected controllers.
 */
package com.stripe.core.bbpos

import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.core.bytearray.Extensions.toHexString
import com.stripe.core.device.ClientDeviceType
import com.stripe.core.device.ClientDeviceTypeParser
import com.stripe.core.hardware.ReaderConnectionController
import com.stripe.core.hardware.ReaderInfoController
import com.stripe.core.hardware.ReaderManagementController
import java.util.Hashtable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class BbposReaderManagementController @Inject constructor(
    private val deviceController: BbposDeviceController,
    private val bbposReaderConnectionController: BbposReaderConnectionController,
    private val bbposReaderInfoController: BbposReaderInfoController,
    private val clientDeviceTypeParser: ClientDeviceTypeParser
) : ReaderManagementController(),
    ReaderConnectionController by bbposReaderConnectionController,
    ReaderInfoController by bbposReaderInfoController {
    override val encryptionMethodsToTry: List<EncryptionMethod>
        get() = if (clientDeviceTypeParser.getClientDeviceType() == ClientDeviceType.ETNA) {
            listOf(
                EncryptionMethod.MAC_ANSI_X9_19
            )
        } else {
            listOf(
                EncryptionMethod.AES_CMAC,

                EncryptionMethod.MAC_ANSI_X9_19
            )
        }

    override fun signData(data: ByteArray, encryptionMethod: EncryptionMethod) {
        // If the method has no BBPOS equivalent, getBbposEncryptionMethod returns null and nothing
        // is sent to the device.
        getBbposEncryptionMethod(encryptionMethod)?.also {
            val encryptSettings = Hashtable<String, Any>().apply {
                // The device receives the payload as a hex string, so two input bytes become four
                // hex characters.
                put("data", data.toHexString())
                put("encryptionMethod", it)
            }
            deviceController.encryptDataWithSettings(encryptSettings)
        }
    }

    private fun getBbposEncryptionMethod(
        encryptionMethod: EncryptionMethod
    ): BBDeviceController.EncryptionMethod? =
        when (encryptionMethod) {
            EncryptionMethod.AES_CMAC -> BBDeviceController.EncryptionMethod.AES_CMAC
            EncryptionMethod.MAC_ANSI_X9_19 -> BBDeviceController.EncryptionMethod.MAC_ANSI_X9_19
            else -> null
        }

    companion object {
        const val TAG = "BbposReaderManagementController"
    }
}
