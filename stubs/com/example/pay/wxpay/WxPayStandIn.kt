package com.example.pay.wxpay

import android.app.Activity
import android.content.Context
import com.example.pay.standardpay.PaymentPlatform
import com.example.pay.standardpay.PaymentPlatformApi
import payment.OrderInfo

/**
 * Stand-in for the WeChat Pay SDK provider of the one-off purchase page, which is not reachable
 * here. Found by PaymentHelper through ServiceLoader. Every payment ends unpaid.
 */
class WxPayStandIn : PaymentPlatformApi {
    override val platform: PaymentPlatform = PaymentPlatform.WX_PAY

    override fun configure(context: Context, useTestNetwork: Boolean) {}

    override suspend fun pay(activity: Activity, orderInfo: OrderInfo): Result<Any?> =
        Result.failure(IllegalStateException("payment not received"))

    override fun encodeOrderPayload(orderPayload: Any?): String = orderPayload?.toString() ?: ""
}
