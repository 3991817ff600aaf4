package com.lxj.xpopup.core;

/** Stand-in for XPopup's PopupInfo: the settings a popup reads before it shows (kept, not all acted on). */
public class PopupInfo {
    public boolean isDestroyOnDismiss;
    public boolean isDarkTheme;
    public boolean hasShadowBg = true;
    public boolean isEnableDrag = true;
}
