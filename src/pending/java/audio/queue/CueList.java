/*
 * Holds one fixed list of cues as subtitle data with a single event at time zero. The mode field
 * decides how lookups behave. Modes 1 and 2 return the cues for any time and report no next event.
 * Mode 0 and every other mode, including the 3 set by the list constructor, show the cues only
 * from time zero onward.
 */
package audio.queue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import common.Utils;
import decoder.SubtitleData;

public final class CueList implements SubtitleData {
    public final int mode;
    public final List cues;

    @Override
    public final long eventTime(int index) {
        long time = 0L;
        switch (this.mode) {
            default: {
                boolean isFirst;
                if (index == 0) {
                    isFirst = true;
                } else {
                    isFirst = false;
                }
                Utils.checkArgument(isFirst);
                return time;
            }
            case 1:
            case 2:
                return time;
            case 0:
                boolean isFirst;
                if (index == 0) {
                    isFirst = true;
                } else {
                    isFirst = false;
                }
                Utils.checkArgument(isFirst);
                return time;
        }
    }

    @Override
    public final int nextEventIndex(long timeUs) {
        int index = 0;
        switch (this.mode) {
            default: {
                if (timeUs < 0L) {
                    index = 0;
                } else {
                    index = -1;
                }

                return index;
            }
            case 1:
            case 2:
                return -1;
            case 0:
                if (timeUs < 0L) {
                    index = 0;
                } else {
                    index = -1;
                }

                return index;
        }
    }

    @Override
    public final List cuesAt(long timeUs) {
        List result;
        switch (this.mode) {
            default: {
                if (timeUs < 0L) {
                    result = Collections.emptyList();
                } else {
                    result = this.cues;
                }

                return result;
            }
            case 1:
            case 2:
                return this.cues;
            case 0:
                if (timeUs < 0L) {
                    result = Collections.emptyList();
                } else {
                    result = this.cues;
                }

                return result;
        }
    }

    @Override
    public final int eventCount() {
        return 1;
    }

    /**
     * Stores the list exactly as given, without a read-only wrapper.
     */
    public CueList(List cues, int mode) {
        this.mode = mode;
        this.cues = cues;
    }

    public CueList(ArrayList cues) {
        this.mode = 3;
        // A read-only view, so later changes to the caller's list still show through.
        this.cues = Collections.unmodifiableList(cues);
    }
}
