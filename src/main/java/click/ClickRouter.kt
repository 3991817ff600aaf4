/*
 * Routes a click on a list row to the action for that row's kind. A listener is built per bound
 * row with the view holder, its position, the bound item and a kind number. onClick uses the kind
 * to cast the holder and item to concrete types, then reaches the hosting fragment through the
 * holder's clicker. From there it toggles guide options, advances the guide navigation graph,
 * opens scenes, settings screens, dialogs, store pages and shares, or starts a talk. A holder or
 * item of the wrong type for its kind fails the cast at click time, so the kind and the objects
 * passed must match.
 */
package click

import adapter.InterestingViewHolder
import adapter.LanguageViewHolder
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.talk.ai.res.R
import android.talk.ai.at.ui.about.AboutAITalkActivityAiTalk
import android.talk.ai.at.ui.about.ReportCenterActivityAiTalk
import android.talk.ai.at.ui.dialog.LanguageChooseDialog
import android.talk.ai.aitalk.ui.guides.AiTalkGuidesFlow2Fragment
import android.talk.ai.aitalk.ui.guides.AiTalkGuidesFlow3Fragment
import android.talk.ai.aitalk.ui.guides.AiTalkGuidesFlow4_1Fragment
import android.talk.ai.aitalk.ui.guides.AiTalkGuidesFlow4_2Fragment
import android.talk.ai.aitalk.ui.guides.GuideFragmentCallback
import android.talk.ai.aitalk.ui.guides.GuideFragmentListener
import android.talk.ai.at.ui.guides.score.AiTalkGuideScoreActivityAiTalk
import android.talk.ai.ui.home.scenes.adapter.ScenesViewHolder
import android.talk.ai.at.ui.scenes.AiScenesActivityAiTalk
import android.talk.ai.base.utils.AppContextUtils
import android.talk.ai.base.utils.AppUtils
import android.talk.ai.base.utils.Intents
import android.talk.ai.base.utils.ShareUtils
import android.talk.ai.base.utils.SystemShareInfo
import android.talk.ai.at.ui.chat.TalkActivityAiTalk
import android.talk.ai.at.ui.favorites.FavoritesHistoryActivityAiTalk
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.network.beans.scenes.response.AiTalkScenes
import android.talk.ai.data.network.beans.scenes.response.AiTalker
import android.talk.ai.data.network.stream.session.TalkFromConvert
import android.view.View
import android.widget.Toast
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import guide.GuideOption
import guide.LanguageItem
import service.ServiceContract as SubscriptionService
import app.settings.item.SettingItem
import app.settings.item.SettingViewHolder
import talker.TalkerViewHolder
import toast.ToastUtils2 as ToastUtils
import app.text.checkNullObject
import java.util.ServiceLoader

/**
 * Every field is fixed at construction, so a row rebound with a new item or position needs a new
 * listener.
 */
class ClickRouter : View.OnClickListener {

    /**
     * Typed as Any? and cast in onClick by defType; a null here fails the cast in kinds 0 to 5.
     */
    private val holderOrAdapter: Any?
    val position: Int
    /**
     * The bound item, also cast per kind: kind 1 expects a GuideOption, kind 4 a SettingItem.
     */
    private val clickObject: Any?
    private val defType: Int

    /**
     * position is kept as it was at bind time, so after inserts or removals above the row it can
     * name a different row until rebinding. Kind 1 uses it for notifyItemRangeChanged and kind 2
     * for its first-row check.
     */
    constructor(viewHolder: RecyclerView.ViewHolder?, position: Int, clickObject: Any?, defType: Int) {
        this.holderOrAdapter = viewHolder
        this.position = position
        this.clickObject = clickObject
        this.defType = defType
    }

