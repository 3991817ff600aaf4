/*
 * Tracks which chat item is being read aloud and in what state, and speaks an item's translated
 * text through the shared TTS manager. The state lives in a static TalkPlayingData, so every
 * TalkPlaying instance reads and writes the same playerId and playerState. onPlayClicked steps
 * that state forward, and setPlayingState stores it, runs a per-update callback, sets the view
 * model's loading flag and refreshes the list.
 */
package android.talk.ai.chat.chatting.funcs;

import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;

import app.chat.holder.ChatPlaceholderItem;
import app.tts.TtsManager;
import translate.TranslateData;
import message.MessageData;
import chat.list.ChatListState;
import chat.list.ListItem;
import kotlin.collections.r_2;
import functions.ComparatorFunction;

import android.talk.ai.chat.chatting.TalkViewModel;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class TalkPlaying {
    public final TalkViewModel viewModel;
    public final ChatListState messageData;
    /**
     * Both positions start at -1, meaning none; a click sets currentPosition and resets
     * lastPosition to -1.
     */
    public int currentPosition;
    public int lastPosition;
    /**
     * Static and shared by all instances; creating a new TalkPlaying does not reset it.
     */
    public static TalkPlayingData playingData = new TalkPlayingData();

    public TalkPlaying(TalkViewModel viewModel, ChatListState messageData) {
        this.viewModel = viewModel;
        this.messageData = messageData;
        this.currentPosition = -1;
        this.lastPosition = -1;
    }

    /**
     * Stops any current speech first. The text is the item's messageData.translateData.text only
     * when the item at the position is a ChatPlaceholderItem. A missing link or another item type
     * gives an empty string, which is still passed to speak, and exceptions from speak are
     * swallowed.
     */
    public static final void playMessageAt(TalkPlaying playing, int position) {
        TtsManager ttsManager = TtsManager.INSTANCE;
        if (ttsManager.isSpeaking()) {
            ttsManager.stop();
        }
        ChatPlaceholderItem placeholder = null;
        ChatListState listState = playing.messageData;

        ArrayList items;
        ListItem item;
        if (listState != null && (items = listState.items) != null) {
            item = (ListItem) r_2.c0(position, items);
        } else {
            item = null;
        }

        if (item instanceof ChatPlaceholderItem) {
            placeholder = (ChatPlaceholderItem) item;
        }
        String text = null;
        if (placeholder != null) {
            MessageData messageData = placeholder.messageData;
            if (messageData != null) {
                TranslateData translateData = messageData.translateData;
                if (translateData != null) {
                    text = translateData.text;
                }
            }
        }
        if (text == null) {
            text = "";
        }


        try {
            ttsManager.speak(text, false, false, null);
        } catch (Exception ignored) {
        }
    }


    public final void startPlayingByTts() {
        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
        com.bumptech.glide.c_2.z(scope, MainDispatcherLoader.dispatcher, null, new TalkPlaying$onStartPlayingByTTS$1(this, null), 2);
    }

    public final void stopPlayingByTts() {
        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
        com.bumptech.glide.c_2.z(scope, MainDispatcherLoader.dispatcher, null, new TalkPlaying$onStopPlayingByTTS$1(this, null), 2);

    }

    public final void onPlayClicked(int position) {
        this.currentPosition = position;
        this.lastPosition = -1;
        // A stored state counts only for the same position; any other position is treated as state
        // 0. The steps are 0 to 1, 2 to 3 and 3 to 1, while 1 and unknown states change nothing.
        // Example: with playerId 4 in state 2, clicking 4 gives state 3, and clicking 5 gives
        // state 1 with playerId 5.
        switch (playingData.playerId == position ? playingData.playerState : 0) {
            case 0:
                this.setPlayingState(position, 1, true);
                break;
            case 1:
            default:
                break;
            case 2:
                this.setPlayingState(position, 3, true);
                break;
            case 3:
                this.setPlayingState(position, 1, true);
        }
    }

    public final void setPlayingState(int position, int playerState, boolean shouldNotify) {
        ComparatorFunction onStateUpdated = new TalkPlaying$setTheNewestPlayingState$1(shouldNotify, this);
        // A negative position is ignored entirely, leaving the stored state, the loading flag and
        // the list untouched.
        if (position >= 0) {
            TalkPlaying.playingData.playerId = position;
            playingData.playerState = playerState;
            onStateUpdated.invoke(position, playerState);
            // loading is true only for state 2; writing any other state clears it.
            this.viewModel.loading.setValue(playerState == 2);
            ChatListState adapter = this.messageData;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

    }
}
