package android.talk.ai.widget.base

import androidx.fragment.app.Fragment

/** Base of the newer screens' fragments. */
open class BaseFragment : Fragment()
