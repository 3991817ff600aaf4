/*
 * Holds the extra pricing block of a product: a currency code, a float price and an integer
 * recommend tag, each with a getter and a setter.
 */
package android.talk.ai.data.network.beans.scenes.response;

import java.io.Serializable;

public final class ProductExtJson implements Serializable {
    /**
     * Starts as an empty string, so getCurrency returns "" until setCurrency is called.
     */
    private String currency = "";
    private float price;
    private int recommendTag;
    private final long serialVersionUID = 1;

    public final void setCurrency(String v) {
        this.currency = v;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final float getPrice() {
        return this.price;
    }

    public final int getRecommendTag() {
        return this.recommendTag;
    }

    public final void setPrice(float price) {
        this.price = price;
    }

    public final void setRecommendTag(int recommendTag) {
        this.recommendTag = recommendTag;
    }
}
