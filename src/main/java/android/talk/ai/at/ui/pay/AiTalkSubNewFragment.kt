/*
 * Runs a subscription purchase screen: it loads offer products through AiTalkSubViewModel, asks
 * PayManager for store prices, lists the products and their privileges, and drives buying,
 * delivery and restore. Data flows from the specialOffer LiveData into PayManager.queryProducts,
 * and its PayCallback merges store prices into the same AiTalkProduct objects before they reach
 * ProductAdapter. A purchase runs createAITalkOrder, then the createOrder observer keeps
 * developerPayload and starts payment, then onConsumeProductSuccess sends the token for delivery,
 * and subDeliverResult closes the page on success. A shared main-thread Handler ticks a countdown,
 * and remainingSeconds also decides whether original prices are shown.
 */
package android.talk.ai.at.ui.pay

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.talk.ai.at.DrawableIds
import android.talk.ai.at.IdRes
import android.talk.ai.at.LayoutRes
import android.talk.ai.at.StringRes
import android.talk.ai.at.ui.pay.vm.AiTalkSubViewModel
import android.talk.ai.at.ui.pay.vm.PayManager
import android.talk.ai.at.ui.pay.vm.getAITalkTestProductList
import android.talk.ai.at.ui.pay.vm.getSpecialOfferCountDown
import android.talk.ai.base.utils.ActivityRegistry
import android.talk.ai.base.utils.AppUtils
import android.talk.ai.base.utils.GeniusUtils
import android.talk.ai.base.utils.StatusBarUtils
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.analytics.AiTalkAnalytics
import android.talk.ai.data.analytics.GeniusEventHelper
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.event.SubEvent
import android.talk.ai.data.network.beans.scenes.response.AiTalkProduct
import android.talk.ai.data.network.response.UserRightsAndInterests
import android.talk.ai.widget.base.BaseFragment
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import billing.PayCallback
import billing.RestoreResult
import billing.SkuDetail
import com.bumptech.glide.Glide
import android.talk.ai.base.service.SubFrom
import com.google.gson.Gson
import databinding.AiTalkSubNewBinding
import logging.AppLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import payres.StringIds
import recycler.BaseAdapter
import recycler.BaseRecyclerAdapter
import subscription.SubRouter
import servicelocator.ServiceLocator
import textstyle.TextStyleHelper
import toast.ToastUtils2
import viewholder.ViewHolder

/**
 * ProductAdapter reads this fragment's selectedPosition, recommendPosition and remainingSeconds at
 * bind time, which is why each change to them is followed by notifyDataSetChanged.
 */
class AiTalkSubNewFragment : BaseFragment() {
    private val tag = "tagPaySubNewFragment"

