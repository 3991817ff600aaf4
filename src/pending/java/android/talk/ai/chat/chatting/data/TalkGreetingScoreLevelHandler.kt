/*
 * Only a count of exactly 5 does anything: it starts a level-score request through
 * TalkGreetingUserLevelRequester, and any other count, including null, is ignored.
 */
package android.talk.ai.chat.chatting.data

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class TalkGreetingScoreLevelHandler(private val helper: TalkGreeting) : (Int?) -> Unit {
    override fun invoke(count: Int?) {
        if (count == 5) {
            val requester = TalkGreetingUserLevelRequester(helper)
            val viewModel = helper.viewModel
            val adapter = helper.adapter
            // With no adapter there is nothing to build a message from, so the request is sent
            // with a null message.
            if (adapter == null) {
                requester.invoke(null)
            } else {
                viewModel.viewModelScope.launch {
                    getLevelScoreMessage(adapter, requester, helper.type)
                }
            }
        }
    }
}
