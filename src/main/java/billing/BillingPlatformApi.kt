package billing

import android.app.Activity

/**
 * The store the subscription flow talks to (Google Play Billing in the product). PayManager loads
 * the provider through java.util.ServiceLoader; every answer goes to the [PayCallback] set last.
 */
interface BillingPlatformApi {
    fun setCallback(callback: PayCallback?)

    /** Lists the given products; answers onQueryProductSuccess or onQueryProductError. */
    fun queryProducts(productIds: List<String>, isSubs: Boolean)

    /** Opens the purchase; answers onLaunchSuccess/onLaunchError, then onPaySuccess and onConsumeProductSuccess, or onPayError. */
    fun launchPurchase(activity: Activity, productId: String, isSubs: Boolean)

    /** Reports the purchases the store holds for the account through onRestoreResult. */
    fun restorePurchases(isSubs: Boolean)

    /** Hands the purchases the store holds for the account to [listener] (empty: nothing to restore). */
    fun queryPurchases(isSubs: Boolean, listener: (MutableList<RestoreResult>) -> Unit)

    /** Drops the callback and the store connection. */
    fun release()
}
