/*
 * Finds payment platform implementations through ServiceLoader once, on first access, and lets
 * callers pick one by its platform value.
 */
package com.example.pay.standardpay

import android.util.Log
import java.util.ServiceLoader

object PaymentHelper {
    /**
     * If iteration throws, the implementations loaded before the failure are kept and the rest are
     * skipped; the result is a read-only copy.
     */
    val allPaymentPlatforms: List<PaymentPlatformApi> by lazy {
        val list = ArrayList<PaymentPlatformApi>()
        val serviceLoader = ServiceLoader.load(PaymentPlatformApi::class.java).iterator()
        try {
            while (serviceLoader.hasNext()) {
                list.add(serviceLoader.next())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.d("tagPay", "serviceList size:${list.size}")
        list.toList()
    }

    fun getPaymentPlatforms(): List<PaymentPlatformApi> = allPaymentPlatforms

    /**
     * Returns the first match in load order, or null when no loaded implementation reports that
     * platform.
     */
    fun getPaymentPlatformApi(platform: PaymentPlatform): PaymentPlatformApi? {

        Log.d("tagPay","getPaymentPlatformApi  size: ${getPaymentPlatforms().size}")
        getPaymentPlatforms().forEach {
            if(it.platform == platform){
                return it
            }
        }
        return null
    }
}
