/*
 * Turns connectivity changes reported by the repository into observability events and hands them
 * to the event logger. init starts four collectors on an IO-backed scope: Wi-Fi connection state,
 * Ethernet connection state, and link properties for each. Each Wi-Fi state is compared with the
 * last one seen to choose between a connected or lost event and a properties-changed event, while
 * Ethernet state maps straight to connected or lost. Every event passes through logEvent, which
 * attaches either a Wi-Fi context carrying the MAC address or an empty Ethernet context.
 */
package com.stripe.core.connectivity

import com.stripe.core.dagger.IO
import com.stripe.core.logging.EventLogger
import com.stripe.proto.model.observability.schema.connectivity.Context
import com.stripe.proto.model.observability.schema.connectivity.EthernetContext
import com.stripe.proto.model.observability.schema.connectivity.Event
import com.stripe.proto.model.observability.schema.connectivity.NetworkConnected
import com.stripe.proto.model.observability.schema.connectivity.NetworkLost
import com.stripe.proto.model.observability.schema.connectivity.NetworkPropertiesChanged
import com.stripe.proto.model.observability.schema.connectivity.WifiConnectivityChanged
import com.stripe.proto.model.observability.schema.connectivity.WifiContext
import com.stripe.proto.model.observability.schema.connectivity.EthernetConnection as ProtoEthernetConnection

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Logs connectivity events.
 */
