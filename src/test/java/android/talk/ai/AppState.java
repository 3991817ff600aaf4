package android.talk.ai;

import android.talk.ai.base.utils.AppUtils;
import android.talk.ai.data.define.AiTalkAppInfo;
import android.talk.ai.data.manager.GeniusActivateManager;
import app.tts.TtsManager;
import java.lang.reflect.Field;

/**
 * Robolectric gives each test a fresh app and fresh preferences, but keeps the classes, so the
 * app's in-memory caches of the stored user would carry one test's user into the next. This clears
 * them, as a new process would: the stored user, an activation still in flight when a test ended,
 * the last click time (each test's clock starts again from zero) and the speech engine.
 */
public final class AppState {
  private AppState() {}

  public static void reset() {
    set(AiTalkAppInfo.INSTANCE, "mCurrentTalkUserId", "0");
    for (String name : new String[] {"mCurrentTalkDeviceId", "mAiTalkUserInfo", "mAiTalkConfigInfo",
        "userGuideInputNickName", "userGuideScoreLevel"}) {
      set(AiTalkAppInfo.INSTANCE, name, null);
    }
    set(GeniusActivateManager.INSTANCE, "mActiviating", false);
    set(AppUtils.INSTANCE, "lastClickTime", 0L);
    set(TtsManager.INSTANCE, "initialized", false);
    set(TtsManager.INSTANCE, "ready", false);
    set(TtsManager.INSTANCE, "ttsEngine", null);
  }

  private static void set(Object target, String name, Object value) {
    try {
      Field field = target.getClass().getDeclaredField(name);
      field.setAccessible(true);
      field.set(target, value);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }
}
