package android.talk.ai.at.ui.chat.data;

import android.text.TextUtils;

import items.ChatExtras;

/**
 * The suggestion shown in the chat's suggestion panel while it streams in, with its translation and
 * favorite state. "streaming" is set once the suggestion stream has finished.
 */
public class SuggestItem {
    private String text;
    private final String textOrigin;
    private String translation;
    private final ChatExtras extras;
    private boolean favorite;
    private final String code;
    private boolean translationVisible;
    private boolean loading;
    private boolean translating;
    private boolean streaming;

    public SuggestItem(String text, String textOrigin, String translation, ChatExtras extras, boolean favorite, String code) {
        this.text = text;
        this.textOrigin = textOrigin;
        this.translation = translation;
        this.extras = extras;
        this.favorite = favorite;
        this.code = code;
    }

    public String text() {
        return text == null ? "" : text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String textOrigin() {
        return textOrigin;
    }

    public String translation() {
        return translation == null ? "" : translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public boolean hasTranslation() {
        return !TextUtils.isEmpty(translation);
    }

    public boolean isTranslationVisible() {
        return translationVisible;
    }

    public void setTranslationVisible(boolean translationVisible) {
        this.translationVisible = translationVisible;
    }

    /** True while the suggestion or its translation is being requested. */
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isTranslating() {
        return translating;
    }

    public void setTranslating(boolean translating) {
        this.translating = translating;
    }

    /** True once the suggestion stream has ended. */
    public boolean isStreaming() {
        return streaming;
    }

    public void setStreaming(boolean streaming) {
        this.streaming = streaming;
    }

    /** The suggestion can be read aloud once its stream has ended and it has text. */
    public boolean canPlay() {
        return streaming && !TextUtils.isEmpty(text);
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public ChatExtras extras() {
        return extras;
    }

    /** The scene code the suggestion belongs to. */
    public String code() {
        return code;
    }

    @Override
    public String toString() {
        return "SuggestItem{text='" + text + "', translation='" + translation + "', code='" + code + "'}";
    }
}
