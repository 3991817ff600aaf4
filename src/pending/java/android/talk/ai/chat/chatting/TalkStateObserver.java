/*
 * Observes an integer state for TalkActivityAiTalk and stops text-to-speech playback through the
 * activity's funcPresenter when the state becomes 1.
 */
package android.talk.ai.chat.chatting;

import android.talk.ai.chat.chatting.funcs.TalkPlaying;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class TalkStateObserver implements Observer {
	public final TalkActivityAiTalk activity;

	public TalkStateObserver(TalkActivityAiTalk talkActivityAiTalk) {
		activity = talkActivityAiTalk;
	}

	@Override
	public final void onChanged(Object obj) {
		// A null value is tolerated and ignored. A non-Integer value would fail this cast. When
		// funcPresenter is null, nothing is stopped.
		Integer num = (Integer) obj;
		int defaultCode = TalkActivityAiTalk.DEFAULT_CODE;
		TalkActivityAiTalk talkActivityAiTalk = activity;
		Intrinsics.checkNotNullParameter(talkActivityAiTalk, "this$0");
		// Only state 1 stops the playback; every other state is ignored.
		if ((num != null && num.intValue() == 4) || (num != null && num.intValue() == 3) || num == null || num.intValue() != 1) {
			return;
		}
		TalkPlaying talkPlaying = talkActivityAiTalk.funcPresenter;
		if (talkPlaying != null) {
			talkPlaying.stopPlayingByTts();
		}
	}
}
