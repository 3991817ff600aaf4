package android.talk.ai.at.ui.challenge;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.talk.ai.AppState;
import android.talk.ai.Screens;
import android.talk.ai.res.IdRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The challenge screen, which nothing in the program opens, hosted in a plain activity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChallengeTest {

  @Before
  public void setUp() {
    AppState.reset();
  }

  @Test
  public void twoPicturesAndATapShowsTheToast() {
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    host.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, new ChallengeFragment()).commitNow();
    Screens.settle(100);

    RecyclerView list = host.findViewById(IdRes.recyclerView);
    assertEquals(2, list.getChildCount());   // the first card, and the next one showing at its side
    int[] colours = {0xFF3F51B5, 0xFFFF9800};   // the two placeholder pictures: blue, orange
    for (int i = 0; i < 2; i++) {
      ImageView picture = (ImageView) ((ViewGroup) list.getChildAt(i)).getChildAt(0);   // the card's picture
      assertEquals(colours[i], ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0));
    }

    list.getChildAt(0).performClick();
    assertEquals("dev:开发中", ShadowToast.getTextOfLatestToast());
  }
}
