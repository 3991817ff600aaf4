package android.talk.ai.at.ui.robot.vm

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import logging.AppLogger

/** Logs each step of a robot chat turn with the time since the previous one. */
class TestPerformanceViewModel : ViewModel() {
    private var last = SystemClock.elapsedRealtime()

    fun record(label: String) {
        val now = SystemClock.elapsedRealtime()
        AppLogger.d("tagPerformance", "$label +${now - last}ms")
        last = now
    }
}
