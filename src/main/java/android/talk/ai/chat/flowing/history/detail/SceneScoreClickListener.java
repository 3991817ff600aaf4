/*
 * Handles a click on the scene score screen by asking the activity to save its bitmap for the
 * stored scene code and score id. The result goes to one of two callbacks chosen by type. All four
 * fields are fixed by the constructor, so one listener class can serve both buttons.
 */
package android.talk.ai.chat.flowing.history.detail;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SceneScoreClickListener implements View.OnClickListener {
    /**
     * Selects the callback: 0 builds a SaveImageResultCallback, and every other value, such as 1
     * or -1, builds a ShareImageCallback.
     */
    public final int type;
    public final FlowingSceneScoreActivityAiTalk talk;
    public final String scenesCode;
    public final long scoreId;

    @Override
    public final void onClick(View view) {
        int type = this.type;
        long scoreId = this.scoreId;
        String scenesCode = this.scenesCode;
        FlowingSceneScoreActivityAiTalk talk = this.talk;
        switch (type) {
            case 0:
                int code = FlowingSceneScoreActivityAiTalk.ZERO;
                Intrinsics.checkNotNullParameter(talk, "this$0");
                talk.saveBitmapToFile(scenesCode, scoreId, new SaveImageResultCallback(talk));
                break;
            default:
                int code2 = FlowingSceneScoreActivityAiTalk.ZERO;
                Intrinsics.checkNotNullParameter(talk, "this$0");
                talk.saveBitmapToFile(scenesCode, scoreId, new ShareImageCallback(talk));
                break;
        }
    }

    public SceneScoreClickListener(FlowingSceneScoreActivityAiTalk flowingSceneScoreActivityAiTalk, String str, long j, int type) {
        this.type = type;
        this.talk = flowingSceneScoreActivityAiTalk;
        this.scenesCode = str;
        this.scoreId = j;
    }
}
