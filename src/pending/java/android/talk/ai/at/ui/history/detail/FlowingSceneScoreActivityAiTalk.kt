/*
 * Shows a scene score card for a leaning id and scene code taken from the launching intent, which
 * the view model loads and SceneScoreBinder renders from the first list item. The save and share
 * buttons appear once data arrives. Both render the card view to a PNG in the cache directory off
 * the main thread, then call back on the main thread. Save shows a toast with the result, while
 * share attaches the image only if it was written.
 */
package android.talk.ai.at.ui.history.detail

import a.FlowingSceneScoreBinding
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.talk.ai.at.StringRes
import android.talk.ai.base.utils.AppContextUtils as AppContextHolder
import android.talk.ai.base.utils.BitmapFileSaver
import android.talk.ai.base.utils.Intents
import android.talk.ai.data.define.GeniusConstants
import android.talk.ai.widget.base.GeniusBaseActivity
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import toast.ToastUtils2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlowingSceneScoreActivityAiTalk : GeniusBaseActivity() {

    private var _binding: FlowingSceneScoreBinding? = null
    /**
     * Throws if read before onCreate inflates the layout or after onDestroy clears it.
     */
    private val binding get() = _binding!!
    private var _viewModel: FlowingSceneScoreViewModel? = null
    private val viewModel get() = _viewModel!!

    companion object {
        /**
         * These extra keys must match those read in onCreate, and a null or empty sceneCode makes
         * the screen close at once.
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


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = FlowingSceneScoreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        _viewModel = ViewModelProvider(this)[FlowingSceneScoreViewModel::class.java]

        // A null or empty list binds null, and save and share become visible only after data has
        // arrived.
        viewModel.scenesData.observe(this) { listData ->
            val item = listData?.firstOrNull()
            SceneScoreBinder(this, binding, viewModel).bind(item)

            binding.btnSave.visibility = View.VISIBLE
            binding.btnShare.visibility = View.VISIBLE
        }
        val leaningId =
            intent.getLongExtra("EXTRA_SCENE_LEANING_ID", 0)
        val scenesCode = intent.getStringExtra("EXTRA_SCENES_CODE")
        // A missing id reads as 0, so a missing, zero or negative id or an empty code closes the
        // screen, and the non-null assertion below relies on this check.
        if (leaningId <= 0 || TextUtils.isEmpty(scenesCode)) {
            finish()
        } else {
            viewModel.loadDatabase(this, leaningId, scenesCode!!)
        }

        binding.btnBack.setOnClickListener { finish() }
        binding.btnSave.setOnClickListener {
            saveBitmapToFile(scenesCode, leaningId) { flag, file: File? ->
                ToastUtils2.show(
                    AppContextHolder.getApplication(), if (flag)
                        getString(StringRes.flowing_system_save_image_success)
                    else
                        getString(StringRes.flowing_system_save_image_fail))
            }
        }
        // If saving fails, share still goes ahead with only the app name and web URL, and a toast
        // appears only when the share callback reports false.
        binding.btnShare.setOnClickListener {
            saveBitmapToFile(scenesCode, leaningId) { flag, file: File? ->
                Intents.share(this,
                    if (flag) Intents.SystemShareInfo(
                        getString(StringRes.app_name),
                        GeniusConstants.appWebUrl, file
                    ) else
                        Intents.SystemShareInfo(
                            getString(StringRes.app_name),
                            GeniusConstants.appWebUrl
                        )) {
                    if (!it) {
                        ToastUtils2.show(
                            AppContextHolder.getApplication(),
                            getString(StringRes.flowing_system_share_image_fail)
                        )
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    // Renders the score card into a PNG in the cache dir, then reports the result on the main thread.
    private fun saveBitmapToFile(scenesCode: String?, leaningId: Long, callback: (flag: Boolean, file: File?) -> Unit) {
        val cardView = binding.cardView
        // Runs in viewModelScope, so the work is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val cacheDir = applicationContext.cacheDir
            // Scene "A", id 5 and time 1000 give "/score_A_5_1000.png", and the leading slash
            // joins it to the cache path.
            val fileName = "/score_${scenesCode}_${leaningId}_${System.currentTimeMillis()}.png"
            // The view is rendered on the main thread, while the file write stays on IO.
            val bitmap = withContext(Dispatchers.Main) { BitmapFileSaver.toBitmap(cardView) }
            val file = BitmapFileSaver.saveToFile(
                bitmap = bitmap,
                toFile = "${cacheDir}$fileName"
            )
            // Success means a non-null file that exists on disk.
            withContext(Dispatchers.Main) { callback(file != null && file.exists(), file) }
        }
    }
}
