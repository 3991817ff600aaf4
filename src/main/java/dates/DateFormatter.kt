package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Day stamps for once-a-day actions. */
object DateFormatter {
    /** The local calendar day of [timeMillis], as yyyy-MM-dd. */
    @JvmStatic
    fun formatDay(timeMillis: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(timeMillis))

    /** Date and time of [timeMillis], as yyyy-MM-dd HH:mm:ss. */
    @JvmStatic
    fun formatDate(timeMillis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(timeMillis))
}
