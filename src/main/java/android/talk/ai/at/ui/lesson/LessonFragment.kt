/*
 * Shows a two-column grid of lesson scenes, a level picker popup and a subscription banner picked
 * by the user's plan. The level is read from the stored guide score level and handed to the view
 * model, whose scenes LiveData fills the adapter, while its statistic LiveData decides which
 * banner is visible. refreshUi runs when the view is built, on every resume and whenever the
 * fragment is shown again, so level, greeting and statistics are re-read each time. Scene and
 * banner clicks first pass a login gate, then open either the subscription page or the scenes
 * activity.
 */
package android.talk.ai.at.ui.lesson

import databinding.FragmentLessonBinding
import databinding.LessonLevelItemBinding
import databinding.PopupLessonLevelBinding
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.talk.ai.at.StringRes
import android.talk.ai.at.ui.lesson.adapter.LessonAdapter
import android.talk.ai.at.ui.lesson.adapter.LessonItemDecoration
import android.talk.ai.at.ui.lesson.adapter.OnItemClickListener
import android.talk.ai.at.ui.scenes.AiScenesActivityAiTalk as AiScenesActivity
import android.talk.ai.at.ui.scenes.model.ScenesLevel
import android.talk.ai.data.analytics.GeniusEventHelper
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.event.SubEvent
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.network.response.AiTalkScenes
import android.talk.ai.data.network.response.AiTalkUserStatistic
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import android.talk.ai.base.service.SubFrom
import com.google.gson.Gson
import logging.AppLogger
import servicelocator.ServiceLocator
import subscription.SubRouter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import scenelevel.ScenesLevelMapper

