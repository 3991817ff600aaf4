/*
 * Shows a character screen with a call button, using either a Unity-rendered character or a plain
 * looping video. On view creation it reads the current chat info and the Unity flag from the video
 * chat service. In Unity mode it plays a loading video until the activity-scoped view model
 * reports the Unity components ready, then fades that video out and labels the call button with
 * the robot's name. A call tap checks login, then microphone permission, then either signals the
 * shared view model or opens the chat page. Pause, resume and hide events stop or restart the
 * Unity movement runnables.
 */
package android.talk.ai.at.ui.robot

import android.Manifest
import android.os.Bundle
import android.talk.ai.at.RawRes
import android.talk.ai.at.StringRes
import android.talk.ai.at.ui.main.MainUiStateViewModel
import android.talk.ai.at.ui.robot.manager.RobotHelper
import android.talk.ai.base.utils.AppContextUtils as AppContextHolder
import com.blankj.utilcode.util.GsonUtils as JsonUtils
import android.talk.ai.base.utils.PermissionChecker
import android.talk.ai.data.analytics.AiTalkAnalytics
import android.talk.ai.data.analytics.GeniusEventHelper
import android.talk.ai.data.entry.VideoChatInfo
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.service.videochat.IVideoChatService
import android.talk.ai.widget.base.GeniusBaseActivity
import android.talk.ai.widget.dialog.PermissionDialog
import android.talk.ai.widget.video.GeniusTexturePlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.unity3d.player.UnityHumanMovementManager
import databinding.FragmentRobotBinding
import servicelocator.ServiceLocator
import logging.AppLogger
import android.talk.ai.at.StringRes as StringResources
import toast.ToastUtils2

/**
 * Fragment for displaying a robot
 *
 */
class RobotFragment : Fragment() {
    /**
     * Set in onCreateView; falls back to an empty VideoChatInfo when the service is missing or has
     * no current info, so later reads never see an uninitialized value.
     */
    private lateinit var videoInfo: VideoChatInfo
    private var videoChatService: IVideoChatService? = null
    private var unityReady = false
    private lateinit var binding: FragmentRobotBinding
    /**
     * Stays true when the service is missing, so the Unity path is the default.
     */
    private var isUnity3D: Boolean = true
    private val mainVM: MainUiStateViewModel by activityViewModels()
    /**
     * Replaced by each playVideo call and registered as an observer of the view lifecycle there.
     */
    private var texturePlayer: GeniusTexturePlayer? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRobotBinding.inflate(layoutInflater, container, false)

        videoChatService = ServiceLocator.getService(IVideoChatService::class.java)
        videoInfo = videoChatService?.curVideoChatInfo ?: VideoChatInfo()
        isUnity3D = videoChatService?.isUnity3D ?: true
        if (isUnity3D) {
            playVideo(RawRes.video)
            binding.tvChange.setOnClickListener(::onChangeCharClick)
            // Tied to the view lifecycle, so the observer goes away with the view. It runs on
            // every emission, so each ready signal repeats the robot lookup and relabels the
            // button.
            mainVM.unityComponentsReady().observe(viewLifecycleOwner) { isReady ->
                val componentName = "robotFragment"
                val tag = "tagUnity$componentName"
                AppLogger.log(tag, "unityComponentsReady $isReady", true)
                if (isReady) {
                    // Once the fade has finished, onAnimationEnd hides the texture view, so later
                    // ready signals skip the fade and the pause and only refresh the label.
                    if (binding.tvTexture.visibility != View.GONE) {
                        startFadeOutAnimation()
                        binding.tvChange.isVisible = true
                        binding.tvVideoText.isVisible = true
                        texturePlayer?.pauseVideo()
                    }
                    unityReady = true
                    val humanId = RobotHelper.getCurrentHumanId()
                    // The label and the page-shown event are set only inside this callback, after
                    // the robot for the current id has been resolved.
                    RobotHelper.getRobotByCode(humanId) { robot ->
                        AppLogger.log(
                            tag, "after changed: $humanId " +
                                    " robot:${JsonUtils.toJson(robot)}", true
                        )
                        GeniusEventHelper.event(
                            "videoChatPageSh",
                            Pair("PersonName", robot.name)
                        )
                        binding.tvVideoText.text = getString(StringRes.call_ela, robot.name)
                    }

                }
            }
        } else {
            // In this mode the page-shown event is sent right away with the chat info's name. The
            // Unity path sends it only after the robot has loaded.
            GeniusEventHelper.event(
                "videoChatPageSh",
                Pair("PersonName", videoInfo.name)
            )
            playVideo(videoInfo.silentVideoResId)
            binding.tvVideoText.text = getString(StringRes.call_ela, videoInfo.name)
        }

