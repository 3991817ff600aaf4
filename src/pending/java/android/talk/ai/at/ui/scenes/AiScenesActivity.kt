/*
 * Shows one scene passed in through the intent: its background image, the content drawn by
 * AiScenesRenderer, and buttons that open the history, words, phrase and talk screens for that
 * scene. start() stores the scene under "EXTRA_SCENE_INFO", and onCreate reads it back into the
 * view model. The image, the renderer and the scene buttons are set up only when that extra is
 * present; otherwise only the back button works. startTime is fixed when the activity object is
 * created and is passed to the words, phrase and talk screens.
 */
package android.talk.ai.at.ui.scenes

import databinding.ActivityAiScenesBinding
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.talk.ai.at.ColorRes
import android.talk.ai.at.ui.chat.TalkActivityAiTalk
import android.talk.ai.at.ui.history.FlowingScenesHistoryActivityAiTalk
import android.talk.ai.at.ui.phrase.FlowingPhraseActivityAiTalk
import android.talk.ai.chat.flowing.words.FlowingWordActivityAiTalk
import android.talk.ai.data.network.response.AiTalkScenes
import android.talk.ai.data.network.stream.session.TalkFromConvert
import android.talk.ai.widget.base.GeniusBaseActivity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import scenes.AiScenesRenderer
import scenes.AiScenesViewModel

class AiScenesActivity : GeniusBaseActivity() {

    private val tag = "tagScenesActivityAiTalk"

    private lateinit var binding: ActivityAiScenesBinding
    /**
     * Nullable, and assigned in onCreate before any use. Every access goes through a safe call.
     */
    private var viewModel: AiScenesViewModel? = null

    // Time the page was opened, passed on to the screens started from here
    private val startTime: Long = System.currentTimeMillis()

    companion object {
        /**
         * Start the AI Scenes Activity.
         */
        fun start(activity: Activity, scenes: AiTalkScenes) {
            val intent = Intent(activity, AiScenesActivity::class.java)
            // The key must match the one read with getSerializableExtra in onCreate, or the scene
            // arrives as null.
            intent.putExtra("EXTRA_SCENE_INFO", scenes)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiScenesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.setOnClickListener { onBackClicked(it) }

        viewModel = ViewModelProvider(this).get(AiScenesViewModel::class.java)

        // The safe cast yields null if the extra is missing or of another type. In that case
        // nothing inside the let block runs.
        viewModel?.scenes = intent.getSerializableExtra("EXTRA_SCENE_INFO") as? AiTalkScenes
        viewModel?.scenes?.let { scenes ->
            Glide.with(this)
                .load(scenes.backgroundImgUrl)
                .placeholder(ColorRes.none_image_view_or_error_white)
                .error(ColorRes.none_image_view_or_error_white)
                .into(binding.backgroundImage)

            // The renderer receives the view model after its scenes field has been set above.
            val renderer = AiScenesRenderer(this, binding, viewModel)
            renderer.bind(scenes)

            // These listeners capture the non-null scenes from the let block, so the handlers
            // below never receive null.
            binding.historyButton.setOnClickListener { onHistoryClicked(scenes, it) }

            binding.actions.wordsButton.setOnClickListener { onWordsClicked(scenes, it) }
            binding.actions.phraseButton.setOnClickListener { onPhraseClicked(scenes, it) }
            binding.actions.talkButton.setOnClickListener { onTalkClicked(scenes, it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun onBackClicked(view: View) {
        finish()
    }

    fun onHistoryClicked(scenes: AiTalkScenes, view: View) {
        FlowingScenesHistoryActivityAiTalk.start(this, scenes)
    }

    fun onWordsClicked(scenes: AiTalkScenes, view: View) {
        FlowingWordActivityAiTalk.start(this, scenes, startTime)
    }

    fun onPhraseClicked(scenes: AiTalkScenes, view: View) {
        FlowingPhraseActivityAiTalk.start(this, scenes, startTime)
    }

    /**
     * The talk screen gets a value built by TalkFromConvert from the scene, not the scene itself,
     * along with the same startTime.
     */
    fun onTalkClicked(scenes: AiTalkScenes, view: View) {
        TalkActivityAiTalk.start(
            this,
            TalkFromConvert.INSTANCE.fromHomeScenes(300, scenes),
            startTime
        )
    }
}
