package android.talk.ai.at.ui.robot.vm

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import logging.AppLogger

/**
 * Watches the robot chat for silence: after [GREETING_MS] without a turn the robot greets again
 * (newGreetingLiveData), after [END_MS] more it ends the session (endSessionLiveData), and the
 * chat closes once the robot has said goodbye (isIdleTimeout). init() starts the count afresh.
 */
class ChatTimeIdleViewModel : ViewModel() {
    private val tag = "tagUnityChatIdle"
    private val handler = Handler(Looper.getMainLooper())
    private var greeted = false
    private var idleTimeout = false

    val newGreetingLiveData = MutableLiveData<Boolean>()
    val endSessionLiveData = MutableLiveData<Boolean>()

    private val idleRunnable = Runnable {
        if (!greeted) {
            greeted = true
            newGreetingLiveData.value = true
        } else {
            idleTimeout = true
            endSessionLiveData.value = true
        }
    }

    fun init() {
        greeted = false
        idleTimeout = false
    }

    fun startIdleTimer(from: String) {
        AppLogger.d(tag, "startIdleTimer from:$from")
        handler.removeCallbacks(idleRunnable)
        handler.postDelayed(idleRunnable, if (greeted) END_MS else GREETING_MS)
    }

    fun stopIdleTimer(from: String) {
        AppLogger.d(tag, "stopIdleTimer from:$from")
        handler.removeCallbacks(idleRunnable)
    }

    /** Counts the silence again once the robot has finished speaking. */
    fun restartIdleTimer(from: String) {
        startIdleTimer(from)
    }

    fun isIdleTimeout() = idleTimeout

    override fun onCleared() {
        handler.removeCallbacks(idleRunnable)
    }

    companion object {
        const val GREETING_MS = 30_000L
        const val END_MS = 60_000L
    }
}
