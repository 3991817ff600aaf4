/*
 * Plain Serializable bean read through Gson as the elements of AiTalkUserInfo's subPro list. It
 * has no @SerializedName tags, so each field name is its exact JSON key. Every field has a getter
 * and setter and no logic.
 */
package android.talk.ai.data.network.beans;

import java.io.Serializable;

public final class AiTalkHasSubBean implements Serializable {
    private final long serialVersionUID = 1L;
    /**
     * et, exp, st, ftrial and ftrialExp are the literal key names; renaming a field stops it being
     * filled.
     */
    private long et;
    private long exp;
    private int ftrial;
    private int ftrialExp;
    private long st;
    /**
     * Stays "DAY" when the JSON omits expUnit; proId and proNm default to empty and the numbers to
     * 0.
     */
    private String expUnit = "DAY";
    private String proId = "";
    private String proNm = "";

    public final void setExpUnit(String expUnit) {
        this.expUnit = expUnit;
    }

    public final void setProId(String proId) {
        this.proId = proId;
    }

    public final long getEt() {
        return this.et;
    }

    public final long getExp() {
        return this.exp;
    }

    public final String getExpUnit() {
        return this.expUnit;
    }

    public final int getFtrial() {
        return this.ftrial;
    }

    public final int getFtrialExp() {
        return this.ftrialExp;
    }

    public final String getProId() {
        return this.proId;
    }

    public final String getProNm() {
        return this.proNm;
    }

    public final long getSt() {
        return this.st;
    }

    public final void setEt(long et) {
        this.et = et;
    }

    public final void setExp(long exp) {
        this.exp = exp;
    }

    public final void setFtrial(int ftrial) {
        this.ftrial = ftrial;
    }

    public final void setFtrialExp(int ftrialExp) {
        this.ftrialExp = ftrialExp;
    }

    public final void setProNm(String proNm) {
        this.proNm = proNm;
    }

    public final void setSt(long st) {
        this.st = st;
    }
}
