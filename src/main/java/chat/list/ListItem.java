package chat.list;

import items.ChatExtras;

public abstract class ListItem {
    public long stableId;

    public final ChatExtras extras;

    public abstract long getItemId();

    public abstract int getViewType();

    public ListItem() {
        // Each item owns a separate ChatExtras (its translate and correct state) created here, and
        // the final field cannot be reassigned.
        this.extras = new ChatExtras();
    }
}
