/*
 * Request body for user settings, holding only a nullable String user ID.
 */
package android.talk.ai.data.network.request

data class AiTalkUserSettingsRequest(
    var userId: String?
)
