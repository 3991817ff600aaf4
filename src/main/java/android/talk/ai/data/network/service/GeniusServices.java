/*
 * Declares the app's Retrofit API as one interface: each method is a Kotlin suspend POST call
 * whose Continuation receives a GeniusResponse wrapping the typed data. Two sets of models live
 * side by side: the upper group uses the beans package's GeniusResponse and requests, the lower
 * group the response and request packages, and several paths appear in both groups under
 * overloaded or renamed methods. Paths fall under /cosai for user, config, learning, robot, login
 * and product calls, /cosaipct for orders, and /aiart for streaming chat. A call carries a typed
 * bean, a raw OkHttp RequestBody, or no body at all.
 */
package android.talk.ai.data.network.service;

import android.talk.ai.data.network.beans.AiTalkConfigInfo;
import android.talk.ai.data.network.beans.AiTalkDeviceActivate;
import android.talk.ai.data.network.beans.AiTalkUserInfo;
import android.talk.ai.data.network.beans.GeniusResponse;
import android.talk.ai.data.network.beans.LanguageChooseResp;
import android.talk.ai.data.network.beans.SubCreateOrder;
import android.talk.ai.data.network.beans.SubDeliver;
import android.talk.ai.data.network.beans.SubRestore;
import android.talk.ai.data.network.beans.freecount.UserFreeCounterActionReq;
import android.talk.ai.data.network.beans.freecount.UserFreeCounterActionRes;
import android.talk.ai.data.network.beans.request.AiTalkLanguageRequest;
import android.talk.ai.data.network.beans.request.AiTalkUserRequest;
import android.talk.ai.data.network.beans.scenes.request.AiTalkPhraseRequest;
import android.talk.ai.data.network.beans.scenes.request.AiTalkScenesRequest;
import android.talk.ai.data.network.beans.scenes.request.AiTalkThemeRequest;
import android.talk.ai.data.network.beans.scenes.request.AiTalkWordRequest;
import android.talk.ai.data.network.beans.scenes.request.DeliverSubsRequest;
import android.talk.ai.data.network.beans.scenes.request.RestoreSubsRequest;
import android.talk.ai.data.network.beans.scenes.request.SubsRequest;
import android.talk.ai.data.network.beans.scenes.response.AiTalkPhrase;
import android.talk.ai.data.network.beans.scenes.response.AiTalkProduct;
import android.talk.ai.data.network.beans.scenes.response.AiTalkScenes;
import android.talk.ai.data.network.beans.scenes.response.AiTalkThemeResponse;
import android.talk.ai.data.network.beans.scenes.response.AiTalkWords;
import android.talk.ai.data.network.beans.scenes.response.AiTalkers;
import android.talk.ai.data.network.stream.active.request.StreamActive;
import android.talk.ai.data.network.stream.active.request.StreamRequest;
import android.talk.ai.data.network.stream.active.request.StreamSessionComplete;
import android.talk.ai.data.network.stream.active.request.StreamSessionShutDown;
import android.talk.ai.data.network.stream.active.request.StreamSessionSuggest;
import android.talk.ai.data.network.stream.active.response.SuggestCardResponse;
import android.talk.ai.data.network.stream.active.response.TaskCompleteResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GeniusServices {

    /**
     * Same path as the later deleteAccount overload; this one reads String data and that one
     * untyped data, so a caller picks the model by the request type it passes.
     */
    @POST("/cosai/u/ifo/delac")
    Object deleteAccount(@Body AiTalkUserRequest aiTalkUserRequest, Continuation<? super GeniusResponse<String>> continuation);

    /**
     * Has no body parameter, so Retrofit sends the POST with an empty body; geniusDeviceActivate
     * below reaches the same path with the other model set.
     */
    @POST("/cosai/u/ifo/dact")
    Object deviceActivate(Continuation<? super GeniusResponse<AiTalkDeviceActivate>> continuation);

    @POST("/cosai/languagelearning/celebritylist")
    Object getChatTalkers(Continuation<? super GeniusResponse<ArrayList<AiTalkers>>> continuation);

    @POST("/cosai/cfg/aitalkc")
    Object getConfigInfo(Continuation<? super GeniusResponse<AiTalkConfigInfo>> continuation);

    /**
     * getLanguageTypeList and getLanguageTypeListSync post to one path and differ only in the
     * request bean sent, so the server receives whichever fields that bean carries.
     */
    @POST("/cosai/languagelearning/LanguageTypeList")
    Object getLanguageTypeList(@Body AiTalkLanguageRequest aiTalkLanguageRequest, Continuation<? super GeniusResponse<List<LanguageChooseResp>>> continuation);

    @POST("/cosai/languagelearning/LanguageTypeList")
    Object getLanguageTypeListSync(@Body AiTalkUserRequest aiTalkUserRequest, Continuation<? super GeniusResponse<List<LanguageChooseResp>>> continuation);

    /**
     * Unlike the rest, this path has no leading slash, so Retrofit resolves it against the base
     * URL's path instead of the host root: with a base URL ending in /api/ it reaches
     * /api/cosai/pd/subpdlis, while a path starting "/cosai" would drop the /api part. The data is
     * a list of the AiTalkProduct beans.
     */
    @POST("cosai/pd/subpdlis")
    Object getSubProductList(@Body AiTalkUserRequest aiTalkUserRequest, Continuation<? super GeniusResponse<List<AiTalkProduct>>> continuation);

    /**
     * The phrase, scene and word lists each post their own request bean and return an ArrayList of
     * the matching beans from the beans package.
     */
    @POST("/cosai/languagelearning/sentencelist")
    Object getTalkPhrase(@Body AiTalkPhraseRequest aiTalkPhraseRequest, Continuation<? super GeniusResponse<ArrayList<AiTalkPhrase>>> continuation);

    @POST("/cosai/languagelearning/scenelist")
    Object getTalkScenes(@Body AiTalkScenesRequest aiTalkScenesRequest, Continuation<? super GeniusResponse<ArrayList<AiTalkScenes>>> continuation);

    /** The same list as the newer screens ask for it: with the user's id, in the newer models. */
    @POST("/cosai/languagelearning/scenelist")
    Object getTalkScenes(@Body android.talk.ai.data.network.request.AiTalkScenesRequest aiTalkScenesRequest, Continuation<? super android.talk.ai.data.network.response.GeniusResponse<ArrayList<android.talk.ai.data.network.response.AiTalkScenes>>> continuation);

    @POST("/cosai/languagelearning/wordlist")
    Object getTalkWords(@Body AiTalkWordRequest aiTalkWordRequest, Continuation<? super GeniusResponse<ArrayList<AiTalkWords>>> continuation);

    @POST("/cosai/languagelearning/userfreeleft")
    Object getUserFreeLeft(Continuation<? super GeniusResponse<UserFreeCounterActionRes>> continuation);

    @POST("/cosai/u/ifo/bifo")
    Object getUserInfo(@Body AiTalkUserRequest aiTalkUserRequest, Continuation<? super GeniusResponse<AiTalkUserInfo>> continuation);

    @POST("/cosai/languagelearning/recorduserlearnaction")
    Object recordUserLearnAction(@Body UserFreeCounterActionReq userFreeCounterActionReq, Continuation<? super GeniusResponse<String>> continuation);

    @POST("/cosai/languagelearning/searchhomepageitembythemecode")
    Object searchHomePageItemByThemeCode(@Body AiTalkThemeRequest aiTalkThemeRequest, Continuation<? super GeniusResponse<AiTalkThemeResponse>> continuation);

    /** The same theme as the newer screens ask for it, in the newer models. */
    @POST("/cosai/languagelearning/searchhomepageitembythemecode")
    Object searchHomePageItemByThemeCode(@Body android.talk.ai.data.network.request.AiTalkThemeRequest aiTalkThemeRequest, Continuation<? super android.talk.ai.data.network.response.GeniusResponse<android.talk.ai.data.network.response.AiTalkThemeResponse>> continuation);

    /**
     * streamChat and streamChatApp share the /aiart/chatapi prefix, unlike the /cosai calls, and
     * post the same StreamRequest; only the path differs.
     */
    @POST("/aiart/chatapi/streamchat")
    Object streamChat(@Body StreamRequest streamRequest, Continuation<? super GeniusResponse<String>> continuation);

    /**
     * The session calls (active, shutdown, cardSuggestion, taskCompletion) each post their own
     * session bean; suggestion and completion return typed results, the other two String data.
     */
    @POST("/cosai/languagelearning/sessionActive")
    Object streamChatActive(@Body StreamActive streamActive, Continuation<? super GeniusResponse<String>> continuation);

    @POST("/aiart/chatapi/appstreamchat")
    Object streamChatApp(@Body StreamRequest streamRequest, Continuation<? super GeniusResponse<String>> continuation);

    @POST("/cosai/languagelearning/sessionShutdown")
    Object streamChatShutdown(@Body StreamSessionShutDown streamSessionShutDown, Continuation<? super GeniusResponse<String>> continuation);

    @POST("/cosai/languagelearning/cardSuggestion")
    Object streamChatSuggestion(@Body StreamSessionSuggest streamSessionSuggest, Continuation<? super GeniusResponse<SuggestCardResponse>> continuation);

    @POST("/cosai/languagelearning/taskCompletion")
    Object streamChatTasksStatus(@Body StreamSessionComplete streamSessionComplete, Continuation<? super GeniusResponse<TaskCompleteResponse>> continuation);

    /**
     * These three repeat the paths and types of GeniusPayServices, so either interface can create,
     * deliver or restore a subscription order.
     */
    @POST("/cosaipct/cosai/crd")
    Object subCreateOrder(@Body SubsRequest subsRequest, Continuation<? super GeniusResponse<SubCreateOrder>> continuation);

    @POST("/cosaipct/cosai/deliv")
    Object subDeliver(@Body DeliverSubsRequest deliverSubsRequest, Continuation<? super GeniusResponse<SubDeliver>> continuation);

    @POST("/cosaipct/cosai/rest")
    Object subRestore(@Body RestoreSubsRequest restoreSubsRequest, Continuation<? super GeniusResponse<SubRestore>> continuation);

    // ---- The newer screens' calls: their models (response.GeniusResponse, request.*) and paths.
    // Where a call of the same name exists above, these overload it by the request type; the two
    // calls without a body take their own names. ----

    @POST("/cosai/u/ifo/dact")
    Object geniusDeviceActivate(Continuation<? super android.talk.ai.data.network.response.GeniusResponse<android.talk.ai.data.network.response.AiTalkDeviceActivate>> continuation);

    /**
     * Neither bodiless call could overload its twin: with only a Continuation parameter, both
     * versions erase to the same Java signature, hence the new names. This one also mixes the
     * sets, wrapping the beans package's GeniusConfigInfo in the response package's
     * GeniusResponse.
     */
    @POST("/cosai/cfg/aitalkc")
    Object getGeniusConfigInfo(Continuation<? super android.talk.ai.data.network.response.GeniusResponse<android.talk.ai.data.network.beans.GeniusConfigInfo>> continuation);

    /**
     * Overloads getUserInfo by request type; both post to /cosai/u/ifo/bifo but map the data to
     * different AiTalkUserInfo classes.
     */
    @POST("/cosai/u/ifo/bifo")
    Object getUserInfo(@Body android.talk.ai.data.network.request.AiTalkUserRequest request, Continuation<? super android.talk.ai.data.network.response.GeniusResponse<android.talk.ai.data.network.response.AiTalkUserInfo>> continuation);

    /**
     * Unlike the bodiless getChatTalkers above, this one posts an AiTalkUserRequest; the two
     * differ in parameter count, so they overload freely.
     */
    @POST("/cosai/languagelearning/celebritylist")
    Object getChatTalkers(@Body android.talk.ai.data.network.request.AiTalkUserRequest request, Continuation<? super android.talk.ai.data.network.response.GeniusResponse<ArrayList<android.talk.ai.data.network.response.AiTalkers>>> continuation);

    /**
     * Takes no body, and the data comes back as a plain String.
     */
    @POST("/cosai/u/ifo/ip")
    Object getIpFromService(Continuation<? super android.talk.ai.data.network.response.GeniusResponse<String>> continuation);

    @POST("/cosai/cfg/serverlist")
    Object getServerList(@Body android.talk.ai.data.network.request.ServerListRequest request, Continuation<? super android.talk.ai.data.network.response.GeniusResponse<List<android.talk.ai.data.network.response.ServerListInfo>>> continuation);

    /**
     * dailyCheckIn, getTopicList and syncUserSettings take a raw OkHttp RequestBody, which
     * Retrofit sends unconverted, so the caller sets both its bytes and its media type.
     */
    @POST("/cosai/u/ifo/dailycheckin")
    Object dailyCheckIn(@Body RequestBody body, Continuation<? super android.talk.ai.data.network.response.GeniusResponse<android.talk.ai.data.network.response.AiTalkDailyCheckIn>> continuation);

    @POST("/cosai/u/ifo/statistic")
    Object getUserStatistic(@Body android.talk.ai.data.network.request.AiTalkUserRequest request, Continuation<? super android.talk.ai.data.network.response.GeniusResponse<android.talk.ai.data.network.response.AiTalkUserStatistic>> continuation);

    /**
     * Takes no body, like the robot resource call below.
     */
    @POST("/cosai/robot/list")
    Object listRobotsByAppType(Continuation<? super android.talk.ai.data.network.response.GeniusResponse<List<android.talk.ai.data.network.response.robot.AiRobot>>> continuation);

    /**
     * The data stays a Gson JsonObject rather than a bean, so callers read its members by key and
     * must cope with any of them being absent.
     */
    @POST("/cosai/robot/resource")
    Object getRobotResourceList(Continuation<? super android.talk.ai.data.network.response.GeniusResponse<com.google.gson.JsonObject>> continuation);

    @POST("/cosai/robot/topiclist")
    Object getTopicList(@Body RequestBody body, Continuation<? super android.talk.ai.data.network.response.GeniusResponse<List<android.talk.ai.data.network.response.robot.AiTalkTopics>>> continuation);

    /**
     * The data is typed Object with no model, so its shape depends on the converter; with a Gson
     * converter a JSON object arrives as a map and numbers as Double.
     */
    @POST("/cosai/languagelearning/sessionChatCount")
    Object sessionChatCountStatistic(@Body android.talk.ai.data.network.request.AiTalkUserChatCntStatisticsRequest request, Continuation<? super android.talk.ai.data.network.response.GeniusResponse<Object>> continuation);

    /**
     * sessionChatCount returns untyped data while sessionTiming returns a typed
     * AiTalkUserTimingStatisticsResponse, though each posts its own statistics bean.
     */
    @POST("/cosai/languagelearning/sessionTiming")
    Object sessionTimingStatistic(@Body android.talk.ai.data.network.request.AiTalkUserTimingStatisticsRequest request, Continuation<? super android.talk.ai.data.network.response.GeniusResponse<android.talk.ai.data.network.response.AiTalkUserTimingStatisticsResponse>> continuation);

    /** The ad-attribution report (ocean engine): the request, signed in the "signature" header. */
    @POST("/cosai/u/ifo/oceanengine")
    Object upLoadOceanEngine(@retrofit2.http.Header("signature") String signature, @Body android.talk.ai.data.network.request.AiTalkOceanEngineRequest request, Continuation<? super android.talk.ai.data.network.response.GeniusResponse<android.talk.ai.data.network.response.AiTalkOceanEngineResponse>> continuation);

    @POST("/cosai/languagelearning/chatDurationLog")
    Object reportChatDurationLog(@Body android.talk.ai.data.network.request.GeniusChatDurationLogRequest request, Continuation<? super android.talk.ai.data.network.response.GeniusResponse<String>> continuation);

    /**
     * vercode and bycode form a pair under /cosai/u/login: the first returns untyped data, the
     * second a GeniusLoginUserInfo.
     */
    @POST("/cosai/u/login/vercode")
    Object getVerifyCode(@Body android.talk.ai.data.network.request.GeniusVerCodeRequest request, Continuation<? super android.talk.ai.data.network.response.GeniusResponse<Object>> continuation);

    @POST("/cosai/u/login/bycode")
    Object loginByCode(@Body android.talk.ai.data.network.request.GeniusLoginByCodeRequest request, Continuation<? super android.talk.ai.data.network.response.GeniusResponse<android.talk.ai.data.network.response.GeniusLoginUserInfo>> continuation);

    /**
     * The QQ, Weixin and Weibo logins post the same GeniusLoginByThirdRequest and return the same
     * GeniusLoginUserInfo, differing only in path.
     */
    @POST("/cosai/u/login/qq")
    Object loginByQQ(@Body android.talk.ai.data.network.request.GeniusLoginByThirdRequest request, Continuation<? super android.talk.ai.data.network.response.GeniusResponse<android.talk.ai.data.network.response.GeniusLoginUserInfo>> continuation);

    @POST("/cosai/u/login/weixin")
    Object loginByWeixin(@Body android.talk.ai.data.network.request.GeniusLoginByThirdRequest request, Continuation<? super android.talk.ai.data.network.response.GeniusResponse<android.talk.ai.data.network.response.GeniusLoginUserInfo>> continuation);

    @POST("/cosai/u/login/weibo")
    Object loginByWeibo(@Body android.talk.ai.data.network.request.GeniusLoginByThirdRequest request, Continuation<? super android.talk.ai.data.network.response.GeniusResponse<android.talk.ai.data.network.response.GeniusLoginUserInfo>> continuation);

    /**
     * The sign-up gift call posts the same AiTalkUserRequest as the user-info and delete calls;
     * its data maps to AiTalkUserSignUpGiftResponse.
     */
    @POST("/cosai/u/ifo/signupgift")
    Object getSignUpGiftV2(@Body android.talk.ai.data.network.request.AiTalkUserRequest request, Continuation<? super android.talk.ai.data.network.response.GeniusResponse<android.talk.ai.data.network.response.AiTalkUserSignUpGiftResponse>> continuation);

    /**
     * getUserSettings posts a typed request and returns AiTalkUserSettings, while syncUserSettings
     * below sends a raw body, so the two share no request model.
     */
    @POST("/cosai/u/ifo/getsettings")
    Object getUserSettings(@Body android.talk.ai.data.network.request.AiTalkUserSettingsRequest request, Continuation<? super android.talk.ai.data.network.response.GeniusResponse<android.talk.ai.data.network.response.AiTalkUserSettings>> continuation);

    @POST("/cosai/u/ifo/syncsettings")
    Object syncUserSettings(@Body RequestBody body, Continuation<? super android.talk.ai.data.network.response.GeniusResponse<Object>> continuation);

    @POST("/cosai/u/fb/submit")
    Object submitFeedback(@Body android.talk.ai.data.network.request.AiTalkFeedbackRequest request, Continuation<? super android.talk.ai.data.network.response.GeniusResponse<Object>> continuation);

    @POST("/cosai/u/ifo/delac")
    Object deleteAccount(@Body android.talk.ai.data.network.request.AiTalkUserRequest request, Continuation<? super android.talk.ai.data.network.response.GeniusResponse<Object>> continuation);

    /**
     * logout posts the same AiTalkUserRequest as deleteAccount; only the path differs.
     */
    @POST("/cosai/u/ifo/logout")
    Object logout(@Body android.talk.ai.data.network.request.AiTalkUserRequest request, Continuation<? super android.talk.ai.data.network.response.GeniusResponse<Object>> continuation);

    @POST("/cosai/pd/countdown")
    Object getSpecialOfferCountDown(@Body android.talk.ai.data.network.request.AiTalkUserRequest request, Continuation<? super android.talk.ai.data.network.response.GeniusResponse<android.talk.ai.data.network.response.AiTalkUserSpecialOfferCountDownResponse>> continuation);

    /**
     * Returns the same AiTalkProduct beans as getSubProductList, from the in-app list path and
     * inside the response package's wrapper.
     */
    @POST("/cosai/pd/inapplis")
    Object getInAppProductList(@Body android.talk.ai.data.network.request.AiTalkUserRequest request, Continuation<? super android.talk.ai.data.network.response.GeniusResponse<List<AiTalkProduct>>> continuation);

    /**
     * The three in-app calls under /cosaipct/cosai/inapp mirror the subscription order calls:
     * create returns an InAppOrderResponse, deliver untyped data, and verify a boxed Boolean, on
     * which unboxing throws if the data is null.
     */
    @POST("/cosaipct/cosai/inapp/crd")
    Object createInAppOrder(@Body android.talk.ai.data.network.request.InAppOrderRequest request, Continuation<? super android.talk.ai.data.network.response.GeniusResponse<android.talk.ai.data.network.response.InAppOrderResponse>> continuation);

    @POST("/cosaipct/cosai/inapp/deliv")
    Object deliverInAppOrder(@Body android.talk.ai.data.network.request.DeliverInAppOrderRequest request, Continuation<? super android.talk.ai.data.network.response.GeniusResponse<Object>> continuation);

    @POST("/cosaipct/cosai/inapp/verify")
    Object verifyInAppOrder(@Body android.talk.ai.data.network.request.VerifyInAppOrderRequest request, Continuation<? super android.talk.ai.data.network.response.GeniusResponse<Boolean>> continuation);
}
