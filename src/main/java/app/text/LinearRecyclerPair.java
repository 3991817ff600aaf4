/*
 * Pairs a LinearLayout with a RecyclerView in final fields. The constructor ignores its type
 * argument, and getLayout returns the stored layout.
 */
package app.text;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class LinearRecyclerPair {
    public final LinearLayout layout;
    public final RecyclerView recyclerView;

    public LinearRecyclerPair(LinearLayout layout, RecyclerView recyclerView, int type) {
        this.layout = layout;
        this.recyclerView = recyclerView;
    }

    public final LinearLayout getLayout() {
        return layout;
    }
}
