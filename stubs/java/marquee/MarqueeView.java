// Stand-in for the running text over a video (served by no registry): a one-line TextView.
package marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeView extends TextView {
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
    }

    public void stopRoll() {
        setVisibility(GONE);
    }
}
