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
    // Added at the end so the earlier ordinals stay. Pay screens compare the "from" argument with
    // name(). HomeScene is the spelling callers use; HomeSensce is kept as it was.
    ClickCountTime,
    ReachTimeLimit,
    HomeScene,
}
