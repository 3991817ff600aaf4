/*
 * Builds the settings screen's list and routes each row tap to its feature, a login prompt, a
 * purchase restore or a permission flow. `initView` creates the adapter, attaches it to the
 * RecyclerView and fills `settingItems`. The same list objects are later edited in place by
 * `refreshSubscriptionItem` and `onResume`, which swap the subscription row between the restore
 * kind (20) and the my-subscriptions kind (24). `observeModel` turns the view model's restore
 * result into a toast, a stored status and an EventBus event, while `onPause` releases
 * `PayManager`.
 */
package android.talk.ai.at.ui.settings.view

import databinding.SettingsBinding
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.talk.ai.at.DrawableIds
import android.talk.ai.at.DrawableIds2
import android.talk.ai.at.StringRes
import android.talk.ai.at.ui.favorites.FavoritesHistoryActivityAiTalk
import android.talk.ai.at.ui.guides.talkscore.GeniusGuideScoreActivity
import android.talk.ai.at.ui.pay.vm.PayManager
import android.talk.ai.at.ui.settings.FeedbackActivityAiTalk
import android.talk.ai.at.ui.settings.GeniusAbouActivity
import android.talk.ai.at.ui.settings.GeniusChangeStudyPlanActivity
import android.talk.ai.at.ui.settings.adapter.OnItemClickListener
import android.talk.ai.at.ui.settings.adapter.SettingsAdapter
import android.talk.ai.at.ui.settings.setting.model.SettingItem
import android.talk.ai.at.ui.settings.viewmodel.SettingsViewModel
import android.talk.ai.at.ui.translate.TranslateToolActivity
import android.talk.ai.base.utils.GeniusContext
import android.talk.ai.base.utils.ClickUtils
import android.talk.ai.base.utils.GeniusUtils
import android.talk.ai.base.utils.Intents
import android.talk.ai.base.utils.PermissionChecker
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.analytics.AiTalkAnalytics
import android.talk.ai.data.analytics.GeniusEventHelper
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.define.GeniusConstants
import android.talk.ai.data.event.SubEvent
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.widget.base.GeniusBaseActivity
import android.talk.ai.widget.dialog.PermissionDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import toast.ToastUtils
import common.StringResources
import org.greenrobot.eventbus.EventBus
import payment.StringIds
import logging.AppLogger
import config.FeatureFlags

