package adapter

import android.talk.ai.at.R
import android.talk.ai.data.database.favorite.AiTalkFavoriteEntry
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tts.TtsManager

/**
 * The favorites of one type (layout item_favorite): the text and its translation, a speaker that
 * reads the text aloud and a delete button that goes to the clicker.
 */
class FavoriteAdapter(private val clicker: FavoriteItemClicker) :
    RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder>() {

    private val items = ArrayList<AiTalkFavoriteEntry>()

    class FavoriteViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textOrigin: TextView = view.findViewById(R.id.textOrigin)
        val textTranslated: TextView = view.findViewById(R.id.textTranslated)
        val ivSpeaker: ImageView = view.findViewById(R.id.ivSpeaker)
        val btnDelete: TextView = view.findViewById(R.id.btnDelete)
    }

    /**
     * Replaces the rows with a copy of the list.
     */
    fun setData(data: List<AiTalkFavoriteEntry>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Removes the row holding this favorite (by equality); nothing happens when none does.
     */
    fun remove(data: AiTalkFavoriteEntry) {
        val index = items.indexOf(data)
        if (index < 0) return
        items.removeAt(index)
        notifyItemRemoved(index)
    }

    fun isEmpty(): Boolean = items.isEmpty()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_favorite, parent, false)
        return FavoriteViewHolder(view)
    }

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        val data = items[position]
        holder.textOrigin.text = data.textOrigin
        holder.textTranslated.text = data.paraphrase
        // Current playback is stopped before this row's text is played.
        holder.ivSpeaker.setOnClickListener {
            TtsManager.instance.stop()
            TtsManager.instance.play(data.textOrigin)
        }
        holder.btnDelete.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) clicker.onDeleteClick(pos, items[pos])
        }
    }
}
