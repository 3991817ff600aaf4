package talkscore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.talk.ai.base.service.TextType
import android.util.Log
import asrcallback.AsrListener
import com.ai.talkscoreshengtonglib.bean.sentence.SentenceScoreBean
import com.ai.talkscoreshengtonglib.bean.word.WordBean
import logging.AppContext
import scorelistener.TalkScoreListener
import java.util.Locale
import kotlin.math.max
import kotlin.math.roundToInt
import com.ai.talkscoreshengtonglib.bean.sentence.Result as SentenceResult
import com.ai.talkscoreshengtonglib.bean.sentence.Scores as SentenceScores
import com.ai.talkscoreshengtonglib.bean.sentence.Words as SentenceWords
import com.ai.talkscoreshengtonglib.bean.word.Result as WordResult
import com.ai.talkscoreshengtonglib.bean.word.Scores as WordScores
import com.ai.talkscoreshengtonglib.bean.word.Words as WordWords

/**
 * Stand-in for the ShengTong (17kouyu) pronunciation-scoring SDK service, which is not served
 * here. Like the real service it records by itself: score() listens through the system speech
 * recogniser (android.speech.SpeechRecognizer; under Robolectric its shadow delivers the text),
 * reports the recording steps to the AsrListener, and then scores the text the recogniser heard
 * against the expected sentence or word with one plain, deterministic rule:
 *
 *   both texts are lower-cased, cut into words (letters, digits, apostrophes), and
 *   score = round(100 × matched / max(expected words, heard words)), where matched is the
 *   length of the longest common word sequence; each expected word scores 100 if matched, else 0.
 *
 * e.g. "I would like a cup of tea" heard as "I would like a cup of coffee": 6 of 7 → 86.
 * The result takes the engine's own shapes (SentenceScoreBean for a sentence, WordBean for a word)
 * and its overall score goes to TalkScoreListener.onFinish after onStart; a recogniser error goes
 * to AsrListener.onError and TalkScoreListener.onError. The ShengTong app and secret keys are
 * accepted and not needed. Recogniser calls run on the main thread, as it requires.
 */
class ShengtongTalkScoreService : TalkScoreService {
    private val tag = AppContext.scoreTag() + "ShengTong"
    private val main = Handler(Looper.getMainLooper())
    private var context: Context? = null
    private var language = "en-US"
    private var recognizer: SpeechRecognizer? = null
    private var asrListener: AsrListener? = null
    private var scoreListener: TalkScoreListener? = null
    private var expected = ""
    private var textType = TextType.Sentence

    override fun init(context: Context, language: String, args: Bundle) {
        this.context = context.applicationContext ?: context
        if (language.isNotEmpty()) this.language = language
        Log.i(tag, "init $language appKey set: ${!args.getString(TalkScoreKeys.getAppKey()).isNullOrEmpty()}")
    }

    /** Listening starts on the next main-loop turn, so listeners set right after this call hear it all. */
    override fun score(text: String, textType: TextType, referenceId: String, format: String) {
        expected = text
        this.textType = textType
        main.post { startListening() }
    }

