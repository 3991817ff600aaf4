/*
 * Gson-mapped result with two lists: cosaiSucc holds plain strings and cosaiFil holds
 * AiartFailInfo entries, each pairing an error code with a product id. Both lists keep their raw
 * types and are exposed without copying.
 */
package android.talk.ai.data.network.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class SubRestore implements Serializable {
    /**
     * Neither list has an initializer, so each is null when the payload omits its key.
     */
    @SerializedName("cosaiFil")
    private List<AiartFailInfo> cosaiFil;
    @SerializedName("cosaiSucc")
    private List<String> cosaiSucc;

    public static final class AiartFailInfo implements Serializable {
        /**
         * The JSON keys here are aiartErrorCode and aiartProductId, not the cosai field names, so
         * renaming these fields is harmless but changing the tags is not.
         */
        @SerializedName("aiartErrorCode")
        private int cosaiErrc;
        @SerializedName("aiartProductId")
        private String cosaiPid = "";

        public final int getCosaiErrc() {
            return this.cosaiErrc;
        }

        public final String getCosaiPid() {
            return this.cosaiPid;
        }

        public final void setCosaiErrc(int cosaiErrc) {
            this.cosaiErrc = cosaiErrc;
        }

        public final void setCosaiPid(String cosaiPid) {
            this.cosaiPid = cosaiPid;
        }
    }

    public final List<AiartFailInfo> getCosaiFil() {
        return this.cosaiFil;
    }

    public final List<String> getCosaiSucc() {
        return this.cosaiSucc;
    }

    public final void setCosaiFil(List<AiartFailInfo> cosaiFil) {
        this.cosaiFil = cosaiFil;
    }

    public final void setCosaiSucc(List<String> cosaiSucc) {
        this.cosaiSucc = cosaiSucc;
    }
}
