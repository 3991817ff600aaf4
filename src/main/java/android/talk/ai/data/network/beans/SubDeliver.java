/*
 * Wraps one int, cosaiOs, mapped by Gson under the same key; it stays 0 unless set or present in
 * the JSON.
 */
package android.talk.ai.data.network.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SubDeliver implements Serializable {
    @SerializedName("cosaiOs")
    private int cosaiOs;

    public final int getCosaiOs() {
        return this.cosaiOs;
    }

    public final void setCosaiOs(int cosaiOs) {
        this.cosaiOs = cosaiOs;
    }
}
