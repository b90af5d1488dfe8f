/*
 * Extension mappers from the connectivity domain types to their observability protos, used by
 * ConnectivityLogger when it builds Wi-Fi connection and network-properties events.
 */
@file:JvmName("ConnectivityLoggerKt")

package com.stripe.core.connectivity

import com.stripe.proto.model.observability.schema.connectivity.NetworkProperties
import com.stripe.proto.model.observability.schema.connectivity.WifiConnected
import com.stripe.proto.model.observability.schema.connectivity.WifiDisconnected
import com.stripe.proto.model.observability.schema.connectivity.WifiConnection as ProtoWifiConnection

/**
 * For Connected, the address fields are looked up in the configuration store by SSID, each using
 * hostName with null turned into an empty string; DNS servers are joined into one comma-separated
 * string, and UNSUPPORTED security is sent as an empty string rather than its enum name.
 */
fun WifiConnection.toProto(
    wifiConnectConfigurationStore: WifiConfigurationStore
) = when (this) {
    is WifiConnection.Connected ->
        ProtoWifiConnection(
            wifi_connected = WifiConnected(
                ssid = ssid.value,
                signal_level = signalLevel,
                num_signal_levels = numSignalLevels,
                frequency = frequency,
                security = if (wifiSecurity == WifiSecurity.UNSUPPORTED) {
                    ""
                } else {
                    wifiSecurity.name
                },
                ip_address = wifiConnectConfigurationStore.getIPAddress(ssid)?.hostName ?: "",
                subnet_mask = wifiConnectConfigurationStore.getSubnetMask(ssid)?.hostName ?: "",
                gateway = wifiConnectConfigurationStore.getGateway(ssid)?.hostName ?: "",
                dns_servers = wifiConnectConfigurationStore
                    .getDnsServers(ssid)
                    .joinToString(",")
            )
        )
    is WifiConnection.Unknown ->
        error("Should be filtered out.")
    // The Unknown branch above throws IllegalStateException, which callers avoid by returning
    // early on Unknown; Disconnected carries no fields.
    WifiConnection.Disconnected ->
        ProtoWifiConnection(wifi_connection_lost = WifiDisconnected())
}

/**
 * Unlike the Wi-Fi mapper, DNS servers stay a list and addresses use hostAddress; a missing IP
 * address, subnet mask or gateway becomes an empty string.
 */
fun NetworkLinkProperties.toProto() =
    NetworkProperties(
        ip_address = ipAddress ?: "",
        dns_servers = dnsServers.map { it.hostAddress },
        subnet_mask = subnetMask?.hostAddress ?: "",
        gateway = gateway?.hostAddress ?: ""
    )
