/*
 * Shows the home screen: a two-column grid of scenes fed by the view model's live data, a level
 * label, a welcome line with the user's nickname, and a subscription entry. onCreateView builds
 * the binding, and every later step reads it through binding!!, so they must run between
 * onCreateView and onDestroyView, which clears it. onViewCreated registers with the default
 * EventBus and onDestroyView unregisters, so SubEvent posts reach subPayEvent only while the view
 * exists. onResume compares the stored level code with the shown label and, when they differ,
 * updates the label and passes the level to the view model.
 */
package android.talk.ai.at.ui.home

import android.os.Bundle
import android.talk.ai.res.R
import android.talk.ai.ui.home.scenes.adapter.ScenesAdapter
import android.talk.ai.ui.home.scenes.adapter.SpaceItemDecoration
import android.talk.ai.at.ui.scenes.model.ScenesLevel
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.event.SubEvent
import android.talk.ai.data.network.beans.scenes.response.AiTalkScenes
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.text.CommonDialogBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import scenelevel.ScenesLevelMapper

class HomeFragment : Fragment() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Holds the views built in onCreateView; set back to null in onDestroyView, and every other
     * access uses !!, so reading it outside the view lifecycle throws.
     */
    @JvmField
    var binding: CommonDialogBinding? = null
    val viewModel: HomeViewModel by viewModels()
    /**
     * Created lazily on first use and kept for the fragment's lifetime, so the same adapter is
     * reused if the view is created again.
     */
    private val scenesAdapter: ScenesAdapter by lazy {
        ScenesAdapter(HomeFragmentHolder(this))
    }

    @JvmField
    var popupWindow: PopupWindow? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fragment_home = R.layout.fragment_home
        val rootView = inflater.inflate(fragment_home, container, false)
        // Each required child view is looked up in turn; the first missing one aborts inflation
        val levelLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.levelLayout) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.levelLayout))
        val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.recyclerView) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.recyclerView))
        val subLayout: View = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.subLayout)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.subLayout))
        val subLayoutBinding = app.text.NavButtonsBinding.bindSubscriptionEntry(subLayout)
        val tvLevel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvLevel) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvLevel))
        val tvWellCome = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvWellCome) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvWellCome))
        // The root view is cast to LinearLayout here, so a layout with a different root type fails
        // with ClassCastException.
        binding = CommonDialogBinding(
            rootView as LinearLayout,
            levelLayout,
            recyclerView,
            subLayoutBinding,
            tvLevel,
            tvWellCome,
            0
        )
        (binding!!.recyclerView as RecyclerView).layoutManager = GridLayoutManager(requireContext(), 2)
        (binding!!.recyclerView as RecyclerView).addItemDecoration(SpaceItemDecoration(requireContext()))
        (binding!!.recyclerView as RecyclerView).adapter = scenesAdapter

        (binding!!.levelLayout as LinearLayout).setOnClickListener(HomeClickHandler(this, 0))
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The isRegistered check avoids registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        (binding!!.tvWellCome as TextView).text = getString(
            R.string.home_wellcome_nick_name,
            AiTalkAppInfo.getAITalkUserInputNickName()
        )
        // Tied to viewLifecycleOwner so updates stop once the view is destroyed; a null list is
        // ignored and the previous items stay, while any non-null list replaces them and redraws
        // the whole grid.
        viewModel.liveData.observe(viewLifecycleOwner
        ) { items: ArrayList<AiTalkScenes>? ->
            if (items != null) {
                scenesAdapter.items = items
                scenesAdapter.notifyDataSetChanged()
            }
        }
        ((binding!!.subLayout as app.text.NavButtonsBinding).g as LinearLayoutCompat).setOnClickListener(HomeClickHandler(this, 1))
        // Subscribed users see the f image and the g entry ignores taps; everyone else gets a
        // tappable entry with the image hidden.
        if (AiTalkAppInfo.isCurentUserSubscription()) {
            ((binding!!.subLayout as app.text.NavButtonsBinding).f as ImageView).visibility = View.VISIBLE
            ((binding!!.subLayout as app.text.NavButtonsBinding).g as LinearLayoutCompat).isClickable = false
        } else {
            ((binding!!.subLayout as app.text.NavButtonsBinding).g as LinearLayoutCompat).isClickable = true
            ((binding!!.subLayout as app.text.NavButtonsBinding).f as ImageView).visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // The stored code becomes a level id: null stays null, "3" becomes 3, and a non-numeric
        // value such as "abc" falls back to 1.
        val levelCode: String? = AiTalkAppInfo.getAITalkUserGuideScoreLevel()
        var levelId: Int? = null
        if (levelCode != null) {
            try {
                levelId = levelCode.toInt()
            } catch (ce: Exception) {
                levelId = 1
            }
        }
        val selectLevel: ScenesLevel = ScenesLevelMapper.fromLevel(levelId)
        //书签返回，可能级别已经被修改了
        if (!TextUtils.equals(levelCode, (binding!!.tvLevel as TextView).text)) {
            (binding!!.tvLevel as TextView).text = selectLevel.label
            viewModel.selectLevel(selectLevel)
        }
    }

    @Subscribe
    fun subPayEvent(subEvent: SubEvent) {
        // Only code 1 is handled, and it applies the same state as the subscribed branch in
        // onViewCreated; any other code is ignored.
        if (subEvent.code == 1) {
            ((binding!!.subLayout as app.text.NavButtonsBinding).g as LinearLayoutCompat).isClickable = false
            ((binding!!.subLayout as app.text.NavButtonsBinding).f as ImageView).visibility = View.VISIBLE
            //HomeFragment 有数据，需要通知刷新一下
            scenesAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering before binding is cleared means no later SubEvent can reach subPayEvent
        // and dereference a null binding.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        binding = null
    }
}
