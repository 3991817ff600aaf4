/*
 * Runs the second guide screen: a welcome message animated into view, a start control and a
 * terms-and-privacy line with two tappable links. onCreate checks eight required views in order
 * and throws, naming the first missing one; otherwise it stores the views in a ChatItemHolder. It
 * then slides and fades in binding.iconView and sends a one-space utterance to TtsManager after
 * half a second. It also builds the agreement text with coloured link spans. inputWelcomeString
 * types welcomeText into binding.iconView through a chain of coroutines driven by charIndex, then
 * fades in binding.subtitleView. Back presses are ignored, and a FinishGuideEvent from EventBus
 * closes the screen.
 */
package android.talk.ai.aitalk.ui.guides

import android.os.Bundle
import android.talk.ai.res.AppStringResources
import android.talk.ai.res.ColorRes
import android.talk.ai.res.IdRes
import android.talk.ai.res.LayoutRes
import android.talk.ai.widget.base.GeniusBaseActivity as AiTalkBaseActivity
import android.talk.ai.base.utils.AppContextUtils
import android.talk.ai.base.utils.AppUtils
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.text.ChatItemHolder
import launcher.ActivityLauncher
import androidx.core.content.ContextCompat as ResourceCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import guide.FinishGuideEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.center.blurview.ShapeBlurView
import app.tts.TtsManager
import tts.SystemTextToSpeech

class AiTalkGuidesActivityAiTalk : AiTalkBaseActivity() {

    /**
     * Filled only once all eight lookups succeed, and cleared in onDestroy.
     */
    @JvmField
    var binding: ChatItemHolder? = null

    /**
     * Typing state for inputWelcomeString: welcomeText and welcomeLength are set once in onCreate,
     * and charIndex counts the characters already shown, starting at 0 and only growing.
     */
    var welcomeText = ""
    var welcomeLength: Int = 0
    var charIndex: Int = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppUtils.setTransparentStatusBar(this, false)

        val root: View = getLayoutInflater().inflate(LayoutRes.activity_ai_talk_guides, null, false)

