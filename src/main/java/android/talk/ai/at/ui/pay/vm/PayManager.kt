package android.talk.ai.at.ui.pay.vm

import android.app.Activity
import android.content.Context
import android.talk.ai.data.define.AiTalkAppInfo
import billing.BillingPlatformApi
import billing.PayResult
import billing.SkuDetail
import java.util.Currency
import java.util.Locale
import java.util.ServiceLoader
import logging.AppLogger
import org.json.JSONObject

/**
 * The subscription side of payments: the store provider (Google Play Billing in the product,
 * found through ServiceLoader), the product query, the purchase and restore, and the order
 * parameters the pay server takes (encrypted by the caller). Store answers go to the PayCallback
 * set on [getPlatformApi]'s provider.
 */
object PayManager {
    private const val TAG = "tagPayManager"

    /** The server's payWay for the store (AiTalkAnalytics: 2 = googlePay). */
    private const val PAY_WAY = 2
    private const val APP_TYPE = 8005
    private const val BUNDLE_ID = "com.example.app"

    private var platformApi: BillingPlatformApi? = null

    /** The store provider, loaded once; null when none is registered. */
    fun getPlatformApi(context: Context): BillingPlatformApi? {
        if (platformApi == null) {
            platformApi = ServiceLoader.load(BillingPlatformApi::class.java).firstOrNull()
            AppLogger.log(TAG, "billing provider: ${platformApi?.javaClass?.name}")
        }
        return platformApi
    }

    fun queryProducts(productIds: List<String>) {
        platformApi?.queryProducts(productIds, true)
    }

    fun doPayment(activity: Activity, productId: String, isSubs: Boolean) {
        getPlatformApi(activity)?.launchPurchase(activity, productId, isSubs)
    }

    fun restorePurchases(isSubs: Boolean) {
        platformApi?.restorePurchases(isSubs)
    }

    /**
     * The settings-page restore: [callback] gets true and the first purchase the store holds, or
     * false and null when there is nothing to restore (or no store).
     */
    fun restoreSubscription(activity: Activity, callback: (Boolean, PayResult?) -> Unit) {
        val api = getPlatformApi(activity)
        if (api == null) {
            callback(false, null)
            return
        }
        api.queryPurchases(true) { list ->
            val first = list.firstOrNull()
            if (first == null) {
                callback(false, null)
            } else {
                callback(true, PayResult(first.orderId, first.purchaseToken, first.productId))
            }
        }
    }

    /**
     * The price before the offer: the store price divided by [discountFloat] (0.5 = half price),
     * in the store's currency. Without a store amount or a discount below 1 it is the store price.
     */
    fun calculateOriginPrice(skuDetail: SkuDetail, discountFloat: Float): String {
        if (skuDetail.priceAmountMicros <= 0 || discountFloat <= 0f || discountFloat >= 1f) {
            return skuDetail.price
        }
        val origin = skuDetail.priceAmountMicros / 1_000_000.0 / discountFloat
        val symbol = try {
            Currency.getInstance(skuDetail.priceCurrencyCode).getSymbol(Locale.US)
        } catch (e: IllegalArgumentException) {
            skuDetail.priceCurrencyCode
        }
        return symbol + String.format(Locale.US, "%.2f", origin)
    }

    /** The create-order parameters (plain JSON; the caller encrypts them). */
    fun buildCreateOrderParams(productId: String): String {
        return baseParams().put("productId", productId).toString()
    }

    /** The restore parameters: the store's purchase token as the receipt, and the product. */
    fun buildRestoreParams(purchaseToken: String, productId: String): String {
        return baseParams().put("receipt", purchaseToken).put("productId", productId).toString()
    }

    /** The delivery parameters: the store's receipt and the payload of the server's order. */
    fun buildDeliverParams(receipt: String, developerPayload: String): String {
        return baseParams().put("receipt", receipt).put("developerPayload", developerPayload).toString()
    }

    /** Drops the page's callback and the store connection. */
    fun release() {
        platformApi?.release()
    }

    private fun baseParams(): JSONObject {
        val info = JSONObject()
        info.put("userId", AiTalkAppInfo.getAITalkUserId())
        info.put("payWay", PAY_WAY)
        info.put("deviceId", AiTalkAppInfo.getAITalkPhoneDeviceId())
        info.put("bid", BUNDLE_ID)
        info.put("appType", APP_TYPE)
        return info
    }
}
