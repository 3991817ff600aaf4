package android.talk.ai.at.ui.pay.vm

import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.network.response.AiTalkUserInfo
import android.talk.ai.data.network.response.GeniusResponse
import android.util.Log
import com.google.gson.Gson

fun AiTalkSubViewModel.queryAITalkUserInfo(response: GeniusResponse<*>){
    Log.i(GeniusUserManager.TAG, "userInfo result:" + Gson().toJson(response))
    // Null data leaves the stored AITalkUserInfo unchanged and posts nothing.
    if (response.data != null) {
        Log.d(GeniusUserManager.TAG, "userInfo:" + Gson().toJson(response.data))

        Log.d(GeniusUserManager.TAG, "get user success")

        // Non-null data of another type throws here. The global is set before posting, so
        // observers of userInfo can read it.
        AiTalkAppInfo.setAITalkUserInfo(response.data as AiTalkUserInfo)
        userInfo.postValue(response.data as AiTalkUserInfo)
    } else {
        Log.d(GeniusUserManager.TAG, "get user failed")

    }
}
