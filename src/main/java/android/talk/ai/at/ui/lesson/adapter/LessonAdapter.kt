package android.talk.ai.at.ui.lesson.adapter

import android.talk.ai.at.R
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.network.response.AiTalkScenes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * The scenes of the Lesson tab (layout fragment_home_scenes_view_holder): picture, local and
 * learning names, and a lock on scenes the user's subscription doesn't open.
 */
class LessonAdapter(private val listener: OnItemClickListener) :
    RecyclerView.Adapter<LessonAdapter.Holder>() {
    private val items = ArrayList<AiTalkScenes>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.imageView)
        val title: TextView = view.findViewById(R.id.title)
        val subTitle: TextView = view.findViewById(R.id.subTitle)
        val locked: ImageView = view.findViewById(R.id.ivLocked)
    }

    fun setData(data: List<AiTalkScenes>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.fragment_home_scenes_view_holder, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val scene = items[position]
        holder.title.text = scene.nameLocal ?: ""
        holder.subTitle.text = scene.nameLearning ?: ""
        holder.locked.visibility =
            if (AiTalkAppInfo.isLockedBySubscribedOrNot(scene.locked)) View.VISIBLE else View.GONE
        Glide.with(holder.image).load(scene.imgUrl).placeholder(R.drawable.ic_scenes_placeholder_bg).into(holder.image)
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) listener.onItemClick(pos, items[pos])
        }
    }
}
