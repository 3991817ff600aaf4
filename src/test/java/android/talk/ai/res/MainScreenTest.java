package android.talk.ai.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.talk.ai.AppState;
import android.talk.ai.Screens;
import android.talk.ai.StandIn;
import android.talk.ai.data.AiTalkRepository;
import android.talk.ai.at.ui.chat.TalkActivityAiTalk;
import android.talk.ai.at.ui.home.HomeFragment;
import android.talk.ai.at.ui.scenes.AiScenesActivityAiTalk;
import android.talk.ai.widget.dialog.CommonDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen: its tabs filled from the server, the level choice, a locked scene, the chat button, back. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
  private AiTalkMainActivityAiTalk main;

  @Before
  public void setUp() {
    AppState.reset();
    StandIn.server();
    main = Robolectric.buildActivity(AiTalkMainActivityAiTalk.class).setup().get();
  }

  private List<String> texts() {
    return Screens.visibleTexts(main.getWindow().getDecorView());
  }

  private void waitForText(String text) {
    Screens.waitFor(() -> texts().contains(text), 10000);
  }


  private Fragment shown() {
    return Screens.shown(main);
  }

  @Test
  public void theTabsSwitchFillFromTheServerAndATalkerOpensTheChat() {
    waitForText("Coffee shop");
    main.findViewById(R.id.view_item_2).performClick();
    waitForText("Professor Lee");
    assertFalse(texts().contains("Coffee shop"));
    RecyclerView talkers = shown().requireView().findViewById(IdRes.recyclerView);
    talkers.findViewHolderForAdapterPosition(0).itemView.performClick();   // Professor Lee, open
    assertEquals(TalkActivityAiTalk.class.getName(), Screens.nextStarted().getComponent().getClassName());
    main.findViewById(R.id.view_item_5).performClick();
    Screens.settle(100);
    assertTrue(shown() instanceof android.talk.ai.at.ui.settings.SettingsFragment);
    main.findViewById(R.id.view_item_1).performClick();
    waitForText("Coffee shop");
  }

  @Test
  public void anotherLevelShowsItsScenes() {
    waitForText("Coffee shop");
    main.findViewById(IdRes.levelLayout).performClick();
    HomeFragment home = (HomeFragment) shown();
    List<String> labels = Screens.visibleTexts(home.popupWindow.getContentView());
    ArrayList<View> second = new ArrayList<>();
    home.popupWindow.getContentView().findViewsWithText(second, labels.get(1), View.FIND_VIEWS_WITH_TEXT);
    second.get(0).performClick();
    waitForText("At the Airport");
    assertFalse(texts().contains("Coffee shop"));
  }

  @Test
  public void aSceneOpensAndALockedOneDoesNot() {
    waitForText("Coffee shop");
    RecyclerView grid = shown().requireView().findViewById(IdRes.recyclerView);
    RecyclerView.Adapter adapter = grid.getAdapter();
    RecyclerView.ViewHolder third = adapter.createViewHolder(grid, adapter.getItemViewType(2));
    adapter.bindViewHolder(third, 2);   // scene_shopping, locked (below the fold)
    // the server's config (until it is stored, the app's default counts the user as subscribed)
    Screens.settleUntil(() -> !AiTalkRepository.Companion.useSharePrefs().getString("SP_KEY_CONFIG_INFO", "").isEmpty(), 10000);
    third.itemView.performClick();
    assertNull(Screens.nextStarted());
    grid.findViewHolderForAdapterPosition(0).itemView.performClick();
    assertEquals(AiScenesActivityAiTalk.class.getName(), Screens.nextStarted().getComponent().getClassName());
  }

  @Test
  public void theChatButtonOpensTheChat() {
    Screens.settle(500);
    main.findViewById(IdRes.at_genius).performClick();
    assertEquals(TalkActivityAiTalk.class.getName(), Screens.nextStarted().getComponent().getClassName());
  }

  @Test
  public void backAsksBeforeLeaving() {
    main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    Screens.settle(100);
    CommonDialog dialog = null;
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof CommonDialog) dialog = (CommonDialog) f;
    }
    assertTrue(Screens.visibleTexts(dialog.getDialog().getWindow().getDecorView()).contains("Leave SparkTalk?"));
    assertFalse(main.isFinishing());
  }
}
