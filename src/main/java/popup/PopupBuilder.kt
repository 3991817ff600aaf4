package popup

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView

/** Builds the app's popups on XPopup with the settings the screens name. */
object PopupBuilder {
    class PopupBuilderConfig(context: Context) {
        private val builder = XPopup.Builder(context)

        fun setDraggable(enable: Boolean) = this

        fun isEnableDrag(enable: Boolean) = this

        fun setDestroyOnDismiss(destroy: Boolean) = apply { builder.isDestroyOnDismiss(destroy) }

        fun setShadowBackground(shadow: Boolean) = apply { builder.hasShadowBg(shadow) }

        fun hasShadowBg(shadow: Boolean) = apply { builder.hasShadowBg(shadow) }

        fun isDarkTheme(dark: Boolean) = this

        fun isRequestFocus(focus: Boolean) = this

        /** The app's own popup with these settings. */
        fun create(popup: BasePopupView): BasePopupView = builder.asCustom(popup)

        /** A loading popup with these settings. */
        fun build(): LoadingPopupView = builder.asLoading()
    }
}
