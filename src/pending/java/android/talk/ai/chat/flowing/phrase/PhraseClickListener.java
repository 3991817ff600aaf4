/*
 * Dispatches view clicks for the phrase screen and for a FlowingViewHolder through one listener
 * class, with type selecting the action. Types 0 to 2 treat the held object as a
 * FlowingPhraseActivityAiTalk and either call its action handler or step its PhraseScoreViewModel
 * back or forward. Any other type treats it as a FlowingViewHolder and forwards the click to a
 * score callback. The cast happens only at click time, so each type must be paired with the
 * matching object.
 */
package android.talk.ai.chat.flowing.phrase;

import android.talk.ai.chat.flowing.vm.FlowingScoreModel;
import android.view.View;

import app.text.FlowingViewHolder;

import com.google.common.reflect.t_2;

import g4.d_2;

import score.ScoreCallback;

public final class PhraseClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Declared as Object because it holds either an activity or a view holder depending on type; a
     * mismatched pair fails with ClassCastException on click.
     */
    public final Object activity;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                FlowingPhraseActivityAiTalk this$0 = (FlowingPhraseActivityAiTalk) this.activity;
                t_2 companion = FlowingPhraseActivityAiTalk.Companion;
                d_2.v(this$0, "this$0");
                this$0.onActionClick();
                break;
            // Passes true so the view model really moves the index rather than only reporting
            // whether a previous step exists.
            case 1:
                FlowingPhraseActivityAiTalk this$02 = (FlowingPhraseActivityAiTalk) this.activity;
                t_2 companion2 = FlowingPhraseActivityAiTalk.Companion;
                d_2.v(this$02, "this$0");
                PhraseScoreViewModel phraseScoreViewModel = this$02.viewModel;
                d_2.s(phraseScoreViewModel);
                phraseScoreViewModel.previous(true);
                break;
            // next(true) can still leave the index unchanged, depending on the current step's
            // score in the view model.
            case 2:
                FlowingPhraseActivityAiTalk this$03 = (FlowingPhraseActivityAiTalk) this.activity;
                t_2 companion3 = FlowingPhraseActivityAiTalk.Companion;
                d_2.v(this$03, "this$0");
                PhraseScoreViewModel phraseScoreViewModel2 = this$03.viewModel;
                d_2.s(phraseScoreViewModel2);
                phraseScoreViewModel2.next(true);
                break;
            default:
                FlowingViewHolder this$04 = (FlowingViewHolder) this.activity;
                d_2.v(this$04, "this$0");
                FlowingScoreModel model = (FlowingScoreModel) this$04.menuMap;
                // menuMap is cast to FlowingScoreModel; if it or its scoreCallback is null, the
                // click does nothing.
                if (model != null) {
                    ScoreCallback prediction = model.scoreCallback;
                    if (prediction != null) {
                        prediction.handleClick();
                    }
                }
                break;
        }
    }

    public PhraseClickListener(Object obj, int type) {
        this.type = type;
        this.activity = obj;
    }
}
