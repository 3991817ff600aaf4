/*
 * Gson response model holding one integer read from JSON field "cosaiOs"; it stays 0 when absent.
 */
package android.talk.ai.data.network.response;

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
