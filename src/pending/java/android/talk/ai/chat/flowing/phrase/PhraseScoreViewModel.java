/*
 * Tracks the current step in a list of phrase items and decides whether the user may move back or
 * forward. indexLive holds the position and listLive holds the list whose size bounds it. Both
 * previous and next check that the neighbouring index lies in [0, size) and, when move is true,
 * publish it to indexLive. next also finds the AiTalkScenesEntryInfo in entries whose progress
 * equals the current index, and moves only on a passing score.
 */
package android.talk.ai.chat.flowing.phrase;

import android.talk.ai.base.activity.BaseViewModel;
import android.talk.ai.data.database.scenes.embedded.AiTalkScenesEntryInfo;
import android.talk.ai.data.network.beans.scenes.response.AiTalkScenes;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import kotlin.collections.r_2;

public final class PhraseScoreViewModel extends BaseViewModel {
    public AiTalkScenes scenes;
    /**
     * Starts at -1, so previous() from the initial value fails (index -2), while next() tests
     * index 0 against the list size.
     */
    public final MutableLiveData indexLive = new MutableLiveData<>(-1);
    public final MutableLiveData listLive = new MutableLiveData<>();
    public final ArrayList entries = new ArrayList();
    public int index;

    /**
     * Returns whether a previous step exists; with move false it only probes. A null list counts
     * as size 0, so index 2 with no list returns false.
     */
    public final boolean previous(boolean move) {
        int size;
        MutableLiveData mutableLiveData = this.indexLive;
        Integer num = (Integer) mutableLiveData.getValue();
        if (num == null) {
            return false;
        }
        int intValue = num.intValue();
        ArrayList arrayList = (ArrayList) this.listLive.getValue();
        if (arrayList != null) {
            size = arrayList.size();
        } else {
            size = 0;
        }
        int previousIndex = intValue - 1;
        if (previousIndex >= 0 && previousIndex < size) {
            if (move) {
                mutableLiveData.setValue(Integer.valueOf(previousIndex));
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true whenever the next index is in range, even when the score check keeps the index
     * unchanged, so the result does not tell whether the move happened.
     */
    public final boolean next(boolean move) {
        MutableLiveData mutableLiveData = this.indexLive;
        Integer num = (Integer) mutableLiveData.getValue();
        if (num == null) {
            return false;
        }
        int intValue = num.intValue();
        ArrayList arrayList2 = (ArrayList) this.listLive.getValue();
        int i = 0;
        if (arrayList2 != null) {
            i = arrayList2.size();
        }
        int nextIndex = intValue + 1;
        if (nextIndex >= 0 && nextIndex < i) {
            if (move) {
                ArrayList arrayList4 = new ArrayList();
                // Entries whose progress is null never match, nor do any whose progress differs
                // from the current index.
                for (Object next : this.entries) {
                    Integer progress = ((AiTalkScenesEntryInfo) next).getProgress();
                    if (progress != null && progress.intValue() == intValue) {
                        arrayList4.add(next);
                    }
                }
                // Example: with the initial index -1 and a 3-item list, no entry has progress -1
                // unless one was stored so, the score stays 0 and the index stays -1, yet the call
                // returns true.
                int score = 0;
                // The matching list and 0 are passed to r_2.c0; when that gives null, the score
                // stays 0 and the index does not advance.
                AiTalkScenesEntryInfo aiTalkScenesEntryInfo = (AiTalkScenesEntryInfo) r_2.c0(0, arrayList4);
                if (aiTalkScenesEntryInfo != null) {
                    score = aiTalkScenesEntryInfo.getScore();
                }
                // only advance once the current step has a score of at least 60
                if (score >= 60) {
                    mutableLiveData.setValue(Integer.valueOf(nextIndex));
                }
            }
            return true;
        }
        return false;
    }
}
