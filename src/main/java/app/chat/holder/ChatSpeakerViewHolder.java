/*
 * Binds a speaker row, a ChatNoticeItem, to its view. bind stores the position and item, attaches
 * a click router to the root, hands the binding and callback to a SpeakerBinder, and shows the
 * play state of the speaker's player. It then lays out the correction area from the type of the
 * message's TranslateData, and the status area from whether the speaker has a speaking value.
 * Every branch sets the visibility of the background, text and bottom bar, plus the text and
 * label, so a recycled row never keeps another message's state.
 */
package app.chat.holder;

import android.talk.ai.chat.StringResources;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import binder.SpeakerBinder;

import app.text.ChatViewBinding;
import app.text.FlowingViewHolder;
import app.text.HomeBinding;
import app.text.TranslateData;

import click.ClickRouter;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Random;

import items.ChatItemCallback;

import kotlin.text.StringsKt;

import app.player.Player;

import chat.list.ListItem;

import app.speaker.model.Speaker;

import viewholder.ItemViewHolder;

/**
 * 说话人
 */
public final class ChatSpeakerViewHolder extends ItemViewHolder {
    public static final int initialState = 0;
    /**
     * Binding of the row; its root is the item view, and bind reads its auxHolder and actionView
     * parts directly for the status area.
     */
    public final ChatViewBinding binding;
    /**
     * Callback handed to each SpeakerBinder that bind creates.
     */
    public final ChatItemCallback clicker;

