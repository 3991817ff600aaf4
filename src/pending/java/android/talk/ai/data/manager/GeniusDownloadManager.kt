package android.talk.ai.data.manager

import android.talk.ai.base.utils.FileUtils
import android.talk.ai.data.file.GeniusAppFileUtils
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import e9.f_2
import logging.AppLogger
import timeutil.TimeFormatter
import java.io.File

object GeniusDownloadManager {
    internal const val TAG = "tagDownloadManager"

    fun downloadFile(
        url: String,
        fileDir: String,
        fileName: String,
        onLoadFinish: (file: String) -> Unit,
    ) {
        AppLogger.d(TAG, "downloadFile url:$url, fileDir:$fileDir fileName:$fileName")
        val task = DownloadTask.Builder(url, File(GeniusAppFileUtils.getTempFileDir()))
            .setFilename(fileName)
            .setFilenameFromResponse(false)
            .h(true)
            .c(1)
            .i(false)
            .g(3000)
            .n(false)
            .b(true)
            .j(0)
            .k(4096)
            .f(16384)
            .m(65536)
            .l(2000)
            .build()
        task.l(object : DownloadListener4WithSpeed() {
            var mStartDownloadTime: Long = 0
            var mTotalLength: Long = 0
            var mCurLength = 0L
            override fun taskStart(task: DownloadTask) {
                AppLogger.d(TAG, "taskStart fileName:${task.b()}  url:$url")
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
                info: g9.c_2,
                fromBreakpoint: Boolean,
                model: n9.b_2.b_3,
            ) {
                mTotalLength = info.j()
                val fileSize: String = f9.c_2.m(mTotalLength, true)
                AppLogger.d(TAG, "infoReady fileSize:$fileSize  totalLength:$mTotalLength  url:$url")
            }

            override fun progressBlock(
                task: DownloadTask,
                blockIndex: Int,
                currentBlockOffset: Long,
                blockSpeed: f_2,
            ) {
                AppLogger.d(TAG, "progressBlock url:$url")
            }

            override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: f_2) {
                AppLogger.d(
                    TAG,
                    "progress  currentOffset:$currentOffset  speed:$taskSpeed  ${TimeFormatter.formatElapsed(
                        System.currentTimeMillis() - mStartDownloadTime
                    )}"
                )
                mCurLength = currentOffset
                val persent = mCurLength * 100f / mTotalLength
                AppLogger.d(TAG, "progress percent:$persent  url:$url")
            }

            override fun blockEnd(task: DownloadTask, blockIndex: Int, info: g9.a_2?, blockSpeed: f_2) {
                AppLogger.d(
                    TAG,
                    "blockEnd  url:$url"
                )
            }

            override fun taskEnd(task: DownloadTask, cause: EndCause, realCase: Exception?, taskSpeed: f_2) {
                realCase?.printStackTrace()
                AppLogger.d(TAG, "taskEnd ${task.b()} cause:${cause.name} realCase:${realCase?.cause}  url:$url")
                if (mCurLength == mTotalLength && cause == EndCause.COMPLETED) {
                    // move the finished file from the temp dir to the target dir
                    val filePath = GeniusAppFileUtils.getTempFileDir() + File.separator + fileName
                    val targetPath = fileDir + File.separator + fileName
                    com.blankj.utilcode.util.f_2.i(filePath, targetPath)
                    if (FileUtils.exists(targetPath)) {
                        AppLogger.d(TAG, "download success $targetPath  $url")
                        onLoadFinish(targetPath)
                    } else {
                        onLoadFinish("")
                    }
                } else {
                    onLoadFinish("")
                }
            }

        })
    }

    fun downloadRobotResourceImage(url: String, fileDir: String, fileName: String) {
        AppLogger.d(TAG, "downloadRobotResourceImage url:$url, fileDir:$fileDir fileName:$fileName")
        val task = DownloadTask.Builder(url, File(GeniusAppFileUtils.getTempFileDir()))
            .setFilename(fileName)
            .setFilenameFromResponse(false)
            .h(true)
            .c(1)
            .i(false)
            .g(3000)
            .n(false)
            .b(true)
            .j(0)
            .k(4096)
            .f(16384)
            .m(65536)
            .l(2000)
            .build()
        task.l(object : DownloadListener4WithSpeed() {
            var mStartDownloadTime: Long = 0
            var mTotalLength: Long = 0
            var mCurLength = 0L
            override fun taskStart(task: DownloadTask) {
                AppLogger.d(TAG, "taskStart fileName:${task.b()}  url:$url")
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
                info: g9.c_2,
                fromBreakpoint: Boolean,
                model: n9.b_2.b_3,
            ) {
                mTotalLength = info.j()
                val fileSize: String = f9.c_2.m(mTotalLength, true)
                AppLogger.d(TAG, "infoReady fileSize:$fileSize  totalLength:$mTotalLength  url:$url")
            }

            override fun progressBlock(
                task: DownloadTask,
                blockIndex: Int,
                currentBlockOffset: Long,
                blockSpeed: f_2,
            ) {
                AppLogger.d(TAG, "progressBlock url:$url")
            }

            override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: f_2) {
                AppLogger.d(
                    TAG,
                    "progress  currentOffset:$currentOffset  speed:$taskSpeed  ${TimeFormatter.formatElapsed(
                        System.currentTimeMillis() - mStartDownloadTime
                    )}"
                )
                mCurLength = currentOffset
                val persent = mCurLength * 100f / mTotalLength
                AppLogger.d(TAG, "progress percent:$persent  url:$url")
            }

            override fun blockEnd(task: DownloadTask, blockIndex: Int, info: g9.a_2?, blockSpeed: f_2) {
                AppLogger.d(
                    TAG,
                    "blockEnd  url:$url"
                )
            }

            override fun taskEnd(task: DownloadTask, cause: EndCause, realCase: Exception?, taskSpeed: f_2) {
                realCase?.printStackTrace()
                AppLogger.d(TAG, "taskEnd ${task.b()} cause:${cause.name} realCase:${realCase?.cause}  url:$url")
                if (mCurLength == mTotalLength && cause == EndCause.COMPLETED) {
                    // move the finished file from the temp dir to the target dir
                    val filePath = GeniusAppFileUtils.getTempFileDir() + File.separator + fileName
                    val targetPath = fileDir + File.separator + fileName
                    com.blankj.utilcode.util.f_2.i(filePath, targetPath)
                    if (FileUtils.exists(targetPath)) {
                        AppLogger.d(TAG, "download success $targetPath  $url")
                    }
                }
            }

        })
    }
}
