/*
 * Handles the synthesizer's events for SpeechTtsEngine, one instance per event with a code
 * choosing the branch. Each branch logs through the engine, updates its shared fields and forwards
 * result ids to the PopupCallback listener: start calls onClick, first audio calls onCancel,
 * completion calls onSelect (after onDismiss with the WAV path when saving) and cancellation calls
 * onResult with -1. Completion and cancellation clear speaking under the engine's lock and wake
 * any thread waiting there.
 */
package speech.tts;

import android.text.TextUtils;

import com.microsoft.cognitiveservices.speech.AudioDataStream;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisCancellationDetails;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisVisemeEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import listeners.PopupCallback;

public final class SynthesisEventHandler implements EventHandler {
    /**
     * Codes 0 to 3 pick started, synthesizing, completed and canceled; any other value takes the
     * default branch, which expects viseme arguments.
     */
    public final int eventType;
    public final SpeechTtsEngine owner;

    public SynthesisEventHandler(SpeechTtsEngine speechTtsEngine, int i) {
        this.eventType = i;
        this.owner = speechTtsEngine;
    }

    @Override
    public final void onEvent(Object sender, Object eventArgs) {
        switch (this.eventType) {
            case 0: {
                SpeechSynthesisEventArgs speechSynthesisEventArgs = (SpeechSynthesisEventArgs) eventArgs;
                SpeechTtsEngine owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(speechSynthesisEventArgs, "e");
                SpeechTtsEngine.log(owner, "Synthesis started. Result Id: " + speechSynthesisEventArgs.getResult().getResultId() + ".\n");
                // Marks the engine busy and resets firstAudioReceived so the next Synthesizing
                // event of this request notifies the listener.
                owner.speaking = true;
                owner.firstAudioReceived = false;
                PopupCallback popupCallback = owner.listener;
                if (popupCallback != null) {
                    popupCallback.onClick(speechSynthesisEventArgs.getResult().getResultId());
                }
                // Args are closed after their result was last read, releasing the SDK object.
                speechSynthesisEventArgs.close();
                return;
            }
            case 1: {
                SpeechSynthesisEventArgs speechSynthesisEventArgs = (SpeechSynthesisEventArgs) eventArgs;
                SpeechTtsEngine owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(speechSynthesisEventArgs, "e");
                SpeechTtsEngine.log(owner, "Synthesizing. received  " + speechSynthesisEventArgs.getResult().getAudioLength() + " bytes.\n");
                // Only the first chunk after a start calls onCancel; for example three
                // Synthesizing events give one onCancel and three log lines.
                if (!owner.firstAudioReceived) {
                    PopupCallback popupCallback = owner.listener;
                    if (popupCallback != null) {
                        popupCallback.onCancel(speechSynthesisEventArgs.getResult().getResultId());
                    }
                    owner.firstAudioReceived = true;
                }
                speechSynthesisEventArgs.close();
                return;
            }
            case 2: {
                SpeechTtsEngine speechTtsEngine = this.owner;
                SpeechSynthesisEventArgs speechSynthesisEventArgs = (SpeechSynthesisEventArgs) eventArgs;
                Intrinsics.checkNotNullParameter(speechTtsEngine, "this$0");
                Intrinsics.checkNotNullParameter(speechSynthesisEventArgs, "e");
                SpeechTtsEngine.log(speechTtsEngine, "Synthesis SynthesisCompleted  " + speechSynthesisEventArgs.getResult().getAudioLength() + " bytes.\n");
                // Clearing speaking and calling notifyAll under the same lock setVoice waits on
                // lets its wait loop end.
                synchronized (speechTtsEngine.lock) {
                    speechTtsEngine.speaking = false;
                    speechTtsEngine.lock.notifyAll();
                }
                // The stream wraps the finished result's audio and is closed near the end of this
                // branch.
                AudioDataStream fromResult = AudioDataStream.fromResult(speechSynthesisEventArgs.getResult());
                Intrinsics.checkNotNullExpressionValue(fromResult, "fromResult(e.result)");
                // Saving needs both the flag and a non-empty path from the latest speak call;
                // parent directories are created and an existing file is removed before writing.
                if (speechTtsEngine.saveToFile && !TextUtils.isEmpty(speechTtsEngine.filePath)) {
                    File file = new File(speechTtsEngine.filePath);
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    if (file.exists()) {
                        file.delete();
                    }
                    fromResult.saveToWavFile(speechTtsEngine.filePath);
                    SpeechTtsEngine.log(speechTtsEngine, "Synthesis SynthesisCompleted saveFile " + speechTtsEngine.filePath);
                    PopupCallback popupCallback = speechTtsEngine.listener;
                    if (popupCallback != null) {
                        String str = speechTtsEngine.filePath;
                        Intrinsics.checkNotNull(str);
                        // onDismiss receives the saved path and is skipped when nothing was saved.
                        popupCallback.onDismiss(str);
                    }
                }
                // Latency values come as strings from the result's property set.
                SpeechTtsEngine.log(speechTtsEngine, "\tFirst byte latency: " + speechSynthesisEventArgs.getResult().getProperties().getProperty(com.microsoft.cognitiveservices.speech.PropertyId.SpeechServiceResponse_SynthesisFirstByteLatencyMs) + " ms.\n");
                SpeechTtsEngine.log(speechTtsEngine, "\tFinish latency: " + speechSynthesisEventArgs.getResult().getProperties().getProperty(com.microsoft.cognitiveservices.speech.PropertyId.SpeechServiceResponse_SynthesisFinishLatencyMs) + " ms.\n");
                PopupCallback popupCallback = speechTtsEngine.listener;
                if (popupCallback != null) {
                    // onSelect runs on every completion, whether or not a file was saved.
                    popupCallback.onSelect(speechSynthesisEventArgs.getResult().getResultId());
                }
                // The stream is closed before the args whose result it was built from.
                fromResult.close();
                speechSynthesisEventArgs.close();
                return;
            }
            case 3: {
                SpeechTtsEngine speechTtsEngine = this.owner;
                SpeechSynthesisEventArgs speechSynthesisEventArgs = (SpeechSynthesisEventArgs) eventArgs;
                Intrinsics.checkNotNullParameter(speechTtsEngine, "this$0");
                Intrinsics.checkNotNullParameter(speechSynthesisEventArgs, "e");
                String cancellationDetails = SpeechSynthesisCancellationDetails.fromResult(speechSynthesisEventArgs.getResult()).toString();
                Intrinsics.checkNotNullExpressionValue(cancellationDetails, "fromResult(e.result).toString()");
                // Same release as on completion, so setVoice also stops waiting when a synthesis
                // is canceled.
                synchronized (speechTtsEngine.lock) {
                    speechTtsEngine.speaking = false;
                    speechTtsEngine.lock.notifyAll();
                }
                PopupCallback popupCallback = speechTtsEngine.listener;
                if (popupCallback != null) {
                    String resultId = speechSynthesisEventArgs.getResult().getResultId();
                    // The message is "Error detail: " followed by the details, with the platform
                    // line separator before and after them.
                    popupCallback.onResult(-1, resultId, "Error detail: " + System.lineSeparator() + cancellationDetails + System.lineSeparator());
                }
                SpeechTtsEngine.log(speechTtsEngine, "Error synthesizing. Result ID: " + speechSynthesisEventArgs.getResult().getResultId() + ". Error detail: " + System.lineSeparator() + cancellationDetails + System.lineSeparator() + "Did you update the subscription info?");
                speechSynthesisEventArgs.close();
                return;
            }
            default: {
                SpeechSynthesisVisemeEventArgs speechSynthesisVisemeEventArgs = (SpeechSynthesisVisemeEventArgs) eventArgs;
                SpeechTtsEngine owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(speechSynthesisVisemeEventArgs, "e");
                // The SDK gives audio offsets in 100-nanosecond ticks, so dividing by 10000 yields
                // milliseconds; for example 25000000 becomes 2500, and integer division drops any
                // remainder.
                SpeechTtsEngine.log(owner, "VisemeReceived. visemeId: " + speechSynthesisVisemeEventArgs.getVisemeId() + " animation " + speechSynthesisVisemeEventArgs.getAnimation() + "; audio offset " + (speechSynthesisVisemeEventArgs.getAudioOffset() / 10000) + " ms.\n");
                return;
            }
        }
    }
}
