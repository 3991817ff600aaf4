/*
 * Shows a bottom popup with topic titles on the left and the chosen title's details on the right,
 * for one robot code. On create it reads the view model's cached topics; if the cache is empty it
 * fetches them behind a loading popup, or closes at once when offline. An observer on
 * topicsLiveData reloads both lists from the cache on true and shows a toast and closes on false.
 * Picking a detail passes it to the listener and closes the popup. Closing removes the observer
 * and resets the live data to null.
 */
package android.talk.ai.at.ui.robot.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.talk.ai.at.ui.robot.vm.ChatTopicViewModel
import android.talk.ai.data.network.response.robot.AiTalkTopicDetail
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import logging.AppLogger
import toast.ToastUtils2
import adapter.PlayerAttacher
import adapter.TopicTitleAdapter
import android.talk.ai.at.StringRes as StringResources
import popup.PopupBuilder
import network.NetworkInfoHelper

@SuppressLint("ViewConstructor")
class BottomTopicDialog(
    context: Context,
    private var mRobotCode: String,
    private var mChatTopicViewModel: ChatTopicViewModel,
    private val onTopicDetailSelectedListener: OnTopicDetailSelectedListener,
) : BottomPopupView(context) {

    // 加载弹窗
    private var loadingPopup: LoadingPopupView? = null

    // 日志标签
    private val TAG = "tagUnityChatTopicDialog"

    // 左边列表
    private lateinit var ryTopicTitleList: RecyclerView
    // 右边列表
    private lateinit var ryTopicDetailList: RecyclerView

    /**
     * 左侧adapter
     */
    private var topicAdapter: TopicTitleAdapter? = null

    /**
     * 右侧adapter
     */
    private var detailAdapter: PlayerAttacher? = null


    override fun getImplLayoutId(): Int {
        return android.talk.ai.at.R.layout.dialog_bottom_topic_layout
    }

    override fun onCreate() {
        super.onCreate()
        // Both RecyclerViews are looked up first because the adapters are attached to them at the
        // end of this method.
        ryTopicDetailList = findViewById<View>(android.talk.ai.at.R.id.ry_topic_detail_list) as RecyclerView
        ryTopicTitleList = findViewById<View>(android.talk.ai.at.R.id.ry_topic_title_list) as RecyclerView

        // 先尝试从缓存中获取话题列表
        val cachedTopics = mChatTopicViewModel.getCachedTopics(mRobotCode) ?: ArrayList()

        findViewById<View>(android.talk.ai.at.R.id.iv_close_btn).setOnClickListener { dismiss() }

        val topicDetailList = ArrayList<AiTalkTopicDetail>()

        // The right list starts with the first topic's details, so a cache of three topics shows
        // topics[0].topicList.
        if (cachedTopics.isNotEmpty()) {
            AppLogger.log(TAG, "has topic $mRobotCode ,no need request ")
            topicDetailList.clear()
            topicDetailList.addAll(cachedTopics.getOrNull(0)?.topicList ?: emptyList())
        } else {
            // 如果缓存中没有，则调用ViewModel获取话题列表
            if (NetworkInfoHelper.isNetworkAvailable()) {
                // The loading popup is shown before the fetch, and only the observer below
                // dismisses it.
                showLoading(false, false)
                mChatTopicViewModel.fetchTopicList(mRobotCode)
            } else {
                ToastUtils2.show(StringResources.genius_net_error)
                dismiss()
                // Returning here skips the observer and adapter setup, since the popup is already
                // closing.
                return
            }
        }

        // 观察话题请求结果
        mChatTopicViewModel.topicsLiveData.observe(context as FragmentActivity) {
            // A null value, as set in onDismiss, is skipped by the safe call.
            it?.apply {
                AppLogger.log(TAG, "mGetTopicResult ${it}")
                // 收起加载框
                dismissLoading()
                // True means the fetch succeeded and the cache is read again. False means it
                // failed, and the toast depends on whether the network is up.
                if (it) {
                    // 话题数据
                    val topics = mChatTopicViewModel.getCachedTopics(mRobotCode)

                    if (topics != null) {
                        // 左侧数据
                        topicAdapter?.apply {
                            setData(topics)
                            notifyDataSetChanged()
                        }
                        // topicDetailList is the same list instance the right adapter holds, so it
                        // is changed in place and then notified rather than replaced.
                        topicDetailList.clear()
                        topicDetailList.addAll(topics.getOrNull(0)?.topicList?: emptyList())
                        detailAdapter?.notifyDataSetChanged()
                    }
                } else {
                    if (NetworkInfoHelper.isNetworkAvailable()) {
                        ToastUtils2.show(StringResources.genius_request_failed)
                    } else {
                        ToastUtils2.show(StringResources.genius_net_error)
                    }

                    // 关闭弹框
                    dismiss()
                }
            }
         }

        // Tapping a title swaps the right list's contents for that topic's details.
        topicAdapter = TopicTitleAdapter(cachedTopics) {
            topicDetailList.clear()
            topicDetailList.addAll(it.topicList)
            detailAdapter?.notifyDataSetChanged()
        }

        detailAdapter = PlayerAttacher(topicDetailList) {
            onTopicDetailSelectedListener.onTopicDetailSelected(it)

            // 关闭弹框
            dismiss()
        }

        ryTopicTitleList.apply {
            adapter = topicAdapter
        }

        ryTopicDetailList.apply {
            adapter = detailAdapter
        }
    }

    /**
     * 收起加载框
     */
    private fun dismissLoading() {
        try {
            // 加载框是否展示中 如果展示中 收起加载框
            if (loadingPopup != null && loadingPopup!!.isShow) {
                loadingPopup?.dismiss()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 显示加载框
     */
    private fun showLoading(isDark: Boolean, hasShadowBg: Boolean) {
        try {
            // 未展示时，创建并展示加载框
            if (loadingPopup?.isShow != true) {
                // 创建加载框
                loadingPopup = PopupBuilder.PopupBuilderConfig(context)
                    .isDarkTheme(isDark)
                    .hasShadowBg(hasShadowBg)
                    .isEnableDrag(false)
                    .isRequestFocus(true)
                    .build()
                loadingPopup?.show()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun beforeShow() {
        // These options are set before super.beforeShow() so they are in place when it runs.
        popupInfo.isDestroyOnDismiss = false
        popupInfo.isDarkTheme = true

        // 不显示阴影背景
        popupInfo.hasShadowBg = false
        // 设置不可拖拽
        popupInfo.isEnableDrag = false
        super.beforeShow()
    }

    override fun onDismiss() {
        super.onDismiss()
        mChatTopicViewModel.topicsLiveData.removeObservers(context as FragmentActivity)
        // Resetting to null stops a later observer on the same view model from getting the old
        // true or false at once.
        mChatTopicViewModel.topicsLiveData.value = null
    }

    // 定义一个接口来回调选中的话题详情
    fun interface OnTopicDetailSelectedListener {
        /**
         * This is called with the tapped detail just before the popup dismisses itself.
         */
        fun onTopicDetailSelected(detail: AiTalkTopicDetail)
    }
}
