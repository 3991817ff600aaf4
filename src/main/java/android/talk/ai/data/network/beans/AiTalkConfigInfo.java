/*
 * Gson-mapped configuration holding two credential pairs, three integer type selectors and an
 * isCnTestSub flag, each with a getter and setter. The four string fields are tagged with
 * @SerializedName using their own names. Since Gson builds the object through the implicit
 * no-argument constructor, field initializers set the value for any key the JSON omits.
 */
package android.talk.ai.data.network.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AiTalkConfigInfo implements Serializable {
    @SerializedName("mircoSoftSpeechRegion")
    private String mircoSoftSpeechRegion = "";
    @SerializedName("mircoSoftSpeechSubscriptionKey")
    private String mircoSoftSpeechSubscriptionKey = "";
    private int recognizedType;
    @SerializedName("shengTongAppkey")
    private String shengTongAppkey = "";
    @SerializedName("shengTongSecretkey")
    private String shengTongSecretkey = "";
    private int talkscoreType;
    private int textToSpeechType;
    /**
     * Starts at 1, so a payload without this key keeps 1, while the other int fields stay 0.
     */
    private int isCnTestSub = 1;

    public final String getMircoSoftSpeechRegion() {
        return this.mircoSoftSpeechRegion;
    }

    public final String getMircoSoftSpeechSubscriptionKey() {
        return this.mircoSoftSpeechSubscriptionKey;
    }

    public final int getRecognizedType() {
        return this.recognizedType;
    }

    public final String getShengTongAppkey() {
        return this.shengTongAppkey;
    }

    public final String getShengTongSecretkey() {
        return this.shengTongSecretkey;
    }

    public final int getTalkscoreType() {
        return this.talkscoreType;
    }

    public final int getTextToSpeechType() {
        return this.textToSpeechType;
    }

    public final void setMircoSoftSpeechRegion(String mircoSoftSpeechRegion) {
        this.mircoSoftSpeechRegion = mircoSoftSpeechRegion;
    }

    public final void setMircoSoftSpeechSubscriptionKey(String mircoSoftSpeechSubscriptionKey) {
        this.mircoSoftSpeechSubscriptionKey = mircoSoftSpeechSubscriptionKey;
    }

    public final void setRecognizedType(int recognizedType) {
        this.recognizedType = recognizedType;
    }

    public final void setShengTongAppkey(String shengTongAppkey) {
        this.shengTongAppkey = shengTongAppkey;
    }

    public final void setShengTongSecretkey(String shengTongSecretkey) {
        this.shengTongSecretkey = shengTongSecretkey;
    }

    public final void setTalkscoreType(int talkscoreType) {
        this.talkscoreType = talkscoreType;
    }

    public final void setTextToSpeechType(int textToSpeechType) {
        this.textToSpeechType = textToSpeechType;
    }

    /**
     * Returns the stored int, not a boolean, despite the is prefix; setCnTestSub writes the same
     * field.
     */
    public final int isCnTestSub() {
        return this.isCnTestSub;
    }

    public final void setCnTestSub(int isCnTestSub) {
        this.isCnTestSub = isCnTestSub;
    }
}
