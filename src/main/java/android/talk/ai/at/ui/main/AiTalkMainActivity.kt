/*
 * Main screen that hosts the Unity avatar container beside four tab fragments picked from a bottom
 * bar, and bridges Unity callbacks to the app's view models. When Unity sends text to loadMessage,
 * a streaming request goes through TalkStreamViewModel and each chunk or final text is handed back
 * to Unity. Unity status callbacks report the active avatar id, and the first such report marks
 * the components as ready, which changes how EventBus avatar events are applied. The video-chat
 * LiveData from MainUiStateViewModel switches between the loading view and the chat container. The
 * binding and robotChatView are created in onCreate and must exist before that LiveData emits
 * true.
 */
package android.talk.ai.at.ui.main

import databinding.ActivityMainBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.talk.ai.at.R
import android.talk.ai.at.ui.base.TalkStreamViewModel
import android.talk.ai.at.ui.lesson.LessonFragment
import android.talk.ai.at.ui.robot.RobotFragment
import android.talk.ai.at.ui.robot.manager.RobotHelper
import android.talk.ai.at.ui.robot.view.RobotChatView
import android.talk.ai.at.ui.settings.SettingsFragment
import android.talk.ai.at.ui.takers.TalkersFragment
import android.talk.ai.base.utils.CacheManager
import android.talk.ai.base.utils.ChatTimer
import android.talk.ai.base.utils.StatusBarUtils
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.analytics.GeniusEventHelper
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.define.TimeDurationDefine
import android.talk.ai.data.event.OceanEngineEvent
import android.talk.ai.data.manager.GeniusChangeWebSocketManager
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.model.JPushHelper
import android.talk.ai.data.model.VersionHelp
import android.talk.ai.data.network.oceanengine.OceanEngineUtils
import android.talk.ai.data.network.response.AiTalkDailyCheckIn
import android.talk.ai.data.network.response.robot.AiRobot
import android.talk.ai.data.network.stream.StreamingTrack
import android.talk.ai.data.network.stream.active.request.StreamRequest
import android.talk.ai.widget.bottombar.BottomNavigationBar
import android.talk.ai.widget.dialog.CommonDialog
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import event.ChangeBottomNavigationEvent
import com.unity3d.player.BaseUnityPlayerActivity
import com.unity3d.player.UnityHumanMovementManager
import com.unity3d.player.UnityMessageCallback
import com.unity3d.player.UnityPlayerApi
import com.unity3d.player.UnityPlayerStatusCallback
import com.unity3d.player.UserVoidRequest
import toast.ToastUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 *  主页面
 */
