package list

import android.talk.ai.at.ui.takers.TalkersFragmentHolder
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.network.response.AiTalker
import android.talk.ai.res.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import click.ClickRouter
import com.bumptech.glide.Glide
import talker.TalkerViewHolder

/**
 * The Talkers tab's list: one row (fragment_home_talker_view_holder) per talker of the current
 * classify. A row click goes to ClickRouter kind 5 (locked talkers to the subscription service,
 * others to the chat). The list shows nothing until items are filled.
 */
class TalkersAdapter(val clicker: TalkersFragmentHolder) : RecyclerView.Adapter<TalkerViewHolder>() {

    var items: ArrayList<AiTalker> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TalkerViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_home_talker_view_holder, parent, false)
        return TalkerViewHolder(view, clicker)
    }

    override fun onBindViewHolder(holder: TalkerViewHolder, position: Int) {
        val talker = items[position]
        // Every view is set on each bind because holders are reused across positions.
        holder.itemView.setOnClickListener(ClickRouter(holder, position, talker, 5))
        holder.nameTarget.text = talker.nameTarget ?: ""
        holder.nameLocal.text = talker.nameLocal ?: ""
        Glide.with(holder.avatar)
            .load(talker.avatarImgUrl)
            .placeholder(R.drawable.icon_head_64)
            .error(R.drawable.icon_head_64)
            .into(holder.avatar)
        // The lock shows only while the user has no subscription (SubEvent 1 redraws the list).
        holder.locked.visibility =
            if (AiTalkAppInfo.isLockedBySubscribedOrNot(talker.locked)) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int = items.size
}
