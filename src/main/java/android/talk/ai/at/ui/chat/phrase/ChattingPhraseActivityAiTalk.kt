/*
 * Steps through a list of phrases, speaking each one, recording the user's repetition and showing
 * the score on a card. start() passes the phrase string and the talk-from info through the intent,
 * and onCreate hands that string to ChattingPhraseViewModel. Each change of the selected index
 * makes ChattingPhraseCallback rebuild the card and speak the phrase after 500 ms. Step events
 * from FlowingScoreModel then drive the card state, and the end of speech starts recording. A
 * score of 60 or more schedules an automatic advance, which autoNextToken cancels whenever the
 * user navigates or a newer score arrives.
 */
package android.talk.ai.at.ui.chat.phrase

import databinding.ActivityChattingPhraseBinding
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.talk.ai.at.ColorRes
import android.talk.ai.at.DrawableIds
import android.talk.ai.at.ui.base.score.FlowingScoreModel
import android.talk.ai.base.service.TextType
import android.talk.ai.base.utils.AppContextUtils as AppContextHolder
import android.talk.ai.base.utils.AppUtils as ClickUtils
import android.talk.ai.base.utils.StatusBarUtils
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.network.response.AiTalkFromInfo
import android.talk.ai.widget.base.GeniusBaseActivity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.tts.TtsManager
import com.bumptech.glide.Glide

class ChattingPhraseActivityAiTalk : GeniusBaseActivity() {

    companion object {

        /**
         * Returns without launching anything when the phrase info is null or empty. A null
         * talkFrom is still put in the intent, and onCreate then falls back to the default voice
         * and the placeholder avatar.
         */
        fun start(activity: Activity, phraseInfo: String?, talkFrom: AiTalkFromInfo?) {
            if (phraseInfo.isNullOrEmpty()) {
                return
            }
            val intent = Intent(activity, ChattingPhraseActivityAiTalk::class.java)
            intent.putExtra("EXTRA_CHAT_PHRASE_INFO", phraseInfo)
            intent.putExtra("EXTRA_CHAT_TALK_FROM_INFO", talkFrom)
            activity.startActivity(intent)
        }
    }

    private var binding: ActivityChattingPhraseBinding? = null
    private lateinit var viewModel: ChattingPhraseViewModel
    private var scoreModel: FlowingScoreModel? = null
    private var cardView: ChattingPhraseCardView? = null
    /**
     * Generation counter for delayed auto-advance. Each scheduled advance captures the current
     * value and runs only if nothing has incremented it since.
     */
    private var autoNextToken = 0
    private val chattingPhraseCallback: ChattingPhraseCallback by lazy { ChattingPhraseCallback(this) }

    /**
     * Only score_finish and score_error count as terminal. The navigation handlers skip stopAll in
     * those two cases.
     */
    private fun isScoreFinished(): Boolean {
        val value = scoreModel?.stepLiveData?.value
        return value == FlowingScoreModel.FlowingSteps.score_finish || value == FlowingScoreModel.FlowingSteps.score_error
    }

    private fun initFlowingModel() {
        scoreModel = ViewModelProvider(this).get(FlowingScoreModel::class.java)
        // The model is registered as a lifecycle observer before initRecord, so it receives this
        // activity's lifecycle events.
        lifecycle.addObserver(scoreModel!!)
        scoreModel?.initRecord(applicationContext)
        scoreModel?.scoreLiveData?.observe(this) { integer ->
            if (integer >= 60) {
                // Example: a score of 75 sets the token to, say, 4. If the user taps next within
                // 2000 ms, the token becomes 5, and the posted block sees 4 != 5 and does nothing.
                // A score of 59 schedules nothing.
                val token = ++autoNextToken
                AppContextHolder.postToMainDelayed({
                    if (token == autoNextToken) {
                        viewModel.moveToNext(true)
                    }
                }, 2000)
            }
            scoreModel?.playScoreAudio(integer)
            // The score is stored against the selected index, or against 0 when no index is set
            // yet.
            viewModel.addScore(integer, viewModel.getSelectedIndex().value ?: 0, viewModel.getPosition())
            // The card state codes follow the steps below: 0 after speech or recording, 1 while
            // scoring, 2 while recording, 3 with a score and 4 on score error.
            cardView?.updateState(3, integer)
        }
        scoreModel?.volumeLiveData?.observe(this) { aDouble ->
            cardView?.updatePerHeight(aDouble)
        }
        scoreModel?.stepLiveData?.observe(this) { steps ->
            if (scoreModel?.text != cardView?.phrase) {
                return@observe
            }
            when (steps) {
                FlowingScoreModel.FlowingSteps.speaker_start -> {
                    cardView?.updateWaveVisibility(true)
                    cardView?.updateState(0)
                }
                FlowingScoreModel.FlowingSteps.speaker_DONE -> {
                    cardView?.updateWaveVisibility(false)
                    cardView?.updateState(0)
                    //发音完毕，启动录音
                    scoreModel?.startRecord(this)
                }
                FlowingScoreModel.FlowingSteps.record_start -> cardView?.updateState(2)
                FlowingScoreModel.FlowingSteps.record_finish -> cardView?.updateState(0)
                FlowingScoreModel.FlowingSteps.record_error -> cardView?.updateState(0)
                FlowingScoreModel.FlowingSteps.score_start -> cardView?.updateState(1)
                FlowingScoreModel.FlowingSteps.score_error -> cardView?.updateState(4)
                else -> {
                }
            }
        }
        // On denied permission the progress view is shown and next is disabled. The previous
        // button keeps its state.
        scoreModel?.permissionDeniedLiveData?.observe(this) {
            if (it) {
                cardView?.updateProgressVisibility(true)
                setNextEnabled(false)
            }
        }
    }

