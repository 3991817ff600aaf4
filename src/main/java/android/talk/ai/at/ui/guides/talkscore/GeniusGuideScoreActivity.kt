/*
 * Opens the score guide fragment on its own screen and passes bundle_key_from set to "setting" as
 * its argument; start launches it from any Context.
 */
package android.talk.ai.at.ui.guides.talkscore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.talk.ai.at.ui.guides.GeniusGuideScoreFlow7Fragment
import android.talk.ai.base.utils.StatusBarUtils
import android.talk.ai.widget.base.GeniusBaseActivity
import androidx.fragment.app.Fragment

class GeniusGuideScoreActivity: GeniusBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarMode(this, false)
        val fragment: Fragment = GeniusGuideScoreFlow7Fragment()
        val bundle = Bundle()
        bundle.putString("bundle_key_from", "setting")
        fragment.arguments = bundle

        // Replacing android.R.id.content puts the fragment straight into the window's root view,
        // so no layout file is needed; the "score" tag lets findFragmentByTag find it.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment, "score")
            .commit()
    }
    companion object {
        fun start(context: Context) {
            val intent = Intent()
            intent.setClass(context, GeniusGuideScoreActivity::class.java)
            context.startActivity(intent)
        }
    }
}
