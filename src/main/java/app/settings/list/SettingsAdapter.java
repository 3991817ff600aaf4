/*
 * Drives a RecyclerView of settings rows from a list of SettingItem objects. onCreateViewHolder
 * inflates the row layout and looks up its five child views by id. It wraps them in a
 * CommonDialogBinding held by a SettingViewHolder, which also gets the shared
 * SettingsFragmentHolder. onBindViewHolder then copies one item's icon, title, tail text and
 * divider flag into that binding and installs a click handler. The row count is the size of items,
 * so a caller must fill or replace that list before any rows appear.
 */
package app.settings.list;

import app.settings.item.SettingItem;
import app.settings.item.SettingViewHolder;
import app.text.CommonDialogBinding;

import android.talk.ai.res.IdRes;
import android.talk.ai.res.LayoutRes;
import android.talk.ai.at.ui.settings.SettingsFragmentHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import click.ClickRouter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsAdapter extends RecyclerView.Adapter {

    /**
     * Passed to every view holder this adapter creates, so all rows share this one holder.
     */
    public final SettingsFragmentHolder settings;
    /**
     * Starts empty, so getItemCount returns 0 until entries are added. Each entry is cast to
     * SettingItem at bind time, so an entry of another type fails with ClassCastException.
     */
    public ArrayList items;

    public SettingsAdapter(SettingsFragmentHolder settingsFragmentHolder) {
        this.settings = settingsFragmentHolder;
        this.items = new ArrayList();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SettingViewHolder holder = (SettingViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object obj = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "itemData[position]");
        SettingItem settingItem = (SettingItem) obj;
        // The click handler captures the position and item as they were at bind time.
        CommonDialogBinding commonDialogBinding = holder.binding;
        ((LinearLayout) commonDialogBinding.itemView).setOnClickListener(new ClickRouter(holder, position, settingItem, 4));
        ((ImageView) commonDialogBinding.imageView).setImageResource(settingItem.iconRes);
        ((TextView) commonDialogBinding.titleText).setText(settingItem.title);
        TextView textView = (TextView) commonDialogBinding.tailText;
        String str = settingItem.tailText;
        // A missing tail text is shown as an empty string.
        if (str == null) {
            str = "";
        }
        // After the text, the divider is set VISIBLE (0) when showLine is true and GONE (8)
        // otherwise, so a hidden divider takes no space.
        textView.setText(str);
        ((View) commonDialogBinding.line).setVisibility(settingItem.showLine ? 0 : 8);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.fragment_home_setting_view_holder, parent, false);
        // id is reassigned before each lookup, so when a child is missing the nesting falls
        // through with id naming the first one not found. For example, if imageView is found but
        // itemView is not, the exception names itemView.
        int id = IdRes.imageView;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
        if (imageView != null) {
            id = IdRes.itemView;
            LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
            if (linearLayout != null) {
                id = IdRes.line;
                View line = androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
                if (line != null) {
                    id = IdRes.tailText;
                    TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
                    if (textView != null) {
                        id = IdRes.titleText;
                        TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
                        if (textView2 != null) {
                            CommonDialogBinding commonDialogBinding = new CommonDialogBinding((LinearLayout) inflate, imageView, linearLayout, line, textView, textView2);
                            return new SettingViewHolder(commonDialogBinding, this.settings);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the full resource name of
        // that id.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }
}
