package android.talk.ai.at.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State the main screen shares with its robot tab: whether the avatar engine is ready (it has
 * shown a robot), and whether the video chat is showing (a call asks for it, leaving it ends it).
 */
class MainUiStateViewModel : ViewModel() {
    private val componentsReady = MutableLiveData(false)
    private val chatShowing = MutableLiveData(false)

    fun componentsReadyLiveData(): LiveData<Boolean> = componentsReady

    fun unityComponentsReady(): LiveData<Boolean> = componentsReady

    fun setComponentsReady(ready: Boolean) {
        componentsReady.postValue(ready)
    }

    /** Posting true here shows the video chat. */
    fun callRequested(): MutableLiveData<Boolean> = chatShowing

    fun videoChatLiveData(): LiveData<Boolean> = chatShowing

    fun setChatShowing(showing: Boolean) {
        chatShowing.postValue(showing)
    }
}
