package android.talk.ai.aitalk.ui.guides;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.common.reflect.w_2;

import kotlin.text.r_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 watches the name input of {@link AiTalkGuidesFlow1Fragment}, kind 1 a {@link SearchView},
 * any other kind a {@link TextInputLayout}.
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
        boolean z = false;
        switch (this.kind) {
            case 0:
                String obj = r_2.j1(String.valueOf(editable)).toString();
                w_2 navButtonsBinding = ((AiTalkGuidesFlow1Fragment) this.target).binding;
                Intrinsics.checkNotNull(navButtonsBinding);
                ImageView imageView = (ImageView) navButtonsBinding.g;
                // An empty result, for example from an empty field, disables the image.
                if (obj.length() == 0) {
                    z = true;
                }
                imageView.setEnabled(!z);
                return;
            case 1:
                return;
            default:
                TextInputLayout textInputLayout = (TextInputLayout) this.target;
                textInputLayout.t(!textInputLayout.G0, false);
                if (textInputLayout.t) {
                    textInputLayout.n(editable);
                }
                if (textInputLayout.B) {
                    textInputLayout.u(editable);
                }
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 1:
                SearchView mSearchView = (SearchView) this.target;
                mSearchView.h0 = mSearchView.y.getText();
                boolean z = !TextUtils.isEmpty(mSearchView.h0);
                mSearchView.x(z);
                boolean z2 = mSearchView.g0 && !mSearchView.W && !z;
                // 8 is View.GONE and 0 is View.VISIBLE.
                int visibility = 8;
                if (z2) {
                    mSearchView.D.setVisibility(8);
                    visibility = 0;
                }
                mSearchView.F.setVisibility(visibility);
                mSearchView.t();
                mSearchView.w();
                charSequence.toString();
                return;
            default:
                return;
        }
    }
}
