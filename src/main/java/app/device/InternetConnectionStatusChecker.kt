/*
 * Answers whether the active network reports itself connected; false when there is no
 * ConnectivityManager or no active network.
 */
package app.device

import android.content.Context
import android.net.ConnectivityManager

/** Tells whether the device has a connected network. */
class InternetConnectionStatusChecker(private val context: Context) {

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
