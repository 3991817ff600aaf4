/*
 * Runs the first-launch guide screen, with an auto-looping banner of four guide pages, the terms
 * text with two coloured links, and agree and disagree buttons, each reporting an analytics event.
 * Agreeing, either with the button or inside the privacy dialog, goes through agreeTerms and then
 * enterMainScreen. Together they store two preference flags, run the post-agreement setup and
 * activation upload, open the main activity and finish this one. Disagreeing or pressing back only
 * opens the privacy dialog, whose refuse choice finishes the screen. The binding and adapter
 * fields are lateinit and are assigned in onCreate and initBanner before anything reads them.
 */
package android.talk.ai.at.ui.guides

import databinding.AiTalkBannerGuidesBinding
import android.os.Bundle
import android.talk.ai.at.R
import android.talk.ai.at.ui.guides.model.GuideItem
import android.talk.ai.at.ui.main.AiTalkMainActivity
import android.talk.ai.base.utils.AppContextUtils as AppContextHolder
import android.talk.ai.base.utils.StatusBarUtils
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.analytics.GeniusEventHelper
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.network.oceanengine.OceanEngineUtils
import android.talk.ai.widget.base.GeniusBaseActivity
import logging.AppLogger
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import dialog.PrivacyAgreeDialogFragment
import adapter.GuideBannerAdapter
import textstyle.TextStyleHelper

class AiTalkBannerGuidesActivity : GeniusBaseActivity() {

    private val TAG = "GuideBannerActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.initStatusBarType(this, false)
        // Must be assigned before initBanner and initViews, which both read the lateinit binding.
        binding = AiTalkBannerGuidesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initBanner()
        initViews()
        GeniusEventHelper.event("privacyPageSh")
    }

    /**
     * Back never leaves directly, because super is not called; the user must answer the privacy
     * dialog.
     */
    override fun onBackPressed() {
        showPrivacyDialog()
    }

    private fun initBanner() {
        adapter = GuideBannerAdapter(buildGuideItems())

        // The cast gives the banner the typed adapter; its generic arguments are not checked at
        // runtime.
        @Suppress("UNCHECKED_CAST")
        val banner: Banner<GuideItem, GuideBannerAdapter> = binding.banner as Banner<GuideItem, GuideBannerAdapter>
        banner.setAdapter(adapter, false)
        banner.setIndicator(binding.pageIndicator, false)
        banner.setIndicatorNormalColor(getColor(R.color.color_37314e))
        banner.setIndicatorSelectedColor(getColor(R.color.white))
        banner.setLoopTime(1750L)
        // Normal and selected indicators are both 8dp wide, so only the colours set above mark the
        // current page.
        banner.setIndicatorNormalWidth(StatusBarUtils.dp2Px(AppContextHolder.getAppContext(), 8f))
        banner.setIndicatorSelectedWidth(StatusBarUtils.dp2Px(AppContextHolder.getAppContext(), 8f))
        // With auto loop on, pages advance every 1750 ms, the loop time set above.
        banner.isAutoLoop(true)
        banner.addOnPageChangeListener(PageChangeListener())
    }

    private fun initViews() {
        binding.tvTerms.text =
                getString(R.string.app_terms, getString(R.string.app_terms_terms), getString(R.string.app_terms_policy))
        // Colors the agreement and privacy links in the terms text and reports their clicks
        TextStyleHelper.fillColorString(
            binding.tvTerms, bold = false, colorValue = "#7052EB",
            onUserAgreement = {
                GeniusEventHelper.event("privacyPageBtns", "btnName" to "userAgreeLinkClk")
            },
            onPrivacyPolicy = {
                GeniusEventHelper.event("privacyPageBtns", "btnName" to "privacyPolicyLinkClk")
            }
        )

        binding.tvTitle.text =
                getString(R.string.welcome_title, getString(R.string.app_name))

        binding.btnAgree.setOnClickListener {
            GeniusEventHelper.event("privacyPageBtns", "btnName" to "agreeBtnClk")
            agreeTerms()
        }

        binding.btnDisagree.setOnClickListener {
            GeniusEventHelper.event("privacyPageBtns", "btnName" to "notUseBtnClk")
            showPrivacyDialog()
        }

    }

    /**
     * Each call builds and shows a new dialog tagged "privacy"; a true result agrees to the terms
     * and a false result closes the screen.
     */
    private fun showPrivacyDialog() {
        GeniusEventHelper.event("privacyCallBackWinSh")
        PrivacyAgreeDialogFragment {
            if (it) {
                GeniusEventHelper.event("privacyCallBackWinBtns", "btnName" to "agreeAndContBtnClk")
                agreeTerms()
            } else {
                GeniusEventHelper.event("privacyCallBackWinBtns", "btnName" to "refuseAndShutDownBtnClk")
                finish()
            }
        }.show(supportFragmentManager, "privacy")
    }

    /**
     * The agreed flag is written before the setup calls run, then enterMainScreen hands off to the
     * main activity.
     */
    private fun agreeTerms() {
        AiTalkRepository.useSharePrefs()
            .putBoolean("SP_KEY_privacy_agreed", true)
        AppLogger.info(TAG, "user click agree terms", true)
        AiTalkAppInfo.agreeTermsInit()
        OceanEngineUtils.uploadOceanEngineActivation()
        enterMainScreen()
    }

    /**
     * Finishing after starting the main activity keeps this guide off the back stack.
     */
    private fun enterMainScreen() {
        AiTalkRepository.useSharePrefs()
            .putBoolean("SP_KEY_ENTERED_GUIDE2", true)
        AiTalkMainActivity.start(this)
        finish()
    }

    /**
     * The banner shows these items in insertion order, which uses the guide_1, guide_3, guide_2
     * and then guide_4 strings; only the first subtitle is formatted with the app name.
     */
    private fun buildGuideItems(): ArrayList<GuideItem> = arrayListOf<GuideItem>().apply {
        this.add(
            GuideItem(
                icon = R.drawable.img1,
                title = getString(R.string.guide_1_title),
                subtitle = getString(R.string.guide_1_subtitle, getString(R.string.app_name))
            )
        )
        this.add(
            GuideItem(
                icon = R.drawable.img2,
                title = getString(R.string.guide_3_title),
                subtitle = getString(R.string.guide_3_subtitle)
            )
        )
        this.add(
            GuideItem(
                icon = R.drawable.img3,
                title = getString(R.string.guide_2_title),
                subtitle = getString(R.string.guide_2_subtitle)
            )
        )
        this.add(
            GuideItem(
                icon = R.drawable.img4,
                title = getString(R.string.guide_4_title),
                subtitle = getString(R.string.guide_4_subtitle)
            )
        )
    }

    /**
     * Not an inner class, so it holds no reference to the activity and only logs and reports
     * events.
     */
    private class PageChangeListener : OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            AppLogger.debug("", "onPageScrollStateChanged $state")
            // Only scroll state 1 is reported as a swipe; every other state is just logged.
            if (state == 1) {
                GeniusEventHelper.event("privacyPageBtns", "btnName" to "swipeGesture")
            }
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        /**
         * Positions are zero-based, so the first page (position 0) is reported as pageNum 1.
         */
        override fun onPageSelected(position: Int) {
            GeniusEventHelper.event(
                "OnGuidePgSh",
                "pageNum" to (position + 1)
            )
        }

    }

    private lateinit var binding: AiTalkBannerGuidesBinding
    private lateinit var adapter: GuideBannerAdapter
}
