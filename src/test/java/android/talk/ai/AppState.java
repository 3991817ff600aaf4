package android.talk.ai;

import android.talk.ai.base.utils.AppUtils;
import android.talk.ai.data.AiTalkRepository;
import android.talk.ai.data.database.AiTalkDatabase;
import android.talk.ai.data.datastore.DataStoreManager;
import android.talk.ai.data.define.AiTalkAppInfo;
import android.talk.ai.data.manager.GeniusActivateManager;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import app.tts.TtsManager;
import com.ai.ttsservice.TtsType;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import tts.SystemTextToSpeech;
import java.lang.reflect.Field;
import java.util.UUID;

/**
 * Robolectric gives each test a fresh app and fresh preferences, but keeps the classes, so the
 * app's in-memory caches of the stored user would carry one test's user into the next. This clears
 * them, as a new process on a new device would: the stored user, an activation still in flight when a test ended,
 * the last click time (each test's clock starts again near zero), the DataStore (bound to the
 * first test's files), and the speech engine, which it
 * sets up again as the app's start does.
 */
public final class AppState {
  private AppState() {}

  public static void reset() {
    AiTalkAppInfo.INSTANCE.forgetStoredUser();
    set(AiTalkAppInfo.INSTANCE, "mCurrentTalkDeviceId", null);
    // each test is a new install on another device: the stand-in server, shared by the tests, keeps
    // what a device did (its user, its subscriptions, its free uses)
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
        Settings.Secure.ANDROID_ID, UUID.randomUUID().toString());
    set(GeniusActivateManager.INSTANCE, "mActiviating", false);
    set(AppUtils.INSTANCE, "lastClickTime", Long.MIN_VALUE / 2);   // no click yet, whatever the clock says
    // the DataStore delegate keeps the store of the first test's app, whose files are gone: make this app's
    DataStoreManager store = AiTalkRepository.Companion.useDataStore();
    set(get(store, "dataStore$delegate"), "INSTANCE", null);
    store.init(RuntimeEnvironment.getApplication());
    // the database too: its instance stays bound to the first test's files, so one test's practice history showed in the next
    set(AiTalkDatabase.class, null, "aiTalkDatabase", null);
    // the app's start sets the engine up on a background thread: let that finish, then start over
    try { Thread.sleep(300); } catch (InterruptedException e) { throw new AssertionError(e); }
    set(TtsManager.INSTANCE, "initialized", false);
    set(TtsManager.INSTANCE, "ready", false);
    // as the app's start does for the default (system) engine; the shadow never reports it ready
    TtsManager.init(RuntimeEnvironment.getApplication(), TtsType.System, "en-US", null, null);
    TextToSpeech engine = ((SystemTextToSpeech) TtsManager.ttsEngine).tts;
    Shadows.shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
  }

  private static Object get(Object target, String name) {
    try {
      Field field = target.getClass().getDeclaredField(name);
      field.setAccessible(true);
      return field.get(target);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  private static void set(Object target, String name, Object value) {
    set(target.getClass(), target, name, value);
  }

  /** A null target sets a static field of owner. */
  private static void set(Class<?> owner, Object target, String name, Object value) {
    try {
      Field field = owner.getDeclaredField(name);
      field.setAccessible(true);
      field.set(target, value);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }
}
