package app.text;

import android.view.View;

/**
 * Binding holder shared by several layouts; kind 3 is the privacy dialog
 * (root, agree button, disagree button, policy text, title, underline).
 */
public final class CommonDialogBinding {
    public final View root;
    public final View firstButton;
    public final View secondButton;
    public final View linkText;
    public final View title;
    public final View underline;

    public CommonDialogBinding(View root, View firstButton, View secondButton, View linkText, View title, View underline, int kind) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.linkText = linkText;
        this.title = title;
        this.underline = underline;
    }
}
