/*
 * Slides a list row sideways by scrolling its own contents, uncovering a delete view laid out past
 * the content's right edge. Touches are taken over once a horizontal move passes the touch slop,
 * the row follows the finger clamped to the delete view's width, and on release it snaps open or
 * shut. Opening and closing go through the shared SwipeLayoutManager, which records the open row
 * and closes the one before.
 */
package com.renmetra.yzf.view.swipelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row that slides left to uncover the view behind it. The first child is the row's
 * content, the second the delete view, laid out to the right of the content. One row is open at a
 * time (SwipeLayoutManager).
 */
public class SwipeLayout extends FrameLayout {
    private View contentView;
    private View deleteView;
    private float downX;
    private float lastX;
    private boolean dragging;
    private final int touchSlop;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Moves shorter than this distance are still left to the children, e.g. as taps.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The two children must come from the inflated layout; both fields stay null for a row
        // built in code, and layout would then fail.
        contentView = getChildAt(0);
        deleteView = getChildAt(1);
    }

    public View getDeleteView() {
        return deleteView;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = contentView.getMeasuredWidth();
        contentView.layout(0, 0, width, contentView.getMeasuredHeight());
        // Placed just beyond the content's width, so it stays out of sight at scrollX 0 and is
        // fully shown at scrollX equal to its width.
        deleteView.layout(width, 0, width + deleteView.getMeasuredWidth(), deleteView.getMeasuredHeight());
    }

    public boolean isOpen() {
        // Any scroll counts, so a row held part-way open also reports true.
        return getScrollX() > 0;
    }

    public void open() {
        // Registers first, so the manager closes any other open row before this one scrolls open.
        SwipeLayoutManager.getInstance().setOpened(this);
        scrollTo(deleteView.getMeasuredWidth(), 0);
    }

    public void close() {
        SwipeLayoutManager.getInstance().clear(this);
        scrollTo(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                // Pressing a row other than the open one closes the open one.
                if (!SwipeLayoutManager.getInstance().isOpened(this)) {
                    SwipeLayoutManager.getInstance().closeAll();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // Keeps the parent list from taking the gesture over, e.g. to scroll
                    // vertically.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Moving the finger left lowers its x and so raises the scroll; e.g. scrollX 150
                // and a 80-pixel move left gives 230.
                int scroll = (int) (getScrollX() + lastX - event.getX());
                // Clamped to 0 through the delete view's width, so with a 200-pixel delete view
                // the 230 above becomes 200.
                scrollTo(Math.max(0, Math.min(scroll, deleteView.getMeasuredWidth())), 0);
                lastX = event.getX();
                dragging = true;
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Snaps by the halfway point: with a 200-pixel delete view, 120 opens it and
                    // 100 closes it.
                    if (getScrollX() > deleteView.getMeasuredWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
