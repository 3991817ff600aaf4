/*
 * Drives a phone-number login screen. The user asks for a captcha by SMS, enters it, and logs in
 * through a view model scoped to the activity. Text watchers enable the captcha and login buttons
 * only when their fields have content. A 30-second countdown is measured from a timestamp kept in
 * the view model and redrawn by a main-thread handler; it stops on pause and restarts on resume.
 * Login results and error codes arrive as LiveData, and the area code comes back from a country
 * picker through onActivityResult.
 */
package android.talk.ai.at.ui.login.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.talk.ai.at.StringRes
import android.talk.ai.at.ui.login.AiTalkCountryRegionActivity
import android.talk.ai.at.ui.login.vm.AiTalkLoginViewModel
import android.talk.ai.data.analytics.GeniusEventHelper
import android.talk.ai.data.network.response.GeniusResponse
import android.talk.ai.widget.base.BaseFragment
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import config.FeatureFlags
import databinding.FragmentLoginBinding
import textstyle.TextStyleHelper
import toast.ToastUtils2

class AiTalkLoginFragment : BaseFragment() {

    lateinit var binding: FragmentLoginBinding
    private lateinit var viewModel: AiTalkLoginViewModel

    /**
     * All countdown ticks are posted here, and stopCountDown clears every pending message on this
     * handler.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Defaults to 86 until the country picker returns a code, and is sent as a string with each
     * captcha request.
     */
    private var areaCode = 86

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        GeniusEventHelper.event("loginPageSh")

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Stops the ticks from touching the view while the fragment is paused.
        stopCountDown()
    }

    override fun onResume() {
        super.onResume()
        // The start timestamp lives in the view model, so the countdown resumes with the right
        // remaining time after a pause or view recreation.
        ensureCaptchaCountDownEnded()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(TAG, "onDestroyView isInLayout:$isInLayout")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initViews needs both the binding and viewLifecycleOwner, so it must run after
        // onCreateView.
        initViews()
    }

    private fun initViews() {
        initViewModel()

        setupAgreementViews()

        binding.btnBack.setOnClickListener(this::onBackClick)

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The callback removes itself before navigating, so it handles only one back
                    // press; it is also tied to the view lifecycle and goes away with the view.
                    remove()
                    if (FeatureFlags.instance.isNavigationEnabled) {
                        Navigation.findNavController(requireView()).navigateUp()
                    } else {
                        requireActivity().finish()
                    }
                }
            })

        binding.tvAreaCode.setOnClickListener(this::onAreaCodeClick)

        binding.etPhoneNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Editing the phone clears any captcha error. It resets the captcha button label
                // only if no countdown is running, then recomputes which buttons are enabled.
                hideCaptchaError()
                resetCaptchaButtonText()
                updateButtonsEnabled()
            }
        })
        binding.etCaptcha.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                hideCaptchaError()
                updateButtonsEnabled()
            }
        })

        binding.btnCaptcha.setOnClickListener(this::onSendCaptchaClick)

        binding.btnLogin.setOnClickListener(this::onLoginClick)
    }

    private fun setupAgreementViews() {
        // Reads the stored agreement flag, so the checkbox keeps its state when the view is
        // recreated.
        binding.cbAgree.isChecked = viewModel.isPrivacyAgreed
        binding.cbAgree.setOnClickListener(this::onCheckBoxClick)

        TextStyleHelper.applyStyle(binding.tvTermsPrivacy, false, "#FFBA8EFF")
        binding.tvTermsPrivacy.setOnClickListener(this::onTermsTextClick)
    }

    private fun onCheckBoxClick(v: View) {
        GeniusEventHelper.event("loginPageBtns", Pair("btnName", "checkBtn"))

        viewModel.isPrivacyAgreed = binding.cbAgree.isChecked
    }

    private fun onTermsTextClick(v: View) {
        // performClick toggles the box and runs onCheckBoxClick, so the view model flag and the
        // analytics event stay in step with the terms text.
        binding.cbAgree.performClick()
    }

    private fun initViewModel() {
        // Activity scope shares this view model's state, such as the countdown timestamp and
        // agreement flag, with anything else in the same activity.
        viewModel = ViewModelProvider(requireActivity()).get(AiTalkLoginViewModel::class.java)

        // Values delivered within 500 ms after subscribing are ignored
        val beginTime = System.currentTimeMillis()
        viewModel.loginResult.observe(viewLifecycleOwner, Observer { loginResult ->
            Log.d(TAG, "loginResult $loginResult")

            // LiveData hands a new observer its current value, so a stale result from an earlier
            // login would otherwise fire at once. The timing check also drops any real result that
            // arrives within that window.
            if (System.currentTimeMillis() - beginTime < 500) {
                return@Observer
            }

            if (loginResult) {
                viewModel.exitLogin(requireActivity() as AppCompatActivity)
            } else {
                hideLoading()
            }
        })

        viewModel.errorCode.observe(viewLifecycleOwner, Observer { errorCode ->
            if (System.currentTimeMillis() - beginTime < 500) {
                return@Observer
            }

            // An incorrect captcha shows the inline error, a send limit shows its own message, and
            // every other code shows the generic send-failed toast.
            when (errorCode) {
                GeniusResponse.ErrorCodes.INCORRECT_CAPTCHA.code -> {
                    showCaptchaError()
                }

                GeniusResponse.ErrorCodes.REACH_SEND_CAPTCHA_LIMIT.code -> {
                    showMessage(StringRes.get_phone_code_extra)
                }

                else -> {
                    showMessage(StringRes.code_send_failed)
                }
            }
        })
    }

    private fun onBackClick(v: View) {
        if (FeatureFlags.instance.isNavigationEnabled) {
            Navigation.findNavController(v)
                .navigateUp()
        } else {
            requireActivity().finish()
        }
    }

    private fun onAreaCodeClick(v: View) {
        AiTalkCountryRegionActivity.launch(this)
        GeniusEventHelper.event("loginPageBtns", Pair("btnName", "areaCodeBtn"))
    }

    private fun onSendCaptchaClick(v: View) {
        // Nothing happens unless checkPrivacyAgreed returns true.
        if (!viewModel.checkPrivacyAgreed()) return

        // Disabled at once to block repeat taps; updateCaptchaButton re-enables it when the
        // countdown reaches zero.
        v.isEnabled = false

        val phoneNumber = binding.etPhoneNum.text.toString()
        viewModel.sendCaptchaToPhoneNum(phoneNumber, areaCode.toString())
        // Uses uptimeMillis, the same clock getRemainingSeconds reads, so the two stay comparable.
        viewModel.timestamp = SystemClock.uptimeMillis()
        startCountDown()

        GeniusEventHelper.event("loginPageBtns", Pair("btnName", "veriCodeBtn"))
    }

    private fun refreshCountDown() {
        val remainingSeconds = getRemainingSeconds()
        if (remainingSeconds > 0L) {
            binding.btnCaptcha.text =
                getString(StringRes.get_captcha_count_down_pattern, remainingSeconds)
            // Each tick reschedules itself while time remains. At zero the label and enabled state
            // are restored instead.
            handler.postDelayed({ refreshCountDown() }, 1000L)
        } else {
            updateCaptchaButton()
        }
    }

    private fun stopCountDown() {
        handler.removeCallbacksAndMessages(null)
    }

    private fun startCountDown() {
        refreshCountDown()

        handler.postDelayed({ refreshCountDown() }, 1000L)
    }

    private fun getRemainingSeconds(): Long {
        val countDownUnitSecs = 30L
        val currentTime = SystemClock.uptimeMillis()
        // Integer division floors the elapsed time. For example, a timestamp of 10,000 ms and a
        // current time of 22,500 ms give 12 s elapsed and 18 remaining. The value goes negative
        // once 30 s have passed, and callers only test it against zero.
        val remainingTime = countDownUnitSecs - (currentTime - viewModel.timestamp) / 1000
        return remainingTime
    }

    private fun ensureCaptchaCountDownEnded() {
        Log.d(TAG, "ensureGetCaptchaCountDownEnded: ")

        // If the countdown has already expired, the button is left as it is.
        if (getRemainingSeconds() > 0) {
            startCountDown()
        }
    }

    private fun onLoginClick(v: View) {
        if (!viewModel.checkPrivacyAgreed()) return

        // Both fields are trimmed and login runs only when neither is blank. The analytics event
        // below is sent either way.
        val phoneNumber = binding.etPhoneNum.text?.trim()?.toString() ?: ""
        val captcha = binding.etCaptcha.text?.trim()?.toString() ?: ""
        if (phoneNumber.isNotBlank() && captcha.isNotBlank()) {
            showLoading()
            viewModel.userLogin(phoneNumber, captcha)
        }

        GeniusEventHelper.event("loginPageBtns", Pair("btnName", "loginBtn"))
    }

    private fun isPhoneUnchanged(): Boolean {
        // Compares the trimmed field with the number held in the view model.
        return viewModel.phoneNumber == binding.etPhoneNum.text?.trim()?.toString()
    }

    private fun updateCaptchaButton() {
        // The label reads get_captcha while the field still matches the view model's number, and
        // get_captcha_again otherwise.
        binding.btnCaptcha.setText(if (isPhoneUnchanged()) StringRes.get_captcha else StringRes.get_captcha_again)
        binding.btnCaptcha.isEnabled = true
    }

    private fun resetCaptchaButtonText() {
        // While the countdown runs, its label is left alone.
        if (getRemainingSeconds() <= 0L) {
            binding.btnCaptcha.setText(StringRes.get_captcha)
        }
    }

    private fun updateButtonsEnabled() {
        val phoneNumber = binding.etPhoneNum.text?.trim()
        val captcha = binding.etCaptcha.text?.trim()

        // The captcha button needs a non-empty trimmed phone and a finished countdown. With 5
        // seconds left it stays disabled even if a phone is typed.
        binding.btnCaptcha.isEnabled = phoneNumber != null && phoneNumber.isNotEmpty()
                && getRemainingSeconds() <= 0L

        // The login button needs both trimmed fields to be non-empty; the countdown does not
        // affect it.
        binding.btnLogin.isEnabled = phoneNumber != null && phoneNumber.isNotEmpty()
                && captcha != null && captcha.isNotEmpty()
    }

    private fun showMessage(message: Int) {
        ToastUtils2.instance.show(message)
    }

    private fun showCaptchaError() {
        binding.layoutCaptchaError.visibility = View.VISIBLE
        // The selected state marks the captcha field while the error layout shows, and
        // hideCaptchaError clears both together.
        binding.etCaptcha.isSelected = true
    }

    private fun hideCaptchaError() {
        // INVISIBLE rather than GONE keeps the error row's space, so the layout does not shift as
        // the error toggles.
        binding.layoutCaptchaError.visibility = View.INVISIBLE
        binding.etCaptcha.isSelected = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result for request code 20001 is used. A missing intent or extra falls back
        // to 86.
        if (requestCode == 20001
            && resultCode == Activity.RESULT_OK
        ) {
            areaCode = data?.getIntExtra("countryCode", 86) ?: 86
            binding.tvAreaCode.text = "+${areaCode}"
        }
    }

    companion object {
        private const val TAG = "tagUserLoginFragment"
    }
}
