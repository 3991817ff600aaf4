/*
 * Runs the feedback screen: the user types content and an optional subject and picks pictures,
 * which are decoded and re-saved as PNG files in a temp directory. On submit, the pictures and a
 * zip of the app's log files are uploaded to AWS, retrying each upload on failure, and the keys
 * that come back are sent with device and user details in a feedback request. The `images` list is
 * shared by the picker, the grid adapter and the submit flow; a "-1" entry in it stands for the
 * "add picture" cell. Submit uploads on the IO dispatcher, reads the text fields on Main, makes
 * the network call on IO, then shows the result toast on Main.
 */
package android.talk.ai.at.ui.settings

import databinding.FeedbackBinding
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.talk.ai.at.R
import android.talk.ai.at.ui.settings.adapter.PicAdapter
import android.talk.ai.base.utils.AppUtils
import android.talk.ai.base.utils.BitmapFileSaver
import android.talk.ai.base.utils.GeniusUtils
import android.talk.ai.base.utils.StatusBarUtils
import android.talk.ai.base.utils.TimeUtils
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.file.GeniusAppFileUtils
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.model.AwsManager
import android.talk.ai.data.network.request.AiTalkFeedbackRequest
import android.talk.ai.data.network.response.AiTalkUserStatistic
import android.talk.ai.data.network.response.GeniusResponse
import android.talk.ai.widget.base.GeniusBaseActivity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import aws.onTransferResult
import logging.AppLogger
import com.google.gson.Gson
import toast.ToastUtils2
import java.io.File
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * User feedback compose page, you can submit new feedback to the server here.
 *
 */
