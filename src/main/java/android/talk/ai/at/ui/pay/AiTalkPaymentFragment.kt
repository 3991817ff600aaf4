/*
 * Runs the subscription purchase screen: it loads the product tiers and a special-offer countdown
 * from AiTalkSubViewModel and shows them in two RecyclerViews, the products in a horizontal row
 * and the privileges in a 3-column grid. The selected tier drives the price text, the discount
 * title and the privilege grid. The Subscribe button opens AiTalkPaymentMethodsFragment with that
 * product, but only once the agreement box is ticked. The countdown counts down once per second on
 * a main-thread Handler; when it reaches zero, the selection is reset and both requests are fired
 * again. The specialOffer observer switches the page between a usable state and an error state
 * with a retry link.
 */
package android.talk.ai.at.ui.pay

import recycler.BaseRecyclerAdapter as BaseAdapter
import recycler.BaseAdapter as RecyclerBaseAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.talk.ai.at.AnimRes
import android.talk.ai.at.DrawableIds
import android.talk.ai.at.IdRes
import android.talk.ai.at.LayoutRes
import android.talk.ai.at.StringRes
import android.talk.ai.at.ui.pay.vm.AiTalkSubViewModel
import android.talk.ai.at.ui.pay.vm.getInAppProductList
import android.talk.ai.at.ui.pay.vm.getSpecialOfferCountDown
import android.talk.ai.base.utils.AppUtils
import android.talk.ai.base.utils.AppContextUtils as AppContextHolder
import android.talk.ai.base.utils.Intents
import android.talk.ai.base.utils.StatusBarUtils
import android.talk.ai.data.analytics.AiTalkAnalytics
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.define.GeniusConstants
import android.talk.ai.data.event.SubEvent
import android.talk.ai.data.network.beans.scenes.response.AiTalkProduct
import android.talk.ai.data.network.response.UserRightsAndInterests
import android.talk.ai.widget.base.BaseFragment
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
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
import com.bumptech.glide.Glide
import android.talk.ai.base.service.SubFrom
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import databinding.PaymentBinding
import payres.StringIds
import subscription.SubRouter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import servicelocator.ServiceLocator
import toast.ToastUtils2
import viewholder.ViewHolder as Holder

class AiTalkPaymentFragment : BaseFragment() {
    private val TAG: String = "tagPayPaymentFragment"
    private lateinit var binding: PaymentBinding
    /**
     * Shown in initView, on retry and in resetPayState; the specialOffer observer dismisses it in
     * both its success and its failure branch.
     */
    private var loadingPopup: LoadingPopupView? = null
    private val viewModel: AiTalkSubViewModel by viewModels()
    private lateinit var productAdapter: ProductAdapter
    /**
     * Refilled on each non-empty product load with the proId of every product, in list order.
     */
    private val proIds = arrayListOf<String>()
    private var privilegeList: MutableList<UserRightsAndInterests> = arrayListOf()
    private var productList: MutableList<AiTalkProduct> = arrayListOf()
    /**
     * Holds the "from" argument, or null when the fragment has no arguments; it is compared
     * against SubFrom names in onCreate and exitPage.
     */
    private var fromSource: String? = ""
    private lateinit var privilegeAdapter: PrivilegeAdapter

    //初始选中的档位
    private var selectedIndex = -1

    //推荐的档位
    private var recommendIndex = -1
    /**
     * Remaining offer time in whole seconds. Besides driving the countdown text, a value above
     * zero also makes ProductAdapter show each item's original price.
     */
    private var countdownSeconds: Long = 0
    /**
     * Bound to the main looper, so countdownRunnable can touch views directly. Only
     * countdownRunnable is posted here, so removeCallbacksAndMessages(null) stops the ticking.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var emptyText: String = ""
    /**
     * Discount text of the currently selected tier; when it is blank, refreshDiscountTitle falls
     * back to the generic title.
     */
    private var discount: String = ""

