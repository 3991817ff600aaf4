/*
 * Routes click events for many screens through one View.OnClickListener: onClick switches on kind,
 * casts target to the screen or data object that branch expects, and acts on it. Most branches
 * move the user on by navigating a guide NavController, starting the talk screen with a request
 * built by TalkFromConvert, or finishing the current activity or dialog. Guide branches check the
 * NavController's current destination before navigating, so a click that arrives after the
 * destination has changed is ignored. Other branches vibrate, hide the keyboard, build a popup
 * list, or replay speech for a saved favorite, and the listener keeps no state of its own between
 * clicks.
 */
package android.talk.ai.res

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.talk.ai.aitalk.ui.guides.AiTalkGuidesFlow1Fragment
import android.talk.ai.aitalk.ui.guides.AiTalkGuidesFlow4_1Fragment
import android.talk.ai.aitalk.ui.guides.AiTalkGuidesFlow4_2Fragment
import android.talk.ai.aitalk.ui.guides.AiTalkGuidesFlow5Fragment
import android.talk.ai.aitalk.ui.guides.AiTalkGuidesFlow7Fragment
import android.talk.ai.aitalk.ui.guides.AiTalkGuidesFlow9ActivityAiTalk
import android.talk.ai.aitalk.ui.guides.AiTalkGuidesFlowActivityAiTalk
import android.talk.ai.at.ui.guides.score.AiTalkGuideScoreActivityAiTalk
import android.talk.ai.at.ui.guides.score.ScoreActivity
import android.talk.ai.at.ui.scenes.AiScenesActivityAiTalk
import android.talk.ai.at.ui.settings.SettingsFragment
import android.talk.ai.at.ui.takers.TalkersFragment
import android.talk.ai.at.ui.takers.TalkersViewModel
import android.talk.ai.at.ui.home.DelegatingClickListener
import android.talk.ai.base.utils.AppContextUtils
import android.talk.ai.base.utils.AppUtils
import android.talk.ai.base.utils.UiUtils
import android.talk.ai.at.ui.chat.TalkActivityAiTalk
import android.talk.ai.at.ui.favorites.FavoritesHistoryActivityAiTalk
import android.talk.ai.at.ui.history.FlowingScenesHistoryActivityAiTalk
import android.talk.ai.chat.flowing.history.detail.FlowingSceneScoreActivityAiTalk
import android.talk.ai.chat.suggest.SuggestActivityAiTalk
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.database.favorite.AiTalkFavoriteEntry
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.network.stream.session.TalkFromConvert
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.widget.PopupWindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.flowing.dialog.FlowingTaskDialog
import app.flowing.dialog.LevelDialogFragment
import app.tts.TtsManager
import app.text.checkNullObject
import org.greenrobot.eventbus.EventBus as EventDispatcher
import guide.FinishGuideEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import service.ServiceContract
import java.util.ServiceLoader

