// Stand-in for the badgeview library's QBadgeView: a small text over the top end of the view it is
// bound to, showing a count; 0 hides it.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class QBadgeView extends TextView implements Badge {
    private View mTarget;
    private OnDragStateChangedListener mDragStateChangedListener;

    public QBadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    /** Puts the target in a frame of its own, in its place, with the badge at the frame's top end. */
    public Badge bindTarget(View target) {
        if (mTarget != target) {
            mTarget = target;
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            FrameLayout frame = new FrameLayout(getContext());
            parent.removeView(target);
            parent.addView(frame, index, target.getLayoutParams());
            frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        // Any number is shown in full here, negative ones included. The badgeview library's
        // QBadgeView shows 99+ above 99 unless exact mode is on, and shows a plain dot for a
        // negative number.
        setText(String.valueOf(badgeNum));
        setVisibility(badgeNum == 0 ? GONE : VISIBLE);
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravity;
        requestLayout();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        int px = (int) px(padding, isDpValue);
        setPadding(px, px, px, px);
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        setTranslationX(-px(offsetX, isDpValue));
        setTranslationY(px(offsetY, isDpValue));
        return this;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        // The listener is only stored and is never called, because this stub offers no dragging.
        // The library's badge can be dragged off its view and reports each drag state to this
        // listener.
        mDragStateChangedListener = listener;
        return this;
    }

    private float px(float value, boolean isDpValue) {
        return isDpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()) : value;
    }
}
