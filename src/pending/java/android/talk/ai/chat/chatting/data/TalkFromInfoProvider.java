/*
 * Adapts the chat view model's current talk info to FlowingInfoSource, reading it afresh on each
 * call rather than caching it. The timestamp is the session id given at construction. The title,
 * subtitle and content are the scene code, local name and learning name of the nested talk data.
 */
package android.talk.ai.chat.chatting.data;

import android.talk.ai.chat.chatting.TalkActivityViewModel;
import android.talk.ai.chat.flowing.vm.FlowingInfoSource;
import android.talk.ai.data.network.beans.scenes.response.AiTalkFromInfo;

public final class TalkFromInfoProvider implements FlowingInfoSource {
	/**
	 * Returned unchanged by getTimestamp, so whatever the caller passes as session id is what
	 * consumers receive as the timestamp.
	 */
	public final long sessionId;
	public final TalkActivityViewModel viewModel;

	public TalkFromInfoProvider(long sessionId, TalkActivityViewModel talkViewModel) {
		this.sessionId = sessionId;
		this.viewModel = talkViewModel;
	}

	@Override
	public final long getTimestamp() {
		return this.sessionId;
	}

	@Override
	public final String getTitle() {
		// Each getter returns an empty string when the talk info, its nested data or the field
		// itself is null, so none of the three ever returns null.
		String sceneCode;
		AiTalkFromInfo talkFromInfo = this.viewModel.getTalkInfo();
		if (talkFromInfo != null) {
			AiTalkFromInfo.AiTalkFromData sceneInfo = talkFromInfo.getTalkInfo();
			if (sceneInfo != null && (sceneCode = sceneInfo.getSceneCode()) != null) {
				return sceneCode;
			}
		}
		return "";
	}

	@Override
	public final String getSubtitle() {
		String nameLocal;
		AiTalkFromInfo talkFromInfo = this.viewModel.getTalkInfo();
		if (talkFromInfo != null) {
			AiTalkFromInfo.AiTalkFromData sceneInfo = talkFromInfo.getTalkInfo();
			if (sceneInfo != null && (nameLocal = sceneInfo.getNameLocal()) != null) {
				return nameLocal;
			}
		}
		return "";
	}

	@Override
	public final String getContent() {
		String nameLearning;
		AiTalkFromInfo talkFromInfo = this.viewModel.getTalkInfo();
		if (talkFromInfo != null) {
			AiTalkFromInfo.AiTalkFromData sceneInfo = talkFromInfo.getTalkInfo();
			if (sceneInfo != null && (nameLearning = sceneInfo.getNameLearning()) != null) {
				return nameLearning;
			}
		}
		return "";
	}
}