/**
 * One listener class serves many screens: kind picks the branch, and target is cast to the type
 * that branch expects, so a mismatched pair throws ClassCastException on click.
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * Each kind from 0 to 18 has its own branch; any other value matches no branch and the click
     * does nothing.
     */
    override fun onClick(view: View) {
        when (kind) {

            // Main screen: gives a short vibration, then opens the talk screen with a welcome
            // request for the current theme.
            0 -> {
                val AiTalkAppExt = target as AiTalkMainActivityAiTalk
                // getSystemService can return null, so the cast is a safe cast and the null check
                // below covers it.
                val vibrator =
                    AiTalkAppExt.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator

                // hasVibrator filters out devices without vibration hardware, so those devices
                // skip straight to opening the talk screen.
                if (vibrator != null && vibrator.hasVibrator()) {
                    // API 26 and later take the effect from UiUtils.getShortVibration; older
                    // versions fall back to the timing-pattern overload.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(
                            UiUtils.getShortVibration()
                        )
                    } else {
                        // The pattern waits 10 ms and then vibrates for 50 ms; a repeat index of
                        // -1 plays it once.
                        vibrator.vibrate(
                            longArrayOf(10, 50),  // 短 timing (快速短震动)
                            -1
                        )
                    }
                }
                // Builds the request from the view model's theme response, the prompt key and the
                // default prompt string; the two numeric arguments are passed through unchanged.
                val enterRequest = TalkFromConvert.INSTANCE.fromThemeResponse(
                    200,
                    2,
                    AiTalkAppExt.viewModel.themeResponse,
                    "theme_language_start_welcome",
                    AiTalkAppExt.getString(R.string.default_prompt_genius)
                )
                TalkActivityAiTalk.start(AiTalkAppExt, enterRequest, null)
            }

            // AiTalkGuidesFlow1Fragment
            1 -> {
                val AiTalkGuideNicknameFragment = target as AiTalkGuidesFlow1Fragment
                // When the button is disabled, the whole branch is skipped, so the nickname is
                // neither saved nor passed on.
                if (view.isEnabled) {
                    // This shadows the clicked view. peekDecorView returns null before the decor
                    // exists, and hideSoftInputFromWindow needs the window token, so both are
                    // checked.
                    val view = AiTalkGuideNicknameFragment.requireActivity().window.peekDecorView()
                    if (view != null && view.windowToken != null) {
                        val imm =
                            AppContextUtils.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                    // The nickname is read from binding.f as an EditText and stored before
                    // navigating; the same text is also sent to the next screen under "preText".
                    AiTalkAppInfo.setAITalkUserInputNickName((AiTalkGuideNicknameFragment.binding.f as EditText).text.toString())
                    val navController =
                        AiTalkGuideNicknameFragment.findNavController()
                    // Navigating only from navigation_flow_1 keeps a second fast click from asking
                    // the new destination for an action it may not have.
                    if (navController.currentDestination?.id == R.id.navigation_flow_1) {
                        val bundle = Bundle()
                        // 将用户输入的呢称传递给下一个Fragment
                        bundle.putString(
                            "preText",
                            (AiTalkGuideNicknameFragment.binding.f as EditText).text.toString()
                        )
                        navController.navigate(R.id.nav1_2_nav2, bundle)
                    }
                }
            }
            // AiTalkGuidesFlow4_1Fragment
            2 -> {
                val AiTalkGuideTestBetaFragment = target as AiTalkGuidesFlow4_1Fragment
                // updateButtonState's Boolean result gates the move, so the step advances only
                // when it returns true.
                if (AiTalkGuideTestBetaFragment.updateButtonState()) {
                    val navController =
                        AiTalkGuideTestBetaFragment.findNavController()
                    if (navController.currentDestination?.id == R.id.navigation_flow_4_1) {
                        navController.navigate(R.id.nav4_2_nav4_2, Bundle())
                    }
                }
            }
            // AiTalkGuidesFlow4_2Fragment
            3 -> {
                val AiTalkGuideTestInfoFragment = target as AiTalkGuidesFlow4_2Fragment
                // Same gate as the previous step, but it moves from navigation_flow_4_2 onward.
                if (AiTalkGuideTestInfoFragment.updateButtonState()) {
                    val navController =
                        AiTalkGuideTestInfoFragment.findNavController()
                    if (navController.currentDestination?.id == R.id.navigation_flow_4_2) {
                        navController.navigate(R.id.nav4_2_nav5, Bundle())
                    }
                }
            }
            // AiTalkGuidesFlow5Fragment
            4 -> {
                val AiTalkGuideTestGuideFragment = target as AiTalkGuidesFlow5Fragment
                val navController = AiTalkGuideTestGuideFragment.findNavController()
                // This step has no button-state check, so any click while navigation_flow_5 is
                // current advances.
                if (navController.currentDestination?.id == R.id.navigation_flow_5) {
                    navController.navigate(R.id.nav5_2_nav6, Bundle())
                }
            }
            // AiTalkGuidesFlow7Fragment
            5 -> {
                val AiTalkGuideTestStartFragment = target as AiTalkGuidesFlow7Fragment
                // goToNextFragment runs on the IO dispatcher inside the fragment's lifecycle
                // scope, so the work is cancelled when that lifecycle is destroyed.
                AiTalkGuideTestStartFragment.lifecycleScope.launch(Dispatchers.IO) {
                    AiTalkGuideTestStartFragment.goToNextFragment()
                }
            }
            // AiTalkGuidesFlow9ActivityAiTalk
            6 -> {
                val AiTalkGuestActivity = target as AiTalkGuidesFlow9ActivityAiTalk
                // The guide-finished flag is written before the main screen opens.
                AiTalkRepository.useSharePrefs()
                    .putBoolean("SP_KEY_FINISH_TEST_GUIDE", true)
                // Take the first registered ServiceContract implementation, if any
                ServiceLoader.load(
                    ServiceContract::class.java
                ).iterator().let {
                    // Errors thrown by the lookup are printed and leave imp null, so
                    // checkNullObject receives either the first implementation found or null.
                    var imp: ServiceContract? = null
                    try {
                        if (it.hasNext()) {
                            imp = it.next()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    imp.checkNullObject()
                }
                // Order matters: open the main screen, finish this guide activity, then post
                // FinishGuideEvent on the default bus so subscribers learn the guide has ended.
                AiTalkMainActivityAiTalk.DEFAULT_TAB_RANGE.launchMain(AiTalkGuestActivity)
                AiTalkGuestActivity.finish()
                EventDispatcher.getDefault().post(
                    FinishGuideEvent()
                )
            }
            // AiTalkGuidesFlowActivityAiTalk
            7 -> {
                val AiTalkGuestActivity = target as AiTalkGuidesFlowActivityAiTalk
                // Pops one destination off the guide's back stack; if the nav host or its
                // controller is null, nothing happens.
                AiTalkGuestActivity.navHostFragment?.navController?.popBackStack()
            }
            // AiTalkGuideScoreActivityAiTalk
            8 -> {
                val AiTalkGuestActivity = target as AiTalkGuideScoreActivityAiTalk
                // When AppUtils.isFastClick reports a rapid repeat, the click is dropped, so only
                // one talk screen starts.
                if (!AppUtils.isFastClick()) {
                    // Same request builder as kind 0, but it uses the score view model's theme and
                    // the speaking-test prompt key and string.
                    val enterRequest = TalkFromConvert.INSTANCE.fromThemeResponse(
                        100,
                        1,
                        AiTalkGuestActivity.viewModel.theme,
                        "theme_language_speaking_test",
                        AiTalkGuestActivity.getString(R.string.default_prompt_guides)
                    )
                    TalkActivityAiTalk.start(AiTalkGuestActivity, enterRequest, null)
                    // Finishing right after the start removes the score screen, so back from the
                    // talk screen does not return to it.
                    AiTalkGuestActivity.finish()
                }
            }
            // AiScenesActivityAiTalk
            9 -> {
                val AiTalkActivityAiTalkScenes = target as AiScenesActivityAiTalk
                // Closes the scenes screen; no state is saved first.
                AiTalkActivityAiTalkScenes.finish()
            }
            // SettingsFragment
            10 -> {
                // The fragment reference is not used; the branch only looks up the first
                // ServiceContract and passes it, or null, to checkNullObject.
                val AiTalkFragmentSettings = target as SettingsFragment
                // Take the first registered ServiceContract implementation, if any
                ServiceLoader.load(
                    ServiceContract::class.java
                ).iterator().let {
                    // Same lookup as kind 6: exceptions are printed and imp stays null if nothing
                    // is found.
                    var imp: ServiceContract? = null
                    try {
                        if (it.hasNext()) {
                            imp = it.next()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    imp.checkNullObject()
                }
            }

            // TalkersFragment content
            11 -> {
                // Builds a new popup on every click and stores it in the fragment's popupWindow,
                // replacing any earlier one.
                val AiTalkFragmentTakers = target as TalkersFragment
                val inflate: View = LayoutInflater.from(AiTalkFragmentTakers.requireContext())
                    .inflate(R.layout.fragment_home_view_choose_talker_pop, null, false)
                val popLayoutContainer = R.id.popLayoutContainer
                // Looks up the list container by ID in the inflated root and throws
                // NullPointerException naming the resource if the layout lacks it.
                val linearLayout =
                    androidx.viewbinding.ViewBindings.findChildViewById(inflate, popLayoutContainer) as LinearLayout?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                inflate.resources.getResourceName(popLayoutContainer)
                        )
                (inflate as FrameLayout).let {
                    // Adds one TextView row per classifyList entry, in list order; an empty list
                    // shows an empty popup.
                    for (address in AiTalkFragmentTakers.viewModel.classifyList) {
                        val inflate: View = LayoutInflater.from(linearLayout.context)
                            .inflate(
                                R.layout.fragment_home_view_choose_pop_item,
                                null,
                                false
                            ) ?: throw NullPointerException("rootView")
                        val itemView = inflate as TextView

                        itemView.text = address.classify

                        // Each row gets its own DelegatingClickListener with kind 1 and that row's
                        // entry, so a row click is handled with the entry it shows.
                        val lis =
                            DelegatingClickListener(
                                AiTalkFragmentTakers,
                                1,
                                address
                            )

                        itemView.setOnClickListener(lis)
                        linearLayout.addView(itemView)
                    }
                    //弹出主题列表
                    AiTalkFragmentTakers.popupWindow = PopupWindow(
                        it, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true
                    )
                    // The popup is created focusable, and outside touches together with a
                    // transparent background let a tap outside it close it.
                    AiTalkFragmentTakers.popupWindow?.isOutsideTouchable = true
                    AiTalkFragmentTakers.popupWindow?.setBackgroundDrawable(ColorDrawable(0x00000000)) // 背景透明
                    // Anchors the popup under the clicked view with zero offsets and bottom
                    // gravity.
                    PopupWindowCompat.showAsDropDown(
                        AiTalkFragmentTakers.popupWindow!!,
                        view,
                        0,
                        0,
                        Gravity.BOTTOM
                    )
                }
            }
            // LevelDialogFragment content
            12 -> {
                val AiTalkDialogLevel = target as LevelDialogFragment
                (AiTalkDialogLevel.activity as? LevelDialogFragment.OnLevelListener)?.run {
                    exitGuides()
                }
                // exitGuides runs only when the host activity implements OnLevelListener; the
                // dialog is dismissed in either case.
                AiTalkDialogLevel.dismiss()
            }
            // FlowingTaskDialog content
            13 -> {
                val AiTalkFlowingTaskDialog = target as FlowingTaskDialog
                AiTalkFlowingTaskDialog.run {
                    // Dismisses the dialog and then finishes its host activity; requireActivity
                    // throws if the dialog is no longer attached.
                    dismiss()
                    this.requireActivity().finish()
                }
            }
            // FavoritesHistoryActivityAiTalk content
            14 -> {
                val AiTalkFavoritesHistoryActivity = target as FavoritesHistoryActivityAiTalk
                // Closes the favorites history screen.
                AiTalkFavoritesHistoryActivity.finish()
            }
            15 -> {
                // Here target is a saved favorite entry, not a screen, and the branch plays its
                // original text.
                val item = target as AiTalkFavoriteEntry
                val ttsManager = TtsManager.instance
                // Stopping first cuts off any speech still playing, so the new text does not
                // overlap it.
                ttsManager.stop()
                ttsManager.play(item.textOrigin)
            }
            // FlowingScenesHistoryActivityAiTalk content
            16 -> {
                val AiTalkFlowingScenesHistoryActivity =
                    target as FlowingScenesHistoryActivityAiTalk
                // Closes the flowing scenes history screen.
                AiTalkFlowingScenesHistoryActivity.finish()
            }
            // FlowingSceneScoreActivityAiTalk content
            17 -> {
                val AiTalkFlowingSceneScoreActivity =
                    target as FlowingSceneScoreActivityAiTalk
                // Closes the flowing scene score screen.
                AiTalkFlowingSceneScoreActivity.finish()
            }
            // SuggestActivityAiTalk content
            18 -> {
                val AiTalkSuggestActivity = target as SuggestActivityAiTalk
                // Closes the suggest screen.
                AiTalkSuggestActivity.finish()
            }
        }
    }
}
