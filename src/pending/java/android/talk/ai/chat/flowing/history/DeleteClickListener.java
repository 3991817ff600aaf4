/*
 * Carries out the confirmed deletion of one scene history entry. When the dialog button is
 * pressed, it reads the entry's leaning id and scene code and starts
 * FlowingScenesHistoryViewModel$deleteDatabase$1 in the view model's scope. That coroutine also
 * gets the activity and an onDeleted callback built from the activity and the entry. Until it is
 * clicked, the listener only holds what its constructor received.
 */
package android.talk.ai.chat.flowing.history;

import android.content.DialogInterface;
import android.talk.ai.data.database.scenes.AiTalkScenesEntry;

import androidx.lifecycle.ViewModelKt;

import com.bumptech.glide.c_2;

import g4.d_2;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class DeleteClickListener implements DialogInterface.OnClickListener {
    public final FlowingScenesHistoryActivityAiTalk activity;
    public final AiTalkScenesEntry data;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index passed in is not consulted, so whichever button this listener is
        // attached to triggers the delete.
        FlowingScenesHistoryActivityAiTalk flowingScenesHistoryActivityAiTalk = this.activity;
        d_2.v(flowingScenesHistoryActivityAiTalk, "this$0");
        AiTalkScenesEntry aiTalkScenesEntry = this.data;
        d_2.v(aiTalkScenesEntry, "$data");
        // The view model is read from the activity's field at click time, so the activity must
        // have created it before the dialog is confirmed.
        FlowingScenesHistoryViewModel flowingScenesHistoryViewModel = flowingScenesHistoryActivityAiTalk.viewModel;
        d_2.s(flowingScenesHistoryViewModel);
        long leaningId = aiTalkScenesEntry.getLeaningId();
        String scenesCode = aiTalkScenesEntry.getScenesCode();
        // The coroutine receives this callback together with the id and code, so whatever follows
        // the delete is tied to this activity and this particular entry.
        FlowingScenesHistoryActivityAiTalk$clicker$1$onDeleteClick$1$1 onDeleted = new FlowingScenesHistoryActivityAiTalk$clicker$1$onDeleteClick$1$1(flowingScenesHistoryActivityAiTalk, aiTalkScenesEntry);
        d_2.v(scenesCode, "scenesCode");
        // Each delete runs to its end, so every deleted row leaves the list.
        c_2.z(ViewModelKt.getViewModelScope(flowingScenesHistoryViewModel), Dispatchers.b, null,
                new FlowingScenesHistoryViewModel$deleteDatabase$1(flowingScenesHistoryViewModel, flowingScenesHistoryActivityAiTalk, leaningId, scenesCode, onDeleted, null), 2);
    }

    public DeleteClickListener(FlowingScenesHistoryActivityAiTalk flowingScenesHistoryActivityAiTalk, AiTalkScenesEntry aiTalkScenesEntry) {
        this.activity = flowingScenesHistoryActivityAiTalk;
        this.data = aiTalkScenesEntry;
    }
}
