// Stand-in for SimplifySpan's special text unit (not served by any registry): a text with its
// colour and weight.
package cn.iwgang.simplifyspan.unit;

public class SpecialTextUnit {
    private final String mText;
    private int mTextColor;
    private boolean mTextBold;

    public SpecialTextUnit(String text) {
        mText = text;
    }

    public SpecialTextUnit(String text, int textColor) {
        mText = text;
        mTextColor = textColor;
    }

    public SpecialTextUnit setTextColor(int textColor) {
        mTextColor = textColor;
        return this;
    }

    public SpecialTextUnit useTextBold() {
        mTextBold = true;
        return this;
    }

    public String getText() {
        return mText;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public boolean isTextBold() {
        return mTextBold;
    }
}
