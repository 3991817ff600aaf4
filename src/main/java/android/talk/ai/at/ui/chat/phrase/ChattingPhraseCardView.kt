/*
 * Drives one phrase card: bind fills the phrase text, wires favorites, play, record and stop
 * controls, then loads a translation on an IO coroutine, first from viewModel's stored copy and
 * otherwise from a streamed request whose finished text is saved back. The other methods are
 * called from outside to switch score hints, the record and stop buttons and the wave view, and
 * each posts its view changes through AppContextHolder.postToMainDelayed with zero delay.
 * tvTranslation's tag holds the phrase being bound, and showTranslation checks it so that text for
 * an earlier phrase is not written onto the card.
 */
package android.talk.ai.at.ui.chat.phrase

import databinding.ChattingPhraseCardBinding
import android.graphics.Color
import android.talk.ai.at.ui.base.score.FlowingScoreModel
import android.talk.ai.at.ui.favorites.FavoritesHistoryViewOpts
import android.talk.ai.base.service.TextType
import android.talk.ai.base.utils.AppContextUtils as AppContextHolder
import android.talk.ai.base.utils.AppUtils as ClickUtils
import android.talk.ai.data.network.stream.StreamingTrack
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 聊天/短语句子卡片视图（含翻译加载和语音波形）。
 */
