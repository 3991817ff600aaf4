/*
 * Wraps a native result handle so dialog calls can return it as a speech recognition result.
 */
package speech.dialog.task;

import com.microsoft.cognitiveservices.speech.SpeechRecognitionResult;

public final class DialogResult extends SpeechRecognitionResult {
    public DialogResult(long handle) {
        super(handle);
    }
}
