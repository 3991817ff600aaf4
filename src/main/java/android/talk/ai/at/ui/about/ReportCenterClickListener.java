/*
 * Handles the three clickable parts of the feedback screen, picked by the flag given at
 * construction: 0 closes the screen, 1 sends the feedback, and any other value toggles log
 * attachment. Sending builds an email intent whose body joins the two text fields with app,
 * device, locale and subscription details. Its subject is the user id plus a timestamp, and it may
 * carry a zipped log from ReportCenterActivityAiTalk.zipLogFile. All state it reads and writes
 * lives on the activity passed in.
 */
package android.talk.ai.at.ui.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.talk.ai.res.DrawableRes;
import android.talk.ai.base.MyApplication;
import android.talk.ai.base.utils.AppInfoUtils;
import android.talk.ai.base.utils.Intents;
import android.talk.ai.base.utils.ThreadLocalHolder;
import android.talk.ai.data.define.AiTalkAppInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.text.ConcatUtilKt;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class ReportCenterClickListener implements View.OnClickListener {

    public final int action;

    public final ReportCenterActivityAiTalk activity;


    // region 点击事件
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                this.activity.finish();
                break;
            case 1:
                // Nothing is sent unless both fields are filled; the call also refreshes the
                // submit button's look.
                if (this.activity.updateSubmitState()) {
                    String name = ((EditText) this.activity.binding.dayTodayView).getText().toString();
                    String content = ((EditText) this.activity.binding.yearStyleView).getText().toString();
                    boolean attachLog = this.activity.attachLog;
                    // The body starts with "Problems:", then the name line and the description,
                    // and three newlines separate this from the detail lines.
                    String problems = "Problems:\n " + name + "\n" + content;
                    String appVersion = ConcatUtilKt.concat("App Version: ", AppInfoUtils.getVersionName(this.activity));
                    String device = String.format("%s %s",
                            Arrays.copyOf(new Object[]{Build.MANUFACTURER, Build.MODEL}, 2));
                    String deviceModel = "Device Model: ".concat(device);
                    String release = Build.VERSION.RELEASE;
                    // OS release strings longer than 15 characters are cut to their first 15;
                    // shorter ones such as "14" pass unchanged.
                    if (release.length() > 15) {
                        release = release.substring(0, 15);
                    }
                    String osVersion = "OS with version: ".concat(release);
                    String timeZone = ConcatUtilKt.concat("Time Zone: ", TimeZone.getDefault().getID());
                    String language = Locale.getDefault().getLanguage();
                    // The country is lower-cased, so the line reads like "Language: en-us" for
                    // English with country US.
                    String country = Locale.getDefault().getCountry().toLowerCase(Locale.getDefault());
                    String languageLine = "Language: " + language + "-" + country;
                    AiTalkAppInfo info = AiTalkAppInfo.INSTANCE;
                    String purchased = "Purchased: " + info.isCurentUserSubscription();
                    StringBuilder builder = new StringBuilder().append(problems).append("\n\n\n").append(appVersion).append("\n")
                            .append(deviceModel).append("\n").append(osVersion).append("\n").append(timeZone).append("\n")
                            .append(languageLine).append("\n").append(purchased).append("\n");
                    String userId = info.getAITalkUserId();
                    long currentTimeMillis = System.currentTimeMillis();
                    // This is the same per-thread formatter that zipLogFile uses with another
                    // pattern, hence the pattern is set again here.
                    ThreadLocal formatHolder = ThreadLocalHolder.threadLocal;
                    SimpleDateFormat format = (SimpleDateFormat) formatHolder.get();
                    if (format == null) {
                        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        formatHolder.set(format);
                    } else {
                        format.applyPattern("yyyy-MM-dd HH:mm:ss");
                    }
                    // The subject looks like the user id, " - ", then yyyy-MM-dd HH:mm:ss in the
                    // device's local time.
                    String subject = userId + " - " + format.format(new Date(currentTimeMillis));
                    String email = Intents.WebUrlConfig.APP_SEND_EMAIL.getWebUrl();
                    String body = builder.toString();
                    Uri uri = null;
                    // 勾选诊断信息时附带当天的日志压缩包
                    if (attachLog) {
                        // The log file is expected at the external cache dir plus the current day
                        // as yyyy-MM-dd and ".log", formatted with US digits whatever the device
                        // locale.
                        DateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        File externalCacheDir = MyApplication.instance.getApplicationContext().getExternalCacheDir();
                        String logPath = (externalCacheDir != null ? externalCacheDir.getPath() : null) + "/"
                                + dayFormat.format(new Date(System.currentTimeMillis())) + ".log";
                        Log.i(this.activity.logTag, ConcatUtilKt.concat("getXLogFileUri: ", logPath));
                        if (!TextUtils.isEmpty(logPath)) {
                            File file = new File(logPath);
                            // Only an existing log is zipped; any failure while zipping is
                            // ignored, and the email then goes out without an attachment.
                            if (file.exists()) {
                                try {
                                    uri = this.activity.zipLogFile(file);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // The rfc822 type limits the chooser to apps that declare they handle email
                    // messages.
                    intent.setType("message/rfc822");
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    intent.putExtra(Intent.EXTRA_TEXT, body);
                    if (uri != null) {
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        // The flag gives the receiving app read access to the zip's Uri; without
                        // it the attachment could not be opened there.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // If no app can handle the intent, the click does nothing and shows nothing.
                    if (intent.resolveActivity(this.activity.getPackageManager()) != null) {
                        this.activity.startActivity(Intent.createChooser(intent, "Send Email"));
                    }
                }
                break;
            default:
                // XOR with true flips the flag, and the checkbox image is then redrawn from the
                // new value.
                this.activity.attachLog ^= true;
                ((ImageView) this.activity.binding.yearSelectedView).setImageResource(this.activity.attachLog ? DrawableRes.checkbox_radio_yes : DrawableRes.checkbox_radio_no);
        }
    }

    public ReportCenterClickListener(ReportCenterActivityAiTalk activity, int flag) {
        this.action = flag;
        this.activity = activity;
    }
    // endregion
}
