/*
 * Shows the intro carousel of guide pages, or skips it for users who have already entered the
 * guide. onCreate inflates the layout and checks the three required views one by one, throwing if
 * any is absent. It then wraps them in a FlowingViewHolder kept in binding. It reads two
 * shared-preference flags to decide whether to open the main screen or the next guide screen
 * instead, then fills a BannerGuideAdapter with four pages and styles the banner's indicator. The
 * activity is registered with EventBus from onCreate to onDestroy, so a FinishGuideEvent posted in
 * that window closes it.
 */
package android.talk.ai.aitalk.ui.guides

import adapter.BannerGuideAdapter
import android.os.Bundle
import android.talk.ai.res.AiTalkMainActivityAiTalk
import android.talk.ai.res.AppStringResources
import android.talk.ai.res.ColorRes
import android.talk.ai.res.DrawableRes
import android.talk.ai.res.IdRes
import android.talk.ai.res.LayoutRes
import android.talk.ai.widget.base.GeniusBaseActivity as AiTalkBaseActivity
import android.talk.ai.base.utils.AppContextUtils
import android.talk.ai.base.utils.AppUtils
import android.talk.ai.data.AiTalkRepository
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.text.FlowingViewHolder
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import guide.BannerItem
import guide.FinishGuideEvent

class AiTalkBannerGuidesActivityAiTalk : AiTalkBaseActivity() {

    /**
     * Set only after all three view lookups in onCreate succeed and cleared in onDestroy, so the
     * !! accesses hold only between those two points.
     */
    @JvmField
    var binding: FlowingViewHolder? = null

    @JvmField
    var isLooping = true

    /**
     * Created in onCreate over the four guide pages and handed to the banner.
     */
    var bannerAdapter: BannerGuideAdapter? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppUtils.setTransparentStatusBar(this, false)

        // Inflated without a parent, so it joins the window only through setContentView below.
        val root: View = getLayoutInflater().inflate(LayoutRes.activity_ai_talk_banner_guides, null, false)

        // ID of the view currently looked up, reported if it is missing
        var missingId: Int = IdRes.appTerms
        // Each lookup first overwrites missingId, so when one returns null the exception at the
        // end names exactly that view. The lookups nest in order: appTerms, then banner_guide,
        // then banner_indicator.
        val appTerms: TextView? = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) as TextView?
        if (appTerms != null) {
            missingId = IdRes.banner_guide
            val banner: Banner<*, *>? = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) as Banner<*, *>?
            if (banner != null) {
                missingId = IdRes.banner_indicator
                val indicator: CircleIndicator? = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) as CircleIndicator?
                if (indicator != null) {
                    // The layout's top element must be a RelativeLayout, or this cast throws
                    // ClassCastException.
                    val layout = root as RelativeLayout
                    this.binding =
                        FlowingViewHolder(
                            layout,
                            appTerms,
                            banner,
                            indicator,
                            0
                        )
                    setContentView(layout)

                    // Paired with the unregister in onDestroy, so FinishGuideEvent reaches this
                    // activity only while it is alive.
                    EventBus.getDefault().register(this)

                    // A user who has already entered the guide skips the carousel. If the test
                    // guide is also finished, the main screen opens; otherwise the next guide
                    // screen opens through its launcher.
                    val startGuide: kotlin.Boolean = AiTalkRepository.useSharePrefs().getBoolean("SP_KEY_ENTERED_GUIDE")
                    if (startGuide) {
                        val finishGuide: kotlin.Boolean =
                            AiTalkRepository.useSharePrefs().getBoolean("SP_KEY_FINISH_TEST_GUIDE")
                        if (finishGuide) {
                            AiTalkMainActivityAiTalk.DEFAULT_TAB_RANGE.start(this)
                        } else {
                            AiTalkGuidesActivityAiTalk.launcher.T(this)
                        }

                        // finish() only marks the activity to close; onCreate keeps running, so
                        // the banner below is still built before the activity goes away.
                        finish()
                    }

                    // Pages appear in list order: three titled pages, then a last page with the
                    // app background and an empty title and subtitle.
                    val bannerItems: ArrayList<BannerItem> = ArrayList<BannerItem>()
                    val image1: Int = DrawableRes.img1
                    val title1: kotlin.String = getString(AppStringResources.guide_1_title)
                    val content1: kotlin.String = getString(AppStringResources.guide_1_subtitle)
                    bannerItems.add(BannerItem(image1, title1, content1))

                    val image2: Int = DrawableRes.img2
                    val title2: kotlin.String = getString(AppStringResources.guide_2_title)
                    val content2: kotlin.String = getString(AppStringResources.guide_2_subtitle)
                    bannerItems.add(BannerItem(image2, title2, content2))

                    val image4: Int = DrawableRes.img4
                    val title4: kotlin.String = getString(AppStringResources.guide_4_title)
                    val content4: kotlin.String = getString(AppStringResources.guide_4_subtitle)
                    bannerItems.add(BannerItem(image4, title4, content4))

                    val image5: Int = DrawableRes.app_background
                    val title5 = ""
                    val content5 = ""
                    bannerItems.add(BannerItem(image5, title5, content5))

                    // Four with the pages above; the page listener receives this count, so adding
                    // or removing a page keeps it in step.
                    val finalCount: Int = bannerItems.size

                    // Below, the banner is reached through binding.listener and the indicator
                    // through binding.menuMap, both cast to their concrete types before each call.
                    this.bannerAdapter = BannerGuideAdapter(bannerItems)

                    (this.binding!!.listener as Banner<BannerItem, BannerGuideAdapter>).setAdapter(this.bannerAdapter, false)

                    (this.binding!!.listener as Banner<BannerItem, BannerGuideAdapter>).setIndicator(this.binding!!.menuMap as CircleIndicator, false)
                    (this.binding!!.listener as Banner<BannerItem, BannerGuideAdapter>).setIndicatorNormalColor(this.getColor(ColorRes.color_37314e))
                    (this.binding!!.listener as Banner<BannerItem, BannerGuideAdapter>).setIndicatorSelectedColor(this.getColor(ColorRes.white))
                    (this.binding!!.listener as Banner<BannerItem, BannerGuideAdapter>).setIndicatorNormalWidth(
                        AppUtils.dpToPx(
                            AppContextUtils.getContext(),
                            8.0f
                        )
                    )
                    (this.binding!!.listener as Banner<BannerItem, BannerGuideAdapter>).setIndicatorSelectedWidth(
                        AppUtils.dpToPx(
                            AppContextUtils.getContext(),
                            8.0f
                        )
                    )

                    // 禁用自动轮播
                    (this.binding!!.listener as Banner<BannerItem, BannerGuideAdapter>).isAutoLoop(false)

                    (this.binding!!.listener as Banner<BannerItem, BannerGuideAdapter>).addOnPageChangeListener(
                        AiTalkBannerPageListener(this, finalCount)
                    )

                    // Returning here is the only way past the throw below; every failed lookup
                    // falls through to it.
                    return
                }
            }
        }

        // getResourceName turns the ID of the missing view into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops EventBus from holding this destroyed activity; binding is then cleared so the
        // views are not kept either.
        EventBus.getDefault().unregister(this)

        this.binding = null
    }

    /**
     * Both guide activities subscribe to this event, so one post closes whichever of them is
     * registered.
     */
    @Subscribe
    fun onEventFinishGuide(finishGuideEvent: FinishGuideEvent) {
        finish()
    }
}
