// Stand-in for SpanBuilder's Spans (served by no registry): styled text built piece by piece.
package com.zrq.spanbuilder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

public class Spans extends SpannableStringBuilder {
    private Spans(CharSequence text) {
        super(text);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final SpannableStringBuilder mText = new SpannableStringBuilder();
        private int mStart;

        /** Appends text in the size (sp) and colour. */
        public Builder text(CharSequence text, int sizeSp, int color) {
            text(text);
            mText.setSpan(new AbsoluteSizeSpan(sizeSp, true), mStart, mText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mText.setSpan(new ForegroundColorSpan(color), mStart, mText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public Builder text(CharSequence text) {
            mStart = mText.length();
            mText.append(text);
            return this;
        }

        /** Strikes the last text through. */
        public Builder deleteLine() {
            mText.setSpan(new StrikethroughSpan(), mStart, mText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public Spans build() {
            return new Spans(mText);
        }
    }
}
