package android.talk.ai.at.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import android.talk.ai.AppState;
import android.talk.ai.Screens;
import android.talk.ai.StandIn;
import android.talk.ai.data.AiTalkRepository;
import android.talk.ai.data.define.AiTalkAppInfo;
import android.talk.ai.data.manager.GeniusActivateManager;
import android.talk.ai.R;
import android.widget.EditText;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shawnlin.numberpicker.NumberPicker;
import java.lang.reflect.Method;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Nickname and study plan: stored on the device and synced to the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {

  @Before
  public void setUp() {
    AppState.reset();
    StandIn.server();
    GeniusActivateManager.INSTANCE.deviceActivate();
    Screens.waitFor(() -> AiTalkAppInfo.INSTANCE.isAiTalkerUserActivate(), 10000);
    // Robolectric's network has no internet capability until given one
    ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
    shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
  }

  @Test
  public void aNewNicknameIsStoredAndSent() {
    AiTalkAppInfo.INSTANCE.setAITalkUserInputNickName("Anna");
    GeniusChangeNickNameActivity screen = Robolectric.buildActivity(GeniusChangeNickNameActivity.class).setup().get();
    EditText name = screen.findViewById(R.id.etNickname);
    assertEquals("Anna", name.getText().toString());
    name.setText(" Anna ");
    assertFalse(screen.findViewById(R.id.save).isEnabled());   // the same name, or a blank one, can't be saved

    name.setText("Bella");
    screen.findViewById(R.id.save).performClick();
    Screens.settleUntil(screen::isFinishing, 10000);
    assertEquals("Bella", AiTalkRepository.Companion.useSharePrefs().getString("SP_KEY_USER_INPUT_NICK_NAME", ""));
    assertEquals("Bella", serverSettings().get("nickName").getAsString());
  }

  @Test
  public void aNewStudyTimeIsStoredAndSent() throws Exception {
    GeniusChangeStudyPlanActivity screen = Robolectric.buildActivity(GeniusChangeStudyPlanActivity.class).setup().get();
    assertEquals(20, ((NumberPicker) screen.findViewById(R.id.hourPicker)).getValue());
    assertFalse(screen.findViewById(R.id.saveButton).isEnabled());

    pick(screen.findViewById(R.id.hourPicker), 7);
    pick(screen.findViewById(R.id.minutePicker), 5);
    screen.findViewById(R.id.saveButton).performClick();
    Screens.settleUntil(screen::isFinishing, 10000);
    assertEquals(7, AiTalkAppInfo.INSTANCE.getUserStudyStartHour());
    assertEquals(5, AiTalkAppInfo.INSTANCE.getUserStudyStartMin());
    assertEquals("07:05", serverSettings().get("dailyPushTime").getAsString());
  }

  @Test
  public void aStudyTimeTheServerRefusesIsNotStored() throws Exception {
    AiTalkRepository.Companion.useSharePrefs().putString("SP_KEY_USERID", "no-such-user");
    java.lang.reflect.Field cached = AiTalkAppInfo.class.getDeclaredField("mCurrentTalkUserId");
    cached.setAccessible(true);
    cached.set(AiTalkAppInfo.INSTANCE, "no-such-user");
    GeniusChangeStudyPlanActivity screen = Robolectric.buildActivity(GeniusChangeStudyPlanActivity.class).setup().get();
    pick(screen.findViewById(R.id.hourPicker), 8);
    screen.findViewById(R.id.saveButton).performClick();
    Screens.settle(1500);
    assertFalse(screen.isFinishing());
    assertEquals(20, AiTalkAppInfo.INSTANCE.getUserStudyStartHour());
  }

  /** As a scroll of the wheel ends: the value set and the listener told. */
  private static void pick(NumberPicker picker, int value) throws Exception {
    Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
    set.setAccessible(true);
    set.invoke(picker, value, true);
  }

  /** The user's settings as the server keeps them. */
  private static JsonObject serverSettings() {
    String body = "{\"userId\":\"" + AiTalkAppInfo.INSTANCE.getAITalkUserId() + "\"}";
    Request request = new Request.Builder().url(StandIn.server().url() + "/cosai/u/ifo/getsettings")
        .post(RequestBody.create(body, MediaType.get("application/json"))).build();
    try (Response response = new OkHttpClient().newCall(request).execute()) {
      return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
    } catch (java.io.IOException e) {
      throw new AssertionError(e);
    }
  }
}
