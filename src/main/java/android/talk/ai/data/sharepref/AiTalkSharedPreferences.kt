/*
 * Stores small typed values in the app-private SharedPreferences file "AiTalkSharePref". init must
 * run before any other call, because every method reads the lateinit sharedPreferences field and
 * throws otherwise. Each write opens its own editor and commits it with apply, so reads see the
 * new value at once while the disk write happens in the background.
 */
package android.talk.ai.data.sharepref

import android.content.Context
import android.content.SharedPreferences

class AiTalkSharedPreferences {

    lateinit var sharedPreferences: SharedPreferences

    private val sharePrefBName = "AiTalkSharePref"

    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences(sharePrefBName, Context.MODE_PRIVATE)
    }

    fun getString(key: String, defaultValue: String = ""): String {
        // The default passed in is non-null, so the elvis only narrows the platform's nullable
        // return to String.
        return sharedPreferences.getString(key, defaultValue) ?: defaultValue
    }

    fun getInt(key: String, defaultValue: Int = 0): Int {
        return sharedPreferences.getInt(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long = 0): Long {
        return sharedPreferences.getLong(key, defaultValue)
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    fun putInt(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    fun putString(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun putLong(key: String, value: Long) {
        sharedPreferences.edit().putLong(key, value).apply()
    }
    
    fun removeKey(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

    fun clearAll() {
        sharedPreferences.edit().clear().apply()
    }
}
