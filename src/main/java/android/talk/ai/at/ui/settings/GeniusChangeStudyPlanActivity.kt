/*
 * Lets the user pick a new daily study start time and, on Android 13 and later, grant notification
 * permission. onCreate inflates the binding, then seeds both pickers from AiTalkAppInfo, then
 * wires the buttons and the sync observer, then sets up the permission row. Saving checks the
 * network, shows loading and asks the view model to sync settings. The observer writes the chosen
 * time back to AiTalkAppInfo and closes only on success; on failure it shows a toast and stays
 * open, and in both cases it hides loading.
 */
package android.talk.ai.at.ui.settings

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.talk.ai.at.ColorRes
import android.talk.ai.at.StringRes
import android.talk.ai.at.ui.guides.model.AiTalkGuidesViewModel
import android.talk.ai.base.utils.AppUtils as ClickUtils
import android.talk.ai.base.utils.PermissionChecker
import android.talk.ai.base.utils.StatusBarUtils
import android.talk.ai.data.analytics.AiTalkAnalytics
import android.talk.ai.data.analytics.GeniusEventHelper
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.widget.base.GeniusBaseActivity
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import databinding.StudyPlanBinding
import java.util.Locale
import network.NetworkInfoHelper
import android.talk.ai.at.StringRes as StringResources
import toast.ToastUtils2

class GeniusChangeStudyPlanActivity : GeniusBaseActivity() {
    private val TAG = "GeniusChangeStudyPlan"
    internal lateinit var binding: StudyPlanBinding

    // 用于保存用户选择的 hour 和 minute
    private var selectedHour: Int = 0
    private var selectedMinute: Int = 0

    /**
     * Picker positions at entry; the save button is enabled only while the selection differs from
     * these.
     */
    private var initialHour: Int = 0 // 初始小时
    private var initialMinute: Int = 0 // 初始分钟

    /**
     * Scoped to this activity, so syncResult is observed with the same instance that
     * syncUserSettings is called on.
     */
    private val viewModel: AiTalkGuidesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtils.setLightStatusBar(this, false)
        // 初始化ViewBinding
        binding = StudyPlanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before initData, because the sync observer writes selectedHour and
        // selectedMinute, which initTimePickers seeds.
        initTimePickers()
        initData()

