package android.talk.ai.widget.base

import androidx.fragment.app.Fragment

/** A page hosted by a GeniusBaseActivity; its loading popup is the activity's. */
open class BaseFragment : Fragment() {
    fun showLoading() {
        (activity as? GeniusBaseActivity)?.showLoading()
    }

    fun hideLoading() {
        (activity as? GeniusBaseActivity)?.disLoading()
    }
}
