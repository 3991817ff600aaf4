/*
 * Holds configuration values read from JSON by Gson, each with a default used when the class is
 * built without data; fields with @SerializedName read that exact JSON key.
 */
package android.talk.ai.data.network.beans

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GeniusConfigInfo : Serializable {
  @SerializedName("onSchedule")
  var onSchedule: Int = 0

  var textToSpeechType: Int = 0
  var recognizedType: Int = 0
  var talkscoreType: Int = 0
  @SerializedName("mircoSoftSpeechRegion")
  var mircoSoftSpeechRegion: String = ""

  @SerializedName("mircoSoftSpeechSubscriptionKey")
  var mircoSoftSpeechSubscriptionKey: String = ""

  @SerializedName("shengTongAppkey")
  var shengTongAppkey: String = ""

  @SerializedName("shengTongSecretkey")
  var shengTongSecretkey: String = ""

  /**
   * The JSON key differs from the property name, so renaming the annotation string changes which
   * key is read.
   */
  @SerializedName("onScheduleTimeAreYouThree")
  val onScheduleTimeAreUThree: Int = 25

  @SerializedName("onScheduleTimeSayBye")
  val onScheduleTimeSayBye: Int = 25


  @SerializedName("durationDesc")
  var durationDesc = ""


  @SerializedName("accessKey")
  var accessKey: String = ""

  @SerializedName("secretKey")
  var secretKey: String = ""

}
