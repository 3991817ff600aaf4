/*
 * Three difficulty tiers, each pairing a level number from 1 to 3 with a display label;
 * getEventName builds its string from the number.
 */
package android.talk.ai.at.ui.scenes.model;

public enum ScenesLevel {
    LEVEL_1(1, "🌱 初级"),
    LEVEL_2(2, "🌿 中级"),
    LEVEL_3(3, "🌴 高级");

    private final int level;
    private final String label;

    ScenesLevel(int level, String label) {
        this.level = level;
        this.label = label;
    }

    public final int getLevel() {
        return level;
    }

    public final String getLabel() {
        return label;
    }

    /** The level as analytics events name it. */
    public final String getEventName() {
        // LEVEL_3 gives "level3".
        return "level" + level;
    }
}
