package android.talk.ai.at.ui.settings;

import android.talk.ai.data.AiTalkRepository;
import android.talk.ai.data.define.AiTalkAppInfo;
import android.talk.ai.data.network.beans.request.AiTalkLanguageRequest;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.bumptech.glide.CoroutineBuilders;

import kotlinx.coroutines.Dispatchers;

import functions.Callback2;

final public class SettingsViewModel extends ViewModel {

    public SettingsViewModel() {
        new MutableLiveData<>();
        new MutableLiveData<>().setValue("This is notifications Fragment");
    }

    /**
     * The talkerId is sent as the language id of the request, together with the current user id.
     */
    public final void getLanguageTypeList(int talkerId, Callback2 callback) {

        int currentLanguageId = talkerId;
        AiTalkLanguageRequest requestParams = new AiTalkLanguageRequest(AiTalkAppInfo.INSTANCE.getAITalkUserId(), currentLanguageId);
        AiTalkRepository.Companion companion = AiTalkRepository.Companion;

        // The request runs on the IO dispatcher; the result is passed to the callback
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this), Dispatchers.IO, null,
                new SettingsViewModel$getLanguageTypeList$$inlined$useRequest$1(null, requestParams, callback), 2);
    }

}
