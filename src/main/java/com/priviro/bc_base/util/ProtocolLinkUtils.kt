/*
 * Turns the first 《…》 range of a protocol text into a themed, tappable link inside a TextView.
 * applyProtocolLink colors that range, attaches a ClickableSpan that forwards taps to the caller's
 * listener, and assigns the result as the view's text.
 */
package com.priviro.bc_base.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.priviro.bc_base.R

object ProtocolLinkUtils {

    fun applyProtocolLink(
        context: Context,
        protocol: CharSequence,
        textView: TextView,
        listener: (View) -> Unit
    ) {
        // Without LinkMovementMethod, touches never reach ClickableSpan.onClick.
        textView.movementMethod = LinkMovementMethod.getInstance()
        val builder = SpannableStringBuilder(protocol)
        val colorSpan = ForegroundColorSpan(context.resources.getColor(R.color.theme_text_color))
        val start = protocol.indexOf("《")
        // Both brackets fall inside the range; for "Agree to 《Terms》", start is 9 and end is 16.
        // The text must contain 《 before 》.
        val end = protocol.indexOf("》") + 1
        builder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(
            ProtocolClickSpan(listener),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = builder
    }

    private class ProtocolClickSpan(val listener: (View) -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) {
            listener(widget)
        }

        // Left empty so the default link color and underline are not applied
        override fun updateDrawState(ds: TextPaint) {
        }
    }
}
