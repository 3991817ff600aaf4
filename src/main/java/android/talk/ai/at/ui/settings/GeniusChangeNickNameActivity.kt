/*
 * Lets the user edit a nickname and sends it to the server through a view model, along with the
 * stored study time and start hour and minute. initData fills the field from the stored nickname,
 * opens the keyboard, and enables save only for a changed, non-blank entry. onSaveClick locks the
 * field and starts the sync. The syncResult observer then either closes the screen or unlocks the
 * field and shows an error toast.
 */
package android.talk.ai.at.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.talk.ai.at.ui.guides.model.AiTalkGuidesViewModel
import android.talk.ai.base.utils.KeyboardUtils
import android.talk.ai.base.utils.StatusBarUtils
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.widget.base.GeniusBaseActivity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import android.talk.ai.at.StringRes as StringResources
import databinding.GeniusChangeNickNameBinding
import network.NetworkInfoHelper
import toast.ToastUtils2

class GeniusChangeNickNameActivity : GeniusBaseActivity() {

    private lateinit var binding: GeniusChangeNickNameBinding

    private val viewModel: AiTalkGuidesViewModel by viewModels()

    /**
     * Baseline for the save check; it stays "" when no nickname has been set by the user.
     */
    private var nickname: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this, false)
        binding = GeniusChangeNickNameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, GeniusChangeNickNameActivity::class.java))
        }
    }

    private fun showKeyboard() {
        KeyboardUtils.showSoftInput(applicationContext, binding.etNickname)
    }

    private fun onSaveClick(view: View) {
        // Checked before anything changes, so with no network neither the field nor the stored
        // nickname is touched.
        if (!NetworkInfoHelper.isConnected()) {
            ToastUtils2.show(StringResources.genius_net_error)
            return
        }
        showLoading(false, false)
        // Locked so the text cannot change while the request runs; only the failure branch of the
        // observer unlocks it.
        binding.etNickname.isEnabled = false
        val changeNickname = binding.etNickname.text.toString()
        // Stored before the sync finishes, so it stays changed even if the request then fails.
        AiTalkAppInfo.geniusUserInputNickName = changeNickname
        viewModel.syncUserSettings(
            AiTalkAppInfo.userStudyTime, AiTalkAppInfo.userStudyStartHour,
            AiTalkAppInfo.userStudyStartMin,changeNickname, AiTalkAppInfo.getAITalkUserId())
    }

    private fun onCancelClick(view: View) {
        finish()
    }

    fun initData() {
        if (AiTalkAppInfo.isSetUserInputNickName) {
            nickname = AiTalkAppInfo.geniusUserInputNickName
        }

        binding.etNickname.setText(nickname)
        binding.etNickname.setSelection(nickname.length)
        // Delayed by 100 ms so the keyboard is requested after the field is laid out and
        // focusable.
        binding.etNickname.postDelayed({ showKeyboard() }, 100)
        // Registered after setText, so filling in the initial nickname does not run the save
        // check.
        binding.etNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val inputNickname = s.toString().trim()
                // With a baseline of "Sam", typing "Sam " trims to "Sam" and leaves save disabled,
                // as does an empty or all-space entry.
                binding.save.isEnabled = (inputNickname.isNotEmpty() && nickname != inputNickname)
            }
        })
        binding.save.setOnClickListener { onSaveClick(it) }
        binding.cancel.setOnClickListener { onCancelClick(it) }
        viewModel.syncResult.observe(this) {
            if (it) {
                finish()
            } else {
                binding.etNickname.isEnabled = true
                ToastUtils2.show(StringResources.genius_request_failed)
            }
            // Runs in both branches, so the loading view is always dismissed once a result
            // arrives.
            disLoading()
        }
    }
}
