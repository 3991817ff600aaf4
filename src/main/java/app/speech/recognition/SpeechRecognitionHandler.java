/*
 * Dispatches Speech SDK recognizer callbacks to a MicrosoftTalkScoreService. One handler instance
 * is built per event with a fixed eventType, and onEvent switches on that value to log the event
 * and pass outcomes to the service's optional listener. For final results recognized as speech,
 * four pronunciation-assessment scores are averaged and passed to onFinish. No-match, cancellation
 * and other reasons go to onError with the result id. Session-start events call onStart, and
 * session-stop events stop continuous recognition on the service's recognizer when one is set. The
 * service's tag, listener and speechRecognizer fields are read when each event arrives, not at
 * construction.
 */
package app.speech.recognition;

import android.util.Log;

import com.microsoft.cognitiveservices.speech.CancellationDetails;
import com.microsoft.cognitiveservices.speech.CancellationErrorCode;
import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.PronunciationAssessmentResult;
import com.microsoft.cognitiveservices.speech.RecognitionResult;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

import talkscore.MicrosoftTalkScoreService;

/**
 * Implements the SDK EventHandler so one class can serve several recognizer events; eventType is
 * final, so each instance keeps the same behaviour for its whole life.
 */
public final class SpeechRecognitionHandler implements EventHandler {public final int eventType;

    /**
     * eventType must match the event the instance is subscribed to, because onEvent casts its
     * second argument according to it. Values 0 to 7 select specific cases, and any other value
     * falls to the session-stopped branch.
     */
    public SpeechRecognitionHandler(MicrosoftTalkScoreService owner, int eventType) {
        this.eventType = eventType;
        this.owner = owner;
    }
    /**
     * Service whose tag, listener and speechRecognizer are read on every callback, so changes made
     * to them after subscription take effect on the next event.
     */
    public final MicrosoftTalkScoreService owner;

