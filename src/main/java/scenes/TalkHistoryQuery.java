package scenes;

import android.talk.ai.data.network.beans.scenes.response.AiTalkScenes;

import androidx.lifecycle.ViewModel;

/**
 * The scene screen's (AiScenesActivityAiTalk) view model: the scene it shows, read from the
 * intent on every onCreate; null when the extra is missing.
 */
public final class TalkHistoryQuery extends ViewModel {
    public AiTalkScenes talkHistory;
}
