/*
 * Shows greeting and status popups for the chat activity. The static showGreetingDialog builds a
 * TalkGreetingDialog with options using the TranslateAlphaFromTop animation and posts a PopupTask
 * for it with a 3000 ms delay. The three instance methods each register a FunctionObserver on the
 * view model's toastEvent, bound to the activity's lifecycle and wrapping a callback that holds
 * this TalkGreeting.
 */
package android.talk.ai.chat.chatting.data;

import android.talk.ai.at.ui.home.FunctionObserver;
import android.talk.ai.chat.chatting.TalkActivityAiTalk;
import android.talk.ai.chat.chatting.TalkActivityViewModel;

import chat.list.ChatListState;

import com.lxj.xpopup.enums.PopupAnimation;

import kotlin.jvm.internal.Intrinsics;

import popup.PopupOptions;
import popup.PopupTask;

public final class TalkGreeting {
	public final TalkActivityAiTalk activity;
	public final ChatListState adapter;
	public final int type = 4;
	public final TalkActivityViewModel viewModel;

	public TalkGreeting(TalkActivityAiTalk activity, TalkActivityViewModel viewModel, ChatListState adapter) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		this.activity = activity;
		this.viewModel = viewModel;
		this.adapter = adapter;
	}

	public static void showGreetingDialog(final TalkActivityAiTalk context, final int imageRes, final int titleRes, final int subtitleRes) {
		Intrinsics.checkNotNullParameter(context, "context");
		PopupOptions popupOptions = new PopupOptions();
		popupOptions.animation = PopupAnimation.TranslateAlphaFromTop;
		// The argument order differs from this method's parameters: the image resource is passed
		// last.
		TalkGreetingDialog talkGreetingDialog = new TalkGreetingDialog(context, titleRes, subtitleRes, imageRes);
		talkGreetingDialog.c = popupOptions;
		talkGreetingDialog.s();
		// Closes the greeting again after three seconds.
		talkGreetingDialog.r.postDelayed(new PopupTask(3, talkGreetingDialog), 3000L);
	}

	public final void showGreetingToast() {
		// Each call adds another observer to the same toastEvent, so after several calls every
		// toast reaches every registered callback.
		viewModel.toastEvent.observe(activity, new FunctionObserver(2, new TalkGreeting$showGreetingToast$1(this)));
	}

	public final void showUserFreeCountDialog() {
		viewModel.toastEvent.observe(activity, new FunctionObserver(2, new TalkGreeting$showUserFreeCountDialog$1(this)));
	}

	public final void showUserScoreLevel() {
		viewModel.toastEvent.observe(activity, new FunctionObserver(2, new TalkGreeting$showUserScoreLevel$1(this)));
	}
}
