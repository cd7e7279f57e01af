package com.cysavio.facefitness

import android.net.ConnectivityManager
import android.net.NetworkRequest
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowConnectivityManager

/**
 * Plays the device's part for the network: a device with a network up tells a newly registered callback of it at once.
 * Registered for the start and every test in robolectric.properties.
 */
@Implements(ConnectivityManager::class)
class ShadowConnectivityManagerOnline : ShadowConnectivityManager() {

    @Implementation
    override fun registerNetworkCallback(request: NetworkRequest, networkCallback: ConnectivityManager.NetworkCallback) {
        super.registerNetworkCallback(request, networkCallback)
        activeNetwork?.let { networkCallback.onAvailable(it) }
    }
}
