/*
 * Shows a name-entry guide page. onCreateView inflates the layout and builds the binding from the
 * name EditText and the start ImageView, throwing a NullPointerException naming the first missing
 * ID. onViewCreated then limits what the field accepts, wires a text watcher and a click
 * dispatcher through the binding, and posts a task to run after 100 ms. The binding exists from
 * onCreateView until onDestroyView clears it.
 */
package android.talk.ai.aitalk.ui.guides;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import android.talk.ai.base.utils.AppContextUtils;
import android.talk.ai.base.utils.AppUtils;
import android.talk.ai.res.ClickDispatcher;
import android.talk.ai.res.IdRes;
import android.talk.ai.res.LayoutRes;

import androidx.fragment.app.Fragment;


import java.util.ArrayList;
import java.util.Arrays;

public final class AiTalkGuidesFlow1Fragment extends Fragment {

    public static final int initialStep = 0;
    public app.text.NavButtonsBinding binding;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppUtils.setTransparentStatusBar(requireActivity(), false);
        ((ImageView) binding.g).setEnabled(false);
        EditText editText = (EditText) binding.f;
        InputFilter[] filters = editText.getFilters();
        ArrayList list = new ArrayList(Arrays.asList(filters));
        list.add(new LetterOnlyInputFilter());
        editText.setFilters((InputFilter[]) list.toArray(new InputFilter[0]));
        // The filters are read again so the length limit goes after the letter filter; filters run
        // in array order, so input is filtered to letters first and then capped at 10 characters.
        filters = editText.getFilters();
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(10);
        // 在现有过滤器末尾追加长度限制
        int length = filters.length;
        // Arrays.copyOf keeps the runtime type InputFilter[], which is why the cast below works
        // even though the variable is declared Object[].
        Object[] extendedFilters = Arrays.copyOf(filters, length + 1);
        extendedFilters[length] = lengthFilter;
        editText.setFilters((InputFilter[]) extendedFilters);
        ((EditText) binding.f).addTextChangedListener(new GuideTextWatcher(this, 0));
        ((ImageView) binding.g).setOnClickListener(new ClickDispatcher(this, 1));
        AppContextUtils.postToMainDelayed(new TaskRunnable(this, 0), 100L);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes.fragment_ai_talk_guides_flow_1, container, false);
        int idEtName = IdRes.et_name;
        EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(root, idEtName);
        if (editText != null) {
            int idIvStart = IdRes.iv_start;
            ImageView ivStart = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, idIvStart);
            if (ivStart != null) {
                binding = new app.text.NavButtonsBinding(
                        (LinearLayout) root,
                        1, editText, ivStart);
                LinearLayout linearLayout = (LinearLayout) binding.getRoot();
                return linearLayout;
            } else {
                // idEtName is reused to carry the ID of the view that was not found, so the
                // exception names the start image here and the name field when the first lookup
                // failed.
                idEtName = idIvStart;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(idEtName)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
