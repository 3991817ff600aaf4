/*
 * Gives several layouts one holder type. Each constructor fills the same seven slots from its own
 * parameter list, and the parameter types alone decide which constructor a call uses. The
 * companion bind function looks up the views of a translation row and builds an instance from
 * them. One constructor binds no existing views: it prepares window parameters, an inflated
 * appcompat tooltip layout with its message view, a Rect, two IntArrays and the Context.
 */
package app.text

import android.content.Context
import android.graphics.Rect
import android.talk.ai.chat.IdResources
import android.talk.ai.widget.FlowingWordsProgressBar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import com.airbnb.lottie.LottieAnimationView

// Shared holder; what each slot contains depends on the constructor used
class HomeBinding {
    /**
     * Every slot is typed Any, so callers must cast back to the type stored by the constructor
     * they used. A wrong cast fails only at runtime. Java callers read the slots as fields.
     */
    @JvmField val bottomBar: Any
    @JvmField val talkersContainer: Any
    @JvmField val genius: Any
    @JvmField val geniusBackground: Any
    @JvmField val rootLayout: Any
    @JvmField val attachButton: Any
    @JvmField val flContainer: Any

    // The trailing Int only tells this variant apart from the others
    constructor(
        rootLayout: ViewGroup,
        attachButton: ViewGroup,
        bottomBar: LinearLayout,
        talkersContainer: ViewGroup,
        flContainer: View,
        geniusBackground: ImageView,
        genius: View,
        variant: Int
    ) {
        // Each argument lands in the slot of the same name, and variant is not stored.
        this.rootLayout = rootLayout
        this.attachButton = attachButton
        this.bottomBar = bottomBar
        this.talkersContainer = talkersContainer
        this.flContainer = flContainer
        this.geniusBackground = geniusBackground
        this.genius = genius
    }

    /**
     * bind below calls this constructor, since the argument types it passes match this
     * constructor's parameter types.
     */
    constructor(
        rootLayout: LinearLayout,
        bottomBar: LottieAnimationView,
        talkersContainer: LottieAnimationView,
        attachButton: LinearLayout,
        flContainer: TextView,
        geniusBackground: View,
        genius: TextView
    ) {
        this.rootLayout = rootLayout
        this.bottomBar = bottomBar
        this.talkersContainer = talkersContainer
        this.attachButton = attachButton
        this.flContainer = flContainer
        this.geniusBackground = geniusBackground
        this.genius = genius
    }

    // The favorites row passes its swipe layout (SwipeOptionDeleteLayout, a ViewGroup) twice
    constructor(
        attachButton: ViewGroup,
        flContainer: TextView,
        geniusBackground: ImageView,
        rootLayout: LinearLayout,
        bottomBar: ViewGroup,
        genius: TextView,
        talkersContainer: TextView
    ) {
        // Only the parameter order and types set this apart from the other view constructors, and
        // that difference is what lets overload resolution pick it.
        this.attachButton = attachButton
        this.flContainer = flContainer
        this.geniusBackground = geniusBackground
        this.rootLayout = rootLayout
        this.bottomBar = bottomBar
        this.genius = genius
        this.talkersContainer = talkersContainer
    }

    constructor(
        attachButton: FrameLayout,
        bottomBar: FragmentContainerView,
        geniusBackground: ImageView,
        talkersContainer: FlowingWordsProgressBar,
        rootLayout: LinearLayout,
        flContainer: TextView,
        genius: TextView
    ) {
        // This variant takes a FrameLayout, a FragmentContainerView and a FlowingWordsProgressBar,
        // types the other constructors don't accept in these positions.
        this.attachButton = attachButton
        this.bottomBar = bottomBar
        this.geniusBackground = geniusBackground
        this.talkersContainer = talkersContainer
        this.rootLayout = rootLayout
        this.flContainer = flContainer
        this.genius = genius
    }

    /**
     * Instead of binding views it prepares a floating window. bottomBar gets the
     * WindowManager.LayoutParams, attachButton the inflated tooltip layout, and rootLayout the
     * Context.
     */
    constructor(context: Context) {
        val params = WindowManager.LayoutParams()
        bottomBar = params
        talkersContainer = Rect()
        genius = IntArray(2)
        geniusBackground = IntArray(2)
        rootLayout = context
        attachButton = LayoutInflater.from(context).inflate(androidx.appcompat.R.layout.abc_tooltip, null)
        // This relies on attachButton having been assigned on the line before, and the cast holds
        // because inflate returns a View.
        flContainer = (attachButton as View).findViewById<TextView>(androidx.appcompat.R.id.message)
        // The parameters are filled in after they were stored in bottomBar. The slot refers to the
        // same object, so these settings are visible through it.
        params.title = HomeBinding::class.java.simpleName
        params.packageName = context.packageName
        params.type = 1002
        params.width = -2
        params.height = -2
        params.format = -3
        params.windowAnimations = androidx.appcompat.R.style.Animation_AppCompat_Tooltip
        params.flags = 24
    }

    companion object {
        @JvmStatic
        fun bind(view: View): HomeBinding {
            // Each lookup overwrites id, so when a view is missing, id still holds that view's id
            // for the exception at the end.
            var id = IdResources.loadingTranslate
            val loadingTranslate = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as LottieAnimationView?
            if (loadingTranslate != null) {
                id = IdResources.progressLoading
                val progressLoading = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as LottieAnimationView?
                if (progressLoading != null) {
                    // The root is cast without a check, so a root that is not a LinearLayout
                    // throws ClassCastException here instead of the missing-view exception.
                    val root = view as LinearLayout
                    id = IdResources.tvTextOriginal
                    val textOriginal = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as TextView?
                    if (textOriginal != null) {
                        id = IdResources.tv_translate_line
                        val translateLine = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, id)
                        if (translateLine != null) {
                            id = IdResources.tvTranslateText
                            val translateText = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as TextView?
                            if (translateText != null) {
                                // root fills both the rootLayout and attachButton slots, the two
                                // animation views go to bottomBar and talkersContainer, and
                                // translateLine goes to geniusBackground.
                                return HomeBinding(
                                    root, loadingTranslate, progressLoading, root, textOriginal,
                                    translateLine, translateText
                                )
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