class ChattingPhraseCardView(
    val activity: ChattingPhraseActivityAiTalk,
    private val binding: ChattingPhraseCardBinding,
    val viewModel: ChattingPhraseViewModel,
    private var scoreModel: FlowingScoreModel?,
) {

    /**
     * Last value passed to bind, null included; only this class can set it.
     */
    var phrase: String? = null
        private set

    fun bind(newPhrase: String?) {
        this.phrase = newPhrase
        // A null phrase is stored but returns before any view is touched, so the card keeps
        // whatever the previous bind left on it.
        val phrase = newPhrase ?: return

        // Both locals are captured by the adapter below, so its getters read their current values
        // rather than copies taken here.
        var textTranslatedText = ""
        var favorite = false

        // Adapter handed to FavoritesHistoryViewOpts. Because translation reads textTranslatedText
        // on each access, the favorites code sees a translation once the coroutine assigns one.
        val favoritesDbImpl = object : FavoritesHistoryViewOpts.AiTalkPhrase2 {
            override val text: String
                get() = phrase

            override val textOrigin: String
                get() = ""

            override val translation: String
                get() = textTranslatedText

            override var isFavorite: Boolean
                get() = favorite
                set(value) { favorite = value }

            override val type: Int
                get() = 2
        }

        // 绑定文本
        binding.chattingCard.tvPhrase.text = favoritesDbImpl.text
        // The tag marks which phrase this card now shows. showTranslation compares against it, so
        // after bind("A") and then bind("B"), a late result for "A" is dropped.
        binding.chattingCard.tvTranslation.tag = favoritesDbImpl.text
        // At this point translation is still empty, so this clears any text left from an earlier
        // phrase.
        binding.chattingCard.tvTranslation.text = favoritesDbImpl.translation

        // 收藏按钮
        FavoritesHistoryViewOpts(activity, viewModel.viewModelScope).bind(binding.chattingCard.ivFavorites, favoritesDbImpl)

        // 播放图标半透明
        binding.chattingCard.ivPlay.alpha = 0.4f

        // 停止按钮和评分按钮隐藏
        binding.chattingCard.ivStop.visibility = View.GONE
        binding.chattingCard.ivRecord.visibility = View.GONE

        // 默认状态
        updateState(0)

        // 点击开始评分
        binding.chattingCard.ivRecord.setOnClickListener {
            // Returns early when isFastClick reports true.
            if (ClickUtils.isFastClick()) return@setOnClickListener
            scoreModel?.speakText(favoritesDbImpl.text, TextType.Sentence)
            // The record button is hidden at once, then state 0 clears the score area before new
            // results arrive.
            binding.chattingCard.ivRecord.visibility = View.GONE
            updateState(0)
        }

        // 点击停止
        binding.chattingCard.ivStop.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // Stop only calls pauseScoring on the score model; no view is changed here.
            scoreModel?.pauseScoring()
        }

        // 翻译查询
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // The stored translation is tried first, and the network stream is used only when this
            // returns null.
            val phraseTranslate = viewModel.queryPhraseTranslate(activity, phrase)
            if (phraseTranslate == null) {
                val track = StreamingTrack(3)
                // The callback may also deliver other tracks, so it compares identity with the
                // track built for this call and ignores the rest.
                viewModel.requestStreamWithCode(phrase, "theme_language_chat_translation", track) { streamingTrack ->
                    // 只处理本次请求的数据
                    if (track != streamingTrack) return@requestStreamWithCode
                    when (streamingTrack.httpState) {
                        2 -> {
                            // At state 2 the text is shown without being saved, and only when
                            // parseChatMessage returns null for it.
                            if (viewModel.parseChatMessage(streamingTrack.getText()) == null) {
                                showTranslation(phrase, streamingTrack.getText())
                            }
                        }
                        3 -> {
                            // At state 3 the text must also pass isSuccess. It is then kept in
                            // textTranslatedText and saved, so a later bind of the same phrase is
                            // served from storage.
                            if (streamingTrack.isSuccess() && viewModel.parseChatMessage(streamingTrack.getText()) == null) {
                                textTranslatedText = streamingTrack.getText()
                                viewModel.saveTranslatedPhrase(activity, phrase, textTranslatedText)
                                showTranslation(phrase, streamingTrack.getText())
                            }
                        }
                    }
                }
            } else {
                // This assignment comes first because the next line reads the translation back
                // through the adapter's getter.
                textTranslatedText = phraseTranslate.translatedText
                showTranslation(phrase, favoritesDbImpl.translation)
            }
        }
    }

    fun showTranslation(phrase: String, result: String) {
        AppContextHolder.postToMainDelayed({
            // A null tag also lets the text through, so it is written whenever the tag was never
            // set.
            if (binding.chattingCard.tvTranslation.tag == null || phrase == binding.chattingCard.tvTranslation.tag) {
                binding.chattingCard.tvTranslation.text = result
            }
        }, 0)
    }

    fun updateProgressVisibility(isVisible: Boolean) {
        AppContextHolder.postToMainDelayed({
            // True shows record and hides stop; false hides only record and leaves stop as it is.
            if (isVisible) {
                binding.chattingCard.ivStop.visibility = View.GONE
                binding.chattingCard.ivRecord.visibility = View.VISIBLE
            } else {
                binding.chattingCard.ivRecord.visibility = View.GONE
            }
        }, 0)
    }

    fun updateWaveVisibility(isVisible: Boolean) {
        AppContextHolder.postToMainDelayed({
            if (isVisible) {
                binding.chattingCard.ivPlay.visibility = View.GONE
                binding.chattingCard.playingView.visibility = View.VISIBLE
                binding.chattingCard.playingView.startPlaying()
            } else {
                binding.chattingCard.ivPlay.visibility = View.VISIBLE
                // The animation is stopped before the view is hidden, mirroring the start that
                // follows making it visible.
                binding.chattingCard.playingView.stopPlaying()
                binding.chattingCard.playingView.visibility = View.GONE
            }
        }, 0)
    }

    /**
     * arg1 is read only in state 3. It keeps the default of -1 otherwise, and any state outside 0
     * to 4 changes nothing.
     */
    fun updateState(state: Int, arg1: Int = -1) {
        AppContextHolder.postToMainDelayed({
            when (state) {
                // Every hint and both buttons are hidden.
                0 -> {
                    binding.chattingCard.scoreLayout.readingHint.visibility = View.GONE
                    binding.chattingCard.scoreLayout.endHint.visibility = View.GONE
                    binding.chattingCard.scoreLayout.tvScore.visibility = View.GONE
                    binding.chattingCard.scoreLayout.loadingHint.visibility = View.GONE
                    binding.chattingCard.ivRecord.visibility = View.GONE
                    binding.chattingCard.ivStop.visibility = View.GONE
                }
                1 -> {
                    binding.chattingCard.scoreLayout.readingHint.visibility = View.GONE
                    binding.chattingCard.scoreLayout.endHint.visibility = View.GONE
                    binding.chattingCard.scoreLayout.tvScore.visibility = View.GONE
                    binding.chattingCard.scoreLayout.loadingHint.visibility = View.VISIBLE
                    binding.chattingCard.ivRecord.visibility = View.GONE
                    binding.chattingCard.ivStop.visibility = View.GONE
                }
                2 -> {
                    binding.chattingCard.scoreLayout.loadingHint.visibility = View.GONE
                    binding.chattingCard.scoreLayout.endHint.visibility = View.GONE
                    binding.chattingCard.scoreLayout.tvScore.visibility = View.GONE
                    binding.chattingCard.scoreLayout.readingHint.visibility = View.VISIBLE
                    binding.chattingCard.ivRecord.visibility = View.GONE
                    binding.chattingCard.ivStop.visibility = View.VISIBLE
                }
                3 -> {
                    // Text is chosen by arg1 > 50 but color by >= 90 and >= 80, so 55 shows a
                    // description and score in the third color, while 50 or the default -1 shows
                    // the retry text.
                    if (arg1 > 50) {
                        val scoreDesc = scoreModel?.getScoreDescription(arg1)
                        binding.chattingCard.scoreLayout.tvScore.text = "$scoreDesc ${arg1}分"
                    } else {
                        binding.chattingCard.scoreLayout.tvScore.text = "Try again please"
                    }

                    if (arg1 >= 90) {
                        binding.chattingCard.scoreLayout.tvScore.setTextColor(Color.parseColor("#ffb7ef67"))
                    } else if (arg1 >= 80) {
                        binding.chattingCard.scoreLayout.tvScore.setTextColor(Color.parseColor("#EFE667"))
                    } else {
                        binding.chattingCard.scoreLayout.tvScore.setTextColor(Color.parseColor("#FF89B2"))
                    }

                    binding.chattingCard.scoreLayout.loadingHint.visibility = View.GONE
                    binding.chattingCard.scoreLayout.readingHint.visibility = View.GONE
                    binding.chattingCard.scoreLayout.endHint.visibility = View.GONE
                    binding.chattingCard.scoreLayout.tvScore.visibility = View.VISIBLE
                    binding.chattingCard.ivStop.visibility = View.GONE

                    // The record button is shown only below 60 and otherwise left unchanged, so
                    // with 75 it stays in whatever state it was already in.
                    if (arg1 < 60) {
                        binding.chattingCard.ivRecord.visibility = View.VISIBLE
                    }
                }
                // State 4 shows the end hint and offers record again.
                4 -> {
                    binding.chattingCard.scoreLayout.loadingHint.visibility = View.GONE
                    binding.chattingCard.scoreLayout.readingHint.visibility = View.GONE
                    binding.chattingCard.scoreLayout.tvScore.visibility = View.GONE
                    binding.chattingCard.scoreLayout.endHint.visibility = View.VISIBLE
                    binding.chattingCard.ivRecord.visibility = View.VISIBLE
                    binding.chattingCard.ivStop.visibility = View.GONE
                }
            }
        }, 0)
    }

    /**
     * The value is passed unchanged to waveView.setPerHeight.
     */
    fun updatePerHeight(perHeight: Double) {
        AppContextHolder.postToMainDelayed({ binding.chattingCard.waveView.setPerHeight(perHeight) }, 0)
    }

    companion object

}
