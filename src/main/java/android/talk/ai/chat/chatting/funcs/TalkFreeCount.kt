package android.talk.ai.chat.chatting.funcs

import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.network.beans.GeniusResponse
import android.talk.ai.data.network.beans.freecount.UserFreeCounterActionReq
import android.talk.ai.data.network.beans.freecount.UserFreeCounterActionRes
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The chat screen's free-count check (it calls this class ChatController): asks the server for the
 * free uses left and shows the free-count sheet when they are used up.
 */
fun FreeCountChecker.show() {
    activity.lifecycleScope.launch { showUserFreeCountDialog() }
}

 suspend fun FreeCountChecker.postAddOneFreeUsage(requestCountReq: UserFreeCounterActionReq) {

     // the getter is called, its value is not used
     AiTalkRepository.retrofit
     // Failures never propagate: any exception becomes a response with code -1000 and the
     // exception message, which is only logged.
     val response: GeniusResponse<String> = try {
         val freeCount = AiTalkRepository.retrofitServices.recordUserLearnAction(requestCountReq)
         Log.d("logApiResponse", "response: " + Gson().toJson(freeCount))
         freeCount
     } catch (e: Exception) {
         Log.d("logApiResponse", "response-error: " + e.message)
         GeniusResponse<String>(-1000, e.message)
     }

    // nothing is done with the response on the main thread
    withContext(Dispatchers.Main) {

    }

}

suspend fun FreeCountChecker.showUserFreeCountDialog() {

    // the getter is called, its value is not used
    AiTalkRepository.retrofit
    val response: GeniusResponse<UserFreeCounterActionRes> = try {
        val freeCount = AiTalkRepository.retrofitServices.getUserFreeLeft()
        Log.d("logApiResponse", "response: " + Gson().toJson(freeCount))
        freeCount
    } catch (e: Exception) {
        Log.d("logApiResponse", "response-error: " + e.message)
        GeniusResponse<UserFreeCounterActionRes>(-1000, e.message)
    }

    withContext(Dispatchers.Main) {

        // Null data, including the -1000 fallback unless its data is set, shows no dialog.
        val daysCount = response.data

        daysCount?.let {

            // A null expired flag counts as not expired. An expired counter is shown as all zeros
            // instead of the server's numbers.
            if ( it.expired == true ) {
                val zero = UserFreeCounterActionRes(0, 0, 0)
                FreeCountChecker.showIfNeeded(this@showUserFreeCountDialog, activity, zero)
            }
            else
                FreeCountChecker.showIfNeeded(this@showUserFreeCountDialog, activity, it)
        }
    }

}
