/*
 * One click listener serves several unrelated click sites, and its kind chooses the action. owner
 * and payload are cast to the types that the chosen branch expects. Kind 0 closes the home
 * fragment's level popup, shows the picked level's label and asks the view model to load that
 * level. Kind 1 hands a classify to TalkersFragment.selectClassify. Kinds 4 and 5 open
 * TalkActivityAiTalk from the card holder's root context for a scene or a talker. HomeClickHandler
 * creates kind 0 instances, one for each level item, and kinds with no case do nothing.
 */
package android.talk.ai.at.ui.home;

import app.text.CommonDialogBinding;

import android.content.Context;
import android.talk.ai.at.ui.scenes.model.ScenesLevel;
import android.talk.ai.at.ui.takers.TalkersFragment;
import android.talk.ai.at.ui.chat.TalkActivityAiTalk;
import android.talk.ai.data.network.response.AiClassify;
import android.talk.ai.data.network.beans.scenes.response.AiTalkScenes;
import android.talk.ai.data.network.beans.scenes.response.AiTalker;
import android.talk.ai.data.network.stream.session.TalkFromConvert;
import android.talk.ai.widget.dialog.FreeCountBottomDialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import list.TalkersAdapter;
import talker.TalkerViewHolder;
import kotlin.jvm.internal.Intrinsics;
import app.chat.holder.SuggestCardViewHolder;

public final class DelegatingClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch; owner and payload must have the types that branch casts to, or
     * onClick throws ClassCastException.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    @Override
    public final void onClick(View view) {
        int  kind = this.kind;
        Object payload = this.payload;
        Object owner = this.owner;

        switch (kind) {
            case 0:
                HomeFragment fragment = (HomeFragment) owner;
                ScenesLevel  level = (ScenesLevel) payload;

                int defaultCode0 = HomeFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(level, "$level");
                // The field is null until HomeClickHandler kind 0 has shown a popup, so it is
                // checked before dismissing.
                PopupWindow popupWindow = fragment.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                CommonDialogBinding binding = fragment.binding;
                // Throws if the fragment's binding is null, for example after its view is gone.
                Intrinsics.checkNotNull(binding);
                ((TextView) binding.label).setText(level.getLabel());
                ((HomeViewModel) fragment.getViewModel()).selectLevel(level);
                break;
            case 1:
                TalkersFragment.selectClassify(
                        (TalkersFragment) owner,
                        (AiClassify) payload
                );
                break;
            case 4:
                SuggestCardViewHolder sceneViewHolder = (SuggestCardViewHolder) owner;
                AiTalkScenes scenes = (AiTalkScenes) payload;
                int defaultCode = SuggestCardViewHolder.initialState;
                Intrinsics.checkNotNullParameter(sceneViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(scenes, "$scenes");
                // The holder's root view supplies the context used to start the talk activity.
                Context context = sceneViewHolder.binding.getContainer().getContext();
                Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
                // The scene is converted to the talk source with the code 300, and the talker
                // branch below uses 400 in the same way.
                TalkActivityAiTalk.Companion.start(context, TalkFromConvert.INSTANCE.fromHomeScenes(300, scenes), null);
                break;
            case 5:
                SuggestCardViewHolder talkerViewHolder = (SuggestCardViewHolder) owner;
                AiTalker talker = (AiTalker) payload;
                int defaultCode3 = SuggestCardViewHolder.initialState;
                Intrinsics.checkNotNullParameter(talkerViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(talker, "$talker");
                Context context2 = talkerViewHolder.binding.getContainer().getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "binding.root.context");
                TalkActivityAiTalk.Companion.start(context2, TalkFromConvert.INSTANCE.fromHomeTalker(400, talker), null);
                break;
            case 6:
                TalkersAdapter talkerHolder = (TalkersAdapter) owner;
                TalkerViewHolder viewHolder = (TalkerViewHolder) payload;
                Intrinsics.checkNotNullParameter(talkerHolder, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                break;
            case 7:
                FreeCountBottomDialog dialog = (FreeCountBottomDialog) owner;
                FreeCountBottomDialog.BottomDialogItemInfo item = (FreeCountBottomDialog.BottomDialogItemInfo) payload;
                int defaultFlag = FreeCountBottomDialog.defaultFlag;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                break;
        }
    }

    /**
     * Arguments come in the order owner, kind, payload, which differs from the field order, so
     * callers write for example (fragment, 0, level).
     */
    public DelegatingClickListener(Object owner, int kind, Object payload){
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }
}
