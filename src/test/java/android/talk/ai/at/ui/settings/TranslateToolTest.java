package android.talk.ai.at.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.talk.ai.AppState;
import android.talk.ai.R;
import android.talk.ai.Screens;
import android.talk.ai.StandIn;
import android.talk.ai.at.ui.translate.TranslateToolActivity;
import android.talk.ai.data.define.AiTalkAppInfo;
import android.talk.ai.data.manager.GeniusActivateManager;
import android.talk.ai.widget.dialog.CommonDialog;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.lang.reflect.Method;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The translate tool: a finished translation shown, kept in its Room history and cleared. */
@RunWith(RobolectricTestRunner.class)
public class TranslateToolTest {

  @Before
  public void setUp() {
    AppState.reset();
    StandIn.server();
    GeniusActivateManager.INSTANCE.deviceActivate();
    Screens.waitFor(() -> AiTalkAppInfo.INSTANCE.isAiTalkerUserActivate(), 10000);
  }

  @Test
  public void aTranslationIsKeptInTheHistoryUntilCleared() throws Exception {
    TranslateToolActivity tool = Robolectric.buildActivity(TranslateToolActivity.class).setup().get();
    assertEquals("🇬🇧 英语", ((TextView) tool.findViewById(R.id.tvLeftLangDesc)).getText().toString());
    assertEquals(View.VISIBLE, tool.findViewById(R.id.layoutEmpty).getVisibility());

    // What the speech translator's "recognized" event hands the screen (its cloud can't be reached here)
    recognized(tool, "Good morning", "早上好");
    RecyclerView chat = tool.findViewById(R.id.rvChat);
    Screens.settleUntil(() -> chat.getAdapter().getItemCount() == 1, 5000);
    assertEquals(View.VISIBLE, tool.findViewById(R.id.ivClear).getVisibility());
    Screens.settle(500);   // the view model stores it on IO

    TranslateToolActivity again = Robolectric.buildActivity(TranslateToolActivity.class).setup().get();
    RecyclerView history = again.findViewById(R.id.rvChat);
    Screens.settleUntil(() -> history.getAdapter().getItemCount() == 1, 5000);
    RecyclerView.ViewHolder row = history.getAdapter().createViewHolder(history, 0);
    history.getAdapter().bindViewHolder(row, 0);
    assertEquals("早上好", ((TextView) row.itemView.findViewById(R.id.tvText)).getText().toString());
    assertEquals("Good morning", ((TextView) row.itemView.findViewById(R.id.tvTranslatedText)).getText().toString());

    again.findViewById(R.id.ivClear).performClick();
    Screens.settle(100);
    CommonDialog dialog = (CommonDialog) again.getSupportFragmentManager().findFragmentByTag("CommonDialog");
    dialog.requireView().findViewById(widget.R.id.tvYes).performClick();
    Screens.settleUntil(() -> history.getAdapter().getItemCount() == 0, 5000);
    assertEquals(View.VISIBLE, again.findViewById(R.id.layoutEmpty).getVisibility());
    Screens.settle(500);

    TranslateToolActivity third = Robolectric.buildActivity(TranslateToolActivity.class).setup().get();
    Screens.settle(500);
    assertEquals(0, ((RecyclerView) third.findViewById(R.id.rvChat)).getAdapter().getItemCount());
  }

  /** The language popup: another language chosen for the left side and kept; the right side's can't be chosen. */
  @Test
  public void aLanguageChosenInThePopupIsKept() {
    TranslateToolActivity tool = Robolectric.buildActivity(TranslateToolActivity.class).setup().get();
    tool.findViewById(R.id.llLeftLang).performClick();
    Screens.settle(100);
    RecyclerView languages = tool.findViewById(R.id.ry_language);
    RecyclerView.ViewHolder chinese = languages.getAdapter().createViewHolder(languages, 0);
    languages.getAdapter().bindViewHolder(chinese, 0);   // zh-CN, the right side's language
    chinese.itemView.performClick();
    assertEquals("🇬🇧 英语", ((TextView) tool.findViewById(R.id.tvLeftLangDesc)).getText().toString());

    RecyclerView.ViewHolder japanese = languages.getAdapter().createViewHolder(languages, 2);
    languages.getAdapter().bindViewHolder(japanese, 2);
    japanese.itemView.performClick();
    assertEquals("🇯🇵 日语", ((TextView) tool.findViewById(R.id.tvLeftLangDesc)).getText().toString());
    assertNull(tool.findViewById(R.id.ry_language));   // the popup closed

    TranslateToolActivity again = Robolectric.buildActivity(TranslateToolActivity.class).setup().get();
    assertEquals("日本", ((TextView) again.findViewById(R.id.tvLeftLangName)).getText().toString());
  }

  private static void recognized(TranslateToolActivity tool, String speech, String translation) throws Exception {
    Method add = TranslateToolActivity.class.getDeclaredMethod("addTranslatedMessage",
        TranslateToolActivity.RecordPosition.class, String.class, String.class, String.class, String.class);
    add.setAccessible(true);
    add.invoke(tool, TranslateToolActivity.RecordPosition.LEFT, speech, translation, "en-US", "zh-Hans");
  }
}
