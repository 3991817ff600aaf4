/*
 * Reports each AiTalkEventType to a backend, and records each success in global preferences so
 * that later calls can skip it. The public entry points check those flags or a timing rule and
 * then call uploadOceanEngine. uploadOceanEngine encrypts and sends the request on an IO
 * coroutine, then switches to the main thread to write the success flags, the campaign and the
 * activation event. uploadOceanEngineActivation saves the activation time, and
 * uploadSecondaryRetention later reads that time to decide when retention is sent.
 */
package android.talk.ai.data.network.oceanengine

import android.talk.ai.base.utils.AppContextUtils as AppContextHolder
import android.talk.ai.base.utils.CryptoUtils
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.analytics.GeniusEventHelper
import android.talk.ai.data.event.OceanEngineEvent
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.network.request.AiTalkOceanEngineRequest
import android.talk.ai.data.network.response.AiTalkOceanEngineResponse
import android.talk.ai.data.network.response.GeniusResponse
import android.util.Log

import dates.DateFormatter

import logging.AppContext

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import config.FeatureFlags

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

object OceanEngineUtils {
  fun reportKeyBehaviors() {
    Log.d(AppContext.getTag(), "begin reportKeyBehaviors ")
    // This reads the separate key-behaviors flag, not the per-type flag that uploadOceanEngine
    // also writes for this type.
    var hasReport = AiTalkRepository.globalPrefs()
      .getBoolean(KEY_REPORT_KEY_BEHAVIORS, false)
    if (hasReport) {
      Log.d(AppContext.getTag(), " reportKeyBehaviors has report ")
      return
    }
    // The flag is set only after the key-behaviors upload succeeds, so a failed upload is retried.
    uploadOceanEngine(AiTalkEventType.keyBehaviors)
  }

