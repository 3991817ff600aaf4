package launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.talk.ai.aitalk.ui.guides.AiTalkGuidesActivityAiTalk
import android.talk.ai.aitalk.ui.guides.AiTalkGuidesFlow8ActivityAiTalk
import android.talk.ai.aitalk.ui.guides.AiTalkGuidesFlow9ActivityAiTalk
import android.talk.ai.aitalk.ui.guides.AiTalkGuidesFlowActivityAiTalk
import android.talk.ai.res.AiTalkMainActivityAiTalk

/**
 * Starts one screen of the start path, chosen by kind: 1 the main screen, 2 the welcome guide,
 * 3 the loading tips after the speaking test, 4 the guide steps, 6 the level result. Each of those
 * screens keeps one in its companion.
 */
class ActivityLauncher(private val kind: Int, private val flags: Int) {
    private fun screen(): Class<out Activity> = when (kind) {
        1 -> AiTalkMainActivityAiTalk::class.java
        2 -> AiTalkGuidesActivityAiTalk::class.java
        3 -> AiTalkGuidesFlow8ActivityAiTalk::class.java
        4 -> AiTalkGuidesFlowActivityAiTalk::class.java
        6 -> AiTalkGuidesFlow9ActivityAiTalk::class.java
        else -> throw IllegalArgumentException("no screen of kind $kind")
    }

    fun start(context: Context) {
        val intent = Intent(context, screen()).addFlags(flags)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun T(context: Context) = start(context)

    fun launchMain(context: Context) = start(context)
}
