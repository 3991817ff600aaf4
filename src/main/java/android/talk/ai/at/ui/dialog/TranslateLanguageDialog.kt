/*
 * Anchored popup that lists languages in a RecyclerView. LanguageAdapter receives both the current
 * selection and the other side's selection. A tapped entry goes to the optional listener, and then
 * the popup closes.
 */
package android.talk.ai.at.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.talk.ai.at.IdRes
import android.talk.ai.at.LayoutRes
import android.talk.ai.at.ui.settings.setting.model.LangInfo
import android.talk.ai.at.ui.translate.LanguageAdapter
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.AttachPopupView

@SuppressLint("ViewConstructor")
class TranslateLanguageDialog(
    context: Context,
    val languageList: List<LangInfo>,
    val selectedLanguage: String,
    val otherSelectedLanguage: String,
    val listener: OnLanguageSelectedListener?
) : AttachPopupView(context) {

    fun interface OnLanguageSelectedListener {

        fun onLanguageSelected(lang: LangInfo)
    }

    override fun getImplLayoutId(): Int {
        return LayoutRes.dialog_translatelanguage_list_layout
    }

    override fun onCreate() {
        super.onCreate()
        val dialogWindow: Window? = dialog.window
        dialogWindow?.apply {
            // FLAG_LAYOUT_NO_LIMITS lets the popup's window extend past the screen's decor bounds.
            setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
        // The adapter's callback is the only caller of selectLanguage, so the listener fires only
        // when an entry is tapped.
        findViewById<RecyclerView>(IdRes.ry_language).adapter = LanguageAdapter(languageList, selectedLanguage, otherSelectedLanguage) { lang ->
            selectLanguage(lang)
        }
    }

    private fun selectLanguage(lang: LangInfo) {
        listener?.onLanguageSelected(lang)
        dismiss() // 选择后消失
    }
}
