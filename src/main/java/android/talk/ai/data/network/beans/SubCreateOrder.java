/*
 * Holds the two strings cosaiDevPload and productId, mapped by Gson under the same names, each
 * starting empty so an unset one serializes as "" rather than being left out.
 */
package android.talk.ai.data.network.beans;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public final class SubCreateOrder implements Serializable {
    @SerializedName("cosaiDevPload")
    private String cosaiDevPload = "";
    @SerializedName("productId")
    private String productId = "";

    public final String getCosaiDevPload() {
        return this.cosaiDevPload;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final void setCosaiDevPload(String cosaiDevPload) {
        this.cosaiDevPload = cosaiDevPload;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }
}
