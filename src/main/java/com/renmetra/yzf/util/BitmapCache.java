/*
 * Keeps decoded bitmaps in a memory cache keyed by path, measuring each in bytes, and loads misses
 * on a shared pool of four threads. A caller gets a cached bitmap back at once; on a miss it gets
 * null and later receives the thumbnail through its listener on its own thread's looper. The
 * result is then stored, so the next call for that path returns it directly. The single instance
 * is created when the class loads.
 */
package com.renmetra.yzf.util;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


public class BitmapCache {

    private BitmapCache() {
        // Cache size is an eighth of the maximum heap, measured in bytes
        int maxSize = (int) Runtime.getRuntime().maxMemory() / 8;
        memoryCache = new android.support.v4.k.j<String, Bitmap>(maxSize) {
            @Override
            protected void a(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
                super.a(evicted, key, oldValue, newValue);
            }

            @Override
            protected int b(String key, Bitmap bitmap) {
                // Row bytes times height gives the pixel buffer size, e.g. a 100x100 ARGB_8888
                // bitmap has 400 row bytes and weighs 40000.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }

            @Override
            protected Bitmap c(String key) {
                return super.c(key);
            }
        };
    }

    public static BitmapCache getInstance() {
        return instance;
    }

    public interface OnBitmapLoadedListener {
        public void onBitmapLoaded(Bitmap bitmap, String path);
    }

    private android.support.v4.k.j<String, Bitmap> memoryCache;
    public static BitmapCache instance = new BitmapCache();
    public static ExecutorService executor = Executors.newFixedThreadPool(4);

    public Bitmap loadBitmap(String path, OnBitmapLoadedListener listener) {
        return loadBitmap(path, null, listener);
    }

    public Bitmap loadBitmap(final String path, final Point targetSize,
                             final OnBitmapLoadedListener listener) {
        Bitmap bitmap = getCachedBitmap(path);
        // new Handler() binds to the looper of the thread calling loadBitmap, so the listener runs
        // there; calling from a thread without a looper throws.
        final Handler handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                listener.onBitmapLoaded((Bitmap) msg.obj, path);
            }
        };
        // On a hit the cached bitmap is returned and the listener is never called; only a miss
        // schedules work.
        if (bitmap == null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // A null targetSize passes 0 for both dimensions to createThumbnail.
                    Bitmap thumb = BitmapUtils.createThumbnail(
                            path, targetSize == null ? 0
                                    : targetSize.x,
                            targetSize == null ? 0
                                    : targetSize.y);
                    // The listener is notified before the result is cached and may receive null; a
                    // null result isn't cached, so the next call for that path loads again.
                    Message msg = handler.obtainMessage();
                    msg.obj = thumb;
                    handler.sendMessage(msg);
                    cacheBitmap(path, thumb);
                }
            });
        }
        return bitmap;
    }

    private void cacheBitmap(String path, Bitmap bitmap) {
        // Keeps the first bitmap stored for a path and never stores null.
        if (getCachedBitmap(path) == null && bitmap != null)
            memoryCache.a(path, bitmap);
    }

    private Bitmap getCachedBitmap(String path) {
        return memoryCache.a(path);
    }

    public void removeFromCache(String path) {
        memoryCache.b(path);
    }
}
