/*
 * Shows a vertical list of AiRobot entries fetched through the view model and lets the user switch
 * to one of them. onCreate registers the LiveData observer, builds the adapter, attaches it to the
 * RecyclerView, then shows the loading state and requests the list. The observer hides the loading
 * state and swaps in the data. Tapping an entry other than the current one saves its code in
 * RobotHelper, passes it to Unity and closes the screen.
 */
package android.talk.ai.at.ui.robot

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.talk.ai.at.DrawableIds
import android.talk.ai.at.IdRes
import android.talk.ai.at.LayoutRes
import android.talk.ai.at.ui.robot.manager.RobotHelper
import android.talk.ai.at.ui.robot.vm.AiRobotChooseViewModel
import android.talk.ai.data.analytics.GeniusEventHelper
import android.talk.ai.data.network.response.robot.AiRobot
import android.talk.ai.widget.base.GeniusBaseActivity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.ActivityAiRobotChooseBinding
import com.bumptech.glide.Glide
import com.unity3d.player.UnityPlayerApi
import adapter.RecyclerAdapter
import adapter.SingleTypeAdapter
import viewholder.BaseViewHolder

/**
 * Unity中切换AI人类身份的界面
 */
class AiRobotChooseActivity: GeniusBaseActivity() {
    companion object {
        /**
         * Launches the screen from the given activity with no extras.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, AiRobotChooseActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityAiRobotChooseBinding

    private val viewModel: AiRobotChooseViewModel by viewModels()

    /**
     * Stays null until onCreate builds it, so the observer and the click listener reach it only
     * through safe calls.
     */
    private var adapter: SingleTypeAdapter<AiRobot>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAiRobotChooseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        GeniusEventHelper.event("changeCharWinSh")

        binding.btnBack.setOnClickListener {
            onBackClicked(this, it)
        }

        // Registering before the adapter exists is fine, since LiveData delivers values only once
        // the activity is started, after onCreate returns. A null list still hides the loading
        // state but leaves the old rows in place.
        viewModel.robotList.observe(this) {
            disLoading()
            if (it != null) {
                adapter?.data = it
                adapter?.notifyDataSetChanged()
            }
        }

        // Starts empty, so no rows appear until the observer supplies the loaded list.
        adapter = object : SingleTypeAdapter<AiRobot>(this, LayoutRes.layout_item_ai_robot, emptyList()) {
            override fun convert(holder: BaseViewHolder?, t: AiRobot, position: Int) {
                (holder?.getView(IdRes.iv_avatar) as ImageView?)?.let {
                    // Glide is bound to this activity's lifecycle, and the placeholder shows until
                    // the photo finishes loading.
                    Glide.with(this@AiRobotChooseActivity)
                        .load(t.photoUrl)
                        .placeholder(DrawableIds.bg_robot_avator)
                        .into(it)
                }
                (holder?.getView(IdRes.tv_robot_name) as TextView?)?.let {
                    it.text = t.name
                }

                (holder?.getView(IdRes.tv_robot_desc) as TextView?)?.let {
                    // The description text is parsed as HTML in legacy mode rather than shown as
                    // raw markup.
                    it.text = HtmlCompat.fromHtml(t.describe, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }

                (holder?.getView(IdRes.tv_robot_current_tag) as TextView?)?.let {
                    // The tag appears only on the row whose code matches the saved human id, which
                    // is why the list is redrawn after a switch.
                    it.visibility = if (t.code == RobotHelper.getCurrentHumanId()) View.VISIBLE else View.GONE
                }
            }
        }.apply {
            setOnItemClickListener(object : RecyclerAdapter.OnItemClickListener {
                override fun onItemClick(itemView: View?, viewHolder: RecyclerView.ViewHolder?, position: Int) {
                    // The clicked position is looked up in the adapter's current data list.
                    val t = adapter?.data?.get(position)
                    t?.let {
                        // Only switch when a different robot is picked
                        val code = if (it.code == RobotHelper.getCurrentHumanId()) {
                            null
                        } else {
                            it.code
                        }
                        // A null code means the current robot was tapped again, so nothing is
                        // saved and the screen stays open.
                        code?.let {
                            // The id is saved first so the redraw below moves the current tag,
                            // then Unity is told, and the screen closes last.
                            RobotHelper.setCurrentHumanId(it)
                            GeniusEventHelper.event("selectCharClk", "PersonName" to t.name)
                            adapter?.notifyDataSetChanged()
                            UnityPlayerApi.setHumanId(it)
                            finish()
                        }
                    }
                }

                override fun onItemLongClick(
                    itemView: View?,
                    viewHolder: RecyclerView.ViewHolder?,
                    position: Int
                ): Boolean {
                    // Long clicks are consumed without doing anything.
                    return true
                }

            })
        }

        binding.rvRobot.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvRobot.adapter = adapter

        // The loading state set here is cleared by the robotList observer when the result arrives.
        showLoading()
        viewModel.loadRobotList()
    }

    private fun onBackClicked(activity: AiRobotChooseActivity, view: View) {
        activity.finish()
    }
}
