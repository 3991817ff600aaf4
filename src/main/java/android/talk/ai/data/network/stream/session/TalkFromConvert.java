package android.talk.ai.data.network.stream.session;

import android.talk.ai.data.network.beans.scenes.response.AiTalkScenes;
import android.talk.ai.data.network.beans.scenes.response.AiTalkThemeResponse;
import android.talk.ai.data.network.beans.scenes.response.AiTalker;
import android.talk.ai.data.network.response.AiTalkFromInfo;
import android.text.TextUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

//  from info convert functions
public final class TalkFromConvert {

    private TalkFromConvert() {
    }

    /**
     * Stateless holder for the conversion functions; the private constructor keeps this the only
     * instance.
     */
    public static final TalkFromConvert INSTANCE = new TalkFromConvert();


    /**
     * 根据场景数据创建并返回一个AI谈话信息对象
     *
     * @param fromType   信息来源类型
     * @param scenesData 场景数据
     * @return AI谈话信息对象
     */
    public final AiTalkFromInfo fromHomeScenes(int fromType, AiTalkScenes scenesData) {
        // Throws if scenesData is null; the saved-session lookup and every field below read from
        // it.
        Intrinsics.checkNotNullParameter(scenesData, "scenesData");
        // 获取已保存的会话信息
        TalkSessionManager.TalkSessionInfo talkSessionInfo = TalkSessionManager.INSTANCE.getSavedSessionCode(fromType, scenesData.getCode(), scenesData.getThemeCode());
        // These scenes carry no video; the background and avatar fill the video screen's slots, and
        // the tasks are copied into the response task type the chat screen reads.
        AiTalkFromInfo.AiTalkFromData data = new AiTalkFromInfo.AiTalkFromData(scenesData.getCode(), scenesData.getThemeCode(), scenesData.getTutorProfileLearning(), scenesData.getTutorName(), scenesData.getTutorGender(), scenesData.getNameLocal(), scenesData.getNameLearning(), scenesData.getImgUrl(), scenesData.getVoiceName(), scenesData.getBackgroundImgUrl(), null, null, scenesData.getAvatarImgUrl(), toResponseTasks(scenesData.getTaskList()));
        // Home scenes always produce target type 3; fromHomeTalker uses 4, and fromThemeResponse
        // takes the type from its caller.
        return new AiTalkFromInfo(talkSessionInfo, 3, data);
    }

    /**
     * Same as {@link #fromHomeScenes(int, AiTalkScenes)} for the response scenes, which also carry
     * the video image and video url.
     */
    public final AiTalkFromInfo fromHomeScenes(int fromType, android.talk.ai.data.network.response.AiTalkScenes scenesData) {
        Intrinsics.checkNotNullParameter(scenesData, "scenesData");
        TalkSessionManager.TalkSessionInfo talkSessionInfo = TalkSessionManager.INSTANCE.getSavedSessionCode(fromType, scenesData.getCode(), scenesData.getThemeCode());
        AiTalkFromInfo.AiTalkFromData data = new AiTalkFromInfo.AiTalkFromData(scenesData.getCode(), scenesData.getThemeCode(), scenesData.getTutorProfileLearning(), scenesData.getTutorName(), scenesData.getTutorGender(), scenesData.getNameLocal(), scenesData.getNameLearning(), scenesData.getImgUrl(), scenesData.getVoiceName(), scenesData.getBackgroundImgUrl(), scenesData.getVideoImgUrl(), scenesData.getVideoUrl(), scenesData.getAvatarImgUrl(), scenesData.getTaskList());
        return new AiTalkFromInfo(talkSessionInfo, 3, data);
    }

    /**
     * Copies the beans tasks into the response task type, keeping each finished flag; null stays
     * null.
     */
    private static ArrayList<android.talk.ai.data.network.response.AiTalkScenes.Task> toResponseTasks(ArrayList<AiTalkScenes.Task> tasks) {
        if (tasks == null) {
            return null;
        }
        ArrayList<android.talk.ai.data.network.response.AiTalkScenes.Task> result = new ArrayList<>(tasks.size());
        for (AiTalkScenes.Task task : tasks) {
            if (task == null) {
                result.add(null);
                continue;
            }
            android.talk.ai.data.network.response.AiTalkScenes.Task copy = new android.talk.ai.data.network.response.AiTalkScenes.Task(task.getId(), task.getTaskDescLocal(), task.getTaskDescTarget());
            copy.setTaskFinish(task.isTaskFinish());
            result.add(copy);
        }
        return result;
    }


