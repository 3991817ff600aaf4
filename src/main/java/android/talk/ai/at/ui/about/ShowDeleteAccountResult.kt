/*
 * Reports the delete-account result as a short toast, cancelling any toast held in
 * ToastHolder.currentToast and storing the new one there so messages don't stack. Only on success
 * does it launch clearAccountDataAndRestart in lifecycleScope, which runs on the main dispatcher
 * by default.
 */
package android.talk.ai.at.ui.about

import android.talk.ai.res.R
import android.talk.ai.data.network.beans.GeniusResponse
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import toast.ToastUtils2 as ToastHolder
import kotlinx.coroutines.launch

fun AboutAITalkActivityAiTalk.showDeleteAccountResult(response: GeniusResponse<*>) {
    if (response.isSuccess()) {
        ToastHolder.currentToast?.cancel()
        ToastHolder.currentToast = Toast.makeText(
            this,
            getString(R.string.app_about_delete_account_success),
            Toast.LENGTH_SHORT,
        ).also { it.show() }
        lifecycleScope.launch {
            clearAccountDataAndRestart()
        }
    } else {
        ToastHolder.currentToast?.cancel()
        ToastHolder.currentToast = Toast.makeText(
            this,
            getString(R.string.app_about_delete_account_fail),
            Toast.LENGTH_SHORT,
        ).also { it.show() }
    }
}
