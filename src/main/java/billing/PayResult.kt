package billing

/** The purchase a settings-page restore found: its store order id and purchase token. */
data class PayResult(
    val orderId: String,
    val token: String,
    val productId: String = ""
)
