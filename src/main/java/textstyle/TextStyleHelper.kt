package textstyle

import android.graphics.Color
import android.talk.ai.R
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/** Styles the agreement links inside a text that is already on screen. */
object TextStyleHelper {
    /**
     * Turns the "Terms of Use" and "Privacy Policy" phrases (R.string.app_terms_terms and
     * app_terms_policy) in [textView]'s text into links drawn in [colorHex], underlined when
     * [underline] is true; a tap runs [onUserAgreement] or [onPrivacy]. A phrase the text lacks is
     * left alone. The caller sets the movement method.
     */
    fun applyLinkStyle(
        textView: TextView,
        underline: Boolean,
        colorHex: String,
        onUserAgreement: () -> Unit,
        onPrivacy: () -> Unit
    ) {
        val text = textView.text.toString()
        val spannable = SpannableString(text)
        val color = Color.parseColor(colorHex)
        val context = textView.context
        link(spannable, text, context.getString(R.string.app_terms_terms), color, underline, onUserAgreement)
        link(spannable, text, context.getString(R.string.app_terms_policy), color, underline, onPrivacy)
        textView.highlightColor = Color.TRANSPARENT
        textView.text = spannable
    }

    /**
     * The same links for the banner guides' terms line, bold when [bold]; the links take taps.
     */
    fun fillColorString(
        textView: TextView,
        bold: Boolean,
        colorValue: String,
        onUserAgreement: () -> Unit,
        onPrivacyPolicy: () -> Unit
    ) {
        applyLinkStyle(textView, false, colorValue, onUserAgreement, onPrivacyPolicy)
        if (bold) textView.setTypeface(textView.typeface, android.graphics.Typeface.BOLD)
        textView.movementMethod = android.text.method.LinkMovementMethod.getInstance()
    }

    private fun link(
        spannable: SpannableString,
        text: String,
        phrase: String,
        color: Int,
        underline: Boolean,
        onClick: () -> Unit
    ) {
        val start = text.indexOf(phrase)
        if (phrase.isEmpty() || start < 0) return
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = color
                ds.isUnderlineText = underline
            }
        }, start, start + phrase.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** The agreement phrases drawn as links (the login pages: a tap on the text ticks the box). */
    fun applyStyle(textView: TextView, underline: Boolean, colorHex: String) {
        applyLinkStyle(textView, underline, colorHex, {}, {})
    }
}

/** [TextStyleHelper.applyStyle] on this text. */
fun TextView.applyUserProtocolStyle(underline: Boolean, colorHex: String) {
    TextStyleHelper.applyStyle(this, underline, colorHex)
}
