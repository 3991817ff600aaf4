package android.talk.ai.base.service;

/**
 * Reordering these constants changes their ordinal values.
 */
public enum SubFrom {
    Guide,
    Setting,
    HomeSensce,
    Home,
    FreeCount,
}
