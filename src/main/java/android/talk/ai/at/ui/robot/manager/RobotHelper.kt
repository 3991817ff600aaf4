/*
 * Holds the app's robot state in one process-wide object: the robot list, the codes the Unity
 * avatar engine supports, and the selected robot. requestRobotList fetches robots on an IO
 * coroutine, then on the main thread keeps only supported codes, stores them in robotList and
 * caches them as JSON in shared preferences. restoreRobotState and the cache readers rebuild state
 * from those preferences without a network call. getRobotResource fetches theme data, hands it and
 * a local directory to Unity, saves it and downloads missing background images.
 * setSupportedHumanIds should run before checkDefaultRobot and requestRobotList, since both drop
 * any code not in supportedHumanIds.
 */
package android.talk.ai.at.ui.robot.manager

import android.talk.ai.base.utils.CryptoUtils
import android.talk.ai.base.utils.FileUtils
import com.blankj.utilcode.util.GsonUtils as JsonUtils
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.file.GeniusAppFileUtils
import android.talk.ai.data.manager.GeniusDownloadManager
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.network.response.GeniusResponse
import android.talk.ai.data.network.response.robot.AiRobot
import android.text.TextUtils
import android.util.Log
import logging.AppLogger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.unity3d.player.UnityPlayerApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File

//机器人管理类
object RobotHelper {
    private val TAG = "tagUnityHelper"
    fun getTag(): String {
        return TAG
    }

    /**
     * Replaced as a whole, never changed in place. It is set from the server by requestRobotList
     * or from preferences by restoreRobotState, and findRobotByCode searches it.
     */
    var robotList: List<AiRobot> = ArrayList()
        private set

    /**
     * Empty until setSupportedHumanIds parses a list; while empty, checkDefaultRobot does nothing
     * and requestRobotList keeps no robots.
     */
    var supportedHumanIds: List<String> = emptyList()
        private set

    /**
     * Restores the saved robot code only if the engine supports it. It assigns the field directly
     * rather than through setCurrentHumanId, so preferences are not written again.
     */
    fun checkDefaultRobot() {
        val selectRobot = AiTalkRepository.useSharePrefs().getString("SP_KEY_SELECT_ROBOT_CODE")
        AppLogger.log(TAG, "checkDefaultAndSetRobot selectRobot : $selectRobot", true)
        if (!TextUtils.isEmpty(selectRobot) && supportedHumanIds.contains(selectRobot)) {
            currentHumanId = selectRobot
            UnityPlayerApi.setHumanId(selectRobot)
        }
    }

    /**
     * Each URL maps to a file name inside directory. URLs with an empty derived name are skipped,
     * and so are files already on disk, so repeated calls only fetch images not yet stored.
     */
    fun downloadRobotImages(directory: String, urls: List<String>) {
        for (imageUrl in urls) {
            val string = CryptoUtils.fileNameFromUrl(imageUrl)
            if (TextUtils.isEmpty(string)) {
                continue
            }
            val filePath = directory + File.separator + string
            if (!FileUtils.isFileExists(filePath)) {
                GeniusDownloadManager.downloadRobotResourceImage(imageUrl, directory, string!!)
            }
        }
    }

    /**
     * Turns a JSON array of robots into a list; any parse exception yields an empty list instead
     * of propagating.
     */
    fun fromJsonArray(jsonArray: String): ArrayList<AiRobot> {
        val listType = object : TypeToken<ArrayList<AiRobot>>() {}.type
        try {
            return Gson().fromJson(jsonArray, listType)
        } catch (e: Exception) {
            return arrayListOf()
        }
    }

