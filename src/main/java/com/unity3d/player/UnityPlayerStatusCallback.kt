/*
 * Declares the callbacks Unity calls back into. Each capitalized method logs the incoming message,
 * runs a lowercase on* hook and returns an empty string. Implementers override the hooks, which do
 * nothing by default, except onGetAzureInfo, which answers by pushing the speech info through
 * UnityPlayerApi. StartChangingHuman has no hook and starts the chat timer instead. GetShowType
 * follows its hook with a fixed frame rate and speech speed.
 */
package com.unity3d.player

import android.talk.ai.base.utils.ChatTimer
import android.talk.ai.data.define.TimeDurationDefine
import androidx.annotation.Keep
import logging.AppLogger

@Keep
interface UnityPlayerStatusCallback {


    fun onBackToShelf(message: String?) {
    }


    fun BackToShelf(message: String): String {
        AppLogger.logger.log(TAG, "BackToShelf $message", true)
        onBackToShelf(message)
        return ""
    }

    fun StartChangingHuman(message: String): String {
        AppLogger.logger.log(TAG, "StartChangingHuman $message", true)
        // start count time
        ChatTimer.instance.start(TimeDurationDefine.changeRobotTime)
        return ""
    }

    //当前支持的人物列表
    fun onSupportedHumanIDs(message: String) {}

    fun SupportedHumanIDs(message: String): String {
        AppLogger.logger.log(TAG, "SupportedHumanIDs $message", true)
        onSupportedHumanIDs(message)
        return ""
    }


    /**
     * Sends the Azure speech info to Unity:
     * subscription key + "_" + region + "_" + voice name
     */
    fun onGetAzureInfo(message: String?) {
        UnityPlayerApi.setAzureInfo()
    }

    fun GetAzureInfo(message: String): String {
        AppLogger.logger.log(TAG, "onGetAzureInfo $message", true)
        onGetAzureInfo(message)

        return ""
    }

    fun onGetShowType(message: String) {

    }

    fun GetShowType(message: String): String {
        AppLogger.logger.log(TAG, "GetShowType $message", true)
        onGetShowType(message)

        // These run after the hook on every GetShowType call, whatever an override does, sending
        // 30 fps and speed 0.3.
        UnityPlayerApi.setFrameRate(30)
        UnityPlayerApi.setSpeechSpeed(0.3f)

        return ""
    }

    fun onSpeakStart(message: String) {

    }

    fun SpeakStart(message: String): String {
        AppLogger.logger.log(TAG, "SpeakStart $message", true)
        onSpeakStart(message)
        return ""
    }

    fun onSpeakDone(message: String) {}

    // unity human speak done
    // unity 说话完毕
    fun SpeakDone(message: String): String {
        AppLogger.logger.log(TAG, "onSpeakDone $message", true)
        onSpeakDone(message)
        return ""
    }


    fun onHumanIdChanged(message: String) {

    }

    // change  Human ID
    // 修改数字人
    fun ChangeHumanID(message: String): String {
        AppLogger.logger.log(TAG, "ChangeHumanID $message", true)
        onHumanIdChanged(message)
        return ""
    }


    companion object {
        /**
         * The same tag string that UnityPlayerApi logs under, so both directions of the bridge
         * appear together.
         */
        val TAG = "tagUnity"
    }

}
