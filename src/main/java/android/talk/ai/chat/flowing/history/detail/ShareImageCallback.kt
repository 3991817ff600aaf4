/*
 * Opens the system share flow for the score image, in the (Boolean, File?) shape that
 * saveBitmapToFile reports through. When the flag is true the file is attached; otherwise the same
 * title and content are shared with no file. In both cases a failed share shows a toast, and that
 * toast replaces any toast still showing.
 */
package android.talk.ai.chat.flowing.history.detail

import android.talk.ai.base.utils.AppContextUtils
import android.talk.ai.base.utils.ShareUtils
import android.talk.ai.base.utils.SystemShareInfo
import android.talk.ai.chat.StringResources
import android.widget.Toast
import java.io.File
import toast.ToastUtils2.currentToast

class ShareImageCallback(private val activity: FlowingSceneScoreActivityAiTalk) : (Boolean, File?) -> Unit {
    override fun invoke(shouldShare: Boolean, file: File?) {
        // The file passed in is attached only when the flag is true.
        if (shouldShare) {
            ShareUtils.shareWithCallback(activity, SystemShareInfo(file, activity.getString(
                StringResources.flowing_system_share_title
            ), activity.getString(StringResources.flowing_system_share_content))) { shareResult ->
                if (shareResult != true) {
                    val context = AppContextUtils.getContext()
                    val msg = activity.getString(StringResources.flowing_system_share_image_fail)
                    currentToast?.apply { cancel() }
                    currentToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
                    currentToast?.show()
                }
            }
        } else {
            // Shares only the title and content text, with no image attached.
            ShareUtils.shareWithCallback(activity, SystemShareInfo(null, activity.getString(
                StringResources.flowing_system_share_title
            ), activity.getString(StringResources.flowing_system_share_content))) { shareResult ->
                if (shareResult != true) {
                    val context = AppContextUtils.getContext()
                    val msg = activity.getString(StringResources.flowing_system_share_image_fail)
                    currentToast?.apply { cancel() }
                    currentToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
                    currentToast?.show()
                }
            }
        }
    }
}
