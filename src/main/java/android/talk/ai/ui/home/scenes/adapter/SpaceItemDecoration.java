/*
 * Adds horizontal spacing between list items. The spacing size is computed lazily from the context
 * on first use, and items alternate, by adapter position, which side receives it.
 */
package android.talk.ai.ui.home.scenes.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.talk.ai.at.ui.home.scenes.adapter.HomeScenesItemDecorationSpace2;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
  /**
   * Built by HomeScenesItemDecorationSpace2 on the first getItemOffsets call, then cached by Lazy
   * for every later call.
   */
  public final Lazy space$delegate;

  public SpaceItemDecoration(Context context) {
    super();
    space$delegate = LazyKt.lazy(new HomeScenesItemDecorationSpace2(context));
  }

  @Override
  public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    // Even positions get the spacing on the right, odd positions on the left
    int position = parent.getChildAdapterPosition(view) % 2;
    if(position == 0) {
    outRect.right = ((Number)space$delegate.getValue()).intValue();
    return;
    }

    outRect.left = ((Number)space$delegate.getValue()).intValue();
  }
}
