/*
 * Copies whether the list sits at the bottom into previousLoadFinished on the loader's viewModel.
 */
package android.talk.ai.chat.chatting.funcs

class ScrollStateChangedCallback(private val loader: TalkLoader): (Boolean) -> Unit {
    override fun invoke(isScrollToBottom: Boolean) {
        loader.viewModel.previousLoadFinished.value = isScrollToBottom
    }
}
