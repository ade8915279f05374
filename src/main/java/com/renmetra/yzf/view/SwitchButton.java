/*
 * Draws a switch from two values: checked, the logical state, and thumbPosition, a 0–1 fraction
 * that onDraw turns into the thumb's x and the track colour. setChecked is the single path for
 * changes, and performClick reaches it through toggle. It updates checked, calls moveThumb to
 * slide or jump thumbPosition, then tells the listener. onMeasure asks for 51 x 31 dp plus
 * padding, and onDetachedFromWindow stops any slide and snaps the thumb to match the state.
 */
package com.renmetra.yzf.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * An on/off switch drawn as a rounded track with a round thumb. A click toggles it; the thumb
 * slides to its new side. The listener hears every change of state, from a click or from
 * {@link #setChecked(boolean)}, but not a call that leaves the state as it was.
 */
public class SwitchButton extends View implements Checkable {

    /**
     * Called after the checked state has changed.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private static final int COLOR_TRACK_ON = Color.parseColor("#4CD964");
    private static final int COLOR_TRACK_OFF = Color.parseColor("#E5E5E5");
    private static final int COLOR_THUMB = Color.WHITE;
    private static final int COLOR_THUMB_EDGE = Color.parseColor("#D0D0D0");
    private static final int DEFAULT_WIDTH_DP = 51;
    private static final int DEFAULT_HEIGHT_DP = 31;
    private static final long ANIMATION_MS = 200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();

    private boolean checked;
    /** Thumb position from 0 (off, left) to 1 (on, right). */
    private float thumbPosition;
    /**
     * The running slide, kept so that a new change or detaching can cancel it.
     */
    private ValueAnimator animator;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same state returns early: no animation and no listener call.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        // The state changes before the slide ends, so isChecked reports the new value at once.
        moveThumb(checked ? 1f : 0f);
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        toggle();
        // Toggling before super.performClick means click listeners already see the new state.
        return super.performClick();
    }

    /**
     * Slides the thumb while the view is on screen; otherwise it is placed at once.
     */
    private void moveThumb(float target) {
        if (animator != null) {
            // Cancelling first lets a quick second tap start from wherever the thumb is, because
            // the new animator starts at the current thumbPosition.
            animator.cancel();
        }
        // When not attached or not laid out, nothing would show a slide, so the thumb is placed
        // directly.
        if (getWindowToken() == null || getWidth() == 0) {
            thumbPosition = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(thumbPosition, target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                thumbPosition = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Snapped here so that reattaching draws the thumb on the side of the current state rather
        // than where a cancelled slide stopped.
        thumbPosition = checked ? 1f : 0f;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Example: at density 2 this asks for 102 x 62 px plus padding; resolveSize then lets an
        // exact or smaller parent limit win.
        int width = (int) (DEFAULT_WIDTH_DP * density + 0.5f) + getPaddingLeft() + getPaddingRight();
        int height = (int) (DEFAULT_HEIGHT_DP * density + 0.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // Half the height makes the track ends semicircles and sets the thumb size.
        float radius = height / 2f;
        trackRect.set(left, top, left + width, top + height);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(blend(COLOR_TRACK_OFF, COLOR_TRACK_ON, thumbPosition));
        canvas.drawRoundRect(trackRect, radius, radius, paint);

        // The thumb is inset by 1/16 of the height but by at least 1 px, e.g. 3.875 px for a
        // height of 62 px.
        float inset = Math.max(1f, height / 16f);
        float thumbRadius = radius - inset;
        // The thumb centre travels from one radius inside the left end to one radius inside the
        // right end. Example: width 102 and height 62 give radius 31 and 40 px of travel, so
        // position 0.5 puts the centre 51 px from the left edge.
        float cx = left + radius + (width - 2 * radius) * thumbPosition;
        float cy = top + radius;
        paint.setColor(COLOR_THUMB);
        canvas.drawCircle(cx, cy, thumbRadius, paint);
        // The same circle is drawn again as a 1 px outline, edging the white thumb against the
        // light track.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(COLOR_THUMB_EDGE);
        canvas.drawCircle(cx, cy, thumbRadius, paint);
    }

    private static int blend(int from, int to, float fraction) {
        // Linear mix of each channel, where fraction 0 gives from and 1 gives to; alpha is not
        // mixed and the result is opaque.
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.rgb(r, g, b);
    }
}
