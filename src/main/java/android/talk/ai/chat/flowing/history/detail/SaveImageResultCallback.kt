/*
 * Shows a short toast with the success or failure message for saving the score image, in the
 * (Boolean, File?) shape that saveBitmapToFile reports through.
 */
package android.talk.ai.chat.flowing.history.detail

import android.talk.ai.base.utils.AppContextUtils
import android.talk.ai.chat.StringResources
import android.widget.Toast
import java.io.File
import toast.ToastUtils2.currentToast

class SaveImageResultCallback(private val activity: FlowingSceneScoreActivityAiTalk) : (Boolean, File?) -> Unit {
    override fun invoke(result: Boolean, file: File?) {
        val context = AppContextUtils.getContext()
        val msg = if (result) activity.getString(StringResources.flowing_system_save_image_success) else activity.getString(StringResources.flowing_system_save_image_fail)
        // Any toast still showing is cancelled first, so repeated results replace the message
        // instead of queueing behind it.
        currentToast?.apply { cancel() }
        currentToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        currentToast?.show()
    }
}