class LessonFragment : Fragment() {
    private val tag = "tagLessonfragment"
    private lateinit var binding: FragmentLessonBinding
    /**
     * Holds the latest level popup so onLevelSelected can dismiss it; each showLevelPopup call
     * replaces it.
     */
    private var popupWindow: PopupWindow? = null
    private val viewModel: LessonViewModel by viewModels()
    /**
     * Built on first access in onCreateView; the listener checks login, then lock state, and only
     * then launches the scene.
     */
    private val adapter: LessonAdapter by lazy {
        LessonAdapter(object : OnItemClickListener {
            override fun onItemClick(position: Int, data: AiTalkScenes) {
                AppLogger.log(tag, "click lesson ${Gson().toJson(data)}")
                // When logged out this starts login and drops the click, so the user must tap the
                // scene again afterwards.
                if (requireLogin()) return

                // A locked scene opens the subscription page with the HomeScene source instead,
                // and no selection event is sent.
                if (AiTalkAppInfo.isLockedBySubscribedOrNot(data.locked)) {
                    ServiceLocator.get(SubRouter::class.java)?.openSubPage(
                        requireActivity(),
                        SubFrom.HomeScene,
                    )
                    return
                }

                // The scene is turned into the beans response type by writing it to JSON and
                // parsing it back, so fields match by JSON name and unknown ones are ignored.
                AiScenesActivity.start(requireActivity(), Gson().fromJson(Gson().toJson(data), android.talk.ai.data.network.beans.scenes.response.AiTalkScenes::class.java))
                GeniusEventHelper.event(
                    "sceneSelectClk",
                    "sceneID" to data.code,
                    "sceneName" to data.nameLocal,
                    "sceneLevel" to ScenesLevelMapper.fromLevel(data.level).eventName,
                )
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentLessonBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.addItemDecoration(LessonItemDecoration(requireContext()))
        binding.recyclerView.adapter = adapter
        binding.levelButton.setOnClickListener { onLevelButtonClick(it) }
        viewModel.statisticLiveData.observe(viewLifecycleOwner) {
            // A null statistic counts as NORMAL, so the normal banner shows.
            val userLevel = it?.userLevel ?: AiTalkUserStatistic.UserLevel.NORMAL.value
            updateForUserLevel(userLevel)
        }
        // Used only for the page-shown event; refreshUi works out the level again on its own.
        val currentScenesLevel = ScenesLevelMapper.fromScoreLevel(AiTalkAppInfo.getAITalkUserGuideScoreLevel())
        refreshUi()
        GeniusEventHelper.event("scenePageSh", "lessonLevel" to currentScenesLevel.eventName)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration made in onViewCreated; the check keeps a repeat call from
        // unregistering an object that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * When the fragment is hidden and shown, onResume does not run, so the UI is refreshed here
     * instead.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshUi()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshUi()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //注册订阅事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // onResume runs refreshUi after this, which replaces the name with "friend" when logged
        // out.
        binding.nameText.text = getString(
            StringRes.home_wellcome_nick_name,
            AiTalkAppInfo.getAITalkUserInputNickName(),
        )

        binding.banner.titleText.text = getString(StringRes.unlock_sparktalk, getString(StringRes.app_name))
        // Null lists are skipped, so the adapter keeps its previous items.
        viewModel.scenesLiveData.observe(viewLifecycleOwner) { list ->
            list?.let { adapter.setData(it) }
        }
        // The limited banner logs its event after opening the subscription page; the normal banner
        // below logs it before. The unlimited banner gets no listener.
        binding.banner.limitedBanner.setOnClickListener {
            onHomeBannerClick(it)
        }

        binding.banner.normalBanner.setOnClickListener {
            onHomeBannerClickTracked(it)
        }
    }

    private fun onHomeBannerClickTracked(it: View?) {
        if (requireLogin()) return
        GeniusEventHelper.event("goToSubPageBannerClk")
        ServiceLocator.get(SubRouter::class.java)?.openSubPage(requireActivity(), SubFrom.Home)
    }

    /**
     * Only one of the three banners is visible at a time; a value matching none of the four levels
     * leaves the current visibilities as they are.
     */
    private fun updateForUserLevel(userLevel: Int) {
        if (userLevel == AiTalkUserStatistic.UserLevel.NORMAL.value) {
            binding.banner.normalBanner.visibility = View.VISIBLE
            binding.banner.limitedBanner.visibility = View.GONE
            binding.banner.unlimitedBanner.visibility = View.GONE
        } else if (userLevel == AiTalkUserStatistic.UserLevel.MONTHLY_LIMITED.value || userLevel == AiTalkUserStatistic.UserLevel.YEARLY_LIMITED.value) {
            binding.banner.normalBanner.visibility = View.GONE
            binding.banner.limitedBanner.visibility = View.VISIBLE
            binding.banner.unlimitedBanner.visibility = View.GONE
        } else if (userLevel == AiTalkUserStatistic.UserLevel.YEARLY_UNLIMITED.value) {
            binding.banner.normalBanner.visibility = View.GONE
            binding.banner.limitedBanner.visibility = View.GONE
            binding.banner.unlimitedBanner.visibility = View.VISIBLE
        }
    }

    private fun refreshUi() {
        // Resets the level to the stored one, so a pick made in the popup lasts only until the
        // next resume or show.
        refreshScoreLevel()
        viewModel.queryUserStatistic()
        val nick = if (GeniusUserManager.isLogin()) AiTalkAppInfo.getAITalkUserInputNickName() else "friend"
        binding.nameText.text = getString(
            StringRes.home_wellcome_nick_name,
            nick,
        )
        // Rebinds every item even when the list itself did not change.
        adapter.notifyDataSetChanged()
    }

    /**
     * Returns true, after starting login, when the caller must stop; returns false when the user
     * is already logged in.
     */
    private fun requireLogin(): Boolean {
        if (!GeniusUserManager.isLogin()) {
            GeniusUserManager.login()
            return true
        }
        return false
    }

    /**
     * Sets the label and the view model to the same mapped level, keeping the button text and the
     * list in step.
     */
    private fun refreshScoreLevel() {
        val scenesLevel = ScenesLevelMapper.fromScoreLevel(AiTalkAppInfo.getAITalkUserGuideScoreLevel())
        binding.levelLabel.text = scenesLevel.label
        viewModel.selectLevel(scenesLevel)
    }

    private fun onLevelButtonClick(it: View) {
        GeniusEventHelper.event("lessonLevelBtnClk")
        showLevelPopup(it)
    }

    private fun showLevelPopup(anchor: View) {
        val popupBinding = PopupLessonLevelBinding.inflate(LayoutInflater.from(anchor.context))
        addLevelViews(popupBinding.popLayoutContainer)
        // Focusable, with a transparent background, so a touch outside closes it; each tap builds
        // a fresh popup with new rows.
        popupWindow = PopupWindow(
            popupBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Drops below the anchor with no offset.
        PopupWindowCompat.showAsDropDown(popupWindow!!, anchor, 0, 0, Gravity.BOTTOM)
    }

    private fun addLevelViews(layoutContainer: ViewGroup) {
        // One row is added for each ScenesLevel constant, in declaration order.
        ScenesLevel.values().forEach { level ->
            val binding = LessonLevelItemBinding.inflate(LayoutInflater.from(layoutContainer.context))
            binding.label.text = level.label
            binding.label.setOnClickListener { view ->
                onLevelSelected(level, view)
            }
            layoutContainer.addView(binding.root)
        }
    }

    /**
     * The choice is not stored; refreshScoreLevel brings back the stored level on the next
     * refresh.
     */
    private fun onLevelSelected(level: ScenesLevel, view: View) {
        popupWindow?.dismiss()
        binding.levelLabel.text = level.label
        viewModel.selectLevel(level)
        // Reuses the scene click event name, told apart by the levelSelect key instead of sceneID.
        GeniusEventHelper.event(
            "sceneSelectClk",
            "levelSelect" to level.eventName,
        )
    }

    private fun onHomeBannerClick(view: View?){
        if (requireLogin()) return
        ServiceLocator.get(SubRouter::class.java)?.openSubPage(requireActivity(), SubFrom.Home)
        GeniusEventHelper.event("goToSubPageBannerClk")
    }

    //订阅支付回调
    @Subscribe
    fun subPayEvent(subEvent: SubEvent) {
    }
}
