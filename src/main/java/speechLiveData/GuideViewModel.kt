package speechLiveData

import androidx.lifecycle.ViewModel

/** The choices made on a guide step, keyed by option id times the step's key base. */
class GuideViewModel : ViewModel() {
    val optionStates: MutableMap<Int, Boolean> = HashMap()
}
