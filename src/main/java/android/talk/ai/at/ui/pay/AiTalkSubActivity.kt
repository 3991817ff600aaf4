package android.talk.ai.at.ui.pay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.talk.ai.base.service.SubFrom
import android.talk.ai.widget.base.GeniusBaseActivity
import config.FeatureFlags

/**
 * Hosts the pay page in the window's content (android.R.id.content, where the payment methods
 * page is added on top): the in-app products page (Alipay / WeChat Pay) in the DN1 build, whose
 * payment providers FeatureFlags.isEnabled() configures, else the store subscription page. The
 * "from" extra (a SubFrom name) is the page's "from" argument.
 */
class AiTalkSubActivity : GeniusBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val page = if (FeatureFlags.isEnabled()) AiTalkPaymentFragment() else AiTalkSubNewFragment()
            page.arguments = Bundle().apply { putString("from", intent.getStringExtra("from") ?: "") }
            supportFragmentManager.beginTransaction().add(android.R.id.content, page).commit()
        }
    }

    companion object {
        fun start(activity: Activity, from: SubFrom) {
            activity.startActivity(Intent(activity, AiTalkSubActivity::class.java).putExtra("from", from.name))
        }
    }
}
