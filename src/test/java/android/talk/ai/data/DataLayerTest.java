package android.talk.ai.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.talk.ai.AppState;
import android.talk.ai.Screens;
import android.talk.ai.StandIn;
import android.talk.ai.at.ui.settings.SettingsViewModel;
import android.talk.ai.data.database.scenes.AiTalkScenesDaoImpl;
import android.talk.ai.data.database.scenes.AiTalkScenesEntry;
import android.talk.ai.data.define.AiTalkAppInfo;
import android.talk.ai.data.event.UserLoginChangeEvent;
import android.talk.ai.data.manager.GeniusActivateManager;
import android.talk.ai.data.manager.GeniusUserManager;
import android.talk.ai.data.network.beans.LanguageChooseResp;
import android.talk.ai.data.network.stream.AiTalkSteam;
import android.talk.ai.data.network.stream.StreamingTrack;
import android.talk.ai.data.network.stream.active.request.StreamRequest;
import android.talk.ai.aitalk.ui.guides.AiTalkSplashActivityAiTalk;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data layer against the stand-in backend: both envelopes, the logout on a token error, the stream. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
  private final List<Object> events = new ArrayList<>();

  @Subscribe
  public void onLoginChange(UserLoginChangeEvent event) {
    events.add(event);
  }

  @Before
  public void startServer() {
    StandIn.server();
    AppState.reset();
  }

  private static AiTalkSharedPreferencesView prefs() {
    return new AiTalkSharedPreferencesView();
  }

  /** beans envelope: errCode 0 carries the data to the caller (the language list of the start path). */
  @Test
  public void languageListArrivesThroughUseRequest() {
    AtomicReference<List<LanguageChooseResp>> got = new AtomicReference<>();
    new SettingsViewModel().getLanguageTypeList(1, list -> { got.set(list); return Unit.INSTANCE; });
    Screens.waitFor(() -> got.get() != null, 10000);
    assertFalse(got.get().isEmpty());
    assertNotNull(got.get().get(0).getLanguageName());
  }

  /** Activation stores the server's uid, and the splash then stores the user's info. */
  @Test
  public void activationThenSplashStoresTheUser() {
    GeniusActivateManager.INSTANCE.deviceActivate();
    Screens.waitFor(() -> AiTalkAppInfo.INSTANCE.isAiTalkerUserActivate(), 10000);
    String uid = AiTalkAppInfo.INSTANCE.getAITalkUserId();
    prefs().clearUserInfo();

    AiTalkRepository.Companion.useSharePrefs().putBoolean("privacy_agreed", true);
    Robolectric.buildActivity(AiTalkSplashActivityAiTalk.class).setup();
    Screens.waitFor(() -> !prefs().userInfo().isEmpty(), 10000);
    assertTrue(prefs().userInfo().contains(uid));
  }

  /** Activation on a device without a mobile radio still stores the uid (the headers ask for the mobile network). */
  @Test
  public void activationWorksWithoutAMobileNetwork() {
    ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
    GeniusActivateManager.INSTANCE.deviceActivate();
    Screens.waitFor(() -> AiTalkAppInfo.INSTANCE.isAiTalkerUserActivate(), 10000);
  }

  /** response envelope: a token error (6006 for a user the server doesn't know) logs the user out. */
  /** A scene score for a chat that has no stored row yet is kept as a new row. */
  @Test
  public void aSceneScoreWithNoStoredRowIsKept() throws InterruptedException {
    android.content.Context context = RuntimeEnvironment.getApplication();
    AiTalkScenesDaoImpl dao = new AiTalkScenesDaoImpl();
    BuildersKt.runBlocking(Dispatchers.getIO(), (scope, done) -> dao.updateDetail(context, 7L, "cafe", 2, 80, done));
    List<AiTalkScenesEntry> rows = BuildersKt.runBlocking(Dispatchers.getIO(),
        (scope, done) -> dao.queryAllBySessionScenesCode(context, 7L, "cafe", done));
    assertEquals(80, rows.get(0).getScoreDetailList().get(0).getScore());
  }

  @Test
  public void tokenErrorLogsOut() {
    EventBus.getDefault().register(this);
    try {
      Robolectric.buildActivity(AiTalkSplashActivityAiTalk.class).setup(); // an open activity to go home from
      AiTalkRepository.Companion.useSharePrefs().putString("SP_KEY_USERID", "no-such-user");
      AiTalkAppInfo.INSTANCE.setUserSessionToken("token-1");
      assertTrue(GeniusUserManager.INSTANCE.isLogin());

      GeniusUserManager.INSTANCE.queryUserStatistic();
      Screens.waitFor(() -> !events.isEmpty(), 10000);
      assertFalse(GeniusUserManager.INSTANCE.isLogin());
      assertFalse(((UserLoginChangeEvent) events.get(0)).getHasLogin());
    } finally {
      EventBus.getDefault().unregister(this);
    }
  }

  /** The streamed reply arrives in several chunks and then finishes with success. */
  @Test
  public void streamedReplyArrivesInChunks() {
    List<String> chunks = new ArrayList<>();
    AtomicReference<StreamingTrack> finished = new AtomicReference<>();
    StreamRequest request = new StreamRequest("I like playing football on Sundays", null, "theme_language_start_welcome", "u1");
    AiTalkSteam.INSTANCE.request(request, new StreamingTrack(StreamingTrack.TYPE_REPLY),
        (index, text, track) -> { synchronized (chunks) { chunks.add(text); } },
        finished::set);
    Screens.waitFor(() -> finished.get() != null, 10000);
    assertTrue(finished.get().isSuccess());
    assertTrue("chunks: " + chunks, chunks.size() > 1);
    assertTrue(String.join("", chunks).contains("football"));
  }

  /** Reads what the app stored, the way the app stores it. */
  private static final class AiTalkSharedPreferencesView {
    String userInfo() {
      return AiTalkRepository.Companion.useSharePrefs().getString("SP_KEY_USER_INFO", "");
    }

    void clearUserInfo() {
      AiTalkRepository.Companion.useSharePrefs().putString("SP_KEY_USER_INFO", "");
    }
  }
}
