/*
 * Adds no members to TalkStreamViewModel; the suggestion screen uses this type.
 */
package android.talk.ai.chat.suggest;

import android.talk.ai.chat.TalkStreamViewModel;

public final class SuggestViewModel extends TalkStreamViewModel {
}
