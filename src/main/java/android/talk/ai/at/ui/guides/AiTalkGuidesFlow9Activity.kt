/*
 * Shows the user's guide score level and a button that leads to the main screen, and closes the
 * guide screens through FinishGuideEvent on EventBus. Pressing the button stores a flag, starts
 * the main activity and sets finishedTest. When this activity then stops, it posts
 * FinishGuideEvent, which makes every registered guide screen finish, and finishes itself.
 * Registration happens in onCreate and ends in onDestroy, which also clears the binding.
 */
package android.talk.ai.at.ui.guides

import databinding.AiTalkGuidesFlow9Binding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import guide.FinishGuideEvent
import android.talk.ai.at.ui.main.AiTalkMainActivity
import android.talk.ai.base.utils.StatusBarUtils
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.widget.base.GeniusBaseActivity
import android.view.View
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AiTalkGuidesFlow9Activity : GeniusBaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, AiTalkGuidesFlow9Activity::class.java)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.initStatusBarType(this, false)
        _binding = AiTalkGuidesFlow9Binding.inflate(this.layoutInflater)
        setContentView(binding.root)

        EventBus.getDefault().register(this)
        showScoreLevel()

        binding.btnGoToTest.setOnClickListener {
            AiTalkRepository.useSharePrefs()
                .putBoolean("SP_KEY_FINISH_TEST_GUIDE2", true)
            AiTalkMainActivity.start(this)
            this.finishedTest = true
        }

        // Posting defers the scroll until after layout, so fullScroll works with measured content.
        binding.svContainer.post {
            scrollToBottom()
        }
    }

    private fun scrollToBottom() {
        binding.svContainer.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * The checks run in order, so a level containing several digits takes the first match; for
     * example "12" shows the level-1 label, and a level with no 1, 2 or 3 gets the fallback label.
     */
    private fun showScoreLevel() {
        val scoreLevel = AiTalkAppInfo.getAITalkUserGuideScoreLevel()
        when {
            scoreLevel.contains("1") -> binding.tvScore.text = "初级"
            scoreLevel.contains("2") -> binding.tvScore.text = "中级"
            scoreLevel.contains("3") -> binding.tvScore.text = "高级"
            else -> binding.tvScore.text = "待评定"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        _binding = null
    }

    @Subscribe
    fun onEventFinishGuide(event: FinishGuideEvent) {
        finish()
    }

    /**
     * After super handles back, the click still runs, storing the flag and opening the main
     * screen; the binding is not cleared until onDestroy.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        binding.btnGoToTest.performClick()
    }

    /**
     * onStop runs once the main activity covers this one, and only then is the finish event
     * posted.
     */
    override fun onStop() {
        super.onStop()
        if (finishedTest) {
            EventBus.getDefault()
                .post(FinishGuideEvent(true))
            finish()
        }
    }

    private var _binding: AiTalkGuidesFlow9Binding? = null

    /**
     * Throws after onDestroy has nulled _binding.
     */
    val binding get() = _binding!!

    private var finishedTest = false
}
