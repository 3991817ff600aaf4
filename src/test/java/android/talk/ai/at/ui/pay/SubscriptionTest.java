package android.talk.ai.at.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.talk.ai.AppState;
import android.talk.ai.Screens;
import android.talk.ai.StandIn;
import android.talk.ai.at.ui.chat.TalkActivityAiTalk;
import android.talk.ai.at.ui.scenes.AiScenesActivityAiTalk;
import android.talk.ai.data.AiTalkRepository;
import android.talk.ai.data.define.AiTalkAppInfo;
import android.talk.ai.data.analytics.GeniusEventHelper;
import android.talk.ai.res.AiTalkMainActivityAiTalk;
import android.talk.ai.res.IdRes;
import android.talk.ai.res.R;
import androidx.recyclerview.widget.RecyclerView;
import billing.GooglePlayBillingStandIn;
import billing.RestoreResult;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The subscription page, opened from the chat's free-time countdown as the program does; the
 * store is the billing stand-in, which answers unpaid unless a test marks a purchase paid.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

  @Before
  public void setUp() {
    AppState.reset();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
    StandIn.server();
    GooglePlayBillingStandIn.reset();
    GeniusEventHelper.getEvents().clear();
    GooglePlayBillingStandIn.offer("sub_month", 9_990_000L, "USD");
    GooglePlayBillingStandIn.offer("sub_year", 59_990_000L, "USD");
  }

  private static List<String> texts(android.app.Activity activity) {
    return Screens.visibleTexts(activity.getWindow().getDecorView());
  }

  /** Main screen, a talker's chat, a tap on its free-time countdown: the pay page with its products. */
  private AiTalkSubActivity openFromChat() {
    AiTalkMainActivityAiTalk main = Robolectric.buildActivity(AiTalkMainActivityAiTalk.class).setup().get();
    main.findViewById(R.id.view_item_2).performClick();
    Screens.waitFor(() -> texts(main).contains("Professor Lee"), 10000);
    RecyclerView talkers = Screens.shown(main).requireView().findViewById(IdRes.recyclerView);
    talkers.findViewHolderForAdapterPosition(0).itemView.performClick();
    TalkActivityAiTalk talk = Robolectric.buildActivity(TalkActivityAiTalk.class, Screens.nextStarted()).setup().get();
    Screens.settle(600);
    talk.findViewById(R.id.llCountDown).performClick();
    Intent pay = Screens.nextStarted();
    assertEquals(AiTalkSubActivity.class.getName(), pay.getComponent().getClassName());
    AiTalkSubActivity page = Robolectric.buildActivity(AiTalkSubActivity.class, pay).setup().get();
    Screens.settleUntil(() -> texts(page).contains("$59.99"), 10000);
    return page;
  }

  private static int subsStatus() {
    return AiTalkRepository.Companion.useSharePrefs().getInt("subs_status", 0);
  }

  /**
   * A new start of the main screen (it fetches the config) and a tap on the locked scene, once the
   * config says subscribed or not (until a config is stored, the app's default counts as subscribed).
   */
  private static Intent tapLockedScene(boolean subscribed) {
    AiTalkMainActivityAiTalk main = Robolectric.buildActivity(AiTalkMainActivityAiTalk.class).setup().get();
    Screens.waitFor(() -> texts(main).contains("Coffee shop"), 10000);
    Screens.settleUntil(() -> !AiTalkRepository.Companion.useSharePrefs().getString("SP_KEY_CONFIG_INFO", "").isEmpty()
        && AiTalkAppInfo.INSTANCE.isCurentUserSubscription() == subscribed, 10000);
    Screens.settle(600);
    RecyclerView grid = Screens.shown(main).requireView().findViewById(IdRes.recyclerView);
    RecyclerView.Adapter adapter = grid.getAdapter();
    RecyclerView.ViewHolder third = adapter.createViewHolder(grid, adapter.getItemViewType(2));
    adapter.bindViewHolder(third, 2);   // scene_shopping, locked
    third.itemView.performClick();
    return Screens.nextStarted();
  }

  @Test
  public void theProductsShowWithTheStorePricesAndTheOffer() {
    AiTalkSubActivity page = openFromChat();
    List<String> shown = texts(page);
    assertTrue(shown.contains("SUB_MONTH"));
    assertTrue(shown.contains("SUB_YEAR"));
    assertTrue(shown.contains("$9.99"));
    assertTrue(shown.contains("Best value: 3-day free trial, then billed yearly."));
    assertTrue(shown.contains("原价$119.98"));   // the yearly price before its 50% offer
    // the special offer's countdown from the server (a day for a new user)
    assertTrue(shown.stream().anyMatch(t -> t.matches("0[01]天\\d\\d小时\\d\\d分\\d\\d秒")));
  }

  @Test
  public void aPurchaseEndsUnpaidAndTheLockedSceneStaysLocked() {
    AiTalkSubActivity page = openFromChat();
    Screens.settle(600);
    page.findViewById(android.talk.ai.R.id.btnSubscribe).performClick();
    // the server made the order, then the store's purchase sheet closed unpaid
    Screens.settleUntil(() -> GeniusEventHelper.getEvents().stream().anyMatch(e -> e.getFirst().equals("SubsCrtOrdRspSucc")), 10000);
    Screens.settle(1000);
    assertFalse(page.isFinishing());
    assertTrue(subsStatus() != 4 && subsStatus() != 5);
    assertNull(tapLockedScene(false));
  }

  @Test
  public void aPurchaseTheStoreMarksPaidUnlocksTheScene() {
    GooglePlayBillingStandIn.getPaidPurchases().add(new RestoreResult("sub_year", "token-1", "GPA.0001"));
    AiTalkSubActivity page = openFromChat();
    Screens.settle(600);
    page.findViewById(android.talk.ai.R.id.btnSubscribe).performClick();
    Screens.settleUntil(page::isFinishing, 10000);
    assertEquals(4, subsStatus());
    assertEquals("Your subscription is active.", ShadowToast.getTextOfLatestToast());
    Intent scene = tapLockedScene(true);
    assertEquals(AiScenesActivityAiTalk.class.getName(), scene.getComponent().getClassName());
  }

  @Test
  public void restoreFindsNothingToRestore() {
    AiTalkSubActivity page = openFromChat();
    page.findViewById(android.talk.ai.R.id.btnRestore).performClick();
    Screens.settleUntil(() -> "No purchases to restore.".equals(ShadowToast.getTextOfLatestToast()), 5000);
    assertFalse(page.isFinishing());
  }

  /**
   * The in-app products page, which the host shows in the DN1 build (FeatureFlags.isEnabled());
   * this build shows the store page, so the test puts the in-app page in its place.
   */
  @Test
  public void anInAppPurchaseThroughAlipayEndsUnpaid() {
    Intent open = new Intent(RuntimeEnvironment.getApplication(), AiTalkSubActivity.class).putExtra("from", "Setting");
    AiTalkSubActivity page = Robolectric.buildActivity(AiTalkSubActivity.class, open).setup().get();
    AiTalkPaymentFragment inApp = new AiTalkPaymentFragment();
    android.os.Bundle args = new android.os.Bundle();
    args.putString("from", "Setting");
    inApp.setArguments(args);
    page.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, inApp).commitNow();
    Screens.settleUntil(() -> texts(page).contains("60 Minutes"), 10000);

    page.findViewById(android.talk.ai.R.id.btnSubscribe).performClick();   // the agreement not ticked
    Screens.settle(100);
    assertEquals("Please agree to the Paid Service Agreement first", ShadowToast.getTextOfLatestToast());
    page.findViewById(android.talk.ai.R.id.ivAgreementCheck).performClick();
    page.findViewById(android.talk.ai.R.id.btnSubscribe).performClick();
    Screens.settle(600);
    assertTrue(texts(page).contains("Alipay"));
    page.findViewById(android.talk.ai.R.id.payAction).performClick();
    Screens.settleUntil(() -> texts(page).contains("The payment was not completed."), 10000);
    assertTrue(subsStatus() != 4);
  }
}
