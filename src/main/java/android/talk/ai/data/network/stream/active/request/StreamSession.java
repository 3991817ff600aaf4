/*
 * Immutable, Serializable request body that Gson writes as a single JSON field, seCode, holding
 * whatever code was passed to the constructor.
 */
package android.talk.ai.data.network.stream.active.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public final class StreamSession implements Serializable {
    //      "seCode": "xxxx"              //  场景code
    @SerializedName("seCode")
    private final String seCode;

    /**
     * 构造函数
     *
     * @param sessionCode 会话code，用于标识不同的会话
     */
    public StreamSession(String sessionCode) {
        // No null check: with Gson's default settings a null code drops seCode from the JSON
        // entirely.
        this.seCode = sessionCode;
    }

    public final String getSeCode() {
        return seCode;
    }
}
