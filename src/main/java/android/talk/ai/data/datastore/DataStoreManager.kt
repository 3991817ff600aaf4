/*
 * Wraps a Preferences DataStore stored under the name "datastore.pref" as typed, string-keyed
 * reads and suspending writes. init must run before any other call, because it assigns the
 * lateinit store that every getter, putter and clearAll uses. Each getter maps every emission of
 * the store's data to the stored value or a caller default. Each putter runs one edit transaction.
 * getValue and putValue pick the typed method from the runtime type of the default or value.
 */
package android.talk.ai.data.datastore

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DataStoreManager {
    /**
     * Extension delegate resolved against whichever Context init receives.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore("datastore.pref")
    private lateinit var dataStore: DataStore<Preferences>
    fun init(context: Context) {
        // Calling any other method before this throws UninitializedPropertyAccessException.
        dataStore = context.dataStore
    }

    suspend fun clearAll() {
        // Removes every key in one transaction, so every getter afterwards emits its default until
        // a new put.
        dataStore.edit {
            it.clear()
        }
    }

    //region GET METHOD
    fun getBoolean(key: String, defaultValue: Boolean = false): Flow<Boolean> {
        // The typed key is rebuilt from the name on each call, so the same name must be paired
        // with the same type on read and write.
        val booleanPreferencesKey = booleanPreferencesKey(key)
        return dataStore.data.map {
            // For example, getInt("count", 5) emits 5 until putInt("count", 3) runs, then emits 3
            // on the next emission.
            it[booleanPreferencesKey] ?: defaultValue
        }
    }

    fun getFloat(key: String, defaultValue: Float = 0F): Flow<Float> {
        val floatPreferencesKey = floatPreferencesKey(key)
        return dataStore.data.map {
            it[floatPreferencesKey] ?: defaultValue
        }
    }


    fun getInt(key: String, defaultValue: Int = 0): Flow<Int> {
        val intPreferencesKey = intPreferencesKey(key)
        return dataStore.data.map {
            it[intPreferencesKey] ?: defaultValue
        }
    }

    fun getLong(key: String, defaultValue: Long = 0L): Flow<Long> {
        val longPreferencesKey = longPreferencesKey(key)
        return dataStore.data.map {
            it[longPreferencesKey] ?: defaultValue
        }
    }

    fun getString(key: String, defaultValue: String = ""): Flow<String> {
        val stringPreferencesKey = stringPreferencesKey(key)
        return dataStore.data.map {
            it[stringPreferencesKey] ?: defaultValue
        }
    }

    // Unsupported types fall through to Unit, so the cast below fails with ClassCastException
    @Suppress("UNCHECKED_CAST")
    fun <U> getValue(key: String, default: U): Flow<U> =
        when (default) {
            is Boolean -> getBoolean(key, default)
            is Float -> getFloat(key, default)
            is Int -> getInt(key, default)
            is Long -> getLong(key, default)
            is String -> getString(key, default)
            else -> {
                // Dispatch follows the literal's type: getValue("k", 1) reaches getInt and 1L
                // reaches getLong, but a Double such as 1.0 lands here.
                Log.d("TAG_DATA_REPO", "DataStoreManager-getValue-else")
                Unit
            }
        } as Flow<U>

    //endregion

    //region PUT METHOD
    suspend fun putBoolean(name: String, value: Boolean) {
        val booleanPreferencesKey = booleanPreferencesKey(name)
        // edit suspends until the change is committed, so a following getter emission sees the new
        // value.
        dataStore.edit {
            it[booleanPreferencesKey] = value
        }
    }

    suspend fun putFloat(name: String, value: Float) {
        val floatPreferencesKey = floatPreferencesKey(name)
        dataStore.edit {
            it[floatPreferencesKey] = value
        }
    }

    suspend fun putInt(name: String, value: Int) {
        val intPreferencesKey = intPreferencesKey(name)
        dataStore.edit {
            it[intPreferencesKey] = value
        }
    }

    suspend fun putLong(name: String, value: Long) {
        val longPreferencesKey = longPreferencesKey(name)
        dataStore.edit {
            it[longPreferencesKey] = value
        }
    }

    suspend fun putString(name: String, value: String) {
        val stringPreferencesKey = stringPreferencesKey(name)
        dataStore.edit {
            it[stringPreferencesKey] = value
        }
    }

    suspend fun <T> putValue(key: String, value: T) {
        // A null, Double or other unsupported value only logs here and writes nothing, unlike
        // getValue, which throws.
        when (value) {
            is Boolean -> putBoolean(key, value)
            is Float -> putFloat(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is String -> putString(key, value)
            else -> {
                Log.d("TAG_DATA_REPO", "DataStoreManager-putValue-else")
            }
        }
    }
}
//endregion
