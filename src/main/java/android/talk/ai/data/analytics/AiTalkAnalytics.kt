/*
 * Records analytics for the app's onboarding, subscription and payment, settings, translation and
 * chat screens. Each public on... function writes one Log.d line under TAG, then hands one event
 * name and zero or more key-to-value pairs to GeniusEventHelper.event. Event names and keys are
 * mostly private constants placed just above the function that sends them. The public constants
 * give callers the accepted values (sources, button names, statuses) or the names and keys for
 * events they send themselves. No mutable state is kept, so the functions can be called in any
 * order and any number of times.
 */
package android.talk.ai.data.analytics

import android.util.Log

/**
 * As a Kotlin object there is a single instance; it holds only immutable strings, and every
 * function reads nothing but its arguments and these constants.
 */
object AiTalkAnalytics {

    /**
     * Tag for every Log.d line below, so all analytics traces can be filtered together in logcat;
     * these log lines are debug output only and are separate from what is handed to
     * GeniusEventHelper.
     */
    private const val TAG = "AiTalkAnalytics"

    private const val EVT_LEARN_LANG_PG_SH = "SetLanToLearnPgSh"
    /**
     * Holds the same key text as PROP_LANG, so learn-language and speak-language choices both
     * report the language under "lang"; only the event name tells them apart.
     */
    private const val PROP_SELECT_LEAN_LANG="lang"
    /**
     * Like the other page-show functions here, this takes no arguments and sends the bare event
     * name with no properties.
     */
    fun onSelectLearnLangPageShow(){
        Log.d(TAG,"onSelectLearnLangPageShow")
        GeniusEventHelper.event(EVT_LEARN_LANG_PG_SH)
    }

    private const val EVT_SPEAK_LANG_PG_SH = "SetLanMeSpeakPgSh"
    /**
     * Also reused by the two translate language events further down, where it is paired with
     * PROP_POSITION.
     */
    private const val PROP_LANG="lang"
    fun onSelectSpeakLangPageShow(){
        Log.d(TAG,"onSelectSpeakLangPageShow")
        GeniusEventHelper.event(EVT_SPEAK_LANG_PG_SH)
    }

    private const val EVT_SELECT_PURPOSES_PG_SH = "SetPurposePgSh"
    fun onSelectPurposesPageShow(){
        Log.d(TAG,"onSelectPurposePageShow")
        GeniusEventHelper.event(EVT_SELECT_PURPOSES_PG_SH)
    }

    private const val EVT_SELECT_SCENES_PG_SH = "SetSceneIntPgSh"
    fun onSelectScenesPageShow(){
        Log.d(TAG,"onSelectScenesPageShow")
        GeniusEventHelper.event(EVT_SELECT_SCENES_PG_SH)
    }

    private const val EVT_SET_NAME_PG_SH = "SetNamePgSh"
    fun onSetNamePageShow(){
        Log.d(TAG,"onSetNamePageShow")
        GeniusEventHelper.event(EVT_SET_NAME_PG_SH)
    }

    private const val EVT_SET_DAILY_GOAL_PG_SH = "SetDailyGoalPgSh"
    fun onSetDailyGoalPageShow(){
        Log.d(TAG,"onSetDailyGoalPageShow")
        GeniusEventHelper.event(EVT_SET_DAILY_GOAL_PG_SH)
    }

    private const val EVT_SET_DAILY_TIME_PG_SH="setDailyTimeSh"
    fun onSetDailyTimePageShow(){
        Log.d(TAG,"onSetDailyTimePageShow")
        GeniusEventHelper.event(EVT_SET_DAILY_TIME_PG_SH)
    }

    private const val EVT_SELECT_LEAN_LANG_BTN = "SetLanToLearnBtn"
    /**
     * The lang argument is passed through as is; no check is made on its content, so an empty
     * string goes out unchanged.
     */
    fun onLearnLangSelected(lang:String){
        Log.d(TAG,"onLearnLangSelected: lang=$lang")
        GeniusEventHelper.event(EVT_SELECT_LEAN_LANG_BTN, PROP_SELECT_LEAN_LANG to lang)
    }

    private const val EVT_SELECT_SPEAK_LANG_BTN = "SetLanMeSpeakBtn"
    fun onSpeakLangSelected(lang:String){
        Log.d(TAG,"onSpeakLangSelected: lang=$lang")
        GeniusEventHelper.event(EVT_SELECT_SPEAK_LANG_BTN, PROP_LANG to lang)
    }

