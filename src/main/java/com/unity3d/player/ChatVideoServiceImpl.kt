/*
 * Video chat service backed by the Unity player: opening the page starts UnityPlayerActivity, it
 * reports itself as Unity3D, and it never returns current chat info.
 */
package com.unity3d.player

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.talk.ai.data.entry.VideoChatInfo
import android.talk.ai.data.service.videochat.IVideoChatService

class ChatVideoServiceImpl:IVideoChatService {
    override fun openVideoChatPage(activity: Activity, budle: Bundle) {
        //打开视频聊天页
        val intent = Intent()
        intent.setClass(activity, UnityPlayerActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
        activity.startActivity(intent)
    }

    override fun isUnity3D() = true

    override fun getCurVideoChatInfo(): VideoChatInfo? = null


}