    //商品列表是否已加载
    private var subLoaded = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fromSource = arguments?.getString("from")
        // The toast appears on every onCreate with this source, including when the fragment is
        // recreated.
        if (fromSource == SubFrom.ReachTimeLimit.name) {
            ToastUtils2.showRes(StringRes.no_rights)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The isRegistered check keeps register from repeating when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding = PaymentBinding.inflate(inflater, container, false)
        // Both adapters must exist before observeViewModel runs, because LiveData can deliver a
        // stored value as soon as it is observed, and the observers write to both adapters.
        initPrivilegeList()
        initProductList()
        initView()
        observeViewModel()
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The countdown runnable writes to binding, so ticking is stopped as soon as the view goes
        // away.
        handler.removeCallbacksAndMessages(null)
    }


    override fun onDestroy() {
        super.onDestroy()
        // This mirrors the check in onCreateView, so unregister only runs after register did.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    private fun initView() {
        loadingPopup = XPopup.Builder(context)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .hasShadowBg(false)
            .isDestroyOnDismiss(true)
            .asLoading()
        // The popup stays up until the first specialOffer result arrives.
        loadingPopup?.show()
        StatusBarUtils.setLightStatusBar(requireActivity(), false)
        binding.tvTitle.text = this.getString(StringRes.unload_spark_talk, this.getString(StringRes.app_name))
        // Without LinkMovementMethod, the UrlClickableSpan built by buildAgreementText would
        // receive no taps.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        // A highlight colour of 0 is fully transparent, so the link gets no coloured background
        // while it is pressed.
        binding.tvAgreement.highlightColor = 0
        binding.tvAgreement.text = buildAgreementText()

        binding.ivAgreementCheck.setOnClickListener {
            it.isSelected = !it.isSelected
        }

        // A tap on the agreement text toggles the checkbox just as a tap on the box itself does.
        binding.tvAgreement.setOnClickListener {
            binding.ivAgreementCheck.performClick()
        }

        binding.btnSubscribe.setOnClickListener {
            // The checkbox's selected state is the only record of consent; it starts unselected on
            // every new view.
            if (!binding.ivAgreementCheck.isSelected) {
                ToastUtils2.showText(
                    this.getString(
                        StringRes.pay_agreement_checked_error,
                    )
                )
                return@setOnClickListener
            }
            // selectedIndex stays -1 until a product list has loaded, so the button does nothing
            // before that.
            if (selectedIndex == -1) return@setOnClickListener
            val fm = parentFragmentManager
            val transaction = fm.beginTransaction()

            transaction.setCustomAnimations(
                AnimRes.anim_slide_up,
                AnimRes.anim_slide_down,
                AnimRes.anim_slide_up,
                AnimRes.anim_slide_down
            )

            val childFragment = AiTalkPaymentMethodsFragment()
            val bundle = Bundle()
            // putSerializable requires AiTalkProduct to be Serializable; the product is read from
            // the adapter's current data at the selected position.
            bundle.putSerializable("arg_product", productAdapter.getDatas()[selectedIndex])

            childFragment.arguments = bundle
            // The payment-methods fragment is added over the whole activity content instead of
            // replacing this one, and the back-stack entry lets Back pop it, using the slide-down
            // animation.
            transaction.add(android.R.id.content, childFragment, "AiTalkPaymentMethodsFragment")
                .addToBackStack("AiTalkPaymentMethodsFragment")
                .commit()
        }

        binding.ivClose.setOnClickListener {
            exitPage()
        }

        // Stores each non-null user info globally. It posts SubEvent(1) when the user has any
        // subscription, and this fragment's own @Subscribe method also receives that while
        // registered.
        viewModel.userInfo.observe(viewLifecycleOwner) {
            if (it == null) return@observe

            val subList = it.subList
            AiTalkAppInfo.setAITalkUserInfo(it)

            if (subList != null && subList.isNotEmpty()) {
                EventBus.getDefault().post(SubEvent(1))
            }
        }

        // Restore only shows a toast and logs analytics; it starts no request here.
        binding.tvRestore.setOnClickListener {
            ToastUtils2.showText(this.getString(StringIds.check_order))
            //埋点
            AiTalkAnalytics.onRestoreSubBtnClick()
        }

        binding.tvRetry.setOnClickListener {
            loadingPopup?.show()
            // The result arrives through the same specialOffer observer, which dismisses the popup
            // again.
            viewModel.getInAppProductList()
            //埋点 重试
            AiTalkAnalytics.onSubRetryBtnClick()
        }

        //下划线
        binding.tvRetry.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // Assigning flags replaces every paint flag, anti-aliasing included, so anti-aliasing is
        // switched back on afterwards.
        binding.tvRetry.paint.isAntiAlias = true
        //划线
        binding.tvOriginalPrice.addStrikeThrough()
    }

