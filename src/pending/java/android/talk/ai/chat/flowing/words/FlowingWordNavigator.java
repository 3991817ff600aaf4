package android.talk.ai.chat.flowing.words;

import android.talk.ai.data.database.scenes.embedded.AiTalkScenesEntryInfo;
import android.talk.ai.data.network.beans.scenes.response.AiTalkScenes;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import android.talk.ai.base.activity.BaseViewModel;

import java.util.ArrayList;

import kotlin.collections.r_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Tracks the current word index. -1 means none chosen yet; an index equal to the entries size
 * means all are done.
 */
public final class FlowingWordNavigator extends BaseViewModel {

    public final MutableLiveData currentIndex = new MutableLiveData(-1);
    public final MutableLiveData entries = new MutableLiveData<>();
    public final ArrayList allEntries = new ArrayList();
    public int position;
    public AiTalkScenes scenes;

    /**
     * With commit false this only reports whether a step back is possible. The new index must lie
     * in 0 to size - 1, so an empty or unset list never allows it.
     */
    public final boolean moveBack(boolean commit) {
        MutableLiveData currentPositionLiveData = this.currentIndex;
        Integer currentIndex = (Integer) currentPositionLiveData.getValue();
        if (currentIndex == null) {
            return false;
        } else {
            int currentPosition = currentIndex;
            LiveData dataList = this.entries;
            ArrayList mediaItems = (ArrayList) dataList.getValue();
            int totalCount = mediaItems != null ? mediaItems.size() : 0;
            int newPosition = currentPosition - 1;
            boolean canMoveBack = 0 <= newPosition && newPosition < totalCount;
            if (canMoveBack) {
                if (commit) {
                    currentPositionLiveData.setValue(newPosition);
                }
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Forward may reach size, one past the last entry. With commit true, the index moves only if
     * the entry for the current position scored at least 60.
     */
    public final boolean moveForward(boolean commit) {
        MutableLiveData currentPositionLiveData = this.currentIndex;
        Integer currentIndex = (Integer) currentPositionLiveData.getValue();
        if (currentIndex == null) {
            return false;
        }
        int currentPosition = currentIndex;
        int newPosition = currentPosition + 1;
        LiveData dataList = this.entries;
        ArrayList mediaItems = (ArrayList) dataList.getValue();
        int totalCount = mediaItems != null ? mediaItems.size() : 0;
        boolean canMoveForward = 0 <= newPosition && newPosition <= totalCount;
        if (canMoveForward) {
            if (commit) {
                ArrayList all = this.allEntries;
                ArrayList<Object> filtered = new ArrayList<>();
                for (Object element : all) {
                    AiTalkScenesEntryInfo info = (AiTalkScenesEntryInfo) element;
                    boolean match = false;
                    Integer progress = info.getProgress();
                    // Entries are matched by their progress value, not by list order.
                    if (progress != null && progress.intValue() == currentPosition) {
                        match = true;
                    }
                    if (match) {
                        filtered.add(element);
                    }
                }
                AiTalkScenesEntryInfo info = (AiTalkScenesEntryInfo) r_2.c0(0, filtered);
                // A null result counts as score 0, so the index stays where it is.
                int score = info != null ? info.getScore() : 0;
                // The current entry must be passed before moving on
                boolean passed = score >= 60;
                if (passed) {
                    currentPositionLiveData.setValue(newPosition);
                }
            }
            // Returns whether the index, moved or not, still points at an entry. With size 3,
            // index 2 and score 75, the index moves to 3 and this returns false.
            Object newIndex = currentPositionLiveData.getValue();
            Intrinsics.checkNotNull(newIndex);
            int newIndexInt = (Integer) newIndex;
            ArrayList mediaItems2 = (ArrayList) dataList.getValue();
            // entries must be set by now; a null list throws here.
            Integer size = mediaItems2 != null ? mediaItems2.size() : null;
            Intrinsics.checkNotNull(size);
            return newIndexInt < size;
        }
        return false;
    }
}
