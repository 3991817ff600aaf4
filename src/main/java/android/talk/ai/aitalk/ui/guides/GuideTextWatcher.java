/*
 * Keeps an image button's enabled state in step with a text field's content. Only afterTextChanged
 * does any work.
 */
package android.talk.ai.aitalk.ui.guides;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import app.text.NavButtonsBinding;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 watches the name input of {@link AiTalkGuidesFlow1Fragment}.
 */
public final class GuideTextWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public GuideTextWatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // z marks empty input. For kinds other than 0 the switch has no case, and the method
        // returns with no effect.
        boolean z = false;
        switch (this.kind) {
            case 0:
                // Trimming first means whitespace alone counts as empty: "  " disables the image,
                // while " Ann " enables it.
                String obj = StringsKt.trim(String.valueOf(editable)).toString();
                NavButtonsBinding navButtonsBinding = ((AiTalkGuidesFlow1Fragment) this.target).binding;
                Intrinsics.checkNotNull(navButtonsBinding);
                ImageView imageView = (ImageView) navButtonsBinding.g;
                if (obj.length() == 0) {
                    z = true;
                }
                // Runs on every edit, so the image follows the text both ways: enabled when text
                // appears and disabled again when it is cleared.
                imageView.setEnabled(!z);
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
