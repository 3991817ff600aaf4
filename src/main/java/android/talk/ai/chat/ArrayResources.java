/*
 * Holds three public static int values under array names, with no logic.
 */
package android.talk.ai.chat;

public abstract class ArrayResources {

    public static int less_80 = 2130903040;

    public static int more_80 = 2130903041;

    public static int more_90 = 2130903042;
}
