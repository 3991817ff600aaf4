package asr;

/**
 * The Microsoft (Azure Speech SDK) recognition engine, the service the screens take from
 * ServiceLocator when the config's recognizedType is 1. Implemented by
 * com.ai.microasr.AsrMicroServiceImpl.
 */
public interface AsrService extends SpeechRecognizer2 {
}
