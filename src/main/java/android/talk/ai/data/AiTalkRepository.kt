/*
 * Acts as a process-wide holder, in its companion, for the shared preferences, the data store and
 * the Retrofit clients. Each is created lazily on first use. initDataRepo hands a Context to both
 * stores, and clearAllData wipes both stores along with the stored user. useRequest runs a suspend
 * service call on the IO dispatcher, logs the result as JSON, turns any exception into a
 * GeniusResponse with code -1000, and delivers the result to a callback on the Main dispatcher.
 */
package android.talk.ai.data

import android.content.Context
import android.talk.ai.data.datastore.DataStoreManager
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.network.AiTalkRetrofit
import android.talk.ai.data.network.beans.GeniusResponse
import android.talk.ai.data.network.service.GeniusPayServices
import android.talk.ai.data.network.service.GeniusServices
import android.talk.ai.data.sharepref.AiTalkSharedPreferences
import android.util.Log
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

class AiTalkRepository {

    companion object {

        /**
         * Kotlin's default lazy is synchronized, so every caller gets the same single instance.
         */
        private val sharePrefs: AiTalkSharedPreferences by lazy { AiTalkSharedPreferences() }

        private val dataStore: DataStoreManager by lazy { DataStoreManager() }


        val retrofit: AiTalkRetrofit by lazy {
            AiTalkRetrofit()
        }

        /**
         * This returns the builder held by retrofit, so reading it also forces retrofit to be
         * created.
         */
        val retrofitOkHttp: OkHttpClient.Builder by lazy {
            retrofit.okHttpBuilder
        }

        /**
         * Built from the main client, while retrofitPay below uses the separate retrofitClientPay.
         */
        val retrofitServices: GeniusServices by lazy {
            retrofit.retrofitClient.create(GeniusServices::class.java)
        }

        val retrofitPay: GeniusPayServices by lazy {
            retrofit.retrofitClientPay.create(GeniusPayServices::class.java)
        }

        /** The same clients for callers that ask for them by function. */
        @JvmName("retrofitOf")
        fun getRetrofit(): AiTalkRetrofit = retrofit

        /**
         * Without JvmName, this function would clash on the JVM with the getRetrofitServices
         * getter generated for the property of the same name.
         */
        @JvmName("retrofitServicesOf")
        fun getRetrofitServices(): GeniusServices = retrofitServices

        /**
         * The steps run in sequence: preferences, then data store, then the stored user.
         */
        suspend fun clearAllData() {
            sharePrefs.clearAll()
            dataStore.clearAll()
            AiTalkAppInfo.forgetStoredUser()
        }


        fun initDataRepo(context: Context) {
            sharePrefs.init(context)
            dataStore.init(context)
        }

        fun useSharePrefs(): AiTalkSharedPreferences = sharePrefs

        /** The same preferences, as the newer screens ask for them. */
        fun globalPrefs(): AiTalkSharedPreferences = sharePrefs

        fun useDataStore(): DataStoreManager = dataStore

        fun <T> useRequest(
            coroutineScope: CoroutineScope,
            retrofitService: suspend () -> GeniusResponse<T>,
            retrofitRespond: (GeniusResponse<T>) -> Unit
        ): Job {
            // The returned Job lets the caller cancel the request.
            return coroutineScope.launch(Dispatchers.IO) {
                // ensures the Retrofit client is initialised before the request
                retrofit
                val response: GeniusResponse<T> = try {
                    val result = retrofitService()
                    Log.d("logApiResponse", "response: " + Gson().toJson(result))
                    result
                } catch (e: Exception) {
                    Log.d("logApiResponse", "response-error: " + e.message)
                    // Failures still reach retrofitRespond; for example, an exception with the
                    // message "timeout" arrives as GeniusResponse(-1000, "timeout").
                    GeniusResponse(-1000, e.message)
                }
                // The callback runs on Main, so it can update UI state directly.
                withContext(Dispatchers.Main) {
                    retrofitRespond(response)
                }
            }
        }
    }
}
