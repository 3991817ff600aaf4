/*
 * Supplies a scene's code, local name and learning name, plus a long read from an intent, through
 * the DialogCallback and FlowingInfoSource interfaces. Every getter switches on the type flag and
 * casts the stored activity to the matching class. It then reads the scenes object from that
 * activity's view model afresh, so results track whatever scenes object the view model holds at
 * the moment of the call.
 */
package android.talk.ai.res;

import android.talk.ai.widget.base.GeniusBaseActivity;
import android.talk.ai.at.ui.phrase.FlowingPhraseActivityAiTalk;
import android.talk.ai.at.ui.phrase.FlowingPhraseViewModel;
import android.talk.ai.chat.flowing.vm.FlowingInfoSource;
import android.talk.ai.chat.flowing.words.FlowingWordActivityAiTalk;
import android.talk.ai.chat.flowing.words.FlowingWordsViewModel;
import android.talk.ai.data.network.beans.scenes.response.AiTalkScenes;
import android.talk.ai.widget.dialog.DialogCallback;

/**
 * Both fields are final and set only in the constructor, so the flag and the activity never change
 * for an instance.
 */
public final class SceneInfoProvider implements DialogCallback, FlowingInfoSource {
    // 0: the activity is a FlowingPhraseActivityAiTalk, otherwise a FlowingWordActivityAiTalk
    public final int type;
    /**
     * Held as the shared base class and cast in every getter, so its run-time class must match
     * type or the cast throws ClassCastException.
     */
    public final GeniusBaseActivity activity;

    /**
     * Returns the scene's code, or an empty string when the view model has no scenes or the code
     * is null; a scenes object whose code is null gives "", not null.
     */
    @Override
    public String getTitle() {
        String str;
        switch (this.type) {
            case 0:
                FlowingPhraseViewModel phraseScoreViewModel = ((FlowingPhraseActivityAiTalk) this.activity).getViewModel();
                AiTalkScenes aiTalkScenes = phraseScoreViewModel.getScenes();
                if (aiTalkScenes != null && (str = aiTalkScenes.getCode()) != null) {
                    return str;
                }
                return "";
            default:
                // The view model is read here from a field of another package's class, so that
                // field is public and the getter sees whatever it holds at call time.
                FlowingWordsViewModel flowingWordNavigator = ((FlowingWordActivityAiTalk) this.activity).wordsViewModel;
                AiTalkScenes aiTalkScenes2 = flowingWordNavigator.getScenes();
                if (aiTalkScenes2 != null && (str = aiTalkScenes2.getCode()) != null) {
                    return str;
                }
                return "";
        }
    }

    /**
     * Reads the long extra EXTRA_SCENE_LEANING_ID from the activity's current intent, returning 0
     * when the intent lacks it; both branches use the same key.
     */
    @Override
    public long getTimestamp() {
        switch (this.type) {
            case 0:
                return ((FlowingPhraseActivityAiTalk) this.activity).getIntent().getLongExtra("EXTRA_SCENE_LEANING_ID", 0L);
            default:
                return ((FlowingWordActivityAiTalk) this.activity).getIntent().getLongExtra("EXTRA_SCENE_LEANING_ID", 0L);
        }
    }

    /**
     * Same null handling as getTitle, returning the local name.
     */
    @Override
    public String getSubtitle() {
        String str;
        switch (this.type) {
            case 0:
                FlowingPhraseViewModel phraseScoreViewModel = ((FlowingPhraseActivityAiTalk) this.activity).getViewModel();
                AiTalkScenes aiTalkScenes = phraseScoreViewModel.getScenes();
                if (aiTalkScenes != null && (str = aiTalkScenes.getNameLocal()) != null) {
                    return str;
                }
                return "";
            default:
                FlowingWordsViewModel flowingWordNavigator = ((FlowingWordActivityAiTalk) this.activity).wordsViewModel;
                AiTalkScenes aiTalkScenes2 = flowingWordNavigator.getScenes();
                if (aiTalkScenes2 != null && (str = aiTalkScenes2.getNameLocal()) != null) {
                    return str;
                }
                return "";
        }
    }

    /**
     * Same null handling as getTitle, returning the learning name.
     */
    @Override
    public String getContent() {
        String str;
        switch (this.type) {
            case 0:
                FlowingPhraseViewModel phraseScoreViewModel = ((FlowingPhraseActivityAiTalk) this.activity).getViewModel();
                AiTalkScenes aiTalkScenes = phraseScoreViewModel.getScenes();
                if (aiTalkScenes != null && (str = aiTalkScenes.getNameLearning()) != null) {
                    return str;
                }
                return "";
            default:
                FlowingWordsViewModel flowingWordNavigator = ((FlowingWordActivityAiTalk) this.activity).wordsViewModel;
                AiTalkScenes aiTalkScenes2 = flowingWordNavigator.getScenes();
                if (aiTalkScenes2 != null && (str = aiTalkScenes2.getNameLearning()) != null) {
                    return str;
                }
                return "";
        }
    }

    /**
     * No check is made here, so a mismatch between i and the activity's class shows up only on the
     * first getter call.
     */
    public SceneInfoProvider(GeniusBaseActivity aiTalkBaseActivity, int i) {
        this.type = i;
        this.activity = aiTalkBaseActivity;
    }
}
