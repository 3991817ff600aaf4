/*
 * Wraps several native speech calls as one Callable, chosen by kind. The handle field is the
 * native-backed object the call runs on, and argument is its input. Kind 0 gets a string from a
 * dialog connector, and kinds 1 and 2 run connector actions. Kinds 3 and 4 recognize a speaker,
 * and kind 5 lists voice profiles. Any other kind creates a Conversation. Each native status goes
 * through Contracts.throwIfFail. The handle and argument must have the types the chosen kind casts
 * them to, or a ClassCastException follows.
 */
package speech.dialog.task;

import com.microsoft.cognitiveservices.speech.KeywordRecognitionModel;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.dialog.DialogServiceConnector;
import com.microsoft.cognitiveservices.speech.speaker.SpeakerIdentificationModel;
import com.microsoft.cognitiveservices.speech.speaker.SpeakerRecognitionResult;
import com.microsoft.cognitiveservices.speech.speaker.SpeakerRecognizer;
import com.microsoft.cognitiveservices.speech.speaker.SpeakerVerificationModel;
import com.microsoft.cognitiveservices.speech.speaker.VoiceProfile;
import com.microsoft.cognitiveservices.speech.speaker.VoiceProfileClient;
import com.microsoft.cognitiveservices.speech.speaker.VoiceProfileType;
import com.microsoft.cognitiveservices.speech.transcription.Conversation;
import com.microsoft.cognitiveservices.speech.util.Contracts;
import com.microsoft.cognitiveservices.speech.util.IntRef;
import com.microsoft.cognitiveservices.speech.util.SafeHandle;
import com.microsoft.cognitiveservices.speech.util.StringRef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

public final class RecognizerCall implements Callable {
    public final int kind;
    public final Object argument;
    /**
     * Cast by kind to DialogServiceConnector, SpeakerRecognizer, VoiceProfileClient or
     * SpeechConfig.
     */
    public final AutoCloseable handle;

    /**
     * Fixes kind to 1, so call runs the G0 action on connector; that path never reads source.
     */
    public RecognizerCall(DialogServiceConnector source, DialogServiceConnector connector) {
        this.kind = 1;
        this.argument = source;
        this.handle = connector;
    }

    public final SpeakerRecognitionResult recognizeSpeaker() {
        switch (this.kind) {
            // Kind 3 passes a verification model; every other kind (4 when reached from call)
            // passes an identification model.
            case 3: {
                IntRef resultRef = new IntRef(0L);
                SpeakerRecognizer recognizer = (SpeakerRecognizer) this.handle;
                Contracts.throwIfFail(SpeakerRecognizer.a(recognizer, recognizer.c, ((SpeakerVerificationModel) this.argument).getImpl(), resultRef));
                // The native call wrote the result handle into resultRef, and that handle is
                // wrapped here.
                return new SpeakerRecognitionResult(resultRef.getValue());
            }
            default: {
                IntRef resultRef = new IntRef(0L);
                SpeakerRecognizer recognizer = (SpeakerRecognizer) this.handle;
                Contracts.throwIfFail(SpeakerRecognizer.d(recognizer, recognizer.c, ((SpeakerIdentificationModel) this.argument).getImpl(), resultRef));
                return new SpeakerRecognitionResult(resultRef.getValue());
            }
        }
    }

    public final void runConnectorAction() {
        switch (this.kind) {
            case 1: {
                DialogServiceConnector connector = (DialogServiceConnector) this.handle;
                Contracts.throwIfFail(DialogServiceConnector.G0(connector, connector.d));
                return;
            }
            // Kind 2 and any kind other than 1 pass a keyword recognition model taken from
            // argument.
            default: {
                DialogServiceConnector connector = (DialogServiceConnector) this.handle;
                Contracts.throwIfFail(DialogServiceConnector.H0(connector, connector.d, ((KeywordRecognitionModel) this.argument).getImpl()));
            }
        }
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            default: {
                IntRef resultRef = new IntRef(0L);
                // For these kinds, handle must be a SpeechConfig and argument a String; the
                // returned Conversation wraps the handle the native call wrote.
                Contracts.throwIfFail(Conversation.a(resultRef, ((SpeechConfig) this.handle).getImpl(), (String) this.argument));
                return new Conversation(resultRef.getValue());
            }
            case 0: {
                // Starts empty; the native call writes the connector's string output for the given
                // String argument into it.
                StringRef resultRef = new StringRef("");
                DialogServiceConnector connector = (DialogServiceConnector) this.handle;
                Contracts.throwIfFail(DialogServiceConnector.E0(connector, connector.d, resultRef, (String) this.argument));
                return resultRef.getValue();
            }
            case 1:
            case 2:
                this.runConnectorAction();
                return null;
            case 3:
            case 4:
                return this.recognizeSpeaker();
            case 5: {
                ArrayList profiles = new ArrayList<>();
                StringRef idsRef = new StringRef("");
                IntRef resultRef = new IntRef(0L);
                VoiceProfileClient client = (VoiceProfileClient) this.handle;
                SafeHandle clientHandle = client.c;
                VoiceProfileType type = (VoiceProfileType) this.argument;
                // The ids string and resultRef are filled in by the same native call, for the
                // profile type given as argument.
                Contracts.throwIfFail(VoiceProfileClient.B0(client, clientHandle, type.getValue(), idsRef, resultRef));
                // Profile ids come back as a single '|'-separated string.
                if (!idsRef.getValue().isEmpty()) {
                    // For example, "a|b" yields two profiles, a and b, of the given type. Without
                    // the emptiness check, an empty string would yield one profile with an empty
                    // id.
                    for (String id : Arrays.asList(idsRef.getValue().split("\\|"))) {
                        profiles.add(new VoiceProfile(id, type));
                    }
                }
                return profiles;
            }
        }
    }

    /**
     * The general form; kind picks the branch in call, and handle and argument must match that
     * branch's casts.
     */
    public RecognizerCall(AutoCloseable handle, Object argument, int kind) {
        this.kind = kind;
        this.handle = handle;
        this.argument = argument;
    }
}
