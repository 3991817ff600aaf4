/*
 * Immutable, Serializable request body that Gson writes as one JSON field, seCode, carrying the
 * session or theme code given to the constructor.
 */
package android.talk.ai.data.network.stream.active.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public final class StreamSessionComplete implements Serializable {
    //      "seCode": "xxxx"              //  场景code
    @SerializedName("seCode")
    private final String seCode;

    /**
     * 构造函数
     *
     * @param sessionCode session code or themeCode
     */
    public StreamSessionComplete(String sessionCode) {
        // Stored as given; a null code means Gson, by default, omits seCode from the body.
        this.seCode = sessionCode;
    }

    public final String getSeCode() {
        return seCode;
    }
}
