package android.talk.ai.data.model

import android.content.Context
import aws.TransferObservation
import java.io.File

/**
 * Stand-in for the AWS S3 upload service (not reachable here): an upload copies the file into the
 * app's files folder under aws-standin/<key> and reports the key; a file that can't be read fails.
 */
object AwsManager {
    @JvmStatic
    fun upLoad(context: Context, key: String, file: File): TransferObservation? {
        return try {
            val target = File(context.filesDir, "aws-standin/$key")
            target.parentFile?.mkdirs()
            file.copyTo(target, overwrite = true)
            TransferObservation(key, null)
        } catch (e: Exception) {
            TransferObservation(key, e)
        }
    }
}
