package android.talk.ai.at.ui.login

import android.os.Bundle
import android.talk.ai.R
import android.talk.ai.widget.base.GeniusBaseActivity

/**
 * Hosts the login pages (SubRouter.openLogin): the login graph's NavHost starts on the method
 * choice (AiTalkLoginSelectFragment), whose phone button goes on to AiTalkLoginFragment. Both
 * share the activity's AiTalkLoginViewModel; a finished login closes the activity.
 */
class AiTalkLoginActivity : GeniusBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ai_talk_login)
    }
}
