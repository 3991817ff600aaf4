/*
 * Shows the speaking-test intro screen and fills the view model's theme for one fixed theme code
 * from two sources at once: a DataStore cache and a network request. The cached JSON is parsed and
 * applied first. A network response with data cancels that cache read, replaces the theme and is
 * written back under the same key. Clicks on the start row go to ClickDispatcher, and the screen
 * finishes itself when a FinishScoreEvent arrives on EventBus, which it joins in onCreate and
 * leaves in onDestroy.
 */
package android.talk.ai.at.ui.guides.score

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.talk.ai.res.ClickDispatcher
import android.talk.ai.res.R
import android.talk.ai.widget.base.GeniusBaseActivity as AiTalkBaseActivity
import android.talk.ai.base.utils.AppUtils
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.network.beans.GeniusResponse
import android.talk.ai.data.network.beans.scenes.request.AiTalkThemeRequest
import android.talk.ai.data.network.beans.scenes.response.AiTalkThemeResponse
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.lifecycle.viewModelScope
import app.text.NavButtonsBinding
import com.google.gson.Gson
import org.greenrobot.eventbus.Subscribe as FlowBus
import org.greenrobot.eventbus.EventBus as NetworkListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class AiTalkGuideScoreActivityAiTalk : AiTalkBaseActivity() {

    /**
     * Set in onCreate and nulled in onDestroy, so the non-null assertions below hold only between
     * those two calls.
     */
    private var binding: NavButtonsBinding? = null
    // Read by ClickDispatcher kind 8 (the start button), so not private.
    val viewModel: ScoreActivity by viewModels()

    /**
     * Spans the whole string with exclusive-exclusive bounds, so text added next to it later does
     * not pick up its color or bold style.
     */
    private fun styleText(text: String, @ColorRes color: Int, bold: Boolean): SpannableString {
        val span = SpannableString(text)
        span.setSpan(ForegroundColorSpan(this.resources.getColor(color)), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (bold) {
            span.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }

    companion object {
        /** Opens the speaking-test entry screen (settings row "speaking test"). */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, AiTalkGuideScoreActivityAiTalk::class.java)
            // A context that is not an activity (the application) can only start it in a new task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setTransparentStatusBar(this, false)

        this.binding = NavButtonsBinding.inflateSpeakingTestIntro(layoutInflater, null)
        this.setContentView(binding!!.root)

        // Needed so onEventFinishGuide receives events; paired with the unregister in onDestroy.
        NetworkListener.getDefault().register(this)

        // Used both as the request's theme code and inside the cache key, which becomes
        // "theme_code_theme_language_speaking_test_DS_KEY_SCORE_CONFIG".
        val scoreThemeCode = "theme_language_speaking_test"

        this.viewModel.apply {

            // load config from cache
            val cacheJob = this.viewModelScope.launch {
                val dataStore = AiTalkRepository.useDataStore()
                // Takes only the first value the stored flow emits, with an empty default when
                // nothing has been cached yet.
                val value = dataStore.getValue("theme_code_${scoreThemeCode}_DS_KEY_SCORE_CONFIG", "").first()
                val theme = Gson().fromJson(value, AiTalkThemeResponse::class.java)
                // The theme is replaced only when parsing yields an object, so a missing cache
                // entry leaves it as it was.
                if (theme != null) {
                    this@apply.theme = theme
                }
            }

            // always get from net
            this.viewModelScope.launch(Dispatchers.IO) {
                AiTalkRepository.retrofit
                // An exception is turned into a response with code -1000 and its message, so the
                // main-thread block below runs after both success and failure.
                val response: GeniusResponse<AiTalkThemeResponse> = try {
                    val themeRequest = AiTalkThemeRequest(scoreThemeCode)
                    val service = AiTalkRepository.retrofitServices
                    val theme = service.searchHomePageItemByThemeCode(themeRequest)
                    Log.d("logApiResponse", "response: ${Gson().toJson(theme)}")
                    theme
                } catch (e: Exception) {
                    Log.d("logApiResponse", "response-error: ${e.message}")
                    GeniusResponse(-1000, e.message)
                }
                // Switches back to the main thread before the view model's theme is assigned.
                withContext(Dispatchers.Main) {
                    val theme = response.data
                    if (theme != null) {
                        // Stops a cache read that is still running from later overwriting the
                        // fresh network theme. If the read has already finished, this has no
                        // effect.
                        cacheJob.cancel()
                        this@apply.theme = theme

                        // cache config
                        this@apply.viewModelScope.launch {
                            // Stores the network theme as JSON, so the next launch can show it
                            // before the request returns.
                            val json = Gson().toJson(theme)
                            val dataStore = AiTalkRepository.useDataStore()
                            dataStore.putValue("theme_code_${scoreThemeCode}_DS_KEY_SCORE_CONFIG", json)
                        }
                    }
                }
            }
        }

        (this.binding!!.f as LinearLayout).setOnClickListener(ClickDispatcher(this, 8))

        (binding!!.g as TextView).text = SpannableStringBuilder().apply {
            // The first tip is drawn in the unselected nav icon color with normal weight, and the
            // second follows it in white bold.
            append(styleText(text = getString(R.string.guide_7_tip_1), color = R.color.nav_view_item_icon_unselected, bold = false))
            append(styleText(text = getString(R.string.guide_7_tip_2), color = R.color.white, bold = true))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        NetworkListener.getDefault().unregister(this)
        this.binding = null
    }

    /**
     * Called by EventBus for each posted FinishScoreEvent while the activity is registered.
     */
    @FlowBus
    fun onEventFinishGuide(finishScoreEvent: FinishScoreEvent) {
        this@AiTalkGuideScoreActivityAiTalk.finish()
    }

}
