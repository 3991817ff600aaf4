/*
 * Shows a settings list in a RecyclerView and reflects the user's subscription state in a separate
 * entry view. onCreateView registers with EventBus and binds the layout through bindView. By
 * touching the lazy adapter, it also starts the two language list requests. onViewCreated then
 * fills settingItems and hands that list to the adapter. A SubEvent with code 1 later updates the
 * entry view and any item of type 20 in place. The binding lives only from onCreateView to
 * onDestroyView, while the EventBus registration lasts until onDestroy, so event handling has to
 * cope with a null binding.
 */
package android.talk.ai.at.ui.settings

import app.settings.list.SettingsAdapter
import android.os.Bundle
import android.talk.ai.res.ClickDispatcher
import android.talk.ai.res.IconRes
import android.talk.ai.res.IdRes
import android.talk.ai.res.LayoutRes
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.event.SubEvent
import android.talk.ai.data.network.beans.LanguageChooseResp
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.text.NavButtonsBinding
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.settings.item.SettingItem
import logging.AppLogger

class SettingsFragment : Fragment() {

    private var binding: NavButtonsBinding? = null
    private val viewModel: SettingsViewModel by viewModels()

    /**
     * Type code passed when requesting the target language list; the source list is requested with
     * 0.
     */
    private val targetLanguageType: Int = 1


    val settingItems = ArrayList<SettingItem>()
    /**
     * Both lists stay empty until their request callback delivers a non-null result, which
     * replaces the list with a copy.
     */
    var sourceLanguages: List<LanguageChooseResp> = ArrayList()
    var targetLanguages: List<LanguageChooseResp> = ArrayList()


    /**
     * Runs once per fragment instance, on first access in onCreateView, so the two language
     * requests are not repeated when the view is recreated.
     */
    private val adapter by lazy {
        viewModel.getLanguageTypeList(0) {
            when (it) {
                null -> return@getLanguageTypeList
                else -> {
                    this.sourceLanguages = it.toList()
                    AppLogger.log("SettingsFragment", Gson().toJson(it))
                }
            }
        }

        viewModel.getLanguageTypeList(targetLanguageType) {
            when (it) {
                null -> return@getLanguageTypeList
                else -> {
                    AppLogger.log("SettingsFragment", Gson().toJson(it))
                    this.targetLanguages = it.toList()
                }
            }
        }
        SettingsAdapter(SettingsFragmentHolder(this))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clearing first keeps a recreated view from doubling the entries, since this list
        // outlives the view.
        settingItems.clear()
        settingItems.add(SettingItem(
            "正在学习",
            1,
            IconRes.icon_setting_study_to, "英语"
        ))
        settingItems.add(SettingItem(
            "我的母语",
            2,
            IconRes.icon_setting_study_from, "中文"
        ))
        settingItems.add(SettingItem(
            "我的收藏",
            3,
            IconRes.icon_setting_review,
            null
        ).apply {
            this.showLine = true
        })
        settingItems.add(
            SettingItem(
                "口语测试",
                11,
                IconRes.icon_setting_test,
                null
            )
        )
        settingItems.add(
            SettingItem(
                "反馈",
                21,
                IconRes.icon_setting_feedback,
                null
            )
        )
        settingItems.add(
            SettingItem(
                "帮助中心",
                22,
                IconRes.icon_setting_help,
                null
            ).apply {
                this.showLine = true
            }
        )
        // The whole list is replaced, so a full refresh is used rather than per-item
        // notifications.
        adapter.items = settingItems
        adapter.notifyDataSetChanged()
    }


    @Subscribe
    public fun subPayEvent(subEvent: SubEvent) {
        // Only code 1 is handled; other codes are ignored.
        if (subEvent.code == 1) {
            // The binding is null between onDestroyView and onDestroy, when events can still
            // arrive, so the view updates are skipped then.
            binding?.let { b ->
                ((b.g as NavButtonsBinding).g as LinearLayoutCompat).isClickable = false
                ((b.g as NavButtonsBinding).f as ImageView).visibility = View.VISIBLE
            }
            // Entries of type 20 become the subscription entry (type 24)
            settingItems.forEachIndexed { index, settingItem ->
                if (settingItem.type == 20) {
                    settingItem.tailText = "我的订阅"
                    settingItem.type = 24
                    // Each changed row is refreshed by its index instead of rebinding the whole
                    // list.
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The guard matters because onCreateView runs again whenever the view is recreated, and
        // EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(
            LayoutRes.fragment_settings,
            container,
            false
        )
        bindView(view)
        val recyclerView = binding!!.f as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        (binding!!.f as RecyclerView).adapter = adapter
        ((binding!!.g as NavButtonsBinding).g as LinearLayoutCompat).setOnClickListener(ClickDispatcher(this, 10))
        // A subscribed user sees the entry's image and cannot click the entry; otherwise the image
        // is hidden and the click listener set above can fire.
        if (AiTalkAppInfo.isCurentUserSubscription()) {
            ((binding!!.g as NavButtonsBinding).f as ImageView).visibility = View.VISIBLE
            ((binding!!.g as NavButtonsBinding).g as LinearLayoutCompat).isClickable = false
        } else {
            ((binding!!.g as NavButtonsBinding).g as LinearLayoutCompat).isClickable = true
            ((binding!!.g as NavButtonsBinding).f as ImageView).visibility = View.GONE
        }
        return binding!!.root
    }

    private fun bindView(vendor: View) {
        // id always holds the lookup currently being tried, so the exception message names
        // whichever view was missing.
        var id = IdRes.recyclerView
        val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(vendor, id) as RecyclerView?

        if (recyclerView != null) {
            id = IdRes.subLayout
            val navButtons = androidx.viewbinding.ViewBindings.findChildViewById<View>(vendor, id)
            if (navButtons != null) {
                val binding1 = NavButtonsBinding.bindSubscriptionEntry(navButtons)

                this.binding = NavButtonsBinding(vendor as LinearLayout, 7, recyclerView, binding1)

                return
            }
        }

        val str = "Missing required view with ID: ${vendor.resources.getResourceName(id)}"

        // A missing view fails here, so the non-null assertions in onCreateView depend on this
        // method having returned normally.
        throw NullPointerException(str)

    }


    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree while the fragment itself may be kept.
        binding = null
    }

    companion object {
        const val INITIAL_STATE = 0
    }

}
