package scenes;

import android.talk.ai.at.ui.chat.TalkActivityAiTalk;
import android.talk.ai.at.ui.history.FlowingScenesHistoryActivityAiTalk;
import android.talk.ai.at.ui.phrase.FlowingPhraseActivityAiTalk;
import android.talk.ai.at.ui.scenes.AiScenesActivityAiTalk;
import android.talk.ai.chat.flowing.words.FlowingWordActivityAiTalk;
import android.talk.ai.data.network.beans.scenes.response.AiTalkScenes;
import android.talk.ai.data.network.stream.session.TalkFromConvert;
import android.view.View;

/**
 * The scene screen's buttons, chosen by kind: 0 history, 1 talk (buttonActionPeople), 2 phrase
 * practice, 3 word practice. The practice and chat screens get the time the scene screen was
 * created.
 */
public final class CommonDialogClickListener implements View.OnClickListener {
    public final AiScenesActivityAiTalk activity;
    public final AiTalkScenes scene;
    public final int kind;

    public CommonDialogClickListener(AiScenesActivityAiTalk activity, AiTalkScenes scene, int kind) {
        this.activity = activity;
        this.scene = scene;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FlowingScenesHistoryActivityAiTalk.Companion.start(this.activity, this.scene);
                return;
            case 1:
                TalkActivityAiTalk.Companion.start(this.activity, TalkFromConvert.INSTANCE.fromHomeScenes(300, this.scene), this.activity.createdAtMillis);
                return;
            case 2:
                FlowingPhraseActivityAiTalk.Companion.start(this.activity, this.scene, this.activity.createdAtMillis);
                return;
            default:
                FlowingWordActivityAiTalk.Companion.start(this.activity, this.scene, this.activity.createdAtMillis);
                return;
        }
    }
}
