package items;

import android.widget.TextView;

/**
 * What ChatAdapter hands to its owner.
 */
public interface ChatItemCallback {
    /**
     * Called when a row's message text view is bound, so the owner can attach word taps.
     * Returns true when the owner took the view.
     */
    boolean handleTextView(int position, int layoutType, ChatItemData data, TextView textView);

    /**
     * A tap on a row's control. clickTarget: 1 play, 2 translate (teacher), 3 correct (speaker),
     * 5 practise the sentences (teacher), 6 the suggest card. layoutType: ChatAdapter.TYPE_*.
     * Returns true when the owner handled it.
     */
    boolean handleItem(int clickTarget, int layoutType, ChatItemData data);
}
