package android.talk.ai.at.ui.phrase

import databinding.FlowingPhraseCardBinding
import android.talk.ai.at.ui.base.score.FlowingScoreModel
import android.talk.ai.at.ui.favorites.FavoritesHistoryViewOpts
import android.talk.ai.base.service.TextType
import android.talk.ai.data.network.beans.scenes.response.AiTalkPhrase
import android.view.View
import androidx.lifecycle.viewModelScope

/**
 * Fills the phrase card for one phrase: the sentence and its translation, the favorite star, and
 * the card's controls reset for a new recording. A new presenter is bound on every index change,
 * so the click listeners always refer to the current phrase.
 */
class PhraseCardPresenter(
    val activity: FlowingPhraseActivityAiTalk,
    val cardBinding: FlowingPhraseCardBinding,
    val viewModel: FlowingPhraseViewModel,
    val scoreModel: FlowingScoreModel?
) {

    /**
     * A null phrase (an index with no item) leaves the card as it was.
     */
    fun bind(phrase: AiTalkPhrase?) {
        if (phrase == null) {
            return
        }
        with(cardBinding.content) {
            // Sizes are reset on every bind because the card view is reused from phrase to phrase.
            sentenceText.textSize = 18.0f
            translateText.textSize = 16.0f
            sentenceText.text = phrase.sentence ?: ""
            translateText.text = phrase.paraphrase ?: ""
            FavoritesHistoryViewOpts(activity, viewModel.viewModelScope)
                .bind(favoriteButton, FavoritePhrase(phrase))
            recordView.alpha = 0.4f
            recordingView.visibility = View.GONE
            retryView.visibility = View.GONE
            status.scoreText.visibility = View.GONE
            status.scoreErrorView.visibility = View.GONE
            // Retry reads the sentence out again; the recording starts once it has been read.
            retryView.setOnClickListener {
                scoreModel?.speakText(phrase.sentence ?: "", TextType.Sentence)
                retryView.visibility = View.GONE
                status.scoreText.visibility = View.GONE
            }
            // Tapping the voice wave ends the recording; what was heard so far is scored.
            rhythmView.setOnClickListener {
                scoreModel?.stopAll()
            }
        }
    }

    /**
     * A phrase as the favorites store keeps it: type 2 (sentence), the phrase code as its origin,
     * the sentence and its translation. The star state is kept on the phrase itself.
     */
    class FavoritePhrase(private val phrase: AiTalkPhrase) : FavoritesHistoryViewOpts.AiTalkPhrase2 {
        override val textOrigin: String
            get() = phrase.code ?: ""
        override var isFavorite: Boolean
            get() = phrase.isFav
            set(value) {
                phrase.isFav = value
            }
        override val type: Int
            get() = 2
        override val text: String
            get() = phrase.sentence ?: ""
        override val translation: String
            get() = phrase.paraphrase ?: ""
    }
}
