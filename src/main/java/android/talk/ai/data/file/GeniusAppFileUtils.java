/*
 * Builds path strings for the robot resource, talker and temp folders under the app's external
 * files directory, taken from the shared application context; the methods only form strings and
 * create no folders.
 */
package android.talk.ai.data.file;

import android.talk.ai.base.utils.AppContextUtils;

/**
 * 应用的文件工具类
 */
public final class GeniusAppFileUtils {

    public static final GeniusAppFileUtils INSTANCE = new GeniusAppFileUtils();

    private GeniusAppFileUtils() {}

    /** 获得机器人资源文件目录 */
    public final String getRobotResourceFileDir() {
        // If the external files directory is null, the concatenation gives "null/robotResource".
        return AppContextUtils.getContext().getExternalFilesDir(null) + "/robotResource";
    }

    public final String getTalkerResourceFileDir() {
        return AppContextUtils.getContext().getExternalFilesDir(null) + "/talker";
    }

    /**
     * 获取应用的临时文件目录
     *
     * @return file dir
     */
    public final String getTempFileDir() {
        return AppContextUtils.getContext().getExternalFilesDir(null) + "/temp";
    }

}
