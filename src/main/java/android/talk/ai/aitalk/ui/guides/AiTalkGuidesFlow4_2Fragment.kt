/*
 * Same flow as the twelve-option guide step, but with eight options: a three-column grid whose
 * selections are restored from optionStates and whose bottom button is enabled only when at least
 * one option is selected. Keys use a base of 101, so ids 1 to 8 give keys 101 to 808. None of
 * these is a multiple of 100, which keeps them apart from the 100-based keys of the other guide
 * fragment. The adapter listener is given index 1 and the button's ClickDispatcher index 3.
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

class AiTalkGuidesFlow4_2Fragment : Fragment() {
    companion object {
        const val INITIAL_INDEX : Int = 0
    }

    var binding : ChatViewBinding? = null
    var adapter : MultiTypeAdapter? = null

    // 使用 itemId * 101 作为 key
    val categoryKeyBase = 101
    val viewModel by viewModels<GuideViewModel>()

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.contentHolder as RecyclerView).layoutManager = GridLayoutManager(requireContext(), 3)

        // 初始化适配器
        adapter = MultiTypeAdapter(
            GuideFragmentListener(this@AiTalkGuidesFlow4_2Fragment, INITIAL_INDEX + 1)
        )
        (binding!!.contentHolder as RecyclerView).adapter = adapter

        // 构造数据
        val items = ArrayList<GuideOption>().apply {
            add(GuideOption(1, R.drawable.lan_cn, "💬 方便交流"))
            add(GuideOption(2, R.drawable.lan_jp, "🗣 提升口语"))
            add(GuideOption(3, R.drawable.lan_kr, "🔤 掌握词汇"))
            add(GuideOption(4, R.drawable.lan_sa, "💯 提高成绩"))
            add(GuideOption(5, R.drawable.lan_kr, "💼 开拓事业"))
            add(GuideOption(6, R.drawable.lan_kr, "✈ 旅行准备"))
            add(GuideOption(7, R.drawable.lan_kr, "😀 增添乐趣"))
            add(GuideOption(8, R.drawable.lan_kr, "👀 其他"))
        }

        // 恢复每项的选中状态（使用 id * 101 作为 key）
        items.forEach { option ->
            val key = option.id * categoryKeyBase
            // Option 8 reads key 808, and only a stored true selects it.
            option.isSelected = viewModel.optionStates[key] == true
        }

        // Restoring before setItems lets the adapter start with the saved selections, and
        // updateButtonState below counts them.
        adapter?.setItems(items)

        // 更新按钮状态
        updateButtonState()
        (binding!!.labelView as TextView).setText(getString(R.string.guide_4_2_subtitle))

        (binding!!.auxHolder as RelativeLayout).setOnClickListener(
            ClickDispatcher(this@AiTalkGuidesFlow4_2Fragment, INITIAL_INDEX + 3)
        )
    }

    /**
     * 更新按钮状态，并返回当前是否可用
     */
    fun updateButtonState() : Boolean {
        // A null adapter or a null item list counts as 0, and any item that is not a GuideOption
        // makes the cast throw.
        val selectedCount = adapter?.let { adpt ->
            adpt.items?.filter { (it as GuideOption).isSelected }?.size
        } ?: 0
        // Any single selection enables the button background, and none disables it. binding must
        // still be set here, or binding!! throws.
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
        // Every other method dereferences this binding with binding!!, so it must exist before
        // onViewCreated and updateButtonState run.
        binding = ChatViewBinding.inflateGuides(inflater, container)
        return binding!!.getRootLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding!! throws until onCreateView inflates a new binding.
        binding = null
    }
}
