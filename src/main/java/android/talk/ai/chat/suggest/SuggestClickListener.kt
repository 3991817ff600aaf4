/*
 * Handles taps on a suggestion row, with action choosing what happens: 0 manages translation of
 * sourceText, and any other value toggles text-to-speech of it. For action 0, the PhraseData flags
 * act as a small state machine. While translateStarted is set, clicks are ignored. Once
 * translateFinished is set, a click only flips showingTranslation and rebinds. Otherwise a
 * StreamRequest is sent through the owner's viewModel, and the stream callback writes
 * translatedText and the flags back as states arrive. Views are changed both directly through
 * owner.binding and by re-rendering with owner.bind.
 */
package android.talk.ai.chat.suggest

import android.talk.ai.chat.DrawableResources
import android.talk.ai.data.network.stream.StreamingTrack
import android.talk.ai.data.network.stream.active.request.StreamRequest
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import model.PhraseData
import app.tts.TtsManager

class SuggestClickListener(
    private val suggest: PhraseData,
    private val owner: SuggestItemBinder,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val suggest = suggest
                // A request is still streaming, so this click does nothing.
                if (suggest.translateStarted) return
                else if (suggest.translateFinished) {
                    // For example, true becomes false, and bind then re-renders the row from the
                    // updated suggestion.
                    suggest.showingTranslation = !suggest.showingTranslation
                    owner.bind(suggest)
                } else {
                    // This is set before the request, so every stream callback and bind below
                    // already sees that the translation should be shown.
                    suggest.showingTranslation = true
                    val streamRequest = StreamRequest(
                        suggest.sourceText, themeCode = "theme_language_chat_translation"
                    )
                    // A new track is made for each request; the callback compares against this
                    // instance to drop updates meant for other tracks.
                    val streamingData = StreamingTrack(3)
                    owner.viewModel.requestStreamRequest(streamRequest, streamingData) {
                        // Callbacks for a different track are ignored.
                        if (streamingData != it) return@requestStreamRequest
                        // update the suggestion from the stream's current HTTP state
                        when (it.httpState) {
                            // State 3 clears translateStarted and sets translateFinished, so the
                            // next click toggles the view instead of requesting again.
                            3 -> {
                                suggest.let { m ->
                                    m.translateStarted = false
                                    m.translateFinished = true
                                    m.translatedText = it.getText()
                                }
                                owner.binding.loadingView.visibility = View.GONE
                                owner.bind(suggest)
                            }

                            // State 1 stores the partial text and shows the loading view;
                            // translateStarted stays true, so clicks remain blocked.
                            1 -> {
                                suggest.let { m ->
                                    m.translateStarted = true
                                    m.translateFinished = false
                                    m.translatedText = it.getText()
                                }
                                owner.binding.loadingView.visibility = View.VISIBLE
                                (owner.binding.iconView as ImageView).setImageResource(DrawableResources.icon_fanyi_done)
                            }

                            // Both flags are true here, and because translateStarted is checked
                            // first, clicks still return early until a state-3 callback clears it.
                            2 -> {
                                suggest.let { m ->
                                    m.translateStarted = true
                                    m.translateFinished = true
                                    m.translatedText = it.getText()
                                }
                                owner.binding.loadingView.visibility = View.GONE
                                owner.bind(suggest)
                                (owner.binding.iconView as ImageView).setImageResource(DrawableResources.icon_fanyi_done)
                            }
                        }
                    }
                }
            }
            else -> {
                val suggest = suggest
                // TextUtils.isEmpty is true for both null and empty text, so nothing is spoken or
                // stopped in that case.
                if (!TextUtils.isEmpty(suggest.sourceText)) {
                    val instance = TtsManager.instance
                    // The single shared TtsManager.instance is checked, so a tap while any speech
                    // is playing stops it instead of speaking this text.
                    if (instance.isSpeaking()) {
                        instance.stop()
                        (owner.binding.nameView as ImageView).setImageResource(DrawableResources.icon_play)
                    } else {
                        instance.speak(suggest.sourceText, false)
                        (owner.binding.nameView as ImageView).setImageResource(DrawableResources.icon_stop)
                    }
                }
            }
        }
    }
}
