package com.lxj.xpopup.enums;

/** Stand-in for XPopup's popup animations; the stand-in shows popups without animating them. */
public enum PopupAnimation {
    ScaleAlphaFromCenter,
    TranslateAlphaFromTop,
    TranslateAlphaFromBottom,
    TranslateFromBottom,
    NoAnimation
}
