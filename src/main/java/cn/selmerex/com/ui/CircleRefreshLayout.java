/*
 * Turns a downward drag on its content into a refresh. onInterceptTouchEvent claims a move only
 * when the finger has gone more than the touch slop down and nothing under it can scroll up;
 * onTouchEvent then slides the first child down by half the drag and dispatchDraw paints a circle
 * in the gap. Releasing at the threshold starts refreshing and calls the listener, and while
 * refreshing every touch is swallowed until finishRefreshing collapses the gap and calls
 * completeRefresh.
 */
package cn.selmerex.com.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 下拉刷新布局：手指下的内容已在顶部时，下拉会露出一个圆，拉过阈值松手就开始刷新，
 * finishRefreshing()结束刷新并收起圆
 */
public class CircleRefreshLayout extends FrameLayout {
    private static final float THRESHOLD_DP = 60;
    private static final float MAX_PULL_DP = 120;
    private OnCircleRefreshListener listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float density;
    private int touchSlop;
    private float downY;
    /**
     * Current offset of the first child in pixels, from 0 up to MAX_PULL_DP times density; it also
     * sizes the circle.
     */
    private float pull;
    private boolean refreshing;

    public CircleRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setColor(0xFF2E8B57);
    }

    public void setOnRefreshListener(OnCircleRefreshListener listener) {
        this.listener = listener;
    }

    public void finishRefreshing() {
        if (refreshing) {
            refreshing = false;
            setPull(0);
            listener.completeRefresh();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // downY is recorded here because the layout sees every DOWN through interception, even
            // when a child then takes the gesture.
            downY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing
                && ev.getY() - downY > touchSlop && !canScrollUp(this, ev.getX(), ev.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return true;
        }
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_MOVE:
            // Half the finger distance, clamped: at density 2, a 300 px drag gives 150 px, under
            // the 240 px cap, and an upward drag gives 0.
            setPull(Math.min(Math.max(ev.getY() - downY, 0) / 2, MAX_PULL_DP * density));
            break;
        case MotionEvent.ACTION_UP:
            // At density 2 the threshold is 120 px, which takes a drag of at least 240 px because
            // of the halving.
            if (pull >= THRESHOLD_DP * density) {
                refreshing = true;
                setPull(THRESHOLD_DP * density);
                listener.refreshing();
                break;
            }
            // 没拉够阈值，和取消一样收回
        case MotionEvent.ACTION_CANCEL:
            setPull(0);
            break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pull > 0) {
            // The circle sits halfway down the gap with a radius of a quarter of it, so it always
            // fits inside: pull 120 gives centre 60 and radius 30.
            canvas.drawCircle(getWidth() / 2f, pull / 2, pull / 4, paint);
        }
    }

    private void setPull(float pull) {
        this.pull = pull;
        // Needs at least one child, the content that slides down.
        getChildAt(0).setTranslationY(pull);
        invalidate();
    }

    /** (x, y)处，view或它里面的某个控件还能往上滚吗 */
    private boolean canScrollUp(View view, float x, float y) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop()
                        && y < child.getBottom()) {
                    // Coordinates are shifted into the child's frame before recursing, and only
                    // the first child under the point is checked.
                    return canScrollUp(child, x - child.getLeft(), y - child.getTop());
                }
            }
        }
        return false;
    }

    public interface OnCircleRefreshListener {
        void refreshing();

        void completeRefresh();
    }
}
