package android.talk.ai.aitalk.ui.guides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.talk.ai.Screens;
import android.talk.ai.StandIn;
import android.talk.ai.data.AiTalkRepository;
import android.talk.ai.res.IdRes;
import android.talk.ai.res.LayoutRes;
import android.talk.ai.res.R;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start job: the splash asks for the privacy terms once, then goes on to the language screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

  private PrivacyDialogFragment privacyDialog(AiTalkSplashActivityAiTalk splash) {
    shadowOf(Looper.getMainLooper()).idle();
    return (PrivacyDialogFragment) splash.getSupportFragmentManager().findFragmentByTag("privacy_agreed");
  }

  @Test
  public void agreeStoresTheFlagAndOpensTheLanguageScreen() {
    AiTalkSplashActivityAiTalk splash = Robolectric.buildActivity(AiTalkSplashActivityAiTalk.class).setup().get();
    PrivacyDialogFragment dialog = privacyDialog(splash);
    assertTrue(dialog.getDialog().isShowing());

    dialog.getView().findViewById(IdRes.btn_agree).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));

    assertTrue(AiTalkRepository.Companion.useSharePrefs().getBoolean("privacy_agreed", false));
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(LanguageSettingsActivityAiTalk.class.getName(), next.getComponent().getClassName());
    assertEquals(LanguageSettingsActivityAiTalk.LOOK, next.getStringExtra(LanguageSettingsActivityAiTalk.TYPE));
    assertTrue(splash.isFinishing());
  }

  @Test
  public void disagreeFinishesWithoutStoringTheFlag() {
    AiTalkSplashActivityAiTalk splash = Robolectric.buildActivity(AiTalkSplashActivityAiTalk.class).setup().get();
    privacyDialog(splash).getView().findViewById(IdRes.btn_disagree).performClick();

    assertTrue(splash.isFinishing());
    assertFalse(AiTalkRepository.Companion.useSharePrefs().getBoolean("privacy_agreed", false));
  }

  @Test
  public void agreedBeforeSkipsTheDialog() {
    ActivityController<AiTalkSplashActivityAiTalk> controller = Robolectric.buildActivity(AiTalkSplashActivityAiTalk.class);
    AiTalkRepository.Companion.useSharePrefs().putBoolean("privacy_agreed", true);
    AiTalkSplashActivityAiTalk splash = controller.setup().get();
    assertEquals(null, privacyDialog(splash));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
    assertEquals(LanguageSettingsActivityAiTalk.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void languageScreenShowsTheServersLanguagesAndGoesOnToTheBanner() {
    StandIn.server();
    Intent look = new Intent(RuntimeEnvironment.getApplication(), LanguageSettingsActivityAiTalk.class)
        .putExtra(LanguageSettingsActivityAiTalk.TYPE, LanguageSettingsActivityAiTalk.LOOK);
    LanguageSettingsActivityAiTalk screen = Robolectric.buildActivity(LanguageSettingsActivityAiTalk.class, look).setup().get();
    RecyclerView list = screen.findViewById(IdRes.ry_language);
    Screens.waitFor(() -> list.getChildCount() > 0, 10000);
    assertTrue(Screens.visibleTexts(screen.getWindow().getDecorView()).contains("English (US)"));

    screen.findViewById(IdRes.tv_confirm).performClick();
    assertEquals(AiTalkBannerGuidesActivityAiTalk.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    assertTrue(screen.isFinishing());
  }

  @Test
  public void holderIdsKeepTheirNumbers() {
    assertEquals(IdRes.btn_agree, R.id.btn_agree);
    assertEquals(2131296377, R.id.btn_agree);
    assertEquals(LayoutRes.layout_splash_privacy_dialog, R.layout.layout_splash_privacy_dialog);
  }
}
