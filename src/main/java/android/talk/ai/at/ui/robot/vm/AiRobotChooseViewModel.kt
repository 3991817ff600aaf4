/*
 * Loads the AI robots for a chooser and posts them to robotList, keeping only robots whose codes
 * are in RobotHelper's preload codes, in that code order. loadRobotList posts the cached list
 * first, then fetches on IO and switches to Main to compare, store and post.
 */
package android.talk.ai.at.ui.robot.vm

import android.talk.ai.at.ui.robot.manager.RobotHelper
import com.blankj.utilcode.util.GsonUtils as JsonUtils
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.network.response.GeniusResponse
import android.talk.ai.data.network.response.robot.AiRobot
import android.talk.ai.base.activity.BaseViewModel
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiRobotChooseViewModel : BaseViewModel() {

    val robotList = MutableLiveData<List<AiRobot>?>()

    fun loadRobotList() {
        val preloadIds = RobotHelper.getPreloadRobotCodes()
        val cacheList = RobotHelper.getCacheRobotList()
        // Show the cached robots first; the request below refreshes them
        cacheList?.let { filterPreloadRobots(it, preloadIds) }
        viewModelScope.launch(Dispatchers.IO) {
            AiTalkRepository.retrofit
            val response: GeniusResponse<List<AiRobot>> = try {
                val result = AiTalkRepository.retrofitServices.listRobotsByAppType()
                Log.d("logApiResponse", "response: ${Gson().toJson(result)}")
                // Both token error codes log the user out, but the response is still returned and
                // handled below.
                if (result.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code) {
                    GeniusUserManager.logoutAndGoHome()
                } else if (result.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code) {
                    GeniusUserManager.logoutAndGoHome()
                }
                result
            } catch (e: Exception) {
                Log.e("logApiResponse", "response-error: ${e.message}", e)
                Log.d("logApiResponse", "response-error: ${e.message}")
                // Any exception becomes a -1000 response carrying its message, so the Main block
                // always receives a response.
                GeniusResponse(-1000, e.message)
            }
            withContext(Dispatchers.Main) {
                if (response.isSuccess()) {
                    response.data?.filter { robot ->
                        preloadIds.contains(robot.code)
                    }?.let { list ->
                        if (JsonUtils.toJson(list) != JsonUtils.toJson(cacheList)) {
                            AiTalkRepository.useSharePrefs()
                                .putString("SP_KEY_ROBOT_LIST", JsonUtils.toJson(list) ?: "")
                            filterPreloadRobots(list, preloadIds)
                        }
                    } ?: robotList.postValue(null)
                } else {
                    robotList.postValue(null)
                }
            }
        }
    }

    private fun filterPreloadRobots(robots: List<AiRobot>, codes: List<String>) {
        val list = mutableListOf<AiRobot>()
        if (robots.isEmpty().not()) {
            // Output follows the order of codes: codes [b, a] with robots [a, b, c] give [b, a];
            // unmatched codes are skipped.
            codes.forEach { code ->
                robots.firstOrNull { it.code == code }?.let {
                    list += it
                }
            }
        }
        robotList.postValue(list)
    }
}
