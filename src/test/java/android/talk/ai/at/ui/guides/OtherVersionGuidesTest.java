package android.talk.ai.at.ui.guides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.talk.ai.AppState;
import android.talk.ai.Screens;
import android.talk.ai.StandIn;
import android.talk.ai.at.R;
import android.talk.ai.at.ui.main.AiTalkMainActivity;
import android.talk.ai.data.AiTalkRepository;
import android.talk.ai.data.define.AiTalkAppInfo;
import android.talk.ai.data.manager.GeniusActivateManager;
import android.talk.ai.res.IdRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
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

/** The other version's guides, started as a host would: the privacy banner and the guide flow's study time. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionGuidesTest {

  @Before
  public void setUp() {
    AppState.reset();
    StandIn.server();
  }

  @Test
  public void agreeingOnTheBannerOpensTheMainScreen() {
    AiTalkBannerGuidesActivity banner = Robolectric.buildActivity(AiTalkBannerGuidesActivity.class).setup().get();
    banner.findViewById(R.id.btnAgree).performClick();
    assertTrue(AiTalkRepository.Companion.useSharePrefs().getBoolean("SP_KEY_privacy_agreed", false));
    assertEquals(AiTalkMainActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    assertTrue(banner.isFinishing());
  }

  @Test
  public void refusingTwiceClosesTheBanner() {
    AiTalkBannerGuidesActivity banner = Robolectric.buildActivity(AiTalkBannerGuidesActivity.class).setup().get();
    banner.findViewById(R.id.btnDisagree).performClick();
    Screens.settle(100);
    DialogFragment again = (DialogFragment) banner.getSupportFragmentManager().findFragmentByTag("privacy");
    again.getDialog().findViewById(R.id.btnRefuse).performClick();
    Screens.settle(100);
    assertTrue(banner.isFinishing());
    assertEquals(null, Screens.nextStarted());
  }

  private static Fragment step(AiTalkGuidesFlowActivity flow) {
    Screens.settle(100);
    return host(flow).getChildFragmentManager().getPrimaryNavigationFragment();
  }

  private static NavHostFragment host(AiTalkGuidesFlowActivity flow) {
    return (NavHostFragment) flow.getSupportFragmentManager().findFragmentById(R.id.fcv_guide_container);
  }

  private static void tapFirstRow(Fragment step) {
    RecyclerView list = step.requireView().findViewById(IdRes.recyclerView);
    Screens.waitFor(() -> list.getChildCount() > 0, 5000);
    list.findViewHolderForAdapterPosition(0).itemView.findViewById(IdRes.ll_interesting).performClick();
  }

  @Test
  public void theStudyTimeChosenInTheGuideFlowReachesTheServer() throws Exception {
    GeniusActivateManager.INSTANCE.deviceActivate();
    Screens.waitFor(() -> AiTalkAppInfo.INSTANCE.isAiTalkerUserActivate(), 10000);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
    AiTalkGuidesFlowActivity flow = Robolectric.buildActivity(AiTalkGuidesFlowActivity.class).setup().get();

    Fragment interests = step(flow);
    tapFirstRow(interests);
    interests.requireView().findViewById(IdRes.rl_start).performClick();
    Fragment goals = step(flow);
    tapFirstRow(goals);
    goals.requireView().findViewById(IdRes.rl_start).performClick();
    step(flow).requireView().findViewById(IdRes.rl_start).performClick();   // daily minutes as offered
    Fragment studyTime = step(flow);
    assertTrue(studyTime instanceof AiTalkGuidesFlowPre6Fragment);
    studyTime.requireView().findViewById(R.id.confirmButton).performClick();   // the offered 20:00
    Screens.settle(100);
    assertEquals(R.id.navigation_flow_6, host(flow).getNavController().getCurrentDestination().getId());

    String uid = AiTalkAppInfo.INSTANCE.getAITalkUserId();
    Screens.waitFor(() -> settings(uid).contains("\"dailyPushTime\":\"20:00\""), 10000);
  }

  /** The user's settings as the stand-in server keeps them. */
  private static String settings(String uid) {
    Request request = new Request.Builder().url(StandIn.server().url() + "/cosai/u/ifo/getsettings")
        .post(RequestBody.create("{\"userId\":\"" + uid + "\"}", MediaType.get("application/json"))).build();
    try (Response response = new OkHttpClient().newCall(request).execute()) {
      return response.body().string();
    } catch (java.io.IOException e) {
      throw new AssertionError(e);
    }
  }
}
