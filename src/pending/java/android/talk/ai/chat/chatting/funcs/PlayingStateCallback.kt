/*
 * Turns an item's play-state codes into TTS actions: codes 1 and 2 pass the index to
 * TalkPlaying.playMessageAt, codes 0 and 3 stop ongoing speech, all only when speakerByTTS is
 * true.
 */
package android.talk.ai.chat.chatting.funcs

import app.tts.TtsManager

class PlayingStateCallback(private val playing: TalkPlaying, private val speakerByTTS: Boolean): (Int, Int) -> Unit {
    override fun invoke(itemIndex: Int, playState: Int) {

        when (playState) {
            1 -> {
                if (speakerByTTS) TalkPlaying.playMessageAt(playing, itemIndex)
            }
            2 -> {
                if (speakerByTTS) TalkPlaying.playMessageAt(playing, itemIndex)
            }
            0, 3 -> {
                if (speakerByTTS) {
                    if (TtsManager.isSpeaking()) TtsManager.stop()
                }
            }
        }
    }
}
