/*
 * Ties voice input upkeep to the lifecycle: pause pauses the speech recognizer, resume posts false
 * to correctResult, and destroy cancels and clears the countdown timer.
 */
package android.talk.ai.chat.chatting.views

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class TalkVoiceInputObserver(val voiceInput: TalkVoiceInput) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if (voiceInput.countdownTimer != null) {
            voiceInput.countdownTimer?.cancel()
        }
        // Clearing the field after cancelling means a later null check finds no timer and will not
        // cancel it again.
        voiceInput.countdownTimer = null
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (voiceInput.speechRecognizer != null) {
            voiceInput.speechRecognizer?.pause()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (voiceInput.viewModel.correctResult != null) {
            voiceInput.viewModel.correctResult?.postValue(false)
        }
    }
}
