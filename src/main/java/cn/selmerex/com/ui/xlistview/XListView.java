/*
 * Tracks vertical drags in dispatchTouchEvent before passing every event on to ListView, so normal
 * scrolling still happens. A drag down at the top or, with pull-load enabled, up at the bottom
 * sets pull to half the distance, and dispatchDraw writes the matching hint in the gap. Releasing
 * at 60 dp or more sets loading, fixes pull at plus or minus the threshold and calls onRefresh or
 * onLoadMore; stopRefresh and stopLoadMore both clear loading and pull.
 */
package cn.selmerex.com.ui.xlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 能下拉刷新、上拉加载更多的ListView。提示文字直接画在列表上，不加头部条目，
 * 所以条目的位置就是适配器里的下标。刷新和加载更多只由手势触发
 */
public class XListView extends ListView {
    private static final float THRESHOLD_DP = 60;
    private IXListViewListener listener;
    private boolean pullLoadEnable;
    private String refreshTime = "";
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float density;
    private float downY;
    /** 正数是下拉的距离，负数是上拉的距离 */
    private float pull;
    private boolean loading;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setColor(Color.GRAY);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void stopRefresh() {
        stopLoadMore();
    }

    public void stopLoadMore() {
        loading = false;
        pull = 0;
        invalidate();
    }

    public void setRefreshTime(String time) {
        refreshTime = time;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float threshold = THRESHOLD_DP * density;
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downY = ev.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            // While loading, pull stays at the threshold so the hint holds still until
            // stopLoadMore.
            if (loading) {
                break;
            }
            // Measured from the DOWN point, so a drag that starts mid-list and reaches the top
            // counts the whole distance, not just the part past the top.
            float dy = ev.getY() - downY;
            if (dy > 0 && !canScrollVertically(-1)
                    || dy < 0 && pullLoadEnable && !canScrollVertically(1)) {
                pull = dy / 2;
            } else {
                pull = 0;
            }
            invalidate();
            break;
        case MotionEvent.ACTION_UP:
            // Without a listener, a long pull is treated like a short one and snaps back.
            if (!loading && listener != null && Math.abs(pull) >= threshold) {
                loading = true;
                // At density 2 the threshold is 120 px; a release at pull -150 becomes -120 and
                // calls onLoadMore.
                pull = Math.signum(pull) * threshold;
                invalidate();
                if (pull > 0) {
                    listener.onRefresh();
                } else {
                    listener.onLoadMore();
                }
                break;
            }
            // 没拉够阈值，和取消一样收回
        case MotionEvent.ACTION_CANCEL:
            if (!loading) {
                stopLoadMore();
            }
            break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float threshold = THRESHOLD_DP * density;
        if (pull > 0) {
            String hint = loading ? "正在刷新..." : pull < threshold ? "下拉刷新" : "松开刷新";
            // The hint's baseline is at half the gap, with the last refresh time one text size
            // lower.
            canvas.drawText(hint, getWidth() / 2f, pull / 2, paint);
            canvas.drawText("最近更新:" + refreshTime, getWidth() / 2f, pull / 2 + paint.getTextSize(), paint);
        } else if (pull < 0) {
            String hint = loading ? "正在加载..." : -pull < threshold ? "上拉加载更多" : "松开加载更多";
            // pull is negative here, so the hint sits above the bottom edge by half the pull.
            canvas.drawText(hint, getWidth() / 2f, getHeight() + pull / 2, paint);
        }
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
