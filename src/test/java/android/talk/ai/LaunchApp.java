package android.talk.ai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program for a person: starts the stand-in backend, launches the manifest's LAUNCHER activity under Robolectric,
 * lets it settle, writes target/screenshots/launch.png and prints the visible texts.
 *   mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
  @Test
  public void launch() throws Exception {
    StandIn.server();
    Context ctx = RuntimeEnvironment.getApplication();
    // like a real process start: the manifest's content providers first (Robolectric does not create them)
    android.content.pm.PackageInfo info = ctx.getPackageManager()
        .getPackageInfo(ctx.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS);
    if (info.providers != null) {
      for (android.content.pm.ProviderInfo p : info.providers) {
        @SuppressWarnings("unchecked")
        Class<? extends android.content.ContentProvider> pc =
            (Class<? extends android.content.ContentProvider>) Class.forName(p.name);
        Robolectric.buildContentProvider(pc).create(p);
      }
    }
    Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
    if (intent == null) throw new AssertionError("no LAUNCHER activity in the manifest");
    @SuppressWarnings("unchecked")
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
    long settle = Long.getLong("launch.settleMs", 1000);
    Screens.settle(settle);
    View root = activity.getWindow().getDecorView();
    File png = Screens.png(root, new File(System.getProperty("launch.png", "target/screenshots/launch.png")));
    System.out.println("== launched " + cls.getName() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    System.out.println("== screenshot " + png.getAbsolutePath());
    for (String t : Screens.visibleTexts(root)) System.out.println("  | " + t);
    // a dialog has its own window: print and draw it too
    if (activity instanceof FragmentActivity) {
      for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
        if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
          View dialogRoot = ((DialogFragment) f).getDialog().getWindow().getDecorView();
          File dpng = Screens.png(dialogRoot, new File(png.getParentFile(), "launch-dialog.png"));
          System.out.println("== dialog " + f.getClass().getName() + " " + dpng.getAbsolutePath());
          for (String t : Screens.visibleTexts(dialogRoot)) System.out.println("  | " + t);
        }
      }
    }
  }
}
