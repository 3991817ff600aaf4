/*
 * Builds the About screen by hand. It inflates the layout, looks up six required child views,
 * wraps them with the root in a HomeBinding, shows the app version, and gives five binding views
 * an AboutClickListener each, told apart by an integer mode from 0 to 4. deletedAccount starts
 * account deletion, which passes through requestDeleteAccount to showDeleteAccountResult and, on
 * success, to clearAccountDataAndRestart.
 */
package android.talk.ai.at.ui.about

import android.os.Bundle
import android.talk.ai.res.R
import android.talk.ai.widget.base.GeniusBaseActivity as AiTalkBaseActivity
import android.talk.ai.base.utils.AppInfoUtils
import android.talk.ai.base.utils.AppUtils
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.network.beans.request.AiTalkUserRequest
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.text.HomeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Activity for the About screen. Its own declared state is only the binding, and the
 * delete-account extension functions in this package run against it.
 */
class AboutAITalkActivityAiTalk : AiTalkBaseActivity() {
    /**
     * Set once in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: HomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setTransparentStatusBar(this, false)
        // Inflated with no parent, so the root's layout parameters are not resolved here;
        // setContentView attaches the view later.
        val inflate = layoutInflater.inflate(R.layout.activity_about_about_us, null, false)
        // Each required child view must be present, otherwise binding fails with its resource name
        val linearAppUse: LinearLayout =
            androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.LinearAppUse) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(R.id.LinearAppUse)
                )
        val linearDeletedAccount: LinearLayout =
            androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.LinearDeletedAccount) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(R.id.LinearDeletedAccount)
                )
        val linearPrivacy: LinearLayout =
            androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.LinearPrivacy) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(R.id.LinearPrivacy)
                )
        val appVersion: TextView =
            androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.appVersion) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(R.id.appVersion)
                )
        val ivBackArrow: ImageView =
            androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.ivBackArrow) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(R.id.ivBackArrow)
                )
        val tvCopyRight: TextView =
            androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvCopyRight) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(R.id.tvCopyRight)
                )

        // Throws ClassCastException if the layout's root is not a LinearLayout.
        val rootLayout = inflate as LinearLayout
        // Receives the root and the six found views in constructor order. It must be assigned
        // before the version and listener steps below read its fields.
        binding = HomeBinding(
            rootLayout, linearAppUse, linearDeletedAccount, linearPrivacy,
            appVersion, ivBackArrow, tvCopyRight, 0
        )

        // Any missing view has already thrown above, so the screen is only shown once every lookup
        // has succeeded.
        setContentView(rootLayout)
        val versionName = AppInfoUtils.getVersionName(this)
        // A null or empty version name hides the label instead of showing a bare "v". For example,
        // "2.3.1" is shown as "v2.3.1".
        // The holder keeps the appVersion label in its flContainer slot.
        if (!TextUtils.isEmpty(versionName)) {
            (binding.flContainer as TextView).text = "v$versionName"
            (binding.flContainer as TextView).visibility = View.VISIBLE
        } else {
            (binding.flContainer as TextView).visibility = View.GONE
        }
        (binding.talkersContainer as View).setOnClickListener(AboutClickListener(this, defaultMode))
        (binding.attachButton as View).setOnClickListener(AboutClickListener(this, 1))
        (binding.bottomBar as View).setOnClickListener(AboutClickListener(this, 2))
        (binding.genius as View).setOnClickListener(AboutClickListener(this, 3))
        (binding.geniusBackground as View).setOnClickListener(AboutClickListener(this, 4))
    }

    /**
     * Confirmed in the delete-account dialog: sends the request for the current user on the IO
     * dispatcher in this activity's lifecycleScope (cancelled if the activity is destroyed), and
     * requestDeleteAccount hands the answer to showDeleteAccountResult on the main thread.
     */
    fun deletedAccount() {
        // The user id is read on the calling thread when the method runs, before the coroutine
        // starts, so the request names the user of that moment.
        val request = AiTalkUserRequest(AiTalkAppInfo.getAITalkUserId())
        lifecycleScope.launch(Dispatchers.IO) {
            requestDeleteAccount(request)
        }
    }

    companion object {
        /**
         * Mode for the first listener; the other four pass the literals 1 to 4.
         */
        const val defaultMode: Int = 0
    }
}
