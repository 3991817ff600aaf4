/*
 * Writes log lines to daily files on a dedicated background thread, then zips older days and caps
 * the archives by size. log() runs on the caller's thread: it formats and optionally encrypts the
 * line, then posts it to this Handler. handleMessage runs on the HandlerThread's looper, so
 * rollover, zipping and trimming happen one message at a time on that thread.
 */
package com.ym521.logdog.engine

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import logcore.LogConfig
import logcore.LogEngine
import logcrypto.Encryptor
import logstore.LogDirectory

class DiskLogEngine(looper: Looper, private val mContext: Context) : Handler(looper), LogEngine {

    companion object {

        /**
         * Each call starts a new HandlerThread and binds a fresh engine to its looper.
         */
        fun create(mContext: Context): LogEngine {
           val handler= HandlerThread("DiskLogEngineThread")
               .apply { start() }
              return DiskLogEngine(handler.looper, mContext)
        }

    }
    /** tag */
    private val tag = DiskLogEngine::class.simpleName

    private val dayFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Callers' threads share this in log(), hence the synchronized block there, since
     * SimpleDateFormat is not thread-safe. dayFormat is only used on the handler thread.
     */
    private val timeFormat = SimpleDateFormat("yyyy:MM:dd HH:mm:ss.SSS")

    private var logFile: File? = null
    private var logDate: String? = null

    override fun log(level: Int, tag: String, msg: String) {
        var data = msg
        val logConfig = LogConfig.instance
        // Only the message body is encrypted, using the key's UTF-8 bytes, so level, time and tag
        // stay readable. A blank key leaves the message plain even when encryption is on.
        if (logConfig.isEncrypted() && logConfig.key().isNotBlank()) {
            val array = logConfig.key().toByteArray(Charsets.UTF_8)
            data = Encryptor.encrypt(data, array)
        }
        val message: Message = obtainMessage()
        val curTime = synchronized(timeFormat) { timeFormat.format(Calendar.getInstance().time) }
        // Level codes 2, 4, 8 and 16 map to DEBUG, INFO, WARN and ERROR. Any other value, such as
        // 3, is written as VERBOSE.
        message.obj = when (level) {
            2 -> "DEBUG    $curTime    $tag    $data \n"
            4 -> "INFO    $curTime    $tag    $data \n"
            8 -> "WARN     $curTime    $tag    $data \n"
            16 -> "ERROR    $curTime    $tag    $data \n"
            else -> "VERBOSE   $curTime    $tag    $data \n"
        }
        sendMessage(message)
    }


    private fun compareZipByDate(f1: File, f2: File): Int {
        val d1 = dayFormat.parse(f1.name.replace(".zip", ""))
        val d2 = dayFormat.parse(f2.name.replace(".zip", ""))
        // The reversed comparison sorts the newest day first. Names must parse as yyyy-MM-dd.zip,
        // as zipLogFile produces them.
        return d2?.compareTo(d1) ?: 0
    }

    private fun writeToFile(content: String) {
        val curTime = Calendar.getInstance().time
        val day = dayFormat.format(curTime)
        // A null logDate makes the first write after start roll over and run the cleanup too.
        if (logDate == null || day != logDate) {
            val path = LogDirectory.path(mContext)
            logFile = File(path, "$day.log")
            logDate = day
            zipAndTrimLogs()
        }
        logFile?.let { file ->
            try {
                if (!file.exists()) {
                    file.parentFile?.mkdirs()
                    file.createNewFile()
                }
                // The file is opened in append mode for each line and closed again. On IOException
                // the line is dropped after logging the error.
                FileWriter(file, true).use { writer -> writer.append(content) }
            } catch (e: IOException) {
                Log.e(tag, e.toString())
            }
        }
    }

    private fun isOldLogFile(file: File, name: String): Boolean {
        // writeToFile always sets logDate before the cleanup calls this, so today's file is
        // skipped and every other .log file is selected.
        return !name.startsWith(logDate!!) && name.endsWith(".log")
    }


    private fun isZipFile(file: File, name: String): Boolean {
        return name.endsWith(".zip")
    }

    private fun zipAndTrimLogs() {
        if (logDate != null) {
            Log.d(tag.toString(), "$this zipCheck: ${Thread.currentThread()}")
            // find outdated日志
            val dir = File(LogDirectory.path(mContext))
            val oldLogFiles = dir.listFiles { file, name ->
                isOldLogFile(file, name)
            }
            oldLogFiles?.forEach { zipLogFile(it) }
            // keep the newest zips up to 5 MB in total, delete the rest
            var totalCount = 0L
            val zipFiles = dir.listFiles { file, name ->
                isZipFile(file, name)
            }?.toList()?.sortedWith { file1, file2 -> compareZipByDate(file1, file2) }
            zipFiles?.forEach { file ->
                Log.d(tag.toString(), "zipCheck forEach file: ${file.absolutePath}, totalCount: $totalCount")
                when {
                    // A file is kept while the running total is under 5 MB. For example, with 3
                    // MB, 2.5 MB and 1 MB zips, the first two are kept (5.5 MB in total) and the
                    // third is deleted.
                    totalCount >= 5242880L -> file.delete()
                    else -> totalCount += file.length()
                }
            }
        }
    }

    override fun handleMessage(msg: Message) {
        val content = msg.obj as String
        writeToFile(content)
    }

    private fun zipLogFile(file: File) {
        if (!file.isFile) return
        val canZip = file.name.endsWith(".log") && file.exists()
        if (!canZip) return
        // An existing zip with the same name is replaced. The source .log is deleted only after
        // the copy succeeds, and kept on IOException.
        val zipFile = File(file.parentFile, file.name.replace(".log", ".zip"))
        if (zipFile.exists() && zipFile.isFile) {
            zipFile.delete()
        }
        try {
            ZipOutputStream(FileOutputStream(zipFile)).use { out ->
                FileInputStream(file).use { fin ->
                    val zipEntry = ZipEntry(file.name)
                    zipEntry.time = file.lastModified()
                    out.putNextEntry(zipEntry)
                    val buffer = ByteArray(1024)
                    var readCount: Int
                    while (fin.read(buffer).also { readCount = it } > 0) {
                        out.write(buffer, 0, readCount)
                    }
                    out.closeEntry()
                }
            }
            file.delete()
            Log.d(tag.toString(), "zip file: ${file.absolutePath} --> ${zipFile.absolutePath}")
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
