/*
 * Lets the user pick a daily study start time on two wheel pickers. The pickers are prefilled from
 * the hour and minute stored in AiTalkAppInfo. On confirm, the chosen time is saved back to
 * AiTalkAppInfo, synced through the view model and logged to analytics. On Android 13 and later,
 * the notification permission is requested before moving on. In that case navigation waits for
 * onRequestPermissionsResult instead of happening in the click handler.
 */
package android.talk.ai.at.ui.guides

import databinding.AiTalkGuidesFlowPre6Binding
import android.os.Build
import android.os.Bundle
import android.talk.ai.at.R
import android.talk.ai.at.ui.guides.model.AiTalkGuidesViewModel
import android.talk.ai.base.utils.PermissionChecker
import android.talk.ai.base.utils.StatusBarUtils
import android.talk.ai.data.analytics.AiTalkAnalytics
import android.talk.ai.data.analytics.GeniusEventHelper
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.widget.base.BaseFragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.shawnlin.numberpicker.NumberPicker
import java.util.Locale

class AiTalkGuidesFlowPre6Fragment : BaseFragment() {

    private val viewModel: AiTalkGuidesViewModel by viewModels()

    companion object {
        // 设置 RequestCode
        private const val REQUEST_CODE = 9001
    }

    // 处理权限请求结果
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request made by the confirm button is handled here. The grant state is read
        // again from the system rather than from grantResults. Navigation follows whether the user
        // allowed or denied notifications.
        if (requestCode == REQUEST_CODE) {
            if (PermissionChecker.hasPermission(requireActivity(), android.Manifest.permission.POST_NOTIFICATIONS)) {
                GeniusEventHelper.event(AiTalkAnalytics.notiStatus, "status" to "on")
            } else {
                GeniusEventHelper.event(AiTalkAnalytics.notiStatus, "status" to "off")
            }
            navigateToNextPage()
        }
    }

    /**
     * Each value equals its picker index, because the labels are "00" to "23" and "00" to "59";
     * for example, index 7 shows "07" and gives 7.
     */
    private var selectedHour: Int = 0
    private var selectedMinute: Int = 0

    private lateinit var binding: AiTalkGuidesFlowPre6Binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AiTalkGuidesFlowPre6Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The labels are zero-padded so that each index matches its number, which both the default
        // lookup and the listeners rely on.
        val hourArray = Array(24) { String.format("%02d", it) }
        val minuteArray = Array(60) { String.format("%02d", it) }
        val backgroundColor = resources.getColor(
            R.color.color_eceff1,
            requireActivity().theme
        )

        // The stored hour is matched against the labels; for example, a stored 9 finds "09" at
        // index 9, which becomes both the picker value and selectedHour.
        val defaultHour = hourArray.indexOfFirst { it == String.format("%02d", AiTalkAppInfo.userStudyStartHour) }
        selectedHour = defaultHour
        binding.hourPicker.displayedValues = hourArray
        binding.hourPicker.value = defaultHour
        // backgroundColor is used as the text colour of both pickers.
        binding.hourPicker.setTextColor(backgroundColor)
        // The selected row is drawn at 56dp and the other rows at 40dp, converted to pixels.
        binding.hourPicker.selectedTextSize = StatusBarUtils.dpToPx(requireContext(), 56f).toFloat()
        binding.hourPicker.textSize = StatusBarUtils.dpToPx(requireContext(), 40f).toFloat()
        // Scrolling past the last hour wraps back to "00".
        binding.hourPicker.wrapSelectorWheel = true
        binding.hourPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            Log.d("AiTalkGuidesFlowPre6Fragment", String.format(Locale.US, "oldVal: %d, newVal: %d", oldVal, newVal))
            // The label is parsed back into a number, so selectedHour stays the numeric hour.
            selectedHour = hourArray[newVal].toInt()
        }

        val defaultMinute = minuteArray.indexOfFirst { it == String.format("%02d", AiTalkAppInfo.userStudyStartMin) }
        selectedMinute = defaultMinute
        binding.minutePicker.displayedValues = minuteArray
        binding.minutePicker.value = defaultMinute
        binding.minutePicker.setTextColor(backgroundColor)
        binding.minutePicker.selectedTextSize = StatusBarUtils.dpToPx(requireContext(), 56f).toFloat()
        binding.minutePicker.textSize = StatusBarUtils.dpToPx(requireContext(), 40f).toFloat()
        binding.minutePicker.wrapSelectorWheel = true
        binding.minutePicker.setOnValueChangedListener { picker, oldVal, newVal ->
            Log.d("AiTalkGuidesFlowPre6Fragment", String.format(Locale.US, "oldVal: %d, newVal: %d", oldVal, newVal))
            selectedMinute = minuteArray[newVal].toInt()
        }

        binding.confirmButton.setOnClickListener {
            // AiTalkAppInfo is updated before the sync, so the stored time matches what is sent. A
            // null user id is sent as an empty string.
            AiTalkAppInfo.userStudyStartHour = selectedHour
            AiTalkAppInfo.userStudyStartMin = selectedMinute
            viewModel.syncUserSettings(
                AiTalkAppInfo.userStudyTime,
                selectedHour,
                selectedMinute,
                AiTalkAppInfo.getAITalkUserInputNickName(),
                AiTalkAppInfo.getAITalkUserId() ?: ""
            )
            // Analytics
            val formattedTime = "%02d:%02d".format(selectedHour, selectedMinute)
            // For example, 7 and 5 are logged as "07:05".
            AiTalkAnalytics.onDailyTimeSet(formattedTime)
            // Check notification permissions
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Below Android 13 there is no runtime notification permission, so this check only
                // runs on Android 13 and later.
                if (!PermissionChecker.hasPermission(requireActivity(), android.Manifest.permission.POST_NOTIFICATIONS)) {
                    // Request notification permissions
                    requestPermissions(arrayOf(android.Manifest.permission.POST_NOTIFICATIONS), REQUEST_CODE)
                    // The early return stops navigation here; onRequestPermissionsResult navigates
                    // once the dialog closes.
                    return@setOnClickListener
                }
            }
            navigateToNextPage()
        }
        // The page-show event is logged each time the view is created.
        AiTalkAnalytics.onSetDailyTimePageShow()
    }

    private fun navigateToNextPage() {
        val navController = findNavController()
        // The action is only valid from this page. The guard keeps a repeated call, such as a
        // second confirm tap after leaving, from navigating with an action that does not belong to
        // the current destination.
        if (navController.currentDestination?.id == R.id.navigation_flow_pre_6) {
            navController.navigate(R.id.nav_pre_6_2_nav_6)
        }
    }
}
