package com.renmetra.yzf.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

/**
 * One Context is kept in a static field shared by all instances and by the static load methods.
 * setContext must be called before any load, and a later call replaces it for every caller.
 */
public class ImageLoader {

    private static ImageLoader instance;

    private static Context context;

    private ImageLoader() {

    }

    /**
     * The unsynchronized check skips the lock once the instance exists. The second check inside
     * the lock keeps two racing threads from both creating one.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        ImageLoader.context = context;
    }

    public static final int MODE_CENTER_CROP = 0;
    public static final int MODE_FIT_CENTER = 1;

    public static final int MODE_CIRCLE = 2;


    /**
     * Only MODE_CENTER_CROP and MODE_FIT_CENTER are handled; MODE_CIRCLE or any other code loads
     * nothing. The two branches differ only in the call after f(): d() versus e().
     */
    public void load(File file, ImageView imageView, int errorId, int placeholderId, int modeCode) {
        if (modeCode == MODE_CENTER_CROP) {
            com.bumptech.glide.l.c(context)
                    .a(file)
                    .d(placeholderId)
                    .j(errorId)
                    .f()
                    .d()
                    .a(imageView);
        }
        if (modeCode == MODE_FIT_CENTER) {
            com.bumptech.glide.l.c(context)
                    .a(file)
                    .d(placeholderId)
                    .j(errorId)
                    .f()
                    .e()
                    .a(imageView);

        }
    }
    /**
     * Static, unlike the other overloads, yet it still needs the context stored through setContext
     * on the instance.
     */
    public static void load(String url, ImageView imageView, int errorId, int placeholderId, int modeCode) {
        if (modeCode == MODE_CENTER_CROP) {
            com.bumptech.glide.l.c(context)
                    .a(url)
                    .d(placeholderId)
                    .j(errorId)
                    .f()
                    .d()
                    .a(imageView);
        }
        if (modeCode == MODE_FIT_CENTER) {
            com.bumptech.glide.l.c(context)
                    .a(url)
                    .d(placeholderId)
                    .j(errorId)
                    .f()
                    .e()
                    .a(imageView);
        }
    }
    
    public void load(Integer res, ImageView imageView, int errorId, int placeholderId, int modeCode) {
        if (modeCode == MODE_CENTER_CROP) {
            com.bumptech.glide.l.c(context)
                    .a(res)
                    .d(placeholderId)
                    .j(errorId)
                    .f()
                    .d()
                    .a(imageView);
        }
        if (modeCode == MODE_FIT_CENTER) {
            com.bumptech.glide.l.c(context)
                    .a(res)
                    .d(placeholderId)
                    .j(errorId)
                    .f()
                    .e()
                    .a(imageView);
        }
    }
    public void load(Uri uri, ImageView imageView, int errorId, int placeholderId, int modeCode) {
        if (modeCode == MODE_CENTER_CROP) {
            com.bumptech.glide.l.c(context)
                    .a(uri)
                    .d(placeholderId)
                    .j(errorId)
                    .f()
                    .d()
                    .a(imageView);
        }
        if (modeCode == MODE_FIT_CENTER) {
            com.bumptech.glide.l.c(context)
                    .a(uri)
                    .d(placeholderId)
                    .j(errorId)
                    .f()
                    .e()
                    .a(imageView);
        }
    }


    public void loadImage(String path,ImageView iv) {
            com.bumptech.glide.l.c(context).a(path).f().a(iv);
    }
    public void loadBitmap(String path,ImageView iv) {
            com.bumptech.glide.l.c(context).a(path).p().f().a(iv);
    }

    public static void loadResource(Integer res,ImageView iv) {
            com.bumptech.glide.l.c(context).a(res).f().a(iv);
    }
    public void loadImage(File file,ImageView iv) {
        com.bumptech.glide.l.c(context).a(file).f().a(iv);
    }


    public void loadImageSized(String path,ImageView iv,int error,int placeholder) {
        com.bumptech.glide.l.c(context).a(path).f().d(placeholder).j(error).a(iv);
    }
    /**
     * Runs the same chain as the MODE_CENTER_CROP branch of load.
     */
    public void loadCircleImage(File file, ImageView iv) {
            com.bumptech.glide.l.c(context).a(file).f().d().a(iv);
    }
    public void loadFitImage(String path,ImageView iv) {
        com.bumptech.glide.l.c(context).a(path).f().e().a(iv);
    }
    public static void loadBitmapSized(String path,ImageView iv,int error,int placeholder) {
        com.bumptech.glide.l.c(context).a(path).j().b(placeholder).d(error).a(iv);
    }




}
