/*
 * Routes a click on the about screen to one of five actions, chosen by the flag passed to the
 * constructor and kept in action. Flags 0 and 1 open a configured web page in whatever app handles
 * a view intent. Flag 2 shows a confirmation dialog built from the account-deletion strings, flag
 * 3 starts an activity by class name inside this app's package, and any other flag closes the
 * activity.
 */
package android.talk.ai.at.ui.about;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.talk.ai.res.AppStringResources;
import android.talk.ai.res.SceneInfoProvider;
import android.talk.ai.base.utils.Intents;
import android.talk.ai.widget.dialog.CommonDialog;
import android.talk.ai.widget.dialog.CommonDialogLauncher;
import android.view.View;

import androidx.fragment.app.FragmentManager;

public final class AboutClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so one listener instance serves one kind of click and each view gets
     * its own instance.
     */
    public final int action;

    public final AboutAITalkActivityAiTalk activity;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                String webUrl = Intents.WebUrlConfig.APP_POLICY.getWebUrl();
                // Failures, such as no installed app being able to view the URL, are swallowed, so
                // the click then does nothing visible.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(webUrl));
                    this.activity.startActivity(intent);
                } catch (Exception e) {
                }
                break;
            }
            case 1: {
                String webUrl = Intents.WebUrlConfig.APP_APP_USE.getWebUrl();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(webUrl));
                    this.activity.startActivity(intent);
                } catch (Exception e) {
                }
                break;
            }
            case 2: {
                FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
                // The four string ids fill the dialog's title, subtitle, yes button and no button
                // in that argument order, and the SceneInfoProvider is given this activity and the
                // value 1.
                CommonDialogLauncher.showCommonDialog(fragmentManager,
                        new CommonDialog.CommonDialogInfo(AppStringResources.app_feed_back_deleted_account_dialog_title,
                                AppStringResources.app_feed_back_deleted_account_dialog_sub_title,
                                AppStringResources.app_feed_back_deleted_account_dialog_btn_yes,
                                AppStringResources.app_feed_back_deleted_account_dialog_btn_not),
                        new SceneInfoProvider(this.activity, 1));
                break;
            }
            case 3:
                try {
                    Intent intent = new Intent();
                    // The component is named by its class string within this activity's package;
                    // if no such activity can be started, the failure is printed instead of
                    // crashing the screen.
                    intent.setComponent(new ComponentName(this.activity, "com.example.testlib.AiTalkTestActivity"));
                    this.activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                this.activity.finish();
        }
    }

    public AboutClickListener(AboutAITalkActivityAiTalk activity, int flag) {
        this.action = flag;
        this.activity = activity;
    }
}
