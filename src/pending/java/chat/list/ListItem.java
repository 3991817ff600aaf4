package chat.list;

import android.talk.ai.chat.chatting.funcs.ChatFuncState;

public abstract class ListItem {
    public long stableId;

    public final ChatFuncState extras;

    public abstract long getItemId();

    public abstract int getViewType();

    public ListItem() {
        // Each item owns a separate ChatFuncState created here, and the final field cannot be
        // reassigned.
        this.extras = new ChatFuncState();
    }
}