        // ID of the view currently looked up, reported if it is missing
        var missingId: Int = IdRes.appTerms
        // missingId is updated before each lookup, so a null result makes the final exception name
        // that view; eight views are checked, from appTerms to tv_welcome.
        val appTerms: TextView? = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) as TextView?
        if (appTerms != null) {
            missingId = IdRes.blurview4
            val blurview4: ShapeBlurView? = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) as ShapeBlurView?
            if (blurview4 != null) {
                missingId = IdRes.ck_terms
                val ckTerms: CheckBox? = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) as CheckBox?
                if (ckTerms != null) {
                    missingId = IdRes.guide_layout
                    val guideLayout: ConstraintLayout? = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) as ConstraintLayout?
                    if (guideLayout != null) {
                        missingId = IdRes.iv_welcome_bg
                        val ivWelcomeBg: AppCompatImageView? = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) as AppCompatImageView?
                        if (ivWelcomeBg != null) {
                            missingId = IdRes.ll_terms
                            val llTerms: LinearLayout? = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) as LinearLayout?
                            if (llTerms != null) {
                                missingId = IdRes.tv_start
                                val ivStart: TextView? = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) as TextView?
                                if (ivStart != null) {
                                    missingId = IdRes.tv_welcome
                                    val welcome: TextView? = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) as TextView?
                                    if (welcome != null) {
                                        // The root must be a ConstraintLayout or this cast throws.
                                        val layout = root as ConstraintLayout
                                        this.binding =
                                            ChatItemHolder(
                                                layout,
                                                appTerms,
                                                blurview4,
                                                ckTerms,
                                                guideLayout,
                                                llTerms,
                                                ivStart,
                                                welcome
                                            )
                                        setContentView(layout)

                                        EventBus.getDefault().register(this)

                                        // The click listener on binding.subtitleView receives the
                                        // screen width in pixels and this activity.
                                        val width: Int = AppUtils.getScreenWidth(AppContextUtils.getContext())
                                        (this.binding!!.subtitleView).setOnClickListener(
                                            ActivateClickListener(
                                                width,
                                                this
                                            )
                                        )

                                        // Must be set before any typing step, since
                                        // inputWelcomeString slices this string and divides by its
                                        // length.
                                        this.welcomeText = getString(AppStringResources.guide_welcome)
                                        this.welcomeLength = this.welcomeText.length
                                        (this.binding!!.iconView as TextView).setVisibility(View.VISIBLE)
                                        // The argument false is shareInterpolator, so each child
                                        // animation keeps its own interpolator.
                                        val animationSet = AnimationSet(false)

                                        // Type 1 is Animation.RELATIVE_TO_SELF. X stays at 0 while
                                        // Y moves from 1.0 to 0.0 of the view's own height, so the
                                        // view rises into place; a 120 px tall view starts 120 px
                                        // lower.
                                        val translateAnimation: TranslateAnimation = TranslateAnimation(
                                            1,
                                            0.0f,
                                            1,
                                            0.0f,
                                            1,
                                            1.0f,
                                            1,
                                            0.0f
                                        )

                                        val alphaAnimation: AlphaAnimation = AlphaAnimation(0.0f, 1.0f)
                                        animationSet.addAnimation(translateAnimation)
                                        animationSet.addAnimation(alphaAnimation)

                                        // Duration and fillAfter set on the set reach both
                                        // children, so the slide and the fade run together for 500
                                        // ms and the view stays at its end state.
                                        animationSet.setDuration(500L)
                                        animationSet.setFillAfter(true)
                                        (this.binding!!.iconView as TextView).startAnimation(animationSet)
                                        animationSet.setAnimationListener(GuideAnimationListener(0, this))
                                        // Runs in lifecycleScope, so the speak call is cancelled
                                        // if the activity is destroyed within the 500 ms delay;
                                        // the text passed is a single space.
                                        lifecycleScope.launch {
                                            delay(500L)
                                            TtsManager.speak(" ", false, false, null)
                                        }


                                        // Both labels become the two format arguments of
                                        // app_terms. Their positions are then found by searching
                                        // the formatted result.
                                        val term_string1 = getText(AppStringResources.app_terms_terms)
                                        val term_string2 = getText(AppStringResources.app_terms_policy)

                                        val agreementText = getString(AppStringResources.app_terms, term_string1, term_string2)
                                        val agreementString = SpannableString(agreementText)

                                        // The integer passed (1 for terms, 0 for privacy) is the
                                        // only thing that tells these two spans apart.
                                        val termsSpan = AgreementLinkSpan(1, this)
                                        val privacySpan = AgreementLinkSpan(0, this)

                                        // Terms link indices
                                        val termsStart = agreementText.indexOf(term_string1.toString())
                                        val termsEnd = termsStart + term_string1.length

                                        // Privacy link indices
                                        val privacyStart = agreementText.indexOf(term_string2.toString())
                                        // Found the same way, so the first occurrence wins; the
                                        // privacy label must not also appear earlier in the text.
                                        val privacyEnd = privacyStart + term_string2.length

                                        val termsColor = ResourceCompat.getColor(this, ColorRes.app_terms_link_color)
                                        // Each link gets a click span and a colour span over the
                                        // same range. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted
                                        // later at either edge out of the range.
                                        agreementString.setSpan(termsSpan, termsStart, termsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                        agreementString.setSpan(ForegroundColorSpan(termsColor), termsStart, termsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                                        val privacyColor = ResourceCompat.getColor(this, ColorRes.app_terms_link_color)
                                        agreementString.setSpan(privacySpan, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                        agreementString.setSpan(ForegroundColorSpan(privacyColor), privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                                        (this.binding!!.titleView).setText(agreementString)
                                        (this.binding!!.titleView).setMovementMethod(LinkMovementMethod.getInstance())

                                        // The LinkMovementMethod set just above makes the text
                                        // view pass taps to the spans in its text. Returning here
                                        // skips the throw that every failed lookup reaches.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()

        // Mirrors the register in onCreate, so no event reaches the destroyed activity.
        EventBus.getDefault().unregister(this)

        this.binding = null
    }

    @Subscribe
    fun onEventFinishGuide(finishGuideEvent: FinishGuideEvent) {
        finish()
    }

    /**
     * Left empty with no super call, so the back button does nothing on this screen.
     */
    public override fun onBackPressed() {}

    // Types the welcome text one character at a time, then fades in the start button
    fun inputWelcomeString() {
        // Each call launches one coroutine that shows one more character, waits and calls this
        // method again. With a 20-character text, each wait is 3000/20 = 150 ms. Prefixes of 0 to
        // 20 characters show in 21 steps, about 3.15 s, and the next call, with charIndex 21,
        // starts the fade.
        lifecycleScope.launch {
            // The test is > rather than >=, so the full string is shown once, at charIndex equal
            // to welcomeLength, before the fade.
            if (charIndex > welcomeLength) {
                (binding!!.subtitleView).setVisibility(View.VISIBLE)
                val alphaAnimation: AlphaAnimation = AlphaAnimation(0.0f, 1.0f)
                alphaAnimation.setDuration(300L)
                alphaAnimation.setFillAfter(true)

                (binding!!.subtitleView).startAnimation(alphaAnimation)
                return@launch
            } else {
                val text: kotlin.String = welcomeText.substring(0, charIndex)
                (binding!!.iconView as TextView).setText(text)
                charIndex++

                val delayTime: Long = (3000L / welcomeLength).toLong()
                // delayTime uses integer division, so a 7-character text waits 428 ms per step. An
                // empty welcome string reaches the division with welcomeLength 0 and throws
                // ArithmeticException.
                delay(delayTime)

                // The chain runs through a new launch rather than a loop. Nothing resets
                // charIndex, so calling this again after the fade only repeats the fade.
                inputWelcomeString()
            }
        }
    }

    /**
     * Waits one second, then speaks the whole welcome text through the given service; being a
     * suspend function, it must run inside a coroutine.
     */
    private suspend fun speakerText(service: SystemTextToSpeech) {
        delay(1000)
        service.speak(this.welcomeText, false, false, null)
    }

    companion object {
        /**
         * Shared launcher used to open this screen; the banner guide activity calls it.
         */
        @JvmField
        val launcher = ActivityLauncher(2, 0)
    }
}