class FeedbackActivityAiTalk : GeniusBaseActivity() {
    /**
     * Backing field for the view binding, set in onCreate; reading `binding` before that throws.
     */
    private var _binding: FeedbackBinding? = null
    private val binding: FeedbackBinding
        get() = _binding!!
    /**
     * Character limit for the feedback content, checked against the trimmed text in the
     * TextWatcher and shown in the counter.
     */
    private val max = 200
    /**
     * File paths of the picked pictures plus at most one "-1" placeholder. The same list instance
     * is handed to PicAdapter, so changes made here appear after notifyDataSetChanged.
     */
    private var images = mutableListOf<String>()
    /**
     * Storage permission for the running API level, passed to requestPermissionWhenDenied by
     * PermissionResultHandler.
     */
    private val permissionName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Manifest.permission.READ_MEDIA_IMAGES
    } else {
        Manifest.permission.READ_EXTERNAL_STORAGE
    }

    /**
     * Image picker for the feedback pictures
     */
    private var permissionLauncher = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(4 - images.size)) { uriList ->
        onImagesPicked(uriList)
    }

    /**
     * Entry point for other screens to open the feedback page.
     */
    companion object Launcher {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, FeedbackActivityAiTalk::class.java))
        }
    }

    /**
     * Return
     */
    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * Point Submit
     */
    private fun onSubmitClicked(view: View) {
        // Recomputes the button state, so a tap while the content is empty does nothing.
        val canSubmit = updateSubmitState()
        if (!canSubmit) {
            return
        }
        // This loading dialog is dismissed in submitFeedback once the server answers.
        showLoading(false, false)
        lifecycleScope.launch(Dispatchers.IO) {
            // Drops the placeholder and empty paths; toList takes a copy, so later edits to
            // `images` on the main thread do not affect the upload.
            val imageKeys = uploadImages(images.toList().filter { it.isNotEmpty() && it != "-1" })
            val logFile = getLogFile()
            // An empty key means no log zip; uploadFile also returns "" when all its attempts
            // fail, so both cases send "".
            val logFileKey = if (logFile == null) "" else uploadFile(logFile)
            // The text fields are views, so they are read on the main thread before the request is
            // built.
            withContext(Dispatchers.Main) {
                val subject = binding.subjectEditText.text.toString()
                val content = binding.editText.text.toString()
                submitFeedback(content, subject, imageKeys, logFileKey)
            }
        }
    }

    /**
     * Update the selected image
     *
     * @param uriList List of image uri links
     */
    private fun onImagesPicked(uriList: List<Uri>) {
        // Slots left, not counting the placeholder. For example, images = [a, b, "-1"] gives 4 - 2
        // = 2, so if three pictures are picked only the first two are kept.
        val imagesRemainCount = 4 - (if (images.contains("-1")) {
            images.size - 1
        } else {
            images.size
        })
        val limit = uriList.size.coerceAtMost(imagesRemainCount)
        val newImageUri = uriList.subList(0, limit)
        // Decoding and saving run off the main thread; compressImages hands the results back to
        // the UI thread itself.
        Thread {
            compressImages(newImageUri)
        }.start()
    }

    /**
     * Save the picked images into the temp directory
     */
    private fun compressImages(uriList: List<Uri>) {
        val newFiles = mutableListOf<String>()
        for (uri in uriList) {
            try {
                val inputStream = contentResolver.openInputStream(uri)
                val newBitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                // Pictures are saved under a "Pictures" folder inside the app's temp directory.
                val cacheDir = GeniusAppFileUtils.INSTANCE.getTempFileDir() + "/Pictures" + File.separator
                val cacheFileName = cacheDir + "feedback" + System.currentTimeMillis() + ".png"
                // Save the picture to the temp directory
                BitmapFileSaver.save(newBitmap, cacheFileName)
                newFiles.add(cacheFileName)
            } catch (e: Exception) {
                // A picture that fails to open, decode or save is skipped, and the rest are still
                // processed.
                e.printStackTrace()
            }
        }

        // The adapter must be notified on the main thread, and compression runs on a background
        // thread, so the data source is also updated on the main thread.
        runOnUiThread {
            // Each new file goes before the placeholder. Starting from ["-1"] with files a and b:
            // [a], then [a, "-1"], then [a, b, "-1"]. At four files no placeholder is added back,
            // so the add cell disappears.
            for (cacheFileName in newFiles) {
                // Update data source
                images.add(cacheFileName)
                images.remove("-1")
                if (images.size < 4) {
                    images.add("-1")
                }
            }
            refreshImageGrid()
        }
    }

    private fun refreshImageGrid() {
        // Closes the loading dialog opened by pickImages.
        disLoading()
        binding.picRecyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Upload a single file to AWS
     */
    private fun doUpload(key: String, file: File, max: Int, continuation: Continuation<String>) {
        // Each failure calls doUpload again with max reduced by one, and the continuation is
        // resumed once with either the uploaded key or "". With max = 3 that gives three attempts:
        // 3, 2 and 1.
        Log.d(tag, "doUpload: $key")
        val observable = AwsManager.upLoad(this, key, file)
        observable?.let { observer ->
            observer.onTransferResult({ result ->
                Log.d(tag, "doUpload: $key, success")
                continuation.resume(result.key)
            }, {
                // When max reaches 1, the attempt just made was the last one, so "" is reported
                // instead of retrying.
                if (max > 1) {
                    Log.d(tag, "doUpload: $key, retry: ${max - 1}")
                    doUpload(key, file, max - 1, continuation)
                } else {
                    Log.d(tag, "doUpload: $key, error")
                    continuation.resume("")
                }
            })
        }
    }

    /**
     * Function submit button is initialized or the status is updated
     */
    private fun updateSubmitState(): Boolean {
        // Only the content field decides; the subject is optional. Text made only of spaces still
        // counts as non-empty here.
        val canSubmit = !TextUtils.isEmpty(binding.editText.text)
        binding.submitButton.setBackgroundResource(if (canSubmit) {
            R.drawable.app_about_feedback_submit_enable
        } else {
            R.drawable.app_about_feedback_submit_disable
        })
        binding.submitButton.setTextColor(getColor(if (canSubmit) {
            R.color.white
        } else {
            R.color.color_10_white
        }))
        return canSubmit
    }

    /**
     * Function Package log file
     */
    private fun getLogFile(): File? {
        // Returns null when the logger reports no directory or when zipping throws, and the log
        // key then becomes "".
        val logDirPath = AppLogger.getLogDirPath(this)
        Log.d(tag, "logDirPath: $logDirPath")
        if (TextUtils.isEmpty(logDirPath)) {
            return null
        }
        return try {
            zipLogs(logDirPath)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Collects the files in the log directory that match the "zip" and "log" suffixes into one
     * archive. The archive goes in the temp directory, named from the user id and a timestamp.
     * Returns null if the directory is missing or zipFiles reports failure.
     */
    private fun zipLogs(logDirPath: String): File? {
        val logDirFile = File(logDirPath)
        if (!logDirFile.exists()) {
            return null
        }
        val suffixList = mutableListOf<String>()
        suffixList.add("zip")
        suffixList.add("log")
        val sdCardFiles = GeniusUtils.findSDCardFiles(logDirPath, suffixList)
        val logZipFilePath = GeniusAppFileUtils.INSTANCE.getTempFileDir() + "/" + AiTalkAppInfo.getAITalkUserId() + "_" + TimeUtils.timestamp() + "_log.zip"
        val logZipSuccess = GeniusUtils.zipFiles(logZipFilePath, sdCardFiles)
        Log.d(tag, "getXLogZipFile: $logZipSuccess")
        return if (logZipSuccess) {
            File(logZipFilePath)
        } else {
            null
        }
    }

    /**
     * Two-column grid. The placeholder is added before the adapter is created, so the grid starts
     * with just the add cell. The delete callback removes the tapped entry and puts the
     * placeholder back if there is room. For example, [a, b, c, d] minus a becomes [b, c, d,
     * "-1"].
     */
    private fun setupPicAdapter() {
        binding.picRecyclerView.layoutManager = GridLayoutManager(this, 2)
        // "-1" marks the cell for adding a picture
        images.add("-1")
        binding.picRecyclerView.adapter =
            PicAdapter(images, {
                pickImages()
            }, { position ->
                images.removeAt(position)
                if (images.size < 4 && !images.contains("-1")) {
                    images.add("-1")
                }
                binding.picRecyclerView.adapter?.notifyDataSetChanged()
            })
    }

    /**
     * Shows a loading dialog that refreshImageGrid closes after the picked pictures are saved. If
     * the launch throws, the exception is only printed.
     */
    private fun pickImages() {
        try {
            showLoading(false, false)
            permissionLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the feedback together with device information to the server.
     */
    private fun submitFeedback(content: String, subject: String, imageKeys: List<String>, logFileKey: String) {
        // Device and user details are sent as one JSON string in the request's extra field.
        val extraJson = JSONObject()
        var userId: Long = 0
        try {
            extraJson.put("appVersion", AppUtils.getAppVersion(this@FeedbackActivityAiTalk))
            extraJson.put("deviceModel", AppUtils.getDeviceModel())
            extraJson.put("osVersion", AppUtils.getOsVersion())
            extraJson.put("phoneNum", AiTalkRepository.useSharePrefs().getString("SP_KEY_LOGIN_PHONE_NUMBER", ""))
            extraJson.put("userLevel", AiTalkRepository.useSharePrefs().getInt(
                "SP_KEY_USER_LEVEL",
                AiTalkUserStatistic.UserLevel.NORMAL.value
            ))
            extraJson.put("timeZone", TimeZone.getDefault().id)
            val language = Locale.getDefault().language
            val country = Locale.getDefault().country.lowercase(Locale.getDefault())
            extraJson.put("language", "${language}-${country}")
            extraJson.put("purchased", AiTalkAppInfo.isPurchaseAndSub)
            // If any put throws, or the stored user id is null or not a number, userId falls back
            // to 0. Fields already put before the failure are still sent.
            userId = AiTalkAppInfo.getAITalkUserId()!!.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
            userId = 0
        }
        val extraJsonStr = extraJson.toString()
        val request = AiTalkFeedbackRequest(
            subject,
            content,
            extraJsonStr,
            logFileKey,
            imageKeys,
            userId = userId
        )
        lifecycleScope.launch(Dispatchers.IO) {
            AiTalkRepository.retrofit
            val response = try {
                val retrofitServices = AiTalkRepository.retrofitServices
                val newResponse = retrofitServices.submitFeedback(request)
                Log.d("logApiResponse", "response: ${Gson().toJson(newResponse)}")
                // An invalid or expired token logs the user out, but the response still goes on to
                // the failure toast below.
                if (newResponse.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code
                    || newResponse.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code
                ) {
                    GeniusUserManager.logoutAndGoHome()
                }
                newResponse
            } catch (e: Exception) {
                Log.e("logApiResponse", "response-error: ${e.message}", e)
                Log.d("logApiResponse", "response-error: ${e.message}")
                // Any exception becomes a local response with code -1000, so the user sees the
                // failure toast.
                GeniusResponse(-1000, e.message)
            }
            withContext(Dispatchers.Main) {
                disLoading()
                if (response.isSuccess()) {
                    ToastUtils2.show(R.string.app_feed_back_upload_success)
                    // The screen closes only on success; after a failure it stays open with the
                    // input intact, so the user can resubmit.
                    finish()
                } else {
                    ToastUtils2.show(R.string.app_feed_back_upload_fail)
                }
            }
        }
    }

    /**
     * Upload a single file to AWS
     *
     * @return The uploaded key, or an empty string if the upload failed
     */
    private suspend fun uploadFile(file: File): String {
        // A missing file gives "", which uploadImages then filters out.
        if (!file.exists() || !file.isFile) {
            return ""
        }
        // Keys are grouped per user under feedback/talk, using the file's own name.
        val key = "feedback/talk/${AiTalkAppInfo.getAITalkUserId()}${File.separator}${file.name}"
        // Maximum upload 3 times
        return suspendCoroutine { continuation ->
            doUpload(key, file, 3, continuation)
        }
    }

    /**
     * Batch upload images to AWS
     *
     * @return Keys of the uploaded images
     */
    private suspend fun uploadImages(images: List<String>): List<String> {
        if (images.isEmpty()) {
            return mutableListOf()
        }
        // Files are uploaded one after another, since each uploadFile suspends until its upload
        // finishes. Failed uploads are dropped, so fewer keys than paths may come back.
        val logKeys = images.map {
            val file = File(it)
            uploadFile(file)
        }.filter { it.isNotEmpty() }
        return logKeys
    }

    private val tag = "FeedbackActivityAiTalk"

    /**
     * Lifecycle-onCreate
     *
     * @param savedInstanceState Hold data
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding must be inflated before setupPicAdapter and the listeners, because they all
        // go through `binding`.
        super.onCreate(savedInstanceState)
        StatusBarUtils.setLightStatusBar(this, false)
        _binding = FeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backButton.setOnClickListener {
            onBackClicked(it)
        }
        setupPicAdapter()
        binding.submitButton.setOnClickListener {
            onSubmitClicked(it)
        }
        binding.editText.requestFocus()
        // The counter starts at zero, before any text has been typed.
        binding.countText.text = "0/$max"
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // For example, 205 characters are cut back to the first 200. setText fires this
                // watcher again with 200 characters, which needs no further cut. The cut uses the
                // untrimmed text, while the count uses the trimmed length.
                val str = editable.toString().trim()
                binding.countText.text = "${str.length}" + "/$max"
                if (str.length > max) {
                    binding.editText.setText(editable?.subSequence(0, max)?.toString() ?: "")
                }
                updateSubmitState()
            }
        })
        binding.subjectEditText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onEditTextFocusChanged(v, hasFocus)
        }
    }

    /**
     * Scrolls down when the subject field gets focus, so the fields below it come into view.
     */
    private fun onEditTextFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.scrollView.scrollTo(0, 1000)
        }
    }

    /**
     * Handles the first permission answer: if granted it opens the picker, otherwise it asks again
     * with a message that includes the app name.
     */
    private class PermissionResultHandler(private val talk: FeedbackActivityAiTalk) : (Boolean) -> Unit {
        override fun invoke(isGranted: Boolean) {
            if (isGranted) {
                talk.pickImages()
            } else {
                talk.requestPermissionWhenDenied(
                    talk.permissionName,
                    talk.getString(R.string.app_feed_back_upload_request_permission, talk.getString(
                        R.string.app_name)),
                    PermissionDeniedHandler(talk)
                )
            }
        }
    }

    /**
     * Handles the answer to the repeat request: it opens the picker if granted, otherwise it shows
     * a toast saying the permission is required.
     */
    private class PermissionDeniedHandler(private val talk: FeedbackActivityAiTalk) : (Boolean) -> Unit {
        override fun invoke(granted: Boolean) {
            if (granted) {
                talk.pickImages()
            } else {
                ToastUtils2.show(R.string.grant_permission_required)
            }
        }
    }
}
