/*
 * Listener for the synthesizer's WordBoundary event that returns without using any event it gets.
 */
package speech.tts;

import com.microsoft.cognitiveservices.speech.util.EventHandler;

public final class WordBoundaryHandler implements EventHandler {
    @Override
    public void onEvent(Object sender, Object eventArgs) {
        // Word boundary events are ignored.
    }

    public WordBoundaryHandler() {
    }
}
