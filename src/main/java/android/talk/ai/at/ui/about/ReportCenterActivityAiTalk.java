/*
 * Runs the feedback screen: onCreate binds the layout's views into a CalendarHolder and wires
 * ReportCenterClickListener and ReportCenterTextWatcher instances to them, each with a flag that
 * picks its behaviour. The listeners read and write this activity's public binding, attachLog,
 * logTag and maxDescriptionLength. They call updateSubmitState to keep the submit button's look in
 * step with the two text fields. When the user submits with diagnostics checked, the click
 * listener calls zipLogFile to pack the log folder into a zip and get a Uri to attach to the
 * email.
 */
package android.talk.ai.at.ui.about;

import android.net.Uri;
import android.os.Bundle;
import android.talk.ai.res.DrawableRes;
import android.talk.ai.res.IdRes;
import android.talk.ai.res.LayoutRes;
import android.talk.ai.widget.base.GeniusBaseActivity;
import android.talk.ai.base.utils.AppUtils;
import android.talk.ai.base.utils.FileUtils;
import android.talk.ai.base.utils.GeniusUtils;
import android.talk.ai.base.utils.ThreadLocalHolder;
import android.talk.ai.data.define.AiTalkAppInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.text.CalendarHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class ReportCenterActivityAiTalk extends GeniusBaseActivity {


    public static final int ZERO_INDEX = 0;

    /**
     * Base tag for debug logs; zipLogFile appends _1, _2 and _3 to tell its steps apart, and the
     * click listener logs the log path under this tag unchanged.
     */
    public final String logTag = "getXLogZipFile";

    /**
     * Cap on description length that ReportCenterTextWatcher counts against and truncates to.
     */
    public final int maxDescriptionLength = 500;

    /**
     * Filled once in onCreate; every listener casts its fields back to the view type it needs, so
     * it must be set before any listener runs.
     */
    public CalendarHolder binding;
    /**
     * Whether the diagnostic log goes with the email; starts false and flips on each click of the
     * diagnostic row.
     */
    public boolean attachLog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setTransparentStatusBar(this, false);
        View view = getLayoutInflater().inflate(LayoutRes.activity_about_report_center, null, false);
        // id always holds the id looked up last, so if a view is missing the exception below names
        // exactly that one.
        int id = IdRes.LinearDiagnostic;
        LinearLayout diagnosticLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (diagnosticLayout != null) {
            id = IdRes.editName;
            EditText editName = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (editName != null) {
                id = IdRes.editText;
                EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (editText != null) {
                    id = IdRes.imageCheck;
                    ImageView imageCheck = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (imageCheck != null) {
                        id = IdRes.ivBack;
                        ImageView ivBack = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (ivBack != null) {
                            id = IdRes.tvEditTextCount;
                            TextView tvEditTextCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (tvEditTextCount != null) {
                                id = IdRes.tvSubmitEmail;
                                TextView tvSubmitEmail = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (tvSubmitEmail != null) {
                                    // The cast assumes the layout's root view is a LinearLayout.
                                    LinearLayout root = (LinearLayout) view;
                                    binding = new CalendarHolder(root, diagnosticLayout, editName, editText, imageCheck, ivBack, tvEditTextCount, tvSubmitEmail);
                                    setContentView(root);
                                    // region 点击事件
                                    ((ImageView) binding.yearTodayView).setOnClickListener(new ReportCenterClickListener(this, 0));
                                    ((TextView) binding.yearView).setOnClickListener(new ReportCenterClickListener(this, 1));
                                    ((LinearLayout) binding.daySelectedView).setOnClickListener(new ReportCenterClickListener(this, 2));

                                    // 输入框事件，更新提交按钮状态
                                    ((EditText) binding.dayTodayView).requestFocus();
                                    ((EditText) binding.dayTodayView).addTextChangedListener(new ReportCenterTextWatcher(this, 0));
                                    ((EditText) binding.yearStyleView).addTextChangedListener(new ReportCenterTextWatcher(this, 1));
                                    // Returning here skips the throw below, which is reached only
                                    // when one of the lookups came back null.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Finishing on every pause closes the screen as soon as anything covers it, including the
        // email chooser started on submit, so the form is not kept afterwards.
        finish();
    }

    /**
     * Both fields must hold at least one character; whitespace counts, since TextUtils.isEmpty
     * checks only length. For example, a name "A" with an empty description gives false and the
     * disabled background. The return value also gates the submit click.
     */
    public final boolean updateSubmitState() {
        boolean canSubmit = !TextUtils.isEmpty(((EditText) binding.dayTodayView).getText())
                && !TextUtils.isEmpty(((EditText) binding.yearStyleView).getText());
        ((TextView) binding.yearView).setBackgroundResource(canSubmit ? DrawableRes.app_about_feedback_submit_enable : DrawableRes.app_about_feedback_submit_disable);
        return canSubmit;
    }


    public final Uri zipLogFile(File file) {
        // Parent folder path, or empty when the file has no parent; an empty path makes the method
        // return null, so no zip is made.
        String tempLogFolderPath = file.getParentFile()==null?"":(file.getParentFile().getAbsolutePath()==null?"":file.getParentFile().getAbsolutePath());
        if(TextUtils.isEmpty(tempLogFolderPath)){
            return null;
        }
        Log.d(logTag + "_1", tempLogFolderPath);

        // 删除目录中已有的 zip 文件
        File[] sortedFiles = GeniusUtils.INSTANCE.getFindSDCardFile(tempLogFolderPath, new ArrayList<String> (){{add("zip");}});
        // Old zips are removed first because they sit in the same folder and would otherwise be
        // packed into the new archive as ordinary files.
        if (sortedFiles != null) {
            for (File t : sortedFiles) {
                t.delete();
            }
        }

        String userId = AiTalkAppInfo.INSTANCE.getAITalkUserId();
        long currentTimeMillis = System.currentTimeMillis();
        // The SimpleDateFormat is cached per thread and shared with ReportCenterClickListener,
        // which sets another pattern on it, so the pattern is reapplied here before each use.
        ThreadLocal formatHolder = ThreadLocalHolder.threadLocal;
        SimpleDateFormat format = (SimpleDateFormat) formatHolder.get();
        if (format == null) {
            format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            formatHolder.set(format);
        } else {
            format.applyPattern("yyyyMMddHHmmss");
        }
        String currentTime = format.format(new Date(currentTimeMillis));
        // The resulting name is userId, an underscore, the 14-digit yyyyMMddHHmmss time, then
        // _log.zip, placed inside the log folder itself.
        String dstFile = tempLogFolderPath+"/"+userId+"_"+currentTime+"_log.zip";
        // The folder's files (not its subfolders) go into the zip, each under its own name.
        GeniusUtils.INSTANCE.zipFiles(dstFile, new File(tempLogFolderPath).listFiles(File::isFile));
        Log.d(logTag + "_2", dstFile);
        // The Uri that FileUtils.getUri returns for the new zip is what the caller attaches to the
        // email intent.
        Uri uriForFile = FileUtils.getUri(this, new File(dstFile));
        Log.d(logTag + "_3", uriForFile==null||uriForFile.toString()==null?"":uriForFile.toString());
        return uriForFile;
    }
}
