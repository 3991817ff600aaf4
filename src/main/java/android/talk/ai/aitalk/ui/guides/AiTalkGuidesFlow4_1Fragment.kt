/*
 * Shows a three-column grid of twelve selectable options, restores each option's selection from
 * the view model's optionStates map, and enables the bottom button only when at least one option
 * is selected. onCreateView must run first so that binding exists. onViewCreated then wires the
 * adapter, the list data and the click handler, and onDestroyView clears binding. The adapter's
 * listener receives this fragment with index 0, and the button's ClickDispatcher receives it with
 * index 2.
 */
package android.talk.ai.aitalk.ui.guides

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import android.talk.ai.res.ClickDispatcher
import android.talk.ai.res.R
import adapter.MultiTypeAdapter
import app.text.ChatViewBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import guide.GuideOption
import speechLiveData.GuideViewModel

class AiTalkGuidesFlow4_1Fragment : Fragment() {
    companion object {
        const val INITIAL_INDEX : Int = 0
    }
    var binding : ChatViewBinding? = null
    var adapter : MultiTypeAdapter? = null

    /**
     * Multiplier for optionStates keys: option id 3 maps to key 300, so the keys here run from 100
     * to 1200.
     */
    val categoryKeyBase = 100
    val viewModel by viewModels<GuideViewModel>()

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.contentHolder as RecyclerView).layoutManager = GridLayoutManager(requireContext(), 3)

        // 初始化适配器
        adapter = MultiTypeAdapter(
            GuideFragmentListener(this@AiTalkGuidesFlow4_1Fragment, INITIAL_INDEX)
        )
        (binding!!.contentHolder as RecyclerView).adapter = adapter

        // 构造数据
        val items = ArrayList<GuideOption>().apply {
            add(GuideOption(1, R.drawable.lan_cn, "🏖 旅游"))
            add(GuideOption(2, R.drawable.lan_jp, "💃 社交"))
            add(GuideOption(3, R.drawable.lan_kr, "📚 学习"))
            add(GuideOption(4, R.drawable.lan_sa, "👩‍💻 职场"))
            add(GuideOption(5, R.drawable.lan_kr, "🛍 购物"))
            add(GuideOption(6, R.drawable.lan_kr, "💗 约会"))
            add(GuideOption(7, R.drawable.lan_kr, "☕️ 生活"))
            add(GuideOption(8, R.drawable.lan_kr, "💹 商业"))
            add(GuideOption(9, R.drawable.lan_kr, "🎨 艺术"))
            add(GuideOption(10, R.drawable.lan_kr, "🧘 健康"))
            add(GuideOption(11, R.drawable.lan_kr, "🏃 运动"))
            add(GuideOption(12, R.drawable.lan_kr, "👀 其他"))
        }

        // 恢复每项的选中状态（使用 id * 100 作为 key）
        items.forEach { option ->
            val key = option.id * categoryKeyBase
            // A missing key and a stored false both leave the option unselected, because only an
            // exact true matches.
            option.isSelected = viewModel.optionStates[key] == true
        }

        // Selections are restored before this call so the adapter receives items that are already
        // marked, and updateButtonState below then counts them.
        adapter?.setItems(items)

        // 更新按钮状态
        updateButtonState()
        (binding!!.labelView as TextView).setText(getString(R.string.guide_4_1_subtitle))

        (binding!!.auxHolder as RelativeLayout).setOnClickListener(
            ClickDispatcher(this@AiTalkGuidesFlow4_1Fragment, INITIAL_INDEX + 2)
        )
    }

    /**
     * 更新按钮状态，并返回当前是否可用
     */
    fun updateButtonState() : Boolean {
        // Counts the selected items held by the adapter. A null adapter or a null item list gives
        // 0, and every item must be a GuideOption or the cast throws.
        val selectedCount = adapter?.let { adpt ->
            adpt.items?.filter { (it as GuideOption).isSelected }?.size
        } ?: 0
        // Selecting only id 5 gives a count of 1 and the enabled background, while no selection
        // gives the disabled one. Call this only while binding is set, between onCreateView and
        // onDestroyView, because binding!! throws otherwise.
        val enabled = selectedCount > 0
        (binding!!.auxHolder as RelativeLayout).setBackgroundResource(
            if (enabled) R.drawable.talk_16dp_4237a0_background else R.drawable.talk_16dp_4237a0_background_disable
        )
        return enabled
    }

    override fun onCreateView(
        inflater : LayoutInflater,
        container : ViewGroup? ,
        savedInstanceState : Bundle?
    ) : View {
        binding = ChatViewBinding.inflateGuides(inflater, container)
        return binding!!.getRootLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment holds no view once its view is destroyed, so any later binding!! call,
        // including updateButtonState, would throw.
        binding = null
    }
}