    private const val EVT_SELECT_PURPOSES_BTN = "SetPurposeBtn"
    private const val PROP_SELECT_PURPOSES="purpose"
    /**
     * Inside the function purposes is an Array<String>, and the pair carries that array itself
     * rather than a joined string; onPurposesSelected("a", "b") passes a two-element array, and a
     * call with no arguments passes an empty one.
     */
    fun onPurposesSelected(vararg purposes:String){
        Log.d(TAG,"onPurposesSelected: purposes=$purposes")
        GeniusEventHelper.event(EVT_SELECT_PURPOSES_BTN, PROP_SELECT_PURPOSES to purposes)
    }

    private const val EVT_SELECT_SCENES_BTN ="SetSceneIntBtn"
    private const val PROP_SELECT_SCENES="scene"
    /**
     * Works like onPurposesSelected: the vararg scenes array is the event value as is.
     */
    fun onScenesSelected(vararg scenes:String){
        Log.d(TAG,"onScenesSelected: scenes=$scenes")
        GeniusEventHelper.event(EVT_SELECT_SCENES_BTN, PROP_SELECT_SCENES to scenes)
    }

    private const val EVT_SET_NAME_NEXT_BTN = "SetNameContBtn"
    fun onSetNameNextBtnClick(){
        Log.d(TAG,"onSetNameNextBtnClick")
        GeniusEventHelper.event(EVT_SET_NAME_NEXT_BTN)
    }

    private const val EVT_SET_DAILY_GOAL_BTN ="SetDailyGoalBtn"
    private  const val PROP_DAILY_GOAL_DURATION ="duration"
    fun onDailyGoalSet(minutes: Int){
        Log.d(TAG,"onDailyGoalSet: duration=$minutes")
        // Turns the minute count into text with an "m" suffix, so 15 becomes "15m" and 0 becomes
        // "0m"; there is no range check, so -5 would go out as "-5m".
        GeniusEventHelper.event(EVT_SET_DAILY_GOAL_BTN, PROP_DAILY_GOAL_DURATION to "${minutes}m")
    }

    private const val EVT_SET_DAILY_TIME_BTN ="setDailyTimeBtn"
    private const val PROP_DAILY_TIME_TIME ="clock"
    fun onDailyTimeSet(time: String) {
        Log.d(TAG,"onDailyTimeSet: time=$time")
        // Uses literal strings rather than EVT_SET_DAILY_TIME_BTN and PROP_DAILY_TIME_TIME; they
        // match those constants now, but editing either constant will not change what this call
        // sends.
        GeniusEventHelper.event("setDailyTimeBtn", "clock" to time)
    }

    /**
     * Order and delivery events from here on report failures with the error code under "ErrCode"
     * and successes with no properties.
     */
    private const val EVT_GET_SUB_PRODS_FAIL ="SubsPgShowProdFail"
    fun onGetSubProdsFailed(){
        Log.d(TAG,"onGetSubProdsFailed")
        GeniusEventHelper.event(EVT_GET_SUB_PRODS_FAIL)
    }

    /**
     * Holds the same text as EVT_SUB_CREATE_ORDER, and each in-app create-order and deliver event
     * below shares its text with its subscription counterpart, so events from the two flows cannot
     * be told apart by name.
     */
    private const val EVT_CREATE_IN_APP_ORDER ="SubsCrtOrd"
    fun onInAppCreateOrder(){
        Log.d(TAG,"onInAppCreateOrder")
        GeniusEventHelper.event(EVT_CREATE_IN_APP_ORDER)
    }

    private const  val EVT_CREATE_IN_APP_ORDER_FAILED ="SubsCrtOrdRspFail"
    fun onInAppCreateOrderFailed(errCode:String){
        Log.d(TAG,"onInAppCreateOrderFailed: errCode=$errCode")
        // PROP_ERRCODE, like several keys used before their declaration, is declared further down;
        // const values are inlined at compile time, so where they are declared does not matter.
        GeniusEventHelper.event(EVT_CREATE_IN_APP_ORDER_FAILED, PROP_ERRCODE to errCode)
    }

    private const  val EVT_CREATE_IN_APP_ORDER_SUCCESS ="SubsCrtOrdRspSucc"
    fun onInAppCreateOrderSuccess(){
        Log.d(TAG,"onInAppCreateOrderSuccess")
        GeniusEventHelper.event(EVT_CREATE_IN_APP_ORDER_SUCCESS)
    }

    private const  val EVT_IN_APP_DELIVER="SubsDevliver"
    fun onInAppOrderDeliver(){
        Log.d(TAG,"onInAppOrderDeliver")
        GeniusEventHelper.event(EVT_IN_APP_DELIVER)
    }