    private fun setPrevEnabled(enable: Boolean) {
        binding!!.bottomBar.btnPrevious.setClickable(enable)
        binding!!.bottomBar.btnPrevious.setImageResource(if (enable) DrawableIds.btn_previous else DrawableIds.btn_previous_dis)
    }

    private fun setNextEnabled(enable: Boolean) {
        binding!!.bottomBar.btnNext.setClickable(enable)
        binding!!.bottomBar.btnNext.setImageResource(if (enable) DrawableIds.ai_icon_next else DrawableIds.ai_icon_next_dis)
    }

    private fun onCloseClick(v: View?) {
        finish()
    }

    private fun onPrevClick(v: View?) {
        if (ClickUtils.isFastClick()) {
            return
        }
        autoNextToken++
        if (viewModel.moveToPrevious(true)) {
            viewModel.resetState()
            if (!isScoreFinished()) {
                scoreModel?.stopAll()
            }
        }
    }

    private fun onNextClick(v: View?) {
        if (ClickUtils.isFastClick()) {
            return
        }
        autoNextToken++
        if (viewModel.moveToNext(true)) {
            viewModel.resetState()
            if (!isScoreFinished()) {
                scoreModel?.stopAll()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setLightStatusBar(this, false)
        binding = ActivityChattingPhraseBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        viewModel = ViewModelProvider(this).get(ChattingPhraseViewModel::class.java)
        initFlowingModel()
        //监听索引变化
        viewModel.getSelectedIndex().observe(this) {
            // The position is passed 1-based together with the list size and the neighbour
            // availability. getOrNull yields a null phrase when the index is out of range.
            chattingPhraseCallback.showPhrase(
                    it + 1,
                    viewModel.getPhraseList().value?.size ?: 0,
                    viewModel.getPhraseList().value?.getOrNull(it),
                    viewModel.moveToPrevious(false),
                    viewModel.moveToNext(false)
            )
        }
        viewModel.getPhraseList().observe(this) { list ->
            if (!list.isNullOrEmpty()) {
                binding!!.cardView.content.contentLayout.visibility = View.VISIBLE
                binding!!.cardView.content.actionLayout.visibility = View.VISIBLE
                //更新数量
                binding!!.tvTotalCount.text = list.size.toString()
                //初始化进度
                binding!!.progressBar.max = list.size
                viewModel.totalCount = list.size
            }
        }
        val info = intent.getStringExtra("EXTRA_CHAT_PHRASE_INFO")
        if (info != null) {
            // Without the extra, no phrases are set and the card content stays in its
            // layout-defined visibility.
            viewModel.setChatPhrases(info)
        }
        val fromInfo = intent.getSerializableExtra("EXTRA_CHAT_TALK_FROM_INFO") as? AiTalkFromInfo
        try {
            // Any exception from setting the voice is swallowed, so a TTS failure does not stop
            // the screen from opening.
            TtsManager.instance.setVoiceName(fromInfo?.talkInfo?.voiceName ?: AiTalkAppInfo.getDefaultVoiceName())
        } catch (e: Exception) {
        }
        binding!!.ivClose.setOnClickListener { onCloseClick(it) }
        binding!!.bottomBar.btnPrevious.setOnClickListener { onPrevClick(it) }
        binding!!.bottomBar.btnNext.setOnClickListener { onNextClick(it) }
        Glide.with(this).load(fromInfo?.talkInfo?.avatarImgUrl)
                .placeholder(ColorRes.none_image_view_or_error_white)
                .error(ColorRes.none_image_view_or_error_white)
                .into(binding!!.cardView.content.ivAvatar)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is released here, and every access elsewhere uses binding!!.
        binding = null
    }

    /**
     * Holds the activity so it can reach the activity's private binding, models and button
     * helpers.
     */
    private class ChattingPhraseCallback constructor(private val talk: ChattingPhraseActivityAiTalk) {
        private fun speakPhrase(phrase: String?) {
            talk.scoreModel?.speakText(phrase, TextType.Sentence)
        }

        fun showPhrase(index: Int, count: Int, phrase: String?, hasPrevious: Boolean, hasNext: Boolean) {
            // The display value is capped at the count. For example, index 1 with count 0 shows
            // "-", and index 3 with count 5 shows "3". The progress bar still gets the uncapped
            // index.
            val current = index.coerceAtMost(count)
            talk.binding!!.tvCurrentIndex.text = if (current == 0) "-" else current.toString()
            talk.binding!!.progressBar.progress = index
            talk.setNextEnabled(hasNext)
            talk.setPrevEnabled(hasPrevious)
            // A new card view is built for every shown phrase and replaces the previous reference.
            // The step and score observers therefore always act on the latest card.
            talk.cardView = ChattingPhraseCardView(talk, talk.binding!!.cardView, talk.viewModel, talk.scoreModel)
            talk.cardView?.bind(phrase)
            talk.cardView?.updateState(0)
            // Speaking starts 500 ms after the card is bound, and its speaker_DONE step later
            // triggers recording.
            AppContextHolder.postToMainDelayed({
                speakPhrase(phrase)
            }, 500)
        }

    }
}
