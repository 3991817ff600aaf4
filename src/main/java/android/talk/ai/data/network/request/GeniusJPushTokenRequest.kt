/*
 * Request body that pairs a String user ID with a push token.
 */
package android.talk.ai.data.network.request

data class GeniusJPushTokenRequest(
    var userId: String,
    var pushToken: String
)