    private const val EVT_IN_APP_DELIVER_FAILED="SubsDevliverFail"
    fun onInAppOrderDeliverFailed(errCode:String){
        Log.d(TAG,"onInAppOrderDeliverFailed: errCode=$errCode")
        GeniusEventHelper.event(EVT_IN_APP_DELIVER_FAILED, PROP_ERRCODE to errCode)
    }

    private const val EVT_IN_APP_DELIVER_SUCCESS="SubsDevliverSucc"
    fun onInAppOrderDeliverSuccess(){
        Log.d(TAG,"onInAppOrderDeliverSuccess")
        GeniusEventHelper.event(EVT_IN_APP_DELIVER_SUCCESS)
    }

    private const val EVT_PAY_BTN_CLK ="payBtnClk"
    private const val PROP_PAY_PROD_ID="prodID"
    private const val PROP_PAY_TYPE="payType"
    private const val VAL_PAY_TYPE_GOOGLE_PAY="googlePay"
    private const val VAL_PAY_TYPE_ALI_PAY="aliPay"
    private const val VAL_PAY_TYPE_WECHAT_PAY="wechatPay"
    private const val VAL_PAY_TYPE_APPLE_PAY="applePay"
    /**
     * payType picks the reported pay type: 2 gives "googlePay", 3 "aliPay", 4 "wechatPay", and any
     * other number, such as 1 or 7, sends an empty string; productId goes out unchanged under
     * "prodID".
     */
    fun onInAppPaymentBtnClick(productId:String,payType:Int){
        // The log line carries no arguments, so productId and payType appear only in the event.
        Log.d(TAG,"onInAppPaymentBtnClick")
        GeniusEventHelper.event(EVT_PAY_BTN_CLK,
            PROP_PAY_PROD_ID to productId,
            PROP_PAY_TYPE to when(payType){
                2 -> VAL_PAY_TYPE_GOOGLE_PAY
                3 -> VAL_PAY_TYPE_ALI_PAY
                4 -> VAL_PAY_TYPE_WECHAT_PAY
                else -> "" }
            )
    }

    private const val EVT_PAYMENT_FAILED = "SubsConnRspFail"
    private const val PROP_PROD_TYPE="prodType"
    private const val VAL_PROD_TYPE_MONTH ="month"
    private const val VAL_PROD_TYPE_YEAR ="year"
    private const val VAL_PROD_TYPE_SUBS_OF_MONTH ="subsOfMonth"
    private const val VAL_PROD_TYPE_SUBS_OF_YEAR ="subsOfYear"
    /**
     * Sends the same productId and pay-type mapping as onInAppPaymentBtnClick, plus ErrCode, and
     * reports prodType as "month" on every call, whatever the product is.
     */
    fun onInAppPaymentFailed(productId:String,payType: Int,errCode:String){
        Log.d(TAG,"onInAppPaymentFailed: errCode=$errCode")
        GeniusEventHelper.event(EVT_PAYMENT_FAILED,
            PROP_PAY_PROD_ID to productId,
            PROP_PAY_TYPE to when(payType){
                // Same mapping as in onInAppPaymentBtnClick; the three copies have to be kept in
                // step, since a code added to one changes only that event.
                2 -> VAL_PAY_TYPE_GOOGLE_PAY
                3 -> VAL_PAY_TYPE_ALI_PAY
                4 -> VAL_PAY_TYPE_WECHAT_PAY
                else -> "" },
            PROP_ERRCODE to errCode,
            PROP_PROD_TYPE to VAL_PROD_TYPE_MONTH
        )
    }

    private const val EVT_PAYMENT_SUCCESS = "SubsConnRspSucc"
    /**
     * Same shape as onInAppPaymentFailed without ErrCode; prodType is again fixed at "month".
     */
    fun onInAppPaymentSuccess(productId:String,payType: Int){
        Log.d(TAG,"onInAppPaymentSuccess")
        GeniusEventHelper.event(EVT_PAYMENT_SUCCESS,
            PROP_PAY_PROD_ID to productId,
            PROP_PAY_TYPE to when(payType){
                2 -> VAL_PAY_TYPE_GOOGLE_PAY
                3 -> VAL_PAY_TYPE_ALI_PAY
                4 -> VAL_PAY_TYPE_WECHAT_PAY
                else -> "" },
            PROP_PROD_TYPE to VAL_PROD_TYPE_MONTH
        )
    }

