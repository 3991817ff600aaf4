/*
 * Carries a third-party code and login name for login; state is optional and defaults to null.
 */
package android.talk.ai.data.network.request

data class GeniusLoginByThirdRequest(
    var code: String,
    var loginName: String,
    var state: String? = null
)