    /**
     * Dispatches on defType 0 to 5; kind 0 only shows a fixed placeholder toast.
     */
    override fun onClick(v: View) {
        when (defType) {
            0 -> {
                val holder = holderOrAdapter as ChallengeViewHolder
                val item = clickObject as ChallengeImageItem
                val context = holder.clicker.fragment.requireContext()
                // The previous toast in ToastUtils.currentToast is cancelled first, so rapid taps
                // replace the message instead of queuing several; setting type 20 repeats this
                // pattern.
                ToastUtils.currentToast?.cancel()
                val toast = Toast.makeText(context, "dev:开发中", Toast.LENGTH_SHORT)
                ToastUtils.currentToast = toast
                toast?.show()
            }

            1 -> {
                val viewHolder = holderOrAdapter as InterestingViewHolder
                val option = clickObject as GuideOption
                val listener = viewHolder.clicker as GuideFragmentListener
                val index = option.index
                // listener.type picks the guide step that hosts the list: 0 is step 4_1 and any
                // other value is step 4_2. The two branches differ only in the fragment cast.
                when (listener.type) {
                    0 -> {
                        // Flips the selection on the option object itself, so the row shows the
                        // new state when it rebinds.
                        option.selected = !option.selected
                        val host = listener.fragment as AiTalkGuidesFlow4_1Fragment
                        // The view model mirrors the state under option.id * categoryKeyBase,
                        // which keeps ids of different categories apart; with a base of 100,
                        // option 3 is stored at 300.
                        host.viewModel.optionStates.put(option.id * host.categoryKeyBase, option.selected)
                        // Redraws only the clicked row rather than the whole list.
                        if (host.adapter != null) host.adapter!!.notifyItemRangeChanged(
                            position,
                            1
                        )
                        // Runs after the state change so the step's button reflects the new
                        // selection.
                        host.updateButtonState()
                    }
                    else -> {
                        option.selected = !option.selected
                        val host = listener.fragment as AiTalkGuidesFlow4_2Fragment
                        host.viewModel.optionStates.put(option.id * host.categoryKeyBase, option.selected)
                        if (host.adapter != null) host.adapter!!.notifyItemRangeChanged(
                            position,
                            1
                        )
                        host.updateButtonState()
                    }
                }
            }

            2 -> {
                val holder = holderOrAdapter as LanguageViewHolder
                val languageItem = clickObject as LanguageItem
                val listener = holder.clicker as GuideFragmentCallback
                // Only the first language row, position 0, advances the guide; other rows do
                // nothing. Type 0 moves from step 2 to step 3, and any other type moves from step
                // 3 to step 4_1.
                when(listener.type){
                    0->{
                        if(position == 0){
                            val host = listener.fragment as AiTalkGuidesFlow2Fragment
                            val navController = host.findNavController()
                            val currentDestination: NavDestination? = navController.currentDestination
                            // Navigating only while the graph is still on this step stops a double
                            // tap from calling navigate again from the next destination. There the
                            // action id would not be found and navigate would throw.
                            if (null != currentDestination && currentDestination.id == R.id.navigation_flow_2) {
                                navController.navigate(
                                    R.id.nav2_2_nav3,
                                    Bundle()
                                )
                            }
                        }
                    }
                    else->{
                        if(position == 0) {
                            val host = listener.fragment as AiTalkGuidesFlow3Fragment
                            val navController = host.findNavController()
                            val currentDestination: NavDestination? = navController.currentDestination
                            if (null != currentDestination && currentDestination.id == R.id.navigation_flow_3) {
                                navController.navigate(
                                    R.id.nav3_2_nav4_1,
                                    Bundle()
                                )
                            }
                        }
                    }
                }
            }

            3 -> {
                val holder = holderOrAdapter as ScenesViewHolder
                val info = clickObject as AiTalkScenes
                val clicker = holder.clicker
                // Locked scenes do not open. The first SubscriptionService found by ServiceLoader
                // is passed to checkNullObject, and an empty loader leaves it null.
                if (AiTalkAppInfo.isLockedBySubscribedOrNot(info.locked)) {
                    val iterator = ServiceLoader.load(SubscriptionService::class.java).iterator()
                    var service: Any? = null
                    // Any Exception from reading the first provider is printed and leaves service
                    // null.
                    try {
                        if (iterator.hasNext()) {
                            service = iterator.next()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    service.checkNullObject()
                } else {
                    // Unlocked scenes open from the hosting fragment's activity; requireActivity
                    // throws if the fragment is detached.
                    AiScenesActivityAiTalk.start(
                        clicker.fragment.requireActivity(),
                        info
                    )
                }
            }

            4 -> {
                val holder = holderOrAdapter as SettingViewHolder
                val data = clickObject as SettingItem
                // isFastClick gates every settings type, so a second tap inside its window is
                // ignored.
                if(!AppUtils.isFastClick()) {
                    val clicker = holder.clicker
                    // data.type selects the setting; types with no branch, such as 4 to 10, do
                    // nothing.
                    when(data.type){
                        1 -> {
                            // Opens the language chooser over the source languages. It is skipped
                            // while the fragment has no context or the list is not loaded yet.
                            clicker.fragment.let { it ->
                                if(it.context != null && it.sourceLanguages != null){
                                    val popupBuilder = XPopup.Builder(it.context!!)
                                    popupBuilder.popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                                    val dialog = LanguageChooseDialog(
                                        it.context!!, it.sourceLanguages
                                    )
                                    // asCustom gives the dialog the builder's settings, including
                                    // the scale animation, so it must run before show.
                                    popupBuilder.asCustom(dialog)
                                    dialog.show()
                                }
                            }
                        }

                        2 -> {
                            // Same as type 1, but over the target languages.
                            clicker.fragment.let { it ->
                                if(it.context != null && it.targetLanguages != null){
                                    val popupBuilder = XPopup.Builder(it.context!!)
                                    popupBuilder.popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                                    val dialog = LanguageChooseDialog(
                                        it.context!!, it.targetLanguages
                                    )
                                    popupBuilder.asCustom(dialog)
                                    dialog.show()
                                }
                            }
                        }

                        3 -> {
                            val activity = clicker.fragment.requireActivity()
                            activity.startActivity(Intent(activity, FavoritesHistoryActivityAiTalk::class.java))
                        }

                        24 -> {
                            // Opens the store's subscription management page in whatever app
                            // handles it. The catch keeps a device with no handler from crashing
                            // on ActivityNotFoundException.
                            try {
                                val uri =
                                    Uri.parse("https://play.google.com/store/account/subscriptions")
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                clicker.fragment.startActivity(intent)
                            }catch (e: Exception){
                                e.printStackTrace()
                            }
                        }

                        11 -> {
                            AiTalkGuideScoreActivityAiTalk.start(clicker.fragment.requireActivity())
                        }

                        12 -> {
                            // Nothing happens when the fragment has no activity; otherwise the
                            // store page for this app's own package is requested.
                            val mContext = clicker.fragment.activity
                            mContext?.let{ nonNullContext ->
                                val context = clicker.fragment.requireContext()
                                val packageName = nonNullContext.packageName
                                val uri = Uri.parse("market://details?id=$packageName")
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                //验证是否已有应用商店
                                if (intent.resolveActivity(context.packageManager) != null) { //可以接收
                                    context.startActivity(intent)
                                }
                            }
                        }

                        13 -> {
                            val context = clicker.fragment.requireContext()
                            val packageName = clicker.fragment.requireContext().packageName
                            // %s takes the feedback page URL, which ends up after the fixed share
                            // text.
                            val text = String.format(" I've stumbled upon an incredible English learning app powered by virtual AI tutors. It's simply amazing! Don't miss out—come and experience it for yourself! #ExampleApp #EnglishLearning #ImmersiveExperience 【%s】", Intents.WebUrlConfig.APP_FEED_BACK.getWebUrl())
                            ShareUtils.share(
                                context, SystemShareInfo(null, packageName, text)
                            )
                        }

                        20 -> {
                            // Shows the check_order string with the application context from
                            // AppContextUtils rather than the fragment's.
                            val systemService = AppContextUtils.getContext()
                            val freeCountPrompt = clicker.fragment.getString(R.string.check_order)
                            ToastUtils.currentToast?.cancel()
                            val toast = Toast.makeText(systemService, freeCountPrompt, Toast.LENGTH_SHORT)
                            ToastUtils.currentToast = toast
                            toast?.show()
                        }

                        21 -> {
                            val activity = clicker.fragment.requireActivity()
                            activity.startActivity(Intent(activity, ReportCenterActivityAiTalk::class.java))
                        }

                        22 -> {
                            val activity = clicker.fragment.requireActivity()
                            activity.startActivity(Intent(activity, AboutAITalkActivityAiTalk::class.java))
                        }

                    }
                }
            }

            5 -> {
                val holder = holderOrAdapter as TalkerViewHolder
                val data = clickObject as android.talk.ai.data.network.response.AiTalker
                val clicker = holder.clicker
                val lock_info = data.locked
                // Talkers use the same lock gate as scenes in kind 3. Unlocked talkers start a
                // talk that TalkFromConvert builds from this talker and the value 400, with a null
                // third argument.
                if(AiTalkAppInfo.isLockedBySubscribedOrNot(lock_info)){
                    val iterator = ServiceLoader.load(SubscriptionService::class.java).iterator()
                    var service: Any? = null
                    try {
                        if (iterator.hasNext()) {
                            service = iterator.next()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    service.checkNullObject()
                }else{
                    TalkActivityAiTalk.start(clicker.fragment.requireActivity(),
                        TalkFromConvert.INSTANCE.fromHomeTalker(
                            400, data),
                        null
                    )
                }
            }

            else -> {
                // No other defType is constructed: kinds 6 to 8 (the favorites row and the chat
                // message rows of the copies that are not built) and the banner constructor (9)
                // were dropped, so any other value does nothing.
            }
        }
    }


}
