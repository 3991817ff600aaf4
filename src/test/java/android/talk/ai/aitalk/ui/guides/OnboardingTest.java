package android.talk.ai.aitalk.ui.guides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.talk.ai.AppState;
import android.talk.ai.Screens;
import android.talk.ai.StandIn;
import android.talk.ai.data.AiTalkRepository;
import android.talk.ai.data.define.AiTalkAppInfo;
import android.talk.ai.at.ui.chat.TalkActivityAiTalk;
import android.talk.ai.res.AiTalkMainActivityAiTalk;
import android.talk.ai.res.IdRes;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.youth.banner.Banner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Onboarding: banner, welcome, the guide flow's steps, the speaking test, its result, the main screen. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

  @Before
  public void setUp() {
    AppState.reset();
    StandIn.server();
  }

  private static <T extends Activity> T open(Intent intent, Class<T> type) {
    assertEquals(type.getName(), intent.getComponent().getClassName());
    T screen = Robolectric.buildActivity(type, intent).setup().get();
    Screens.settle(100);
    return screen;
  }


  private static Fragment step(AiTalkGuidesFlowActivityAiTalk flow) {
    Screens.settle(100);
    return flow.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
  }

  private static void tapRow(Fragment step, int position, int rowId) {
    RecyclerView list = step.requireView().findViewById(IdRes.recyclerView);
    Screens.waitFor(() -> list.getChildCount() > position, 5000);
    list.findViewHolderForAdapterPosition(position).itemView.findViewById(rowId).performClick();
  }

  @Test
  public void aNewUserWalksFromTheBannerToTheMainScreen() {
    AiTalkBannerGuidesActivityAiTalk banner = Robolectric.buildActivity(AiTalkBannerGuidesActivityAiTalk.class).setup().get();
    ViewPager2 pages = ((Banner<?, ?>) banner.binding.listener).getViewPager2();
    for (int page = 1; page < 4; page++) {   // swipes to the last page
      pages.beginFakeDrag();
      pages.fakeDragBy(-pages.getWidth());
      pages.endFakeDrag();
      Screens.settle(400);
    }
    assertTrue(AiTalkRepository.Companion.useSharePrefs().getBoolean("SP_KEY_ENTERED_GUIDE", false));
    AiTalkGuidesActivityAiTalk welcome = open(Screens.nextStarted(), AiTalkGuidesActivityAiTalk.class);

    welcome.findViewById(IdRes.tv_start).performClick();
    Screens.settle(700);
    AiTalkGuidesFlowActivityAiTalk flow = open(Screens.nextStarted(), AiTalkGuidesFlowActivityAiTalk.class);

    Fragment nickname = step(flow);
    ((EditText) nickname.requireView().findViewById(IdRes.et_name)).setText("Anna");
    nickname.requireView().findViewById(IdRes.iv_start).performClick();
    assertEquals("Anna", AiTalkAppInfo.INSTANCE.getAITalkUserInputNickName());
    tapRow(step(flow), 0, IdRes.ll_language);   // target language
    tapRow(step(flow), 0, IdRes.ll_language);   // native language
    Fragment interests = step(flow);
    tapRow(interests, 0, IdRes.ll_interesting);
    interests.requireView().findViewById(IdRes.rl_start).performClick();
    Fragment goals = step(flow);
    tapRow(goals, 0, IdRes.ll_interesting);
    goals.requireView().findViewById(IdRes.rl_start).performClick();
    Fragment minutes = step(flow);
    minutes.requireView().findViewById(IdRes.np_choose_time).scrollBy(0, 300);
    assertEquals(5, AiTalkAppInfo.INSTANCE.getUserStudyTime());
    minutes.requireView().findViewById(IdRes.rl_start).performClick();
    Screens.settle(9000);   // the summary animation moves on by itself
    step(flow).requireView().findViewById(android.talk.ai.res.R.id.ll_start).performClick();
    Screens.settle(500);
    TalkActivityAiTalk speakingTest = open(Screens.nextStarted(), TalkActivityAiTalk.class);
    Screens.settle(1000);
    assertTrue(Screens.visibleTexts(speakingTest.getWindow().getDecorView()).contains("Let's find your level. First question: what do you do every morning?"));
    speakingTest.onBackPressed();
    Screens.settle(500);
    AiTalkGuidesFlow8ActivityAiTalk loading = open(Screens.nextStarted(), AiTalkGuidesFlow8ActivityAiTalk.class);
    // Robolectric's window never reports the Lottie drawables visible, which Lottie waits for to play
    for (LottieAnimationView tip : new LottieAnimationView[] {loading.binding.lavLoading1, loading.binding.lavLoading2,
        loading.binding.lavLoading3, loading.binding.lavLoading4}) {
      tip.getDrawable().setVisible(true, false);
    }
    Screens.settle(5000);   // four tips, one second each
    AiTalkGuidesFlow9ActivityAiTalk result = open(Screens.nextStarted(), AiTalkGuidesFlow9ActivityAiTalk.class);
    result.findViewById(IdRes.rl_start).performClick();
    assertTrue(AiTalkRepository.Companion.useSharePrefs().getBoolean("SP_KEY_FINISH_TEST_GUIDE", false));
    AiTalkMainActivityAiTalk main = open(Screens.nextStarted(), AiTalkMainActivityAiTalk.class);
    assertTrue(Screens.visibleTexts(main.getWindow().getDecorView()).contains("Hello, Anna!"));
  }

  @Test
  public void aReturningUserSkipsTheGuides() {
    AiTalkRepository.Companion.useSharePrefs().putBoolean("SP_KEY_ENTERED_GUIDE", true);
    AiTalkBannerGuidesActivityAiTalk banner = Robolectric.buildActivity(AiTalkBannerGuidesActivityAiTalk.class).setup().get();
    assertTrue(banner.isFinishing());
    assertEquals(AiTalkGuidesActivityAiTalk.class.getName(), Screens.nextStarted().getComponent().getClassName());

    AiTalkRepository.Companion.useSharePrefs().putBoolean("SP_KEY_FINISH_TEST_GUIDE", true);
    Robolectric.buildActivity(AiTalkBannerGuidesActivityAiTalk.class).setup();
    assertEquals(AiTalkMainActivityAiTalk.class.getName(), Screens.nextStarted().getComponent().getClassName());
  }

  @Test
  public void theNicknameAndAnEmptySelectionDoNotGoOn() {
    AiTalkGuidesFlowActivityAiTalk flow = Robolectric.buildActivity(AiTalkGuidesFlowActivityAiTalk.class).setup().get();
    EditText name = step(flow).requireView().findViewById(IdRes.et_name);
    name.setText("Ann4 Lee_Marie-Sophia");
    assertEquals("AnnLeeMari", name.getText().toString());   // letters only, ten at most

    NavHostFragment host = flow.navHostFragment;
    host.getNavController().navigate(IdRes.navigation_flow_4_1);
    Fragment interests = step(flow);
    interests.requireView().findViewById(IdRes.rl_start).performClick();
    Screens.settle(100);
    assertEquals(IdRes.navigation_flow_4_1, host.getNavController().getCurrentDestination().getId());
  }
}