        initPushPermission()
    }

    private fun initPushPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so the row is
        // hidden on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            binding.pushPermissionView.visibility = View.GONE
            return
        }

        if (PermissionChecker.hasPermission(
                this,
                android.Manifest.permission.POST_NOTIFICATIONS
            )
        ) {
            binding.pushPermissionView.visibility = View.GONE
            return
        }

        // The click handler is attached only when the row stays visible, that is, when the
        // permission is still missing.
        binding.pushPermissionView.setOnClickListener(this::onPushPermissionClick)
    }

    @SuppressLint("DefaultLocale")
    private fun initTimePickers() {
        val hourArray = Array(24) { String.format("%02d", it) } // 小时从00到23
        val minuteArray = Array(60) { String.format("%02d", it) } // 分钟从00到59


        val textColor =  resources.getColor(ColorRes.color_eceff1, theme)

        // 找到与 AiTalkAppInfo.userStudyStartHour 相同的小时的位置
        initialHour = hourArray.indexOf(String.format("%02d",  AiTalkAppInfo.userStudyStartHour))
        // Each entry holds its own index zero-padded, so for hours 0 to 23 the index equals the
        // hour, for example 8 maps to "08" at index 8.
        selectedHour = initialHour // 初始化 selectedHour
        binding.hourPicker.displayedValues = hourArray
        binding.hourPicker.value = initialHour
        binding.hourPicker.setTextColor(textColor) // 设置字体颜色
        binding.hourPicker.wrapSelectorWheel = true
        binding.hourPicker.setOnValueChangedListener { _, oldVal, newVal ->
            Log.d(TAG, String.format(Locale.US, "oldVal: %d, newVal: %d", oldVal, newVal))
            // Turns the picker index back into a number, for example newVal 9 gives "09" and then
            // 9.
            selectedHour = hourArray[newVal].toInt() // 更新 selectedHour
            // With an initial time of 08:30, moving to 09 enables save, and moving back to 08
            // disables it again.
            binding.saveButton.isEnabled = (selectedHour != initialHour || selectedMinute != initialMinute)
        }

        // 找到与 AiTalkAppInfo.userStudyStartMin 相同的分钟的位置
        initialMinute = minuteArray.indexOf(String.format("%02d", AiTalkAppInfo.userStudyStartMin))
        selectedMinute = initialMinute // 初始化 selectedMinute
        binding.minutePicker.displayedValues = minuteArray
        binding.minutePicker.value = initialMinute
        binding.minutePicker.setTextColor(textColor) // 设置字体颜色
        binding.minutePicker.wrapSelectorWheel = true
        binding.minutePicker.setOnValueChangedListener { _, oldVal, newVal ->
            Log.d(TAG, String.format(Locale.US, "oldVal: %d, newVal: %d", oldVal, newVal))
            selectedMinute = minuteArray[newVal].toInt() // 更新 selectedMinute
            binding.saveButton.isEnabled = (selectedHour != initialHour || selectedMinute != initialMinute)
        }
    }

    private fun initData() {
        binding.saveButton.setOnClickListener(this::onSaveClick)
        binding.cancelButton.setOnClickListener(this::onCancelClick)
        // Runs on each emission and copies whatever the pickers hold at that moment, not the
        // values that were sent.
        viewModel.syncResult.observe(this) {
            if (it) {
                AiTalkAppInfo.userStudyStartHour = selectedHour
                AiTalkAppInfo.userStudyStartMin = selectedMinute
                finish()
            } else {
                ToastUtils2.showToast(StringResources.genius_request_failed)
            }
            disLoading()
        }
    }

    @SuppressLint("DefaultLocale")
    private fun onSaveClick(v: View) {
        if (!NetworkInfoHelper.isNetworkAvailable()) {
            ToastUtils2.showToast(StringResources.genius_net_error)
            return
        }

        showLoading(false, false)

        // Only the hour and minute change; the study time, nickname and user id are sent back as
        // already stored.
        viewModel.syncUserSettings(AiTalkAppInfo.userStudyTime, selectedHour, selectedMinute,
            AiTalkAppInfo.geniusUserInputNickName, AiTalkAppInfo.getAITalkUserId())

        // Logged as soon as the request is sent, before any result arrives; for example 9 and 5
        // give "09:05".
        AiTalkAnalytics.onDailyTimeSet("%02d:%02d".format(selectedHour, selectedMinute))

    }

    private fun onCancelClick(@Suppress("UNUSED_PARAMETER") v: View) {
        finish()
    }

    private fun onPushPermissionClick(@Suppress("UNUSED_PARAMETER") v: View) {
        // Drops taps that come too quickly after the previous one.
        if (ClickUtils.isFastClick()) return
        requestPermission(android.Manifest.permission.POST_NOTIFICATIONS) {
            if (it) {
                binding.pushPermissionView.visibility = View.GONE
                GeniusEventHelper.event(AiTalkAnalytics.notiStatus, "status" to "on")
            } else {
                // After the first denial, a hint naming the app is passed to a second request
                // path.
                val hint =
                    getString(StringResources.notification_denied_request_msg, getString(StringRes.app_name))
                requestPermissionWhenDenied(android.Manifest.permission.POST_NOTIFICATIONS, hint) {
                    if (it) {
                        GeniusEventHelper.event(AiTalkAnalytics.notiStatus, "status" to "on")
                        binding.pushPermissionView.visibility = View.GONE
                    } else {
                        // "off" is recorded only when that second path is refused as well; the
                        // first denial records nothing.
                        GeniusEventHelper.event(AiTalkAnalytics.notiStatus, "status" to "off")
                    }
                }
            }
        }
    }

    companion object {
        fun start(activity: Activity) {
            // The intent carries no extras, because the screen reads all of its starting state
            // from AiTalkAppInfo.
            val i = Intent(activity, GeniusChangeStudyPlanActivity::class.java)
            activity.startActivity(i)
        }
    }
}