        // Attached in both modes. In Unity mode the button stays hidden until the components are
        // ready.
        binding.tvVideoText.setOnClickListener(::onCallClick)
        return binding.root
    }

    /**
     * Any exception from the event call or the activity start is caught and printed, so a failure
     * leaves the user on this screen.
     */
    private fun onChangeCharClick(view: View) {
        try {
            GeniusEventHelper.event(
                "videoChatPageBtns",
                Pair("btnName", "changeCharClk")
            )
            AiRobotChooseActivity.start(requireActivity())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onCallClick(view: View) {
        // A user who is not logged in only starts the login flow. The call is not resumed
        // afterwards, so they must tap again.
        if (!GeniusUserManager.isLogin()) {
            GeniusUserManager.login()
            return
        }
        GeniusEventHelper.event(
            "videoChatPageBtns",
            Pair("btnName", "callBtn")
        )
        val context = requireActivity()

        // Check for Microphone permission
        val isPermissionGranted = PermissionChecker.hasPermission(
            context, Manifest.permission.RECORD_AUDIO
        )
        if (!isPermissionGranted) {
            // Waits until the fragment is resumed before showing the dialog through the child
            // fragment manager, so it is not committed while the fragment is paused.
            lifecycleScope.launchWhenResumed {
                // A positive answer moves on to the system permission request. A negative one only
                // records the mic as off and starts no call.
                PermissionDialog { onGranted ->
                    if (onGranted) {
                        requestAudioRecordPermissionAndStartCall()
                    } else {
                        GeniusEventHelper.event(
                            AiTalkAnalytics.micStatus,
                            Pair("status", "off")
                        )
                    }
                }.show(childFragmentManager, "permission")
            }
            return
        }

        // Permissions are granted, start the call
        startVideoChat()
    }

    /**
     * Mirrors onPause and onResume, so a fragment hidden behind another one does not keep running
     * character movements.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            UnityHumanMovementManager.resetAllRunnable("robotFragment Hide")
        } else {
            UnityHumanMovementManager.restartRandomMovement("robotFragment Show")
        }

    }

    override fun onPause() {
        super.onPause()
        UnityHumanMovementManager.resetAllRunnable("robotFragment Pause")
    }

    override fun onResume() {
        super.onResume()
        UnityHumanMovementManager.restartRandomMovement("robotFragment Resume")
    }

    /**
     * One animation instance is started on both views. fillAfter keeps them transparent until the
     * end listener hides them outright.
     */
    private fun startFadeOutAnimation() {
        val fadeOut = AlphaAnimation(1f, 0f).apply {
            duration = 500  // Animation will last 500ms
            fillAfter = true  // Keep the final state after animation finishes
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    binding.tvVideoThumbnail.isVisible = false
                    binding.tvTexture.isVisible = false
                    AppLogger.log("tagUnityrobotFragment", "hide loading video", true)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
        binding.tvVideoThumbnail.startAnimation(fadeOut)
        binding.tvTexture.startAnimation(fadeOut)
    }

    /**
     * Called once per onCreateView, with either the loading video or the chat info's silent video
     * resource.
     */
    private fun playVideo(videoResId: Int) {
        AppLogger.log("tagUnityrobotFragment", "begin playVideo", true)
        texturePlayer  = GeniusTexturePlayer()
        // Registered on the view lifecycle so the player follows its pause and resume.
        viewLifecycleOwner.lifecycle.addObserver(texturePlayer!!)
        texturePlayer?.setupVideo(requireActivity(), binding.tvVideoThumbnail, videoResId)
    }

    /**
     * In Unity mode the call is only requested through the shared view model, and postValue
     * delivers it later on the main thread. Otherwise the chat info is passed to the chat page
     * under the key videoInfo.
     */
    private fun startVideoChat() {
        if (isUnity3D) {
            mainVM.callRequested().postValue(true)
        } else {
            val params = Bundle().apply {
                putSerializable("videoInfo", videoInfo)
            }
            videoChatService?.openVideoChatPage(requireActivity(), params )
        }
    }


    /**
     * Requires the host to be a GeniusBaseActivity, because the cast throws otherwise. The
     * permission is asked for in two stages: a plain request first, then, if that is denied, a
     * second request that carries an explanatory message.
     */
    private fun requestAudioRecordPermissionAndStartCall() {
        val activity = requireActivity() as GeniusBaseActivity
        // Request permission
        activity.requestPermission(Manifest.permission.RECORD_AUDIO) { isGranted ->
            if (isGranted) {
                GeniusEventHelper.event(
                    AiTalkAnalytics.micStatus,
                    Pair("status", "on")
                )
                startVideoChat()
            } else {
                // The app name is read through the app context, while the message is formatted
                // with the fragment's own resources.
                val appName = AppContextHolder.getString(StringRes.app_name)
                val message = getString(StringResources.radio_denied_request_msg, appName)
                activity.requestPermissionWhenDenied(
                    Manifest.permission.RECORD_AUDIO, message
                ) { granted ->
                    if (granted) {
                        GeniusEventHelper.event(
                            AiTalkAnalytics.micStatus,
                            Pair("status", "on")
                        )
                        startVideoChat()
                    } else {
                        GeniusEventHelper.event(
                            AiTalkAnalytics.micStatus,
                            Pair("status", "off")
                        )
                        // After both stages are refused, the user only gets a toast and no call is
                        // started.
                        ToastUtils2.show(StringRes.grant_permission_required)
                    }
                }
            }
        }

    }

}
