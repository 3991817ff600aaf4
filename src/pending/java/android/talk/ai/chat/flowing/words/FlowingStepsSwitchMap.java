/*
 * Maps each FlowingSteps constant's ordinal to a case number from 1 to 8, the lookup table that a
 * switch over that enum uses. The table is filled once in the static initializer; any ordinal left
 * unmapped keeps 0.
 */
package android.talk.ai.chat.flowing.words;

import android.talk.ai.chat.flowing.vm.FlowingScoreModel;

public abstract class FlowingStepsSwitchMap {
    public static final int[] $SwitchMap$android$talk$ai$chat$flowing$vm$FlowingScoreModel$FlowingSteps;

    static {
        // Sized from values().length, so every ordinal is a valid index.
        int[] mapping = new int[FlowingScoreModel.FlowingSteps.values().length];
        // Each entry has its own try, so a constant that is absent from the enum at run time
        // raises NoSuchFieldError and leaves only that entry at 0, while the rest are still
        // filled.
        try {
            mapping[FlowingScoreModel.FlowingSteps.speaker_start.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FlowingScoreModel.FlowingSteps.speaker_DONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FlowingScoreModel.FlowingSteps.record_start.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FlowingScoreModel.FlowingSteps.record_finish.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FlowingScoreModel.FlowingSteps.record_error.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FlowingScoreModel.FlowingSteps.score_start.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FlowingScoreModel.FlowingSteps.score_finish.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FlowingScoreModel.FlowingSteps.score_error.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$talk$ai$chat$flowing$vm$FlowingScoreModel$FlowingSteps = mapping;
    }
}