    private lateinit var binding: AiTalkSubNewBinding
    private val viewModel: AiTalkSubViewModel by viewModels()
    private lateinit var mAdapter: ProductAdapter
    private lateinit var mPrivilegeAdapter: PrivilegeAdapter
    /**
     * Store IDs of the current offer, rebuilt on each specialOffer emission and passed to
     * PayManager.queryProducts.
     */
    private val productIds: ArrayList<String> = arrayListOf()
    private var privileges: List<UserRightsAndInterests> = ArrayList()
    /**
     * Offer products from the view model; onQueryProductSuccess writes store prices into these
     * same objects and keeps only those that have a matching SKU.
     */
    private var products: List<AiTalkProduct> = ArrayList()
    private var fromSource = ""
    /**
     * Index into mAdapter.data; -1 means nothing is chosen, and then the subscribe button does
     * nothing.
     */
    private var selectedPosition: Int = -1
    /**
     * Row that shows the recommend label; it is set from the last product with recommendTag 1.
     */
    private var recommendPosition: Int = -1
    /**
     * Seconds left on the special offer, decremented once a second by countdownRunnable; while
     * above zero, the product rows also show original prices.
     */
    private var remainingSeconds: Long = 0
    /**
     * Payload returned with the created order; it must be non-empty when the store reports a
     * consumed purchase, or delivery is refused with an error toast.
     */
    private var developerPayload = ""
    /**
     * Discount text of the selected product, used by updateDiscountText; a blank value gives the
     * generic label.
     */
    private var discount = ""
    private var productsLoaded = false
    /**
     * Main-looper handler used by the countdown; removeCallbacksAndMessages(null) on it drops
     * every pending tick.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Entry source comes from the "from" argument and later decides whether exitPage routes
        // home first.
        fromSource = arguments?.getString("from") ?: ""
        if (fromSource == SubFrom.ReachTimeLimit.name) {
            ToastUtils2.show(StringRes.no_rights)
        }
    }

    /**
     * 创建格式化的数字Span
     * @param value 数字字符串
     * @param context 上下文
     * @return 格式化的CharSequence
     */
    private fun createNumberSpan(value: String, context: Context): CharSequence {
        // Both spans cover the whole string, so each time segment is enlarged and bold, while the
        // unit labels appended between segments keep the TextView's own style.
        val spannable = SpannableString(value)

        // 设置字体大小为18dp
        spannable.setSpan(
            AbsoluteSizeSpan(dpToPx(18, context)),
            0,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置粗体
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannable
    }

    private fun formatTimeUnit(value: Long): String {
        // Pads to two digits, so 5 becomes "05"; values of 100 or more keep all their digits.
        return String.format("%02d", value)
    }

    private fun dpToPx(dp: Int, context: Context): Int {
        // Adding 0.5 before truncation rounds to the nearest pixel: 18 dp at density 2.75 gives
        // 49.5 + 0.5 = 50 px.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * 退出页面
     */
    fun exitPage() {
        // Stops the countdown before finishing so that no tick runs against a finishing page.
        handler.removeCallbacksAndMessages(null)
        // Leaving routes to home first only when the page was opened from the guide; other sources
        // just finish.
        if (fromSource == SubFrom.Guide.name) {
            ServiceLocator.get(SubRouter::class.java)?.goHome(requireActivity())
        }
        requireActivity().finish()
    }

    /**
     * Self-rescheduling tick: each run takes one second off, redraws, and posts itself again after
     * 1000 ms until the count reaches zero, and then reloads the offers.
     */
    private val countdownRunnable = object : Runnable {
        override fun run() {
            if (remainingSeconds > 0) {
                remainingSeconds -= 1
                updateDiscountText()
                handler.postDelayed(this, 1000)
            } else {
                // 倒计时结束
                onCountdownFinished()
            }
        }
    }

    private fun setupCountdown() {
        // 计算天数、小时、分钟、秒
        val days = formatTimeUnit(remainingSeconds / (24 * 3600))
        // Splits the total into units; for 90061 s this gives days 1, hours 3661/3600 = 1, minutes
        // 61/60 = 1 and seconds 1, shown as 01天01小时01分01秒.
        val hours = formatTimeUnit((remainingSeconds % (24 * 3600)) / 3600)
        val minutes = formatTimeUnit((remainingSeconds % 3600) / 60)
        val seconds = formatTimeUnit(remainingSeconds % 60)

        val context = binding.tvCountdown.context

        // Clearing first matters because the rest appends; without it, every tick would add
        // another full time string.
        binding.tvCountdown.text = ""
        binding.tvCountdown.append(createNumberSpan(days, context))
        binding.tvCountdown.append("天")
        binding.tvCountdown.append(createNumberSpan(hours, context))
        binding.tvCountdown.append("小时")
        binding.tvCountdown.append(createNumberSpan(minutes, context))
        binding.tvCountdown.append("分")
        binding.tvCountdown.append(createNumberSpan(seconds, context))
        binding.tvCountdown.append("秒")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registration is checked first because onCreateView can run again for the same fragment
        // after its view is destroyed; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Inflate the layout for this fragment
        binding = AiTalkSubNewBinding.inflate(inflater, container, false)
        // Both adapters must exist before initView and observeViewModel, whose callbacks index
        // into mAdapter and mPrivilegeAdapter.
        initPrivilegeList()
        initProductList()
        initView()

        // The PayCallback is set before observeViewModel starts the offer fetch, so the callback
        // is already in place when product queries are made.
        initPurchase()
        observeViewModel()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun initProductList() {
        // The adapter starts on the products list, which is empty at this point; rows arrive later
        // through replaceData.
        mAdapter = ProductAdapter(requireContext(), LayoutRes.ai_talk_sub_new_product_item, products)
        mAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // Tapping the row that is already selected does nothing, so the analytics event
                // fires only on a real change.
                if (selectedPosition != position) {
                    selectedPosition = position
                    // Full refresh so that both the old and the new row redraw their selected
                    // state.
                    mAdapter.notifyDataSetChanged()

                    val product = mAdapter.data[selectedPosition]
                    val proId = mAdapter.data[selectedPosition].proId
                    val extJson = mAdapter.data[selectedPosition].extJson
                    discount = extJson?.discount ?: ""
                    // The discount label is redrawn at once only while the offer runs; otherwise
                    // the countdown views stay hidden.
                    if (remainingSeconds > 0) {
                        updateDiscountText()
                    }

                    showProductPrice(product)

                    // The privilege grid follows the chosen product's special list; a product
                    // without one clears the grid.
                    val special = mAdapter.data[selectedPosition].extJson?.special ?: ArrayList()
                    mPrivilegeAdapter.setData(special)
                    mPrivilegeAdapter.notifyDataSetChanged()

                    AiTalkAnalytics.onSubProdChose(proId)
                }
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }

        })
        binding.rvProducts.adapter = mAdapter
        val layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        //禁用嵌套
        binding.rvProducts.isNestedScrollingEnabled = false
        binding.rvProducts.layoutManager = layoutManager
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared here as well, because onDestroyView does not stop the countdown handler.
        handler.removeCallbacksAndMessages(null)
    }

