/*
 * Shows an image fitted to the view and turns a confirmed single tap into a position given as
 * fractions of the view's width and height. All touches pass first through a GestureDetector, and
 * the view's own touch handling only gets what the detector leaves unhandled.
 */
package com.renmetra.yzf.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 显示大图的 ImageView，单击时把点击位置（相对宽高的比例）交给 OnPhotoTapListener
 */
public class PhotoView extends ImageView {

    private OnPhotoTapListener photoTapListener;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.FIT_CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claims the down event so the detector keeps following the gesture and can later
                // confirm a single tap.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener != null) {
                    // E.g. a tap at x 270 on a 540-pixel-wide view gives 0.5; a zero size gives 0
                    // instead of a division by zero.
                    float x = getWidth() == 0 ? 0 : e.getX() / getWidth();
                    float y = getHeight() == 0 ? 0 : e.getY() / getHeight();
                    photoTapListener.onPhotoTap(PhotoView.this, x, y);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Because onDown always returns true, the down event never reaches super.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
