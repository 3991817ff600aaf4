/*
 * Downloads a URL into the app's temp directory with OkDownload, then moves the file into the
 * caller's directory once the task ends complete and the last reported offset equals the announced
 * length. Each call builds its own task and its own anonymous listener, so the start time, total
 * length and current offset fields belong to that single download. infoReady supplies the total
 * length, progress supplies the current offset, and taskEnd compares the two. downloadFile reports
 * the target path or an empty string to its callback; downloadRobotResourceImage only moves the
 * file and logs.
 */
package android.talk.ai.data.manager

import android.talk.ai.data.file.GeniusAppFileUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.Util
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import logging.AppLogger
import java.io.File

/**
 * Keeps no state between calls; every download carries its own listener.
 */
object GeniusDownloadManager {
    /**
     * Log tag for every message from both download methods, including those inside the listeners.
     */
    internal const val TAG = "tagDownloadManager"

    /**
     * Starts an asynchronous download and returns at once. onLoadFinish later receives
     * fileDir/fileName on success, or an empty string when the task fails, ends incomplete, or the
     * moved file is not found. Callbacks are posted to the UI thread, so onLoadFinish runs there.
     */
    fun downloadFile(
        url: String,
        fileDir: String,
        fileName: String,
        onLoadFinish: (file: String) -> Unit,
    ) {
        AppLogger.d(TAG, "downloadFile url:$url, fileDir:$fileDir fileName:$fileName")
        // The file is written under fileName rather than a name from the response, over one
        // connection with no preallocation. Progress callbacks come at most every 3000 ms, and a
        // task already completed at the same target goes straight to the end callback.
        val task = DownloadTask.Builder(url, File(GeniusAppFileUtils.INSTANCE.getTempFileDir()))
            .setFilename(fileName)
            .setFilenameFromResponse(false)
            .setPassIfAlreadyCompleted(true)
            .setConnectionCount(1)
            .setPreAllocateLength(false)
            .setMinIntervalMillisCallbackProcess(3000)
            .setWifiRequired(false)
            .setAutoCallbackToUIThread(true)
            .setPriority(0)
            .setReadBufferSize(4096)
            .setFlushBufferSize(16384)
            .setSyncBufferSize(65536)
            .setSyncBufferIntervalMillis(2000)
            .build()
        // enqueue does not block; taskEnd below is the only place where the result becomes
        // visible.
        task.enqueue(object : DownloadListener4WithSpeed() {
            // Set in taskStart and used only to log elapsed time in progress.
            var mStartDownloadTime: Long = 0
            // Byte length announced in infoReady; stays 0 if infoReady never runs.
            var mTotalLength: Long = 0
            // Last offset seen in progress; taskEnd compares it with mTotalLength.
            var mCurLength = 0L
            override fun taskStart(task: DownloadTask) {
                AppLogger.d(TAG, "taskStart fileName:${task.filename}  url:$url")
                mStartDownloadTime = System.currentTimeMillis()
            }

            override fun connectStart(
                task: DownloadTask,
                blockIndex: Int,
                requestHeaderFields: MutableMap<String, MutableList<String>>,
            ) {
                AppLogger.d(TAG, "connectStart url:$url")
            }

            override fun connectEnd(
                task: DownloadTask,
                blockIndex: Int,
                responseCode: Int,
                responseHeaderFields: MutableMap<String, MutableList<String>>,
            ) {
                AppLogger.d(TAG, "connectEnd responseCode:$responseCode  url:$url")
            }

            override fun infoReady(
                task: DownloadTask,
                info: BreakpointInfo,
                fromBreakpoint: Boolean,
                model: Listener4SpeedAssistExtend.Listener4SpeedModel,
            ) {
                // Recorded so progress can compute a percentage and taskEnd can confirm that the
                // whole file arrived.
                mTotalLength = info.totalLength
                val fileSize: String = Util.humanReadableBytes(mTotalLength, true)
                AppLogger.d(TAG, "infoReady fileSize:$fileSize  totalLength:$mTotalLength  url:$url")
            }

            override fun progressBlock(
                task: DownloadTask,
                blockIndex: Int,
                currentBlockOffset: Long,
                blockSpeed: SpeedCalculator,
            ) {
                AppLogger.d(TAG, "progressBlock url:$url")
            }

            override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {
                AppLogger.d(
                    TAG,
                    "progress  currentOffset:$currentOffset  speed:$taskSpeed  ${ConvertUtils.millis2FitTimeSpan(
                        System.currentTimeMillis() - mStartDownloadTime, 5
                    )}"
                )
                mCurLength = currentOffset
                // This is float division: 512 of 2048 bytes logs 25.0, and a zero total gives
                // Infinity or NaN instead of throwing.
                val persent = mCurLength * 100f / mTotalLength
                AppLogger.d(TAG, "progress percent:$persent  url:$url")
            }

            override fun blockEnd(task: DownloadTask, blockIndex: Int, info: BlockInfo?, blockSpeed: SpeedCalculator) {
                AppLogger.d(
                    TAG,
                    "blockEnd  url:$url"
                )
            }

            override fun taskEnd(task: DownloadTask, cause: EndCause, realCase: Exception?, taskSpeed: SpeedCalculator) {
                // The exception, if any, is printed and its cause logged; it never reaches
                // onLoadFinish.
                realCase?.printStackTrace()
                AppLogger.d(TAG, "taskEnd ${task.filename} cause:${cause.name} realCase:${realCase?.cause}  url:$url")
                // For a 2048-byte file whose last progress reported 2048 with cause COMPLETED, the
                // file is moved. Any other cause, or a mismatched offset, falls through to the
                // empty-string branch.
                if (mCurLength == mTotalLength && cause == EndCause.COMPLETED) {
                    // move the finished file from the temp dir to the target dir
                    val filePath = GeniusAppFileUtils.INSTANCE.getTempFileDir() + File.separator + fileName
                    val targetPath = fileDir + File.separator + fileName
                    // The move's return value is ignored; the existence check that follows decides
                    // success.
                    FileUtils.move(filePath, targetPath)
                    if (FileUtils.isFileExists(targetPath)) {
                        AppLogger.d(TAG, "download success $targetPath  $url")
                        onLoadFinish(targetPath)
                    } else {
                        // No file at the target, so the caller gets the same empty-string signal
                        // as for a failed download.
                        onLoadFinish("")
                    }
                } else {
                    onLoadFinish("")
                }
            }

        })
    }

    /**
     * Same download and move as downloadFile but with no callback, so a caller learns of success
     * only by checking fileDir/fileName itself.
     */
    fun downloadRobotResourceImage(url: String, fileDir: String, fileName: String) {
        AppLogger.d(TAG, "downloadRobotResourceImage url:$url, fileDir:$fileDir fileName:$fileName")
        val task = DownloadTask.Builder(url, File(GeniusAppFileUtils.INSTANCE.getTempFileDir()))
            .setFilename(fileName)
            .setFilenameFromResponse(false)
            .setPassIfAlreadyCompleted(true)
            .setConnectionCount(1)
            .setPreAllocateLength(false)
            .setMinIntervalMillisCallbackProcess(3000)
            .setWifiRequired(false)
            .setAutoCallbackToUIThread(true)
            .setPriority(0)
            .setReadBufferSize(4096)
            .setFlushBufferSize(16384)
            .setSyncBufferSize(65536)
            .setSyncBufferIntervalMillis(2000)
            .build()
        task.enqueue(object : DownloadListener4WithSpeed() {
            var mStartDownloadTime: Long = 0
            var mTotalLength: Long = 0
            var mCurLength = 0L
            override fun taskStart(task: DownloadTask) {
                AppLogger.d(TAG, "taskStart fileName:${task.filename}  url:$url")
                mStartDownloadTime = System.currentTimeMillis()
            }

            override fun connectStart(
                task: DownloadTask,
                blockIndex: Int,
                requestHeaderFields: MutableMap<String, MutableList<String>>,
            ) {
                AppLogger.d(TAG, "connectStart url:$url")
            }

            override fun connectEnd(
                task: DownloadTask,
                blockIndex: Int,
                responseCode: Int,
                responseHeaderFields: MutableMap<String, MutableList<String>>,
            ) {
                AppLogger.d(TAG, "connectEnd responseCode:$responseCode  url:$url")
            }

            override fun infoReady(
                task: DownloadTask,
                info: BreakpointInfo,
                fromBreakpoint: Boolean,
                model: Listener4SpeedAssistExtend.Listener4SpeedModel,
            ) {
                mTotalLength = info.totalLength
                val fileSize: String = Util.humanReadableBytes(mTotalLength, true)
                AppLogger.d(TAG, "infoReady fileSize:$fileSize  totalLength:$mTotalLength  url:$url")
            }

            override fun progressBlock(
                task: DownloadTask,
                blockIndex: Int,
                currentBlockOffset: Long,
                blockSpeed: SpeedCalculator,
            ) {
                AppLogger.d(TAG, "progressBlock url:$url")
            }

            override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {
                AppLogger.d(
                    TAG,
                    "progress  currentOffset:$currentOffset  speed:$taskSpeed  ${ConvertUtils.millis2FitTimeSpan(
                        System.currentTimeMillis() - mStartDownloadTime, 5
                    )}"
                )
                mCurLength = currentOffset
                val persent = mCurLength * 100f / mTotalLength
                AppLogger.d(TAG, "progress percent:$persent  url:$url")
            }

            override fun blockEnd(task: DownloadTask, blockIndex: Int, info: BlockInfo?, blockSpeed: SpeedCalculator) {
                AppLogger.d(
                    TAG,
                    "blockEnd  url:$url"
                )
            }

            override fun taskEnd(task: DownloadTask, cause: EndCause, realCase: Exception?, taskSpeed: SpeedCalculator) {
                realCase?.printStackTrace()
                AppLogger.d(TAG, "taskEnd ${task.filename} cause:${cause.name} realCase:${realCase?.cause}  url:$url")
                // Same completion test as in downloadFile; on failure nothing happens beyond the
                // stack trace and log above.
                if (mCurLength == mTotalLength && cause == EndCause.COMPLETED) {
                    // move the finished file from the temp dir to the target dir
                    val filePath = GeniusAppFileUtils.INSTANCE.getTempFileDir() + File.separator + fileName
                    val targetPath = fileDir + File.separator + fileName
                    FileUtils.move(filePath, targetPath)
                    if (FileUtils.isFileExists(targetPath)) {
                        AppLogger.d(TAG, "download success $targetPath  $url")
                    }
                }
            }

        })
    }
}