    private fun observeViewModel() {
        // A non-empty offer list starts a store price query, and the page becomes usable only once
        // onQueryProductSuccess answers; an empty or null list shows the error view and disables
        // both buttons.
        viewModel.specialOffer.observe(viewLifecycleOwner, {
            if (!it.isNullOrEmpty()) {
                productsLoaded = true
                // toList takes a copy of the emitted list.
                products = it.toList()
                productIds.clear()
                for (product in products) {
                    productIds.add(product.proId)
                }
                PayManager.queryProducts(productIds)
            } else {
                hideLoading()
                productsLoaded = false
                binding.llErrorView.visibility = View.VISIBLE
                binding.btnSubscribe.isClickable = false
                binding.btnRestore.isClickable = false
                binding.tvBtnText.setTextColor(0x27FFFFFF)
                binding.tvPrice.setTextColor(0x27FFFFFF)
                binding.tvOriginalPrice.setTextColor(0x27FFFFFF)
                binding.btnSubscribe.setBackgroundResource(DrawableIds.ai_talk_sub_btn_unable_bg)
            }
            // 滚动到底部
            val handler = Handler(requireActivity().mainLooper)
            // This local handler is separate from the field, so removeCallbacksAndMessages on the
            // countdown handler does not cancel this scroll.
            handler.post {
                binding.scrollView.fullScroll(
                    View.FOCUS_DOWN)
            }
        })
        // Triggers the offer fetch; the retry button and onCountdownFinished call it again.
        viewModel.getAITalkTestProductList()

        viewModel.specialOfferCountDown.observe(viewLifecycleOwner) {
            // The value arrives in milliseconds and is truncated to whole seconds, so 1500 ms
            // gives 1 s and anything under 1000 ms counts as expired.
            remainingSeconds = it / 1000

            // 移除可能存在的待执行回调
            handler.removeCallbacksAndMessages(null)

            // Old ticks were removed just above, so a new emission never leaves two runnables
            // counting down at once.
            if (remainingSeconds > 0) {
                updateDiscountText() // 初始设置倒计时显示
                // 提示布局显示倒计时
                binding.tvCountdownHint.visibility = View.VISIBLE
                // 使用handler的postDelayed功能
                handler.postDelayed(countdownRunnable, 1000)
                binding.layoutCountdown.visibility = View.VISIBLE
                binding.tvOriginalPrice.visibility = View.VISIBLE
                binding.tvPrice.visibility = View.VISIBLE
            } else {
                // With no time left, the offer price views are hidden but keep their space
                // (INVISIBLE), so the layout does not shift.
                binding.layoutCountdown.visibility = View.INVISIBLE
                binding.tvCountdownHint.visibility = View.INVISIBLE
                binding.tvPrice.visibility = View.INVISIBLE
                binding.tvOriginalPrice.visibility = View.INVISIBLE
            }
        }
        viewModel.getSpecialOfferCountDown()
    }

