/*
 * Shows a product's price and name, lets the user pick one of the payment platforms that
 * PaymentHelper reports, and runs the purchase through AiTalkSubViewModel as a chain of LiveData
 * results. A pay click creates an in-app order. A successful inAppOrderResult starts doPayment. A
 * successful deliverResult calls verifyInAppOrder. A successful verifyResult calls
 * deliverInAppOrder. The paymentResult then shows success or failure. selectedPlatform,
 * orderResponse and extra are shared between these observers. showStatus switches between the
 * paying layout and the result layout and stores the state so it is applied again when the view is
 * rebuilt.
 */
package android.talk.ai.at.ui.pay

import databinding.PaymentMethodsBinding
import config.FeatureFlags
import android.os.Bundle
import android.talk.ai.at.ui.pay.vm.AiTalkSubViewModel
import android.talk.ai.data.analytics.AiTalkAnalytics
import android.talk.ai.data.analytics.GeniusEventHelper
import android.talk.ai.data.network.beans.scenes.response.AiTalkProduct
import android.talk.ai.data.network.response.InAppOrderResponse
import android.talk.ai.widget.base.BaseFragment
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.viewModels
import com.example.pay.standardpay.PaymentHelper
import com.example.pay.standardpay.PaymentPlatform

class AiTalkPaymentMethodsFragment : BaseFragment() {

    private lateinit var binding: PaymentMethodsBinding

    /**
     * Each platform's clickable row; initPaymentBindings makes a row visible only when its
     * platform is in PaymentHelper's list.
     */
    private lateinit var paymentBindings: Map<PaymentPlatform, View>
    /**
     * Each platform's checkbox; selectPlatform uses this map to uncheck the old box and check the
     * new one.
     */
    private lateinit var checkBoxBindings: Map<PaymentPlatform, CheckBox>
    private var selectedCheckBox: CheckBox? = null

    private lateinit var mProduct: AiTalkProduct
    /**
     * Filled when order creation succeeds; its developerPayload goes to both verify and deliver,
     * with an empty string when it is null.
     */
    private var orderResponse: InAppOrderResponse? = null
    private var selectedPlatform: PaymentPlatform? = null
    /**
     * The value of a successful deliverResult, passed unchanged to verifyInAppOrder and later to
     * deliverInAppOrder.
     */
    private var extra: Any? = null

    /**
     * The last status shown; onCreateView applies it again through showStatus at its end.
     */
    private var status = PaymentStatus.PROCESSING
    private val viewModel by viewModels<AiTalkSubViewModel>()

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing or not an AiTalkProduct, this pops the back stack and
        // returns, leaving mProduct uninitialised.
        mProduct = arguments?.getSerializable("arg_product") as? AiTalkProduct
            ?: return parentFragmentManager.popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PaymentMethodsBinding.inflate(inflater, container, false)
        // In that case only the bare layout is returned, with no listeners or observers, so
        // nothing later reads mProduct.
        if (!::mProduct.isInitialized) return binding.root

        // Runs before the default-selection block, because it may already select the first
        // available platform.
        initPaymentBindings()

        // 设置商品信息
        binding.priceUnit.text = mProduct.priceUnit
        // productName is preferred, with proNm as the fallback.
        binding.productName.text = mProduct.productName ?: mProduct.proNm
        binding.date.text = formatCurrentDate()

        // 默认支付方式
        if (selectedCheckBox == null) {
            selectedCheckBox = binding.buyCheckbox01
            binding.buyCheckbox01.isChecked = true
        }

        // 支付宝
        binding.viewPayWayAli.setOnClickListener {
            selectPlatform(PaymentPlatform.ALI_PAY)
        }

        // 微信
        binding.viewPayWayWx.setOnClickListener {
            selectPlatform(PaymentPlatform.WX_PAY)
        }

        // 返回按钮
        binding.backToMenu.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // 关闭按钮，关闭页面
        binding.closeView.setOnClickListener {
            requireActivity().finish()
        }

        // 支付按钮
        binding.payAction.setOnClickListener {
            onPayClicked()
        }

        // 支付成功页面的关闭按钮
        binding.btnPaySuccess.setOnClickListener {
            requireActivity().finish()
        }

        // 支付失败页面的按钮，回到支付中状态
        binding.btnPayFailed.setOnClickListener {
            // Shows the paying layout again so the user can retry; the selection and order fields
            // are kept.
            showStatus(PaymentStatus.PROCESSING)
        }


        // 创建内购订单结果
        viewModel.inAppOrderResult.observe(viewLifecycleOwner) { result ->
            val platform = selectedPlatform ?: return@observe
            // On success the order response goes to doPayment, and FeatureFlags decides
            // useTestNetwork. On failure the error message, or an empty string, is logged and the
            // failed layout is shown.
            if (result.isSuccess) {
                orderResponse = result.getOrNull()
                val response = orderResponse ?: return@observe
                AiTalkAnalytics.onInAppCreateOrderSuccess()
                viewModel.doPayment(
                    activity = requireActivity(),
                    data = response,
                    platform = platform,
                    useTestNetwork = FeatureFlags.isEnabled()
                )
            } else {
                AiTalkAnalytics.onInAppCreateOrderFailed(result.exceptionOrNull()?.message ?: "")
                showStatus(PaymentStatus.FAILED)
                hideLoading()
            }
        }

