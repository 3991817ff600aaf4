package binder;

import app.text.ChatViewBinding;

import chat.list.ListItem;

import items.ChatItemCallback;

/**
 * The speaker row's binding and clicker, with the position and item of the current bind
 * (ChatSpeakerViewHolder builds one on every bind).
 */
public final class SpeakerBinder {
    public final ChatViewBinding binding;
    public final ChatItemCallback clicker;
    public int position;
    public ListItem item;

    public SpeakerBinder(ChatViewBinding binding, ChatItemCallback clicker) {
        this.binding = binding;
        this.clicker = clicker;
    }
}