    /**
     * 新购方式的档位list
     */
    private fun initProductList() {
        productAdapter =
            ProductAdapter(requireContext(), LayoutRes.ai_talk_sub_new_product_item, productList)

        productAdapter.setOnItemClickListener(object : RecyclerBaseAdapter.OnItemClickListener {
            override fun onItemClick(
                view: View?,
                holder: RecyclerView.ViewHolder,
                i: Int
            ) {
                // Tapping the tier that is already selected is ignored, so nothing is redrawn and
                // no analytics event is logged.
                if (selectedIndex == i) return
                selectedIndex = i
                // A full rebind is needed because both the old and the new position change their
                // selected state.
                productAdapter.notifyDataSetChanged()
                val proId = productAdapter.getDatas()[i]!!.proId
                val describe = productAdapter.getDatas()[i]!!.extJson
                discount = describe?.discount ?: ""
                // The title is only rebuilt while an offer is running; otherwise the countdown
                // layout is invisible and keeps its old text.
                if (countdownSeconds > 0) {
                    refreshDiscountTitle()
                }
                updatePrice(productAdapter.getDatas()[i]!!)

                // A tier with no extJson or no special list empties the privilege grid.
                val privilege =
                    productAdapter.getDatas()[i]!!.extJson?.special ?: arrayListOf()
                privilegeAdapter.updateDatas(privilege)
                privilegeAdapter.notifyDataSetChanged()
                //埋点
                AiTalkAnalytics.onSubProdChose(proId)
            }

            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder,
                i: Int
            ): Boolean {
                return false
            }
        })


