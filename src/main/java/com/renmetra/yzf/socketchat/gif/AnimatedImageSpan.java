/*
 * Lets an AnimatedGifDrawable animate inside text. Every draw asks it for the current frame, which
 * also keeps its frame timer running; any other drawable is drawn as it is.
 */
package com.renmetra.yzf.socketchat.gif;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * 每次绘制时取 AnimatedGifDrawable 的当前帧，配合其 UpdateListener 的重绘形成动画
 */
public class AnimatedImageSpan extends DynamicDrawableSpan {

    private final Drawable drawable;

    public AnimatedImageSpan(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        if (drawable instanceof AnimatedGifDrawable) {
            Drawable frame = ((AnimatedGifDrawable) drawable).getDrawable();
            if (frame != null) {
                return frame;
            }
        }
        // Also reached when the GIF has no frames.
        return drawable;
    }

    /**
     * DynamicDrawableSpan 会缓存第一次取到的 Drawable，这里每次都取当前帧
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable frame = getDrawable();
        canvas.save();
        // Puts the frame's bottom on the line's bottom. With ALIGN_BASELINE the frame is raised by
        // the font's descent, so a line bottom of 80, a frame bottom of 40 and a descent of 10
        // give a shift of 30.
        int transY = bottom - frame.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= paint.getFontMetricsInt().descent;
        }
        canvas.translate(x, transY);
        frame.draw(canvas);
        canvas.restore();
    }
}
