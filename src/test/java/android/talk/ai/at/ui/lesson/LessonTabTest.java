package android.talk.ai.at.ui.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.talk.ai.AppState;
import android.talk.ai.R;
import android.talk.ai.Screens;
import android.talk.ai.at.ui.login.AiTalkLoginActivity;
import android.talk.ai.StandIn;
import android.talk.ai.at.ui.main.AiTalkMainActivity;
import android.talk.ai.at.ui.scenes.AiScenesActivityAiTalk;
import android.talk.ai.data.define.AiTalkAppInfo;
import android.talk.ai.data.manager.GeniusActivateManager;
import android.view.View;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Lesson tab of the other version's main screen: scenes by level, the banner, login first. */
@RunWith(RobolectricTestRunner.class)
public class LessonTabTest {
  private AiTalkMainActivity main;

  @Before
  public void setUp() {
    AppState.reset();
    StandIn.server();
  }

  private void openLesson() {
    main = Robolectric.buildActivity(AiTalkMainActivity.class).setup().get();
    main.findViewById(R.id.view_item_1).performClick();
    Screens.waitFor(() -> texts().contains("Coffee shop"), 10000);
  }

  private List<String> texts() {
    return Screens.visibleTexts(main.getWindow().getDecorView());
  }

  private void signIn() {
    GeniusActivateManager.INSTANCE.deviceActivate();
    Screens.waitFor(() -> AiTalkAppInfo.INSTANCE.isAiTalkerUserActivate(), 10000);
    AiTalkAppInfo.INSTANCE.setUserSessionToken("token-1");   // as a login stores it
  }

  @Test
  public void aSignedInUserSeesTheScenesOfALevelWithTheBannerAndOpensOne() {
    signIn();
    openLesson();
    assertTrue(texts().contains("First meeting"));
    assertFalse(texts().contains("Airport check-in"));
    assertTrue(texts().contains("Unlock all scenes with SparkTalk Pro"));   // the banner for a user without a plan

    main.findViewById(R.id.levelButton).performClick();
    PopupWindow levels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    ArrayList<View> second = new ArrayList<>();
    levels.getContentView().findViewsWithText(second, "中级", View.FIND_VIEWS_WITH_TEXT);
    second.get(0).performClick();
    Screens.waitFor(() -> texts().contains("Airport check-in"), 10000);
    assertFalse(texts().contains("Coffee shop"));

    RecyclerView scenes = main.findViewById(R.id.recyclerView);
    scenes.findViewHolderForAdapterPosition(0).itemView.performClick();
    assertEquals(AiScenesActivityAiTalk.class.getName(), Screens.nextStarted().getComponent().getClassName());
  }

  @Test
  public void aSceneAsksForLoginFirst() {
    openLesson();
    RecyclerView scenes = main.findViewById(R.id.recyclerView);
    scenes.findViewHolderForAdapterPosition(0).itemView.performClick();
    Screens.settle(100);
    assertEquals(AiTalkLoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());   // the login, not the scene
  }
}
