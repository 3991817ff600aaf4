/*
 * Wraps one SettingsFragment in a final field set at construction.
 */
package android.talk.ai.at.ui.settings;

public final class SettingsFragmentHolder {

    public final SettingsFragment fragment;

    public SettingsFragmentHolder(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }
}