    private fun initPurchase() {
        // Callbacks are wired only if PayManager returns a platform API; with null, none of the
        // purchase callbacks below are set.
        val platformMgr = PayManager.getPlatformApi(requireContext())
        platformMgr?.setCallback(object :
            PayCallback {
            override fun onConnectError(errorCode: Int, msg: String?) {
                super.onConnectError(errorCode, msg)
                AppLogger.log(tag, "onConnectError errorCode:${errorCode}, msg=$msg")
                // A failed store connection is handled like a failed product query: error view,
                // disabled buttons, and the message as a toast.
                onProductsFailed(msg)
            }

            override fun onLaunchSuccess() {
                super.onLaunchSuccess()
                AppLogger.log(tag, "onLaunchSuccess")
            }

            override fun onLaunchError(errorCode: Int, msg: String?) {
                super.onLaunchError(errorCode, msg)
                AppLogger.log(tag, "onLaunchError errorCode:${errorCode}, msg=$msg")
                hideLoading()
            }

            // Records the first purchase and the current payload in shared prefs; delivery to the
            // server happens later in onConsumeProductSuccess.
            override fun onPaySuccess(mPurchaseList: MutableList<Any>?) {
                super.onPaySuccess(mPurchaseList)
                AppLogger.log(tag, "onPaySuccess")
                if (!mPurchaseList.isNullOrEmpty()) {
                    AiTalkRepository.useSharePrefs().putInt("subs_status", 6)
                    AiTalkRepository.useSharePrefs().putString("LATEST_ORDER_PRODUCT_INFOR", Gson().toJson(mPurchaseList[0]))
                    AiTalkRepository.useSharePrefs().putString("developerPayload", developerPayload)
                    AiTalkAppInfo.updateUserProperties()
                }
            }

            override fun onPayError(errorCode: Int, msg: String?) {
                super.onPayError(errorCode, msg)
                AppLogger.log(tag, "onPayError errorCode:${errorCode}, msg=$msg")
                hideLoading()
            }

            override fun onQueryProductSuccess(products: MutableList<SkuDetail>?) {
                super.onQueryProductSuccess(products)
                AppLogger.log(tag, "queryProductSuccess " + products?.toString())
                if (!products.isNullOrEmpty()) {
                    val result: ArrayList<AiTalkProduct> = arrayListOf()
                    // The outer loop runs over the offer list, so its order is kept; products
                    // without a matching SKU are dropped, and each price is written onto the
                    // shared AiTalkProduct object.
                    for (aiPro in this@AiTalkSubNewFragment.products) {
                        for (productDetail in products) {
                            if (aiPro.proId == productDetail.productId) {
                                //计算得到原价
                                aiPro.priceUnit = productDetail.price

                                val extJson = aiPro.extJson
                                // A missing extJson discount defaults to 1f and is passed with the
                                // SKU to PayManager.calculateOriginPrice.
                                val originPrice: String = PayManager.calculateOriginPrice(productDetail, extJson?.discountFloat ?: 1f)
                                aiPro.originPriceUnit = originPrice
                                result.add(aiPro)
                            }
                        }
                    }
                    // UI changes go through runOnUiThread, so they run on the main thread whatever
                    // thread calls the callback; if the activity is gone, nothing runs.
                    activity?.runOnUiThread {
                        // If several products carry recommendTag 1, the last one wins, because
                        // each one overwrites recommendPosition, selectedPosition and the shown
                        // price.
                        result.forEachIndexed { index, product ->
                            if (product.extJson?.recommendTag == 1) {
                                recommendPosition = index
                                selectedPosition = index
                                discount = product.extJson?.discount ?: ""
                                showProductPrice(product)
                            }
                        }
                        mAdapter.replaceData(result)
                        // Fallback selection: with no recommended product and nothing selected
                        // yet, the first product is chosen; for example, three results with no tag
                        // select index 0.
                        if (result.isNotEmpty() && selectedPosition < 0) {
                            selectedPosition = 0
                            showProductPrice(result.first())
                        }
                        mAdapter.notifyDataSetChanged()
                        // getOrNull keeps an out-of-range selectedPosition from throwing; in that
                        // case the grid is empty.
                        mPrivilegeAdapter.setData(result.getOrNull(selectedPosition)?.extJson?.special ?: ArrayList())
                        mPrivilegeAdapter.notifyDataSetChanged()
                        // Restores the enabled look and clickability that the error paths removed.
                        binding.btnSubscribe.setBackgroundResource(DrawableIds.ai_talk_sub_btn_bg)
                        binding.tvBtnText.setTextColor(0xFF140C2F.toInt())
                        binding.tvPrice.setTextColor(0xFF140C2F.toInt())
                        binding.tvOriginalPrice.setTextColor(0xFF140C2F.toInt())
                        binding.btnSubscribe.isClickable = true
                        binding.btnRestore.isClickable = true
                        binding.llErrorView.visibility = View.GONE
                        hideLoading()
                        // 滚动到底部
                        binding.scrollView.post { binding.scrollView.fullScroll(View.FOCUS_DOWN) }
                    }
                }
            }

            override fun onQueryProductError(errorCode: Int, msg: String?) {
                super.onQueryProductError(errorCode, msg)
                AppLogger.log(tag, "queryProductError errorCode:${errorCode}, msg:$msg")
                onProductsFailed(msg)
            }

            override fun onConsumeProductSuccess(purchaseToken: String?, orderId: String?) {
                super.onConsumeProductSuccess(purchaseToken, orderId)
                AppLogger.log(tag, "onConsumeProductSuccess orderId=$orderId")
                // Delivery needs both identifiers plus the payload from createOrder; with a blank
                // payload, loading is dismissed and an error toast replaces delivery.
                if (purchaseToken != null && orderId != null) {
                    showLoading()
                    if (TextUtils.isEmpty(developerPayload)) {
                        hideLoading()
                        ToastUtils2.show(StringIds.get_pay_param_error)
                        return
                    }
                    // Token and order are saved before the server call, and the delivery and
                    // restore success paths remove them again.
                    AiTalkRepository.useSharePrefs().putString("orderId", orderId)
                    AiTalkRepository.useSharePrefs().putString("purchaseToken", purchaseToken)
                    AiTalkRepository.useSharePrefs().putInt("subs_status", 5)
                    viewModel.deliverAITalkSubs(purchaseToken, orderId, developerPayload)
                    AiTalkAnalytics.onSubDeliver()
                }
            }

            override fun onConsumeProductError(errorCode: Int, msg: String?) {
                super.onConsumeProductError(errorCode, msg)
                AppLogger.log(tag, "onConsumeProductError errorCode:${errorCode}, msg=$msg")
                hideLoading()
            }

            override fun onRestoreResult(result: MutableList<RestoreResult>?) {
                super.onRestoreResult(result)
                // Only the first restored purchase is sent to restoreAITalkOrder; a null or empty
                // list shows the no-order toast on the main thread.
                result?.takeIf { it.isNotEmpty() }?.let { list ->
                    viewModel.restoreAITalkOrder(list[0].purchaseToken, list[0].productId)
                } ?: activity?.runOnUiThread { ToastUtils2.show(StringIds.no_order) }
            }
        })
    }

