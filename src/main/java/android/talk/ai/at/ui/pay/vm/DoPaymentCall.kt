/*
 * Configures the platform's payment API with the application context and isDN1, starts payment
 * with the order from AiTalkSubViewModel.toOrderInfo, and posts pay's return value to
 * viewModel.deliverResult.
 */
package android.talk.ai.at.ui.pay.vm

import android.app.Activity
import android.talk.ai.data.network.response.InAppOrderResponse
import com.example.pay.standardpay.PaymentHelper
import com.example.pay.standardpay.PaymentPlatform

class DoPaymentCall(
    private val paymentPlatform: PaymentPlatform,
    private val activity: Activity,
    private val isDN1: Boolean,
    private val inAppOrderResponse: InAppOrderResponse,
    var viewModel: AiTalkSubViewModel
) {

    suspend fun run(){
        // When no API exists for the platform, nothing is configured, paid or posted.
        PaymentHelper.getPaymentPlatformApi(paymentPlatform)?.apply {
            configure(activity.applicationContext, isDN1)
             pay(activity, AiTalkSubViewModel.toOrderInfo(inAppOrderResponse)).also {
                 viewModel.deliverResult.postValue(it)
            }
        }
    }

}
