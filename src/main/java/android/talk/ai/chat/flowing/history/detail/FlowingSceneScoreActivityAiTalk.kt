/*
 * Shows one scene's score result, reading a positive leaning id and a non-empty scene code from
 * the launching intent and asking FlowingSceneScoreViewModel to load the data, or finishing at
 * once if either is missing. The view model's entries LiveData drives the screen: the first entry
 * fills the header texts and one grid cell per score detail. saveBitmapToFile draws the score card
 * into a PNG in the cache folder on the IO dispatcher and reports back on the main thread through
 * a (Boolean, File?) callback. SaveImageResultCallback and ShareImageCallback both have that
 * callback shape. The binding is cleared in onDestroy.
 */
package android.talk.ai.chat.flowing.history.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.talk.ai.res.ClickDispatcher
import android.talk.ai.widget.base.GeniusBaseActivity as AiTalkBaseActivity
import android.talk.ai.chat.DrawableResources
import android.talk.ai.chat.IdResources
import android.talk.ai.chat.LayoutResources
import android.talk.ai.chat.StringResources
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.text.ChatViewBinding
import databinding.FlowingResultBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlowingSceneScoreActivityAiTalk : AiTalkBaseActivity() {
    var binding: FlowingResultBinding? = null
    var viewModel: FlowingSceneScoreViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, then each required child is looked up by id; a missing one
        // throws NullPointerException naming the resource, so the layout and the ids must stay in
        // step.
        val contentView = layoutInflater.inflate(LayoutResources.activity_main_for_flowing_result, null, false)
        val cardView = androidx.viewbinding.ViewBindings.findChildViewById<CardView>(contentView, IdResources.cardView)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(IdResources.cardView))
        val gridLayout = androidx.viewbinding.ViewBindings.findChildViewById<GridLayout>(contentView, IdResources.gridLayout)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(IdResources.gridLayout))
        val ivBack = androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(contentView, IdResources.ivBack)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(IdResources.ivBack))
        val sceneTotalScore = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(contentView, IdResources.sceneTotalScore)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(IdResources.sceneTotalScore))
        val scenesNameLeaning = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(contentView, IdResources.scenesNameLeaning)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(IdResources.scenesNameLeaning))
        val scenesNameLocal = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(contentView, IdResources.scenesNameLocal)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(IdResources.scenesNameLocal))
        val tvSave = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(contentView, IdResources.tvSave)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(IdResources.tvSave))
        val tvScoreDescription = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(contentView, IdResources.tvScoreDescription)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(IdResources.tvScoreDescription))
        val tvShare = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(contentView, IdResources.tvShare)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(IdResources.tvShare))
        val waterMark = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(contentView, IdResources.waterMark)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(IdResources.waterMark))
        // The layout's root must be a LinearLayout or this cast throws ClassCastException.
        val root = contentView as LinearLayout
        binding = FlowingResultBinding(
            root,
            cardView,
            gridLayout,
            ivBack,
            sceneTotalScore,
            scenesNameLeaning,
            scenesNameLocal,
            tvSave,
            tvScoreDescription,
            tvShare,
            waterMark
        )
        setContentView(root)
        // The view model is scoped to this activity, so it survives configuration changes and its
        // LiveData replays the last value to this new observer.
        viewModel = ViewModelProvider(this)[FlowingSceneScoreViewModel::class.java]
        viewModel!!.entries.observe(this) { entries ->
            val piece = entries?.firstOrNull()
            // Only the first entry is shown; when the list is null or empty the texts and grid
            // keep their old content, yet the save and share buttons below are still made visible.
            if (piece != null) {
                val activity = this
                val resultBinding = binding!!
                (resultBinding.waterMark as TextView).text = activity.getString(StringResources.app_name)
                (resultBinding.scenesNameLocal as TextView).text = "${piece.nameLocal}"
                resultBinding.scenesNameLeaning.text = "${piece.nameLeaning}"
                // The total score is put into a formatted string resource, so a total of 85 fills
                // that template's placeholder with 85.
                resultBinding.sceneTotalScore.text = activity.getString(StringResources.flowing_speaker_scenes_fen, "${piece.getTotalScore()}")
                (resultBinding.tvScoreDescription as TextView).text = "${piece.themeScoreDescription}"

                val grid = resultBinding.gridLayout as GridLayout
                // Cleared first so each new emission rebuilds the cells instead of adding to the
                // previous ones.
                grid.removeAllViews()

                for (entry in piece.getScoreDetailList()) {
                    // Inflated without a parent because the grid layout params are supplied when
                    // the view is added below.
                    val view = LayoutInflater.from(activity).inflate(
                        LayoutResources.activity_main_for_flowing_result_item,
                        null,
                        false
                    )

                    val pointView = androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(view, IdResources.point)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(IdResources.point))
                    val scoreView = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, IdResources.score)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(IdResources.score))
                    val progressView = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, IdResources.tvProgress)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(IdResources.tvProgress))
                    val typeView = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, IdResources.tvType)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(IdResources.tvType))
                    val layout = view as LinearLayout
                    val bindItem = ChatViewBinding(layout, pointView, scoreView, progressView, typeView)

                    // Types other than 1 to 4 also keep this words label.
                    var textRes = StringResources.flowing_speaker_scenes_type_words
                    // types other than 1 to 4 keep this value as the image resource
                    var resLeftView = DrawableResources.talk_flowing_result_point_1
                    (bindItem.contentHolder as ImageView).apply {
                        when (entry.type) {
                            1 -> {
                                textRes = StringResources.flowing_speaker_scenes_type_words
                                resLeftView = DrawableResources.talk_flowing_result_point_1
                            }
                            2 -> {
                                textRes = StringResources.flowing_speaker_scenes_type_phrase
                                resLeftView = DrawableResources.talk_flowing_result_point_2
                            }
                            3 -> {
                                textRes = StringResources.flowing_speaker_scenes_type_chat_task
                                resLeftView = DrawableResources.talk_flowing_result_point_3
                            }
                            4 -> {
                                textRes = StringResources.flowing_speaker_scenes_type_chat_talk
                                resLeftView = DrawableResources.talk_flowing_result_point_4
                            }
                        }
                        setImageResource(resLeftView)
                    }
                    (bindItem.actionView as TextView).text = activity.getString(textRes)
                    scoreView.text = activity.getString(StringResources.flowing_speaker_scenes_fen, "${entry.score}")

                    (bindItem.auxHolder as TextView).text = if (
                        entry.progressMax != null && entry.progress != null
                        && (entry.progress ?: 0) > 0 && (entry.progressMax ?: 0) > 0
                    ) {
                        // The progress text appears only when both values are present and above
                        // zero; progress 3 with max 10 fills the template with 3 and 10, while
                        // progress 0 or a null max leaves it empty.
                        activity.getString(
                            StringResources.flowing_speaker_scenes_progress,
                            entry.progress,
                            entry.progressMax
                        )
                    } else {
                        ""
                    }

                    // Undefined start indices let the grid put each cell in the next free slot,
                    // and weight 1.0 with FILL in both directions makes the cells stretch to share
                    // the free space evenly.
                    val rowSpec = GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1.0f)
                    val colSpec = GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1.0f)
                    val layoutParams = GridLayout.LayoutParams(rowSpec, colSpec)
                    grid.addView(bindItem.root as View, layoutParams)
                }
            }
            (binding!!.tvSave as TextView).visibility = View.VISIBLE
            (binding!!.tvShare as TextView).visibility = View.VISIBLE
        }

        // A missing id falls back to ZERO, which fails the positive check below.
        val sceneLeaningId = intent.getLongExtra("EXTRA_SCENE_LEANING_ID", ZERO.toLong())
        val sceneCode = intent.getStringExtra("EXTRA_SCENES_CODE")

        // finish() does not return, so the click listeners below are still attached while the
        // activity closes.
        if (sceneLeaningId > 0 && !TextUtils.isEmpty(sceneCode)) {
            viewModel!!.loadDatabase(this, sceneLeaningId, sceneCode!!)
        } else {
            finish()
        }

        // Both text buttons use SceneScoreClickListener with the same scene code and id; only the
        // last argument differs, 0 for save and 1 for share.
        binding!!.ivBack.setOnClickListener(ClickDispatcher(this, 17))
        (binding!!.tvSave as TextView).setOnClickListener(
            SceneScoreClickListener(
                this, 
                sceneCode, 
                sceneLeaningId, 
                0
            )
        )

        (binding!!.tvShare as TextView).setOnClickListener(
            SceneScoreClickListener(
                this, 
                sceneCode, 
                sceneLeaningId, 
                1
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is read elsewhere with !!, so it must not be used after this point.
        binding = null
    }

    /**
     * Runs in the view model's scope rather than the activity's, and the card reference is taken
     * first on the calling thread.
     */
    fun saveBitmapToFile(sceneCode: String, leaningId: Long, callback: (Boolean, File?) -> Unit) {
        val cardView = binding!!.cardView as CardView
        viewModel!!.viewModelScope.launch(Dispatchers.IO) {
            val cacheDir = applicationContext.cacheDir

            // For code abc and id 42 this gives a leading slash, then score_abc_42_, the current
            // millisecond count and .png; the time part gives each save a fresh name.
            val scoreFileName = StringBuilder().apply {
                append("/")
                append("score")
                append("_")
                append(sceneCode)
                append("_")
                append(leaningId)
                append("_")
                append(System.currentTimeMillis())
                append(".png")
            }.toString()

            // Uses the card's current laid-out size. createBitmap throws if the width or height is
            // 0, so the card must already be measured. The view is drawn on the main thread.
            val bitmapFile = withContext(Dispatchers.Main) {
                Bitmap.createBitmap(cardView.width, cardView.height, Bitmap.Config.ARGB_8888).also { bitmap ->
                    cardView.draw(Canvas(bitmap))
                }
            }

            // The name already starts with a slash, so it joins the cache folder path directly.
            val filePath = "$cacheDir$scoreFileName"
            // A file is written only when there is a bitmap; otherwise file stays null and the
            // callback gets false.
            val file = if (bitmapFile != null && !TextUtils.isEmpty(filePath)) {
                val isExistingFile = !TextUtils.isEmpty(filePath) && File(filePath).let { it.exists() && it.isFile }
                if (!isExistingFile) {
                    createFile(filePath)
                } else {
                    // an existing file at this path is replaced
                    if (!TextUtils.isEmpty(filePath)) {
                        val oldFile = File(filePath)
                        if (oldFile.isFile && oldFile.exists()) {
                            oldFile.delete()
                        }
                    }
                    createFile(filePath)
                }
                val fileOutStream: FileOutputStream
                val saveFile = File(filePath)
                fileOutStream = FileOutputStream(saveFile)
                // Writes a lossless PNG; an exception from compress or flush propagates out of the
                // coroutine, and then the callback is not called.
                bitmapFile.compress(Bitmap.CompressFormat.PNG, 100, fileOutStream)
                fileOutStream.flush()
                try {
                    // Only a failure in close is caught and logged, and the file is still
                    // returned.
                    fileOutStream.close()
                } catch (th: IOException) {
                    th.printStackTrace()
                }
                saveFile
            } else {
                null
            }

            withContext(Dispatchers.Main) {
                // Success means a file was produced and exists on disk; the callback runs on the
                // main thread so it can touch views and show toasts.
                callback.invoke(file != null && file.exists(), file)
            }
        }
    }

    /**
     * Makes the parent folders and an empty file at the path.
     */
    private fun createFile(filePath: String) {
        val file = File(filePath)
        file.parentFile?.mkdirs()
        // createNewFile returns false and leaves an existing file alone, which is why the caller
        // deletes an existing file first.
        file.createNewFile()
    }

    companion object {
        /**
         * Default for a missing leaning id extra.
         */
        const val ZERO = 0

        /**
         * The extra keys must match the ones read in onCreate; a null or empty sceneCode, or an id
         * of 0 or less, makes the new activity finish immediately.
         */
        fun start(
            activity: Activity, leaningId: Long,
            sceneCode: String?
        ) {
            val intent = Intent(activity, FlowingSceneScoreActivityAiTalk::class.java)
            intent.putExtra("EXTRA_SCENES_CODE", sceneCode)
            intent.putExtra("EXTRA_SCENE_LEANING_ID", leaningId)
            activity.startActivity(intent)
        }
    }
}
