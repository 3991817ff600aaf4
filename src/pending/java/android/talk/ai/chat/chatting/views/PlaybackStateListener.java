/*
 * Watches player state changes and, on states 1 and 4, reapplies TalkVideoPlayer's play state
 * using the view model's current loading flag, with null read as false.
 */
package android.talk.ai.chat.chatting.views;

import com.google.android.exoplayer2.w1_2;

public final class PlaybackStateListener implements w1_2 {

    public final TalkVideoPlayer owner;

    public PlaybackStateListener(TalkVideoPlayer owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void u(int state) {
        if (state == 1 || state == 4) {
            TalkVideoPlayer owner = this.owner;
            Boolean value = (Boolean)owner.talkViewModel.loading.getValue();
            TalkVideoPlayer.applyPlayState(owner, value == null ? false : value);
        }
    }
}
