package com.renmetra.yzf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its picture clipped to a circle, used for avatars. Any drawable works
 * (Picasso, Glide, a placeholder resource), because the view draws as a plain ImageView into an
 * offscreen layer and then clears the pixels outside the circle, with smooth edges.
 * <p>
 * The circle fills the smaller side of the area inside the padding and is centred in it. Unless
 * the layout sets android:scaleType, the picture is centre-cropped so it covers the circle.
 */
public class CircleImageView extends ImageView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path outsideCircle = new Path();
    private final RectF layerBounds = new RectF();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (getDrawable() == null || contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        float radius = Math.min(contentWidth, contentHeight) / 2f;
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;

        layerBounds.set(0, 0, getWidth(), getHeight());
        int saveCount = canvas.saveLayer(layerBounds, null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        // The inverse path covers everything outside the circle; DST_OUT clears it there.
        outsideCircle.reset();
        outsideCircle.setFillType(Path.FillType.INVERSE_WINDING);
        outsideCircle.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.drawPath(outsideCircle, maskPaint);
        canvas.restoreToCount(saveCount);
    }
}
