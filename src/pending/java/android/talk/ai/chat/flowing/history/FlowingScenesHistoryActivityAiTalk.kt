/*
 * Shows the saved history entries for one scene as a list, and switches to an empty-state view
 * when there are none. onCreate inflates the layout and binds its views by hand. It then gets the
 * ViewModel, wires up the list adapter and subscribes to the ViewModel's live data before asking
 * it to load, so the posted result reaches the observer. The scene code comes from the serialized
 * scene in the launching intent. showEmptyState toggles between the empty view and the list, and
 * ScenesDeleteAction also calls it after a delete.
 */
package android.talk.ai.chat.flowing.history

import android.os.Bundle
import android.talk.ai.widget.base.GeniusBaseActivity as AiTalkBaseActivity
import android.talk.ai.base.utils.AppUtils
import android.talk.ai.chat.R
import android.talk.ai.data.network.beans.scenes.response.AiTalkScenes
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import adapter.ScenesHistoryAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.text.ChatViewBinding
import com.google.common.reflect.t_2
import views.LayoutBinding

class FlowingScenesHistoryActivityAiTalk : AiTalkBaseActivity() {

    private var binding: ChatViewBinding? = null
    private var viewModel: FlowingScenesHistoryViewModel? = null
    internal var adapter: ScenesHistoryAdapter? = null
    private val deleteDialogHelper = DeleteDialogHelper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setTransparentStatusBar(this, false)
        val rootView = layoutInflater.inflate(R.layout.activity_main_for_flowing_history, null, false)

        // Look up each required view; the id of the first missing one is reported
        var viewId = R.id.empty
        // This stays null unless all four lookups succeed, and viewId then still holds the id of
        // the lookup that failed.
        var newBinding: ChatViewBinding? = null
        val emptyView: View? = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId)
        if (emptyView != null) {
            val emptyLayout = LayoutBinding(emptyView as LinearLayout, 1)
            viewId = R.id.ivBack
            val backView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId) as ImageView?
            if (backView != null) {
                viewId = R.id.recyclerView
                val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId) as RecyclerView?
                if (recyclerView != null) {
                    viewId = R.id.titleBar
                    val titleBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
                    if (titleBar != null) {
                        newBinding = ChatViewBinding(rootView as LinearLayout, emptyLayout, backView, recyclerView, titleBar)
                    }
                }
            }
        }
        if (newBinding == null) {
            // viewId is the id that was last tried, so the error names the first missing view.
            val resourceName = rootView.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = newBinding
        setContentView(newBinding.rootLayout)

        viewModel = ViewModelProvider(this)[FlowingScenesHistoryViewModel::class.java]

        // Tapping this view closes the screen.
        binding!!.labelView.setOnClickListener {
            finish()
        }

        adapter = ScenesHistoryAdapter(deleteDialogHelper)
        binding!!.contentHolder.layoutManager = LinearLayoutManager(this)
        binding!!.contentHolder.adapter = adapter

        // This fires on every posted value. A null or empty list shows the empty state and leaves
        // the adapter untouched, so any earlier rows stay in it, hidden.
        viewModel!!.scenesLiveData.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                showEmptyState(true)
            } else {
                showEmptyState(false)
                adapter?.updateData(list)
            }
        }

        // If the extra is missing, is not an AiTalkScenes, or has a null or empty code,
        // selectedCode stays empty and nothing is loaded.
        var selectedCode = ""
        val sceneInfo = intent.getSerializableExtra("EXTRA_SCENE_INFO") as? AiTalkScenes
        sceneInfo?.code?.takeIf { it.isNotEmpty() }?.let {
            selectedCode = it
        }
        if (selectedCode.isNotEmpty()) {
            viewModel!!.loadDatabase(this, selectedCode)
        }
    }

    internal fun showEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            // Exactly one of the two views is visible at a time; the empty layout's root is shown
            // in place of the list.
            binding!!.auxHolder.root.visibility = View.VISIBLE
            binding!!.contentHolder.visibility = View.GONE
        } else {
            binding!!.auxHolder.root.visibility = View.GONE
            binding!!.contentHolder.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, the !! accesses in showEmptyState would throw, so ScenesDeleteAction checks
        // isDestroyed before calling it.
        binding = null
    }

    companion object {
        val pageInfo = t_2(9, 0)
    }
}
