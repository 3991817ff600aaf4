package payment

/** The in-app order the server created, as a payment provider needs it (fields of InAppOrderResponse, in that order). */
data class OrderInfo(
    val developerPayload: String,
    val orderId: String,
    val payWay: Int,
    val requestBody: String,
    val userId: String
)
