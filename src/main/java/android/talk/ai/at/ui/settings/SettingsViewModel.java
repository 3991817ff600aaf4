/*
 * Fetches the language choices for a talker from the backend and hands them to a caller-supplied
 * callback. The request pairs the stored user id with the given talker id and runs in the view
 * model's coroutine scope, so it is cancelled once the view model is cleared.
 */
package android.talk.ai.at.ui.settings;

import android.talk.ai.data.AiTalkRepository;
import android.talk.ai.data.define.AiTalkAppInfo;
import android.talk.ai.data.network.beans.LanguageChooseResp;
import android.talk.ai.data.network.beans.request.AiTalkLanguageRequest;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final public class SettingsViewModel extends ViewModel {

    public SettingsViewModel() {
        new MutableLiveData<>();
        new MutableLiveData<>().setValue("This is notifications Fragment");
    }

    public final void getLanguageTypeList(int talkerId, Function1<List<LanguageChooseResp>, Unit> callback) {

        // The talker id becomes the request's second argument.
        int currentLanguageId = talkerId;
        AiTalkLanguageRequest requestParams = new AiTalkLanguageRequest(AiTalkAppInfo.INSTANCE.getAITalkUserId(), currentLanguageId);
        AiTalkRepository.Companion companion = AiTalkRepository.Companion;

        // The request runs on the IO dispatcher; the result is passed to the callback
        companion.<List<LanguageChooseResp>>useRequest(ViewModelKt.getViewModelScope(this),
                continuation -> companion.getRetrofitServices().getLanguageTypeList(requestParams, continuation),
                response -> {
                    // Only the response's data payload reaches the callback, and the wrapper is
                    // dropped.
                    callback.invoke(response.getData());
                    return Unit.INSTANCE;
                });
    }

}
