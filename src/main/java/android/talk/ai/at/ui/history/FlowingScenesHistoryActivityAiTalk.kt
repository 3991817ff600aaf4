/*
 * Shows the saved history entries for one scene. The scene code arrives in an intent extra. The
 * view model loads the matching entries off the main thread and publishes them to LiveData, which
 * this activity observes to either fill the list or show the empty state. Tapping an entry opens
 * its score screen. A long press opens a confirm dialog whose delete path removes the entry from
 * the database first and only then from the adapter. The companion start methods are the entry
 * points and put the scene into the extra that onCreate reads.
 */
package android.talk.ai.at.ui.history

import databinding.ActivityFlowingScenesHistoryBinding
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.talk.ai.at.R
import android.talk.ai.chat.flowing.history.detail.FlowingSceneScoreActivityAiTalk
import android.talk.ai.base.utils.StatusBarUtils
import android.talk.ai.data.database.scenes.AiTalkScenesEntry
import android.talk.ai.data.network.response.AiTalkScenes
import android.talk.ai.widget.base.GeniusBaseActivity
import android.talk.ai.widget.dialog.CommonDialog
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.ScenesAdapter
import adapter.ScenesClickListener

class FlowingScenesHistoryActivityAiTalk : GeniusBaseActivity() {

    private var binding: ActivityFlowingScenesHistoryBinding? = null
    private var viewModel: FlowingScenesHistoryViewModel? = null
    private var adapter: ScenesAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setLightStatusBar(this, false)
        binding = ActivityFlowingScenesHistoryBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        viewModel = ViewModelProvider(this)[FlowingScenesHistoryViewModel::class.java]

        binding!!.backButton.setOnClickListener {
            finish()
        }

        // clicker is a property initialized during construction, so it is already set here even
        // though it is declared further down.
        adapter = ScenesAdapter(this.clicker)
        binding!!.scenesList.layoutManager = LinearLayoutManager(this)
        binding!!.scenesList.adapter = adapter

        // A null or empty list only switches to the empty state and leaves the adapter's existing
        // data untouched.
        viewModel!!.scenesLiveData.observe(this) {
            if (it == null || it.isEmpty()) {
                showEmptyState(true)
            } else {
                showEmptyState(false)
                adapter?.setData(it)
            }
        }
        // as? yields null when the extra is missing or has another type, and then nothing is
        // loaded.
        val infoPar = intent.getSerializableExtra("EXTRA_SCENE_INFO") as? AiTalkScenes
        // Loading starts only for a non-null, non-empty code; otherwise scenesLiveData never emits
        // and the observer never runs.
        if (infoPar?.code.isNullOrEmpty().not()) {
            viewModel!!.loadScenes(this, infoPar!!.code!!)
        }
    }

    private val clicker = object : ScenesClickListener {
        override fun onItemClick(position: Int, data: AiTalkScenesEntry) {
            FlowingSceneScoreActivityAiTalk.start(
                this@FlowingScenesHistoryActivityAiTalk,
                data.leaningId,
                data.scenesCode
            )
        }

        override fun onItemLongClick(position: Int, data: AiTalkScenesEntry): Boolean {
            CommonDialog.show(
                supportFragmentManager,
                CommonDialog.CommonDialogInfo(
                    getString(R.string.dialog_delete_tip_title),
                    getString(R.string.dialog_delete_tip_content),
                    getString(R.string.delete),
                    getString(R.string.cancel),
                    rightColor = getColor(R.color.color_bd4a6b)
                ),
                object : CommonDialog.DialogCallback {
                    // The right button cancels: only that row is rebound, and nothing is deleted.
                    override fun onDialogRight() {
                        // cancel
                        adapter?.notifyItemChanged(position)
                    }

                    override fun onDialogLeft() {
                        // delete
                        viewModel!!.deleteScenes(
                            this@FlowingScenesHistoryActivityAiTalk,
                            data.leaningId, data.scenesCode
                        ) {
                            // This callback runs on the main thread after the background delete
                            // finishes, possibly after onDestroy has nulled binding; returning
                            // here keeps showEmptyState from hitting binding!! on a dead screen.
                            if (binding == null) return@deleteScenes
                            // The item is removed by its data rather than by the captured
                            // position, since earlier removals may have shifted positions.
                            adapter?.removeItem(data)
                            showEmptyState(adapter?.isEmpty() == true)
                        }
                    }
                })
            // Returning true consumes the long press.
            return true
        }

    }

    /**
     * Exactly one of the empty view and the list is visible after each call; binding must still be
     * non-null.
     */
    private fun showEmptyState(show: Boolean) {
        if (show) {
            binding!!.emptyState.root.visibility = View.VISIBLE
            binding!!.scenesList.visibility = View.GONE
        } else {
            binding!!.emptyState.root.visibility = View.GONE
            binding!!.scenesList.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nulling binding lets late callbacks detect a destroyed screen through the null check
        // above.
        binding = null
    }

    companion object {
        fun start(activity: Activity, scenes: AiTalkScenes?) {
            // A null scene starts nothing.
            if (scenes == null) return
            val intent =
                Intent(activity, FlowingScenesHistoryActivityAiTalk::class.java)
            intent.putExtra("EXTRA_SCENE_INFO", scenes)
            activity.startActivity(intent)
        }

        /** The scene screen holds the scene bean; this screen reads only its code. */
        fun start(activity: Activity, scenes: android.talk.ai.data.network.beans.scenes.response.AiTalkScenes?) {
            // Only the code is copied into the new AiTalkScenes; a null code still opens the
            // screen, which then loads nothing.
            if (scenes != null) start(activity, AiTalkScenes(code = scenes.code))
        }
    }
}
