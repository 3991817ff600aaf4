/*
 * Pairs a phone number with its country code for a verification-code request.
 */
package android.talk.ai.data.network.request

data class GeniusVerCodeRequest(
    val phoneNum: String,
    val countryCode: String
)
