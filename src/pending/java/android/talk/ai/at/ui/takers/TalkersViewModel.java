/*
 * Holds the talker list for the talkers screen and one classify entry per talker. setTalkerList
 * publishes the list to talkersData and rebuilds classifyList in list order. It then launches the
 * TalkersViewModel$showCurrentTalkerIndex$1 coroutine in the view model scope.
 */
package android.talk.ai.at.ui.takers;

import android.talk.ai.data.network.beans.scenes.response.AiClassify;
import android.talk.ai.data.network.beans.scenes.response.AiTalkers;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.bumptech.glide.CoroutineBuilders;

import java.util.ArrayList;
import java.util.Iterator;

public final class TalkersViewModel extends ViewModel {

    public final MutableLiveData talkersData;
    public final MutableLiveData currentIndex;
    public final ArrayList classifyList;

    public static final void setTalkerList(TalkersViewModel viewModel, ArrayList talkerList) {
        // setValue must be called on the main thread.
        viewModel.talkersData.setValue(talkerList);
        ArrayList classifies = viewModel.classifyList;
        // Clearing first keeps entries from piling up across calls.
        classifies.clear();
        int index = 0;
        Iterator iterator = talkerList.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();

            AiTalkers talkers = (AiTalkers) item;
            // A null classify becomes an empty string, so every talker still gets an entry.
            String classifyName = talkers.getClassify();
            if (classifyName == null)
                classifyName = "";
            // The index is the list position; three talkers yield entries 0, 1 and 2.
            classifies.add(new AiClassify(index, classifyName));
            ++index;
        }

        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(viewModel), null, null,
                 new TalkersViewModel$showCurrentTalkerIndex$1(viewModel, null), 3);
    }

    public TalkersViewModel() {
        new MutableLiveData().setValue("This is notifications Fragment");
        this.talkersData = new MutableLiveData();
        this.currentIndex = new MutableLiveData();
        this.classifyList = new ArrayList();
    }
}