    /**
     * Values for the from argument of onSubPageShow; the function accepts any String, so these are
     * the expected sources rather than an enforced set. "MePg" is also the text of
     * CHAT_FROM_ME_PG.
     */
    const val SUB_FROM_ME_PG = "MePg"
    const val SUB_FROM_CHAT_CORRECT_BTN = "ChatCorrectBtn"
    const val SUB_FROM_COURSE_PG = "CoursePg"
    const val SUB_FROM_NEW_USER = "NewUser"
    const val SUB_FROM_CALL_ELA = "CallEla"
    const val SUB_FROM_UNKNOWN = "Unknown"
    fun onSubPageShow(from:String){
        Log.d(TAG,"onSubPageShow: from=$from")
        // EVT_SUBS_PG_SH and PROP_FROM are declared further down; the source is sent under the key
        // "From".
        GeniusEventHelper.event(EVT_SUBS_PG_SH, PROP_FROM to from)
    }

    private const val EVT_SUB_PROD_CHOSE = "SubsPgChsProd"
    /**
     * Uses PROP_PROD_ID, whose key is "Prod", not the "prodID" key of the payment events, so a
     * product id arrives under a different key depending on the event.
     */
    fun onSubProdChose(prodId:String){
        Log.d(TAG,"onSubProdChose: prodId=$prodId")
        GeniusEventHelper.event(EVT_SUB_PROD_CHOSE, PROP_PROD_ID to prodId)
    }


    private const val EVT_SUB_BTN_CLICK = "SubsPgSubsBtnClk"
    private const val PROP_PROD_ID="Prod"
    fun onSubBtnClick(prodId:String){
        Log.d(TAG,"onSubBtnClick: prodId=$prodId")
        GeniusEventHelper.event(EVT_SUB_BTN_CLICK, PROP_PROD_ID to prodId)
    }

    private const val EVT_SUB_CREATE_ORDER = "SubsCrtOrd"
    fun onSubCreateOrder(){
        Log.d(TAG,"onSubCreateOrder")
        GeniusEventHelper.event(EVT_SUB_CREATE_ORDER)
    }

    private const val EVT_SUB_ORDER_CREATE_FAIL = "SubsCrtOrdRspFail"
    fun onSubCreateOrderFail(errCode:String){
        Log.d(TAG,"onSubCreateOrderFail: errCode=$errCode")
        GeniusEventHelper.event(EVT_SUB_ORDER_CREATE_FAIL, PROP_ERRCODE to errCode)
    }

    private const val EVT_SUB_ORDER_CREATE_SUCCESS="SubsCrtOrdRspSucc"
    fun onSubCreateOrderSuccess(){
        Log.d(TAG,"onSubCreateOrderSuccess")
        GeniusEventHelper.event(EVT_SUB_ORDER_CREATE_SUCCESS)
    }

    private const val EVT_SUB_DELIVER = "SubsDevliver"
    fun onSubDeliver(){
        Log.d(TAG,"onSubDeliver")
        GeniusEventHelper.event(EVT_SUB_DELIVER)
    }

    private const val EVT_SUB_DELIVER_FAIL = "SubsDevliverFail"
    fun onSubDeliverFail(errCode:String){
        Log.d(TAG,"onSubDeliverFail: errCode=$errCode")
        GeniusEventHelper.event(EVT_SUB_DELIVER_FAIL, PROP_ERRCODE to errCode)
    }

    private const val EVT_SUB_DELIVER_SUCCESS="SubsDevliverSucc"
    fun onSubDeliverSuccess(){
        Log.d(TAG,"onSubDeliverSuccess")
        GeniusEventHelper.event(EVT_SUB_DELIVER_SUCCESS)
    }

    private const val EVT_SUBS_PG_SH = "SubsPgSh"

    private const val EVT_SUB_RETRY_BTN = "SubsPgRetryBtnClk"
    fun onSubRetryBtnClick(){
        Log.d(TAG,"onSubRetryBtnClick")
        GeniusEventHelper.event(EVT_SUB_RETRY_BTN)
    }

    private const val EVT_RESTORE_SUB_BTN = "SubsPgRstrBtnClk"
    fun onRestoreSubBtnClick(){
        Log.d(TAG,"onRestoreSubBtnClick")
        GeniusEventHelper.event(EVT_RESTORE_SUB_BTN)
    }
    /**
     * Both settings-page events start with "MeTab"; all button clicks go through one event, and
     * its btnName property tells which button was pressed.
     */
    private const val EVT_USER_SETTING_BTN_CLICK = "MeTabFuncBtns"
    private const val EVT_USER_SETTING_PG_SH = "MeTabSh"
    fun onUserSettingPageShow(){
        Log.d(TAG,"onUserSettingPageShow")
        GeniusEventHelper.event(EVT_USER_SETTING_PG_SH)
    }

