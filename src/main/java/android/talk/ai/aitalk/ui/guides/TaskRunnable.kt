package android.talk.ai.aitalk.ui.guides

import android.content.Context
import android.content.Intent
import android.talk.ai.base.utils.AppContextUtils
import android.talk.ai.widget.bottombar.BottomNavigationBar
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import toast.ToastUtils2 as ToastHolder

/**
 * Runs one of several actions chosen by kind, casting payload to the type that action expects; a
 * payload of the wrong type throws ClassCastException. Kinds without a branch, such as 5 or 14,
 * treat payload as a nullable Runnable. Kind 2 (the scroll loader of the chat copy that is not
 * built) was dropped: the built chat list attaches its own loader.
 */
class TaskRunnable(val payload: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> showKeyboard(
                payload as AiTalkGuidesFlow1Fragment
            )
            1 -> openGuides(
                payload as AiTalkSplashActivityAiTalk
            )
            3 -> showToast(payload as String?)
            4 -> updateButtonSelectionState(
                payload as BottomNavigationBar
            )
            else -> updateSharedView(payload as Runnable?)
        }
    }

    /**
     * Focus is requested before showSoftInput because the input method attaches to the focused
     * view. binding!! throws if the binding has been cleared.
     */
    private fun showKeyboard(fragment: AiTalkGuidesFlow1Fragment) {
        (fragment.binding!!.f as EditText).requestFocus()
        val editText = fragment.binding!!.f as EditText?
        if (editText != null) {
            val systemService = AppContextUtils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)
            (systemService as InputMethodManager).showSoftInput(editText, 2)
        }
    }

    /**
     * Cancelling the previous toast keeps only one on screen. A null text is shown as the string
     * "null".
     */
    private fun showToast(text: String?) {
        val context = AppContextUtils.getContext()
        val message = text.toString()
        ToastHolder.currentToast?.cancel()
        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        ToastHolder.currentToast = toast
        toast?.show()
    }

    private fun openGuides(splash: AiTalkSplashActivityAiTalk) {
        splash.startActivity(Intent(splash, AiTalkBannerGuidesActivityAiTalk::class.java))
        // Finishing the splash removes it from the back stack.
        splash.finish()
    }

    private fun updateButtonSelectionState(bottomNav: BottomNavigationBar) {
        bottomNav.indicatorOffset = bottomNav.indicatorView.x
    }

    /**
     * A null runnable is ignored.
     */
    private fun updateSharedView(runnable: Runnable?) {
        if (runnable == null) {
            return
        }
        runnable.run()
    }
}
