/*
 * Draws the finger's strokes and saves them as a PNG. The stroke in progress builds in path and is
 * painted over cacheBitmap on every onDraw. When the finger lifts, it is burned into cacheBitmap
 * through cacheCanvas and path resets. onSizeChanged creates that bitmap, so nothing is kept and
 * save fails until the view has a size. Any new size drops the drawing. touched tells whether
 * anything was drawn since the last clear or resize.
 */
package com.renmetra.yzf.activity.index.contract.coustom_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Signature pad: the finger draws strokes onto a bitmap, which save(path) writes as a PNG.
 */
public class LinePathView extends View {

    private Paint paint;
    private Path path;
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;
    private float lastX;
    private float lastY;
    /**
     * Stroke width in pixels. setPaintWidth falls back to 10 for zero or negative widths.
     */
    private int paintWidth = 10;
    private int penColor = Color.BLACK;
    /**
     * Fill used on resize and clear. It is transparent by default, so the saved PNG keeps its
     * alpha.
     */
    private int backColor = Color.TRANSPARENT;
    /**
     * True once a stroke has been drawn since the last clear.
     */
    private boolean touched = false;

    public LinePathView(Context context) {
        super(context);
        init();
    }

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LinePathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(paintWidth);
        paint.setColor(penColor);
        path = new Path();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // Each resize makes a fresh bitmap, so strokes drawn before are lost and touched
            // resets.
            cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cacheBitmap);
            cacheCanvas.drawColor(backColor);
            touched = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cacheBitmap != null) {
            canvas.drawBitmap(cacheBitmap, 0, 0, paint);
        }
        // The stroke still in progress is drawn live above the cached strokes.
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // The previous point is the control and the midpoint is the end, which smooths the
                // line. Moving from (0,0) to (10,4) curves toward (0,0) and ends at (5,2); the
                // next move continues from (5,2).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                touched = true;
                break;
            case MotionEvent.ACTION_UP:
                // This closes the gap from the last midpoint to where the finger lifted. A tap
                // with no move also marks the pad touched.
                path.lineTo(x, y);
                // Before the first size pass there is no cache canvas, so this stroke is lost when
                // path resets.
                if (cacheCanvas != null) {
                    cacheCanvas.drawPath(path, paint);
                }
                path.reset();
                touched = true;
                break;
            default:
                break;
        }
        // Every event redraws. Returning true keeps this gesture's MOVE and UP events coming to
        // this view.
        invalidate();
        return true;
    }

    /**
     * Empties the pad.
     */
    public void clear() {
        if (cacheCanvas != null) {
            // The bitmap is erased first because drawColor with a transparent backColor blends
            // over the strokes and would leave them in place.
            cacheBitmap.eraseColor(Color.TRANSPARENT);
            cacheCanvas.drawColor(backColor);
        }
        path.reset();
        touched = false;
        invalidate();
    }

    public void setPaintWidth(int width) {
        paintWidth = width > 0 ? width : 10;
        paint.setStrokeWidth(paintWidth);
    }

    public void setPenColor(int color) {
        penColor = color;
        // Strokes already in the bitmap keep their color; the stroke in progress and later ones
        // use the new one.
        paint.setColor(color);
    }

    public boolean getTouched() {
        return touched;
    }

    /**
     * Writes the drawing as a PNG to path, creating its folder when needed.
     */
    public void save(String path) throws IOException {
        // Without a size there is no bitmap, so nothing is written and the caller gets an
        // IOException.
        if (cacheBitmap == null) {
            throw new IOException("empty pad");
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // The mkdirs result is not checked; if the folder is still missing, FileOutputStream
            // throws FileNotFoundException, an IOException.
            dir.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            // The quality of 100 has no effect for PNG, which is lossless. finally closes the
            // stream even when compress or flush throws.
            cacheBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
    }
}
