package billing

/** A purchase the store holds for the account, as restore reports it. */
data class RestoreResult(
    val productId: String,
    val purchaseToken: String,
    val orderId: String = ""
)
