package android.talk.ai.base.utils

import com.google.gson.Gson

/** Objects as JSON text for the logs. */
object JsonUtils {
    @JvmStatic
    fun toJson(value: Any?): String = Gson().toJson(value)
}