    /**
     * Values for the btnName argument of onUseSettingsPageBtnClick; nothing limits the argument to
     * these, and they are public so screens can pass them in.
     */
    const val USER_SETTINGS_SET_NAME = "setNameClk"
    const val USER_SETTINGS_BTN_STUDY_PLAN ="setStudyPlanClk"
    const val USER_SETTINGS_BTN_LEARN_LANG = "TargLang"
    const val USER_SETTINGS_BTN_SPEAK_LANG = "MyLang"
    const val USER_SETTINGS_BTN_TRANSLATE = "SimTranBtn"
    const val USER_SETTINGS_BTN_FEEDBACK = "FeedBackBtn"
    const val USER_SETTINGS_BTN_SCORE_TEST = "OraTst"
    const val USER_SETTINGS_BTN_SHARE_APP = "ShareBtn"
    const val USER_SETTINGS_BTN_HELP = "HelpBtn"
    const val USER_SETTINGS_BTN_APP_SCORE = "AppScrBtn"
    const val USER_SETTINGS_BTN_FAVORITE = "MyFav"
    const val USER_SETTINGS_BTN_RESTORE_SUB = "RecBuyBtn"
    fun onUseSettingsPageBtnClick(btnName:String){
        Log.d(TAG,"onUseSettingsPageBtnClick: btnName=$btnName")
        GeniusEventHelper.event(EVT_USER_SETTING_BTN_CLICK, PROP_BTN_NAME to btnName)
    }

    private const val EVT_TRANSLATE_PG_SH = "SimTranPgSh"
    fun onTranslatePageShow(){
        Log.d(TAG,"onTranslatePageShow")
        GeniusEventHelper.event(EVT_TRANSLATE_PG_SH)
    }
    private const val EVT_TRANSLATE_LANG_CHANGED = "SimTranLangBtn"
    /**
     * Takes "left" or "right", the only two values the translate functions send, so one event name
     * covers both sides of the translate screen.
     */
    private const val PROP_POSITION="position"
    fun onTranslateLeftLangChanged(lang:String){
        Log.d(TAG,"onTranslateLangChanged: lang=$lang, position=left")
        GeniusEventHelper.event(EVT_TRANSLATE_LANG_CHANGED, PROP_LANG to lang, PROP_POSITION to "left")
    }

    private const val EVT_TRANSLATE_RECODE_BTN = "SimTranRecBtn"
    /**
     * Only the side is sent; the language chosen on that side is not part of this event.
     */
    fun onTranslateLeftRecordBtnClick(){
        Log.d(TAG,"onTranslateLeftRecordBtnClick")
        GeniusEventHelper.event(EVT_TRANSLATE_RECODE_BTN, PROP_POSITION to "left")
    }
    fun onTranslateRightLangChanged(lang:String){
        Log.d(TAG,"onTranslateLangChanged: lang=$lang, position=right")
        GeniusEventHelper.event(EVT_TRANSLATE_LANG_CHANGED, PROP_LANG to lang, PROP_POSITION to "right")
    }

    fun onTranslateRightRecordBtnClick(){
        Log.d(TAG,"onTranslateRightRecordBtnClick")
        GeniusEventHelper.event(EVT_TRANSLATE_RECODE_BTN, PROP_POSITION to "right")
    }

    const val PROP_ERRCODE="ErrCode"
    private const val EVT_TRANSLATE_FAIL = "SimTranMsgFail"
    /**
     * errCode goes out under the public PROP_ERRCODE key, the same "ErrCode" key used by every
     * failure event here that takes an error code.
     */
    fun onTranslateMessageFail(errCode:String){
        Log.d(TAG,"onTranslateMessageFail: errCode=$errCode")
        GeniusEventHelper.event(EVT_TRANSLATE_FAIL, PROP_ERRCODE to errCode)
    }

