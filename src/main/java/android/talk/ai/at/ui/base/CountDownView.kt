package android.talk.ai.at.ui.base

import android.os.CountDownTimer
import android.talk.ai.at.R
import android.talk.ai.base.service.SubFrom
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * The free-time countdown of the chat screen (ChatBinding.llCountDown, its text tvCountDown).
 * updateTime(seconds) shows and starts it; a tap asks for the subscription page (ClickCountTime)
 * and reaching zero reports the time limit (ReachTimeLimit). It stays hidden while no time is set.
 */
class CountDownView(private val view: View, private val onSubscribe: (SubFrom) -> Unit) {
    /** The robot chat's countdown, an include with its own binding. */
    constructor(binding: ViewBinding, onSubscribe: (SubFrom) -> Unit) : this(binding.root, onSubscribe)

    private val text: TextView? = view.findViewById(R.id.tvCountDown)
    private var timer: CountDownTimer? = null

    init {
        view.setOnClickListener { onSubscribe(SubFrom.ClickCountTime) }
    }

    /** [seconds] of free time left; 0 or less hides the countdown. */
    fun updateTime(seconds: Int) {
        updateCountDown(seconds * 1000L)
    }

    fun updateCountDown(millis: Long) {
        stopCountDown()
        if (millis <= 0) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        show(millis)
        timer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) = show(millisUntilFinished)
            override fun onFinish() {
                show(0)
                onSubscribe(SubFrom.ReachTimeLimit)
            }
        }.start()
    }

    /** Stops counting (the screen is paused); the last time stays on screen. */
    fun stop() {
        stopCountDown()
    }

    fun stopCountDown() {
        timer?.cancel()
        timer = null
    }

    private fun show(millis: Long) {
        val total = millis / 1000
        text?.text = String.format("%02d:%02d", total / 60, total % 60)
    }
}
