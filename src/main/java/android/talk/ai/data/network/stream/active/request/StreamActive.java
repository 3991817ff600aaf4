package android.talk.ai.data.network.stream.active.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public final class StreamActive implements Serializable {

    //    "seCode": "xxxx"              //  场景code
    @SerializedName("seCode")
    private final String sceneCode;
    //    "scCode": "xxxx"              //  会话code
    @SerializedName("scCode")
    private final String sessionCode;

    /**
     * Boxed Integer, so a null session type can be passed through as is.
     */
    @SerializedName("sessionType")
    private final Integer sessionType;

    /**
     * the constructor to create an object
     *
     * @param sceneCode   场景code
     * @param sessionCode 会话code
     * @param sType       会话类型
     */
    public StreamActive(String sceneCode, String sessionCode, Integer sType) {
        this.sceneCode = sceneCode;
        this.sessionCode = sessionCode;
        sessionType = sType;
    }

    public final String getSceneCode() {
        return sceneCode;
    }

    public final String getSessionCode() {
        return sessionCode;
    }

    public final Integer getSessionType() {
        return sessionType;
    }

}
