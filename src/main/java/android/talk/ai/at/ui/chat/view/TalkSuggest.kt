/*
 * Shows and hides the suggestion panel llSuggest with a slide animation and receives the callbacks
 * of the suggestion item view. showSceneSuggests asks TalkHistory for source messages with the
 * argument 4, builds a new TalkSuggestItemView bound to the scene code of the current talk info,
 * and slides the panel in if it is not already visible. The close button, ready content and
 * failure all call hideSuggest, which slides the panel out and sets it INVISIBLE at the end. Both
 * directions stop the activity's playback first and share one animator field, so starting a new
 * animation cancels the running one.
 */
package android.talk.ai.at.ui.chat.view

import databinding.ChatBinding
import android.animation.Animator
import android.animation.ObjectAnimator
import android.talk.ai.at.ui.chat.TalkActivityAiTalk
import android.talk.ai.at.ui.chat.TalkActivityViewModel
import android.talk.ai.at.ui.chat.data.SuggestItem
import android.talk.ai.at.ui.chat.data.TalkHistory
import android.talk.ai.at.ui.robot.define.ChatMessageContent
import android.view.View
import toast.ToastUtils2
import android.talk.ai.at.StringRes as StringResources
import items.ChatExtras

class TalkSuggest(
    private val activity: TalkActivityAiTalk,
    private val bindingRoot: ChatBinding,
    private val viewModel: TalkActivityViewModel
) : TalkSuggestItemView.SuggestCallback {

    private var suggestItemView: TalkSuggestItemView? = null
    /**
     * Unset until the first animation, which is why animateSuggestLayout checks isInitialized
     * before cancelling.
     */
    private lateinit var animator: ObjectAnimator

    private val suggestBinding get() = bindingRoot.suggestLayout

    /**
     * Null until showSceneSuggests has built an item view.
     */
    val suggestText: String?
        get() = suggestItemView?.requestId

    init {
        suggestBinding.btnClose.setOnClickListener { v ->
            onButtonClick(v)
        }
    }

    private fun onButtonClick(v: View) {
        hideSuggest()
    }

    /**
     * Slides translationY between the panel's height and 0: a 300 px panel moves from 300 to 0
     * when shown and from 0 to 300 when hidden, over 400 ms.
     */
    private fun animateSuggest(shouldShow: Boolean, suggestLayout: View) {
        val start: Float
        val end: Float

        if (shouldShow) {
            start = suggestLayout.height.toFloat()
            end = 0f
            animator = ObjectAnimator.ofFloat(suggestLayout, "translationY", start, end)
            animator.addListener(ShowAnimatorListener(suggestLayout))
        } else {
            start = 0f
            end = suggestLayout.height.toFloat()
            animator = ObjectAnimator.ofFloat(suggestLayout, "translationY", start, end)
            animator.addListener(HideAnimatorListener(suggestLayout, suggestLayout))
        }

        animator.duration = 400
        animator.start()
    }

    override fun onContentReady(chatMessage: ChatMessageContent) {
        hideSuggest()
        activity.recyclerView?.addSensitiveSuggest(chatMessage)
    }

    override fun onFailed() {
        hideSuggest()
        ToastUtils2.show(StringResources.genius_net_error)
    }

    fun hideSuggest() {
        // Any visibility other than INVISIBLE, GONE included, starts the hide; an INVISIBLE panel
        // is left alone and playback keeps running.
        if (suggestBinding.llSuggest.visibility != View.INVISIBLE) {
            activity.stopPlay2()
            animateSuggestLayout(suggestBinding.llSuggest, false)
        }
    }

    fun animateSuggestLayout(suggestLayout: View, shouldShow: Boolean) {
        // Listeners are removed right after cancel, so a cancelled animation's listener cannot
        // change visibility when a later animation ends.
        if (::animator.isInitialized) {
            animator.cancel()
            animator.removeAllListeners()
        }
        // The animation is built later on the view's message queue, so the height is read at that
        // point and not when this method is called.
        suggestLayout.post {
            animateSuggest(shouldShow, suggestLayout)
        }
    }

    override fun onLimitReached() {
        activity.showTimeLimitDialog()
    }

    /**
     * Voice input is off while the suggestion loads and comes back when loading ends.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        activity.setVoiceInputEnabled(!isLoading)
    }

    class ShowAnimatorListener(private val v: View) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            // Sets the start offset before the panel becomes visible, so it appears at the
            // position the animation starts from.
            v.translationY = v.height.toFloat()
            v.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * This class passes the same llSuggest as both views; the start resets translationY to 0 and
     * only the end sets INVISIBLE.
     */
    class HideAnimatorListener(
        private val suggestLayout: View,
        private val v: View
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            v.translationY = 0f
        }

        override fun onAnimationEnd(animation: Animator) {
            suggestLayout.visibility = View.INVISIBLE
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    fun isSuggestVisible(): Boolean = suggestBinding.llSuggest.visibility == View.VISIBLE

    fun showSceneSuggests() {
        TalkHistory().getSuggestsOriginalMessage(
            viewModel, activity.activeAdapter, 4
        ) { messages ->
            viewModel.getTalkInfo()?.let {
                suggestItemView =
                    TalkSuggestItemView(activity, suggestBinding.suggestItem, viewModel, this)
                suggestItemView?.bindSuggest(
                    SuggestItem("", "", "", ChatExtras(), false, it.talkInfo?.sceneCode),
                    messages
                )
            }

            // This runs even when getTalkInfo() is null and no item view was built.
            if (suggestBinding.llSuggest.visibility != View.VISIBLE) {
                activity.stopPlay2()
                animateSuggestLayout(suggestBinding.llSuggest, true)
            }
        }
    }

    fun stopSuggestItem() {
        suggestItemView?.attachPlayer()
    }
}
