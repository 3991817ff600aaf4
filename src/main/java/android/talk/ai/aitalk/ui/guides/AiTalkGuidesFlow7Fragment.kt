/*
 * Shows a two-part styled tip and, when the layout is tapped, fetches a theme by a fixed code and
 * opens the chat activity with it. The binding is set in onCreateView and cleared in
 * onDestroyView, and onViewCreated reads it with !!, so it relies on onCreateView having run
 * first. The request runs on the IO dispatcher and the activity is started on Main. If the request
 * fails, a response with code -1000 is built in its place, so the chat screen opens in either
 * case.
 */
package android.talk.ai.aitalk.ui.guides

import android.graphics.Typeface
import android.os.Bundle
import android.talk.ai.res.R
import android.talk.ai.at.ui.chat.TalkActivityAiTalk
import android.talk.ai.base.utils.AppUtils
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.network.beans.GeniusResponse
import android.talk.ai.data.network.beans.scenes.request.AiTalkThemeRequest
import android.talk.ai.data.network.beans.scenes.response.AiTalkThemeResponse
import android.talk.ai.data.network.stream.session.TalkFromConvert
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.text.NavButtonsBinding
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiTalkGuidesFlow7Fragment : Fragment() {

    companion object {
        const val GUIDE_INDEX = 0
    }

    /**
     * Holds the inflated views only between onCreateView and onDestroyView; it is null outside
     * that window.
     */
    private var binding: NavButtonsBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppUtils.setTransparentStatusBar(requireActivity(), isLight = false)
        (binding!!.f as LinearLayout).setOnClickListener {
            goToNextFragment()
        }
        // Tip 1 is appended before tip 2, so the text reads tip 1 in the unselected-icon color,
        // followed by tip 2 in white and bold.
        val builder = SpannableStringBuilder()
        val textPart1 = getString(R.string.guide_7_tip_1)
        val spanTextPart1 = createTipText(textPart1, R.color.nav_view_item_icon_unselected, false)
        builder.append(spanTextPart1)
        val textPart2 = getString(R.string.guide_7_tip_2)
        val spanTextPart2 = createTipText(textPart2, R.color.white, true)
        builder.append(spanTextPart2)
        (binding!!.g as TextView).text = builder
    }

    /**
     * Each span covers the whole string, from 0 to its length. EXCLUSIVE_EXCLUSIVE keeps the spans
     * from widening over text inserted at either edge.
     */
    fun createTipText(string: String, colorResId: Int, bold: Boolean): SpannableString {
        val spanText = SpannableString(string)
        val spanForeground = ForegroundColorSpan(resources.getColor(colorResId))
        spanText.setSpan(spanForeground, 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (bold) {
            val boldSpan = StyleSpan(Typeface.BOLD)
            spanText.setSpan(boldSpan, 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spanText
    }

    // Loads the speaking test theme and opens the chat screen with it
    internal fun goToNextFragment() {
        // The coroutine is launched in lifecycleScope, so it is cancelled if the fragment's
        // lifecycle is destroyed before it finishes.
        lifecycleScope.launch(Dispatchers.IO) {
            val themeCode = "theme_language_speaking_test"
            AiTalkRepository.retrofit
            // Any exception from building or sending the request is caught and turned into a
            // response carrying code -1000 and the exception's message.
            val response = try {
                val retrofitServices = AiTalkRepository.retrofitServices
                val request = AiTalkThemeRequest(themeCode)
                val response = retrofitServices.searchHomePageItemByThemeCode(request)
                Log.d("logApiResponse", "response: ${Gson().toJson(response)}")
                response
            } catch (e: Exception) {
                Log.d("logApiResponse", "response-error: ${e.message}")
                GeniusResponse<AiTalkThemeResponse>(-1000, e.message)
            }
            // Activities must be started on the main thread. requireActivity() throws if the
            // fragment is no longer attached by the time this runs.
            withContext(Dispatchers.Main) {
                TalkActivityAiTalk.start(
                    requireActivity(),
                    TalkFromConvert.INSTANCE.fromThemeResponse(100, 0, response.data, themeCode, getString(R.string.default_prompt_guides)),
                    null
                )
            }
        }
    }

    /**
     * The binding is stored before root is returned, so onViewCreated can use it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = NavButtonsBinding.inflateSpeakingTestIntro(inflater, container).run {
        binding = this
        root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference means no views are held after the view is destroyed.
        binding = null
    }

}
