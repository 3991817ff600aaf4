package android.talk.ai.at.ui.translate

/** A translate-tool bubble: still being heard (replaced by the next result) or finished (kept and stored). */
enum class TranslateChatMessageStatus {
    RECOGNIZING, TRANSLATED
}
