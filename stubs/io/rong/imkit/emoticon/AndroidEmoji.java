// Stand-in for the IM SDK's io.rong.imkit.emoticon.AndroidEmoji: emoji stay plain Unicode text drawn by the system font, so both calls leave the text as it is.
package io.rong.imkit.emoticon;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

public class AndroidEmoji {
    public static CharSequence ensure(String input) {
        return input;
    }

    public static Spannable ensure(Spannable input) {
        return input;
    }

    public static SpannableStringBuilder replaceEmojiWithText(SpannableStringBuilder input) {
        return input;
    }
}
