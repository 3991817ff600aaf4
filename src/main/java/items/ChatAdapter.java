package items;

import android.talk.ai.at.R;
import android.talk.ai.data.network.beans.scenes.response.AiTalkScenes;
import android.talk.ai.data.network.beans.scenes.response.AiTalker;
import android.talk.ai.data.network.stream.active.response.SuggestCardResponse;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen's message list: teacher rows (R.layout.item_chat_teacher), speaker rows
 * (R.layout.item_chat_speaker) and suggest-card rows (R.layout.item_chat_suggest_card). Taps on a
 * row's controls go to the ChatItemCallback with a click target (see ChatItemCallback.handleItem).
 * getItems() hands out a copy, so it may be read off the main thread; the list itself changes on
 * the main thread only.
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_TEACHER = 1;
    public static final int TYPE_SPEAKER = 2;
    public static final int TYPE_SUGGEST_CARD = 3;

    /** Whether a row already in the list (old) stands for the given one (item). */
    public interface SameItem {
        boolean same(ChatItemData old, ChatItemData item);
    }

    public interface ItemFilter {
        boolean accept(ChatItemData item);
    }

    private final ArrayList<ChatItemData> items = new ArrayList<>();
    private final ChatItemCallback callback;

    public ChatAdapter(ChatItemCallback callback) {
        this.callback = callback;
    }

    /** A copy of the rows, oldest first. */
    public List<ChatItemData> getItems() {
        synchronized (items) {
            return new ArrayList<>(items);
        }
    }

    /** Appends rows at the bottom. */
    public void addDataList(List<? extends ChatItemData> list) {
        if (list == null || list.isEmpty()) return;
        int start;
        synchronized (items) {
            start = items.size();
            items.addAll(list);
        }
        notifyItemRangeInserted(start, list.size());
    }

    /** Puts an older page of history above the rows; rows already in the list (same dbId) are skipped. */
    public void addPreviousMessages(List<? extends ChatItemData> list) {
        if (list == null || list.isEmpty()) return;
        ArrayList<ChatItemData> older = new ArrayList<>();
        synchronized (items) {
            for (ChatItemData data : list) {
                if (data.dbId() <= 0 || indexOfDbId(data.dbId()) < 0) older.add(data);
            }
            items.addAll(0, older);
        }
        if (!older.isEmpty()) notifyItemRangeInserted(0, older.size());
    }

    /** Replaces the row that same() matches (of the same kind), or appends the item. */
    public void insertOrUpdate(ChatItemData item, SameItem same) {
        int index;
        boolean inserted;
        synchronized (items) {
            index = indexOf(item, same);
            inserted = index < 0;
            if (inserted) {
                items.add(item);
                index = items.size() - 1;
            } else {
                items.set(index, item);
            }
        }
        if (inserted) notifyItemInserted(index);
        else notifyItemChanged(index);
    }

    /** Replaces and redraws the row that same() matches; does nothing when there is none. */
    public void updateItem(ChatItemData item, SameItem same) {
        int index;
        synchronized (items) {
            index = indexOf(item, same);
            if (index < 0) return;
            items.set(index, item);
        }
        notifyItemChanged(index);
    }

    /** The first row the filter accepts, or null. */
    public ChatItemData findData(ItemFilter filter) {
        synchronized (items) {
            for (ChatItemData data : items) {
                if (filter.accept(data)) return data;
            }
        }
        return null;
    }

    private int indexOf(ChatItemData item, SameItem same) {
        for (int i = 0; i < items.size(); i++) {
            ChatItemData old = items.get(i);
            if (old.getClass() == item.getClass() && same.same(old, item)) return i;
        }
        return -1;
    }

    private int indexOfDbId(long dbId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).dbId() == dbId) return i;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        synchronized (items) {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        ChatItemData data = items.get(position);
        if (data instanceof SpeakerMessage) return TYPE_SPEAKER;
        if (data instanceof SuggestCardMessage) return TYPE_SUGGEST_CARD;
        return TYPE_TEACHER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_SPEAKER:
                return new SpeakerHolder(inflater.inflate(R.layout.item_chat_speaker, parent, false));
            case TYPE_SUGGEST_CARD:
                return new CardHolder(inflater.inflate(R.layout.item_chat_suggest_card, parent, false));
            default:
                return new TeacherHolder(inflater.inflate(R.layout.item_chat_teacher, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChatItemData data = items.get(position);
        if (holder instanceof TeacherHolder && data instanceof TeacherMessage) {
            ((TeacherHolder) holder).bind(position, (TeacherMessage) data);
        } else if (holder instanceof SpeakerHolder && data instanceof SpeakerMessage) {
            ((SpeakerHolder) holder).bind(position, (SpeakerMessage) data);
        } else if (holder instanceof CardHolder && data instanceof SuggestCardMessage) {
            ((CardHolder) holder).bind((SuggestCardMessage) data);
        }
    }

    private void click(View view, int clickTarget, int layoutType, ChatItemData data) {
        view.setOnClickListener(v -> {
            if (callback != null) callback.handleItem(clickTarget, layoutType, data);
        });
    }

    private static void show(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** R.layout.item_chat_teacher */
    final class TeacherHolder extends RecyclerView.ViewHolder {
        final TextView tvMessage;
        final View messageLoading;
        final View llActions;
        final ImageView ivPlay;
        final ImageView ivTranslate;
        final View translateLoading;
        final TextView tvTranslation;
        final ImageView ivExercise;

        TeacherHolder(View view) {
            super(view);
            tvMessage = view.findViewById(R.id.tvMessage);
            messageLoading = view.findViewById(R.id.messageLoading);
            llActions = view.findViewById(R.id.llActions);
            ivPlay = view.findViewById(R.id.ivPlay);
            ivTranslate = view.findViewById(R.id.ivTranslate);
            translateLoading = view.findViewById(R.id.translateLoading);
            tvTranslation = view.findViewById(R.id.tvTranslation);
            ivExercise = view.findViewById(R.id.ivExercise);
        }

        void bind(int position, TeacherMessage data) {
            MessageInfo info = data.getInfo();
            String text = info.getContent().getText();
            int sendState = info.getSendState().getValue();
            boolean streaming = sendState == 1 || sendState == 2;
            // An empty reply that has not finished is still waiting for its first chunk.
            boolean waiting = TextUtils.isEmpty(text) && sendState != 5;

            tvMessage.setText(text);
            show(tvMessage, !waiting);
            show(messageLoading, waiting);
            if (callback != null) callback.handleTextView(position, TYPE_TEACHER, data, tvMessage);

            // Controls only once the reply is complete; notices (display type 4) can only be played.
            boolean notice = data.getDisplayType() == 4;
            show(llActions, !waiting && !streaming);
            show(ivTranslate, !notice);
            show(ivExercise, !notice);
            click(ivPlay, 1, TYPE_TEACHER, data);
            click(ivTranslate, 2, TYPE_TEACHER, data);
            click(ivExercise, 5, TYPE_TEACHER, data);

            ChatExtras extra = info.getExtra();
            int state = extra.getTranslateState();
            String result = extra.getTranslateResult();
            show(translateLoading, state == 1 || state == 2);
            boolean shown = (state == 1 || state == 2) ? !TextUtils.isEmpty(result)
                    : state == 4 && extra.getTranslateExpanded();
            tvTranslation.setText(shown ? result : "");
            show(tvTranslation, shown);
            ivTranslate.setSelected(state == 4 && extra.getTranslateExpanded());
        }
    }

    /** R.layout.item_chat_speaker */
    final class SpeakerHolder extends RecyclerView.ViewHolder {
        final TextView tvMessage;
        final ImageView ivPlay;
        final ImageView ivCorrect;
        final View correctLoading;
        final TextView tvCorrection;

        SpeakerHolder(View view) {
            super(view);
            tvMessage = view.findViewById(R.id.tvMessage);
            ivPlay = view.findViewById(R.id.ivPlay);
            ivCorrect = view.findViewById(R.id.ivCorrect);
            correctLoading = view.findViewById(R.id.correctLoading);
            tvCorrection = view.findViewById(R.id.tvCorrection);
        }

        void bind(int position, SpeakerMessage data) {
            SpeakerPayload payload = data.getInfo();
            tvMessage.setText(payload.getContent().getText());
            if (callback != null) callback.handleTextView(position, TYPE_SPEAKER, data, tvMessage);
            click(ivPlay, 1, TYPE_SPEAKER, data);
            click(ivCorrect, 3, TYPE_SPEAKER, data);

            ChatExtras extra = payload.getExtra();
            int state = extra.getCorrectState();
            show(correctLoading, state == 1 || state == 2);
            boolean shown = state == 4 && extra.getCorrectExpanded();
            tvCorrection.setText(shown ? extra.getCorrectResult() : "");
            show(tvCorrection, shown);
            ivCorrect.setSelected(shown);
        }
    }

    /** R.layout.item_chat_suggest_card */
    final class CardHolder extends RecyclerView.ViewHolder {
        final ImageView ivCardImage;
        final TextView tvCardName;

        CardHolder(View view) {
            super(view);
            ivCardImage = view.findViewById(R.id.ivCardImage);
            tvCardName = view.findViewById(R.id.tvCardName);
        }

        void bind(SuggestCardMessage data) {
            SuggestCardResponse card = data.payload();
            AiTalkScenes scene = card == null ? null : card.getScene();
            AiTalker talker = card == null ? null : card.getCelebrity();
            // A scene comes first; a card with neither is hidden.
            String name = scene != null ? scene.getNameLocal() : talker != null ? talker.getNameLocal() : null;
            String image = scene != null ? scene.getImgUrl() : talker != null ? talker.getAvatarImgUrl() : null;
            show(itemView, scene != null || talker != null);
            tvCardName.setText(name);
            if (TextUtils.isEmpty(image)) {
                Glide.with(ivCardImage).clear(ivCardImage);
                ivCardImage.setImageDrawable(null);
            } else {
                Glide.with(ivCardImage).load(image).into(ivCardImage);
            }
            click(itemView, 6, TYPE_SUGGEST_CARD, data);
        }
    }
}