    /**
     * Unlike getCacheRobotList, this never reports "nothing cached": with no stored list it parses
     * the built-in default below.
     */
    fun loadCachedRobotList(): List<AiRobot> {
        val robotListString = AiTalkRepository.useSharePrefs().getString("SP_KEY_ROBOT_LIST")

        val listString = if (TextUtils.isEmpty(robotListString)) {
            // 没有缓存时使用内置的默认机器人列表
            "[{\"avatarUrl\":\"https://cdn.example/language/ela_avatar.webp\",\"code\":\"EnglishTeacher\",\"describe\":\"来自于美国加利福尼亚州，当前定居杭州，有 \\u003cb\\u003e7\\u003c/b\\u003e 年 \\u003cb\\u003e成人英语口语\\u003c/b\\u003e 教学经验\",\"gender\":\"中性\",\"msVoiceName\":\"en-US-NancyNeural\",\"name\":\"Ela\",\"photoUrl\":\"https://cdn.example/language/ela_photo.webp\"},{\"avatarUrl\":\"https://cdn.example/language/sara_avatar.webp\",\"code\":\"sara\",\"describe\":\"来自美国密西西比州，当前定居上海,有 \\u003cb\\u003e5\\u003c/b\\u003e 年的 \\u003cb\\u003e青少年英语口语\\u003c/b\\u003e 教学经验\",\"gender\":\"女性\",\"msVoiceName\":\"en-US-SaraNeural\",\"name\":\"Sara\",\"photoUrl\":\"https://cdn.example/language/sara_photo.webp\"},{\"avatarUrl\":\"https://img2.baidu.com/it/u\\u003d546502541,2490056929\\u0026fm\\u003d253\\u0026fmt\\u003dauto\\u0026app\\u003d138\\u0026f\\u003dJPEG?w\\u003d500\\u0026h\\u003d625\",\"code\":\"jason\",\"describe\":\"来自英国伦敦，当前定居背景,有 \\u003cb\\u003e4\\u003c/b\\u003e 年的 \\u003cb\\u003e青少年英语口语\\u003c/b\\u003e 教学经验\",\"gender\":\"男性\",\"msVoiceName\":\"en-US-SaraNeural\",\"name\":\"jason\",\"photoUrl\":\"https://img2.baidu.com/it/u\\u003d546502541,2490056929\\u0026fm\\u003d253\\u0026fmt\\u003dauto\\u0026app\\u003d138\\u0026f\\u003dJPEG?w\\u003d500\\u0026h\\u003d625\"}]"
        } else {
            robotListString
        }

        return fromJsonArray(listString)
    }

    // 在内存变量里保留当前已选中的人物模型
    var currentRobot: AiRobot? = null

    //获取已选中的人物模型
    fun getSelectRobot(): AiRobot? {
        // Parses whatever robot JSON was last stored under this key; this object never writes the
        // key itself.
        val selectRobot = AiTalkRepository.useSharePrefs().getString("SP_KEY_SELECT_ROBOT_BEAN")
        AppLogger.log(TAG, "getSelectRobot: $selectRobot", true)
        return JsonUtils.fromJson(selectRobot, AiRobot::class.java)
    }

    /**
     * Volatile so that a value written on one thread is seen by readers on other threads without
     * extra locking.
     */
    @Volatile
    private var currentHumanId = ""

    fun getCurrentHumanId(): String {
        AppLogger.log(TAG, "getCurrentHumanId :$currentHumanId")
        return currentHumanId
    }

    /**
     * Tries the in-memory list first. On a miss it refetches the list once and searches again. The
     * listener is called only if the robot is found, so a failed fetch or unknown code produces no
     * callback.
     */
    fun getRobotByCode(code: String, listener: ((AiRobot) -> Unit)?) {
        // 从本地直接查找或者缓存中读取
        val robot: AiRobot? = findRobotByCode(code);
        AppLogger.log(TAG, " getRobotByCode $code  robot:" + JsonUtils.toJson(robot), true)
        if (robot != null && listener != null) {
            listener(robot);
        } else {
            //如果本地没有则从服务器重新拉一次数据
            requestRobotList { isSuccess ->
                if (isSuccess == true) {
                    val currentRobot = findRobotByCode(code);

                    if (currentRobot != null) {
                        listener?.invoke(currentRobot)
                    }
                }
            }
        }
    }


