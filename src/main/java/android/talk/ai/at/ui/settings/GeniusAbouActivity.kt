/*
 * Shows an about screen with a version label and buttons for policy, terms, feedback, account
 * deletion, logout and back. onCreate inflates the binding, sets up the view model and version
 * label, and then wires each button to a handler. The delete-account and logout handlers first ask
 * for confirmation in a dialog. On confirm they show loading and call the view model, and the
 * result observer set up in initViewModel hides the loading and closes the screen.
 */
package android.talk.ai.at.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.talk.ai.at.R
import android.talk.ai.at.ui.settings.viewmodel.GeniusAboutViewModel
import android.talk.ai.base.utils.Intents
import android.talk.ai.base.utils.StatusBarUtils
import android.talk.ai.base.utils.AppUtils
import android.talk.ai.data.define.GeniusConstants
import android.talk.ai.widget.base.GeniusBaseActivity
import android.talk.ai.widget.dialog.CommonDialog
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import config.GeniusBuildConfig
import databinding.GeniusAboutBinding
import feedback.FeedbackService
import servicelocator.ServiceLocator

class GeniusAbouActivity: GeniusBaseActivity() {

    private lateinit var binding: GeniusAboutBinding

    private lateinit var mViewModel: GeniusAboutViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this, false)
        binding = GeniusAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before the listeners below are set, because the dialog confirm callbacks use
        // the lateinit view model.
        initViewModel()
        showVersion()

        binding.policy.setOnClickListener { onPolicyClick(it) }
        binding.terms.setOnClickListener { onTermsClick(it) }
        binding.deleteAccount.setOnClickListener { onDeleteAccountClick(it) }
        binding.logout.setOnClickListener { onLogoutClick(it) }
        binding.back.setOnClickListener { onBackClick(it) }
        binding.feedback.setOnClickListener { onFeedbackClick(it) }
        binding.feedback.setOnLongClickListener { onDebugLongClick(it) }
    }

    private fun onPolicyClick(view: View) {
        Intents.openWebUrl(this, GeniusConstants.appPolicyUrl)
    }

    private fun onTermsClick(view: View) {
        Intents.openWebUrl(this, GeniusConstants.appTermsUrl)
    }

    private fun onDeleteAccountClick(view: View) {
        // Only a confirm callback is given, so cancelling just closes the dialog and leaves the
        // account untouched.
        CommonDialog.show(supportFragmentManager, CommonDialog.CommonDialogInfo(
            getString(R.string.app_about_delete_account),
            getString(R.string.app_feed_back_deleted_account_dialog_sub_title),
            getString(R.string.yes), getString(R.string.cancel), confirmColor = getColor(R.color.color_bd4a6b)),
            object : CommonDialog.DialogCallback {
                override fun onConfirm() {
                    showLoading()
                    mViewModel.deletedAccount()
                }
            })
    }

    private fun onLogoutClick(view: View) {
        CommonDialog.show(supportFragmentManager, CommonDialog.CommonDialogInfo(
            getString(R.string.logout),
            getString(R.string.logout_account_dialog_content),
            getString(R.string.logout_account_dialog_confirm), getString(R.string.cancel)),
            object : CommonDialog.DialogCallback {
                override fun onConfirm() {
                    showLoading()
                    mViewModel.logout()
                }
            })
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onFeedbackClick(view: View) {
        val service = ServiceLocator.get(FeedbackService::class.java)
        // The locator may return null, in which case the tap does nothing.
        service?.open(this)
    }

    /**
     * Opens the test screen only in debug builds, and returns false in every case, so the long
     * press is never reported as consumed.
     */
    private fun onDebugLongClick(view: View): Boolean {
        if (GeniusBuildConfig.isDebug()) {
            Intents.openTestActivity(this)
        }
        return false
    }

    private fun initViewModel() {
        mViewModel = ViewModelProvider(this)[GeniusAboutViewModel::class.java]
        // Taken once, when the observer is set up, so the 500 ms window below counts from screen
        // creation, not from a button press.
        val beginTime = System.currentTimeMillis()
        // The emitted value is not read, so any result hides the loading and finishes the screen.
        // A result arriving 300 ms after setup is dropped and leaves the screen open, while one at
        // 800 ms closes it.
        mViewModel.result.observe(this) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - beginTime < 500) {
                return@observe
            }
            disLoading()
            finish()
        }
    }

    private fun showVersion() {
        val version = AppUtils.getVersionName(this)
        // TextUtils.isEmpty treats null and "" alike, so either hides the label; "1.2.3" is shown
        // as "v1.2.3".
        if (!TextUtils.isEmpty(version)) {
            binding.version.text = "v$version"
            binding.version.visibility = View.VISIBLE
        } else {
            binding.version.visibility = View.GONE
        }
    }

    companion object {

        /**
         * Starts the screen with no extras, since it needs no input from the caller.
         */
        fun start(activity: Activity) {
            activity.startActivity(
                Intent(activity, GeniusAbouActivity::class.java)
            )
        }

    }

}
