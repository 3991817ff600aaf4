package toast

import android.talk.ai.base.utils.AppContextUtils
import android.widget.Toast

/** Short toasts from a text or a string resource, shown on the main thread; the last one shown is kept. */
object ToastUtils2 {
    @JvmStatic
    val instance: ToastUtils2
        get() = this

    @JvmStatic
    var currentToast: Toast? = null

    @JvmStatic
    fun show(text: String?) {
        val context = AppContextUtils.getContext() ?: return
        AppContextUtils.postToMainDelayed({
            currentToast?.cancel()
            currentToast = Toast.makeText(context, text ?: "", Toast.LENGTH_SHORT).apply { show() }
        }, 0)
    }

    @JvmStatic
    fun show(resId: Int) = show(AppContextUtils.getContext()?.getString(resId))

    @JvmStatic
    fun showToast(text: String?) = show(text)

    @JvmStatic
    fun showToast(resId: Int) = show(resId)

    @JvmStatic
    fun showTextToast(text: String?) = show(text)

    @JvmStatic
    fun showText(text: String?) = show(text)

    @JvmStatic
    fun showResToast(resId: Int) = show(resId)

    @JvmStatic
    fun showRes(resId: Int) = show(resId)

    @JvmStatic
    fun showToastRes(resId: Int) = show(resId)

    @JvmStatic
    fun showCallback(resId: Int) = show(resId)
}
