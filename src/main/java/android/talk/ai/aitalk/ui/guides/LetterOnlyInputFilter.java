/*
 * Input filter for a text field. It walks the inserted range of source and rebuilds that range
 * from letters alone.
 */
package android.talk.ai.aitalk.ui.guides;

import android.text.InputFilter;
import android.text.Spanned;

/** Keeps only the ASCII letters a-z and A-Z of the entered text. */
public final class LetterOnlyInputFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int i3 = AiTalkGuidesFlow1Fragment.initialStep;
        StringBuilder sb = new StringBuilder();
        // '{' and '[' are the characters right after 'z' and 'Z', so those bounds are exclusive.
        // For source "ab1C-" the loop keeps "abC".
        while (start < end) {
            char c = source.charAt(start);
            boolean isLetter = true;
            if (!('a' <= c && c < '{')) {
                if (!('A' <= c && c < '[')) {
                    isLetter = false;
                }
                if (!isLetter) {
                    start++;
                    continue;
                }
            }
            sb.append(c);
            start++;
        }
        // A new String is returned even when nothing was removed. A String has no spans, so any
        // spans on the source are not carried over.
        return sb.toString();
    }
}
