/*
 * Turns Wi-Fi supplicant state broadcasts into a WifiAuthenticationResult, published through the
 * shared authResult flow, and sets isProcessing to false once a final state is reached.
 * Intermediate states are kept in a history list, so a later DISCONNECTED can be classified by the
 * state just before it. Each broadcast also restarts a 7.5 second timer on the main thread. If
 * that timer fires while isProcessing is still true, the history is cleared and UnknownError is
 * reported. The timeout only has an effect if isProcessing was set to true for the current
 * attempt.
 */
package com.stripe.core.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * WifiStateBroadcastReceiver is used to receive {@link WifiManager.SUPPLICANT_STATE_CHANGED_ACTION}
 * updates.
 */
public class WifiStateBroadcastReceiver(
    private val isProcessing: MutableStateFlow<Boolean>,
    private val authResult: MutableStateFlow<WifiAuthenticationResult?>
) : BroadcastReceiver() {
    /**
     * History of intermediate states since the last final state; only its last entry is read, to
     * classify a DISCONNECTED.
     */
    private val supplicantStates = mutableListOf<SupplicantState>()

    /**
     * Removing all of this handler's callbacks before each post keeps at most one pending timeout.
     */
    private val handler = Handler(Looper.getMainLooper())

    public override fun onReceive(context: Context, intent: Intent) {
        (intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE) as SupplicantState?)?.let {
            onSupplicantState(it)

            // Reset the 7.5s timeout
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                // UnknownError is reported only if no final state has already cleared
                // isProcessing, so a result set by onSupplicantState is never overwritten.
                if (isProcessing.compareAndSet(true, false)) {
                    supplicantStates.clear()
                    authResult.value = WifiAuthenticationResult.UnknownError
                }
            }, TIMEOUT_MILLIS)
        }
    }

    /**
     * Handles the [supplicantState]. Specifically, it translates the [supplicantState] into a
     * [WifiAuthenticationResult].
     */
    internal fun onSupplicantState(supplicantState: SupplicantState) {
        // SCANNING then DISCONNECTED gives InvalidSsid, and FOUR_WAY_HANDSHAKE then DISCONNECTED
        // gives InvalidPassword. A DISCONNECTED after any other state, or with an empty history,
        // is not final and is not recorded.
        val isFinalState = when (supplicantState) {
            SupplicantState.DISCONNECTED -> {
                // A disconnect is only final when it follows scanning or the handshake.
                when (supplicantStates.lastOrNull()) {
                    SupplicantState.SCANNING -> WifiAuthenticationResult.InvalidSsid
                    SupplicantState.FOUR_WAY_HANDSHAKE -> WifiAuthenticationResult.InvalidPassword
                    else -> null
                }?.let {
                    authResult.value = it
                    true
                } ?: false
            }
            SupplicantState.COMPLETED -> {
                authResult.value = WifiAuthenticationResult.Success
                true
            }
            else -> {
                // We are in an intermediate state. Do nothing and save the supplicantState
                // for later.
                supplicantStates.add(supplicantState)
                false
            }
        }

        // Clearing the history stops the next attempt's DISCONNECTED from being classified by this
        // attempt's states; the pending timer then does nothing because isProcessing is false.
        if (isFinalState) {
            supplicantStates.clear()
            isProcessing.value = false
        }
    }

    public companion object {
        private const val TIMEOUT_MILLIS = 7500L
    }
}
