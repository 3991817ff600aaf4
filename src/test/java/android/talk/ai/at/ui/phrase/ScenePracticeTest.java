package android.talk.ai.at.ui.phrase;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.talk.ai.AppState;
import android.talk.ai.Screens;
import android.talk.ai.StandIn;
import android.talk.ai.at.ui.favorites.FavoritesHistoryActivityAiTalk;
import android.talk.ai.at.ui.history.FlowingScenesHistoryActivityAiTalk;
import android.talk.ai.chat.flowing.history.detail.FlowingSceneScoreActivityAiTalk;
import android.talk.ai.chat.flowing.words.FlowingWordActivityAiTalk;
import android.talk.ai.at.ui.scenes.AiScenesActivityAiTalk;
import android.talk.ai.res.AiTalkMainActivityAiTalk;
import android.talk.ai.res.IdRes;
import android.talk.ai.res.R;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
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

/** Scene practice, reached from the main screen's scene grid as the program does. */
@RunWith(RobolectricTestRunner.class)
public class ScenePracticeTest {

  @Before
  public void setUp() {
    AppState.reset();
    StandIn.server();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
  }


  private static List<String> texts(Activity screen) {
    return Screens.visibleTexts(screen.getWindow().getDecorView());
  }

  private static AiScenesActivityAiTalk openCafe() {
    AiTalkMainActivityAiTalk main = Robolectric.buildActivity(AiTalkMainActivityAiTalk.class).setup().get();
    Screens.waitFor(() -> texts(main).contains("Coffee shop"), 10000);
    RecyclerView grid = Screens.shown(main).requireView().findViewById(IdRes.recyclerView);
    grid.findViewHolderForAdapterPosition(0).itemView.performClick();
    AiScenesActivityAiTalk scene = Robolectric.buildActivity(AiScenesActivityAiTalk.class, Screens.nextStarted()).setup().get();
    Screens.settle(500);
    return scene;
  }

  /** Speaks once the phrase has been read aloud and the recogniser listens. */
  private static void say(String words) {
    Screens.settle(1000);
    Screens.settleUntil(() -> ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null, 10000);
    Bundle results = new Bundle();
    ArrayList<String> heard = new ArrayList<>();
    heard.add(words);
    results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, heard);
    shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
  }

  private static boolean scored(Activity screen, int score) {
    return texts(screen).stream().anyMatch(t -> t.endsWith(" " + score + "分"));
  }

  @Test
  public void aPhraseIsPractisedScoredAndKeptInTheHistory() {
    AiScenesActivityAiTalk scene = openCafe();
    assertTrue(texts(scene).contains("Order a drink and a snack."));
    Screens.tap(scene.getWindow().getDecorView(), "Phrases");
    FlowingPhraseActivityAiTalk phrase = Robolectric.buildActivity(FlowingPhraseActivityAiTalk.class, Screens.nextStarted()).setup().get();
    Screens.settleUntil(() -> texts(phrase).contains("Could I have a large latte, please?"), 10000);

    say("Could I have a large latte please");
    Screens.settleUntil(() -> scored(phrase, 100), 10000);
    // a pass moves on by itself
    Screens.settleUntil(() -> texts(phrase).contains("How much is that altogether?"), 10000);
    say("something else entirely");
    Screens.settleUntil(() -> texts(phrase).contains("Try again please"), 10000);
    phrase.findViewById(R.id.retryView).performClick();
    say("How much is that altogether");
    Screens.settleUntil(() -> scored(phrase, 100), 10000);
    Screens.settle(2500);   // the last one shows the result and stores the practice

    scene.findViewById(IdRes.ivHistory).performClick();
    FlowingScenesHistoryActivityAiTalk history = Robolectric.buildActivity(FlowingScenesHistoryActivityAiTalk.class, Screens.nextStarted()).setup().get();
 
    Screens.settleUntil(() -> texts(history).contains("33 pts"), 10000);
    RecyclerView rows = history.findViewById(R.id.scenesList);
    rows.findViewHolderForAdapterPosition(0).itemView.performClick();   // its score detail
    Activity detail = Robolectric.buildActivity(FlowingSceneScoreActivityAiTalk.class, Screens.nextStarted()).setup().get();
    Screens.settleUntil(() -> texts(detail).containsAll(Arrays.asList("Coffee shop", "Phrases", "2/2")), 10000);
  }

  @Test
  public void nextTappedRightAfterAPassWaitsOnTheNextPhrase() {
    AiScenesActivityAiTalk scene = openCafe();
    Screens.tap(scene.getWindow().getDecorView(), "Phrases");
    FlowingPhraseActivityAiTalk phrase = Robolectric.buildActivity(FlowingPhraseActivityAiTalk.class, Screens.nextStarted()).setup().get();
    Screens.settleUntil(() -> texts(phrase).contains("Could I have a large latte, please?"), 10000);

    say("Could I have a large latte please");
    Screens.settleUntil(() -> scored(phrase, 100), 10000);
    phrase.findViewById(R.id.nextButton).performClick();
    Screens.settle(2500);   // past the move a pass makes by itself
    assertTrue(texts(phrase).contains("How much is that altogether?"));
    assertNull(phrase.getSupportFragmentManager().findFragmentByTag("FlowingTaskDialog"));
  }

  @Test
  public void wordsAreScoredKeptInTheHistoryAndOneFavouritedListedAndDeleted() {
    AiScenesActivityAiTalk scene = openCafe();
    Screens.tap(scene.getWindow().getDecorView(), "Words");
    Activity words = Robolectric.buildActivity(FlowingWordActivityAiTalk.class, Screens.nextStarted()).setup().get();
    Screens.settleUntil(() -> texts(words).contains("coffee with hot milk"), 10000);
    say("latte");
    Screens.settleUntil(() -> scored(words, 100), 10000);
    Screens.settle(600);
    words.findViewById(R.id.ivFavorites).performClick();
    Screens.settle(1000);
    // the other two words pass as well: the scene's history shows the full score
    Screens.settleUntil(() -> texts(words).contains("paper that shows what you paid"), 10000);
    say("receipt");
    Screens.settleUntil(() -> texts(words).contains("food or drink to take with you"), 10000);
    say("takeaway");
    Screens.settleUntil(() -> scored(words, 100), 10000);
    Screens.settle(2500);   // the last one shows the result and stores the practice
    scene.findViewById(IdRes.ivHistory).performClick();
    Activity history = Robolectric.buildActivity(FlowingScenesHistoryActivityAiTalk.class, Screens.nextStarted()).setup().get();
    Screens.settleUntil(() -> texts(history).contains("33 pts"), 10000);

    // the Settings row's favourites screen, Words tab
    Activity favorites = Robolectric.buildActivity(FavoritesHistoryActivityAiTalk.class).setup().get();
    ((ViewPager2) favorites.findViewById(R.id.viewPager)).setCurrentItem(1, false);
    Screens.settleUntil(() -> texts(favorites).containsAll(Arrays.asList("latte", "coffee with hot milk")), 10000);
    favorites.findViewById(R.id.btnDelete).performClick();
    Screens.settle(300);
    for (Fragment page : ((FragmentActivity) favorites).getSupportFragmentManager().getFragments()) {
      for (Fragment f : page.getChildFragmentManager().getFragments()) {
        if (f instanceof DialogFragment) ((DialogFragment) f).getDialog().findViewById(R.id.tvYes).performClick();
      }
    }
    Screens.settleUntil(() -> !texts(favorites).contains("latte") && texts(favorites).contains("Nothing here yet."), 10000);
  }
}
