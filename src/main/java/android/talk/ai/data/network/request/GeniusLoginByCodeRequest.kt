/*
 * Holds a phone number and verification code for a code-based login request.
 */
package android.talk.ai.data.network.request

data class GeniusLoginByCodeRequest(
    val phone: String,
    val verifyCode: String
)
