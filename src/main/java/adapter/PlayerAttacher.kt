package adapter

import android.talk.ai.at.R
import android.talk.ai.data.network.response.robot.AiTalkTopicDetail
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The topics of the chosen class in the topic dialog (right column), read from the list it is
 * given as that list changes; a tap picks the topic.
 */
class PlayerAttacher(
    private val details: List<AiTalkTopicDetail>,
    private val onClick: (AiTalkTopicDetail) -> Unit,
) : RecyclerView.Adapter<PlayerAttacher.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvTopicTitle)
        val question: TextView = view.findViewById(R.id.tvTopicQuestion)
    }

    override fun getItemCount() = details.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_topic_detail, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val detail = details[position]
        holder.title.text = detail.title
        holder.question.text = detail.question
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onClick(details[pos])
        }
    }
}
