/*
 * Shows a list of talkers grouped by classification, with a dropdown popup for switching groups.
 * onCreateView inflates the layout, checks that three required children exist, builds the holder,
 * registers with EventBus, and wires the list and the popup trigger. onViewCreated observes the
 * current index and pushes that group's label and talkers into the adapter, then starts the cache
 * and network loads. selectClassify closes the popup, sets the label, and sets and saves the
 * index. The holder and the EventBus registration last from onCreateView until onDestroyView.
 */
package android.talk.ai.at.ui.takers

import android.os.Bundle
import android.talk.ai.res.R
import android.talk.ai.at.ui.home.FunctionObserver
import android.talk.ai.data.event.SubEvent
import android.talk.ai.data.network.response.AiClassify
import android.talk.ai.data.network.response.AiTalkers
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.text.FlowingViewHolder
import list.TalkersAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TalkersFragment : Fragment() {

    /**
     * Set only when all three required children are found, and cleared in onDestroyView, so each
     * binding!! fails outside the view's lifetime.
     */
    private var binding: FlowingViewHolder? = null
    val viewModel: TalkersViewModel by viewModels()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.currentIndexLiveData.observe(viewLifecycleOwner, FunctionObserver(1) {
            // getOrNull skips an index past the loaded groups, so index 3 with only 2 groups
            // changes nothing instead of throwing.
            val currentTalkers = viewModel.talkersLiveData.value?.getOrNull(it as Int)
            currentTalkers?.run {
                // A group with null talkers leaves both the label and the list as they were.
                if (talkers == null) return@FunctionObserver
                (binding!!.callback as TextView).text = classify ?: ""
                adapter.items = talkers!!
                adapter.notifyDataSetChanged()
            }
        })
        viewModel.run {
            // These loads start after the observer is attached, and the observer runs only on
            // index changes, reading whatever talkers list is present at that moment.
            loadAllTalkersCache()
            loadAllTalkersNetwork()
        }
    }

    private val adapter: TalkersAdapter by lazy {
        // Built on first access, which is the adapter assignment in onCreateView.
        TalkersAdapter(TalkersFragmentHolder(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):View {
        val viewFlowing = inflater.inflate(
            R.layout.fragment_talkers,
            container,
            false
        )

        // id of the first required child that could not be found
        val viewId: Int
        // The children are checked in order, and the first missing one sets viewId and falls
        // through to the throw below.
        val classifyTypeLayout = ViewBindings.findChildViewById<LinearLayout>(viewFlowing, R.id.classifyTypeLayout)
        if (classifyTypeLayout != null) {
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(viewFlowing, R.id.recyclerView)
            if (recyclerView != null) {
                val tvType = ViewBindings.findChildViewById<TextView>(viewFlowing, R.id.tvType)
                if (tvType != null) {
                    binding = FlowingViewHolder(viewFlowing as LinearLayout?,classifyTypeLayout,recyclerView,tvType,)
                    // Registered only once the holder exists, and unregistered in onDestroyView.
                    EventBus.getDefault().register(this)
                    binding!!.run {
                        (menuMap as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
                        (menuMap as RecyclerView).adapter = adapter
                        (listener as View).setOnClickListener {
                            // A new popup is built on each click and kept in popupWindow so
                            // selectClassify can dismiss it.
                            val mPopWindow = PopupWindow(context)
                            val contentView = TalkersDialogHolder(context)
                            contentView.mPopWindow = mPopWindow
                            contentView.setOnClickListener {
                                selectClassify(it as AiClassify)
                            }
                            // Before any talkers load, the popup gets an empty list.
                            contentView.updateItems(viewModel?.talkersLiveData?.value ?: arrayListOf<AiTalkers>())
                            mPopWindow.contentView = contentView
                            mPopWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
                            mPopWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            mPopWindow.isOutsideTouchable = true
                            // Outside-touchable together with focusable lets a tap outside the
                            // popup close it.
                            mPopWindow.isFocusable = true
                            popupWindow = mPopWindow
                            mPopWindow.showAsDropDown(listener as View,0,0)

                        }
                    }
                    return binding!!.container!!
                }
                else {
                    viewId = R.id.tvType
                }
            }

            else {
                viewId = R.id.recyclerView
            }
        }
        else {
            viewId = R.id.classifyTypeLayout
        }
        // The message ends with the resource name of the first missing child.
        throw NullPointerException("Missing required view with ID: ".plus(viewFlowing.resources.getResourceName(viewId)))
    }

    @Subscribe
    fun subPayEvent(subEvent: SubEvent) {
        // Only code 1 redraws the rows, using the adapter's current items, and any other code is
        // ignored.
        if (subEvent.code == 1) {
            adapter.notifyDataSetChanged()
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        binding = null
    }

    var popupWindow: PopupWindow? = null
    companion object {
        // Static for the Java caller (DelegatingClickListener kind 1, the rows of ClickDispatcher
        // kind 11's popup).
        @JvmStatic
        fun TalkersFragment.selectClassify(it: AiClassify) {
            // The safe call covers the case where no popup was ever opened.
            popupWindow?.dismiss()
            (binding!!.callback as TextView).text = it.classify
            viewModel.also {vm->
                val index = it.index
                // Setting the current index fires the observer in onViewCreated, which updates the
                // label and the list. The same index is also saved.
                vm.currentIndexLiveData.value = index
                vm.saveCurrentTalkerIndex(index)
            }
        }
        const val defaultIndex = 0
    }

}
