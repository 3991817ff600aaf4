package android.talk.ai;

import android.talk.ai.data.define.AiTalkAppInfo;
import java.lang.reflect.Field;

/**
 * Robolectric gives each test a fresh app and fresh preferences, but keeps the classes, so the
 * app's in-memory caches of the stored user would carry one test's user into the next. This clears
 * them, as a new process would.
 */
public final class AppState {
  private AppState() {}

  public static void reset() {
    set("mCurrentTalkUserId", "0");
    for (String name : new String[] {"mCurrentTalkDeviceId", "mAiTalkUserInfo", "mAiTalkConfigInfo",
        "userGuideInputNickName", "userGuideScoreLevel"}) {
      set(name, null);
    }
  }

  private static void set(String name, Object value) {
    try {
      Field field = AiTalkAppInfo.class.getDeclaredField(name);
      field.setAccessible(true);
      field.set(AiTalkAppInfo.INSTANCE, value);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }
}
