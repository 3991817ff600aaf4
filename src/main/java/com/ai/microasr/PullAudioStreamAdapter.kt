/*
 * Adapts a caller's AsrPullAudioInputStreamCallback to the SDK's pull callback, passing each read,
 * with its returned count, and each close straight through.
 */
package com.ai.microasr

import com.ai.asrservice.AsrPullAudioInputStreamCallback
import com.microsoft.cognitiveservices.speech.audio.PullAudioInputStreamCallback

class PullAudioStreamAdapter(
    private val callback: AsrPullAudioInputStreamCallback
) : PullAudioInputStreamCallback() {

    override fun read(buffer: ByteArray): Int {
        return callback.read(buffer)
    }

    override fun close() {
       callback.close()
    }
}
