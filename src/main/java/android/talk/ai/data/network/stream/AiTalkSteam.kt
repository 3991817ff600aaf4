/*
 * Sends a StreamRequest as a signed JSON POST and streams the reply back through callbacks. The
 * request is turned into JSON with Gson, and an MD5 hex digest of that JSON plus a fixed suffix
 * goes in the "signature" header. The call is built from AiTalkRepository.retrofitOkHttp with a
 * NetworkInterceptor attached. The interceptor reads the body and passes each decoded chunk to the
 * StreamChunkCallback together with the same StreamingTrack. Once the interceptor returns, the
 * enqueue callback sets the track's final error code and invokes FinishCallback. The Call is
 * handed back to the caller, who can cancel it.
 */
package android.talk.ai.data.network.stream

import android.talk.ai.base.utils.AppUtils
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.network.stream.active.request.StreamRequest
import android.text.TextUtils
import callback.FinishCallback
import callback.StreamChunkCallback
import com.google.gson.GsonBuilder
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AiTalkSteam {
    fun request(
        request: StreamRequest,
        streamingTrack: StreamingTrack,
        printing: StreamChunkCallback,
        finish: FinishCallback
    ): Call {
        val gson = GsonBuilder().create()
        // This exact string is both the POST body and the signature input, so the two stay byte
        // for byte alike.
        val requestJson = gson.toJson(request)
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBody = RequestBody.create(mediaType, requestJson)
        // The system property "aitalk.stream.url" overrides the built-in endpoint when it is set.
        val requestBuilder = okhttp3.Request.Builder().url(System.getProperty("aitalk.stream.url", "https://stream.example/assistant/chatapi/appstreamchat"))
        val signature = requestJson + "SIGNATURE_SALT_PLACEHOLDER"
        val md5SignatureValue: String? = try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(signature.toByteArray())
            // The 16-byte MD5 digest is turned into header text by AppUtils.bytesToHex.
            AppUtils.bytesToHex(digest.digest())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            // Without MD5 support the request still goes out, with no digest in the signature
            // header.
            null
        }
        val okhttpRequest = requestBuilder
            .header("signature", md5SignatureValue ?: "")
            .post(requestBody).build()

        // An application interceptor runs inside the call before the enqueue callback fires, so
        // every chunk callback comes before the finish callback.
        val httpCall = AiTalkRepository.retrofitOkHttp.addInterceptor(NetworkInterceptor(streamingTrack,printing)).build()
                .newCall(okhttpRequest)
        httpCall.enqueue(object : okhttp3.Callback {
            private fun isHeaderCodeSuccess(response: okhttp3.Response): Boolean {
                // When the "errorcode" header is absent, this defaults to empty. Success therefore
                // needs both a 2xx status and no non-empty errorcode header.
                val errorCode = response.header("errorcode", "")
                return TextUtils.isEmpty(errorCode) && response.isSuccessful
            }

            override fun onFailure(okHttpCall: okhttp3.Call, e: IOException) {
                // Network errors, cancellation and IOExceptions from the interceptor land here. A
                // null exception message becomes the text "null".
                streamingTrack.withFinish(StreamingTrack.ERROR_EXCEPTION, e.message.toString())
                finish.invoke(streamingTrack)
            }

            override fun onResponse(okHttpCall:okhttp3.Call, okhttpResponse: okhttp3.Response) {
                //200 成功
                //9999 异常
                val errorCode = if (isHeaderCodeSuccess(okhttpResponse)) {
                    StreamingTrack.ERROR_SUCCESS
                } else {
                    StreamingTrack.ERROR_EXCEPTION
                }
                // The interceptor has already drained the body, so closing here only releases the
                // response.
                okhttpResponse.close()
                // No message is passed, so errorMessage becomes null on this path.
                streamingTrack.withFinish(errorCode)
                finish.invoke(streamingTrack)
            }
        })
        return httpCall
    }

    // Reads the streamed response body chunk by chunk and reports each chunk to the callback
    class NetworkInterceptor(private val streamingTrack: StreamingTrack,val callback: StreamChunkCallback) :
        Interceptor {
        override fun intercept(interceptorChain: Interceptor.Chain): Response {
            val okhttpRequest = interceptorChain.request()
            val okhttpResponse = interceptorChain.proceed(okhttpRequest)
            // Non-2xx responses are returned unread and trigger no chunk callbacks.
            if (okhttpResponse.isSuccessful) {
                val responseBody = okhttpResponse.body?.source()
                responseBody?.let {
                    val okio = Buffer()
                    // The first callback gets chunk number 1.
                    var chunk = 0
                    while (!it.exhausted()) {
                        chunk += 1
                        // This appends whatever bytes the source has ready. Bytes of a split
                        // character kept from the last pass stay at the head of the buffer and get
                        // completed here.
                        it.read(okio, Long.MAX_VALUE)
                        val responseData =
                            okio.readString(completeUtf8Length(okio), Charset.forName("UTF-8"))
                        callback.invoke(chunk, responseData, streamingTrack)
                    }
                }
            }
            return okhttpResponse
        }

        // Number of leading bytes in the buffer that form whole UTF-8 characters
        private fun completeUtf8Length(buffer: Buffer): Long {
            val size = buffer.size
            var i = size - 1
            var back = 0
            // Walks back over at most three trailing continuation bytes of the form 10xxxxxx.
            while (i >= 0 && back < 3 && (buffer[i].toInt() and 0xC0) == 0x80) {
                i--
                back++
            }
            // A buffer made only of continuation bytes is returned whole.
            if (i < 0) return size
            val lead = buffer[i].toInt() and 0xFF
            val need = when {
                lead >= 0xF0 -> 4
                lead >= 0xE0 -> 3
                lead >= 0xC0 -> 2
                else -> 1
            }
            // size - i counts the bytes from the lead byte to the end. For [41, E2, 82], i is 1
            // and need is 3, but only 2 bytes are present, so 1 is returned. A trailing ASCII byte
            // gives need 1, so the full size is returned.
            return if (size - i >= need) size else i
        }
    }
}
