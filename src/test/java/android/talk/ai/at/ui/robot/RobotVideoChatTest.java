package android.talk.ai.at.ui.robot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.talk.ai.AppState;
import android.talk.ai.R;
import android.talk.ai.Screens;
import android.talk.ai.StandIn;
import android.talk.ai.at.ui.main.AiTalkMainActivity;
import android.talk.ai.data.define.AiTalkAppInfo;
import android.talk.ai.data.manager.GeniusActivateManager;
import android.talk.ai.data.manager.GeniusChangeWebSocketManager;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.unity3d.player.UnityPlayer;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/**
 * The robot tab's video chat: the call, a voice turn over the WebSocket to the stand-in, the reply
 * handed to the avatar. The test plays the avatar engine's part: it reports the robots it has,
 * the one it shows, and when it starts and ends speaking.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotVideoChatTest {
  private AiTalkMainActivity main;

  @Before
  public void setUp() {
    AppState.reset();
    StandIn.server();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
    GeniusActivateManager.INSTANCE.deviceActivate();
    Screens.waitFor(() -> AiTalkAppInfo.INSTANCE.isAiTalkerUserActivate(), 10000);
    AiTalkAppInfo.INSTANCE.setUserSessionToken("token-1");   // as a login stores it,
    GeniusChangeWebSocketManager.INSTANCE.getLinesFromHttp("WebSocket_Default");   // and fetches the chat servers
    Screens.waitFor(() -> GeniusChangeWebSocketManager.INSTANCE.getWebSocketUrl().startsWith("ws://127.0.0.1"), 10000);
    UnityPlayer.sentMessages.clear();
    main = Robolectric.buildActivity(AiTalkMainActivity.class).setup().get();
  }

  private List<String> texts() {
    return Screens.visibleTexts(main.getWindow().getDecorView());
  }

  /** The last message sent to the avatar with this method, or null. */
  private static String lastSent(String method) {
    synchronized (UnityPlayer.sentMessages) {
      for (int i = UnityPlayer.sentMessages.size() - 1; i >= 0; i--) {
        String m = UnityPlayer.sentMessages.get(i);
        if (m.startsWith("NativeBridgeHelper|" + method + "|")) return m.substring(m.indexOf('|', 19) + 1);
      }
    }
    return null;
  }

  @Test
  public void aVoiceTurnGoesToTheRobotAndItsReplyToTheAvatar() {
    main.SupportedHumanIDs("[\"robot_amy\",\"robot_ben\"]");
    main.ChangeHumanID("robot_amy");
    Screens.waitFor(() -> texts().contains("Call Amy"), 10000);

    main.findViewById(R.id.tvVideoText).performClick();
    // connected, the robot chosen: its greeting comes as text and audio, and the avatar is to speak it
    Screens.settleUntil(() -> lastSent("HumanSpeakTalkByAudio") != null, 10000);
    assertTrue(lastSent("HumanSpeakTalkByAudio").startsWith("Hi, I'm Amy."));
    main.SpeakStart("");
    main.SpeakDone("");
    Screens.settleUntil(() -> texts().stream().anyMatch(t -> t.startsWith("Hi, I'm Amy.")), 10000);

    main.findViewById(R.id.ivSpeak).performClick();
    Screens.settle(300);
    Bundle results = new Bundle();
    ArrayList<String> heard = new ArrayList<>();
    heard.add("I like travelling");
    results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, heard);
    shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);

    Screens.settleUntil(() -> texts().contains("I like travelling"), 10000);
    Screens.settleUntil(() -> lastSent("HumanSpeakTalkByAudio").contains("I like travelling"), 10000);
    String reply = lastSent("HumanSpeakTalkByAudio");
    main.SpeakStart("");
    main.SpeakDone("");
    String replyText = reply.substring(0, reply.lastIndexOf('|'));
    Screens.settleUntil(() -> texts().contains(replyText), 10000);
    // the reply's translation under it, from the stream
    Screens.settleUntil(() -> texts().contains("Translation: [" + replyText + "]"), 10000);
    assertTrue(main.findViewById(R.id.ivSpeak).isEnabled());   // the mic is open again
  }

  @Test
  public void anotherRobotIsChosenFromTheRobotTab() {
    main.SupportedHumanIDs("[\"robot_amy\",\"robot_ben\"]");
    main.ChangeHumanID("robot_amy");
    Screens.waitFor(() -> texts().contains("Call Amy"), 10000);
    main.findViewById(R.id.tvChange).performClick();
    Intent choose = Screens.nextStarted();
    assertEquals(AiRobotChooseActivity.class.getName(), choose.getComponent().getClassName());

    AiRobotChooseActivity chooser = Robolectric.buildActivity(AiRobotChooseActivity.class, choose).setup().get();
    RecyclerView robots = chooser.findViewById(R.id.rvRobot);
    Screens.waitFor(() -> Screens.visibleTexts(robots).contains("Ben"), 10000);
    robots.findViewHolderForAdapterPosition(1).itemView.performClick();   // Ben
    assertEquals("robot_ben", lastSent("SetHumanID"));
    assertTrue(chooser.isFinishing());
  }

  @Test
  public void aSignedOutUserCannotCall() {
    AiTalkAppInfo.INSTANCE.setUserSessionToken("");   // logged out
    main.SupportedHumanIDs("[\"robot_amy\",\"robot_ben\"]");
    main.ChangeHumanID("robot_amy");
    Screens.waitFor(() -> texts().contains("Call Amy"), 10000);
    main.findViewById(R.id.tvVideoText).performClick();
    Screens.settle(500);
    assertEquals(View.GONE, main.findViewById(R.id.clVideoCallContainer).getVisibility());
    assertNull(lastSent("HumanSpeakTalkByAudio"));
  }

  @Test
  public void aTopicChosenInTheChatIsAskedByTheRobotAndTheTipSuggestsAnAnswer() {
    // online, as the topic button checks
    ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
    shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);

    main.SupportedHumanIDs("[\"robot_amy\",\"robot_ben\"]");
    main.ChangeHumanID("robot_amy");
    Screens.waitFor(() -> texts().contains("Call Amy"), 10000);
    main.findViewById(R.id.tvVideoText).performClick();
    Screens.settleUntil(() -> lastSent("HumanSpeakTalkByAudio") != null, 10000);
    main.SpeakStart("");
    main.SpeakDone("");
    Screens.settle(600);   // past the fast-click guard

    main.findViewById(R.id.chatTopic).performClick();
    Screens.waitFor(() -> texts().contains("What is your favourite food?"), 10000);
    ArrayList<View> food = new ArrayList<>();
    main.getWindow().getDecorView().findViewsWithText(food, "What is your favourite food?", View.FIND_VIEWS_WITH_TEXT);
    ((View) food.get(0).getParent()).performClick();
    Screens.settleUntil(() -> "What is your favourite food?".equals(spoken()), 10000);
    main.SpeakStart("");
    main.SpeakDone("");
    Screens.settle(600);

    main.findViewById(R.id.chatTip).performClick();   // a suggested answer from the stream
    Screens.settleUntil(() -> texts().stream().anyMatch(t -> t.startsWith("Could you tell me more about")), 10000);
  }

  /** The text of the last reply handed to the avatar. */
  private static String spoken() {
    String sent = lastSent("HumanSpeakTalkByAudio");
    return sent == null ? null : sent.substring(0, sent.lastIndexOf('|'));
  }
}
