package billing

/**
 * One product as the store lists it: [price] is the store's formatted price text, [priceAmountMicros]
 * the same amount in millionths of [priceCurrencyCode].
 */
data class SkuDetail(
    val productId: String,
    val price: String,
    val priceAmountMicros: Long = 0,
    val priceCurrencyCode: String = ""
)