    fun findRobotByCode(robotId: String): AiRobot? {
        val findResult = robotList.find { robot ->
            robot.code == robotId
        }
        return findResult
    }


    // 从服务器获取机器人列表
    fun requestRobotList(listener: ((Boolean) -> Unit)?) {
        AppLogger.log(TAG, "begin get robot list", true)
        // The call runs on IO; the branch that changes robotList and calls the listener runs on
        // Main, so listeners can touch UI.
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            // 发起请求（IO）
            AiTalkRepository.getRetrofit()
            val listRobotsResult = try {
                val retrofitServices = AiTalkRepository.getRetrofitServices()
                val result = retrofitServices.listRobotsByAppType()
                Log.d("logApiResponse", "response: " + Gson().toJson(result))

                // 直接在 IO 协程里统一处理 Token 失效相关错误码
                if (result.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code ||
                    result.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code
                ) {
                    // Token errors log the user out, but the response is still returned and
                    // handled by the Main step below.
                    GeniusUserManager.logoutAndGoHome()
                }
                result
            } catch (e: Exception) {
                Log.e("logApiResponse", "response-error: ${e.message}", e)
                Log.d("logApiResponse", "response-error: ${e.message}")
                // Turns any thrown exception into a response with code -1000, so the Main step
                // handles it like a server reply.
                GeniusResponse(-1000, e.message)
            }
            withContext(Dispatchers.Main) {
                if (listRobotsResult?.isSuccess() == true) {
                    // Keeps only robots whose code the engine supports. Example: server codes
                    // [sara, jason] with supportedHumanIds [sara] leave robotList as [sara].
                    val filteredRobots = listRobotsResult.data?.filter { robot ->
                        supportedHumanIds.contains(robot.code)
                    }
                    filteredRobots?.let {
                        robotList = it.toList();
                        val newRobotListStr = JsonUtils.toJson(filteredRobots)
                        AppLogger.log(TAG, "get robot list success $newRobotListStr", true)
                        // The cached copy holds only the filtered robots, so later cache reads
                        // never see unsupported codes from this path.
                        newRobotListStr?.let {
                            AiTalkRepository.useSharePrefs().putString(
                                "SP_KEY_ROBOT_LIST",
                                it
                            )
                        }

                        listener?.invoke(true)
                    }
                } else {
                    AppLogger.log(
                        TAG, "get robot list failed ${listRobotsResult?.toErrString()}", true
                    )

                    listener?.invoke(false)
                }
            }
        }
    }

    fun getRobotResource() {
        AppLogger.log(TAG, "begin getRobotResource")
        // Same IO-then-Main pattern as requestRobotList, with the same logout on token errors and
        // -1000 wrapping of exceptions.
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            // 发起请求（IO）
            AiTalkRepository.getRetrofit()
            val robotResource = try {
                val retrofitServices = AiTalkRepository.getRetrofitServices()
                val result = retrofitServices.getRobotResourceList()
                Log.d("logApiResponse", "response: " + Gson().toJson(result))

                // 直接在 IO 协程里统一处理 Token 失效相关错误码
                if (result.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code ||
                    result.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code
                ) {
                    GeniusUserManager.logoutAndGoHome()
                }
                result
            } catch (e: Exception) {
                Log.e("logApiResponse", "response-error: ${e.message}", e)
                Log.d("logApiResponse", "response-error: ${e.message}")
                GeniusResponse(-1000, e.message)
            }
            withContext(Dispatchers.Main) {
                if (robotResource?.isSuccess() == true) {
                    // A successful response with null data is skipped quietly, without a failure
                    // log.
                    robotResource.data?.let { handleRobotResource(it) }
                } else {
                    AppLogger.log(
                        TAG, "getRobotResource failed: ${robotResource?.toErrString()}", true
                    )
                }
            }
        }
    }

    /**
     * Rebuilds state only from preferences, with no network call; requestRobotList can later
     * replace robotList with fresh data.
     */
    fun restoreRobotState() {
        // 恢复当前选中的机器人
        currentRobot = getSelectRobot();
        // 加载缓存的机器人列表
        robotList = loadCachedRobotList()
    }

    /**
     * Returns true only if every step finished. A top-level value that is not an object makes
     * getJSONObject throw, and the catch turns that into false before anything is sent to Unity.
     */
    private fun handleRobotResource(data: Any): Boolean {
        try {
            val imageUrls = mutableListOf<String>()

            val dataStr = JsonUtils.toJson(data);
            AppLogger.log(TAG, " getRobotResource success $dataStr")
            val jsonObject = JSONObject(JsonUtils.toJson(data));
            val keysIt = jsonObject.keys();
            // 1、遍历所有 key
            while (keysIt.hasNext()) {
                val currentKey = keysIt.next();
                // 获取背景列表数组
                val currentKeyObj = jsonObject.getJSONObject(currentKey)
                // Gathers imgUrl from every entry of each key's backgrounds array. Example:
                // {"a":{"backgrounds":[{"imgUrl":"u1"},{}]}} gives [u1]; the entry without imgUrl
                // is skipped.
                if (currentKeyObj.has("backgrounds")) {
                    val backgroundsArray = currentKeyObj.getJSONArray("backgrounds")
                    // 2、遍历每个背景条目
                    val arrayLength = backgroundsArray.length()
                    for (i in 0 until arrayLength) {
                        val backgroundObj = backgroundsArray.getJSONObject(i)
                        // 提取 imgUrl 以备后续下载
                        if (backgroundObj.has("imgUrl")) {
                            val imgUrl = backgroundObj.getString("imgUrl")
                            imageUrls.add(imgUrl)
                        }
                    }
                }
            }

            // 3、要转发给 Unity 的数据
            val unityData = JSONObject();
            // 将整个 data 对象作为 theme 的值
            unityData.put("theme", jsonObject)
            // 添加 directory 字段
            unityData.put("directory", GeniusAppFileUtils.INSTANCE.getRobotResourceFileDir());

            AppLogger.log(TAG, " getRobotResource UnityJson: $unityData")

            // 转发主题包数据给 Unity
            UnityPlayerApi.setHumanThemeData(unityData.toString());
            // Stores the same JSON string that Unity received, after the send has been made.
            AiTalkRepository.useSharePrefs().putString(
                "SP_KEY_ROBOT_THEME_DATA",
                unityData.toString()
            )
            // 下载 imgUrl 指定的背景图片
            downloadRobotImages(GeniusAppFileUtils.INSTANCE.getRobotResourceFileDir(), imageUrls)
            return true;
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false;
    }

    /**
     * Unlike checkDefaultRobot, this also persists the code, without checking it against
     * supportedHumanIds.
     */
    fun setCurrentHumanId(humanId: String) {
        this.currentHumanId = humanId
        AppLogger.log(TAG, "setCurrentHumanId:$humanId", true)
        AiTalkRepository.useSharePrefs()
            .putString("SP_KEY_SELECT_ROBOT_CODE", humanId)
    }

    fun setSupportedHumanIds(humanIdsString: String) {
        try {
            // Expects a JSON string array such as ["sara","jason"]. If parsing throws, the
            // previous list is kept.
            supportedHumanIds = Gson().fromJson(humanIdsString, Array<String>::class.java).toList()
            AppLogger.log(TAG, "setSupportedHumanIds: $supportedHumanIds", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The robots the avatar engine has loaded (SupportedHumanIDs); only these can be chosen. */
    fun getPreloadRobotCodes(): List<String> = supportedHumanIds

    /** The robot list last fetched from the server, or null while none is stored. */
    fun getCacheRobotList(): List<AiRobot>? {
        val cached = AiTalkRepository.useSharePrefs().getString("SP_KEY_ROBOT_LIST")
        // Parses only when something is stored, so it returns null rather than the built-in
        // default that loadCachedRobotList uses.
        return if (TextUtils.isEmpty(cached)) null else fromJsonArray(cached)
    }
}
