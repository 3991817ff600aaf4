package billing

/**
 * What the store behind the subscription page reports back (Google Play Billing in the product):
 * connection, product query, purchase, consumption and restore. Every method has an empty body,
 * so a listener overrides only the answers it needs. Calls may arrive off the main thread.
 */
interface PayCallback {
    fun onConnectError(errorCode: Int, msg: String?) {}

    fun onLaunchSuccess() {}

    fun onLaunchError(errorCode: Int, msg: String?) {}

    /** The purchases the store reports as paid; consumption follows with onConsumeProductSuccess. */
    fun onPaySuccess(mPurchaseList: MutableList<Any>?) {}

    fun onPayError(errorCode: Int, msg: String?) {}

    fun onQueryProductSuccess(products: MutableList<SkuDetail>?) {}

    fun onQueryProductError(errorCode: Int, msg: String?) {}

    fun onConsumeProductSuccess(purchaseToken: String?, orderId: String?) {}

    fun onConsumeProductError(errorCode: Int, msg: String?) {}

    /** The purchases the store holds for this account; empty when there is nothing to restore. */
    fun onRestoreResult(result: MutableList<RestoreResult>?) {}
}
