/*
 * Appends log text to a file for each day, on the handler's thread. Each Message must carry a
 * String in obj. handleMessage picks the file named for today's date under the app's external
 * cache directory and switches files whenever the date changes. It appends the text with a new
 * FileWriter that is flushed and closed after every message. All writes run on the Looper given to
 * the constructor, so they happen one at a time.
 */
package com.ym521.logdog.engine

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 日志记录
 */
class FileLogHandler(looper: Looper, private val mContext: Context) : Handler(looper) {

    private var logDate: String? = null
    private var logFile: File? = null
    private val tag = FileLogHandler::class.simpleName

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    @JvmField
    val timeFormat = SimpleDateFormat("yyyy:MM:dd HH:mm:ss.SSS")

    override fun handleMessage(msg: Message) {
        val msgStr = msg.obj as String
        val dateStr = dateFormat.format(Calendar.getInstance().time)
        // A date change takes effect only when the next message arrives.
        if (logDate == null || dateStr != logDate) {
            //如果日期为空或者与当前日期不同了，应该在这里重新创建新的日志文件存储目录
            val logDir = mContext.externalCacheDir!!.absolutePath
            val logFileName = dateStr + ".log"

            logFile = File(logDir, logFileName)
            logDate = dateStr
        }

        logFile?.let{
            var bufferWriter: FileWriter? = null
            try {
                if (!it.exists()){
                    it.parentFile?.mkdirs()
                    it.createNewFile()
                }

                bufferWriter = FileWriter(it, true)
                bufferWriter.append(msgStr)
            }catch (e: IOException) {
                Log.e(tag, e.toString())
            } finally {
                bufferWriter?.flush()
                bufferWriter?.close()
            }

        }
    }

    companion object {
        @JvmField
        val LOG_SAVE_DAYS = 0
    }
}
