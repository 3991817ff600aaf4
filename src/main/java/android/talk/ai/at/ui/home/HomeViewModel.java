/*
 * Runs two coroutine loads for the selected scene level, one from cache and one from the network.
 * Each job is kept in a field, so selecting a level again cancels the earlier loads before new
 * ones start. liveData is the holder for the loaded scene list.
 */
package android.talk.ai.at.ui.home;

import android.talk.ai.at.ui.scenes.model.ScenesLevel;
import android.talk.ai.data.AiTalkRepository;
import android.talk.ai.data.network.beans.scenes.response.AiTalkScenes;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;

public final class HomeViewModel extends ViewModel {

    public Job loadCacheJob;
    public Job loadNetworkJob;
    public final MutableLiveData<ArrayList<AiTalkScenes>> liveData;

    public HomeViewModel() {
        MutableLiveData mutableLiveData = new MutableLiveData();
        mutableLiveData.setValue("This is home Fragment");
        this.liveData = new MutableLiveData<>();
        ScenesLevel lastSelect = ScenesLevel.LEVEL_1;
    }

    public final void selectLevel(ScenesLevel level) {
        // Cancel any running loads before starting new ones for this level
        Job job = loadCacheJob;
        if (job != null) {
            job.cancel(null);
        }
        // The empty context makes the cache load run on viewModelScope's default dispatcher, and
        // the scope cancels the load when the ViewModel is cleared.
        loadCacheJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> HomeViewModelLoadCacheKt.loadCacheBody(this, level, continuation));
        Job networkJob = loadNetworkJob;
        if (networkJob != null) {
            networkJob.cancel(null);
        }
        AiTalkRepository.Companion aiTalkRepositoryCompanion = AiTalkRepository.Companion;
        // The network load runs on the IO dispatcher and passes the level as both of the body's
        // level arguments.
        this.loadNetworkJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> HomeViewModelLoadNetworkKt.loadNetworkBody(this, level, level, continuation));
    }
}
