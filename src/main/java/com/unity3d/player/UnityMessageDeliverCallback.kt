package com.unity3d.player

/** Hands the AI reply to the avatar: pieces to speak while it streams, then the whole text. */
interface UnityMessageDeliverCallback {
    fun sendMessage(message: String) {
        UnityPlayerApi.humanSpeakTalk(message)
    }

    fun stopTalk(message: String) {
        UnityPlayerApi.HumanSpeakTalkDone(message)
    }
}
