/*
 * Starting TTS marks currentPosition with state 2; stopping marks it 3, then resets lastPosition
 * to -1.
 */
package android.talk.ai.chat.chatting.funcs

internal fun TalkPlaying.onStartPlayingByTTS() {
    lastPosition = currentPosition
    setPlayingState(lastPosition, 2, false)
}

internal fun TalkPlaying.onStopPlayingByTTS() {
    setPlayingState(lastPosition, 3, false)
    lastPosition = -1
}