    /**
     * The second argument carries the SDK event args and is cast to the type each case expects; a
     * mismatch throws ClassCastException. Every case ends in return, so none falls through into
     * the next.
     */
    @Override
    public final void onEvent(Object obj, Object ex) {
        // eventType selects the recognizer event this handler was registered for
        switch (eventType) {
            // Final recognition result: logs the text, the reason and the current thread name,
            // then branches on the result reason.
            case 0:

                MicrosoftTalkScoreService service = owner;
                SpeechRecognitionEventArgs speechRecognitionResultEventArgs = (SpeechRecognitionEventArgs) ex;
                RecognitionResult result = speechRecognitionResultEventArgs.getResult();
                String text = result.getText();
                ResultReason reson = speechRecognitionResultEventArgs.getResult().getReason();
                String thred = Thread.currentThread().getName();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Final result received: ");
                stringBuilder.append(text);
                stringBuilder.append("  reson:");
                stringBuilder.append(reson);
                stringBuilder.append("   ");
                stringBuilder.append(thred);
                String finalString = stringBuilder.toString();
                String TAG = service.tag;
                Log.d(TAG, finalString);
                // Pronunciation scores are read only for RecognizedSpeech results; every other
                // reason is reported through onError instead of onFinish.
                if (result.getReason() == ResultReason.RecognizedSpeech) {
                    // Builds the assessment from the same result object. The four scores are
                    // logged first and then read again below for averaging.
                    PronunciationAssessmentResult pronResult = PronunciationAssessmentResult.fromResult(speechRecognitionResultEventArgs.getResult());
                    Double accuracyScore = pronResult.getAccuracyScore();
                    Double pronuncationScore = pronResult.getPronunciationScore();
                    Double completnessScore = pronResult.getCompletenessScore();
                    Double fluencyScore = pronResult.getFluencyScore();
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("Accuracy score: ");
                    stringBuilder2.append(accuracyScore);
                    stringBuilder2.append(";  pronunciation score: ");
                    stringBuilder2.append(pronuncationScore);
                    stringBuilder2.append(", completeness score: ");
                    stringBuilder2.append(completnessScore);
                    stringBuilder2.append(", fluency score: ");
                    stringBuilder2.append(fluencyScore);
                    String msg = stringBuilder2.toString();
                    Log.i(TAG, msg);
                    double accuracyScore1 = pronResult.getAccuracyScore();
                    Number pronunciationScore = pronResult.getPronunciationScore();
                    // Each score has equal weight. For accuracy 80, pronunciation 70, completeness
                    // 90 and fluency 60, the total is 300 and the average is 75.0.
                    double sum = pronunciationScore.doubleValue() + accuracyScore1;
                    Number completenessScore = pronResult.getCompletenessScore();
                    sum = completenessScore.doubleValue() + sum;
                    Number fluencyScore1 = pronResult.getFluencyScore();
                    double total = sum + fluencyScore1.doubleValue();
                    final int scoreCount = 4;
                    // Dividing by a double keeps the fraction; the value is narrowed to float only
                    // when it is handed to onFinish, so 72.5 stays 72.5f.
                    double averageScore = total / (double) scoreCount;
                    Log.d(TAG, "avg core " + averageScore);
                    // The listener is optional.
                    if( service.listener != null){
                        service.listener.onFinish((float)averageScore);
                    }
                } else if (result.getReason() == ResultReason.NoMatch) {
                    // NoMatch is reported with a null error code, and the reason's string form is
                    // the message.
                    Log.d(TAG, "NOMATCH: Speech could not be recognized.");
                    if( service.listener != null){
                        String resultId = result.getResultId();
                        String errorMsg = result.getReason().toString();
                        service.listener.onError(resultId, null, errorMsg);

                    }
                } else if (result.getReason() == ResultReason.Canceled) {
                    // For a Canceled final result, CancellationDetails pulls the cancellation
                    // reason, code and details out of the result.
                    CancellationDetails cancellation = CancellationDetails.fromResult(result);
                    Log.d(TAG, "CANCELED: Reason=" + cancellation.getReason());
                    // Only this Error path passes a numeric code (the enum's getValue) to onError;
                    // other cancellation reasons pass null.
                    if (cancellation.getReason() == CancellationReason.Error) {
                        if( service.listener != null) {
                            String resultId = result.getResultId();
                            int errorCode = cancellation.getErrorCode().getValue();
                            String errorDetail = cancellation.getErrorDetails();
                            service.listener.onError(resultId, errorCode, errorDetail);
                        }

                        Log.d(TAG, "CANCELED: ErrorCode=" + cancellation.getErrorCode());
                        Log.d(TAG, "CANCELED: ErrorDetails=" + cancellation.getErrorDetails());
                        // These diagnostics are logged after the listener call, so if the listener
                        // throws, they are not written.
                        Log.d(TAG, "CANCELED: Did you set the speech resource key and region values?");
                    } else {
                        if( service.listener != null) {
                            String resultId = result.getResultId();
                            String errorMsg = result.getReason().toString();
                            service.listener.onError(resultId, null, errorMsg);
                        }

                    }

                } else {
                    // Any reason not matched above is logged as a failure and reported with a null
                    // code.
                    Log.d(TAG, "Recognition failed: " + result.getReason());
                    if( service.listener != null) {
                        String resultId = result.getResultId();
                        String errorMsg = result.getReason().toString();
                        service.listener.onError(resultId, null, errorMsg);
                    }

                }
                return;

            // Canceled event: here the reason and error fields come directly from the event args
            // rather than from CancellationDetails.
            case 1:

                MicrosoftTalkScoreService service2 = owner;
                SpeechRecognitionCanceledEventArgs speechRecognitionResultEventArgs2 = (SpeechRecognitionCanceledEventArgs) ex;
                CancellationReason reason = speechRecognitionResultEventArgs2.getReason();
                RecognitionResult result3 = speechRecognitionResultEventArgs2.getResult();
                // The result is checked for null before its text is read, so the log shows "null"
                // when no result is attached.
                String msg2 = result3 != null ? result3.getText() : null;
                Log.d(service2.tag, "canceled reason0:" + reason + "  text:" + msg2);
                if (speechRecognitionResultEventArgs2.getReason() == CancellationReason.Error) {
                    // For Error cancellations, the code and details are printed to standard output
                    // and also logged together as one string.
                    System.out.println(("CANCELED: ErrorCode=" + speechRecognitionResultEventArgs2.getErrorCode()));
                    System.out.println(("CANCELED: ErrorDetails=" + speechRecognitionResultEventArgs2.getErrorDetails()));
                    CancellationErrorCode errorcode2 = speechRecognitionResultEventArgs2.getErrorCode();
                    String errdetial2 = speechRecognitionResultEventArgs2.getErrorDetails();
                    String errMsg2 = " ErrorCode=" + errorcode2 + ", ErrorDetails:" + errdetial2;
                    Log.d(service2.tag, errMsg2);
                }
                // The listener gets a null code on this path even for Error cancellations; the
                // message is the result reason's enum name.
                if( service2.listener != null) {
                    String resultId = speechRecognitionResultEventArgs2.getResult().getResultId();
                    String reson2 = speechRecognitionResultEventArgs2.getResult().getReason().name();
                    service2.listener.onError(resultId, null, reson2);
                }

                return;

            // Session started: apart from logging, the only effect is the listener's onStart.
            case 2:

                MicrosoftTalkScoreService service3 = owner;
                SessionEventArgs e = (SessionEventArgs) ex;
                Log.i(service3.tag, "Session start.");
                if(service3.listener != null){
                    service3.listener.onStart();
                }

                return;

            // Session stopped: stops continuous recognition on the service's recognizer. The call
            // is asynchronous and its returned future is not awaited, so recognition may still be
            // shutting down when onEvent returns.
            case 3:

                MicrosoftTalkScoreService service4 = owner;
                SessionEventArgs e2 = (SessionEventArgs) ex;
                Log.i(service4.tag, "Session stopped.");
                SpeechRecognizer recognizer = service4.speechRecognizer;
                if (recognizer != null) {
                    recognizer.stopContinuousRecognitionAsync();
                }

                return;

            // Intermediate hypothesis: it is only logged with the partial text and thread name,
            // and the listener is not notified.
            case 4:

                MicrosoftTalkScoreService service5 = owner;
                SpeechRecognitionEventArgs speechRecognitionResultEventArgs4 = (SpeechRecognitionEventArgs) ex;
                String hypothesis = speechRecognitionResultEventArgs4.getResult().getText();
                StringBuilder stringBuilder3 = new StringBuilder();
                stringBuilder3.append("recognizing received: ");
                stringBuilder3.append(hypothesis);
                stringBuilder3.append(" ");
                String name = Thread.currentThread().getName();
                stringBuilder3.append(name);
                String hypothesisMsg = stringBuilder3.toString();
                Log.d(service5.tag, hypothesisMsg);
                return;

            // Handles a final result with the same steps and listener calls as case 0, so a change
            // to one branch needs the same change here.
            case 5:

                MicrosoftTalkScoreService service6 = owner;
                SpeechRecognitionEventArgs speechRecognitionResultEventArgs5 = (SpeechRecognitionEventArgs) ex;
                RecognitionResult result2 = speechRecognitionResultEventArgs5.getResult();
                String text2 = result2.getText();
                ResultReason reason2 = speechRecognitionResultEventArgs5.getResult().getReason();
                String name2 = Thread.currentThread().getName();
                StringBuilder stringBuilder4 = new StringBuilder();
                stringBuilder4.append("Final result received: ");
                stringBuilder4.append(text2);
                stringBuilder4.append("  reson:");
                stringBuilder4.append(reason2);
                stringBuilder4.append("   ");
                stringBuilder4.append(name2);
                String finalString2 = stringBuilder4.toString();
                // Assigns the TAG variable declared in case 0. All switch cases share one block
                // scope, so that declaration is visible here even though its initialiser did not
                // run.
                TAG = service6.tag;
                Log.d(TAG, finalString2);
                if (result2.getReason() == ResultReason.RecognizedSpeech) {
                    PronunciationAssessmentResult pronResult2 = PronunciationAssessmentResult.fromResult(speechRecognitionResultEventArgs5.getResult());
                    Double accuracyScore2 = pronResult2.getAccuracyScore();
                    Double pronuncationScore2 = pronResult2.getPronunciationScore();
                    Double completnessScore2 = pronResult2.getCompletenessScore();
                    Double fluencyScore2 = pronResult2.getFluencyScore();
                    StringBuilder stringBuilder5 = new StringBuilder();
                    stringBuilder5.append("Accuracy score: ");
                    stringBuilder5.append(accuracyScore2);
                    stringBuilder5.append(";  pronunciation score: ");
                    stringBuilder5.append(pronuncationScore2);
                    stringBuilder5.append(", completeness score: ");
                    stringBuilder5.append(completnessScore2);
                    stringBuilder5.append(", fluency score: ");
                    stringBuilder5.append(fluencyScore2);
                    String msg3 = stringBuilder5.toString();
                    Log.i(TAG, msg3);
                    double accuracyScore3 = pronResult2.getAccuracyScore();
                    Number pronunciationScore2 = pronResult2.getPronunciationScore();
                    double sum = pronunciationScore2.doubleValue() + accuracyScore3;
                    Number completenessScore2 = pronResult2.getCompletenessScore();
                    sum = completenessScore2.doubleValue() + sum;
                    Number fluencyScore3 = pronResult2.getFluencyScore();
                    double total = sum + fluencyScore3.doubleValue();
                    final int scoreCount = 4;
                    // Same equal-weight average as case 0: scores 100, 90, 80 and 70 give 340 / 4
                    // = 85.0.
                    double averageScore = total / (double) scoreCount;
                    Log.d(TAG, "avg core " + averageScore);
                    if( service6.listener != null){
                        service6.listener.onFinish((float)averageScore);
                    }

                } else if (result2.getReason() == ResultReason.NoMatch) {
                    Log.d(TAG, "NOMATCH: Speech could not be recognized.");
                    if( service6.listener     != null) {
                        String resultId = result2.getResultId();
                        String errorMsg = result2.getReason().toString();
                        service6.listener.onError(resultId, null, errorMsg);
                    }

                } else if (result2.getReason() == ResultReason.Canceled) {
                    CancellationDetails cancellation2 = CancellationDetails.fromResult(result2);
                    Log.d(TAG, "CANCELED: Reason=" + cancellation2.getReason());
                    // As in case 0, only Error cancellations pass the numeric code to onError.
                    if (cancellation2.getReason() == CancellationReason.Error) {
                        if( service6.listener != null) {
                            String resultId = result2.getResultId();
                            int errorCode = cancellation2.getErrorCode().getValue();
                            String errorDetail2 = cancellation2.getErrorDetails();
                            service6.listener.onError(resultId, errorCode, errorDetail2);
                        }

                        Log.d(TAG, "CANCELED: ErrorCode=" + cancellation2.getErrorCode());
                        Log.d(TAG, "CANCELED: ErrorDetails=" + cancellation2.getErrorDetails());
                        Log.d(TAG, "CANCELED: Did you set the speech resource key and region values?");
                    } else {
                        if( service6.listener != null) {
                            String resultId = result2.getResultId();
                            String errorMsg = result2.getReason().toString();
                            service6.listener.onError(resultId, null, errorMsg);
                        }

                    }

                } else {
                    Log.d(TAG, "Recognition failed: " + result2.getReason());
                    if( service6.listener != null) {
                        String resultId = result2.getResultId();
                        String errorMsg = result2.getReason().toString();
                        service6.listener.onError(resultId, null, errorMsg);
                    }

                }

                return;

            // Same canceled-event handling as case 1: it logs, prints error details for Error, and
            // reports a null code to the listener.
            case 6:

                MicrosoftTalkScoreService service7 = owner;
                SpeechRecognitionCanceledEventArgs speechRecognitionResultEventArgs3 = (SpeechRecognitionCanceledEventArgs) ex;
                CancellationReason reason3 = speechRecognitionResultEventArgs3.getReason();
                RecognitionResult result4 = speechRecognitionResultEventArgs3.getResult();
                String msg4 = result4 != null ? result4.getText() : null;
                Log.d(service7.tag, "canceled reason0:" + reason3 + "  text:" + msg4);
                if (speechRecognitionResultEventArgs3.getReason() == CancellationReason.Error) {
                    System.out.println(("CANCELED: ErrorCode=" + speechRecognitionResultEventArgs3.getErrorCode()));
                    System.out.println(("CANCELED: ErrorDetails=" + speechRecognitionResultEventArgs3.getErrorDetails()));
                    CancellationErrorCode errorcode3 = speechRecognitionResultEventArgs3.getErrorCode();
                    String errdetial3 = speechRecognitionResultEventArgs3.getErrorDetails();
                    String errMsg3 = " ErrorCode=" + errorcode3 + ", ErrorDetails:" + errdetial3;
                    Log.d(service7.tag, errMsg3);
                }
                if( service7.listener != null) {
                    String resultId = speechRecognitionResultEventArgs3.getResult().getResultId();
                    String reson3 = speechRecognitionResultEventArgs3.getResult().getReason().name();
                    service7.listener.onError(resultId, null, reson3);
                }


                return;

            // Same session-start handling as case 2.
            case 7:

                MicrosoftTalkScoreService service8 = owner;
                SessionEventArgs element = (SessionEventArgs) ex;
                Log.i(service8.tag, "Session start.");
                if( service8.listener != null) {
                    service8.listener.onStart();
                }

                return;

            // Reached for every eventType other than 0 to 7; it stops continuous recognition in
            // the same way as case 3.
            default:

                MicrosoftTalkScoreService service9 = owner;
                SessionEventArgs speechRecognitionResultCanceledEventArgs = (SessionEventArgs) ex;
                Log.i(service9.tag, "Session stopped.");
                SpeechRecognizer recognizer2 = service9.speechRecognizer;
                if (recognizer2 != null) {
                    recognizer2.stopContinuousRecognitionAsync();
                }

        }

        return;
    }
}