  /**
   * Returns at once; the network work runs later. It checks no stored flag itself, so skipping
   * duplicates is left to the callers.
   */
  fun uploadOceanEngine(aiBuddhaEventType: AiTalkEventType) {
    if (!FeatureFlags.isEnabled()) {
      return
    }
    // Each call creates its own scope, so calls can overlap and nothing cancels them.
    CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
      AiTalkRepository.getRetrofit()
      val geniusResponseProject: GeniusResponse<*> = try {
        val request = AiTalkOceanEngineRequest.getRequest(aiBuddhaEventType.type)
        val gsonBuilder = GsonBuilder().create()
        val requestString = gsonBuilder.toJson(request)
        Log.i(AppContext.getTag(), "type: ${aiBuddhaEventType.type}, request:${requestString}")

        // The request JSON is encrypted with a fixed suffix appended; a null result is sent as an
        // empty string.
        val encrypt = CryptoUtils.encrypt("${requestString}#4&5~") ?: ""
        var retrofitServices = AiTalkRepository.getRetrofitServices()
        val geniusResponseTest = retrofitServices.upLoadOceanEngine(encrypt, request)
        Log.d("logApiResponse", "response: " + Gson().toJson(geniusResponseTest))
        // After a token error the user is logged out, but the response still reaches the
        // main-thread check below.
        if (geniusResponseTest.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code
          || geniusResponseTest.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code
        ) {
          GeniusUserManager.logoutAndGoHome()
        }
        geniusResponseTest
      } catch (t: Exception) {
        Log.e("logApiResponse", "response-error: " + t.message, t)
        Log.d("logApiResponse", "response-error: " + t.message)
        GeniusResponse<Any>(-1000, t.message)
      }
      withContext(Dispatchers.Main) {
        // On failure no flag is written, so the next call for this type tries again.
        if (geniusResponseProject.data == null || !geniusResponseProject.isSuccess()) {
          Log.i(
            AppContext.getTag(),
            "upload activation event type: ${aiBuddhaEventType.name} failed ${geniusResponseProject.errMessage}  ${geniusResponseProject.errorCode}"
          )
          return@withContext
        }
        Log.i(
          AppContext.getTag(),
          "upload activation event type: ${aiBuddhaEventType.name} success"
        )
        // The key ends with the type code, for example "SP_KEY_OCEAN_ENGINE_TYPE_0" for
        // activation.
        AiTalkRepository.globalPrefs()
          .putBoolean("SP_KEY_OCEAN_ENGINE_TYPE_${aiBuddhaEventType.type}", true)
        if (aiBuddhaEventType.type == AiTalkEventType.keyBehaviors.type) {
          AiTalkRepository.globalPrefs()
            .putBoolean(KEY_REPORT_KEY_BEHAVIORS, true)
        }
        // The cast requires the response data to be an AiTalkOceanEngineResponse.
        val campaign =
          (geniusResponseProject.data as AiTalkOceanEngineResponse).channel
        if (aiBuddhaEventType.type == AiTalkEventType.activation.type) {
          val virtualHumanId =
            (geniusResponseProject.data as AiTalkOceanEngineResponse).virtualHumanId
          if (virtualHumanId != null) {
            EventBus.getDefault().post(OceanEngineEvent(virtualHumanId))
          }
        }
        // This is written after a successful upload of any type, so the most recent response's
        // channel replaces the earlier one.
        AiTalkRepository.globalPrefs().putString("SP_KEY_CAMPAIGN", campaign)
        GeniusEventHelper.updateProperty("campaign", campaign)
      }
    }

  }

  fun uploadOceanEngineActivation() {
    Log.i(AppContext.getTag(), "begin upload activation event")
    var hasUploadActivation = AiTalkRepository.globalPrefs()
      .getBoolean(
        "SP_KEY_OCEAN_ENGINE_TYPE_${AiTalkEventType.activation.type}",
        false
      )
    if (hasUploadActivation) {
      Log.i(AppContext.getTag(), "has upload activation event")
      return
    }
    // The time is saved 1000 ms later and before the result is known, so a failed upload that is
    // later retried overwrites it.
    AppContextHolder.postDelayed({
      AiTalkRepository.globalPrefs().putLong("SP_KEY_OCEAN_ENGINE_ACTIVE_TIME", System.currentTimeMillis())
      uploadOceanEngine(AiTalkEventType.activation)
    }, 1000)
  }

  fun uploadSecondaryRetention() {
    val lastTime = AiTalkRepository.globalPrefs()
      .getLong("SP_KEY_OCEAN_ENGINE_ACTIVE_TIME")
    val retentionHasUpload = AiTalkRepository.globalPrefs().getBoolean(
      "SP_KEY_OCEAN_ENGINE_TYPE_${AiTalkEventType.retention.type}",
      false
    )
    Log.d(
      AppContext.getTag(),
      "retention  lastTime:${lastTime} lastDay:${
        DateFormatter.formatDay(lastTime)
      }  retentionHasUpload:${retentionHasUpload}"
    )
    // A value of 0 means no activation time was ever saved, so retention cannot be judged yet.
    if (lastTime == 0L || retentionHasUpload) {
      return
    }
    // 24*60*60*1000 is 86,400,000 ms, one day, which fits in an Int before it is added to the
    // Long. Retention is sent only when today's formatted value matches the formatted value of the
    // activation time plus one day.
    val secondDay = DateFormatter.formatDay(lastTime + 24 * 60 * 60 * 1000)
    val today = DateFormatter.formatDay(System.currentTimeMillis())
    Log.d(AppContext.getTag(), "retention  today:${today}  secondDay:${secondDay}")
    if (today != secondDay) {
      return
    }
    Log.d(AppContext.getTag(), "retention getSecondaryRetention: nextDay")

    uploadOceanEngine(AiTalkEventType.retention)
  }

  /**
   * No stored flag is checked, so every call sends a registration event.
   */
  fun uploadRegistration() {
    uploadOceanEngine(AiTalkEventType.registration)
  }

  /**
   * This is set only when a keyBehaviors upload succeeds, and reportKeyBehaviors checks it.
   */
  private const val KEY_REPORT_KEY_BEHAVIORS = "KEY_REPORT_KEY_BEHAVIORS"
}
