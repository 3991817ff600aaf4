package android.talk.ai.at.ui.main;

import static org.junit.Assert.assertTrue;

import android.talk.ai.AppState;
import android.talk.ai.R;
import android.talk.ai.Screens;
import android.talk.ai.StandIn;
import android.talk.ai.at.ui.lesson.LessonFragment;
import android.talk.ai.at.ui.robot.RobotFragment;
import android.talk.ai.at.ui.settings.SettingsFragment;
import android.talk.ai.at.ui.takers.TalkersFragment;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The other version's main screen, started as a host would: its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class AiTalkMainScreenTest {
  private AiTalkMainActivity main;

  @Before
  public void setUp() {
    AppState.reset();
    StandIn.server();
    main = Robolectric.buildActivity(AiTalkMainActivity.class).setup().get();
  }

  private List<String> texts() {
    return Screens.visibleTexts(main.getWindow().getDecorView());
  }

  @Test
  public void itStartsOnTheRobotTabAndEachTabShowsItsPage() {
    Screens.settle(300);
    assertTrue(Screens.shown(main) instanceof RobotFragment);
    main.findViewById(R.id.view_item_1).performClick();
    Screens.settleUntil(() -> texts().contains("Coffee shop"), 20000);
    assertTrue(Screens.shown(main) instanceof LessonFragment);
    main.findViewById(R.id.view_item_2).performClick();
    Screens.settleUntil(() -> texts().contains("Professor Lee"), 20000);
    assertTrue(Screens.shown(main) instanceof TalkersFragment);
    main.findViewById(R.id.view_item_5).performClick();
    Screens.settle(100);
    assertTrue(Screens.shown(main) instanceof SettingsFragment);
    main.findViewById(R.id.view_item_3).performClick();
    Screens.settle(100);
    assertTrue(Screens.shown(main) instanceof RobotFragment);
  }
}
