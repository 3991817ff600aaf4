package adapter

import android.talk.ai.at.R
import android.talk.ai.data.network.response.robot.AiTalkTopics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The topic classes of the topic dialog (left column); a tap shows that class's topics. */
class TopicTitleAdapter(
    topics: List<AiTalkTopics>,
    private val onClick: (AiTalkTopics) -> Unit,
) : RecyclerView.Adapter<TopicTitleAdapter.Holder>() {
    private val items = ArrayList(topics)
    private var selected = 0

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvTopicTitle)
    }

    fun setData(topics: List<AiTalkTopics>) {
        items.clear()
        items.addAll(topics)
        selected = 0
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_topic_title, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.title.text = items[position].classify
        holder.title.isSelected = position == selected
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            selected = pos
            notifyDataSetChanged()
            onClick(items[pos])
        }
    }
}
