/*
 * Value type holding a done count, a total and a derived score. Equality, hashing and text are all
 * built from the three fields, so equal triples compare and hash alike.
 */
package android.talk.ai.chat.flowing.vm;

import app.text.ConcatUtilKt;

public final class ScoreInfo {
    public final int all;
    public final int done;
    public final int score;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScoreInfo)) {
            return false;
        }
        ScoreInfo scoreInfo = (ScoreInfo) obj;
        if (this.done == scoreInfo.done && this.all == scoreInfo.all && this.score == scoreInfo.score) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // done is weighted by 31 first, ConcatUtilKt.hashMix folds in all, and score is added
        // last.
        int result = Integer.hashCode(this.done) * 31;
        return Integer.hashCode(this.score) + ConcatUtilKt.hashMix(this.all, result, 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ScoreInfo(done=").append(this.done).append(", all=").append(this.all).append(", score=");
        // For done 3, all 7 and score 14, the text starts "ScoreInfo(done=3, all=7, score=", and
        // the helper finishes it with the score and ")".
        return ConcatUtilKt.appendIntString(builder, this.score, ")");
    }

    public ScoreInfo(int done, int all, int score) {
        this.done = done;
        this.all = all;
        this.score = score;
    }
}