    private fun initPrivilegeList() {
        mPrivilegeAdapter = PrivilegeAdapter(requireContext(), LayoutRes.ai_talk_sub_privilege_item, privileges)
        binding.rvPrivileges.adapter = mPrivilegeAdapter
        // Three-column grid of privileges for the selected product.
        val mLayoutManager = GridLayoutManager(requireContext(), 3)
        //禁用嵌套
        binding.rvPrivileges.isNestedScrollingEnabled = false
        binding.rvPrivileges.layoutManager = mLayoutManager
    }

    private fun initView() {
        // Loading stays visible until a product query answers or an error path hides it.
        showLoading()
        StatusBarUtils.setLightStatusBar(requireActivity(), false)
        //协议和隐私政策链接
        binding.tvPrivate.movementMethod = LinkMovementMethod.getInstance()
        // Colours the agreement and privacy links and logs an event for each tap;
        // LinkMovementMethod above makes the spans clickable.
        TextStyleHelper.applyLinkStyle(
            binding.tvPrivate,
            false,
            "#7052EB",
            {
                GeniusEventHelper.event("privacyPageBtns",
                    Pair("btnName", "userAgreeLinkClk"))
            },
            {
                GeniusEventHelper.event("privacyPageBtns",
                    Pair("btnName", "privacyPolicyLinkClk"))
            }
        )

        binding.btnSubscribe.setOnClickListener {
            // Blocks purchase until a product is selected, for example before the store query has
            // answered.
            if (selectedPosition == -1) {
                return@setOnClickListener
            }
            // Taps that AppUtils.isFastClick flags are ignored.
            if (!AppUtils.isFastClick()) {
                val proId = mAdapter.data[selectedPosition].proId
                showLoading()
                AiTalkAnalytics.onSubBtnClick(proId)
                viewModel.createAITalkOrder(proId)
                AiTalkAnalytics.onSubCreateOrder()
            }
        }

        binding.btnClose.setOnClickListener {
            exitPage()
        }

        // Stores fresh user info in AiTalkAppInfo and broadcasts SubEvent(1) when it holds any
        // subscriptions.
        viewModel.userInfo.observe(viewLifecycleOwner) {
            it?.let {
                val subList = it.subList
                AiTalkAppInfo.setAITalkUserInfo(it)
                if (!subList.isNullOrEmpty()) {
                    EventBus.getDefault().post(SubEvent(1))
                }
            }
        }

        //创建订单
        viewModel.createOrder.observe(viewLifecycleOwner) {
            // A null order ends the attempt with a toast; otherwise the returned payload is kept
            // for delivery, and store payment starts for the returned product ID.
            hideLoading()
            AppLogger.log(tag, "SUB_ORDER_" + Gson().toJson(it))
            if (it == null) {//create order error
                AppLogger.log(tag, "SUB_ORDER_" + getString(StringIds.create_order_error))
                ToastUtils2.show(StringIds.create_order_error)
                AiTalkAnalytics.onSubCreateOrderFail("")
            } else {
                AppLogger.log(tag, "SUB_ORDER_" + it.cosaiDevPload)
                developerPayload = it.cosaiDevPload
                PayManager.doPayment(requireActivity(), it.productId, true)
                AiTalkAnalytics.onSubCreateOrderSuccess()
            }
        }

        binding.btnRestore.setOnClickListener {
            ToastUtils2.show(StringIds.check_order)
            // Results arrive later in the PayCallback's onRestoreResult.
            PayManager.restorePurchases(true)
            AiTalkAnalytics.onRestoreSubBtnClick()
        }
        //恢复订单
        viewModel.restoreResult.observe(viewLifecycleOwner) {
            // Success needs a non-empty cosaiSucc list; then the stored order data is cleared,
            // user info is refreshed, and the page closes.
            if (!GeniusUtils.isListEmpty(it?.cosaiSucc)) {
                AiTalkRepository.useSharePrefs().removeKey("orderId")
                AiTalkRepository.useSharePrefs().removeKey("purchaseToken")
                viewModel.queryAITalkUserInfo()
                AiTalkRepository.useSharePrefs().putInt("subs_status", 4)
                viewModel.uploadPaymentEvent()
                EventBus.getDefault().post(SubEvent(1))
                requireActivity().finish()
                ToastUtils2.show(StringIds.restore_success)
            } else {
                ToastUtils2.show(StringIds.restore_error)
            }
        }
        //向后台发送消费结果
        viewModel.subDeliverResult.observe(viewLifecycleOwner) {
            // Only cosaiOs 8 is handled as delivered; any other value shows an error toast and
            // reports that value, and a null result only hides loading.
            hideLoading()
            AppLogger.log(tag, "SUB_DELIVER：$it")
            if (it != null) {
                if (it.cosaiOs != 8) {
                    ToastUtils2.show(StringIds.deliver_subs_error)
                    AiTalkAnalytics.onSubDeliverFail(it.cosaiOs.toString())
                } else {
                    ToastUtils2.show(StringIds.deliver_subs_success)
                    AiTalkRepository.useSharePrefs().putInt("subs_status", 4)
                    AiTalkRepository.useSharePrefs().removeKey("orderId")
                    AiTalkRepository.useSharePrefs().removeKey("purchaseToken")
                    viewModel.uploadPaymentEvent()
                    EventBus.getDefault().post(SubEvent(1))

                    // Scans the open activities by class name; if the main activity is not among
                    // them, the user is routed home before this page finishes.
                    var mainActFlag = false
                    ActivityRegistry.activities.forEach { activity ->
                        if (activity.javaClass.name == "android.talk.ai.res.AiTalkMainActivityAiTalk") {
                            mainActFlag = true
                        }
                    }

                    if (!mainActFlag) {
                        ServiceLocator.get(SubRouter::class.java)?.goHome(requireActivity())
                    }
                    AiTalkAnalytics.onSubDeliverSuccess()

                    requireActivity().finish()
                }
            }
        }

        // Retry reloads the offer list, which restarts the whole price query chain.
        binding.tvRetry.setOnClickListener {
            showLoading()
            viewModel.getAITalkTestProductList()
            AiTalkAnalytics.onSubRetryBtnClick()
        }
        binding.tvRetry.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvRetry.paint.isAntiAlias = true

        // Strike-through is set once on the header's original price; rows set their own in
        // convert.
        addStrikeThrough(binding.tvOriginalPrice)

        // The title is formatted with the app name as its argument.
        binding.tvTitle.text = getString(StringRes.unload_spark_talk, getString(StringRes.app_name))
    }

