package app.settings.item;

/**
 * One row of the settings list (SettingsFragment builds them, app.settings.list.SettingsAdapter
 * shows them, click.ClickRouter kind 4 routes a tap by type). title and tailText are the row's two
 * texts, iconRes its icon; showLine shows the divider under the row. type and the texts change
 * when a paid subscription turns the restore row (20) into "my subscriptions" (24).
 */
public final class SettingItem {
    public String title;
    public int type;
    public final int iconRes;
    /** Shown at the row's end; null shows nothing. */
    public String tailText;
    public boolean showLine;

    public SettingItem(String title, int type, int iconRes, String tailText) {
        this.title = title;
        this.type = type;
        this.iconRes = iconRes;
        this.tailText = tailText;
    }
}
