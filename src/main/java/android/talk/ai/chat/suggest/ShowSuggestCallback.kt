/*
 * Keeps one suggestion row in step with a streaming track. Each call checks that the track is the
 * one this callback was built for, then copies the track's text into the PhraseData's sourceText
 * and the row's title. The httpState value decides how the translate flags are set, whether the
 * player view is shown and which icon appears; any other state changes nothing.
 */
package android.talk.ai.chat.suggest

import android.talk.ai.chat.DrawableResources
import android.talk.ai.data.network.stream.StreamingTrack
import android.view.View
import android.widget.ImageView
import model.PhraseData

class ShowSuggestCallback(
    private val streamingTrackData: StreamingTrack,
    private val suggest: PhraseData,
    private val owner: SuggestItemBinder,
) : Function1<StreamingTrack, Unit> {
    override fun invoke(streamingTrack: StreamingTrack) {
        // The comparison uses StreamingTrack equality, so updates from any other track leave this
        // suggestion and row untouched.
        if (streamingTrackData != streamingTrack) return
        // update the suggestion from the stream's current HTTP state
        when (streamingTrack.httpState) {
            // State 3 clears both flags, so a later action-0 click in SuggestClickListener starts
            // a new translation request instead of toggling.
            3 -> {
                suggest.let { m ->
                    m.translateStarted = false
                    m.translateFinished = false
                    m.sourceText = streamingTrack.getText()
                }
                owner.binding.titleView.text = streamingTrack.getText()
                owner.binding.playerView.visibility = View.GONE
                (owner.binding.iconView as ImageView).setImageResource(DrawableResources.icon_fanyi)
            }

            // State 1 sets translateStarted, which makes action-0 clicks return early; this is the
            // only state that shows the player view.
            1 -> {
                suggest.let { m ->
                    m.translateStarted = true
                    m.translateFinished = false
                    m.sourceText = streamingTrack.getText()
                }
                owner.binding.titleView.text = streamingTrack.getText()
                owner.binding.playerView.visibility = View.VISIBLE
                (owner.binding.iconView as ImageView).setImageResource(DrawableResources.icon_fanyi_done)
            }

            // Sets the same flags and icon as state 1, but keeps the player view hidden.
            2 -> {
                suggest.let { m ->
                    m.translateStarted = true
                    m.translateFinished = false
                    m.sourceText = streamingTrack.getText()
                }
                owner.binding.titleView.text = streamingTrack.getText()
                owner.binding.playerView.visibility = View.GONE
                (owner.binding.iconView as ImageView).setImageResource(DrawableResources.icon_fanyi_done)
            }
        }
    }
}
