/*
 * Fills the settings screen's user statistics panel: the chat count, the remaining, learned and
 * award durations, and the subscription area that shows an unlock button, a renew button or an
 * unlimited label. initView must run first: it binds the view model's statistic to
 * updateStatistic, draws the cached statistic at once, and wires the click handlers.
 * updateStatistic picks the layout groups by user level and formats numbers through setCountText
 * and setDurationText. These all style the figure with buildStyledText. The award card opens the
 * nested AwardDescDialog, which reads the same config text that decides whether the card is
 * enabled.
 */
package android.talk.ai.at.ui.settings.view

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.talk.ai.at.StringRes
import android.talk.ai.at.ui.settings.viewmodel.SettingsViewModel
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.network.response.AiTalkUserStatistic
import android.talk.ai.widget.dialog.BaseDialogFragment
import android.text.Spannable
import android.text.SpannableString
import android.text.method.ScrollingMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import com.jaldarix.service.ui.SubFrom
import com.google.gson.Gson
import databinding.AwardDescDialogBinding
import databinding.SettingsBinding
import logging.AppLogger
import servicelocator.ServiceLocator
import subscription.SubRouter
import util.dpToPx

/**
 * Holds the view model and binding for its whole life, so one instance serves one settings screen.
 */
class UserStatisticView(private var mViewModel: SettingsViewModel, private var mBinding: SettingsBinding) :
    DefaultLifecycleObserver {

    /**
     * Log tag used by every AppLogger call here.
     */
    private val tag = "tagSettingtagUserStatistic"

    fun initView(context: AppCompatActivity) {
        // The observer is bound to the activity's lifecycle, so later statistic emissions redraw
        // the panel without more calls.
        mViewModel.userStatistic.observe(context) {
            updateStatistic(it)
        }

        val appName = context.getString(StringRes.app_name)

        mBinding.layoutSubscribe.tvUnlockTitle.setText(context.getString(StringRes.unlock_sparktalk, appName))

        // Draws the statistic already cached in AiTalkAppInfo before the observer delivers
        // anything, so the panel is filled at once.
        updateStatistic(AiTalkAppInfo.userStatistic)

        val durationDesc = AiTalkAppInfo.geniusAppConfigInfo.durationDesc
        // With no award description to show, the card loses its drawable and is disabled, so the
        // click listener bound below never fires.
        if (durationDesc.isNullOrBlank()) {
            mBinding.tvAwardDurationTitle.setCompoundDrawables(null, null, null, null)
            mBinding.layoutAwardDuration.setEnabled(false)
        }

        bindClickListeners(context)
    }

    private fun bindClickListeners(context: AppCompatActivity) {
        mBinding.layoutSubscribe.btnUnlock.setOnClickListener { this.onUnlockClick(context, it) }
        mBinding.layoutSubscribe.btnRenew.setOnClickListener { this.onRenewClick(context, it) }
        mBinding.layoutAwardDuration.setOnClickListener { this.onAwardDescClick(context, it) }
    }

    private fun onRenewClick(context: AppCompatActivity, v: View) {
        // checkLogin returns true after starting login, so the subscription page opens only for a
        // logged-in user.
        if (checkLogin()) return
        ServiceLocator.getService(SubRouter::class.java)?.openSubPage(context, SubFrom.Setting)
    }

    private fun onUnlockClick(context: AppCompatActivity, v: View) {
        if (checkLogin()) return
        ServiceLocator.getService(SubRouter::class.java)?.openSubPage(context, SubFrom.Setting)
    }

    private fun onAwardDescClick(context: AppCompatActivity, v: View) {
        AwardDescDialog.show(context.supportFragmentManager)
    }

    /**
     * Returns true when the user was not logged in and login has just been started, telling the
     * caller to stop.
     */
    private fun checkLogin(): Boolean {
        val shouldStartLogin = !GeniusUserManager.isLogin()
        if (shouldStartLogin) {
            GeniusUserManager.login()
        }
        return shouldStartLogin
    }

    fun updateStatistic(statistic: AiTalkUserStatistic?) {
        // The placeholder branch runs on a missing statistic and also when the user is logged out,
        // even if stale data is present. It shows "--" everywhere and the plain unlock state.
        if (!GeniusUserManager.isLogin() || statistic == null) {
            AppLogger.d(tag, "has no user static data")
            val context = mBinding.tvChatCntNum.context
            mBinding.tvChatCntNum.setText(buildStyledText(context, "--"))
            mBinding.tvRemainDurationNum.setText(buildStyledText(context, "--"))
            mBinding.tvLearnDurationNum.setText(buildStyledText(context, "--"))
            mBinding.tvAwardDurationNum.setText(buildStyledText(context, "--"))

            // 没有登录信息的情况
            mBinding.groupUnlimited.visibility = View.GONE
            mBinding.groupRemainDuration.visibility = View.VISIBLE
            mBinding.layoutSubscribe.btnUnlock.visibility = View.VISIBLE
            mBinding.layoutSubscribe.btnRenew.visibility = View.GONE
            mBinding.layoutSubscribe.tvUnlimited.visibility = View.GONE
        } else {
            AppLogger.d(tag, "onUserStatisticGot ${Gson().toJson(statistic)}")
            val userLevel = statistic.userLevel
            // A level outside the four known values matches neither branch, so both groups keep
            // whatever visibility they had before.
            if (userLevel == AiTalkUserStatistic.UserLevel.NORMAL.value || userLevel == AiTalkUserStatistic.UserLevel.MONTHLY_LIMITED.value || userLevel == AiTalkUserStatistic.UserLevel.YEARLY_LIMITED.value) {
                mBinding.groupUnlimited.visibility = View.GONE
                mBinding.groupRemainDuration.visibility = View.VISIBLE
            } else if (userLevel == AiTalkUserStatistic.UserLevel.YEARLY_UNLIMITED.value) {
                mBinding.groupUnlimited.visibility = View.VISIBLE
                mBinding.groupRemainDuration.visibility = View.GONE
            }
            // Sets the subscription buttons. The count and duration setters then fill the numbers;
            // setDurationText checks login again on its own.
            updateUserLevelView(statistic.userLevel)
            setCountText(mBinding.tvChatCntNum, statistic.chatTimes)
            setDurationText(mBinding.tvRemainDurationNum, statistic.leftDuration)
            setDurationText(mBinding.tvLearnDurationNum, statistic.chatDuration)
            setDurationText(mBinding.tvAwardDurationNum, statistic.giftDuration)
        }
    }

    /**
     * Exactly one of unlock, renew or the unlimited label is shown per known level. An unknown
     * level leaves all three unchanged.
     */
    fun updateUserLevelView(level: Int) {
        if (level == AiTalkUserStatistic.UserLevel.NORMAL.value) {
            mBinding.layoutSubscribe.btnUnlock.visibility = View.VISIBLE
            mBinding.layoutSubscribe.btnRenew.visibility = View.GONE
            mBinding.layoutSubscribe.tvUnlimited.visibility = View.GONE
        } else if (level == AiTalkUserStatistic.UserLevel.MONTHLY_LIMITED.value || level == AiTalkUserStatistic.UserLevel.YEARLY_LIMITED.value) {
            mBinding.layoutSubscribe.btnUnlock.visibility = View.GONE
            mBinding.layoutSubscribe.btnRenew.visibility = View.VISIBLE
            mBinding.layoutSubscribe.tvUnlimited.visibility = View.GONE
        } else if (level == AiTalkUserStatistic.UserLevel.YEARLY_UNLIMITED.value) {
            mBinding.layoutSubscribe.btnUnlock.visibility = View.GONE
            mBinding.layoutSubscribe.btnRenew.visibility = View.GONE
            mBinding.layoutSubscribe.tvUnlimited.visibility = View.VISIBLE
        }
    }

    private fun setCountText(view: TextView, count: Int) {
        // Clears the view first so the styled number and suffix can be appended as separate spans.
        view.setText("")

        val countTxt = when {
            // Values above 999 are shown in thousands, rounded down. For example, 2500 gives 2 and
            // shows "2K+". Zero and negatives fall to "0".
            count > 999 -> {
                buildStyledText(view.context, (count / 1000).toString() + "K+")
            }

            count in 1..999 -> {
                buildStyledText(view.context, count.toString())
            }

            else -> {
                buildStyledText(view.context, "0")
            }
        }

        view.append(countTxt)
        view.append("次")
    }

    /**
     * Seconds are split into whole hours and leftover minutes, and any leftover seconds round the
     * minutes up.
     */
    private fun setDurationText(view: TextView, seconds: Int) {
        if (!GeniusUserManager.isLogin()) {
            view.setText("--")
            return
        }
        view.setText("")

        // For example, 3725 seconds gives hour 1, minutePart 2 and remainder 5, which shows 1 hour
        // 3 minutes.
        val hour = seconds / 3600
        val minutePart = seconds % 3600 / 60

        // hour
        val hourStr = when {
            // The hour part is left out entirely when it is zero, so only the minutes appear.
            hour > 999 -> buildStyledText(view.context, (hour / 1000).toString() + "K+")
            hour in 1..999 -> buildStyledText(view.context, hour.toString())
            else -> null
        }

        // minute
        val minuteStr = when {
            // A leftover of 59 minutes with extra seconds shows 60, because the bump is added
            // after the split. For example, 3599 seconds shows 60 minutes and no hour.
            minutePart in 1..59 -> buildStyledText(view.context, if (seconds % 60 > 0) (minutePart + 1).toString() else minutePart.toString())
            seconds % 60 > 0 -> buildStyledText(view.context, "1") // 0.xx分钟也显示 1分钟
            else -> buildStyledText(view.context, "0")
        }

        hourStr?.let {
            view.append(it)
            view.append("小时")
        }

        // Minutes are always appended. An exact whole hour such as 7200 seconds shows 2 hours 0
        // minutes.
        view.append(minuteStr)
        view.append("分钟")
    }

    /**
     * Applies an 18dp absolute size and bold to the whole string. The unit text appended after it
     * keeps the TextView's normal style.
     */
    private fun buildStyledText(context: Context, text: String): CharSequence {

        val span = SpannableString(text)

        val textSizeSpan = AbsoluteSizeSpan(18.dpToPx(context))

        span.setSpan(textSizeSpan, 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val boldSpan = StyleSpan(Typeface.BOLD)

        span.setSpan(boldSpan, 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return span
    }

    /**
     * Shows the configured award-duration description in a cancelable, transparent-background
     * dialog.
     */
    class AwardDescDialog : BaseDialogFragment() {

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog?.setCanceledOnTouchOutside(true)
            dialog?.setCancelable(true)
            // FLAG_LAYOUT_NO_LIMITS lets the dialog window extend past the screen's decor bounds.
            dialog?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )

            val binding = AwardDescDialogBinding.inflate(layoutInflater, container, false)

            binding.tvDesc.text = AiTalkAppInfo.geniusAppConfigInfo.durationDesc
            // ScrollingMovementMethod lets a long description scroll inside its TextView.
            binding.tvDesc.movementMethod = ScrollingMovementMethod()

            binding.ivClose.setOnClickListener { this@AwardDescDialog.L1() }
            return binding.getRoot()
        }

        companion object {

            /**
             * Creates a fresh dialog on each call under the fixed tag "AwardDescDialog".
             */
            fun show(fragmentManager: FragmentManager) {
                AwardDescDialog().X1(fragmentManager, "AwardDescDialog")
            }
        }
    }
}
