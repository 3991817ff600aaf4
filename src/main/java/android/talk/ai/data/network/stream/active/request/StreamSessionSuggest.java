/*
 * Immutable, Serializable request body that Gson writes as one JSON field named code, not seCode
 * like the other request bodies here.
 */
package android.talk.ai.data.network.stream.active.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public final class StreamSessionSuggest implements Serializable {
    /**
     * The annotation pins the JSON key to code, so renaming the Java field does not change the
     * wire format.
     */
    @SerializedName("code")
    private final String code;

    /**
     * 构造函数
     *
     * @param code session code : themeCode
     */
    public StreamSessionSuggest(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }
}
