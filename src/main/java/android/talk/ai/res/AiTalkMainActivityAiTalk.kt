/*
 * Hosts the main screen: a bottom bar switches between three tab fragments that share one
 * container, and an attach button and the back key open further actions. onCreate builds the view
 * holder by hand, registers with the EventBus and wires the listeners. It then asks the view model
 * for greeting and config data, activates the device and shows the home tab. Bus events either
 * close the whole task after an account deletion or return to the home tab, and the registration
 * made in onCreate is removed in onDestroy.
 */
package android.talk.ai.res

import android.os.Bundle
import android.talk.ai.at.ui.home.HomeFragment
import android.talk.ai.at.ui.settings.SettingsFragment
import android.talk.ai.at.ui.takers.TalkersFragment
import android.talk.ai.widget.base.GeniusBaseActivity as AiTalkBaseActivity
import android.talk.ai.base.utils.AppUtils
import android.talk.ai.data.manager.GeniusActivateManager
import android.talk.ai.widget.AttachButton
import android.talk.ai.widget.bottombar.BottomNavigationBar
import android.talk.ai.widget.dialog.CommonDialog
import android.talk.ai.widget.dialog.CommonDialogLauncher
import android.view.KeyEvent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.fragment.app.FragmentTransaction
import app.text.HomeBinding
import org.greenrobot.eventbus.EventBus as EventHub
import org.greenrobot.eventbus.Subscribe
import event.ChangeBottomNavigationEvent
import event.UserDeleteAccountEvent
import launcher.ActivityLauncher

class AiTalkMainActivityAiTalk : AiTalkBaseActivity() {

    companion object {
        @JvmField
        val DEFAULT_TAB_RANGE = ActivityLauncher(1, 0)
    }

    /**
     * Created lazily on first access and scoped to this activity by viewModels.
     */
    internal val viewModel by viewModels<AiTalkMainViewModel>()
    private lateinit var binding: HomeBinding
    /**
     * These are the tab ids showTab handles. Any other value hides every tab and shows none,
     * because the when has no else branch.
     */
    @JvmField
    val TAB_HOME = 1
    @JvmField
    val TAB_TALKERS = 2
    @JvmField
    val TAB_SETTINGS = 3
    /**
     * Only used between beginTransaction and commit inside showTab, and each call replaces it with
     * a new transaction.
     */
    private var fragmentTransaction: FragmentTransaction? = null
    /**
     * Each fragment is created and added the first time its tab is shown; after that it is only
     * hidden and shown again, so its instance is reused across tab switches.
     */
    private var homeFragment: HomeFragment? = null
    private var talkersFragment: TalkersFragment? = null
    private var settingsFragment: SettingsFragment? = null

    fun showTab(
        currentTab: Int
    ) {
        // All existing fragments are hidden first so that only the requested one is visible after
        // commit. For example, showTab(TAB_TALKERS) while home is showing hides home, adds a
        // TalkersFragment on first use and shows it.
        fragmentTransaction = supportFragmentManager?.beginTransaction()
        settingsFragment?.let { fragmentTransaction?.hide(it) }
        homeFragment?.let { fragmentTransaction?.hide(it) }
        talkersFragment?.let { fragmentTransaction?.hide(it) }
        when (currentTab) {
            TAB_HOME -> {
                if (homeFragment == null) {
                    homeFragment = HomeFragment()
                    fragmentTransaction!!.add(R.id.fl_container, homeFragment!!, null)
                }
                fragmentTransaction!!.show(homeFragment!!)
            }

            TAB_TALKERS -> {
                if (talkersFragment == null) {
                    talkersFragment = TalkersFragment()
                    fragmentTransaction!!.add(R.id.fl_container, talkersFragment!!, null)
                }
                fragmentTransaction!!.show(talkersFragment!!)
            }

            TAB_SETTINGS -> {
                if (settingsFragment == null) {
                    settingsFragment = SettingsFragment()
                    fragmentTransaction!!.add(R.id.fl_container, settingsFragment!!, null)
                }
                fragmentTransaction!!.show(settingsFragment!!)
            }
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved, at
        // the cost of the change not being restored later.
        fragmentTransaction?.commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setTransparentStatusBar(this, false)
        // The views are looked up one at a time, and id always holds the id of the latest lookup,
        // so the exception below names whichever required view was missing.
        val view = layoutInflater.inflate(R.layout.activity_home, null, false)
        var id = R.id.at_genius
        val attachButton = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as AttachButton?
        if (attachButton != null) {
            id = R.id.bottombar
            val bottomBar = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as BottomNavigationBar?
            if (bottomBar != null) {
                val rootLayout = view as FrameLayout
                id = R.id.fl_container
                val flContainer = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as FrameLayout?
                if (flContainer != null) {
                    id = R.id.ivGenius
                    val genius = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as ImageView?
                    if (genius != null) {
                        id = R.id.ivGeniusbg
                        val geniusBackground = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as ImageView?
                        if (geniusBackground != null) {
                            // This uses the eight-argument constructor. rootLayout fills both the
                            // rootLayout and talkersContainer slots. The image views are passed
                            // swapped, so binding.geniusBackground holds ivGenius and
                            // binding.genius holds ivGeniusbg. BottomNavigationBar and
                            // AttachButton must be a LinearLayout and a ViewGroup for this call to
                            // compile.
                            binding = HomeBinding(
                                rootLayout, attachButton, bottomBar, rootLayout, flContainer,
                                genius, geniusBackground, 2
                            )
                            // The content view comes from the holder's root, which is the same
                            // FrameLayout that was inflated above.
                            setContentView(binding.rootLayout as FrameLayout)
                            //事件监听
                            EventHub.getDefault().register(this)
                            (binding.bottomBar as BottomNavigationBar).setBottomBarClickListener(
                                TalkMainActivityHolder(this)
                            )
                            (binding.attachButton as AttachButton).setOnClickListener(ClickDispatcher(this, 0))

                            // Reached only when all five views were found. The home tab is shown
                            // before fetchConfigInfo is called.
                            viewModel.loadGeniusGreeting()
                            GeniusActivateManager.deviceActivate()
                            showTab(TAB_HOME)
                            viewModel.fetchConfigInfo()
                            return
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null. getResourceName turns that view's id into a
        // readable resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消事件订阅
        EventHub.getDefault().unregister(this)
    }

    /**
     * Closes this activity and those below it in the task with the same affinity whenever an
     * account deletion event is posted.
     */
    @Subscribe
    public fun onEventFinishActivity(userDeleteAccountEvent: UserDeleteAccountEvent) {
        finishAffinity()
        finish()
    }

    /**
     * Any ChangeBottomNavigationEvent switches back to the home tab, whatever the event contains.
     */
    @Subscribe
    public fun onEventFinishGuide(changeBottomNavigationEvent: ChangeBottomNavigationEvent) {
        showTab(TAB_HOME)
    }

    /**
     * The back key never reaches super: it opens an exit confirmation dialog and returns false.
     * All other keys fall through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CommonDialogLauncher.showCommonDialog(
                supportFragmentManager,
                CommonDialog.CommonDialogInfo(
                    R.string.exit_tips_title,
                    R.string.exit_application,
                    R.string.app_feed_back_deleted_account_dialog_btn_yes,
                    R.string.app_feed_back_deleted_account_dialog_btn_not,
                ),
                SceneInfoProvider(this, 0),
            )
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(Bundle())
    }
}
