package app.text;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding holder shared by several layouts; kind 3 is the privacy dialog
 * (root, agree button, disagree button, policy text, title, underline), and a settings row has its
 * own constructor (root, icon, row, divider, tail text, title).
 */
public final class CommonDialogBinding {
    public final View root;
    public final View firstButton;
    public final View secondButton;
    public final View linkText;
    public final View title;
    public final View underline;
    public final View itemView;
    public final View imageView;
    public final View titleText;
    public final View tailText;
    public final View line;

    public CommonDialogBinding(View root, View firstButton, View secondButton, View linkText, View title, View underline, int kind) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.linkText = linkText;
        this.title = title;
        this.underline = underline;
        this.itemView = null;
        this.imageView = null;
        this.titleText = null;
        this.tailText = null;
        this.line = null;
    }

    public CommonDialogBinding(LinearLayout root, ImageView imageView, LinearLayout itemView, View line, TextView tailText, TextView titleText) {
        this.root = root;
        this.itemView = itemView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.tailText = tailText;
        this.line = line;
        this.firstButton = null;
        this.secondButton = null;
        this.linkText = null;
        this.title = null;
        this.underline = null;
    }
}
