package billing

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.util.Currency
import java.util.Locale

/**
 * Stand-in for Google Play Billing (the Play Store's billing service behind the subscription page),
 * which is not reachable here. Found by PayManager through ServiceLoader
 * (META-INF/services/billing.BillingPlatformApi).
 *
 * It lists every product it is asked for, with the price it was given through [offer] (else "—"),
 * answers every purchase as unpaid (onPayError with USER_CANCELED) and every restore with nothing
 * to restore. Answers arrive on the main thread, as Play's do. A paid answer exists only for
 * tests: [paidPurchases] starts empty and nothing but test code adds to it; even then the
 * server's delivery check decides whether a subscription exists.
 */
class GooglePlayBillingStandIn : BillingPlatformApi {
    private val main = Handler(Looper.getMainLooper())
    private var callback: PayCallback? = null

    override fun setCallback(callback: PayCallback?) {
        this.callback = callback
    }

    override fun queryProducts(productIds: List<String>, isSubs: Boolean) {
        val list = productIds.map { id -> prices[id] ?: SkuDetail(id, NO_PRICE) }.toMutableList()
        answer { it.onQueryProductSuccess(list) }
    }

    override fun launchPurchase(activity: Activity, productId: String, isSubs: Boolean) {
        val paid = paidPurchases.removeFirstOrNull()
        answer { cb ->
            cb.onLaunchSuccess()
            if (paid == null) {
                cb.onPayError(USER_CANCELED, "payment not received")
            } else {
                val purchase = paid.copy(productId = productId)
                owned.add(purchase)
                cb.onPaySuccess(mutableListOf(purchase))
                cb.onConsumeProductSuccess(purchase.purchaseToken, purchase.orderId)
            }
        }
    }

    override fun restorePurchases(isSubs: Boolean) {
        val list = owned.toMutableList()
        answer { it.onRestoreResult(list) }
    }

    override fun queryPurchases(isSubs: Boolean, listener: (MutableList<RestoreResult>) -> Unit) {
        val list = owned.toMutableList()
        main.post { listener(list) }
    }

    override fun release() {
        callback = null
    }

    private fun answer(block: (PayCallback) -> Unit) {
        main.post { callback?.let(block) }
    }

    companion object {
        /** Play's BillingResponseCode.USER_CANCELED: the purchase sheet closed without payment. */
        const val USER_CANCELED = 1
        const val NO_PRICE = "—"

        private val prices = LinkedHashMap<String, SkuDetail>()

        /** Purchases the next launches answer as paid, oldest first. Empty unless a test adds one. */
        @JvmStatic
        val paidPurchases = ArrayDeque<RestoreResult>()

        /** What restore answers: only purchases paid through [paidPurchases]. */
        @JvmStatic
        val owned = ArrayList<RestoreResult>()

        /** Gives the store price of a product, e.g. offer("sub_month", 9_990_000, "USD") lists "$9.99". */
        @JvmStatic
        fun offer(productId: String, priceAmountMicros: Long, currencyCode: String) {
            val symbol = Currency.getInstance(currencyCode).getSymbol(Locale.US)
            val text = symbol + String.format(Locale.US, "%.2f", priceAmountMicros / 1_000_000.0)
            prices[productId] = SkuDetail(productId, text, priceAmountMicros, currencyCode)
        }

        /** Back to the start: no prices given, nothing paid, nothing owned. */
        @JvmStatic
        fun reset() {
            prices.clear()
            paidPurchases.clear()
            owned.clear()
        }
    }
}
