/*
 * Watches the two text fields of the feedback screen, chosen by the constructor flag. Flag 0 only
 * refreshes the submit button. Any other flag also keeps the description's character counter and
 * truncates the text at the activity's maximum length.
 */
package android.talk.ai.at.ui.about;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.text.StringsKt;

public final class ReportCenterTextWatcher implements TextWatcher {

    public final int action;

    public final ReportCenterActivityAiTalk activity;


    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (action) {
            case 0:
                this.activity.updateSubmitState();
                break;
            default:
                // Empty text hides the counter instead of showing 0/500.
                if (TextUtils.isEmpty(s)) {
                    ((TextView) this.activity.binding.dayStyleView).setVisibility(View.GONE);
                } else {
                    // The counter counts trimmed text, so "  hi " shows 2/500.
                    String text = StringsKt.trim((CharSequence) String.valueOf(s)).toString();
                    TextView counter = (TextView) this.activity.binding.dayStyleView;
                    int maxLength = this.activity.maxDescriptionLength;
                    counter.setText(text.length() + "/" + maxLength);
                    ((TextView) this.activity.binding.dayStyleView).setVisibility(View.VISIBLE);
                    // 超出最大长度时截断输入内容
                    if (text.length() > maxLength) {
                        // A trimmed length above the cap means the raw text is longer still, so
                        // taking the first maxLength characters of s stays in range. setText
                        // re-enters this method with at most 500 characters, which ends the
                        // truncation; pasting 520 characters leaves 500 with the cursor at the
                        // end.
                        CharSequence sequence;
                        String truncated;
                        if (s == null || (sequence = s.subSequence(0, maxLength)) == null
                                || (truncated = sequence.toString()) == null) {
                            truncated = "";
                        }
                        ((EditText) this.activity.binding.yearStyleView).setText(truncated);
                        ((EditText) this.activity.binding.yearStyleView).setSelection(truncated.length());
                    }
                }
                this.activity.updateSubmitState();
        }

    }

    public ReportCenterTextWatcher(ReportCenterActivityAiTalk activity, int flag) {
        this.action = flag;
        this.activity = activity;
    }
}
