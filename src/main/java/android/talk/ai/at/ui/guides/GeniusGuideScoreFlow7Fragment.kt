/*
 * A guide screen that shows a styled two-part tip and opens a chat session built from the
 * speaking-test theme held by GeniusGuideScoreViewModel. The "bundle_key_from" argument picks the
 * mode. When it equals "setting", the Next button is hidden, the chat starts as soon as the view
 * is ready, and the host activity is finished. Otherwise Start opens the chat and Next opens the
 * flow 8 activity. The theme greeting is requested in onCreate, before any view exists, and
 * startTalk reads whatever viewModel.scoreTheme holds when it runs.
 */
package android.talk.ai.at.ui.guides

import databinding.GeniusGuideScoreFlow7Binding
import android.os.Bundle
import android.talk.ai.aitalk.ui.guides.AiTalkGuidesFlow8ActivityAiTalk
import android.talk.ai.at.R
import android.talk.ai.at.ui.chat.TalkActivityAiTalk
import android.talk.ai.at.ui.guides.talkscore.GeniusGuideScoreViewModel
import android.talk.ai.base.utils.StatusBarUtils
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.network.stream.session.TalkFromConvert
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import logging.AppLogger
import com.google.gson.Gson

class GeniusGuideScoreFlow7Fragment : Fragment() {
    private val tag = "tagGeniusGuideScoreFragment"
    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: GeniusGuideScoreFlow7Binding
    private var pageFrom: String? = null
    private val viewModel: GeniusGuideScoreViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        pageFrom = arguments?.getString("bundle_key_from")

        AppLogger.log(tag, "onCreate pageFrom:$pageFrom")
        // A logged-out user triggers no load. Both branches request the same theme key.
        if (GeniusUserManager.isLogin()) {
            if (isFromSetting()) {
                viewModel.loadScoreGreeting("theme_language_speaking_test")
            } else {
                viewModel.loadScoreGreeting("theme_language_speaking_test")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GeniusGuideScoreFlow7Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtils.setStatusBarDarkMode(requireActivity(), false)

        binding.btnStart.setOnClickListener { v: View? -> startTalk() }

        // In setting mode the Next button gets no listener and is removed from layout with GONE.
        if (!isFromSetting()) {
            binding.btnNext.setOnClickListener { v: View? ->
                AiTalkGuidesFlow8ActivityAiTalk.loadingConfig.start(
                    requireActivity()
                )
            }
        } else {
            binding.btnNext.visibility = View.GONE
        }

        showTips()
        // This runs after the tips and listeners are set up. startTalk then finishes the activity,
        // so this screen is left right away in setting mode.
        if (isFromSetting()) {
            startTalk()
        }
    }


    private fun startTalk() {
        // The two branches differ only in the second argument: 0 in the guide flow, 1 from
        // setting.
        val talkFromInfo = if (!isFromSetting()) {
            val theme = viewModel.scoreTheme
            TalkFromConvert.INSTANCE.fromThemeResponse(
                100,
                0,
                theme,
                "theme_language_speaking_test",
                getString(R.string.default_prompt_guides)
            )
        } else {
            val theme = viewModel.scoreTheme
            TalkFromConvert.INSTANCE.fromThemeResponse(
                100,
                1,
                theme,
                "theme_language_speaking_test",
                getString(R.string.default_prompt_guides)
            )
        }
        AppLogger.log(tag, "talkFromInfo: " + Gson().toJson(talkFromInfo))
        TalkActivityAiTalk.start(requireActivity(), talkFromInfo)
        // Closes the host activity right after the chat activity is launched.
        if (isFromSetting()) {
            // 通知结束引导页
            requireActivity().finish()
        }
    }

    /**
     * Re-reads the arguments on every call and overwrites pageFrom. Null arguments or a missing
     * key give false.
     */
    private fun isFromSetting(): Boolean {
        pageFrom = arguments?.getString("bundle_key_from")
        return pageFrom == "setting"
    }

    /**
     * The two tips are joined with no separator. The first is plain, in the unselected nav icon
     * colour, with the app name filled in. The second is bold and white.
     */
    private fun showTips() {
        val builder = SpannableStringBuilder()
        builder.append(
            buildTip(
                getString(R.string.guide_7_tip_1, getString(R.string.app_name)),
                R.color.nav_view_item_icon_unselected,
                false
            )
        )
        builder.append(
            buildTip(
                getString(R.string.guide_7_tip_2),
                R.color.white,
                true
            )
        )
        binding.tvTips.setText(builder)
    }

    /**
     * color is a colour resource id that is resolved through resources. Both spans run from 0 to
     * text.length, covering the whole string. EXCLUSIVE_EXCLUSIVE means text later inserted at
     * either edge does not pick up the span.
     */
    private fun buildTip(text: String, color: Int, isBold: Boolean): SpannableString {
        val tip = SpannableString(text)
        tip.setSpan(
            ForegroundColorSpan(resources.getColor(color)),
            0,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (isBold) tip.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return tip
    }
}
