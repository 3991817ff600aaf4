package com.example.pay.standardpay

import android.app.Activity
import android.content.Context
import payment.OrderInfo

/**
 * One payment provider (Alipay, WeChat Pay), found by PaymentHelper through java.util.ServiceLoader
 * (META-INF/services/com.example.pay.standardpay.PaymentPlatformApi).
 */
interface PaymentPlatformApi {
    val platform: PaymentPlatform

    /** Called before each payment with the application context; [useTestNetwork] picks the provider's sandbox. */
    fun configure(context: Context, useTestNetwork: Boolean)

    /** Runs the provider's payment for the order; success carries the provider's receipt, failure the reason. */
    suspend fun pay(activity: Activity, orderInfo: OrderInfo): Result<Any?>

    /** The receipt from [pay] as the text the server's deliver call takes. */
    fun encodeOrderPayload(orderPayload: Any?): String

    /** The receipt from [pay] as the text the server's verify call takes (the same text). */
    fun toPayloadString(orderPayload: Any?): String = encodeOrderPayload(orderPayload)
}
