/*
 * Video and voice chat contract: callers check the rendering mode, read the current chat info, and
 * open the chat page.
 */
package android.talk.ai.data.service.videochat;

import android.app.Activity;
import android.os.Bundle;
import android.talk.ai.data.entry.VideoChatInfo;

/**
 * 视频语音对话服务
 */
public interface IVideoChatService {

    /**
     * 是否是Unity3D模式
     */
    public boolean isUnity3D();

    /**
     * 获取当前视频对话信息
     */
    public VideoChatInfo getCurVideoChatInfo();

    /**
     * Launches from the given Activity, passing the Bundle as page arguments.
     */
    public void openVideoChatPage(final Activity mActivity,final Bundle bundle);
}
