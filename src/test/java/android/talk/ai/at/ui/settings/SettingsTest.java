package android.talk.ai.at.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.talk.ai.AppState;
import android.talk.ai.Screens;
import android.talk.ai.StandIn;
import android.talk.ai.at.ui.about.AboutAITalkActivityAiTalk;
import android.talk.ai.at.ui.about.ReportCenterActivityAiTalk;
import android.talk.ai.at.ui.favorites.FavoritesHistoryActivityAiTalk;
import android.talk.ai.at.ui.guides.score.AiTalkGuideScoreActivityAiTalk;
import android.talk.ai.aitalk.ui.guides.AiTalkBannerGuidesActivityAiTalk;
import android.talk.ai.aitalk.ui.guides.AiTalkGuidesActivityAiTalk;
import android.talk.ai.aitalk.ui.guides.AiTalkSplashActivityAiTalk;
import android.talk.ai.aitalk.ui.guides.LanguageSettingsActivityAiTalk;
import android.talk.ai.aitalk.ui.guides.PrivacyDialogFragment;
import android.talk.ai.data.AiTalkRepository;
import android.talk.ai.data.define.AiTalkAppInfo;
import android.talk.ai.data.manager.GeniusActivateManager;
import android.talk.ai.widget.dialog.CommonDialog;
import android.talk.ai.res.AiTalkMainActivityAiTalk;
import android.talk.ai.res.IdRes;
import android.talk.ai.res.R;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.youth.banner.Banner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Settings tab's rows and the report they lead to. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

  @Before
  public void setUp() {
    AppState.reset();
    StandIn.server();
  }


  @Test
  public void theRowsOpenTheirScreens() {
    AiTalkMainActivityAiTalk main = Robolectric.buildActivity(AiTalkMainActivityAiTalk.class).setup().get();
    main.findViewById(R.id.view_item_5).performClick();
    Screens.settle(300);
    RecyclerView rows = null;
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof SettingsFragment) rows = f.requireView().findViewById(IdRes.recyclerView);
    }
    Class<?>[] screens = {FavoritesHistoryActivityAiTalk.class, AiTalkGuideScoreActivityAiTalk.class,
        ReportCenterActivityAiTalk.class, AboutAITalkActivityAiTalk.class};
    for (int row = 2; row < 6; row++) {
      RecyclerView.ViewHolder holder = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(row));
      rows.getAdapter().bindViewHolder(holder, row);   // the lower rows lie below Robolectric's small screen
      holder.itemView.findViewById(R.id.itemView).performClick();
      assertEquals(screens[row - 2].getName(), Screens.nextStarted().getComponent().getClassName());
      Screens.settle(600);   // past the fast-click guard
    }
  }

  @Test
  public void aReportIsRefusedEmptyAndMailedFilled() {
    ReportCenterActivityAiTalk report = Robolectric.buildActivity(ReportCenterActivityAiTalk.class).setup().get();
    ResolveInfo mail = new ResolveInfo();
    mail.activityInfo = new ActivityInfo();
    mail.activityInfo.packageName = "mail.example";
    mail.activityInfo.name = "Compose";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("message/rfc822"), mail);

    report.findViewById(R.id.tvSubmitEmail).performClick();
    assertNull(Screens.nextStarted());

    ((EditText) report.findViewById(R.id.editName)).setText("Anna");
    ((EditText) report.findViewById(R.id.editText)).setText("The mic stops early");
    report.findViewById(R.id.tvSubmitEmail).performClick();
    Intent chooser = Screens.nextStarted();
    Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Problems:\n Anna\nThe mic stops early"));
  }

  /** About's delete account: asked in the dialog, deleted on the server, the data cleared and the app started again. */
  @Test
  public void deletingTheAccountRestartsAtTheLauncher() {
    GeniusActivateManager.INSTANCE.deviceActivate();
    Screens.waitFor(() -> AiTalkAppInfo.INSTANCE.isAiTalkerUserActivate(), 10000);
    String deleted = AiTalkAppInfo.INSTANCE.getAITalkUserId();
    AiTalkRepository.Companion.useSharePrefs().putString("SP_KEY_USER_INPUT_NICK_NAME", "Anna");
    AiTalkMainActivityAiTalk main = Robolectric.buildActivity(AiTalkMainActivityAiTalk.class).setup().get();
    main.findViewById(R.id.view_item_5).performClick();
    Screens.settle(300);
    RecyclerView rows = Screens.shown(main).requireView().findViewById(IdRes.recyclerView);
    RecyclerView.ViewHolder holder = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(5));
    rows.getAdapter().bindViewHolder(holder, 5);
    holder.itemView.findViewById(R.id.itemView).performClick();
    AboutAITalkActivityAiTalk about =
        Robolectric.buildActivity(AboutAITalkActivityAiTalk.class, Screens.nextStarted()).setup().get();

    about.findViewById(R.id.LinearDeletedAccount).performClick();
    Screens.settle(100);
    CommonDialog dialog = (CommonDialog) about.getSupportFragmentManager().findFragmentByTag("CommonDialog");
    dialog.requireView().findViewById(widget.R.id.tvYes).performClick();

    Intent[] restart = new Intent[1];
    Screens.settleUntil(() -> (restart[0] = Screens.nextStarted()) != null, 10000);
    assertEquals(AiTalkSplashActivityAiTalk.class.getName(), restart[0].getComponent().getClassName());
    assertTrue((restart[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    assertTrue(about.isFinishing());
    assertEquals("", AiTalkRepository.Companion.useSharePrefs().getString("SP_KEY_USERID", ""));
    assertEquals("", AiTalkRepository.Companion.useSharePrefs().getString("SP_KEY_USER_INPUT_NICK_NAME", ""));

    // on from the restart as a new user: the terms, the languages, the banner, the welcome's Start
    AiTalkSplashActivityAiTalk splash = Robolectric.buildActivity(AiTalkSplashActivityAiTalk.class, restart[0]).setup().get();
    Screens.settle(100);
    ((PrivacyDialogFragment) splash.getSupportFragmentManager().findFragmentByTag("privacy_agreed"))
        .requireView().findViewById(IdRes.btn_agree).performClick();
    Screens.settle(1300);
    Robolectric.buildActivity(LanguageSettingsActivityAiTalk.class, Screens.nextStarted()).setup().get()
        .findViewById(IdRes.tv_confirm).performClick();
    AiTalkBannerGuidesActivityAiTalk banner =
        Robolectric.buildActivity(AiTalkBannerGuidesActivityAiTalk.class, Screens.nextStarted()).setup().get();
    ViewPager2 pages = ((Banner<?, ?>) banner.findViewById(R.id.banner_guide)).getViewPager2();
    for (int page = 1; page < 4; page++) {
      pages.beginFakeDrag();
      pages.fakeDragBy(-pages.getWidth());
      pages.endFakeDrag();
      Screens.settle(400);
    }
    Robolectric.buildActivity(AiTalkGuidesActivityAiTalk.class, Screens.nextStarted()).setup().get()
        .findViewById(IdRes.tv_start).performClick();
    Screens.settleUntil(() -> !AiTalkRepository.Companion.useSharePrefs().getString("SP_KEY_USERID", "").isEmpty(), 10000);
    assertNotEquals(deleted, AiTalkAppInfo.INSTANCE.getAITalkUserId());
  }

  /** The other version's about screen: delete account asked, deleted on the server and the user's data cleared. */
  @Test
  public void theNewerAboutDeletesTheAccount() {
    GeniusActivateManager.INSTANCE.deviceActivate();
    Screens.waitFor(() -> AiTalkAppInfo.INSTANCE.isAiTalkerUserActivate(), 10000);
    GeniusAbouActivity about = Robolectric.buildActivity(GeniusAbouActivity.class).setup().get();
    Screens.settle(600);   // the screen ignores a result in its first 500 ms

    about.findViewById(R.id.deleteAccount).performClick();
    Screens.settle(100);
    CommonDialog dialog = (CommonDialog) about.getSupportFragmentManager().findFragmentByTag("CommonDialog");
    dialog.requireView().findViewById(widget.R.id.tvYes).performClick();
    Screens.settleUntil(about::isFinishing, 10000);
    Screens.settleUntil(() -> AiTalkRepository.Companion.useSharePrefs().getString("SP_KEY_USERID", "").isEmpty(), 5000);
  }

  /** The other version's about screen: log out asked, sent to the server and the session ended. */
  @Test
  public void theNewerAboutLogsOut() {
    GeniusActivateManager.INSTANCE.deviceActivate();
    Screens.waitFor(() -> AiTalkAppInfo.INSTANCE.isAiTalkerUserActivate(), 10000);
    AiTalkAppInfo.INSTANCE.setUserSessionToken("token-1");
    GeniusAbouActivity about = Robolectric.buildActivity(GeniusAbouActivity.class).setup().get();
    Screens.settle(600);   // the screen ignores a result in its first 500 ms

    about.findViewById(R.id.logout).performClick();
    Screens.settle(100);
    CommonDialog dialog = (CommonDialog) about.getSupportFragmentManager().findFragmentByTag("CommonDialog");
    dialog.requireView().findViewById(widget.R.id.tvYes).performClick();
    Screens.settleUntil(about::isFinishing, 10000);
    Screens.settleUntil(() -> AiTalkAppInfo.INSTANCE.getUserSessionToken().isEmpty(), 5000);
    assertFalse(AiTalkAppInfo.INSTANCE.getAITalkUserId().isEmpty());   // the device's user stays
  }

  /** The learning-language row lists the languages the server offers; OK closes the list. */
  @Test
  public void theLanguageRowListsTheServersLanguages() {
    AiTalkMainActivityAiTalk main = Robolectric.buildActivity(AiTalkMainActivityAiTalk.class).setup().get();
    main.findViewById(R.id.view_item_5).performClick();
    Screens.settle(300);
    SettingsFragment settings = (SettingsFragment) Screens.shown(main);
    Screens.settleUntil(() -> !settings.getSourceLanguages().isEmpty(), 10000);
    RecyclerView rows = settings.requireView().findViewById(IdRes.recyclerView);
    rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemView).performClick();
    Screens.settle(100);

    RecyclerView languages = main.findViewById(R.id.ry_language);
    assertEquals(settings.getSourceLanguages().size(), languages.getAdapter().getItemCount());
    RecyclerView.ViewHolder first = languages.getAdapter().createViewHolder(languages, 0);
    languages.getAdapter().bindViewHolder(first, 0);
    assertEquals("English (US)",   // the learning row lists the languages the app teaches
        ((android.widget.TextView) first.itemView.findViewById(R.id.tv_title)).getText().toString());
    main.findViewById(R.id.tv_confirm).performClick();   // OK closes the popup
    assertNull(main.findViewById(R.id.ry_language));
  }
}
