package com.unity3d.player

/** What the avatar engine calls the app with: what the user said, leaving the avatar, the speech settings asked for. */
interface UnityMessageCallback {
    fun loadMessage(msg: String?) {}

    fun onBackToShelf(strInfo: String?) {}

    fun onGetAzureInfo(strInfo: String?) {}
}
