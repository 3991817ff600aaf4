package com.unity3d.player

/**
 * Joins the avatar engine and the app: the activity hosting the player registers where replies go,
 * the main screen registers what the engine's calls go to, and the engine calls in here.
 */
object UserVoidRequest {
    private var deliverCallback: UnityMessageDeliverCallback? = null
    private var messageCallback: UnityMessageCallback? = null

    val unityMessageDeliverCallback: UnityMessageDeliverCallback?
        get() = deliverCallback

    fun setUnityMessageDeliverCallback(callback: UnityMessageDeliverCallback?) {
        deliverCallback = callback
    }

    fun setUnityMessageCallback(callback: UnityMessageCallback?) {
        messageCallback = callback
    }

    @JvmStatic
    fun loadMessage(msg: String?) {
        messageCallback?.loadMessage(msg)
    }

    @JvmStatic
    fun onBackToShelf(strInfo: String?) {
        messageCallback?.onBackToShelf(strInfo)
    }

    @JvmStatic
    fun onGetAzureInfo(strInfo: String?) {
        messageCallback?.onGetAzureInfo(strInfo)
    }
}
