/*
 * Carries one purchasable product as a serializable bean: its id and name, an expiry amount with
 * its unit, trial fields, a price unit and an extra ProductExtJson block, each read and written
 * through plain getters and setters. Lists of it come back from the product-list calls in
 * GeniusServices, getSubProductList and getInAppProductList.
 */
package android.talk.ai.data.network.beans.scenes.response;

import android.talk.ai.data.network.response.ProductExtJson;
import java.io.Serializable;

public final class AiTalkProduct implements Serializable {
    private int exp;
    /**
     * Defaults to "DAY", so a product whose unit is never set still has one to read; setExpUnit
     * can replace it, null included.
     */
    private String expUnit = "DAY";
    private ProductExtJson extJson;
    /**
     * Boxed, unlike ftrial: it starts at 0, but setFreeTrialExpiration accepts null, so a caller
     * that unboxes it must handle null.
     */
    private Integer freeTrialExpiration = 0;
    private int ftrial;
    /**
     * These three start as empty strings, so their getters return "" rather than null until a
     * setter stores something else.
     */
    private String priceUnit = "";
    private String proId = "";
    private String proNm = "";
    // The store's product id and name, and the price before the offer (set from the store's price).
    private String productId;
    private String productName;
    private String originPriceUnit;

    public final String getProductId() {
        return this.productId;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final String getOriginPriceUnit() {
        return this.originPriceUnit;
    }

    public final void setOriginPriceUnit(String v) {
        this.originPriceUnit = v;
    }

    public final void setExpUnit(String v) {
        this.expUnit = v;
    }

    public final void setPriceUnit(String v) {
        this.priceUnit = v;
    }

    public final void setProId(String v) {
        this.proId = v;
    }

    public final int getExp() {
        return this.exp;
    }

    public final String getExpUnit() {
        return this.expUnit;
    }

    public final ProductExtJson getExtJson() {
        return this.extJson;
    }

    public final Integer getFreeTrialExpiration() {
        return this.freeTrialExpiration;
    }

    public final int getFtrial() {
        return this.ftrial;
    }

    public final String getPriceUnit() {
        return this.priceUnit;
    }

    public final String getProId() {
        return this.proId;
    }

    public final String getProNm() {
        return this.proNm;
    }

    public final void setExp(int exp) {
        this.exp = exp;
    }

    public final void setExtJson(ProductExtJson productExtJson) {
        this.extJson = productExtJson;
    }

    public final void setFreeTrialExpiration(Integer num) {
        this.freeTrialExpiration = num;
    }

    public final void setFtrial(int ftrial) {
        this.ftrial = ftrial;
    }

    public final void setProNm(String v) {
        this.proNm = v;
    }
}
