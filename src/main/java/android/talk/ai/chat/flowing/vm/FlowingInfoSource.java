/*
 * Exposes a title, subtitle, content text and a long timestamp through getters.
 */
package android.talk.ai.chat.flowing.vm;

public interface FlowingInfoSource {
    String getContent();

    String getSubtitle();

    long getTimestamp();

    String getTitle();
}
