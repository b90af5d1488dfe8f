package com.stripe.core.connectivity

import android.content.Context
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.util.Log
import com.stripe.core.dagger.ForApplication
import com.stripe.core.dagger.IO
import com.stripe.core.strings.surroundInDoubleQuotes
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Default implementation of [WifiConnectionRepository]. It exposes
 * flows for performing wifi scans, retrieving scan results, and for monitoring the state of connecting
 * to a wifi network.
 */
@Singleton
class DefaultWifiConnectionRepository @Inject constructor(
    @ForApplication context: Context,
    private val wifiManager: WifiManager,
    private val wifiManagerHelper: WifiManagerHelper,
    private val wifiConfigurationStore: WifiConfigurationStore,
    @IO private val ioDispatcher: CoroutineDispatcher
) : WifiConnectionRepository {
    /**
     * A StateFlow with an initial empty list. Collectors always get the latest results
     * immediately, even before any refresh has run.
     */
    private val _wifiScanResultsFlow = MutableStateFlow<List<WifiScanResult>>(emptyList())
    override val wifiScanResultsFlow: Flow<List<WifiScanResult>> = _wifiScanResultsFlow

    private val _isWifiConnectionProcessing = MutableStateFlow(false)
    /**
     * Exposed read-only; only this class and the broadcast receiver write the value.
     */
    override val isWifiConnectionProcessing: SharedFlow<Boolean> = _isWifiConnectionProcessing.asSharedFlow()

    private val _wifiAuthenticationResult = MutableStateFlow(WifiAuthenticationResult.None)
    override val wifiAuthenticationResult: SharedFlow<WifiAuthenticationResult> =
        _wifiAuthenticationResult.asSharedFlow()

    override val savedWifiConfigsFlow: SharedFlow<List<WifiConfiguration>> =
        wifiConfigurationStore.getConfiguredNetworksFlow()

    // Keeps track of the WifiConfig that is in the process of being connected to. Once a success authentication
    // has been detected, this configuration will be saved to the configuration store for future references.
    @Volatile
    private var _inProcessWifiConfig: WifiConfiguration? = null

    init {
        // Once a WifiConfig has been authenticated with success, save it to the persistent store
        wifiAuthenticationResult.onEach { result ->
            if (result == WifiAuthenticationResult.Success) {
                // The config is taken and cleared in one step when the Success value is collected.
                // The other collector leaves it in place while the result is Success.
                val config = synchronized(this) {
                    _inProcessWifiConfig.also { _inProcessWifiConfig = null }
                }
                config?.let {
                    wifiConfigurationStore.saveWifiConfiguration(it)
                }
            }
        }.launchIn(CoroutineScope(ioDispatcher))

        // When no longer processing a connection without success, clear the _inProcessWifiConfig
        isWifiConnectionProcessing.onEach { isProcessing ->
            if (!isProcessing) synchronized(this) {
                if (_wifiAuthenticationResult.value != WifiAuthenticationResult.Success) {
                    _inProcessWifiConfig = null
                }
            }
        }.launchIn(CoroutineScope(ioDispatcher))
    }

    private var _scanJob = AtomicReference<Job?>(null)

    internal val wifiStateBroadcastReceiver: WifiStateBroadcastReceiver =
        WifiStateBroadcastReceiver(_isWifiConnectionProcessing, _wifiAuthenticationResult)

    init {
        // Registered for the lifetime of this singleton with the application context. Supplicant
        // state changes drive both the processing flag and the authentication result.
        context.registerReceiver(
            wifiStateBroadcastReceiver,
            IntentFilter(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
        )
    }

    /**
     * Update the _wifiScanResultsFlow with an up to date set of scan results.
     */
    override fun refreshWifiScanResults() {
        CoroutineScope(ioDispatcher).launch {
            // Reads scan results off the calling thread and replaces the whole list each time; an
            // empty scan produces an empty list.
            _wifiScanResultsFlow.value = transformScanResults(wifiManager.scanResults)
        }
    }

    override fun scanForWifiNetworks() {
        // attempt to start the scan job, with up to a number of retries
        val newJob = CoroutineScope(ioDispatcher).launch {
            val maxAttempts = 5
            var scanSuccess = false
            val delayBetweenAttempts = 1000L // 1 Seconds
            var currentAttempt = 0
            try {
                // Prefix increment makes the count 1-based, so the loop calls startScan at most 5
                // times. It stops at the first success, and each attempt, including the successful
                // one, is followed by a 1 second delay.
                while (!scanSuccess && ++currentAttempt <= maxAttempts) {
                    scanSuccess = wifiManager.startScan()
                    // wait between retries
                    delay(delayBetweenAttempts)
                }
                if (scanSuccess)
                    Log.v(
                        DefaultConnectivityRepository.TAG,
                        "Successfully started WiFi scan after $currentAttempt attempt(s)"
                    )
                else
                    Log.v(
                        DefaultConnectivityRepository.TAG,
                        "Aborted WiFi scan after ${currentAttempt - 1} failed attempts"
                    )
                // Only reached when the loop ran to completion. A job cancelled by a newer call
                // throws from delay and never clears the reference, so it cannot wipe out the
                // newer job stored by getAndSet.
                _scanJob.set(null)
            } catch (e: CancellationException) {
                Log.w(DefaultConnectivityRepository.TAG, "Existing WiFi scan cancelled.", e)
            }
        }
        // Once we've kicked off the new scan job, if there was any existing job
        // then cancel it since that job is likely in the middle of a retry
        val existingJob = _scanJob.getAndSet(newJob)
        // The new job is stored before the old one is cancelled. At any moment _scanJob therefore
        // holds the most recent request, and overlapping calls leave only one retry loop running.
        existingJob?.cancel()
    }

    override fun connectToWifiNetworkWithWPASecurity(
        networkName: String,
        password: String,
        isHidden: Boolean
    ) {
        val config = WifiConfigurationUtilities.wifiConfigFromSSIDAndPassword(
            networkName,
            password,
            isHidden
        )
        // Recorded before connecting, so a later successful authentication saves this
        // configuration to the store.
        _inProcessWifiConfig = config
        connectToWifiNetwork(config)
    }

    override fun connectToWifiNetwork(wifiScanResult: WifiScanResult, password: String) {
        // Connect only to networks with supported security, otherwise do nothing and don't change the _wifiAuthenticationResult state.
        if (wifiScanResult.security != WifiSecurity.UNSUPPORTED) {
            connectToSupportedWifiNetwork(wifiScanResult, password)
        }
    }

    private fun connectToSupportedWifiNetwork(wifiScanResult: WifiScanResult, password: String) {
        val wifiConfiguration = WifiConfigurationUtilities.wifiConfigFromWifiScanResult(wifiScanResult, password)
        _inProcessWifiConfig = wifiConfiguration
        connectToWifiNetwork(wifiConfiguration)
    }

    override fun connectToWifiNetwork(wifiConfiguration: WifiConfiguration) {
        // The flags are reset before the connect call is issued. The broadcast receiver can then
        // move them to their final values, and any stale Success from an earlier attempt cannot
        // trigger a save of the new config.
        _isWifiConnectionProcessing.value = true
        _wifiAuthenticationResult.value = WifiAuthenticationResult.None
        WifiConfigurationUtilities.connectToNetwork(wifiManager, wifiConfiguration)
    }

    /**
     * Helper method that takes a list of Android-specific ScanResult objects
     * and transforms them into a list of agnostic WiFiScanResult objects
     * then sorts, filters and groups them in a specific order before return
     * the result
     * @param scanResults the raw scan results from the WifiManager
     * @return the transformed results, strongest signal first
     */
    override fun transformScanResults(scanResults: List<ScanResult>): List<WifiScanResult> {
        val groupedResults = scanResults
            .filter { it.SSID.isNotBlank() }
            .map { scanResult ->
                val security = WifiSecurity.fromCapabilities(scanResult.capabilities)
                val signalStrength = wifiManagerHelper.fromSignalLevel(scanResult.level)
                WifiScanResult(
                    ssid = WifiSSID(scanResult.SSID.surroundInDoubleQuotes()),
                    security = security,
                    signalStrength = signalStrength
                )
            }
            .sortedBy { it.ssid.value }
            .associateBy { it.ssid.value }
            .values
            .groupBy { it.signalStrength.level }
        // Signal levels are emitted from highest to lowest. Within each level, entries are ordered
        // by ScanResultComparator. For example, levels 3, 1, 3 produce both level-3 networks
        // first, then the level-1 network.
        return groupedResults
            .keys
            .sortedDescending()
            .flatMap { level ->
                // since each grouping should have at least one item in it
                // there won't be a scenario in which there is a null value
                // returned when using .get(level) but just in case, fall back to an empty list
                groupedResults.get(level)?.sortedWith(ScanResultComparator()) ?: listOf()
            }
    }

    override fun getWifiConfiguration(wifiSSID: WifiSSID): WifiConfiguration? {
        return wifiConfigurationStore.getWifiConfiguration(wifiSSID)
    }

    override fun updateWifiConfiguration(wifiConfiguration: WifiConfiguration) {
        wifiConfigurationStore.saveWifiConfiguration(wifiConfiguration)
    }

    override fun forgetWifiConfiguration(wifiConfiguration: WifiConfiguration) {
        // Removes the network from the system first, then from the persistent store, in that
        // order, on the IO dispatcher.
        CoroutineScope(ioDispatcher).launch {
            WifiConfigurationUtilities.forgetWifiConfiguration(wifiManager, wifiConfiguration)
            wifiConfigurationStore.forgetWifiConfiguration(wifiConfiguration)
        }
    }
}