@Singleton
class ConnectivityLogger @Inject constructor(
    private val connectivityRepository: ConnectivityRepository,
    private val wifiConnectConfigurationStore: WifiConfigurationStore,
    private val eventLogger: EventLogger,
    @IO private val io: CoroutineDispatcher,
) {
    /**
     * A plain Job rather than a supervisor, so an exception escaping any collector cancels the Job
     * and with it all four collectors; they run on the injected IO dispatcher.
     */
    private val scope = CoroutineScope(Job() + io)

    /**
     * Previous Wi-Fi state, written only by onWifiConnectionStatusChanged after each emission
     * (Unknown included) and read to tell an update on the same SSID from a real connect or
     * disconnect.
     */
    private var lastKnownWifiEvent: WifiConnection? = null

    /**
     * Nothing is logged until this runs; each flow gets its own coroutine, so events from
     * different flows have no fixed order relative to each other.
     */
    fun init() {
        connectivityRepository.wifiConnectionFlow
            .onEach(::onWifiConnectionStatusChanged)
            .launchIn(scope)

        connectivityRepository.getNetworkLinkPropertiesFlow(ConnectivityType.WIFI)
            .onEach(::onWifiNetworkLinkPropertiesChanged)
            .launchIn(scope)

        connectivityRepository.ethernetConnectionFlow
            .onEach(::onEthernetConnectionStatusChanged)
            .launchIn(scope)

        connectivityRepository.getNetworkLinkPropertiesFlow(ConnectivityType.ETHERNET)
            .onEach(::onEthernetNetworkLinkPropertiesChanged)
            .launchIn(scope)
    }

    /**
     * This method will only handle the wifi connection events; it will log the WifiNetworkLost,
     * WifiNetworkConnected, WifiNetworkSettingChanged events. The WifiNetworkPropertiesChanged event
     * should be handled inside onNetworkLinkPropertiesChanged method
     */
    private fun onWifiConnectionStatusChanged(wifiConnection: WifiConnection) {
        val lastSsid = (lastKnownWifiEvent as? WifiConnection.Connected)?.ssid?.value
        val currentSsid = (wifiConnection as? WifiConnection.Connected)?.ssid?.value
        // Only Connected followed by Connected on the same SSID counts as a properties change.
        // Example: Connected "A" then Connected "A" logs wifi_connectivity_changed; Connected "A"
        // then Disconnected gives currentSsid null and logs network_lost; Unknown then Connected
        // "A" has lastSsid null and logs network_connected.
        if (lastSsid != null && lastSsid == currentSsid) {
            logWifiConnectionPropertiesChangedEvent(wifiConnection)
        } else {
            logWifiConnectionEvent(wifiConnection)
        }
        // Stored even for Unknown, which is never logged, so an Unknown between two Connected
        // states on one SSID makes the second one log network_connected again.
        lastKnownWifiEvent = wifiConnection
    }

    private fun logWifiConnectionPropertiesChangedEvent(
        wifiConnection: WifiConnection,
    ) {
        // wifiConnection is always Connected here, because the caller only takes this path when
        // the current SSID is non-null, so toProto never reaches its throwing Unknown branch.
        val event = Event(
            wifi_connectivity_changed = WifiConnectivityChanged(
                wifi_connection = wifiConnection.toProto(wifiConnectConfigurationStore)
            )
        )

        logEvent(event, ConnectivityType.WIFI)
    }

    private fun logWifiConnectionEvent(
        wifiConnection: WifiConnection,
    ) {
        // Returning early on Unknown keeps it away from toProto, whose Unknown branch throws.
        val event = when (wifiConnection) {
            is WifiConnection.Connected ->
                Event(
                    network_connected = NetworkConnected(
                        wifi_connection = wifiConnection.toProto(wifiConnectConfigurationStore)
                    )
                )
            is WifiConnection.Disconnected ->
                Event(network_lost = NetworkLost())
            is WifiConnection.Unknown ->
                // Don't report the unknown state
                return
        }
        logEvent(event, ConnectivityType.WIFI)
    }

    /**
     * This method will only handle the wifi linkProperties changes and log them as
     * WifiNetworkPropertiesChanged events. Other wifi events should be handled inside
     * onWifiConnectionStatusChanged method
     */
    private fun onWifiNetworkLinkPropertiesChanged(
        linkProperties: NetworkLinkProperties?
    ) {
        onNetworkLinkPropertiesChanged(linkProperties, ConnectivityType.WIFI)
    }

    private fun onEthernetNetworkLinkPropertiesChanged(
        linkProperties: NetworkLinkProperties?
    ) {
        onNetworkLinkPropertiesChanged(linkProperties, ConnectivityType.ETHERNET)
    }

    private fun onNetworkLinkPropertiesChanged(
        linkProperties: NetworkLinkProperties?,
        connectivityType: ConnectivityType
    ) {
        // A null value means no properties are available, and nothing is logged.
        linkProperties ?: return

        val event = Event(
            network_properties_changed = NetworkPropertiesChanged(
                network_properties = linkProperties.toProto()
            )
        )
        logEvent(event, connectivityType)
    }

    /**
     * This method will only handle the ethernet connection events; it will log the EthernetNetworkLost,
     * EthernetNetworkConnected events. The ethernetNetworkPropertiesChanged event
     * should be handled inside the onEthernetNetworkLinkPropertiesChanged method.
     */
    private fun onEthernetConnectionStatusChanged(ethernetConnection: EthernetConnection) {
        // Unlike Wi-Fi, no previous state is kept, so every Connected emission logs
        // network_connected, and the proto carries no connection details.
        val event = when (ethernetConnection) {
            is EthernetConnection.Connected ->
                Event(
                    network_connected = NetworkConnected(
                        ethernet_connection = ProtoEthernetConnection()
                    )
                )
            is EthernetConnection.Disconnected ->
                Event(network_lost = NetworkLost())
            is EthernetConnection.Unknown ->
                // Don't report the unknown state
                return
        }
        logEvent(event, ConnectivityType.ETHERNET)
    }

    private fun logEvent(
        event: Event,
        connectivityType: ConnectivityType
    ) {
        // The MAC address is read from the repository each time a Wi-Fi event is logged rather
        // than being cached.
        val context = when (connectivityType) {
            ConnectivityType.WIFI -> makeWifiContext(connectivityRepository.wifiMacAddress)
            ConnectivityType.ETHERNET -> makeEthernetContext()
        }
        eventLogger.logConnectivityEvent(event, context)
    }

    companion object {
        internal fun makeEthernetContext(): Context =
            Context(ethernet_context = EthernetContext())

        internal fun makeWifiContext(wifiMacAddress: String): Context =
            Context(wifi_context = WifiContext(mac_address = wifiMacAddress))
    }
}
