/*
 * Shows a two-column grid of six languages to pick from. onCreateView inflates the layout and
 * requires its RecyclerView, throwing a NullPointerException that names the ID if it is absent.
 * onViewCreated then attaches a GridLayoutManager and a MultiTypeAdapter built with a
 * GuideFragmentCallback, and fills the adapter with a fixed list. onDestroyView clears the
 * binding, so the setup only works while the view exists.
 */
package android.talk.ai.aitalk.ui.guides;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import android.talk.ai.res.DrawableRes;
import android.talk.ai.res.IdRes;
import android.talk.ai.res.LayoutRes;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;

import app.text.LinearRecyclerPair;

import guide.LanguageItem;


import java.util.ArrayList;

public final class AiTalkGuidesFlow2Fragment extends Fragment {

    public static final int initialStep = 0;
    public LinearRecyclerPair binding;
    public MultiTypeAdapter languageAdapter;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearRecyclerPair currentBinding = binding;
        // The result is dropped; the call only fails fast with an IllegalStateException when the
        // fragment is not attached to a context.
        requireContext();
        // There are two columns, so the six items below fill three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2);
        currentBinding.recyclerView.setLayoutManager(gridLayoutManager);
        GuideFragmentCallback listener = new GuideFragmentCallback(this, 0);
        languageAdapter = new MultiTypeAdapter(listener);
        currentBinding = binding;
        currentBinding.recyclerView.setAdapter(languageAdapter);
        // 初始化数据
        ArrayList list = new ArrayList();
        // Only this first entry is built with true as its last argument. All the others get false,
        // and the order of the adds is the display order.
        list.add(new LanguageItem(DrawableRes.lan_gb, "英语", "", true));
        list.add(new LanguageItem(DrawableRes.lan_fr, "法语", "", false));
        list.add(new LanguageItem(DrawableRes.lan_es, "西班牙语", "", false));
        list.add(new LanguageItem(DrawableRes.lan_jp, "日语", "", false));
        list.add(new LanguageItem(DrawableRes.lan_kr, "韩语", "", false));
        list.add(new LanguageItem(DrawableRes.lan_pt, "葡萄牙语", "", false));
        if (languageAdapter != null) {
            languageAdapter.setItems(list);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes.fragment_ai_talk_guides_flow_2, container, false);
        int idRecyclerView = IdRes.recyclerView;
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, idRecyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(idRecyclerView)));
        }
        binding = new LinearRecyclerPair((LinearLayout) root, recyclerView, 0);
        return binding.getLayout();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

}
