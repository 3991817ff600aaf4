package asr;

/**
 * Bundle keys and codes of the recognition engines. The fields are the engines' names; the getters
 * are the names the screens call. Key strings match the ones the app already uses for the
 * Microsoft key and region ("MircoSoft…", spelling included).
 */
public final class AsrConstants {

    private AsrConstants() {
    }

    public static final String tag = "logAsrService";

    /** init: Microsoft subscription key and region. */
    public static final String speechSubscriptionKey = "MircoSoftSpeechSubscriptionKey";
    public static final String speechRegionKey = "MircoSoftSpeechRegion";

    /** init/start: end-of-speech silence in ms (default 60000). */
    public static final String endSilenceTimeoutKey = "EndSilenceTimeoutMs";

    /** start: ends the session after the first phrase. */
    public static final String autoTalkKey = "autoTalk";

    /** start: save the recording (boolean). */
    public static final String saveFileKey = "isSaveFile";

    /** start: the file format asked for ("wav"); reported back with onVoiceFileResult. */
    public static final String sessionTagKey = "fileFormat";

    /** start: recording mode (int): defaultRecordFormat recognises and saves WAV, pcmRecordFormat only records. */
    public static final String recordFormatKey = "recordType";
    public static final int defaultRecordFormat = 0;
    public static final int pcmRecordFormat = 1;

    /** start: also recognise Chinese (boolean). */
    public static final String supportZhKey = "supportZh";

    /** start: skip the audio (boolean) and the sample rate (int); accepted, the engines record 16 kHz mono. */
    public static final String skipAudioKey = "skipAudio";
    public static final String sampleRateKey = "sampleRate";
    public static final int sampleRate = 16000;

    /** onError code when start comes before a successful init. */
    public static final int notInitErrorCode = -100;

    public static String getKeySubscriptionKey() {
        return speechSubscriptionKey;
    }

    public static String getKeyRegion() {
        return speechRegionKey;
    }

    public static String getKeyEnable() {
        return saveFileKey;
    }

    public static String getKeyFormat() {
        return sessionTagKey;
    }

    public static String getKeyMode() {
        return recordFormatKey;
    }

    public static String getKeySkipAudio() {
        return skipAudioKey;
    }

    public static String getKeySampleRate() {
        return sampleRateKey;
    }

    public static int getSampleRate() {
        return sampleRate;
    }
}
