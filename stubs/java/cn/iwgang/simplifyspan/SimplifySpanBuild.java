// Stand-in for SimplifySpan (not served by any registry): joins plain texts and special units,
// each unit in its colour and weight, into one spannable text.
package cn.iwgang.simplifyspan;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

public class SimplifySpanBuild {
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    public SimplifySpanBuild append(String text) {
        mBuilder.append(text);
        return this;
    }

    public SimplifySpanBuild append(SpecialTextUnit unit) {
        int start = mBuilder.length();
        mBuilder.append(unit.getText());
        int end = mBuilder.length();
        if (unit.getTextColor() != 0) {
            mBuilder.setSpan(new ForegroundColorSpan(unit.getTextColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (unit.isTextBold()) {
            mBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableStringBuilder build() {
        return mBuilder;
    }
}
