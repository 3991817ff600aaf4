package android.talk.ai.at.ui.translate

import android.talk.ai.R
import android.talk.ai.at.ui.settings.setting.model.LangInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The languages of the translate tool's language popup: the selected one is marked, the one the
 * other side uses can't be picked; a tap on another hands it to onSelect.
 */
class LanguageAdapter(
    private val langs: List<LangInfo>,
    private val selected: String,
    private val excluded: String,
    private val onSelect: (LangInfo) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvLangName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_translate_language, parent, false))

    override fun getItemCount(): Int = langs.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val lang = langs[position]
        holder.name.text = lang.desc
        holder.itemView.isSelected = lang.langRegionSubtags == selected
        holder.itemView.isEnabled = lang.langRegionSubtags != excluded
        holder.itemView.setOnClickListener { if (lang.langRegionSubtags != excluded) onSelect(lang) }
    }
}
