package logging;

/**
 * LogDog's settings. The application sets them at start; LogEngine frames each line with thread and
 * method info when LOG_FORMAT is on (LOG_LEVEL stack frames) and writes it to disk when LOG_EXTERNAL is on.
 */
public final class LogConfig {
    public static boolean LOG_ENABLE = true;
    public static boolean LOG_FORMAT = false;
    public static int LOG_LEVEL = 0;
    public static boolean LOG_INTERNAL = true;
    public static boolean LOG_EXTERNAL = false;
    public static String LOG_GLOBAL_TAG = "LogDog";

    private LogConfig() {
    }
}
