/*
 * Handles connectivity-change broadcasts and, when a connected network is found, calls
 * GeniusChangeWebSocketManager.getLinesFromHttp and getIpFromService. It reads the active network
 * only after the ACCESS_NETWORK_STATE permission check passes, and logs whether the connection is
 * WiFi or mobile. The shared GeniusChangeWebSocketManager.isColdStartReceiver flag gates those
 * calls: while it is true, a connected broadcast skips them and only clears the flag. An exception
 * while reading network state sets the flag back to true.
 */
package android.talk.ai.data.event

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.talk.ai.data.manager.GeniusChangeWebSocketManager
import android.util.Log
import android.talk.ai.base.utils.PermissionChecker as PermissionUtils

/**
 * Network status monitoring
 */
class GeniusNetworkChangedReceiver : BroadcastReceiver() {

    private val TAG = "GeniusNetworkChangedReceiver"


    override fun onReceive(context: Context, intent: Intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {  // Change in network status

            //Obtain a network connectivity service instance
            val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            try {
                // Without this permission nothing is read, and isColdStartReceiver keeps whatever
                // value it had.
                val hasPermission = PermissionUtils.hasPermission(context, android.Manifest.permission.ACCESS_NETWORK_STATE)

                if (hasPermission) {

                    //Get network information
                    val networkInfo = connMgr.activeNetworkInfo
                    //Determine whether there is a network currently available
                    if (networkInfo != null) {
                        // A network that is present but not connected is only logged, and the flag
                        // is still cleared below.
                        if (networkInfo.isConnected) {
                            if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                                Log.d(TAG, "Network connection has changed, current WiFi connection is available, attempting to reconnect。${GeniusChangeWebSocketManager.isColdStartReceiver}")
                            } else if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                                Log.d(TAG, "Network connection has changed, current mobile connection is available, attempting to reconnect${GeniusChangeWebSocketManager.isColdStartReceiver}")
                            }

                            // Example: with the flag true, the first connected broadcast skips
                            // both calls and sets the flag to false. The next connected broadcast
                            // then makes both calls.
                            if (!GeniusChangeWebSocketManager.isColdStartReceiver) {
                                GeniusChangeWebSocketManager.getLinesFromHttp("Net_Change")
                                GeniusChangeWebSocketManager.getIpFromService()
                            }


                        } else {
                            Log.d(TAG, "There is currently no available network")
                        }
                    }
                    //Set to false after success, otherwise set to true
                    GeniusChangeWebSocketManager.isColdStartReceiver = false
                }
            } catch (e: Exception) {
                Log.d(TAG, "Network status acquisition error", e)
                // With the flag back at true, the next successful broadcast clears it again
                // instead of calling the manager.
                GeniusChangeWebSocketManager.isColdStartReceiver = true
            }
        }
    }
}
