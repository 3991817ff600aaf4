package app.text;

import android.talk.ai.res.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

/**
 * Binding holder shared by small layouts: a root and two views, f and g, whose types depend on the
 * kind (1 nickname: edit text and clear button; 2 daily minutes: picker and next button; 3 speaking
 * test intro: start button and tips; 4 interest option: row and text; 5 challenge photo; 6 the
 * subscription entry: badge and entry; 7 settings: list and the subscription entry's binding).
 */
public final class NavButtonsBinding {
    public final View root;
    public final int kind;
    public final Object f;
    public final Object g;

    public NavButtonsBinding(View root, int kind, Object f, Object g) {
        this.root = root;
        this.kind = kind;
        this.f = f;
        this.g = g;
    }

    /** The root view. */
    public final View getRoot() {
        return root;
    }

    /** Inflates the speaking-test intro (kind 3): its start button and its tips. */
    public static NavButtonsBinding inflateSpeakingTestIntro(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_ai_talk_guides_flow_7, container, false);
        return new NavButtonsBinding(root, 3, require(root, R.id.ll_start), require(root, R.id.tv_tip));
    }

    /** Binds the subscription entry (kind 6): its subscribed badge and the entry itself. */
    public static NavButtonsBinding bindSubscriptionEntry(View root) {
        return new NavButtonsBinding(root, 6, require(root, R.id.iv_sub_success), require(root, R.id.premiumLayout));
    }

    private static View require(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