    /**
     * 根据给定的谈话对象和来源创建一个AI谈话信息对象
     *
     * @param fromType 来源类型
     * @param aiTalker 由用户对话代表的AI谈话对象，包含了谈话的详细信息
     * @return 创建好的AI谈话信息对象，包含了谈话的来源和详细信息
     */
    public final AiTalkFromInfo fromHomeTalker(int fromType, AiTalker aiTalker) {
        Intrinsics.checkNotNullParameter(aiTalker, "aiTalker");
        TalkSessionManager.TalkSessionInfo talkSessionInfo = TalkSessionManager.INSTANCE.getSavedSessionCode(fromType, aiTalker.getCode(), aiTalker.getThemeCode());
        // A talker gives no tutor name, gender, localized names or task list, so those stay null.
        // Its greeting fills the slot that scenes fill with the tutor profile.
        // These talkers carry no video; only the avatar slot is filled.
        AiTalkFromInfo.AiTalkFromData data = new AiTalkFromInfo.AiTalkFromData(aiTalker.getCode(), aiTalker.getThemeCode(), aiTalker.getGreeting(), null, 0, null, null, aiTalker.getBackgroundImgUrl(), aiTalker.getVoiceName(), null, null, null, aiTalker.getAvatarImgUrl(), null);

        return new AiTalkFromInfo(talkSessionInfo, 4, data);
    }

    /**
     * Same as {@link #fromHomeTalker(int, AiTalker)} for the response talker, which also carries
     * the video image and video url.
     */
    public final AiTalkFromInfo fromHomeTalker(int fromType, android.talk.ai.data.network.response.AiTalker aiTalker) {
        Intrinsics.checkNotNullParameter(aiTalker, "aiTalker");
        TalkSessionManager.TalkSessionInfo talkSessionInfo = TalkSessionManager.INSTANCE.getSavedSessionCode(fromType, aiTalker.getCode(), aiTalker.getThemeCode());
        AiTalkFromInfo.AiTalkFromData data = new AiTalkFromInfo.AiTalkFromData(aiTalker.getCode(), aiTalker.getThemeCode(), aiTalker.getGreeting(), null, 0, null, null, aiTalker.getBackgroundImgUrl(), aiTalker.getVoiceName(), null, aiTalker.getVideoImgUrl(), aiTalker.getVideoUrl(), aiTalker.getAvatarImgUrl(), null);

        return new AiTalkFromInfo(talkSessionInfo, 4, data);
    }

    /**
     * 根据主题响应和相关信息 生成 AiTalkFromInfo 对象
     *
     * @param fromType           起始类型
     * @param toType             目标类型
     * @param themeResponse      主题响应对象
     * @param defaultThemeCode   默认主题代码
     * @param defaultPrompt      默认提示词
     * @return                   生成的 AI 对话信息对象
     */
    public final AiTalkFromInfo fromThemeResponse(int fromType, int toType, AiTalkThemeResponse themeResponse, String defaultThemeCode, String defaultPrompt) {
        // Both defaults must be non-null, but themeResponse itself may be null.
        Intrinsics.checkNotNullParameter(defaultThemeCode, "defaultThemeCode");
        Intrinsics.checkNotNullParameter(defaultPrompt, "defaultPrompt");
        // Both the code and the theme code passed to the lookup are the response's code, or null
        // when there is no response. The defaultThemeCode fallback used below does not reach this
        // lookup. Code and prompt each fall back to their default when the response is null or the
        // value is empty.
        TalkSessionManager.TalkSessionInfo talkSessionInfo = TalkSessionManager.INSTANCE.getSavedSessionCode(fromType, themeResponse != null ? themeResponse.getCode() : null, themeResponse != null ? themeResponse.getCode() : null);
        // 获取主题代码
        String code = !TextUtils.isEmpty(themeResponse != null ? themeResponse.getCode() : null) ? themeResponse != null ? themeResponse.getCode() : null : defaultThemeCode;
        // 获取提示词
        String prompt = !TextUtils.isEmpty(themeResponse != null ? themeResponse.getPmpt() : null) ? themeResponse != null ? themeResponse.getPmpt() : null : defaultPrompt;
        // 获取主题图标链接
        String iconUrl = themeResponse != null ? themeResponse.getIconUrl() : null;
        // 构建 AI 对话信息数据对象
        AiTalkFromInfo.AiTalkFromData data = new AiTalkFromInfo.AiTalkFromData(null, code, prompt, null, 0, null, null, iconUrl, null, null, null, null, null, null);
        // 生成并返回 AI 对话信息对象
        return new AiTalkFromInfo(talkSessionInfo, toType, data);
    }

    /**
     * {@link #fromThemeResponse(int, int, AiTalkThemeResponse, String, String)} for the response
     * theme: the same code, prompt and icon are carried over.
     */
    public final AiTalkFromInfo fromThemeResponse(int fromType, int toType, android.talk.ai.data.network.response.AiTalkThemeResponse themeResponse, String defaultThemeCode, String defaultPrompt) {
        AiTalkThemeResponse theme = themeResponse == null ? null : new AiTalkThemeResponse(null, themeResponse.getCode(), null, themeResponse.getIconUrl(), themeResponse.getPmpt(), null, null, null, null);
        return fromThemeResponse(fromType, toType, theme, defaultThemeCode, defaultPrompt);
    }

}
