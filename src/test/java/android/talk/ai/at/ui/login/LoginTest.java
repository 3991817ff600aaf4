package android.talk.ai.at.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.talk.ai.AppState;
import android.talk.ai.R;
import android.talk.ai.Screens;
import android.talk.ai.StandIn;
import android.talk.ai.at.ui.login.fragment.AiTalkLoginFragment;
import android.talk.ai.data.define.AiTalkAppInfo;
import android.talk.ai.data.manager.GeniusUserManager;
import android.talk.ai.res.AiTalkMainActivityAiTalk;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Login, opened through GeniusUserManager.login (the SubRouter) as the code asks for it. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
  private static final String PHONE = "13800138000";
  private AiTalkLoginActivity login;

  @Before
  public void setUp() {
    AppState.reset();
    StandIn.server();
    Robolectric.buildActivity(AiTalkMainActivityAiTalk.class).setup();
    Screens.settleUntil(() -> AiTalkAppInfo.INSTANCE.isAiTalkerUserActivate(), 10000);
    GeniusUserManager.INSTANCE.login();
    Screens.settleUntil(() -> shadowOfApp() != null, 5000);
    Intent open = Screens.nextStarted();
    assertEquals(AiTalkLoginActivity.class.getName(), open.getComponent().getClassName());
    login = Robolectric.buildActivity(AiTalkLoginActivity.class, open).setup().get();
    // the code button counts 30 s from the last send (at uptime 0 before any): a device up a while
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
    Screens.settle(600);
  }

  private Object shadowOfApp() {
    return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
  }

  private List<String> texts(Activity activity) {
    return Screens.visibleTexts(activity.getWindow().getDecorView());
  }

  /** The method choice: agree to the terms, then the phone button opens the phone login. */
  private AiTalkLoginFragment phoneLogin() {
    login.findViewById(R.id.checkBoxPrivacy).performClick();
    login.findViewById(R.id.phoneMethodButton).performClick();
    Screens.settle(600);
    Fragment shown = login.getSupportFragmentManager().getPrimaryNavigationFragment()
        .getChildFragmentManager().getPrimaryNavigationFragment();
    assertTrue(shown instanceof AiTalkLoginFragment);
    return (AiTalkLoginFragment) shown;
  }

  private void type(int id, String text) {
    ((EditText) login.findViewById(id)).setText(text);
  }

  private Button captchaButton() {
    return login.findViewById(R.id.btnCaptcha);
  }

  @Test
  public void aWrongCodeIsRefusedAndTheRightOneLogsIn() {
    phoneLogin();
    type(R.id.etPhoneNum, PHONE);
    captchaButton().performClick();
    Screens.settleUntil(() -> StandIn.server().lastVerifyCode(PHONE) != null, 5000);
    // the 30 s countdown on the code button
    assertFalse(captchaButton().isEnabled());
    assertTrue(captchaButton().getText().toString().matches("(30|29)s"));

    type(R.id.etCaptcha, "000000".equals(StandIn.server().lastVerifyCode(PHONE)) ? "111111" : "000000");
    login.findViewById(R.id.btnLogin).performClick();
    Screens.settleUntil(() -> login.findViewById(R.id.layoutCaptchaError).getVisibility() == View.VISIBLE, 5000);
    assertEquals("", AiTalkAppInfo.INSTANCE.getUserSessionToken());
    assertFalse(login.isFinishing());

    type(R.id.etCaptcha, StandIn.server().lastVerifyCode(PHONE));
    login.findViewById(R.id.btnLogin).performClick();
    // a new user: the sign-up gift shows, and closing it ends the login
    Screens.settleUntil(() -> giftDialog() != null, 10000);
    assertFalse(AiTalkAppInfo.INSTANCE.getUserSessionToken().isEmpty());
    assertTrue(Screens.visibleTexts(giftDialog().getDialog().getWindow().getDecorView())
        .contains("You have 10 minutes of free chat time."));
    giftDialog().dismiss();
    Screens.settle(100);
    assertTrue(login.isFinishing());
  }

  private DialogFragment giftDialog() {
    for (Fragment f : login.getSupportFragmentManager().getFragments()) {
      if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) return (DialogFragment) f;
    }
    return null;
  }

  @Test
  public void theCodeButtonComesBackAfterThirtySeconds() {
    phoneLogin();
    type(R.id.etPhoneNum, PHONE);
    captchaButton().performClick();
    Screens.settle(100);
    assertFalse(captchaButton().isEnabled());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
    assertTrue(captchaButton().isEnabled());
    assertEquals("Get a new code", captchaButton().getText().toString());
  }

  @Test
  public void theCodeNeedsTheTermsAgreed() {
    login.findViewById(R.id.phoneMethodButton).performClick();
    Screens.settle(600);
    type(R.id.etPhoneNum, "13900139000");
    assertTrue(captchaButton().isEnabled());
    captchaButton().performClick();
    Screens.settle(300);
    assertTrue(captchaButton().isEnabled());   // nothing sent
    assertEquals(null, StandIn.server().lastVerifyCode("13900139000"));
  }

  @Test
  public void weChatLogsInThroughTheSignInStandIn() {
    login.findViewById(R.id.checkBoxPrivacy).performClick();
    login.findViewById(R.id.wechatMethodButton).performClick();
    Screens.settleUntil(() -> !AiTalkAppInfo.INSTANCE.getUserSessionToken().isEmpty(), 10000);
    Screens.settleUntil(() -> giftDialog() != null || login.isFinishing(), 10000);
  }

  @Test
  public void theCountryPickerReturnsACode() {
    phoneLogin();
    login.findViewById(R.id.tvAreaCode).performClick();
    Intent pick = Screens.nextStarted();
    assertEquals(AiTalkCountryRegionActivity.class.getName(), pick.getComponent().getClassName());
    AiTalkCountryRegionActivity picker = Robolectric.buildActivity(AiTalkCountryRegionActivity.class, pick).setup().get();
    RecyclerView list = picker.findViewById(R.id.fastScrollerRecycler);
    Screens.settleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 5000);
    Screens.settle(100);
    // the common section first: 中国 (+86), then 中国香港 (+852)
    RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(2);
    assertEquals("+852", ((TextView) row.itemView.findViewById(R.id.codeText)).getText().toString());
    row.itemView.performClick();
    assertTrue(picker.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    Intent result = shadowOf(picker).getResultIntent();
    assertEquals(852, result.getIntExtra("countryCode", 0));
    shadowOf(login).receiveResult(pick, Activity.RESULT_OK, result);
    Screens.settle(100);
    assertEquals("+852", ((TextView) login.findViewById(R.id.tvAreaCode)).getText().toString());
  }
}
