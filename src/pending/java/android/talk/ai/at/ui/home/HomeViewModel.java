package android.talk.ai.at.ui.home;

import android.talk.ai.at.ui.scenes.model.ScenesLevel;
import android.talk.ai.data.AiTalkRepository;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.g1_2;
import kotlinx.coroutines.h0_2;
import kotlinx.coroutines.p1_2;

public final class HomeViewModel extends ViewModel {

    public p1_2 loadCacheJob;
    public p1_2 loadNetworkJob;
    public final MutableLiveData liveData;

    public HomeViewModel() {
        MutableLiveData mutableLiveData = new MutableLiveData();
        mutableLiveData.setValue("This is home Fragment");
        // liveData starts with no value, so observers get nothing until something sets it.
        this.liveData = new MutableLiveData();
        ScenesLevel lastSelect = ScenesLevel.LEVEL_1;
    }

    public final void selectLevel(ScenesLevel level) {
        // Cancel any running loads before starting new ones for this level
        g1_2 job = loadCacheJob;
        if (job != null) {
            job.d(null);
        }
        // Each call replaces both job fields, so after quick successive calls only the last
        // level's jobs stay referenced. Both are tied to viewModelScope and end when the ViewModel
        // is cleared.
        loadCacheJob = com.bumptech.glide.c_2.z(ViewModelKt.getViewModelScope(this), null, null, new HomeViewModel$loadCache$1(level, this, null), 3);
        g1_2 networkJob = loadNetworkJob;
        if (networkJob != null) {
            networkJob.d(null);
        }
        AiTalkRepository.Companion aiTalkRepositoryCompanion = AiTalkRepository.Companion;
        this.loadNetworkJob = com.bumptech.glide.c_2.z(ViewModelKt.getViewModelScope(this), h0_2.b, null, new HomeViewModel$loadNetwork$$inlined$useRequest$1(null, level, this, level), 2);
    }
}
