/*
 * Login-method chooser that offers phone or WeChat sign-in, a privacy checkbox and a close button,
 * and logs an analytics event for most taps. The binding is inflated once and kept when the view
 * is recreated, so the click wiring in onViewCreated runs only after onCreateView has inflated a
 * new binding. The activity-scoped view model holds the privacy flag and runs third-party login,
 * and its loginResult decides whether the screen leaves login or hides the loading indicator.
 */
package android.talk.ai.at.ui.login.fragment

import android.os.Bundle
import android.talk.ai.at.IdRes
import android.talk.ai.at.StringRes
import android.talk.ai.at.ui.login.vm.AiTalkLoginViewModel
import android.talk.ai.base.utils.AppUtils as ClickUtils
import android.talk.ai.data.analytics.GeniusEventHelper
import android.talk.ai.data.model.UmengManager
import android.talk.ai.widget.base.BaseFragment
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.jaldarix.service.umeng.LoginPlatform
import config.FeatureFlags
import logging.AppContext
import databinding.FragmentLoginSelectBinding
import textstyle.applyUserProtocolStyle
import toast.ToastUtils2

class AiTalkLoginSelectFragment : BaseFragment() {

    lateinit var mBinding: FragmentLoginSelectBinding
    lateinit var mViewModel: AiTalkLoginViewModel

    private val tag = AppContext.getTagPrefix() + "loginSelectFragment"

    /**
     * Set to true on each new inflate and cleared once the listeners are attached, so a reused
     * binding is not wired twice.
     */
    private var needsSetup = true

    override fun onPause() {
        super.onPause()
        Log.d(tag, "onPause")
    }

    override fun onResume() {
        super.onResume()
        Log.d(tag, "onResume")
        // Syncs the box from the view model's flag on each resume.
        mBinding.checkBoxPrivacy.isChecked = mViewModel.isPrivacyAgreed
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(tag, "onViewCreated $needsSetup isInLayout:$isInLayout")
        // Runs even when setup is skipped, because the observer is tied to viewLifecycleOwner,
        // which ends with each destroyed view.
        initViewModel()
        if (!needsSetup) {
            return
        }
        needsSetup = false
        bindClickListeners()
        mBinding.loginHintText.text = Html.fromHtml(getString(StringRes.login_hint))
        mBinding.closeButton.setOnClickListener(::onCloseClick)
        mBinding.phoneMethodButton.setOnClickListener(::onPhoneMethodClick)
        mBinding.wechatMethodButton.setOnClickListener(::onWechatMethodClick)
    }

    private fun bindClickListeners() {
        mBinding.checkBoxPrivacy.setOnClickListener(::onPrivacyCheckBoxClick)
        mBinding.tvTermsPrivacy.applyUserProtocolStyle(false, "#FFBA8EFF")
        mBinding.tvTermsPrivacy.setOnClickListener(::onTermsPrivacyClick)
    }

    private fun initViewModel() {
        mViewModel = ViewModelProvider(requireActivity())[AiTalkLoginViewModel::class.java]
        // LiveData gives a newly active observer its current value at once, so a result from an
        // earlier attempt would arrive straight away. A value seen 50 ms after this point is
        // dropped, while one at 300 ms is acted on.
        val beginTime = System.currentTimeMillis()
        mViewModel.loginResult.observe(viewLifecycleOwner) { success ->
            Log.d(tag, "loginResult $success")
            if (System.currentTimeMillis() - beginTime < 200L) {
                return@observe // results arriving within 200 ms of starting to observe are ignored
            }
            if (success) {
                // Success leaves login through the view model, while failure only hides the
                // loading indicator shown by the WeChat button.
                mViewModel.exitLogin(requireActivity() as AppCompatActivity)
            } else {
                hideLoading()
            }
        }
    }

    private fun onPhoneMethodClick(view: View) {
        // Rapid repeat taps are dropped before any logging or navigation.
        if(ClickUtils.isFastClick()){
            return
        }
        GeniusEventHelper.event("loginMethodPageBtns", "btnName" to "phoneMethodBtnClk")
        Navigation.findNavController(view).navigate(IdRes.nav_go_login)
    }

    private fun onWechatMethodClick(view: View) {
        if (ClickUtils.isFastClick()){
            return
        }
        GeniusEventHelper.event("loginMethodPageBtns", "btnName" to "wechatMethodBtnClk")
        // Checks run in order: privacy agreement, WeChat installed, then the feature flag. Loading
        // is shown only after all of them pass, so an early return never leaves a spinner up.
        if (!mViewModel.checkPrivacyAgreed()) {
            return
        }
        val activity = requireActivity()
        if (!UmengManager.isInstall(activity, LoginPlatform.WEIXIN)) {
            ToastUtils2.showResToast(StringRes.uninstall_app)
            return
        }
        if (FeatureFlags.isDn1()) {
            ToastUtils2.showTextToast("DN1 不支持微信登录")
            return
        }
        showLoading()
        mViewModel.loginByThird(requireActivity(), LoginPlatform.WEIXIN)
    }

    private fun onCloseClick(view: View) {
        GeniusEventHelper.event("loginMethodPageBtns", "btnName" to "closeBtnClk")
        requireActivity().finish()
    }

    private fun onPrivacyCheckBoxClick(view: View) {
        // The click has already toggled the box, so this stores the new state.
        mViewModel.isPrivacyAgreed = mBinding.checkBoxPrivacy.isChecked
        GeniusEventHelper.event("loginMethodPageBtns", "btnName" to "checkBoxOfPrivacyBtnClk")
    }

    private fun onTermsPrivacyClick(view: View) {
        // performClick toggles the box and runs its listener, so tapping the terms text updates
        // the view model just as tapping the box does.
        mBinding.checkBoxPrivacy.performClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GeniusEventHelper.event("loginMethodPageSh")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d(tag, "onCreateView")
        // A kept binding returns the same root view and leaves needsSetup as it is.
        if (!::mBinding.isInitialized) {
            needsSetup = true
            mBinding = FragmentLoginSelectBinding.inflate(inflater, container, false)
        }
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(tag, "onDestroy")
    }


    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(tag, "onDestroyView isInLayout:$isInLayout")
    }


    override fun onStart() {
        super.onStart()
    }

}
