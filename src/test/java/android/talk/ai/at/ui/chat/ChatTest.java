package android.talk.ai.at.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.talk.ai.AppState;
import android.talk.ai.Screens;
import android.talk.ai.StandIn;
import android.talk.ai.res.AiTalkMainActivityAiTalk;
import android.talk.ai.res.IdRes;
import android.talk.ai.res.R;
import app.tts.TtsManager;
import androidx.fragment.app.DialogFragment;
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
    Screens.settleUntil(() -> texts(talk).size() > 5, 10000);   // the greeting or the stored chat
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

  private static List<String> texts(TalkActivityAiTalk talk) {
    return Screens.visibleTexts(talk.getWindow().getDecorView());
  }

  @Test
  public void aVoiceTurnGetsAReplyShownAndSpokenAndKeptForTheNextVisit() {
    Intent chat = talkerChat();
    TalkActivityAiTalk talk = open(chat);
    assertTrue(texts(talk).contains("Good morning! I teach history. What subject did you like at school?"));

    talk.findViewById(R.id.ivStartRecord).performClick();
    Screens.settle(300);
    Bundle results = new Bundle();
    ArrayList<String> heard = new ArrayList<>();
    heard.add("I liked history best");
    results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, heard);
    shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);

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
}
