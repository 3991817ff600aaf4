/*
 * Holds the LiveData the chat screen observes and, once talk-source info arrives, activates the
 * current session. onTalkFromInfo first shuts down any other session whose code was saved in
 * shared preferences. It then builds a StreamActive from the scene code, session code and
 * talk-from value, and hands it to the inherited session-active request.
 */
package android.talk.ai.chat.chatting;

import android.talk.ai.chat.TalkStreamViewModel;
import android.talk.ai.chat.TalkStreamViewModel$requestSessionActive$$inlined$useRequest$1;
import android.talk.ai.data.AiTalkRepository;
import android.talk.ai.data.network.beans.scenes.response.AiTalkFromInfo;
import android.talk.ai.data.network.stream.active.request.StreamActive;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;

import kotlinx.coroutines.h0_2;

public final class TalkActivityViewModel extends TalkStreamViewModel {
	/**
	 * loading and sessionActive start as FALSE, so observers see a definite value before any
	 * request; the other LiveData fields hold null until first set.
	 */
	public final MutableLiveData loading = new MutableLiveData<>(Boolean.FALSE);
	public final ArrayList items = new ArrayList();
	public final MutableLiveData translateResult = new MutableLiveData();
	public final MutableLiveData correctResult = new MutableLiveData();
	public final MutableLiveData greetingEvent = new MutableLiveData();
	public final MutableLiveData sessionActive = new MutableLiveData<>(Boolean.FALSE);
	public final MutableLiveData freeCount = new MutableLiveData();
	public final MutableLiveData scoreLevel = new MutableLiveData();
	public final MutableLiveData toastEvent = new MutableLiveData();
	public final MutableLiveData userLevel = new MutableLiveData();

	@Override
	public final void onTalkFromInfo(AiTalkFromInfo data) {
		String string = AiTalkRepository.Companion.useSharePrefs().getString("SP_KEY_LAST_ACTIVE_SESSION_CODE", "");
		// A stored code is shut down only when it is non-empty and differs from getSessionCode();
		// a missing key, which yields the default, or the current code itself skips the shutdown.
		if (!TextUtils.equals(string, getSessionCode()) && !TextUtils.isEmpty(string)) {
			requestSessionShutdown(string, TalkActivityViewModel$onTalkFromInfo$1.INSTANCE);
		}
		String sessionCode = getSessionCode();
		AiTalkFromInfo talkFromInfo = getTalkInfo();
		AiTalkFromInfo.AiTalkFromData talkInfo;
		// The scene code and talk-from stay null when getTalkInfo() or its nested data is null, so
		// StreamActive can be built with null fields.
		String sceneCode = (talkFromInfo == null || (talkInfo = talkFromInfo.getTalkInfo()) == null) ? null : talkInfo.getSceneCode();
		AiTalkFromInfo talkFromInfo2 = getTalkInfo();
		Integer talkFrom = talkFromInfo2 != null ? Integer.valueOf(talkFromInfo2.getTalkFrom()) : null;
		StreamActive streamActive = new StreamActive(sceneCode, sessionCode, talkFrom);
		// The session code goes to the request object beside streamActive, and the view-model
		// scope is passed along with it.
		com.bumptech.glide.c_2.z(ViewModelKt.getViewModelScope(this), h0_2.b, null, new TalkStreamViewModel$requestSessionActive$$inlined$useRequest$1(null, streamActive, sessionCode), 2);
	}
}