class AiTalkMainActivity : BaseUnityPlayerActivity(), UnityMessageCallback, UnityPlayerStatusCallback {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AiTalkMainActivity::class.java))
        }

        /**
         * The "tab" and "openPage" extras are read only in onNewIntent, when the intent reaches an
         * existing instance; onCreate ignores them and always opens tab 0.
         */
        fun startWithTab(context: Context, tab: Int, openPage: Int = 0) {
            val intent = Intent(context, AiTalkMainActivity::class.java)
                .putExtra("tab", tab)
                .putExtra("openPage", openPage)
            context.startActivity(intent)
        }
    }

    /**
     * Set in onCreate before initViewModel and the bar listener, so every later use finds it
     * initialised.
     */
    internal lateinit var binding: ActivityMainBinding
    private var fragmentManager: FragmentManager? = null
    /**
     * Holds the transaction that showTab is building; each showTab call replaces it, and
     * removeAllFragments relies on it already being set.
     */
    private var fragmentTransaction: FragmentTransaction? = null

    /**
     * Mirrors the last video-chat LiveData value; onKeyDown uses it to choose between leaving the
     * robot chat and asking to exit the app.
     */
    private var isUiReady = false
    /**
     * Each tab fragment is created on its first showTab call and then reused, so its state
     * survives tab switches.
     */
    private var lessonFragment: LessonFragment? = null
    private var robotFragment: RobotFragment? = null
    private var talkersFragment: TalkersFragment? = null
    private var settingsFragment: SettingsFragment? = null

    private val mainViewModel: AiTalkMainViewModel by viewModels()
    private val talkStreamViewModel: TalkStreamViewModel by viewModels()
    private val mainUiStateViewModel: MainUiStateViewModel by viewModels()

    private var robotChatView: RobotChatView? = null

    private val logTag = "AiTalkMainActivity"


    /**
     * Hides, rather than removes, every fragment the manager knows, using the pending transaction,
     * so the nothing runs until showTab commits it.
     */
    private fun removeAllFragments() {
        fragmentManager?.fragments?.forEach { fragment ->
            fragmentTransaction?.hide(fragment)
        }
    }

    /**
     * Builds the chat UI inside clVideoCallContainer; the video-chat observer adds it as a
     * lifecycle observer and enters a chat only if this view already exists.
     */
    fun setupRobotChatView() {
        robotChatView = RobotChatView(
            binding.clVideoCallContainer,
            mainUiStateViewModel,
            talkStreamViewModel,
            this
        ).also {
            it.initChatViews(this)
        }
    }

    /**
     * 初始化 ViewModel
     */
    private fun initViewModel() {
        // Bound to this activity's lifecycle, like observe(this) below. Null results show no toast.
        mainViewModel.resultLiveData.observe(this) { dailyCheckInResultBean ->
            (dailyCheckInResultBean as? AiTalkDailyCheckIn)?.let {
                // Fills the prompt string with the check-in duration and unit; a result of any
                // other type shows no toast.
                val message = getString(
                    R.string.daily_check_in_prompt,
                    it.duration,
                    it.unit.toString()
                )
                ToastUtils2.showToast(message)
            }
        }

        // 获取视频通话 UI 是否启动,控制切换加载显示的界面的动作
        mainUiStateViewModel.videoChatLiveData().observe(this) {
            isUiReady = it
            if (it) {
                // Puts Unity and the avatar movement manager into the ACTIVE show type before the
                // chat container is revealed.
                val showType = UnityPlayerApi.ShowType.ACTIVE
                UnityPlayerApi.setShowType(showType)
                UnityHumanMovementManager.onHumanStatusChanged(showType)

                binding.loadingView.visibility = View.GONE
                binding.clVideoCallContainer.root.visibility = View.VISIBLE
                robotChatView?.let {
                    // Registered only while the chat is shown and removed again in the else
                    // branch, so the view follows the activity lifecycle only during a chat.
                    lifecycle.addObserver(it)
                    val secondRobot = RobotHelper.getCurrentHumanId()
                    // Enters the chat with the robot whose code matches the current avatar id; if
                    // none matches, it falls back to looking up "EnglishTeacher".
                    val robotInfo = RobotHelper.findRobotByCode(secondRobot)
                    if (robotInfo != null) {
                        robotChatView?.enterRobotChat(robotInfo)
                    } else {
                        val defaultRobot = AiRobot().apply {
                            code = 'E'.toString() + "nglishTeacher"
                            name = "Ela"
                            msVoiceName = "en-US-JennyNeural"
                        }
                        val defaultRobotInfo =
                            RobotHelper.findRobotByCode("EnglishTeacher")
                        // If neither lookup finds a robot, the container stays visible but no chat
                        // is entered.
                        if (defaultRobotInfo != null) {
                            robotChatView?.enterRobotChat(defaultRobotInfo)
                        }
                    }
                }
            } else {
                // A false value brings back the loading view and stops the chat view from
                // following the lifecycle.
                binding.loadingView.visibility = View.VISIBLE
                binding.clVideoCallContainer.root.visibility = View.GONE
                robotChatView?.let {
                    lifecycle.removeObserver(it)
                }
            }
        }
    }

    /**
     * 显示 Tab
     * 0:RobotFragment
     * 1:LessonFragment
     * 2:TalkersFragment
     * 3:SettingsFragment
     */
    private fun showTab(index: Int) {
        // A fresh transaction is started on every call, so hiding all fragments and showing one
        // happen in a single commit.
        fragmentManager = supportFragmentManager
        fragmentTransaction = fragmentManager?.beginTransaction()

        removeAllFragments()
        // Indexes outside 0 to 3 leave every fragment hidden, and the transaction is still
        // committed.
        when (index) {
            0 -> {
                if (robotFragment == null) {
                    robotFragment = RobotFragment().also { fragment ->
                        fragmentTransaction!!.add(R.id.fl_container, fragment)
                    }
                }
                fragmentTransaction!!.show(robotFragment!!)
            }

            1 -> {
                if (lessonFragment == null) {
                    lessonFragment = LessonFragment().also { fragment ->
                        fragmentTransaction!!.add(R.id.fl_container, fragment)
                    }
                }
                fragmentTransaction!!.show(lessonFragment!!)
            }

            2 -> {
                if (talkersFragment == null) {
                    talkersFragment = TalkersFragment().also { fragment ->
                        fragmentTransaction!!.add(R.id.fl_container, fragment)
                    }
                }
                fragmentTransaction!!.show(talkersFragment!!)
            }

            3 -> {
                if (settingsFragment == null) {
                    settingsFragment = SettingsFragment().also { fragment ->
                        fragmentTransaction!!.add(R.id.fl_container, fragment)
                    }
                }
                fragmentTransaction!!.show(settingsFragment!!)
            }
        }
        // Commits even after the state has been saved, so a tab change made then is not kept when
        // the state is restored.
        fragmentTransaction?.commitAllowingStateLoss()
    }

    /**
     * 获取用户信息
     * 状态获取等
     */
    private fun refreshUserData() {
        // For a logged-out user nothing is fetched and no push token is uploaded.
        if (GeniusUserManager.isLogin()) {
            GeniusUserManager.queryUserInfo()
            //获取统计数据
            GeniusUserManager.queryUserStatistic()
            // 获取消息推送Token 并上传
            JPushHelper.fetchJPushTokenAndUpload()
        }
    }

    override fun loadMessage(msg: String?) {
        super.loadMessage(msg)
        Log.i(logTag, "loadMessage:Start ${System.currentTimeMillis()}")
        // A null message is sent as an empty string rather than skipping the request.
        val msgText = msg ?: ""
        val request = StreamRequest(
            msgText,
            themeCode = "theme_language_eglish_tutor2",
            userId = AiTalkAppInfo.getAITalkUserId()
        )
        // The callback compares each update to this track object, so updates that belong to other
        // tracks are ignored.
        val track = StreamingTrack(1)
        talkStreamViewModel.startStreamRequest(request, track) {
            if (track != it) {
                return@startStreamRequest
            }
            when (it.httpState) {
                // For state 3 the whole accumulated text from track.getText() goes to Unity's
                // stopTalk; for state 2 only the current bufferText is sent with sendMessage;
                // other states do nothing.
                3 -> {
                    Log.i(logTag, "loadMessage:End ${System.currentTimeMillis()}")
                    UserVoidRequest.unityMessageDeliverCallback?.stopTalk(track.getText())
                }

                2 -> {
                    Log.d("requestUserLevel", track.bufferText)
                    Log.i(
                        logTag,
                        "loadMessage: ${UserVoidRequest.unityMessageDeliverCallback}"
                    )
                    UserVoidRequest.unityMessageDeliverCallback?.sendMessage(track.bufferText)
                }
            }
        }
    }

    /**
     * 获取到的语音头像人物变了
     */
    @Subscribe
    fun oceanEngineEvent(event: OceanEngineEvent) {
        Log.i(logTag, "oceanEngineEvent: ${event.virtualHumanId}")
        event.virtualHumanId?.let {
            // Once the components are ready, the id is applied only when it differs from the
            // current one, so Unity is not told to reload the same avatar; before that, every id
            // is stored and sent.
            if (mainUiStateViewModel.componentsReadyLiveData().value == true) {
                if (it != RobotHelper.getCurrentHumanId()) {
                    RobotHelper.setCurrentHumanId(it)
                    UnityPlayerApi.setHumanId(it)
                }
            } else {
                RobotHelper.setCurrentHumanId(it)
                UnityPlayerApi.setHumanId(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarStyle(this, false)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered here and unregistered in onDestroy, so the @Subscribe methods get events for
        // the whole life of the activity.
        EventBus.getDefault().register(this)
        initViewModel()
        binding.bottomNavigationBar.setBottomBarClickListener(object : BottomNavigationBar.OnBottomBarClickListener {
            override fun onSettingsClick() {
                showTab(3)
                // Only the robot tab shows the Unity container; the other three tabs make it
                // INVISIBLE, which keeps its layout space.
                binding.llUnityContainer.visibility = View.INVISIBLE
            }

            override fun onLessonClick() {
                showTab(1)
                binding.llUnityContainer.visibility = View.INVISIBLE
            }

            override fun onRobotClick() {
                showTab(0)
                binding.llUnityContainer.visibility = View.VISIBLE
                // Lines are fetched again over HTTP only when checkLastRequestTime allows it, not
                // on every robot tab tap.
                if (GeniusChangeWebSocketManager.checkLastRequestTime()) {
                    GeniusChangeWebSocketManager.getLinesFromHttp()
                }
            }

            override fun onTalkersClick() {
                showTab(2)
                binding.llUnityContainer.visibility = View.INVISIBLE
            }
        })
        AiTalkAppInfo.updateUserProperties()
        showTab(0)
        mainViewModel.fetchConfigInfo()
        refreshUserData()
        // Unity messages are sent to this activity's loadMessage from here on.
        UserVoidRequest.setUnityMessageCallback(this)

        OceanEngineUtils.uploadSecondaryRetention()
        RobotHelper.restoreRobotState()

        // Must come after initViewModel's observers are set up but before the video chat starts,
        // since the observer uses robotChatView.
        setupRobotChatView()
        downTimeOutAudio()
        VersionHelp.enterHome()

        GeniusChangeWebSocketManager.getIpFromService()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getUnityPlayerContainer(): ViewGroup {
        return binding.llUnityContainer
    }

    @Subscribe
    fun onEventFinishGuide(event: ChangeBottomNavigationEvent) {
        // The bar's lesson tap shows the lesson tab and hides the avatar (onLessonClick).
        binding.bottomNavigationBar.selectLessonTab()
    }


    override fun onGetShowType(message: String) {
        Log.d(logTag, "onGetShowType : message:$message")
        // Ends the robotShowTime timer; the load time is reported only when the record is valid,
        // but it is logged either way.
        val record = ChatTimer.end(TimeDurationDefine.robotShowTime)
        if (!record.isInvalid()) {
            GeniusEventHelper.event("robotLoadFinish", Pair("loadTime", record.duration()))
        }
        Log.d(logTag, "tagUnity onGetShowType: $message startupTime(ms):${record.duration()}")
    }

    /**
     * Decides whether a valid change time is reported as "firstChangeTime" or as "nextChangeTIme";
     * it is cleared after the first valid report.
     */
    private var isFirstRobotChange = true

    override fun onHumanIdChanged(humanId: String) {
        val record = ChatTimer.end(TimeDurationDefine.changeRobotTime)
        Log.d(logTag, "tagUnity onHumanIdChanged: $humanId changeTime:${record.duration()}")
        if (record.isInvalid().not()) {
            if (isFirstRobotChange) {
                GeniusEventHelper.event("robotChange",
                    Pair("firstChangeTime", record.duration()),
                    Pair("robotId", humanId))
                isFirstRobotChange = false
            } else {
                GeniusEventHelper.event("robotChange",
                    Pair("nextChangeTIme", record.duration()),
                    Pair("robotId", humanId))
            }
        }
        // Stores the id Unity reports and marks the components ready, which makes oceanEngineEvent
        // skip ids that are already current.
        RobotHelper.setCurrentHumanId(humanId)
        mainUiStateViewModel.setComponentsReady(true)
        UnityHumanMovementManager.onHumanIdChanged(humanId)
        // After each avatar change the movement manager goes back to STANDBY, even when the ACTIVE
        // state was set earlier.
        UnityHumanMovementManager.onHumanStatusChanged(UnityPlayerApi.ShowType.STANDBY)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // During a chat, back leaves the chat; otherwise it asks for confirmation before
            // exiting the app.
            if (isUiReady) {
                robotChatView?.exitRobotChat("onKeyDown")
            } else {
                CommonDialog.show(supportFragmentManager, CommonDialog.CommonDialogInfo(
                    getString(R.string.exit_tips_title),
                    getString(R.string.exit_application),
                    getString(R.string.yes),
                    getString(R.string.cancel)
                ), object : CommonDialog.DialogCallback {
                    override fun onConfirm() {
                        VersionHelp.exitApp()
                        finish()
                    }

                    override fun onCancel() {}
                })
            }
            // The back key is never passed to super, so the default back handling does not run for
            // it.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.let {
            // A missing "tab" extra gives -1, which selects no tab; selecting through the bar runs
            // the same listener as a tap.
            when (it.getIntExtra("tab", -1)) {
                0 -> {
                    binding.bottomNavigationBar.selectRobotTab()
                }

                1 -> {
                    binding.bottomNavigationBar.selectLessonTab()
                }

                2 -> {
                    binding.bottomNavigationBar.selectTalkersTab()
                }

                3 -> {
                    binding.bottomNavigationBar.selectSettingsTab()
                }
            }
            // openPage 1 starts the login flow after any tab switch.
            if (it.getIntExtra("openPage", 0) == 1) {
                GeniusUserManager.login()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first start; its result reaches the check-in toast
        // observer through mainViewModel.
        GeniusUserManager.doDailyCheckIn()
    }

    override fun onBackToShelf(strInfo: String?) {
        // Both interfaces declare this method, so the call names UnityPlayerStatusCallback
        // explicitly.
        super<UnityPlayerStatusCallback>.onBackToShelf(strInfo)
    }

    override fun onGetAzureInfo(strInfo: String?) {
        super<UnityPlayerStatusCallback>.onGetAzureInfo(strInfo)
    }

    override fun onSpeakDone(message: String) {
        super.onSpeakDone(message)
        robotChatView?.onSpeakDone(message)
    }

    override fun onSpeakStart(message: String) {
        super.onSpeakStart(message)
        robotChatView?.onSpeakStart(message)
    }

    override fun onSupportedHumanIDs(message: String) {
        Log.d(logTag, "onSupportedHumanIDs: $message")
        // 首次启动耗时
        ChatTimer.end(TimeDurationDefine.robotStartupTime)
        // Stores the supported ids before checkDefaultRobot and the robot list request, which rely
        // on them.
        RobotHelper.setSupportedHumanIds(message)
        RobotHelper.checkDefaultRobot()
        RobotHelper.requestRobotList(null)
        // 设置机器人主题信息
        val cache = AiTalkRepository.useSharePrefs().getString("SP_KEY_ROBOT_THEME_DATA")
        if (!cache.isNullOrEmpty()) {
            UnityPlayerApi.setHumanThemeData(cache)
        }
        RobotHelper.getRobotResource()
    }

    private fun downTimeOutAudio() {
        // 清除超时的缓存音频数据
        lifecycleScope.launch(Dispatchers.IO) {
            val audios = CacheManager.listTimeoutFiles("audio")
            if (!audios.isNullOrEmpty()) {
                CacheManager.deleteFiles(audios)
            }
        }
    }
}
