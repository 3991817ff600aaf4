package android.talk.ai.at.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.talk.ai.AppState;
import android.talk.ai.Screens;
import android.talk.ai.StandIn;
import android.talk.ai.at.ui.guides.score.AiTalkGuideScoreActivityAiTalk;
import android.talk.ai.at.ui.scenes.AiScenesActivityAiTalk;
import android.talk.ai.data.define.AiTalkAppInfo;
import android.talk.ai.data.network.beans.AiTalkConfigInfo;
import android.talk.ai.res.AiTalkMainActivityAiTalk;
import android.talk.ai.res.IdRes;
import android.talk.ai.res.R;
import android.view.View;
import android.widget.TextView;
import app.flowing.dialog.LevelDialogFragment;
import app.tts.TtsManager;
import com.google.gson.Gson;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import tts.SystemTextToSpeech;

/** The chat screen, opened from the main screen's talker list as the program does. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

  @Before
  public void setUp() {
    AppState.reset();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
    StandIn.server();
  }

  private Intent talkerChat() {
    AiTalkMainActivityAiTalk main = Robolectric.buildActivity(AiTalkMainActivityAiTalk.class).setup().get();
    main.findViewById(R.id.view_item_2).performClick();
    Screens.waitFor(() -> Screens.visibleTexts(main.getWindow().getDecorView()).contains("Professor Lee"), 10000);
    RecyclerView talkers = Screens.shown(main).requireView().findViewById(IdRes.recyclerView);
    talkers.findViewHolderForAdapterPosition(0).itemView.performClick();
    return Screens.nextStarted();
  }

  private static TalkActivityAiTalk open(Intent chat) {
    TalkActivityAiTalk talk = Robolectric.buildActivity(TalkActivityAiTalk.class, chat).setup().get();
    RecyclerView list = talk.findViewById(R.id.recyclerView);
    Screens.settleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000);   // the greeting or the stored chat
    return talk;
  }

  @Test
  public void theGreetingIsTranslated() {
    TalkActivityAiTalk talk = open(talkerChat());
    RecyclerView list = talk.findViewById(R.id.recyclerView);
    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivTranslate).performClick();
    // the stand-in's plain translation
    Screens.settleUntil(() -> texts(talk).contains(
        "Translation: [Good morning! I teach history. What subject did you like at school?]"), 10000);
  }

  @Test
  public void theSpeakingTestGivesALevelAfterFiveTurns() {
    // the settings row's speaking test again, then its start button
    AiTalkGuideScoreActivityAiTalk intro = Robolectric.buildActivity(AiTalkGuideScoreActivityAiTalk.class).setup().get();
    Screens.settle(600);
    intro.findViewById(R.id.ll_start).performClick();
    TalkActivityAiTalk talk = Robolectric.buildActivity(TalkActivityAiTalk.class, Screens.nextStarted()).setup().get();
    String[] answers = {"I want to speak English better", "I use it at work every day",
        "My colleagues live in other countries", "We meet online twice a week", "Thank you very much"};
    RecyclerView list = talk.findViewById(R.id.recyclerView);
    Screens.settleUntil(() -> list.getAdapter().getItemCount() == 1, 10000);   // the greeting
    for (int turn = 0; turn < answers.length; turn++) {
      int rows = 3 + 2 * turn;   // the greeting, then the user's words and the reply each turn
      Screens.settle(600);
      say(talk, answers[turn]);
      Screens.settleUntil(() -> list.getAdapter().getItemCount() == rows, 10000);
      Screens.settle(1500);   // the reply streams to its end
    }
    // the first four answers have 24 words: level 2 from the stand-in
    Screens.settleUntil(() -> "2".equals(AiTalkAppInfo.INSTANCE.getAITalkUserGuideScoreLevel()), 10000);
    Screens.settleUntil(() -> talk.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LevelDialogFragment), 10000);
  }

  /** The mic, then the words the system recogniser hears. */
  private static void say(TalkActivityAiTalk talk, String words) {
    talk.findViewById(R.id.ivStartRecord).performClick();
    Screens.settle(300);
    Bundle results = new Bundle();
    ArrayList<String> heard = new ArrayList<>();
    heard.add(words);
    results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, heard);
    shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
  }

  private static List<String> texts(TalkActivityAiTalk talk) {
    return Screens.visibleTexts(talk.getWindow().getDecorView());
  }

  @Test
  public void aVoiceTurnGetsAReplyShownAndSpokenAndKeptForTheNextVisit() {
    Intent chat = talkerChat();
    TalkActivityAiTalk talk = open(chat);
    assertTrue(texts(talk).contains("Good morning! I teach history. What subject did you like at school?"));

    say(talk, "I liked history best");

    String reply = "You said: \"I liked history best\". We are practising Professor Lee. Can you tell me more about \"history\"?";
    Screens.settleUntil(() -> texts(talk).contains(reply), 10000);
    // read aloud sentence by sentence, the last one last
    Screens.settleUntil(() -> " Can you tell me more about \"history\"?".equals(
        shadowOf(((SystemTextToSpeech) TtsManager.ttsEngine).tts).getLastSpokenText()), 10000);

    talk.onBackPressed();   // the exit question; yes saves the session
    Screens.settle(300);
    for (Fragment f : talk.getSupportFragmentManager().getFragments()) {
      if (f instanceof DialogFragment) ((DialogFragment) f).getDialog().findViewById(R.id.yesButton).performClick();
    }
    Screens.settle(1000);
    assertTrue(talk.isFinishing());
    TalkActivityAiTalk again = open(chat);
    Screens.settleUntil(() -> texts(again).contains(reply), 10000);   // read back from Room
  }

  @Test
  public void aReplyEndingWithoutAMarkIsReadToItsEnd() {
    TalkActivityAiTalk talk = open(talkerChat());
    Screens.settle(600);
    // the screen's own speaker, as a streamed reply feeds it (the stand-in's replies all end with a mark)
    talk.getSpeaker().receiveMessage(2, "Bye. See you");
    talk.getSpeaker().receiveMessage(3, "");
    Screens.settleUntil(() -> spoken().contains(" See you"), 10000);
    assertTrue(spoken().indexOf("Bye.") < spoken().indexOf(" See you"));
  }

  private static List<String> spoken() {
    return shadowOf(((SystemTextToSpeech) TtsManager.ttsEngine).tts).getSpokenTextList();
  }

  @Test
  public void sendingWhatWasRecordedTakesThePanelBackToTheMic() {
    TalkActivityAiTalk talk = open(talkerChat());
    talk.findViewById(R.id.ivStartRecord).performClick();
    Screens.settle(600);
    talk.findViewById(R.id.ivSendVoice).performClick();
    Screens.settle(600);
    assertEquals(View.VISIBLE, talk.findViewById(R.id.ivStartRecord).getVisibility());
    assertEquals(View.GONE, talk.findViewById(R.id.ivSendVoice).getVisibility());
  }

  @Test
  public void onlyASubscriberGetsTheCorrectionOfWhatTheySaid() {
    TalkActivityAiTalk talk = open(talkerChat());
    say(talk, "i liked  history best");
    RecyclerView list = talk.findViewById(R.id.recyclerView);
    Screens.settleUntil(() -> list.getAdapter().getItemCount() == 3, 10000);   // greeting, speaker, reply
    Screens.settle(600);
    View correct = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivCorrect);
    correct.performClick();
    Screens.settle(2000);
    assertEquals("", correction(list));   // the stand-in config: not subscribed

    AiTalkAppInfo.INSTANCE.setAITalkAppConfigInfo(new Gson().fromJson("{\"isCnTestSub\":1}", AiTalkConfigInfo.class));
    Screens.settle(600);
    correct.performClick();
    Screens.settleUntil(() -> correction(list).equals("I liked history best."), 10000);
  }

  @Test
  public void aSceneChatListsItsTasksAndSuggestsWhatToSay() {
    TalkActivityAiTalk talk = cafeChat();

    talk.findViewById(R.id.taskButton).performClick();
    Screens.settleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 10000);
    List<String> tasks = Screens.visibleTexts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
    assertTrue(tasks.containsAll(Arrays.asList("Ask for a drink", "Order a latte", "Ask the price")));

    Screens.settleUntil(() -> texts(talk).contains("Tap here to end the chat."), 10000);   // the last help tip
    Screens.settle(600);
    talk.findViewById(R.id.voiceHelp).performClick();   // suggestions from the last words
    Screens.settleUntil(() -> texts(talk).stream().anyMatch(t -> t.startsWith("Could you tell me more about shop?\n")), 10000);
  }

  @Test
  public void theFreeCountSheetShowsOnceTheFreeChatsAreUsedUp() {
    Intent chat = talkerChat();
    for (int chats = 0; chats < 3; chats++) {   // the stand-in's three free chats a day, each spent by its first turn
      TalkActivityAiTalk talk = open(chat);
      assertFalse(sheetShown(talk));   // chats left
      say(talk, "I liked history best");
      Screens.settleUntil(() -> texts(talk).stream().anyMatch(t -> t.startsWith("You said")), 10000);
    }

    TalkActivityAiTalk again = open(chat);
    Screens.settleUntil(() -> sheetShown(again), 10000);
  }

  @Test
  public void aSceneChatTicksTheTaskTheUserHasDone() {
    TalkActivityAiTalk talk = cafeChat();

    say(talk, "Could I have a large latte, please?");
    Screens.settleUntil(() -> texts(talk).stream().anyMatch(t -> t.startsWith("You said: \"Could I have a large latte")), 10000);
    talk.findViewById(R.id.taskButton).performClick();
    Screens.settleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 10000);
    View tasks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    assertTrue(ticked(tasks, "Order a latte"));   // "latte" said
    assertFalse(ticked(tasks, "Ask how much it costs"));
  }

  /** The chat of the Home tab's first scene, opened with its Talk button, once the scene's greeting shows. */
  private static TalkActivityAiTalk cafeChat() {
    AiTalkMainActivityAiTalk main = Robolectric.buildActivity(AiTalkMainActivityAiTalk.class).setup().get();
    Screens.waitFor(() -> Screens.visibleTexts(main.getWindow().getDecorView()).contains("Coffee shop"), 10000);
    RecyclerView grid = Screens.shown(main).requireView().findViewById(IdRes.recyclerView);
    grid.findViewHolderForAdapterPosition(0).itemView.performClick();
    AiScenesActivityAiTalk scene = Robolectric.buildActivity(AiScenesActivityAiTalk.class, Screens.nextStarted()).setup().get();
    Screens.settle(600);
    Screens.tap(scene.getWindow().getDecorView(), "Talk");
    TalkActivityAiTalk talk = Robolectric.buildActivity(TalkActivityAiTalk.class, Screens.nextStarted()).setup().get();
    Screens.settleUntil(() -> texts(talk).contains("Emma works at a busy coffee shop."), 20000);   // the scene's greeting
    return talk;
  }

  /** Whether the task popup's row showing this task has its tick shown. */
  private static boolean ticked(View tasks, String task) {
    ArrayList<View> found = new ArrayList<>();
    tasks.findViewsWithText(found, task, View.FIND_VIEWS_WITH_TEXT);
    View row = (View) found.get(0).getParent().getParent();
    return row.findViewById(R.id.ivCheck).getVisibility() == View.VISIBLE;
  }

  /** The correction under the user's message, as its row shows it (the row may be scrolled away). */
  private static String correction(RecyclerView list) {
    RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(1));
    list.getAdapter().bindViewHolder(row, 1);
    TextView text = row.itemView.findViewById(R.id.tvCorrection);
    return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
  }

  private static boolean sheetShown(TalkActivityAiTalk talk) {
    return talk.getSupportFragmentManager().findFragmentByTag("FreeCountBottomDialog") != null;
  }
}
