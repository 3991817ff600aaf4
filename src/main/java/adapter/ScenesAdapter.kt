package adapter

import android.talk.ai.at.R
import android.talk.ai.data.database.scenes.AiTalkScenesEntry
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The saved sessions of one scene (layout item_flowing_scenes_history): scene names, the finish
 * date and the total score. A tap and a long press go to the clicker.
 */
class ScenesAdapter(private val clicker: ScenesClickListener) :
    RecyclerView.Adapter<ScenesAdapter.ScenesViewHolder>() {

    private val items = ArrayList<AiTalkScenesEntry>()

    class ScenesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameLocal: TextView = view.findViewById(R.id.scenesNameLocal)
        val nameLeaning: TextView = view.findViewById(R.id.scenesNameLeaning)
        val finishTime: TextView = view.findViewById(R.id.scenesFinishTime)
        val totalScore: TextView = view.findViewById(R.id.sceneTotalScore)
    }

    /**
     * Replaces the rows with a copy of the list.
     */
    fun setData(data: List<AiTalkScenesEntry>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Removes the row holding this session (by equality); nothing happens when none does.
     */
    fun removeItem(data: AiTalkScenesEntry) {
        val index = items.indexOf(data)
        if (index < 0) return
        items.removeAt(index)
        notifyItemRemoved(index)
    }

    fun isEmpty(): Boolean = items.isEmpty()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScenesViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_flowing_scenes_history, parent, false)
        return ScenesViewHolder(view)
    }

    override fun onBindViewHolder(holder: ScenesViewHolder, position: Int) {
        val data = items[position]
        val context = holder.itemView.context
        holder.nameLocal.text = "${data.nameLocal ?: ""}"
        holder.nameLeaning.text = "${data.nameLeaning ?: ""}"
        // A non-positive finish time shows no date rather than the epoch.
        holder.finishTime.text = if (data.finishTime > 0L) {
            SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(Date(data.finishTime))
        } else {
            ""
        }
        holder.totalScore.text =
            context.getString(R.string.flowing_speaker_scenes_fen, data.getTotalScore())
        // The position is read at click time, so rows moved by a removal report their current one.
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) clicker.onItemClick(pos, items[pos])
        }
        holder.itemView.setOnLongClickListener {
            val pos = holder.bindingAdapterPosition
            pos != RecyclerView.NO_POSITION && clicker.onItemLongClick(pos, items[pos])
        }
    }
}
