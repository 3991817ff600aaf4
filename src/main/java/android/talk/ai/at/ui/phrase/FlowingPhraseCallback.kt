/*
 * Turns one phrase position into screen state: the counter and progress bar, the arrow icons and
 * the phrase card, and then it speaks the sentence.
 */
package android.talk.ai.at.ui.phrase

import android.talk.ai.at.R
import android.talk.ai.base.service.TextType
import android.talk.ai.data.network.beans.scenes.response.AiTalkPhrase

class FlowingPhraseCallback(val activity: FlowingPhraseActivityAiTalk) {

    fun bindPhraseState(
        current: Int,
        total: Int,
        phrase: AiTalkPhrase?,
        hasPrevious: Boolean,
        hasNext: Boolean
    ) {
        // current is one-based. Capping it at total keeps the counter in range, and a position of
        // 0 shows "-". Example: current 1 with total 0 gives position 0, shown as "-".
        val position = current.coerceAtMost(total)
        activity.binding.currentText.setText(if (position == 0) "-" else "$position")
        activity.binding.progressBar.setProgress(current)
        activity.binding.bottomBar.previousButton.setImageResource(if (hasPrevious) R.drawable.btn_previous else R.drawable.btn_previous_dis)
        activity.binding.bottomBar.nextButton.setImageResource(if (hasNext) R.drawable.ai_icon_next else R.drawable.ai_icon_next_dis)
        // A new presenter binds the card on every call, and speech starts only after binding. A
        // null phrase passes a null sentence.
        PhraseCardPresenter(
            activity,
            activity.binding.cardView,
            activity.viewModel,
            activity.scoreModel
        ).bind(phrase)
        activity.scoreModel?.speakText(phrase?.sentence, TextType.Sentence)
    }
}
