package android.talk.ai;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;

/** Helpers shared by the tests and the launcher: looper wait, PNG, visible texts, started screens. */
public final class Screens {
  private Screens() {}

  /** Runs the main looper until the condition holds (coroutines on other dispatchers post back to it). */
  public static void waitFor(BooleanSupplier condition, long timeoutMs) {
    // counts its own sleeps: Robolectric's clock stands still while the looper is paused
    for (long waited = 0; ; waited += 5) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return;
      if (waited > timeoutMs) throw new AssertionError("condition not met within " + timeoutMs + " ms");
      try { Thread.sleep(5); } catch (InterruptedException e) { throw new AssertionError(e); }
    }
  }

  /** Lets the app run for about ms of real time, the main looper's clock moving along with it. */
  public static void settle(long ms) {
    for (long waited = 0; waited < ms; waited += 5) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5));
      try { Thread.sleep(5); } catch (InterruptedException e) { throw new AssertionError(e); }
    }
  }

  /** Lets the app run as settle does until the condition holds (slower machines take longer). */
  public static void settleUntil(BooleanSupplier condition, long timeoutMs) {
    for (long waited = 0; !condition.getAsBoolean(); waited += 50) {
      if (waited > timeoutMs) throw new AssertionError("condition not met within " + timeoutMs + " ms");
      settle(50);
    }
  }

  /** The next screen the app started: starts through the app's launcher reach the application's queue. */
  public static Intent nextStarted() {
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  /** The fragment that shows in the activity (the main screen's current tab). */
  public static Fragment shown(FragmentActivity activity) {
    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
      if (f.isVisible()) return f;
    }
    return null;
  }

  /** Draws the view (needs @GraphicsMode(NATIVE) for real pixels) and writes a PNG. */
  public static File png(View view, File file) throws IOException {
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }

  /** Taps the shown view whose text is the given one, as a user would. */
  public static void tap(View root, String text) {
    List<View> found = new ArrayList<>();
    root.findViewsWithText((ArrayList<View>) (List<?>) found, text, View.FIND_VIEWS_WITH_TEXT);
    for (View v : found) {
      if (v.isShown() && text.contentEquals(((TextView) v).getText())) { v.performClick(); return; }
    }
    throw new AssertionError("nothing shown reads " + text);
  }

  /** Texts of all TextViews (buttons included) that are shown. */
  public static List<String> visibleTexts(View view) {
    List<String> out = new ArrayList<>();
    collect(view, out);
    return out;
  }

  private static void collect(View v, List<String> out) {
    if (!v.isShown()) return;
    if (v instanceof TextView) {
      CharSequence t = ((TextView) v).getText();
      if (t != null && t.length() > 0) out.add(t.toString());
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
    }
  }
}
