/*
 * Gson-mapped holder for one uid string, kept empty when the JSON omits that key.
 */
package android.talk.ai.data.network.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AiTalkDeviceActivate implements Serializable {
    @SerializedName("uid")
    private String uid = "";

    public final String getUid() {
        return this.uid;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }
}
