package android.talk.ai.at.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.talk.ai.AppState;
import android.talk.ai.R;
import android.talk.ai.Screens;
import android.talk.ai.StandIn;
import android.talk.ai.data.define.AiTalkAppInfo;
import android.talk.ai.data.manager.GeniusActivateManager;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Feedback: refused without text; with text and a picture, the picture uploaded and the feedback sent. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

  @Before
  public void setUp() {
    AppState.reset();
    StandIn.server();
    GeniusActivateManager.INSTANCE.deviceActivate();
    Screens.waitFor(() -> AiTalkAppInfo.INSTANCE.isAiTalkerUserActivate(), 10000);
  }

  @Test
  public void feedbackWithAPictureIsUploadedAndSent() throws Exception {
    int before = StandIn.server().feedbackReceived().size();
    FeedbackActivityAiTalk feedback = Robolectric.buildActivity(FeedbackActivityAiTalk.class).setup().get();
    feedback.findViewById(R.id.submitButton).performClick();
    Screens.settle(300);
    assertFalse(feedback.isFinishing());   // no text, nothing sent
    assertEquals(before, StandIn.server().feedbackReceived().size());

    // the add cell opens the photo picker, which hands back one picture
    RecyclerView pictures = feedback.findViewById(R.id.picRecyclerView);
    RecyclerView.ViewHolder add = pictures.getAdapter().createViewHolder(pictures, 0);
    pictures.getAdapter().bindViewHolder(add, 0);
    add.itemView.findViewById(R.id.ivPic).performClick();
    Intent picker = shadowOf(feedback).getNextStartedActivityForResult().intent;
    Intent picked = new Intent().setData(Uri.fromFile(picture()));
    shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, picked);
    Screens.settleUntil(() -> pictures.getAdapter().getItemCount() == 2, 5000);

    ((EditText) feedback.findViewById(R.id.subjectEditText)).setText("Mic");
    ((EditText) feedback.findViewById(R.id.editText)).setText("The mic stops early");
    feedback.findViewById(R.id.submitButton).performClick();
    Screens.settleUntil(feedback::isFinishing, 10000);

    List<JsonObject> received = StandIn.server().feedbackReceived();
    JsonObject sent = received.get(received.size() - 1);
    assertEquals("The mic stops early", sent.get("content").getAsString());
    String key = sent.getAsJsonArray("images").get(0).getAsString();
    assertTrue(key, key.startsWith("feedback/talk/" + AiTalkAppInfo.INSTANCE.getAITalkUserId() + "/"));
    assertTrue(new File(feedback.getFilesDir(), "aws-standin/" + key).isFile());
  }

  private static File picture() throws Exception {
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }
}
