/*
 * Fetches the remote app config and, on the main thread, stores its data in AiTalkAppInfo. When
 * the stored config selects the system ASR, it also sets up the Microsoft TTS engine from the
 * config's language, voice, speech key and region. Any exception from the request is logged and
 * turned into a response with code -1000 and the exception message. That response carries no data,
 * so the main-thread block only logs the failure. AiTalkRepository.getRetrofit() is called before
 * the services are taken from it.
 */
package android.talk.ai.at

import android.os.Bundle
import android.talk.ai.base.utils.AppContextUtils
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.network.beans.AiTalkConfigInfo
import android.talk.ai.data.network.beans.GeniusResponse
import android.util.Log
import app.tts.TtsManager
import com.ai.ttsservice.TtsType
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchConfigInfo() {
    AiTalkRepository.getRetrofit()
    val result: GeniusResponse<AiTalkConfigInfo>? = try {
        AiTalkRepository.getRetrofitServices().run {
            getConfigInfo().apply {
                Log.d("logApiResponse", "response: ${Gson().toJson(this)}")
            }
        }
    } catch (e: Exception) {
        Log.d("logApiResponse", "response-error: ${e.message}")
        // a failed request is turned into an error response
        GeniusResponse<AiTalkConfigInfo>(-1000, e.message)
    }
    // Storing the config and setting up TTS both happen on the main dispatcher, after the network
    // call has finished.
    withContext(Dispatchers.Main) {
        Log.i("logGeniusConfig", "result:${Gson().toJson(result)}")
        // A null result or a response without data, such as the -1000 error above, leaves the
        // current config untouched.
        if (result?.data != null) {
            Log.i("logGeniusConfig", "fetch config success ${Gson().toJson(result.data)}")
            // This is set before the check below, because that check and the getters passed to
            // init read from AiTalkAppInfo.
            AiTalkAppInfo.setAITalkAppConfigInfo(result.data as AiTalkConfigInfo)
            //default system asr config
            if (AiTalkAppInfo.isUseSystemAsr()) {
                TtsManager.init(
                    AppContextUtils.getContext(),
                    TtsType.Microsoft,
                    AiTalkAppInfo.getTargetLanguage(),
                    AiTalkAppInfo.getDefaultVoiceName(),
                    Bundle().apply {
                        putString(
                            "MircoSoftSpeechSubscriptionKey",
                            AiTalkAppInfo.getMircoSoftSpeechSubscriptionKey()
                        )
                        putString(
                            "MircoSoftSpeechRegion",
                            AiTalkAppInfo.getMircoSoftSpeechRegion()
                        )
                    }
                )
                // Right after init, the engine info is marked as not enabled; the safe call skips
                // this when no engine info is returned.
                TtsManager.getEngineInfo()?.enabled = false
            }
        } else {
            Log.d("logGeniusConfig", "end fetch config info failed ${Gson().toJson(result)}")
        }
    }
}