class SettingListView(
    private val mViewModel: SettingsViewModel,
    private val mBinding: SettingsBinding,
) : DefaultLifecycleObserver {

    /**
     * Rows in display order; the index of a row here is passed as the adapter position to
     * `notifyItemChanged`, so this list and the adapter's must keep the same order.
     */
    private val settingItems = mutableListOf<SettingItem>()
    /**
     * Assigned only by `initAdapter`; touching it before `initView` throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var mAdapter: SettingsAdapter

    /**
     * Registers a lifecycle-bound observer, so it should be called once per owner, or each restore
     * result is handled more than once.
     */
    fun observeModel(owner: LifecycleOwner) {
        mViewModel.orderResult.observe(owner) {
            // A null result and an empty `cosaiSucc` list both count as failure and fall to the
            // error toast.
            if (!GeniusUtils.isListEmpty(it?.cosaiSucc)) {
                GeniusUserManager.queryUserInfo()
                ToastUtils.showToast(StringIds.restore_success)
                // The success path reloads user info, shows a toast, writes `subs_status` as 4 to
                // shared preferences and posts `SubEvent(1)` for other EventBus subscribers.
                AiTalkRepository.useSharePrefs().putInt("subs_status", 4)
                EventBus.getDefault().post(SubEvent(1))
            } else {
                ToastUtils.showToast(StringIds.restore_error)
            }
        }
    }

    /**
     * The adapter must exist before `buildSettingItems` runs, because that method hands the list
     * to `mAdapter.setItems`.
     */
    fun initView(context: GeniusBaseActivity) {
        initAdapter(context)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.adapter = mAdapter
        buildSettingItems()
    }

    /**
     * Only turns a restore row (20) into my-subscriptions (24) and never back, and it does not
     * check `FeatureFlags`; it then asks the view model to reload user statistics.
     */
    fun refreshSubscriptionItem() {
        settingItems.forEachIndexed { index, item ->
            if (item.type == 20) {
                item.title = "我的订阅"
                item.type = 24
                mAdapter.notifyItemChanged(index)
            }
        }
        mViewModel.queryUserStatistic()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Pay resources are dropped whenever the screen leaves the foreground, so a restore that
        // has not finished by then may not report back.
        PayManager.release()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // With the flag on, the subscription row is never added, so there is nothing to reconcile
        // here.
        if(!FeatureFlags.isEnabled()){
            // Example: a user without a subscription opens the screen, subscribes elsewhere and
            // comes back; `isSub()` is now true, so the row of kind 20 becomes 24 and only that
            // row is redrawn.
            val isSub = AiTalkAppInfo.isSub()
            // Switch the item between "restore purchase" (20) and "my subscriptions" (24)
            if (isSub) {
                settingItems.forEachIndexed { index, item ->
                    if (item.type == 20) {
                        item.title = "我的订阅"
                        item.type = 24
                        mAdapter.notifyItemChanged(index)
                    }
                }
            } else {
                settingItems.forEachIndexed { index, item ->
                    if (item.type == 24) {
                        item.title = "恢复购买"
                        item.type = 20
                        mAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Appends without clearing, so it should run once per `initView`, or every row appears twice.
     */
    private fun buildSettingItems() {
        val appContext = GeniusContext
        settingItems.add(SettingItem(4, DrawableIds2.icon_setting_study, appContext.getString(StringRes.learn_plan)))
        settingItems.add(SettingItem(3, DrawableIds2.icon_setting_review, appContext.getString(StringRes.talk_favorites)))
        settingItems.add(SettingItem(11, DrawableIds2.icon_setting_test, appContext.getString(StringRes.talk_test)))
        settingItems.add(SettingItem(23, DrawableIds2.icon_setting_translators, appContext.getString(StringRes.translators), badgeIcon = DrawableIds.ic_hot).decorate())
        settingItems.add(SettingItem(12, DrawableIds2.icon_setting_app_review, appContext.getString(StringRes.app_rate)))
        settingItems.add(SettingItem(13, DrawableIds2.icon_setting_share, appContext.getString(StringRes.share_app)).decorate())
        // Adds at most one subscription row, chosen from the subscription state at build time;
        // `onResume` keeps it current after that.
        if(!FeatureFlags.isEnabled()){
            if (AiTalkAppInfo.isSub()) {
                settingItems.add(SettingItem(24, DrawableIds2.icon_setting_restore, appContext.getString(StringRes.my_subs)).decorate())
            } else {
                settingItems.add(SettingItem(20, DrawableIds2.icon_setting_restore, appContext.getString(StringRes.restore)).decorate())
            }
        }
        settingItems.add(SettingItem(21, DrawableIds2.icon_setting_feedback, appContext.getString(StringRes.user_feedback)))
        settingItems.add(SettingItem(22, DrawableIds.ic_settings, appContext.getString(StringRes.user_settings)).decorate())
        mAdapter.setItems(settingItems)
    }

    private fun initAdapter(activity: GeniusBaseActivity) {
        // Each tap first passes a fast-click guard and then a login check. Favorites (3), study
        // plan (4) and speaking test (11) are gated before the `when`, several other kinds check
        // `isLogin` in their own branch, and rating (12) and sharing (13) need no login.
        mAdapter = SettingsAdapter(object : OnItemClickListener {
            override fun onItemClick(pos: Int, data: SettingItem) {
                // Drops repeated taps so a double tap does not open two screens or start two
                // restores.
                if (ClickUtils.isFastClick()) return
                val type = data.type
                val isLogin = GeniusUserManager.isLogin()
                if (!isLogin && (type == 3 || type == 4 || type == 11)) {
                    GeniusUserManager.login()
                    return
                }
                when (type) {
                    // Favorites
                    3 -> {
                        AiTalkAnalytics.onUseSettingsPageBtnClick("MyFav")
                        FavoritesHistoryActivityAiTalk.start(activity)
                    }

                    // Speaking test
                    11 -> {
                        AiTalkAnalytics.onUseSettingsPageBtnClick("OraTst")
                        GeniusGuideScoreActivity.start(activity)
                    }

                    // Study plan
                    4 -> {
                        if (activity == null) {
                            return
                        }
                        AiTalkAnalytics.onUseSettingsPageBtnClick("setStudyPlanClk")
                        GeniusChangeStudyPlanActivity.start(activity)
                    }

                    // Restore purchase
                    20 -> {
                        if (!isLogin) {
                            GeniusUserManager.login()
                            return
                        }
                        AiTalkAnalytics.onUseSettingsPageBtnClick("RecBuyBtn")
                        ToastUtils.showToast(StringIds.check_order)
                        // The store-side restore comes first; only a successful result carrying a
                        // `payResult` is sent to the view model with its order id and token.
                        // `orderResult`, observed in `observeModel`, is where this file shows the
                        // outcome.
                        PayManager.restoreSubscription(activity) { success, payResult ->
                            AppLogger.log("tagPay", "setting restore result:$success")
                            // A reported success with a null `payResult` is treated as a failure.
                            if (!success || payResult == null) {
                                ToastUtils.showToast(StringIds.restore_error)
                            } else {
                                mViewModel.restoreOrder(payResult.orderId, payResult.token)
                            }
                        }
                    }

                    // Feedback
                    21 -> {
                        if (!isLogin) {
                            GeniusUserManager.login()
                            return
                        }
                        AiTalkAnalytics.onUseSettingsPageBtnClick("FeedBackBtn")
                        FeedbackActivityAiTalk.start(activity)
                    }

                    // Rate the app
                    12 -> {
                        AiTalkAnalytics.onUseSettingsPageBtnClick("AppScrBtn")
                        val packageName = GeniusContext.getContext().packageName
                        Intents.openMarket(activity, packageName)
                    }

                    // Settings / about
                    22 -> {
                        if (!isLogin) {
                            GeniusUserManager.login()
                            return
                        }
                        AiTalkAnalytics.onUseSettingsPageBtnClick("HelpBtn")
                        GeniusAbouActivity.start(activity)
                    }

                    // Share the app
                    13 -> {
                        AiTalkAnalytics.onUseSettingsPageBtnClick("ShareBtn")
                        val appName = GeniusContext.getString(StringRes.app_name)
                        // `%s` is replaced by `GeniusConstants.appWebUrl`, so the link ends up
                        // inside the trailing brackets of the shared text.
                        val shareMessage = String.format(
                            " I've stumbled upon an incredible English learning app powered by virtual AI tutors. It's " +
                                    "simply amazing! Don't miss out—come and experience it for yourself! " +
                                    "#ChatTutor #EnglishLearning #ImmersiveExperience 【%s】",
                            GeniusConstants.appWebUrl
                        )
                        Intents.share(
                            activity,
                            Intents.SystemShareInfo(
                                title = appName,
                                text = shareMessage
                            )
                        )
                    }

                    // Manage subscriptions in the Play Store
                    24 -> {
                        if (!isLogin) {
                            GeniusUserManager.login()
                            return
                        }
                        // Catches failures to start the view intent, such as a device with nothing
                        // able to open the link, and only prints them, so the tap then has no
                        // visible effect.
                        try {
                            val uri = Uri.parse("https://play.google.com/store/account/subscriptions")
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            activity.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Simultaneous translation
                    23 -> {
                        if (!isLogin) {
                            GeniusUserManager.login()
                            return
                        }
                        AiTalkAnalytics.onUseSettingsPageBtnClick("SimTranBtn")
                        // With the microphone already granted, the translator opens at once;
                        // otherwise an explanation dialog comes before the system prompt.
                        if (!PermissionChecker.isGranted(activity, Manifest.permission.RECORD_AUDIO)) {
                            // `launchWhenResumed` holds back showing the dialog until the activity
                            // is resumed, so no fragment transaction is made while the activity is
                            // in the background.
                            activity.lifecycleScope.launchWhenResumed {
                                PermissionDialog { granted ->
                                    if (granted) {
                                        requestAudioRecordPermissionAndStartCall(activity)
                                    } else {
                                        // Declining in the explanation dialog logs the microphone
                                        // as off and never shows the system permission prompt.
                                        GeniusEventHelper.event(
                                            AiTalkAnalytics.micStatus,
                                            "status" to "off"
                                        )
                                    }
                                }.show(activity.supportFragmentManager, "permission")
                            }
                        } else {
                            TranslateToolActivity.start(activity)
                        }
                    }

                    else -> {}
                }
            }
        })
    }

    /**
     * Asks for the microphone twice at most. First comes the plain system request; if that is
     * refused, `requestPermissionWhenDenied` asks again with a message that includes the app name.
     * Either grant logs the mic as on and opens the translator; a second refusal logs off and
     * shows a toast saying the permission is required.
     */
    private fun requestAudioRecordPermissionAndStartCall(activity: GeniusBaseActivity) {
        activity.requestPermission(Manifest.permission.RECORD_AUDIO) {
            if (it) {
                GeniusEventHelper.event(AiTalkAnalytics.micStatus, "status" to "on")
                TranslateToolActivity.start(activity)
            } else {
                // The app name fills the placeholder in the denial message, so users see which app
                // is asking.
                val str = activity.getString(
                    StringResources.radio_denied_request_msg,
                    GeniusContext.getString(StringRes.app_name)
                )
                activity.requestPermissionWhenDenied(Manifest.permission.RECORD_AUDIO, str) { ok ->
                    if (ok) {
                        TranslateToolActivity.start(activity)
                        GeniusEventHelper.event(AiTalkAnalytics.micStatus, "status" to "on")
                    } else {
                        GeniusEventHelper.event(AiTalkAnalytics.micStatus, "status" to "off")
                        ToastUtils.showToast(StringRes.grant_permission_required)
                    }
                }
            }
        }
    }
}
