/*
 * Routes click events from chat list items to playback, translation and correction on the owning
 * TalkActivityAiTalk. For placeholder items, event 1 plays the item and event 2 steps a
 * translation state machine. For notice items, event 1 plays the item and event 3 steps a
 * correction state machine, but only for subscribed users. Each state change is written to the
 * item's TranslateData and pushed through ChatListState.update before any streaming request is
 * sent, and the request's callback is given the same item and list state.
 */
package android.talk.ai.chat.chatting;

import android.talk.ai.chat.TalkStreamViewModel;
import android.talk.ai.chat.chatting.funcs.TalkPlaying;
import android.talk.ai.data.define.AiTalkAppInfo;
import android.talk.ai.data.network.stream.StreamingTrack;
import android.util.Log;

import app.chat.holder.ChatNoticeItem;
import app.chat.holder.ChatPlaceholderItem;

import chat.list.ChatListState;
import chat.list.ListItem;

import java.util.Iterator;
import java.util.ServiceLoader;

import kotlin.jvm.internal.Intrinsics;

import message.TranslateData;

import placeholder.PlaceholderSpeaker;

import service.ServiceContract;

import app.speaker.model.Speaker;

import app.text.ConcatUtilKt;

public final class TalkStateHandler {
	public final TalkActivityAiTalk activity;

	public TalkStateHandler(TalkActivityAiTalk talkActivityAiTalk) {
		activity = talkActivityAiTalk;
	}

	/**
	 * Returns true when the event is consumed: event 1 or 2 on a placeholder item, or event 1 or 3
	 * on a notice item. Every other combination, including items of other types, returns false.
	 */
	public final boolean handleEvent(int event, int position, ListItem item, ChatListState chatListState) {
		boolean handled = false;
		TalkActivityAiTalk talkActivityAiTalk = activity;
		if (item instanceof ChatPlaceholderItem) {
			if (event != 1) {
				if (event != 2) {
					return false;
				}
				ChatPlaceholderItem chatPlaceholderItem = (ChatPlaceholderItem) item;
				int defaultCode = TalkActivityAiTalk.DEFAULT_CODE;
				talkActivityAiTalk.getClass();
				PlaceholderSpeaker placeholderSpeakerBean = chatPlaceholderItem.item;
				TranslateData translateDataBean = placeholderSpeakerBean.message;
				int translateState = translateDataBean.translateState;
				// States as used here: 0 sends a request after moving to 1, 3 resets to 0 so the
				// next click sends again, and 4 toggles the expanded flag. Any other state is left
				// untouched but still counts as handled.
				if (translateState == 0) {
					// The state is set to 1 before the request, so a second click while streaming
					// falls through without sending a duplicate request.
					translateDataBean.translateState = 1;
					chatListState.update(chatPlaceholderItem, TalkActivityAiTalk$handTranslateState$1.INSTANCE);
					String text = placeholderSpeakerBean.message.text;
					StreamingTrack streamingTrack = new StreamingTrack(3);
					TalkStreamViewModel talkStreamViewModel = talkActivityAiTalk.viewModel;
					// Throws if the activity's viewModel has not been set.
					Intrinsics.checkNotNull(talkStreamViewModel);
					talkStreamViewModel.sendStreamRequest(text, "theme_language_chat_translation", streamingTrack, new TalkActivityAiTalk$handTranslateState$2(streamingTrack, chatPlaceholderItem, chatListState));
				} else {
					if (translateState != 3) {
						if (translateState == 4) {
							boolean translateExpanded = translateDataBean.translateExpanded;
							translateDataBean.translateExpanded = !translateExpanded;
							chatListState.update(chatPlaceholderItem, TalkActivityAiTalk$handTranslateState$4.INSTANCE);
						}
						return true;
					}
					translateDataBean.translateState = 0;
					chatListState.update(chatPlaceholderItem, TalkActivityAiTalk$handTranslateState$3.INSTANCE);
				}
			} else {
				// Playback is skipped when funcPresenter is null, yet the event is still reported
				// as handled.
				TalkPlaying talkPlaying = talkActivityAiTalk.funcPresenter;
				if (talkPlaying != null) {
					talkPlaying.onPlayClicked(position);
				}
			}
			return true;
		}
		if (!(item instanceof ChatNoticeItem)) {
			return handled;
		}
		if (event != 1) {
			if (event != 3) {
				return handled;
			}
			// Non-subscribers never change correctState. Instead, the first ServiceContract that
			// ServiceLoader finds is passed to checkNullObject, or null when none is found or
			// loading fails.
			if (AiTalkAppInfo.INSTANCE.isCurentUserSubscription()) {
				ChatNoticeItem chatNoticeItem = (ChatNoticeItem) item;
				int defaultCode = TalkActivityAiTalk.DEFAULT_CODE;
				talkActivityAiTalk.getClass();
				Speaker SpeakerMessageBean = chatNoticeItem.item;
				TranslateData translateDataBean2 = SpeakerMessageBean.message;
				int correctState = translateDataBean2.correctState;
				// Same scheme as translation, but with a StreamingTrack built with 2 and the
				// correction theme key; state 4 also logs the item and list state.
				if (correctState == 0) {
					translateDataBean2.correctState = 1;
					chatListState.update(chatNoticeItem, TalkActivityAiTalk$handCorrectState$1.INSTANCE);
					String text2 = SpeakerMessageBean.message.text;
					StreamingTrack streamingTrack2 = new StreamingTrack(2);
					TalkStreamViewModel talkStreamViewModel2 = talkActivityAiTalk.viewModel;
					Intrinsics.checkNotNull(talkStreamViewModel2);
					talkStreamViewModel2.sendStreamRequest(text2, "theme_language_chat_correctly", streamingTrack2, new TalkActivityAiTalk$handCorrectState$2(chatNoticeItem, chatListState));
				} else {
					if (correctState != 3) {
						if (correctState == 4) {
							boolean correctExpanded = translateDataBean2.correctExpanded;
							translateDataBean2.correctExpanded = !correctExpanded;
							chatListState.update(chatNoticeItem, TalkActivityAiTalk$handCorrectState$4.INSTANCE);
							String logTag = talkActivityAiTalk.tag;
							String extMsg = "handTranslateState() called with: data = " + chatNoticeItem + ", adapter = " + chatListState;
							Log.d(logTag, extMsg);
							return true;
						}
						return true;
					}
					translateDataBean2.correctState = 0;
					chatListState.update(chatNoticeItem, TalkActivityAiTalk$handCorrectState$3.INSTANCE);
				}
			} else {
				Iterator<ServiceContract> iterator = ServiceLoader.load(ServiceContract.class).iterator();
				Intrinsics.checkNotNullExpressionValue(iterator, "load(clazz).iterator()");
				ServiceContract serviceContract = null;
				try {
					if (iterator.hasNext()) {
						serviceContract = iterator.next();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				ConcatUtilKt.checkNullObject(serviceContract);
			}
			return true;
		}
		// Event 1 on a notice item plays it whether or not the user is subscribed.
		TalkPlaying talkPlaying2 = talkActivityAiTalk.funcPresenter;
		if (talkPlaying2 != null) {
			talkPlaying2.onPlayClicked(position);
		}
		return true;
	}
}