    /**
     * 发送消息请求事件
     */
    const val EVT_SEND_MESSAGE_REQ = "sdMsgRqt"
    /**
     *发送消息成功事件
     */
    const val EVT_SEND_MESSAGE_SUCCESS = "sdMsgSucc"
    /**
     * 发送消息失败事件
     */
    const val EVT_SEND_MESSAGE_FAIL = "sdMsgFail"
    /**
     * The log line omits errCode, which is sent only in the event.
     */
    fun onChatRoomSendMessageFail(errCode:String){
        Log.d(TAG,"onChatRoomSendMessageFail")
        GeniusEventHelper.event(EVT_SEND_MESSAGE_FAIL, PROP_ERRCODE to errCode)
    }
    /**
     * 引导页展示
     */
    const val EVT_ON_GUIDE_PG_SHOW = "OnGuidePgSh"
    /**
     * 聊天室页面按钮事件。
     * @see PROP_BTN_NAME
     */
    const val EVT_CHAT_ROOM_BTN = "ChatRoomPgBtns"
    /**
     * btnName is meant to be one of the CHAT_BTN_ values below, but any string is accepted and
     * sent as is.
     */
    fun onChatRoomPageBtnClick(btnName:String){
        Log.d(TAG,"onChatRoomPageBtnClick: btnName=$btnName")
        GeniusEventHelper.event(EVT_CHAT_ROOM_BTN, PROP_BTN_NAME to btnName)
    }
    /**
     * Values for the btnName argument of onChatRoomPageBtnClick; no function in this object sends
     * them by itself.
     */
    const val CHAT_BTN_MIC = "MicClk"
    const val CHAT_BTN_PLAY_AUDIO = "MsgAudioClk"
    const val CHAT_BTN_TASK = "TaskClk"
    const val CHAT_BTN_TINT = "TintClk"
    const val CHAT_BTN_TRANS = "MsgTransClk"
    const val CHAT_BTN_exerciseClk = "exerciseClk"
    /**
     *聊天室页面展示
     */
    const val EVT_CHAT_ROOM_PG_SH="ChatRoomPgSh"
    /**
     * 电话页面展示
     */
    const val EVT_VIDEO_CALL_PG_SH="VideoChatSh"
    /**
     * 电话聊天消息失败
     */
    const val EVT_VIDEO_CALL_MSG_FAIL="VideoChatMsgFail"
    /**
     * WebSocket错误
     */
    const val VIDEO_CALL_MSG_WS_ERROR="WSError"
    /**
     * GPT错误
     */
    const val VIDEO_CALL_MSG_GPT_ERROR="GPTError"
    /**
     * TTS服务器合成语音错误
     */
    const val VIDEO_CALL_MSG_TTS_ERROR="TTSError"
    /**
     * WebSocket超时
     */
    const val VT__VIDEO_WS_TIMEOUT="WSTimeout"
    /**
     * 用户设置切换网址
     */
    const val EVT_ServerChangeWebSocket = "ServerChangeWebSocket"
    /**
     * 连接状态
     */
    const val EVT_CHAT_ROOM_SESSION_STATUS = "ChatRoomSessionStatus"


    //滑动手势。
    const val prop_swipeGesture="swipeGesture"

    /**
     * Event name and keys for video chat buttons; no function in this object sends them, so
     * callers pass them to their own event calls.
     */
    const val EVT_VIDEO_CHAT_BTNS="videoChatBtns"
    const val PROP_VIDEO_type="type"
    const val PROP_VIDEO_url="url"
    const val PROP_VIDEO_micClk="micClk"
    const val PROP_VIDEO_micLongPress="micLongPress"
    const val PROP_VIDEO_repeatMeClk="repeatMeClk"
    const val PROP_VIDEO_regainTransContClk="regainTransContClk"
    const val PROP_VIDEO_exitClk="exitClk"
    const val PROP_VIDEO_timerClk="timerClk"
    const val PROP_VIDEO_tipClk="tipClk"
    const val PROP_VIDEO_topicClk="topicClk"
    const val PROP_VIDEO_transSwichClk="transSwichClk"
    const val PROP_VIDEO_goToNewLineClk="goToNewLineClk"

    const val PROP_callBtn="callBtn"

    const val PROP_changeCharClk="changeCharClk"

    //聊天室按钮事件
    const val PROP_chatRoomBtn = "PROP_chatRoomBtn"

    /**
     * ui按钮都统一属性的名称
     */
    const val PROP_BTN_NAME="btnName"


    /**
     * 登录页面按钮名称
     */
    const val PROP_LOGIN_BTN_NAME= PROP_BTN_NAME
    /**
     * 电话聊天使用时长秒为单位
     */
    const val PROP_VIDEO_CALL_DURATION="Length"
    /**
     * 电话聊天开始时间
     */
    const val PROP_VIDEO_CALL_START_TIME="StartTime"
    /**
     * 电话发送消息的数量
     */
    const val PROP_VIDEO_CALL_NUM_OF_SEND_MSG="numOfSendMsg"
    /**
     * 电话聊天数字人名称
     */
    const val PROP_VIDEO_CALL_PERSON_NAME="PersonName"