        // 内购支付结果
        viewModel.deliverResult.observe(viewLifecycleOwner) { result ->
            val platform = selectedPlatform ?: return@observe
            // Records the payment and revenue, with the price taken from extJson as a double or
            // 0.00 and the currency defaulting to CNY. It then keeps the result in extra and
            // requests verification.
            if (result.isSuccess) {
                AiTalkAnalytics.onInAppPaymentSuccess(
                    mProduct.productId ?: mProduct.proId,
                    platform.code
                )
                GeniusEventHelper.revenue(
                    goodsId = mProduct.productId ?: "unkown",
                    price = mProduct.extJson?.price?.toDouble() ?: 0.00,
                    currency = mProduct.extJson?.currency ?: "CNY",
                )
                extra = result.getOrNull()
                viewModel.verifyInAppOrder(orderResponse?.developerPayload ?: "", extra, platform)
            } else {
                AiTalkAnalytics.onInAppPaymentFailed(
                    mProduct.productId ?: mProduct.proId,
                    platform.code,
                    result.exceptionOrNull()?.message ?: ""
                )
                showStatus(PaymentStatus.FAILED)
                hideLoading()
            }
        }

        // 内购支付验证结果
        viewModel.verifyResult.observe(viewLifecycleOwner) { success ->
            val platform = selectedPlatform ?: return@observe
            // A passed verification moves on to delivery with the same payload, extra and
            // platform; a failed one ends the chain on the failed layout.
            if (success) {
                AiTalkAnalytics.onInAppOrderDeliver()
                viewModel.deliverInAppOrder(orderResponse?.developerPayload ?: "", extra, platform)
            } else {
                showStatus(PaymentStatus.FAILED)
                hideLoading()
            }
        }

        // 内购订单发货结果
        viewModel.paymentResult.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                showStatus(PaymentStatus.SUCCESS)
                viewModel.uploadPaymentEvent()
                AiTalkAnalytics.onInAppOrderDeliverSuccess()
            } else {
                showStatus(PaymentStatus.FAILED)
                AiTalkAnalytics.onInAppOrderDeliverFailed(result.exceptionOrNull()?.message ?: "")
            }
            // This is the last step, so loading is hidden for both outcomes; unlike the earlier
            // observers, this one does not need selectedPlatform.
            hideLoading()
        }

        // Applies the saved status again, so a view rebuilt after success or failure shows the
        // result layout and not the paying one.
        showStatus(status)

        return binding.root
    }

    /**
     * Does nothing, and shows no loading, until a platform is selected. After that, loading stays
     * visible until one of the observers hides it.
     */
    private fun onPayClicked() {
        val paymentPlatform = selectedPlatform ?: return
        showLoading()
        AiTalkAnalytics.onInAppPaymentBtnClick(mProduct.productId ?: mProduct.proId, paymentPlatform.code)
        viewModel.createInAppOrder(mProduct.productId ?: mProduct.proId, paymentPlatform)
        AiTalkAnalytics.onInAppCreateOrder()
    }

    private fun formatCurrentDate(): String {
        // Formats today's date as year, month and day with the literal markers in the pattern.
        return DateFormat.format("yyyy年MM月dd日起", System.currentTimeMillis()).toString()
    }

    private fun selectPlatform(platform: PaymentPlatform) {
        // Ignores a platform with no checkbox, and a click on the box that is already selected.
        // Otherwise the previous box is unchecked first, so this path leaves only one box checked.
        val checkBox = checkBoxBindings[platform]
        if (selectedCheckBox != checkBox && checkBox != null) {
            selectedPlatform = platform
            selectedCheckBox?.isChecked = false
            checkBox.isChecked = true
            selectedCheckBox = checkBox
        }
    }

    private fun initPaymentBindings() {
        // Rows for platforms missing from PaymentHelper's list keep their layout visibility.
        paymentBindings = mapOf(
            PaymentPlatform.ALI_PAY to binding.viewPayWayAli,
            PaymentPlatform.WX_PAY to binding.viewPayWayWx,
        )


        checkBoxBindings = mapOf(
            PaymentPlatform.ALI_PAY to binding.buyCheckbox01,
            PaymentPlatform.WX_PAY to binding.buyCheckbox02,
        )

        // The list order sets the default: the entry at index 0 is selected if it has a row.
        val platformList = PaymentHelper.getPaymentPlatforms()
        Log.d("TAG", "initPaymentBindings: ${PaymentHelper.getPaymentPlatforms()}")
        // 显示可用的支付方式，并默认选中第一个
        platformList.forEachIndexed { index, pair ->
            paymentBindings[pair.platform]?.apply {
                visibility = View.VISIBLE
                if (index == 0) {
                    selectPlatform(pair.platform)
                }
            }
        }
    }

    /**
     * Stores the status before changing visibility, so onCreateView can apply it again later.
     */
    private fun showStatus(status: PaymentStatus) {
        this.status = status

        when (status) {
            PaymentStatus.PROCESSING -> {
                binding.layoutPaySuccess.visibility = View.GONE
                binding.layoutPaying.visibility = View.VISIBLE
            }
            PaymentStatus.SUCCESS -> {
                binding.layoutPaySuccess.visibility = View.VISIBLE
                binding.groupPayFailed.visibility = View.GONE
                binding.groupPaySuccess.visibility = View.VISIBLE
                binding.layoutPaying.visibility = View.GONE
            }
            PaymentStatus.FAILED -> {
                binding.layoutPaySuccess.visibility = View.VISIBLE
                binding.groupPaySuccess.visibility = View.GONE
                binding.groupPayFailed.visibility = View.VISIBLE
                binding.layoutPaying.visibility = View.GONE
            }
        }
    }

    /**
     * The three states the screen can show: paying, paid and failed.
     */
    private enum class PaymentStatus {
        PROCESSING,
        SUCCESS,
        FAILED
    }
}
