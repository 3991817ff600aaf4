/*
 * Shows a picker of four duration choices and a start button. onCreateView binds the NumberPicker
 * and the RelativeLayout, throwing a NullPointerException that names the first missing ID.
 * onViewCreated sets the picker's labels, range, colors, sizes and change listener, and sends taps
 * on the button to a ClickDispatcher.
 */
package android.talk.ai.aitalk.ui.guides;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import android.talk.ai.res.ClickDispatcher;
import android.talk.ai.res.ColorRes;
import android.talk.ai.res.IdRes;
import android.talk.ai.res.LayoutRes;

import androidx.fragment.app.Fragment;

import com.shawnlin.numberpicker.NumberPicker;

public final class AiTalkGuidesFlow5Fragment extends Fragment {

    public static final int initialStep = 0;
    public app.text.NavButtonsBinding binding;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Picker index i shows displayValues[i]: 0 is "5", 1 is "10", 2 is "15" and 3 is "30". The
        // same array is also handed to the change listener below.
        String[] displayValues = new String[]{"5", "10", "15", "30"};
        int textColor = getResources().getColor(ColorRes.color_eceff1);
        ((NumberPicker) binding.f).setDisplayedValues(displayValues);
        ((NumberPicker) binding.f).setMinValue(0);
        ((NumberPicker) binding.f).setMaxValue(3);
        ((NumberPicker) binding.f).setValue(1);
        ((NumberPicker) binding.f).setTextColor(textColor);
        // sp 转 px 并四舍五入
        ((NumberPicker) binding.f).setSelectedTextSize((float) (int) (requireContext().getResources().getDisplayMetrics().scaledDensity * 56.0F + 0.5F));
        ((NumberPicker) binding.f).setTextSize((float) (int) (requireContext().getResources().getDisplayMetrics().scaledDensity * 40.0F + 0.5F));
        ((NumberPicker) binding.f).setWrapSelectorWheel(false);
        ((NumberPicker) binding.f).setOnValueChangedListener(new DispatchListener(displayValues, 0));

        ((RelativeLayout) binding.g).setOnClickListener(new ClickDispatcher(this, 4));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes.fragment_ai_talk_guides_flow_5, container, false);
        int idNpChooseTime = IdRes.np_choose_time;
        NumberPicker numberPicker = (NumberPicker) androidx.viewbinding.ViewBindings.findChildViewById(root, idNpChooseTime);
        if (numberPicker != null) {
            int idRlStart = IdRes.rl_start;
            RelativeLayout relativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, idRlStart);
            if (relativeLayout != null) {
                binding = new app.text.NavButtonsBinding(
                            (LinearLayout) root,
                            2, numberPicker, relativeLayout);
                LinearLayout linearLayout = (LinearLayout) binding.getRoot();
                return linearLayout;
            } else {
                idNpChooseTime = idRlStart;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(idNpChooseTime)));
    }
}
