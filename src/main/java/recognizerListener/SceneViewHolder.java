package recognizerListener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.ScenesClickListener;

import app.text.CalendarHolder;

/**
 * A scene-history row of adapter.MultiTypeAdapter (view type 3); the binding's container is the
 * row's root.
 */
public final class SceneViewHolder extends RecyclerView.ViewHolder {
    public final CalendarHolder binding;
    public final ScenesClickListener clicker;

    public SceneViewHolder(CalendarHolder binding, ScenesClickListener clicker) {
        super((View) binding.container);
        this.binding = binding;
        this.clicker = clicker;
    }
}
