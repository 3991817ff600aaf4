package talker

import android.talk.ai.at.ui.takers.TalkersFragmentHolder
import android.talk.ai.res.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

/**
 * A talker row of list.TalkersAdapter (fragment_home_talker_view_holder). clicker is the fragment
 * ClickRouter kind 5 starts the chat from.
 */
class TalkerViewHolder(view: View, val clicker: TalkersFragmentHolder) : RecyclerView.ViewHolder(view) {
    val avatar: ImageView = find(view, R.id.ivAvatar)
    val nameTarget: TextView = find(view, R.id.tvNameTarget)
    val nameLocal: TextView = find(view, R.id.tvNameLocal)
    val locked: ImageView = find(view, R.id.ivLocked)

    private companion object {
        fun <T : View> find(root: View, id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(id)
                )
    }
}
