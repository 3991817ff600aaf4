/*
 * Hosts the guide steps as a Navigation graph in fcv_guide_container, with a step counter and
 * progress bar above them. Each destination change parses the destination label as the step
 * number, updates the header through showStep, and records the destination id. The back icon
 * navigates up, while the back key on navigation_flow_4_1 closes the activity. A FinishGuideEvent
 * received over EventBus also finishes it.
 */
package android.talk.ai.at.ui.guides

import databinding.AiTalkGuidesFlowBinding
import android.os.Bundle
import android.talk.ai.at.R
import guide.FinishGuideEvent
import android.talk.ai.base.utils.StatusBarUtils
import android.talk.ai.widget.base.GeniusBaseActivity
import android.view.KeyEvent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AiTalkGuidesFlowActivity : GeniusBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.initStatusBarType(this, false)
        binding = AiTalkGuidesFlowBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        EventBus.getDefault().register(this)
        // updateProgress later sets max to 3, so this value of 4 only holds until the first step
        // is shown.
        binding.pbGuideProgress.max =
            NEED_FINISH_STEP_COUNT
        navHostFragment = supportFragmentManager.findFragmentById(
            R.id.fcv_guide_container
        ) as NavHostFragment?
        navHostFragment?.navController?.addOnDestinationChangedListener { controller, destination, args ->
            showStep(destination.label.toString().toInt())
            currentDestination =
                destination.id
        }

        binding.ivBack.setOnClickListener {
            navHostFragment?.navController?.navigateUp()
        }

        // Runs only on a fresh start, after the root has been laid out.
        if (savedInstanceState == null) binding.root.post {
            startFirstStep()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEventFinishGuide(event: FinishGuideEvent) {
        finish()
    }

    private fun startFirstStep() {
        showStep(1)
    }

    /**
     * currentDestination starts at navigation_flow_4_1, so the back key closes the activity there
     * even before any destination change is recorded.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (currentDestination == R.id.navigation_flow_4_1 && keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The maximum is fixed at 3; for example, a step of 4 shows "4" of "3" while the bar stays
     * full, because ProgressBar clamps progress to max.
     */
    fun updateProgress(step: Int) {
        binding.pbGuideProgress.max = 3
        binding.pbGuideProgress.progress = step
        binding.tvStepMax.text = "3"
        binding.tvStep.text = step.toString()
    }

    /**
     * INVISIBLE keeps the back icon's space on step 1; steps outside 1 to 3 hide the slogan and
     * leave the back icon as it was.
     */
    fun showStep(step: Int) {
        updateProgress(step)
        if (step == 1) {
            binding.ivBack.visibility = View.INVISIBLE
            binding.stepSlog.visibility = View.VISIBLE
        } else if (step in 2..3) {
            binding.ivBack.visibility = View.VISIBLE
            binding.stepSlog.visibility = View.VISIBLE
        } else {
            binding.stepSlog.visibility = View.GONE
        }
    }

    companion object {
        private const val NEED_FINISH_STEP_COUNT = 4

    }

    private var navHostFragment: NavHostFragment? = null
    private lateinit var binding: AiTalkGuidesFlowBinding
    private var currentDestination = R.id.navigation_flow_4_1
}
