/*
 * Decodes a GIF stream into equal-length frames, each a 20 dp square, and steps through them only
 * while something keeps drawing the drawable. On first use, getDrawable returns the current frame
 * and posts nextFrame on the main thread. nextFrame advances the frame and calls UpdateListener so
 * the host redraws. That redraw calls getDrawable again, which keeps the cycle going.
 */
package com.renmetra.yzf.socketchat.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.renmetra.yzf.DZFApp;
import com.renmetra.yzf.util.ResourceUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 表情 GIF：解码出各帧，按帧时长轮换，每换一帧回调 UpdateListener 让 TextView 重绘
 */
public class AnimatedGifDrawable extends AnimationDrawable {

    private static final int FRAME_DURATION = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UpdateListener listener;
    /**
     * Index of the frame that getDrawable returns. Only nextFrame advances it, wrapping at the
     * frame count.
     */
    private int currentFrame;
    /**
     * Whether the current frame was drawn, and whether the next frame is due. The first draw
     * starts the frames.
     */
    private boolean drawn;
    /**
     * True while a nextFrame post is pending, so getDrawable does not queue a second timer.
     */
    private boolean running;

    public AnimatedGifDrawable(InputStream source, UpdateListener listener) {
        this.listener = listener;
        byte[] data = readAll(source);
        int size = ResourceUtil.dp2px(20f);
        Movie movie = data.length == 0 ? null : Movie.decodeByteArray(data, 0, data.length);
        if (movie != null && movie.duration() > 0 && movie.width() > 0 && movie.height() > 0) {
            // Takes one frame per 100 ms of the GIF's length. A 250 ms GIF is sampled at 0, 100
            // and 200 ms, giving three frames, each shown for 100 ms whatever the GIF's own delays
            // are.
            for (int t = 0; t < movie.duration(); t += FRAME_DURATION) {
                Bitmap frame = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
                movie.setTime(t);
                movie.draw(new Canvas(frame), 0, 0);
                addFrame(toDrawable(frame, size), FRAME_DURATION);
            }
        }
        if (getNumberOfFrames() == 0) {
            // 单帧 GIF（或无法按动画解码）只显示一帧
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap != null) {
                addFrame(toDrawable(bitmap, size), FRAME_DURATION);
            }
        }
        setBounds(0, 0, size, size);
    }

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            // A frame nobody drew (its screen closed or hidden) stops the frames until the next draw.
            if (!drawn) {
                running = false;
                return;
            }
            drawn = false;
            // Wraps to 0 after the last frame. The frame count is above 1 here because getDrawable
            // starts the timer only in that case.
            currentFrame = (currentFrame + 1) % getNumberOfFrames();
            if (AnimatedGifDrawable.this.listener != null) {
                AnimatedGifDrawable.this.listener.update();
            }
            handler.postDelayed(this, getDuration(currentFrame));
        }
    };

    private static Drawable toDrawable(Bitmap bitmap, int size) {
        BitmapDrawable drawable = new BitmapDrawable(DZFApp.appContext.getResources(), bitmap);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    private static byte[] readAll(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        try {
            int n;
            // An IOException ends reading and keeps the bytes read so far, which may then fail to
            // decode and leave no frames.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    /**
     * 当前应显示的帧
     */
    public Drawable getDrawable() {
        // Marking the frame as drawn is what lets the pending nextFrame advance instead of
        // stopping.
        drawn = true;
        if (!running && getNumberOfFrames() > 1) {
            running = true;
            handler.postDelayed(nextFrame, getDuration(currentFrame));
        }
        // Null when nothing decoded; AnimatedImageSpan then falls back to the drawable itself.
        return getNumberOfFrames() == 0 ? null : getFrame(currentFrame);
    }

    public interface UpdateListener {
        void update();
    }
}
