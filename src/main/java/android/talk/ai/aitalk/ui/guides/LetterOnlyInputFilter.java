package android.talk.ai.aitalk.ui.guides;

import android.text.InputFilter;
import android.text.Spanned;

/** Keeps only the ASCII letters a-z and A-Z of the entered text. */
public final class LetterOnlyInputFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned dest, int dstart, int dend) {
        int i3 = AiTalkGuidesFlow1Fragment.initialStep;
        StringBuilder sb = new StringBuilder();
        while (i < i2) {
            char charAt = charSequence.charAt(i);
            boolean z = true;
            // '{' and '[' are the characters right after 'z' and 'Z', so the upper bounds are
            // exclusive.
            if (!('a' <= charAt && charAt < '{')) {
                if (!('A' <= charAt && charAt < '[')) {
                    z = false;
                }
                if (!z) {
                    i++;
                    continue;
                }
            }
            sb.append(charAt);
            i++;
        }
        return sb.toString();
    }
}
