/*
 * Gson-mapped user record: the uid, a free-trial flag read from key hftrial, and the list of
 * AiTalkHasSubBean entries read from key subPro.
 */
package android.talk.ai.data.network.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class AiTalkUserInfo implements Serializable {
    private final long serialVersionUID = 1;
    @SerializedName("hftrial")
    private boolean hasFreetrial;
    /**
     * Has no initializer, so getSubList returns null when the payload lacks subPro; it returns the
     * field itself, so changes to that list show here.
     */
    @SerializedName("subPro")
    private ArrayList<AiTalkHasSubBean> subList;
    @SerializedName("uid")
    private String uid = "";

    public final boolean getHasFreetrial() {
        return this.hasFreetrial;
    }

    public final ArrayList<AiTalkHasSubBean> getSubList() {
        return this.subList;
    }

    public final String getUid() {
        return this.uid;
    }

    public final void setHasFreetrial(boolean hasFreetrial) {
        this.hasFreetrial = hasFreetrial;
    }

    public final void setSubList(ArrayList<AiTalkHasSubBean> subList) {
        this.subList = subList;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }
}
