/*
 * Runs after a successful deletion. It clears the repository's data in the calling coroutine, then
 * on the main thread finishes this task's activities, relaunches the splash activity as a fresh
 * task and posts a UserDeleteAccountEvent.
 */
package android.talk.ai.at.ui.about

import android.content.Intent
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.aitalk.ui.guides.AiTalkSplashActivityAiTalk
import event.UserDeleteAccountEvent
import org.greenrobot.eventbus.EventBus as EventHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AboutAITalkActivityAiTalk.clearAccountDataAndRestart() {
    AiTalkRepository.clearAllData()
    withContext(Dispatchers.Main) {
        restartAfterDeletion()
    }
}

private fun AboutAITalkActivityAiTalk.restartAfterDeletion() {
    finishAffinity()
    val restartIntent = Intent(Intent.ACTION_MAIN, null).apply {
        addCategory(Intent.CATEGORY_LAUNCHER)
        // NEW_TASK with CLEAR_TASK discards the existing task, so Back cannot return to screens of
        // the deleted account.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        setClassName(packageName, AiTalkSplashActivityAiTalk::class.java.name)
    }
    startActivity(restartIntent)
    // The main screen closes on it (AiTalkMainActivityAiTalk.onEventFinishActivity).
    EventHub.getDefault().post(UserDeleteAccountEvent())
}
