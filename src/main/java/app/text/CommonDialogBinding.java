package app.text;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding holder shared by several layouts; kind 3 is the privacy dialog
 * (root, agree button, disagree button, policy text, title, underline), and a settings row has its
 * own constructor (root, icon, row, divider, tail text, title); kind 0 is the home page (root, level
 * button, scene grid, subscription entry's NavButtonsBinding, level label, welcome text) and kind 1 a
 * scene card (root, card, image, lock icon, learning name, local name).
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
    public View levelLayout;
    public View recyclerView;
    public Object subLayout;
    public View tvLevel;
    public View label;
    public View tvWellCome;
    public View background;
    public View lockIcon;
    public View nameLocal;
    public View nameLearning;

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

    /** The root view (the scene card's holder and click target). */
    public View getRoot() {
        return root;
    }

    public CommonDialogBinding(LinearLayout root, LinearLayout levelLayout, RecyclerView recyclerView, Object subLayout, TextView tvLevel, TextView tvWellCome, int kind) {
        this((View) root, null, null, null, null, null, kind);
        this.levelLayout = levelLayout;
        this.recyclerView = recyclerView;
        this.subLayout = subLayout;
        this.tvLevel = tvLevel;
        this.label = tvLevel;
        this.tvWellCome = tvWellCome;
    }

    public CommonDialogBinding(FrameLayout root, CardView background, ImageView imageView, ImageView ivLocked, TextView subTitle, TextView title, int kind) {
        this.root = root;
        this.imageView = imageView;
        this.firstButton = null;
        this.secondButton = null;
        this.linkText = null;
        this.title = null;
        this.underline = null;
        this.itemView = null;
        this.titleText = null;
        this.tailText = null;
        this.line = null;
        this.background = background;
        this.lockIcon = ivLocked;
        this.nameLocal = title;
        this.nameLearning = subTitle;
    }
}
