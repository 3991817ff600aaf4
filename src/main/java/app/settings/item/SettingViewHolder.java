package app.settings.item;

import app.text.CommonDialogBinding;

import android.talk.ai.at.ui.settings.SettingsFragmentHolder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of app.settings.list.SettingsAdapter (fragment_home_setting_view_holder). clicker is the
 * settings fragment that click.ClickRouter kind 4 acts on.
 */
public final class SettingViewHolder extends RecyclerView.ViewHolder {
    public final CommonDialogBinding binding;
    public final SettingsFragmentHolder clicker;

    public SettingViewHolder(CommonDialogBinding binding, SettingsFragmentHolder clicker) {
        // The binding's root becomes this holder's itemView.
        super(binding.root);
        this.binding = binding;
        this.clicker = clicker;
    }
}
