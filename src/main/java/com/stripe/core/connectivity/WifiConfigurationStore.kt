package com.stripe.core.connectivity

import android.content.Context
import android.net.wifi.WifiConfiguration
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.stripe.core.dagger.ForApplication
import java.net.InetAddress
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.json.JSONArray
import org.json.JSONObject

/**
 * A class for persisting a [WifiConfiguration] to disk.
 */
@Singleton
class WifiConfigurationStore(
    private val dataStore: DataStore
) {

    /**
     * Injection entry point that backs the store with encrypted preferences; the primary
     * constructor allows supplying any DataStore.
     */
    @Inject
    constructor(
        @ForApplication context: Context
    ) : this(EncryptedPrefsDataStore(context))

    // List of configured WiFi networks
    private val _configuredNetworksFlow: MutableStateFlow<List<WifiConfiguration>> by lazy {
        // Built on first access by reading every stored entry; after that the flow holds a
        // snapshot that every mutating method below refreshes.
        MutableStateFlow(value = getConfiguredNetworks())
    }

    val configuredNetworksFlow: SharedFlow<List<WifiConfiguration>> by lazy {
        _configuredNetworksFlow.asSharedFlow()
    }

    private fun getConfiguredNetworks(): List<WifiConfiguration> {
        // Stored keys are the SSIDs as saved; an entry whose JSON cannot be parsed is dropped
        // rather than failing the list.
        return dataStore.getAllKeys().mapNotNull { WifiSSID(it).let(::getWifiConfiguration) }
    }

    private fun emitConfiguredNetworks() {
        _configuredNetworksFlow.value = getConfiguredNetworks()
    }

    /**
     * Erases any saved WiFi configuration data.
     */
    fun removeAllEntries() {
        dataStore.removeAllEntries()
        emitConfiguredNetworks()
    }

    /**
     * Saves the [wifiConfiguration] to file managed by this store.
     *
     * @param wifiConfiguration The [WifiConfiguration] to save.
     */
    fun saveWifiConfiguration(wifiConfiguration: WifiConfiguration) {
        // Networks with unsupported security are never persisted, and then nothing is emitted.
        if (WifiSecurity.fromWifiConfiguration(wifiConfiguration) != WifiSecurity.UNSUPPORTED) {
            // Saving the same SSID again overwrites the previous entry.
            dataStore.putString(wifiConfiguration.SSID, wifiConfiguration.toJSON().toString())
            emitConfiguredNetworks()
        }
    }

    /**
     * Removes the [wifiConfiguration] from disk.
     * @param wifiConfiguration The [WifiConfiguration] to remove.
     */
    fun forgetWifiConfiguration(wifiConfiguration: WifiConfiguration) {
        dataStore.removeString(wifiConfiguration.SSID)
        emitConfiguredNetworks()
    }

    /**
     * Get the [WifiConfiguration] for the given [wifiSSID].
     *
     * @param wifiSSID The [WifiSSID] of the network to load.
     *
     * @return The [WifiConfiguration], or null if there is no configuration.
     */
    fun getWifiConfiguration(wifiSSID: WifiSSID): WifiConfiguration? {
        return getJSONObject(wifiSSID)?.let { wifiSSID.fromJSON(it) }
    }

    /**
     * Retrieve a list of [InetAddress]es of the DNS servers associated with the given
     * [wifiSSID].
     *
     * @param wifiSSID the [WifiSSID] to check against.
     *
     * @return A list of [InetAddress]es of the DNS servers. Returns an empty list if none are found.
     */
    fun getDnsServers(wifiSSID: WifiSSID): List<InetAddress> {
        return getJSONObject(wifiSSID)?.getDnsServers() ?: emptyList()
    }

    private fun JSONObject?.getDnsServers(): List<InetAddress> {
        fun decodeInetAddress(jsonArray: JSONArray, index: Int): InetAddress? {
            return try {
                // Each entry decodes on its own, so one bad address is skipped without losing the
                // rest.
                InetAddress.getByName(jsonArray.getString(index))
            } catch (e: Throwable) {
                null
            }
        }

        // A missing key or a value that is not an array yields no DNS servers.
        val dnsArray = try {
            this?.getJSONArray(DnsServers_JsonKey)
        } catch (e: Throwable) {
            null
        }

        return dnsArray?.let { jsonArray ->
            (0..jsonArray.length()).mapNotNull {
                decodeInetAddress(jsonArray, it)
            }
        } ?: listOf()
    }

    /**
     * Retrieve an [InetAddress] of the IP address associated with the
     * given [wifiSSID].
     *
     * @param wifiSSID the [WifiSSID] to check against.
     *
     * @return [InetAddress] of the IP address. Returns null if not found.
     */
    fun getIPAddress(wifiSSID: WifiSSID): InetAddress? {
        return getJSONObject(wifiSSID)?.getIPAddress()
    }

    private fun JSONObject.getIPAddress(): InetAddress? {
        fun decodeInetAddress(jsonString: String): InetAddress? {
            return try {
                InetAddress.getByName(jsonString)
            } catch (e: Throwable) {
                null
            }
        }

        return getStringFromJSON(IpAddress_JsonKey)?.let {
            decodeInetAddress(it)
        }
    }

    /**
     * Retrieve an [InetAddress] of the subnet mask associated with the
     * given [wifiSSID].
     *
     * @param wifiSSID the [WifiSSID] to check against.
     *
     * @return [InetAddress] of the subnet mask. Returns null if there is no configuration.
     */
    fun getSubnetMask(wifiSSID: WifiSSID): InetAddress? {
        return getJSONObject(wifiSSID)?.getSubnetMask()
    }

    private fun JSONObject?.getSubnetMask(): InetAddress? {
        // A missing or non-numeric value gives prefix length 0.
        val prefixLength = this?.optInt(SubNetMask_JsonKey) ?: 0
        return SubnetMaskUtilities.prefixLengthToInetAddress(prefixLength)
    }

    /**
     * Retrieve an [InetAddress] of the Gateway IP address associated with the
     * given [wifiSSID].
     *
     * @param wifiSSID the [WifiSSID] to check against.
     *
     * @return [InetAddress] of the gateway IP address. Returns null if not found.
     */
    fun getGateway(wifiSSID: WifiSSID): InetAddress? {
        return getJSONObject(wifiSSID)?.getGateway()
    }

    private fun JSONObject.getGateway(): InetAddress? {
        fun decodeInetAddress(jsonString: String): InetAddress? {
            return try {
                InetAddress.getByName(jsonString)
            } catch (e: Throwable) {
                null
            }
        }

        return getStringFromJSON(Gateway_JsonKey)?.let {
            decodeInetAddress(it)
        }
    }

    private fun getJSONObject(wifiSSID: WifiSSID): JSONObject? {
        // A stored value that is not valid JSON is treated as no configuration.
        return dataStore.getString(wifiSSID.value, null)?.let {
            try {
                JSONObject(it)
            } catch (e: Throwable) {
                null
            }
        }
    }

    private fun WifiConfiguration.toJSON(): JSONObject {
        return JSONObject().apply {
            val staticIpConfiguration = WifiConfigurationUtilities.getStaticIpConfiguration(this@toJSON)
            val linkAddress = staticIpConfiguration.linkAddress
            this@apply.put(SerializationVersion_JsonKey, CurrentSerializationVersion)
            this@apply.put(PreSharedKey_JsonKey, preSharedKey)
            this@apply.put(HiddenNetwork_JsonKey, hiddenSSID)
            this@apply.put(SubNetMask_JsonKey, linkAddress?.prefixLength ?: 0)
            when (WifiConfigurationUtilities.getConfigType(this@toJSON)) {
                WifiAdvancedConfig.DHCP -> {
                    // Putting null removes the key, so a DHCP entry has no address keys and
                    // restores through the clear branch below.
                    this@apply.put(IpAddress_JsonKey, null)
                    this@apply.put(Gateway_JsonKey, null)
                    this@apply.put(DnsServers_JsonKey, null)
                }

                WifiAdvancedConfig.STATIC -> {
                    val ipAddress = linkAddress
                        ?.address
                        ?.hostAddress
                    this@apply.put(IpAddress_JsonKey, ipAddress)
                    val gatewayAddress = staticIpConfiguration.gateway
                        ?.hostAddress
                    this@apply.put(Gateway_JsonKey, gatewayAddress)

                    val servers = staticIpConfiguration.dnsServers
                    this@apply.put(
                        DnsServers_JsonKey,
                        JSONArray(servers.map { it.hostAddress })
                    )
                }

                else -> {}
            }
        }
    }

    // The receiver is the SSID of the network being restored.
    private fun WifiSSID.fromJSON(jsonObject: JSONObject): WifiConfiguration? {
        val preSharedKey = jsonObject.optString(PreSharedKey_JsonKey) ?: return null
        val hiddenNetwork = jsonObject.optBoolean(HiddenNetwork_JsonKey, false)
        // A missing version is read as the current one.
        val serializationVersion = jsonObject.optInt(
            SerializationVersion_JsonKey,
            CurrentSerializationVersion
        )

        val ipAddress = jsonObject.getIPAddress()
        val subnetMask = jsonObject.getSubnetMask()
        val gateway = jsonObject.getGateway()
        val dnsServers = jsonObject.getDnsServers()

        val configuration = WifiConfiguration()
        configuration.SSID = this.value
        configuration.preSharedKey = preSharedKey
        configuration.hiddenSSID = hiddenNetwork
        // Static settings are restored only when all four parts decode; if any is missing or
        // invalid, the network falls back to cleared advanced info.
        if (ipAddress != null && subnetMask != null && gateway != null && dnsServers.isNotEmpty()) {
            WifiConfigurationUtilities.setAdvancedInfo(
                configuration,
                ipAddress,
                subnetMask,
                gateway,
                dnsServers
            )
        } else {
            WifiConfigurationUtilities.clearAdvancedInfo(configuration)
        }
        return configuration
    }

    companion object {
        private const val SHARED_PREFERENCES_NAME = "wifi_config_store"
        private const val CurrentSerializationVersion = 0
        private const val SerializationVersion_JsonKey = "version"
        private const val PreSharedKey_JsonKey = "pre_shared_key"
        private const val HiddenNetwork_JsonKey = "hidden_key"
        private const val IpAddress_JsonKey = "ip_address"
        private const val SubNetMask_JsonKey = "subnet_mask"
        private const val Gateway_JsonKey = "gateway"
        private const val DnsServers_JsonKey = "dns_servers"
        /**
         * Blank strings count as absent, so an empty address never reaches InetAddress.
         */
        private fun JSONObject?.getStringFromJSON(key: String): String? =
            this?.optString(key)?.takeIf { !it.isNullOrBlank() }
    }

    interface DataStore {
        fun putString(key: String, value: String?)
        fun getString(key: String, defaultString: String?): String?
        fun removeString(key: String)
        fun getAllKeys(): Set<String>
        fun removeAllEntries()
    }

    class EncryptedPrefsDataStore(
        context: Context
    ) : DataStore {
        private val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        /**
         * SIV key encryption is deterministic, so the same SSID always maps to the same stored key
         * and direct lookups work; values are encrypted with GCM.
         */
        private val sharedPreferences = EncryptedSharedPreferences.create(
            context,
            SHARED_PREFERENCES_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

        override fun putString(key: String, value: String?) {
            sharedPreferences.edit {
                putString(key, value)
            }
        }

        override fun getString(key: String, defaultString: String?): String? {
            return sharedPreferences.getString(key, defaultString)
        }

        override fun removeString(key: String) {
            sharedPreferences.edit {
                remove(key)
            }
        }

        override fun getAllKeys(): Set<String> {
            // Returns the decrypted keys, which are the SSIDs passed to putString.
            return sharedPreferences.all.keys
        }

        override fun removeAllEntries() {
            sharedPreferences.edit {
                clear()
            }
        }
    }
}