    private fun startListening() {
        val ctx = context ?: return reportError(SpeechRecognizer.ERROR_CLIENT, "not init")
        try {
            recognizer?.cancel()
            val current = recognizer ?: SpeechRecognizer.createSpeechRecognizer(ctx).also {
                it.setRecognitionListener(Heard())
                recognizer = it
            }
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, language)
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
                .putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, ctx.packageName)
            current.startListening(intent)
        } catch (error: RuntimeException) {
            Log.w(tag, "startListening failed", error)
            reportError(SpeechRecognizer.ERROR_CLIENT, error.message ?: error.toString())
        }
    }

    private fun reportError(code: Int, message: String) {
        asrListener?.onError(code, message)
        scoreListener?.onError(null, code, message)
    }

    /** Scores what was heard and reports it; the bean is the shape the real engine answered with. */
    private fun scoreHeard(heard: String) {
        val listener = scoreListener
        listener?.onStart()
        val overall = if (textType == TextType.Word) {
            wordScore(expected, heard).result.overall
        } else {
            sentenceScore(expected, heard).result.overall
        }
        Log.i(tag, "\"$heard\" against \"$expected\": $overall")
        listener?.onFinish(overall.toFloat())
    }

    private inner class Heard : RecognitionListener {
        override fun onReadyForSpeech(params: Bundle?) {
            asrListener?.onReadyForSpeech()
        }

        override fun onBeginningOfSpeech() {
            asrListener?.onBeginningOfSpeech()
        }

        override fun onRmsChanged(rmsdB: Float) {
            asrListener?.onRmsChanged(rmsdB)
        }

        override fun onBufferReceived(buffer: ByteArray?) {}

        override fun onEndOfSpeech() {
            asrListener?.onEndOfSpeech()
        }

        override fun onError(error: Int) {
            reportError(error, "speech recogniser error $error")
        }

        override fun onResults(results: Bundle?) {
            val heard = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull() ?: ""
            asrListener?.onResults(heard)
            scoreHeard(heard)
        }

        override fun onPartialResults(partialResults: Bundle?) {
            val heard = partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
            asrListener?.onPartialResults(heard)
        }

        override fun onEvent(eventType: Int, params: Bundle?) {}
    }

    override fun setAsrListener(listener: AsrListener) {
        asrListener = listener
    }

    override fun setScoreListener(listener: TalkScoreListener) {
        scoreListener = listener
    }

    /** Drops the recording under way; nothing is reported for it. */
    override fun pause() {
        main.post { recognizer?.cancel() }
    }

    /** Ends the recording under way; what was heard so far is still scored. */
    override fun stop() {
        main.post { recognizer?.stopListening() }
    }

    override fun release() {
        asrListener = null
        scoreListener = null
        main.post {
            recognizer?.destroy()
            recognizer = null
        }
    }

    companion object {
        /** The sentence result: overall, pronunciation and integrity, and a score per expected word. */
        @JvmStatic
        fun sentenceScore(expected: String, heard: String): SentenceScoreBean {
            val match = Match(expected, heard)
            val result = SentenceResult()
            result.overall = match.overall
            result.pronunciation = match.overall
            result.integrity = match.integrity
            result.words = match.expected.mapIndexed { i, word ->
                val scores = SentenceScores()
                scores.overall = if (match.matched[i]) 100 else 0
                scores.pronunciation = scores.overall
                SentenceWords().also { it.word = word; it.scores = scores }
            }
            val bean = SentenceScoreBean()
            bean.refText = expected
            bean.eof = 1
            bean.result = result
            return bean
        }

        /** The word result, by the same rule as a sentence. */
        @JvmStatic
        fun wordScore(expected: String, heard: String): WordBean {
            val match = Match(expected, heard)
            val result = WordResult()
            result.overall = match.overall
            result.pronunciation = match.overall
            result.words = match.expected.mapIndexed { i, word ->
                val scores = WordScores()
                scores.overall = if (match.matched[i]) 100 else 0
                scores.pronunciation = scores.overall
                WordWords().also { it.word = word; it.scores = scores }
            }
            val bean = WordBean()
            bean.refText = expected
            bean.eof = 1
            bean.result = result
            return bean
        }

        private fun words(text: String): List<String> =
            text.lowercase(Locale.ROOT).split(Regex("[^\\p{L}\\p{N}']+")).map { it.trim('\'') }.filter { it.isNotEmpty() }
    }

    /** Longest common word sequence of the expected and the heard words. */
    private class Match(expectedText: String, heardText: String) {
        val expected = words(expectedText)
        val matched = BooleanArray(expected.size)
        val overall: Int
        val integrity: Int

        init {
            val heard = words(heardText)
            val n = expected.size
            val m = heard.size
            val lcs = Array(n + 1) { IntArray(m + 1) }
            for (i in n - 1 downTo 0) for (j in m - 1 downTo 0) {
                lcs[i][j] = if (expected[i] == heard[j]) lcs[i + 1][j + 1] + 1 else max(lcs[i + 1][j], lcs[i][j + 1])
            }
            var i = 0
            var j = 0
            while (i < n && j < m) {
                when {
                    expected[i] == heard[j] -> { matched[i] = true; i++; j++ }
                    lcs[i + 1][j] >= lcs[i][j + 1] -> i++
                    else -> j++
                }
            }
            val count = lcs[0][0]
            overall = if (n == 0) 0 else (100.0 * count / max(n, m)).roundToInt()
            integrity = if (n == 0) 0 else (100.0 * count / n).roundToInt()
        }
    }
}
