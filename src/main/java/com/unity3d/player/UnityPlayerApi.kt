/*
 * Sends commands from the Android side to the Unity avatar scene, each as a method name plus one
 * string argument delivered to the Unity object named by BRIDGE_NAME. Most public setters go
 * through sendMessageToUnity, which logs the call before forwarding it. humanSpeakTalk and
 * HumanSpeakTalkDone call UnityPlayer directly and are not logged. Enum arguments are flattened to
 * strings: ShowType by its integer value, HumanMovement by its value string.
 */
package com.unity3d.player

import android.talk.ai.data.define.AiTalkAppInfo
import logging.AppLogger

object UnityPlayerApi {

    private const val BRIDGE_NAME = "NativeBridgeHelper"

    private fun sendMessageToUnity(method: String, msg: String) {
        when (method) {
            "SetAzureInfo" -> {
                // the message carries the subscription key, so only the method is logged
                AppLogger.logger.log(
                    "tagUnity",
                    " sendMessageToUnity  $method"
                )
            }

            else -> {
                // All other methods log the payload as well, with the extra true flag.
                AppLogger.logger.log(
                    "tagUnity",
                    " sendMessageToUnity  $method, $msg",
                    true
                )
            }
        }


        UnityPlayer.UnitySendMessage(BRIDGE_NAME, method, msg)
    }


    enum class ShowType(val value: Int) {
        STANDBY(-1),
        ACTIVE(0),
        SMALL(1),
        PHONE(2);

        companion object {
            /**
             * Only the exact string "0" gives ACTIVE. Anything else, including "1" or "2", falls
             * back to STANDBY, so SMALL and PHONE never come out of parse or fromValue.
             */
            fun parse(value: String): ShowType = when (value) {
                "0" -> ACTIVE
                else -> STANDBY
            }

            fun fromValue(value: Int): ShowType = when (value) {
                0 -> ACTIVE
                else -> STANDBY
            }
        }
    }


    //Human movement event
    enum class HumanMovement(val value: String) {

        EventHello("EventHello"),
        EventTired("EventTired"),
        EventClickScreen("EventClickScreen"),
        EventGood("EventGood"),
        EventListen("EventListen"),
    }


    fun setAzureInfo() {
        // Builds key, then region, then the fixed voice suffix, joined by underscores into one
        // string.
        val azureInfo = String.format(
            "%s_%s_en-US-NancyNeural",
            AiTalkAppInfo.getMircoSoftSpeechSubscriptionKey(),
            AiTalkAppInfo.getMircoSoftSpeechRegion()
        )
        sendMessageToUnity("SetAzureInfo", azureInfo)
    }

    fun setFrameRate(value: Int = 30) {
        sendMessageToUnity("SetFrameRate", value.toString())
    }

    fun setShowType(showType: ShowType) {
        // Sends the numeric value rather than the name, so STANDBY goes out as "-1".
        sendMessageToUnity("SetShowType", showType.value.toString())

    }

    fun setSpeechSpeed(value: Float = 0.3f) {
        sendMessageToUnity("SetSpeechSpeed", value.toString())
    }


    fun setHumanId(humanId: String) {
        sendMessageToUnity("SetHumanID", humanId)
    }

    fun setHumanThemeData(themeData: String) {
        sendMessageToUnity("SetHumanThemeData", themeData)
    }

    /**
     * stop speak
     */
    fun stopSpeak() {
        sendMessageToUnity("StopSpeak", "")
    }

    fun HumanSpeakTalkDone(message: String) {
        UnityPlayer.UnitySendMessage(BRIDGE_NAME, "HumanSpeakTalkDone", message)
    }

    /**
     * human speak text
     */
    fun humanSpeakTalk(message: String) {
        UnityPlayer.UnitySendMessage(BRIDGE_NAME, "HumanSpeakTalk", message)
    }

    fun setHumanMovement(movement: HumanMovement) {
        sendMessageToUnity("SetSpecialAnimation", movement.value)
    }

    /**
     * Message and audio path travel as one string joined by '|', because the bridge call carries a
     * single argument.
     */
    fun humanSpeakTalkByAudio(message: String, audioPath: String) {
        // 组装string  message|audioPath
        sendMessageToUnity("HumanSpeakTalkByAudio", message + "|" + audioPath)
    }

}
