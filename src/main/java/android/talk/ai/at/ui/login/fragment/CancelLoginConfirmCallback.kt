/*
 * Handles the answer from a cancel-login prompt: false logs the refusal and calls finishAffinity
 * on the activity, while true only logs the return to login.
 */
package android.talk.ai.at.ui.login.fragment

import android.talk.ai.data.analytics.GeniusEventHelper

private class CancelLoginConfirmCallback(val fragment: AiTalkLoginSelectFragment) :
    ((Boolean) -> Unit) {
    override fun invoke(complete: Boolean) {
        //取消
        if (!complete) {
            GeniusEventHelper.event(
                "loginMethodCallBackWinBtns",
                Pair("btnName", "refuseAndShutDownBtnClk")
            )
            fragment.requireActivity().finishAffinity()
        } else {
            GeniusEventHelper.event(
                "loginMethodCallBackWinBtns",
                Pair("btnName", "backToLoginBtnClk")
            )
        }
    }
}