        binding.rvProducts.adapter = productAdapter
        val linearLayoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        // Nested scrolling is disabled, so the outer scrollView handles the scroll gestures.
        binding.rvProducts.isNestedScrollingEnabled = false
        binding.rvProducts.layoutManager = linearLayoutManager
    }


    private fun initPrivilegeList() {
        privilegeAdapter =
            PrivilegeAdapter(requireContext(), LayoutRes.ai_talk_sub_privilege_item, privilegeList)

        binding.rvPrivileges.adapter = privilegeAdapter
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvPrivileges.isNestedScrollingEnabled = false
        binding.rvPrivileges.layoutManager = gridLayoutManager
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel() {
        // A null or empty list is treated the same as a failed request and leads to the error
        // branch.
        viewModel.specialOffer.observe(viewLifecycleOwner) {
            if (it != null && it.isNotEmpty()) {
                //ui初始化
                subLoaded = true
                // The field is replaced by a fresh copy; the adapter only sees it through the
                // setDatas call below.
                productList = it.toMutableList()
                proIds.clear()
                productList.forEach { product ->
                    proIds.add(product.proId)
                }

                // Every product gets priceUnit built as currency followed by price. If more than
                // one product has recommendTag 1, the last one wins both recommendIndex and
                // selectedIndex.
                productList.forEachIndexed { index, product ->
                    product.extJson?.apply {
                        product.priceUnit = this.currency + this.price
                        if (this.recommendTag == 1) {
                            recommendIndex = index
                            selectedIndex = index
                            this@AiTalkPaymentFragment.discount = product.extJson?.discount ?: ""
                            updatePrice(product)
                        }
                    }
                }
                productAdapter.setDatas(productList)
                // When no product is recommended, the first tier becomes selected. For example,
                // three products with no recommendTag of 1 leave selectedIndex at -1 after the
                // loop, and this block sets it to 0.
                if (productList.isNotEmpty() && selectedIndex < 0) {
                    selectedIndex = 0
                    this@AiTalkPaymentFragment.discount = productList.first().extJson?.discount ?: ""
                    updatePrice(productList.first())
                }
                productAdapter.notifyDataSetChanged()
                // getOrNull guards the lookup, so an index outside the list gives an empty
                // privilege grid instead of an exception.
                val describe = productList.getOrNull(selectedIndex)?.extJson
                val privilege = describe?.special ?: arrayListOf()
                privilegeAdapter.updateDatas(privilege)
                privilegeAdapter.notifyDataSetChanged()
                binding.btnSubscribe.setBackgroundResource(DrawableIds.ai_talk_sub_btn_bg)
                binding.tvSubscribe.setTextColor(0xFF140C2F.toInt())
                binding.tvPrice.setTextColor(0xFF140C2F.toInt())
                binding.tvOriginalPrice.setTextColor(0xFF140C2F.toInt())
                binding.btnSubscribe.isClickable = true
                binding.tvRestore.isClickable = true
                //ui可以展示
                binding.layoutError.visibility = View.GONE
                loadingPopup?.dismiss()
                // Posting delays the scroll until the new items have been laid out; scrolling
                // straight away would use the old content height.
                binding.scrollView.post {
                    binding.scrollView.fullScroll(View.FOCUS_DOWN)
                }

            } else {
                //ui不可用
                //获取产品列表异常
                loadingPopup?.dismiss()
                // Disabling the clicks keeps the subscribe and restore actions from running while
                // no product list is usable.
                subLoaded = false
                binding.layoutError.visibility = View.VISIBLE
                binding.btnSubscribe.isClickable = false
                binding.tvRestore.isClickable = false
                binding.tvSubscribe.setTextColor(0x27FFFFFF)
                binding.tvPrice.setTextColor(0x27FFFFFF)
                binding.tvOriginalPrice.setTextColor(0x27FFFFFF)

                binding.btnSubscribe.setBackgroundResource(DrawableIds.ai_talk_sub_btn_unable_bg)
            }

            // Runs after both branches, so the page is scrolled to the bottom whether or not the
            // load succeeded.
            val mainHandler = Handler(requireActivity().mainLooper)
            mainHandler.post {
                binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }
        }

        // The request is made only after the observer is attached, so its result is observed; the
        // countdown request follows the same order.
        viewModel.getInAppProductList()

        viewModel.specialOfferCountDown.observe(viewLifecycleOwner) {
            // The value is in milliseconds and is truncated to whole seconds, so 5999 becomes 5.
            countdownSeconds = it / 1000
            // Clearing first keeps a repeated emission from starting a second runnable that would
            // also count down once per second.
            handler.removeCallbacksAndMessages(null)
            if (countdownSeconds > 0) {
                refreshDiscountTitle()
                binding.layoutCountdown.visibility = View.VISIBLE
                // The first decrement happens one second after the countdown is shown, and each
                // run then reposts itself.
                handler.postDelayed(countdownRunnable, 1000)
                binding.discountBadge.visibility = View.VISIBLE
                binding.tvPrice.visibility = View.VISIBLE
                binding.tvOriginalPrice.visibility = View.VISIBLE
            } else {
                // With no offer left, both price views and the badge are removed, and the
                // countdown layout is hidden but keeps its space.
                binding.discountBadge.visibility = View.GONE
                binding.layoutCountdown.visibility = View.INVISIBLE
                binding.tvPrice.visibility = View.GONE
                binding.tvOriginalPrice.visibility = View.GONE
            }
        }


        viewModel.getSpecialOfferCountDown()
    }

    // region Helpers
    private fun resetPayState() {
        loadingPopup?.show()
        // The selection and the recommendation are cleared before reloading. The
        // specialOffer observer then re-applies recommendTag from the fresh list.
        selectedIndex = -1
        recommendIndex = -1
        viewModel.getInAppProductList()
        viewModel.getSpecialOfferCountDown()
    }

    private fun exitPage() {
        handler.removeCallbacksAndMessages(null)
        // Only the guide flow routes home first; the ?. call skips routing when no SubRouter is
        // registered, and the activity is finished in every case.
        if (fromSource == SubFrom.Guide.name) {
            //来自新手引导
            val subRouter = ServiceLocator.get(SubRouter::class.java)
            subRouter?.goHome(requireActivity())
        }
        requireActivity().finish()
    }

    private fun updateCountdownText() {
        // For example, 90061 seconds split into 1 day, 1 hour, 1 minute and 1 second.
        val days = countdownSeconds / 86400
        val hours = (countdownSeconds % 86400) / 3600
        val minutes = (countdownSeconds % 3600) / 60
        val seconds = countdownSeconds % 60
        val context = binding.tvCountdown.context

        // The text is cleared and then appended piece by piece, so the bold number spans stay
        // separate from the plain unit labels.
        binding.tvCountdown.text = ""
        binding.tvCountdown.append(buildBoldSpan("${formatTwoDigits(days)}", this, context))
        binding.tvCountdown.append("天")
        binding.tvCountdown.append(buildBoldSpan("${formatTwoDigits(hours)}", this, context))
        binding.tvCountdown.append("小时")
        binding.tvCountdown.append(buildBoldSpan("${formatTwoDigits(minutes)}", this, context))
        binding.tvCountdown.append("分")
        binding.tvCountdown.append(buildBoldSpan("${formatTwoDigits(seconds)}", this, context))
        binding.tvCountdown.append("秒")
    }

    private fun formatTwoDigits(value: Long): String {
        // Pads to at least two digits, so 5 becomes "05"; values of 100 or more print in full, for
        // example 123.
        return String.format("%02d", value)
    }

    /**
     * Returns the text at an absolute 18 dp size, converted to pixels, and in bold across its
     * whole length; boldFragment is used only for that dp conversion.
     */
    private fun buildBoldSpan(text: String, boldFragment: AiTalkPaymentFragment, context: Context): CharSequence {
        val span = SpannableString(text)
        span.setSpan(
            AbsoluteSizeSpan(boldFragment.dpToPx(18, context)),
            0,
            span.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.setSpan(StyleSpan(Typeface.BOLD), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    private val countdownRunnable = object : Runnable {
        override fun run() {
            // Each tick takes away one second and redraws the title and the countdown. At zero the
            // runnable stops reposting and hands over to resetPayState, whose fresh countdown
            // value decides whether ticking starts again.
            if (countdownSeconds > 0) {
                countdownSeconds--
                refreshDiscountTitle()
                handler.postDelayed(this, 1000)
            } else {
                resetPayState()
            }
        }
    }

    //新用户特惠后会价格
    private fun updatePrice(product: AiTalkProduct) {
        binding.tvPrice.text = product.priceUnit
        // The toFloat call adds a decimal part, so an original price of 20 is shown as "原价20.0". A
        // missing price leaves only the label.
        binding.tvOriginalPrice.text = "原价" + (product.extJson?.originalPrice?.toFloat() ?: "")
    }

    private fun refreshDiscountTitle() {
        // For example, a discount of "8" gives "新用户享8折特惠", then the colon and the countdown are
        // appended to it.
        binding.tvDiscountTitle.text = if (discount.isNotBlank()) "新用户享${discount}折特惠" else "新用户特惠"
        binding.tvDiscountTitle.append("：")
        updateCountdownText()
    }

    private fun buildAgreementText(): CharSequence {
        val text = AppContextHolder.getString(StringRes.pay_agreement_content)
        val spannable = SpannableString(text)

        // 设置链接可点击
        val urlClickSpan =
            UrlClickableSpan(
                GeniusConstants.appPayAgreementUrl,
                Color.parseColor("#AF86FF")
            )
        val linkText = AppContextHolder.getString(StringRes.pay_agreement)
        // The link span covers exactly the first place where the agreement title appears inside
        // the full agreement string.
        val startIndex = text.indexOf(linkText)
        val endIndex = startIndex + linkText.length
        spannable.setSpan(
            urlClickSpan,
            startIndex,
            endIndex,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    private fun TextView.addStrikeThrough() {
        // ORing the flag keeps every paint flag that is already set, unlike the plain assignment
        // used for tvRetry.
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    private fun dpToPx(dp: Int, context: Context): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 18 dp at density 2.75 gives
        // 49.5 + 0.5, which is 50.
        return (dp * density + 0.5f).toInt()
    }

    @Subscribe
    fun subPayEvent(subEvent: SubEvent) {
    }

    // endregion

    // region Inner Classes
    inner class ProductAdapter(
        context: Context,
        unitItemLayout: Int,
        datas: MutableList<AiTalkProduct>
    ) : BaseAdapter<AiTalkProduct>(
        context, unitItemLayout, datas
    ) {

        /**
         * Items are redrawn from the fragment's fields. selectedIndex, recommendIndex and
         * countdownSeconds decide the selected state, the recommend badge and the original-price
         * line, so changes to them need a notify call to show.
         */
        override fun convert(
            holder: Holder?,
            item: AiTalkProduct,
            adapterPos: Int
        ) {
            holder?.let {
                val unitLayout = holder.getView(IdRes.tv_product) as LinearLayout
                val originalPrice = holder.getView(IdRes.tv_original_price) as TextView
                originalPrice.addStrikeThrough()
                // Integer arithmetic gives each card at least three tenths of the screen width;
                // for example, a 1080-pixel screen gives 324.
                unitLayout.minimumWidth = AppUtils.getScreenWidth(requireActivity()) * 3 / 10
                // Falls back to proNm when productName is null.
                holder.setText(IdRes.tv_product_name, item.productName ?: item.proNm)
                holder.setText(IdRes.tv_product_price, item.priceUnit)
                holder.setText(IdRes.tv_intro, item.extJson?.describe)
                if (countdownSeconds > 0) {
                    // Unlike updatePrice, this shows originalPrice without converting it to a
                    // float.
                    holder.setText(IdRes.tv_original_price, "原价${item.extJson?.originalPrice ?: ""}")
                    holder.setVisible(IdRes.tv_original_price, true)
                } else {
                    holder.setVisible(IdRes.tv_original_price, false)
                }
                holder.setVisible(IdRes.tv_recomend, recommendIndex == adapterPos)
                holder.setSelected(IdRes.tv_product, adapterPos == selectedIndex)
                holder.setSelected(IdRes.tv_intro, adapterPos == selectedIndex)
            }
        }
    }

    inner class UrlClickableSpan(private val url: String, private val color: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            Intents.openWebUrl(widget.context, url)
        }

        /**
         * The colour is set after the super call, which overrides the default link colour, and the
         * underline is removed.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = color
            ds.isUnderlineText = false
        }
    }

    inner class PrivilegeAdapter(
        context: Context,
        unitItemLayout: Int,
        datas: List<UserRightsAndInterests>
    ) : BaseAdapter<UserRightsAndInterests>(
        context, unitItemLayout, datas
    ) {

        override fun convert(
            holder: Holder?,
            item: UserRightsAndInterests,
            adapterPos: Int
        ) {
            holder?.let {
                // A tag is shown only when it is non-empty, and it is trimmed for display; an
                // empty tag hides the view.
                if (item.tag.isNotEmpty()) {
                    holder.setVisible(IdRes.tv_tag, true)
                    holder.setText(IdRes.tv_tag, item.tag.trim())
                } else {
                    holder.setVisible(IdRes.tv_tag, false)
                }
                holder.setText(IdRes.tv_title, item.name.trim())

                val headView = holder.getView(IdRes.iv_head) as ImageView
                // Glide loads iconUrl asynchronously into the head image, tied to that view.
                Glide.with(headView).load(item.iconUrl).into(headView)

            }
        }
    }

    // endregion

    companion object {
    }
}
