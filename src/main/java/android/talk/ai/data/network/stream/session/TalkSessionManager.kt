/*
 * Maps a conversation target to a session code kept in the app's shared preferences. The key joins
 * the current user id, type, target id and target name with underscores, so each user and target
 * pair gets its own entry, and a null id or name becomes the text "null". getSavedSessionCode
 * returns the stored code, or a fresh random UUID that is not saved, so a caller must pass the
 * result to putSavedSessionCode for later lookups to find it.
 */
package android.talk.ai.data.network.stream.session

import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.text.TextUtils
import java.io.Serializable
import java.util.UUID

object TalkSessionManager {
    const val TAG = "TalkSessionManager"

    fun getSavedSessionCode(type: Int, targetID: String?, targetName: String?): TalkSessionInfo {
        val sessionKey =
            AiTalkAppInfo.getAITalkUserId() + "_" + type + "_" + targetID + "_" + targetName
        var sessionCode =
            AiTalkRepository.useSharePrefs().getString(sessionKey)
        // No stored session yet: create a new one (not persisted here)
        if (TextUtils.isEmpty(sessionCode)) {
            sessionCode = UUID.randomUUID().toString()
        }
        return TalkSessionInfo(sessionKey, sessionCode)
    }

    fun putSavedSessionCode(info: TalkSessionInfo?) {
        if (info != null) {
            AiTalkRepository.useSharePrefs()
                .putString(info.sessionKey, info.sessionCode)
        }
    }

    fun putSavedSessionCode(sessionKey: String, sessionCode: String) {
        AiTalkRepository.useSharePrefs()
            .putString(sessionKey, sessionCode)
    }

    fun putSavedSessionCode(type: Int, targetID: String?, targetName: String?, sessionCode: String) {
        val sessionKey =
            AiTalkAppInfo.getAITalkUserId() + "_" + type + "_" + targetID + "_" + targetName

        AiTalkRepository.useSharePrefs()
            .putString(sessionKey, sessionCode)
    }

    /**
     * Keeps the key with its code, so that putSavedSessionCode(info) writes back under exactly the
     * key that was read.
     */
    data class TalkSessionInfo(val sessionKey: String, val sessionCode: String) : Serializable
}