    /**
     * 构造
     */
    public ChatSpeakerViewHolder(ChatViewBinding viewBinding, ChatItemCallback clicker) {
        // The binding's root layout becomes the holder's item view.
        super(viewBinding.getRootLayout());
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clicker, "clicker");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewBinding.getRootLayout(), "binding.root");
        this.binding = viewBinding;
        this.clicker = clicker;
    }

    /**
     * 绑定列表项到视图
     */
    public final void bind(int index, ListItem listItem) {
        // Any ListItem other than ChatNoticeItem makes this cast throw ClassCastException.
        ChatNoticeItem item = (ChatNoticeItem) listItem;
        // Holder fields are reset on every bind because a recycled holder still carries the
        // previous row.
        this.position = index;
        this.item = item;

        ChatViewBinding binding = this.binding;

        // click
        View view = binding.getRootLayout();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        // A new listener is set on each bind, replacing the one left from the row this view showed
        // before; it captures this holder, the index and the item.
        view.setOnClickListener(new ClickRouter(this, index, listItem, 7));

        // A fresh SpeakerBinder per bind carries the binding, the callback, the position and the
        // item.
        SpeakerBinder speakBinder = new SpeakerBinder(binding, clicker);
        speakBinder.position = index;
        speakBinder.item = item;

        ChatViewBinding speakerBinding = (ChatViewBinding) speakBinder.binding;

        // Player section of the row, passed with the speaker's player to bindPlayer.
        FlowingViewHolder fv3 = (FlowingViewHolder) ((FlowingViewHolder) speakerBinding.actionView).listener;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fv3, "binding.messagesMenus.playerView");
        // Speaker behind the row; its player and message feed the sections below.
        Speaker speaker = item.item;
        bindPlayer(index, fv3, speaker.player);

        // Wraps the speaker binding with the message; its contentHolder is a TranslateData whose
        // type picks the branch below, and its root holds the views the branches change.
        ChatViewBinding chatViewBinding = new ChatViewBinding(speakerBinding, speaker.message);
        int contentSubject = ((TranslateData) chatViewBinding.contentHolder).type;
        switch (contentSubject) {
            // Type 0 hides the correction area fully and clears its text so no earlier text
            // lingers; the label offers to expand.
            case 0:
                ChatViewBinding rootState3 = (ChatViewBinding) chatViewBinding.root;
                ((View) ((HomeBinding) rootState3.auxHolder).geniusBackground).setVisibility(View.GONE);
                ((TextView) ((HomeBinding) rootState3.auxHolder).genius).setVisibility(View.GONE);
                ((LottieAnimationView) ((HomeBinding) rootState3.auxHolder).bottomBar).setVisibility(View.GONE);
                ((TextView) ((HomeBinding) rootState3.auxHolder).genius).setText("");
                ((TextView) rootState3.labelView).setText(rootState3.getRootLayout().getContext().getString(StringResources.chat_speaker_correct_expand));
                break;
            // Type 1 shows the text with the bottom bar animation; the background is INVISIBLE
            // rather than GONE, so it keeps its space in the layout without drawing.
            case 1:
                ChatViewBinding rootState2 = (ChatViewBinding) chatViewBinding.root;
                ((View) ((HomeBinding) rootState2.auxHolder).geniusBackground).setVisibility(View.INVISIBLE);
                ((TextView) ((HomeBinding) rootState2.auxHolder).genius).setVisibility(View.VISIBLE);
                ((LottieAnimationView) ((HomeBinding) rootState2.auxHolder).bottomBar).setVisibility(View.VISIBLE);
                ((TextView) ((HomeBinding) rootState2.auxHolder).genius).setText(((TranslateData) chatViewBinding.contentHolder).text);
                ((TextView) rootState2.labelView).setText(rootState2.getRootLayout().getContext().getString(StringResources.chat_speaker_correct_expand));
                break;
            // Type 2 matches type 1 but leaves the bottom bar out.
            case 2:
                ChatViewBinding rootState1 = (ChatViewBinding) chatViewBinding.root;
                ((View) ((HomeBinding) rootState1.auxHolder).geniusBackground).setVisibility(View.INVISIBLE);
                ((TextView) ((HomeBinding) rootState1.auxHolder).genius).setVisibility(View.VISIBLE);
                ((LottieAnimationView) ((HomeBinding) rootState1.auxHolder).bottomBar).setVisibility(View.GONE);
                ((TextView) ((HomeBinding) rootState1.auxHolder).genius).setText(((TranslateData) chatViewBinding.contentHolder).text);
                ((TextView) rootState1.labelView).setText(rootState1.getRootLayout().getContext().getString(StringResources.chat_speaker_correct_expand));
                break;
            // Type 3 hides the area exactly as type 0 does.
            case 3:
                ChatViewBinding rootState = (ChatViewBinding) chatViewBinding.root;
                ((View) ((HomeBinding) rootState.auxHolder).geniusBackground).setVisibility(View.GONE);
                ((TextView) ((HomeBinding) rootState.auxHolder).genius).setVisibility(View.GONE);
                ((LottieAnimationView) ((HomeBinding) rootState.auxHolder).bottomBar).setVisibility(View.GONE);
                ((TextView) ((HomeBinding) rootState.auxHolder).genius).setText("");
                ((TextView) rootState.labelView).setText(rootState.getRootLayout().getContext().getString(StringResources.chat_speaker_correct_expand));
                break;
            // Type 4 is the only branch whose visibility follows the TranslateData's expanded flag
            // and whose label can switch to the stowed string.
            case 4:
                ChatViewBinding chatViewBinding4 = (ChatViewBinding) chatViewBinding.root;
                ((View) ((HomeBinding) chatViewBinding4.auxHolder).geniusBackground).setVisibility(View.INVISIBLE);
                ((TextView) ((HomeBinding) chatViewBinding4.auxHolder).genius).setVisibility(View.VISIBLE);
                ((LottieAnimationView) ((HomeBinding) chatViewBinding4.auxHolder).bottomBar).setVisibility(View.GONE);

                TextView genius = (TextView) ((HomeBinding) chatViewBinding4.auxHolder).genius;
                String text = ((TranslateData) chatViewBinding.contentHolder).text;
                // If the text contains the string held in auxHolder (case-sensitive, since the
                // last argument is false), it is replaced by chat_speaker_correct_right formatted
                // with translatedText.
                if (StringsKt.contains(text, (String) chatViewBinding.auxHolder, false)) {
                    // A phrase is picked only while translatedText is empty and is then stored on
                    // the TranslateData, so later binds reuse it. Example: with three strings in
                    // actionView, nextInt(3) yields 0, 1 or 2, and that entry is kept.
                    if (TextUtils.isEmpty(((TranslateData) chatViewBinding.contentHolder).translatedText)) {
                        ((TranslateData) chatViewBinding.contentHolder).translatedText =
                                ((String[]) chatViewBinding.actionView)[((Random) chatViewBinding.labelView).nextInt(((String[]) chatViewBinding.actionView).length)];
                    }
                    text = chatViewBinding4.getRootLayout().getContext().
                            getString(StringResources.chat_speaker_correct_right, ((TranslateData) chatViewBinding.contentHolder).translatedText);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "{\n            if(TextUti\u2026tlyTextSuccess)\n        }");
                }
                // Gets either the raw text or the formatted one.
                genius.setText(text);

                // Overrides the visibility set above: collapsed rows hide the text and background
                // entirely, while expanded rows show the text with the stow label.
                if (!((TranslateData) chatViewBinding.contentHolder).expanded) {
                    ((TextView) chatViewBinding4.labelView).setText(chatViewBinding4.getRootLayout().getContext().getString(StringResources.chat_speaker_correct_expand));
                    ((View) ((HomeBinding) chatViewBinding4.auxHolder).geniusBackground).setVisibility(View.GONE);
                    ((TextView) ((HomeBinding) chatViewBinding4.auxHolder).genius).setVisibility(View.GONE);
                } else {
                    ((TextView) chatViewBinding4.labelView).setText(chatViewBinding4.getRootLayout().getContext().getString(StringResources.chat_speaker_correct_stowed));
                    ((View) ((HomeBinding) chatViewBinding4.auxHolder).geniusBackground).setVisibility(View.INVISIBLE);
                    ((TextView) ((HomeBinding) chatViewBinding4.auxHolder).genius).setVisibility(View.VISIBLE);
                }
                break;
            // Any other type is laid out like types 0 and 3.
            default:
                ChatViewBinding otherState = (ChatViewBinding) chatViewBinding.root;
                ((View) ((HomeBinding) otherState.auxHolder).geniusBackground).setVisibility(View.GONE);
                ((TextView) ((HomeBinding) otherState.auxHolder).genius).setVisibility(View.GONE);
                ((LottieAnimationView) ((HomeBinding) otherState.auxHolder).bottomBar).setVisibility(View.GONE);
                ((TextView) ((HomeBinding) otherState.auxHolder).genius).setText("");
                ((TextView) otherState.labelView).setText(otherState.getRootLayout().getContext().getString(StringResources.chat_speaker_correct_expand));
                break;
        }

        // The status is 4 when the speaker has a speaking value and null otherwise. Status 4 shows
        // the hint from the message's hintResId and hides the talkers animation; null reaches the
        // last branch, which shows the animation and hides the hint. The two lines after the chain
        // then set the player frame and the play icon INVISIBLE whichever branch ran.
        Integer subscript = speaker.speaking != null ? 4 : null;
        // Each comparison unboxes only after its null check, so a null status never throws here.
        if (subscript != null && subscript == 1) {
            ((LottieAnimationView) ((HomeBinding) binding.auxHolder).talkersContainer).setVisibility(View.VISIBLE);
            ((TextView) ((HomeBinding) binding.auxHolder).flContainer).setVisibility(View.GONE);
            ((FrameLayout) ((FlowingViewHolder) ((FlowingViewHolder) binding.actionView).listener).activity).setVisibility(View.INVISIBLE);
        } else if (subscript != null && subscript == 4) {
            ((LottieAnimationView) ((HomeBinding) binding.auxHolder).talkersContainer).setVisibility(View.GONE);
            ((TextView) ((HomeBinding) binding.auxHolder).flContainer).setVisibility(View.VISIBLE);
            ((TextView) ((HomeBinding) binding.auxHolder).flContainer).setText(speaker.message.hintResId);
            ((FrameLayout) ((FlowingViewHolder) ((FlowingViewHolder) binding.actionView).listener).activity).setVisibility(View.VISIBLE);
        } else if ((subscript != null && subscript == 2) || (subscript != null && subscript == 3)) {
            ((LottieAnimationView) ((HomeBinding) binding.auxHolder).talkersContainer).setVisibility(View.GONE);
            ((TextView) ((HomeBinding) binding.auxHolder).flContainer).setVisibility(View.GONE);
            ((FrameLayout) ((FlowingViewHolder) ((FlowingViewHolder) binding.actionView).listener).activity).setVisibility(View.INVISIBLE);
        } else {
            ((LottieAnimationView) ((HomeBinding) binding.auxHolder).talkersContainer).setVisibility(View.VISIBLE);
            ((TextView) ((HomeBinding) binding.auxHolder).flContainer).setVisibility(View.GONE);
            ((FrameLayout) ((FlowingViewHolder) ((FlowingViewHolder) binding.actionView).listener).activity).setVisibility(View.VISIBLE);
        }

        ((FrameLayout) ((FlowingViewHolder) ((FlowingViewHolder) binding.actionView).listener).activity).setVisibility(View.INVISIBLE);
        ((ImageView) ((FlowingViewHolder) binding.actionView).callback).setVisibility(View.INVISIBLE);

    }

    /**
     * The player section (FlowingViewHolder kind 7: callback the play icon, listener the loading
     * indicator) shows the message's play state: the icon is selected while it is read aloud, and
     * the loading indicator is hidden.
     */
    static void bindPlayer(int position, FlowingViewHolder playerView, Player player) {
        ((ImageView) playerView.callback).setSelected(player.playing);
        ((View) playerView.listener).setVisibility(View.GONE);
    }


}