    private fun addStrikeThrough(view: TextView) {
        view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    private fun showProductPrice(product: AiTalkProduct) {
        binding.tvPrice.text = product.priceUnit
        binding.tvOriginalPrice.text = "原价${product.originPriceUnit}"
    }

    /**
     * Safe to call from a callback thread: analytics are sent at once, and the UI switch is posted
     * to the main thread.
     */
    private fun onProductsFailed(msg:String?) {
        AiTalkAnalytics.onGetSubProdsFailed()
        // 在主线程更新 UI
        activity?.runOnUiThread {
            showProductsLoadError(msg)
        }
    }

    /**
     * Same disabled state as the empty-offer branch of observeViewModel, plus a toast of the
     * message when one is given.
     */
    private fun showProductsLoadError(msg:String?) {
        hideLoading()
        productsLoaded = false

        binding.llErrorView.visibility = View.VISIBLE
        binding.btnSubscribe.isClickable = false
        binding.btnRestore.isClickable = false
        binding.tvBtnText.setTextColor(0x27FFFFFF)
        binding.tvPrice.setTextColor(0x27FFFFFF)
        binding.tvOriginalPrice.setTextColor(0x27FFFFFF)
        binding.btnSubscribe.setBackgroundResource(DrawableIds.ai_talk_sub_btn_unable_bg)

        msg?.let {
            ToastUtils2.showText(it)
        }
    }

    /**
     * Resets selection and recommendation, then reloads offers and the countdown, which restarts
     * the chain if a new offer has time left.
     */
    private fun onCountdownFinished() {
        hideLoading()
        selectedPosition = 0
        recommendPosition = -1
        viewModel.getAITalkTestProductList()
        viewModel.getSpecialOfferCountDown()
    }

    private fun updateDiscountText() {
        // For discount "8", the text reads 新用户享8折特惠, followed by ： and the time string from
        // setupCountdown.
        if (this.discount.isBlank()) {
            binding.tvDiscount.text = "新用户特惠"
        } else {
            binding.tvDiscount.text = "新用户享${this.discount}折特惠"
        }
        binding.tvDiscount.append("：")
        setupCountdown()
    }

    @Subscribe
    fun subPayEvent(subEvent: SubEvent) {
    }

    companion object

    /**
     * An inner class, so rows read the fragment's selection and countdown state at bind time.
     */
    private inner class ProductAdapter(context: Context, res: Int, data: List<AiTalkProduct>?) :
        BaseRecyclerAdapter<AiTalkProduct>(context, res, data) {

        override fun convert(holder: ViewHolder?, data: AiTalkProduct, position: Int) {
            if (holder != null) {
                val llProduct = holder.getView(IdRes.tv_product) as LinearLayout
                val tvOriginalPrice = holder.getView(IdRes.tv_original_price) as TextView

                addStrikeThrough(tvOriginalPrice)
                // Each card is at least 3/10 of the screen width, for example 324 px on a 1080 px
                // screen.
                llProduct.minimumWidth = AppUtils.getScreenWidth(requireActivity()) * 3 / 10
                holder.setText(IdRes.tv_product_name, data.proNm)
                holder.setText(IdRes.tv_product_price, data.priceUnit)
                val extJson = data.extJson
                holder.setText(IdRes.tv_intro, extJson?.describe)
                // A row shows its original price only while the offer countdown is running.
                if (remainingSeconds > 0) {
                    val originPrice = data.originPriceUnit
                    holder.setVisible(IdRes.tv_original_price, true)
                    holder.setText(IdRes.tv_original_price, "原价${originPrice ?: ""}")
                } else {
                    holder.setVisible(IdRes.tv_original_price, false)
                }
                // The recommend label and the selected state come from fragment indices, so they
                // change only when the rows are rebound.
                holder.setVisible(IdRes.tv_recomend, recommendPosition == position)
                holder.setSelected(IdRes.tv_product, position == selectedPosition)
                holder.setSelected(IdRes.tv_intro, position == selectedPosition)
            }
        }

    }

    /**
     * Not an inner class, so it uses only its own data.
     */
    private class PrivilegeAdapter(context: Context, res: Int, data: List<UserRightsAndInterests>?) :
        BaseRecyclerAdapter<UserRightsAndInterests>(context, res, data) {

        override fun convert(holder: ViewHolder?, data: UserRightsAndInterests, position: Int) {
            if (holder != null) {
                // An empty tag hides the badge; a non-empty tag is shown trimmed.
                if (data.tag.isNotEmpty()) {
                    holder.setVisible(IdRes.tv_tag, true)
                    holder.setText(IdRes.tv_tag, data.tag.trim())
                } else {
                    holder.setVisible(IdRes.tv_tag, false)
                }
                holder.setText(IdRes.tv_title, data.name.trim())
                val ivHead = holder.getView(IdRes.iv_head) as ImageView
                // Glide loads the icon asynchronously into this image view.
                Glide.with(ivHead).load(data.iconUrl).into(ivHead)
            }
        }

    }
}