    /**
     * 电话聊天链接状态
     */
    const val EVT_VIDEO_CHAT_STATUS="VideoChatStatus"

    /**
     * Status key with the only two values defined for it here, "on" and "off".
     */
    const val PROP_STATUS="status"
    const val PROP_VALUE_ON="on"
    const val PROP_VALUE_OFF="off"

    /**
     * 性能数据
     */

    /**
     * 聊天界面使用多长时间
     */
    const val PROP_TIME_CONSUMING_DURATION="duration"
    /**
     * CPU名称
     */
    const val PROP_cpuName="cpuName"
    /**
     * CPU品牌型号
     */
    const val PROP_cpuModel="cpuModel"
    /**
     * CPU可用内核数
     */
    const val PROP_cpuCores="cpuCores"
    /**
     * CPU最大频率
     */
    const val PROP_cpuMaxFreq="cpuMaxFreq"
    /**
     *CPU最小频率
     */
    const val PROP_cpuMinFreq="cpuMinFreq"
    /**
     *CPU当前频率
     */
    const val PROP_cpuFreq="cpuFreq"
    /**
     *CPU架构
     */
    const val PROP_cpuAbi="cpuAbi"
    /**
     * 用户刚进入聊天界面测量的CPU温度
     */
    const val PROP_beginCpuTemp="beginCpuTemp"
    /**
     * 用户离开聊天界面时测量的CPU温度
     */
    const val PROP_endCpuTemp="endCpuTemp"
    /**
     * 测量的所有CPU温度的平均值，使用过程中会多次测量
     */
    const val PROP_avgUseCpuTemp="avgUseCpuTemp"
    /**
     * 剩余电池电量，以百分比表示。
     */
    const val PROP_beginBatteryCapacity="beginBatteryCapacity"
    /**
     * 剩余电池电量(mAh)
     */
    const val PROP_beginBatteryChargeCounter="beginBatteryChargeCounter"

    /**
     *剩余电池电量，以百分比表示。
     */
    const val PROP_endBatteryCapacity="endBatteryCapacity"
    /**
     * 剩余电池电量(mAh)
     */
    const val PROP_endBatteryChargeCounter="endBatteryChargeCounter"

    /**
     * 当前电池电量，以百分比表示。
     */
    const val PROP_batteryCapacity="batteryCapacity"
    /**
     * 当前电池电量(mAh)
     */
    const val PROP_batteryChargeCounter="batteryChargeCounter"
    /**
     * 平均电池电量
     */
    const val PROP_avgBatteryChargeCounter="avgBatteryChargeCounter"
    /**
     * 使用过程中的CPU温度
     */
    const val PROP_useCpuTemp="useCpuTemp"
    /**
     * 机器人唯一标记
     */
    const val PROP_robotId="robotId"
    /**
     * 课程难度等级
     */
    const val PROP_lessonLevel="lessonLevel"
    /**
     * 场景等级
     */
    const val PROP_sceneLevel="sceneLevel"
    /**
     * 场景名称用来标记是哪个场景
     */
    const val PROP_sceneName="sceneName"
    /**
     * 场景在服务器中的ID
     */
    const val PROP_sceneID="sceneID"
    /**
     * 选择的难度
     */
    const val PROP_levelSelect="levelSelect"
    /**
     * 点击切换难度按钮
     */
    const val lessonLevelBtnClk="lessonLevelBtnClk"
    /**
     * 点击选择难度按钮
     */
    const val lessonLevelSelClk="lessonLevelSelClk"
    /**
     * 点击切换场景按钮
     */
    const val sceneSelectClk="sceneSelectClk"
    /**
     * 场景页面展示
     */
    const val scenePageSh="scenePageSh"

    /**
     * 来源
     */
    const val PROP_FROM="From"
    /**
     * Key for a page number; no function in this object reads it.
     */
    const val PROP_PG_NUM="pageNum"

    /**
     * Chat source values; CHAT_FROM_ME_PG has the same text as SUB_FROM_ME_PG, so a source of
     * "MePg" reads the same in chat and subscription events.
     */
    const val CHAT_FROM_ME_PG="MePg"
    const val CHAT_FROM_SCENE_CHAT="SceChat"
    const val CHAT_FROM_CHAR_CHAT="CharChat"
    const val CHAT_FROM_VIDEO_CALL = "VideoCall"


    /**
     * 选择数字人点击
     */
    const val selectCharClk="selectCharClk"
    /**
     * 数字人切换弹框
     */
    const val changeCharWinSh="changeCharWinSh"

