/*
 * RecyclerView holder that fills one settings row from a SettingItem and passes row clicks, with
 * the bound position and item, to the given listener.
 */
package android.talk.ai.at.ui.settings.setting.model

import databinding.SettingsItemBinding
import android.talk.ai.at.ui.settings.adapter.OnItemClickListener
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SettingsHolderView(
    binding: SettingsItemBinding,
    private val clicker: OnItemClickListener
) :
    RecyclerView.ViewHolder(binding.root) {
    private val binding: SettingsItemBinding = binding


    fun bind(position: Int, data: SettingItem) {

        // Each bind replaces the click listener, so a click reports the position and item from the
        // latest bind.
        binding.container.setOnClickListener {
            clicker.onItemClick(position, data)
        }
        binding.icon.setImageResource(data.iconRes)
        binding.title.text = data.title
        // A null subtitle becomes empty text, which clears any text left from an earlier item.
        binding.subtitle.text = data.subtitle ?: ""
        binding.arrow.visibility = if (data.showArrow) View.VISIBLE else View.GONE

        // With no badge the view is hidden explicitly, so a reused row cannot keep a previous
        // item's badge.
        data.badge?.let { badgeRes ->
            binding.badge.setImageResource(badgeRes)
            binding.badge.visibility = View.VISIBLE
        } ?: run { binding.badge.visibility = View.GONE }
    }

}