    /**
     * 加载时间
     */
    const val PROP_loadTime="loadTime"
    /**
     * 秒数
     */
    const val PROP_SEC="Sec"
    /**
     * 主动性视频配置
     */
    const val PROP_robotSpeakTime="robotSpeakTime"
    const val PROP_nextChangeTIme="nextChangeTIme"
    const val PROP_firstChangeTime="firstChangeTime"
    //电话聊天进度变化
    const val EVT_robotVideoChatStatus="robotVideoChatStatus"
    //视频性能配置
    const val EVT_robotChange="robotChange"
    /**
     * Event names for callers to send; none of them is used by a function here.
     */
    const val EVT_robotLoadFinish="robotLoadFinish"
    const val EVT_goToBackgrounder="goToBackgrounder"
    const val EVT_goToKillApp="goToKillApp"

    /**
     * 通知和麦克风的权限状态
     */
    val notiStatus="notiStatus"
    /**
     * micStatus and notiStatus are plain val, not const: they are stored fields set when the
     * object is first loaded and cannot be used where a compile-time constant is needed, such as
     * an annotation argument or another const val.
     */
    val micStatus="micStatus"

    const val privacyPageSh="privacyPageSh"

    //勾选按钮。
    const val prop_checkBoxOfPrivacyBtnClk="checkBoxOfPrivacyBtnClk"
    /**
     * Button values on the privacy page, next to the privacyPageBtns event name; no function in
     * this object sends any of them.
     */
    const val prop_phoneMethodBtnClk="phoneMethodBtnClk"
    const val prop_wechatMethodBtnClk="wechatMethodBtnClk"
    const val prop_userAgreeLinkClk="userAgreeLinkClk"
    const val prop_privacyPolicyLinkClk="privacyPolicyLinkClk"
    const val privacyPageBtns="privacyPageBtns"

    //点击同意按钮。
    const val prop_agreeBtnClk="agreeBtnClk"

    //点击不使用按钮。
    const val prop_notUseBtnClk="notUseBtnClk"

    //点击关闭按钮。
    const val prop_closeBtnClk="closeBtnClk"

    /**
     * Event name for the privacy callback window; its buttons use the values and
     * privacyCallBackWinBtns name declared just below.
     */
    const val privacyCallBackWinSh="privacyCallBackWinSh"

    //点击同意并继续按钮。
    const val prop_agreeAndContBtnClk="agreeAndContBtnClk"

    //点击拒绝并退出按钮。
    const val prop_refuseAndShutDownBtnClk="refuseAndShutDownBtnClk"
    const val privacyCallBackWinBtns="privacyCallBackWinBtns"

    /**
     * Login page names; PROP_LOGIN_BTN_NAME above is the same key as PROP_BTN_NAME, so login
     * buttons are reported under "btnName".
     */
    const val EVT_LOGIN_PG_SH="loginPageSh"
    const val EVT_LOGIN_BTNS="loginPageBtns"
    const val BTN_LOGIN="loginBtn"
    /**
     * Sends "closeBtn", which differs from prop_closeBtnClk ("closeBtnClk") on the privacy page.
     */
    const val BTN_CANCEL_LOGIN="closeBtn"
    const val BTN_COUNTRY_CODE="areaCodeBtn"
    const val BTN_GET_CAPTCHA="veriCodeBtn"
    const val BTN_PRIVACY_AND_TERMS="checkBtn"

    const val loginMethodPageSh="loginMethodPageSh"
    const val prop_backToLoginBtnClk="backToLoginBtnClk"
    /**
     * Same text as prop_refuseAndShutDownBtnClk on the privacy callback window, so the two are
     * told apart only by the event name sent with them.
     */
    const val prop_login_refuseAndShutDownBtnClk="refuseAndShutDownBtnClk"
    const val loginMethodPageBtns="loginMethodPageBtns"

    const val loginMethodCallBackWinShow="loginMethodCallBackWinShow"

    const val loginMethodCallBackWinBtns="loginMethodCallBackWinBtns"

    const val videoChatPageSh="videoChatPageSh"

    const val videoChatPageBtns="videoChatPageBtns"

    const val starPageSh="starPageSh"

    /**
     * Key for the star page filter button name, to go with starPageFilterBtns below; no function
     * here sends either.
     */
    const val PROP_filterBtnName="filterBtnName"

    const val starPageFilterBtns="starPageFilterBtns"

    const val goToSubPageBannerClk="goToSubPageBannerClk"

}
