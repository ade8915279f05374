/*
 * Wraps Glide requests that load a file, path or URL string, resource id or Uri into an ImageView,
 * with optional placeholder and error drawables and a scale mode. Every request is built from one
 * static Context shared by the instance and the static methods, so setContext must run before any
 * load. All methods but loadBitmapSized turn off animation.
 */
package com.renmetra.yzf.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class ImageLoader {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile ImageLoader instance;

    /**
     * Static, so the static methods read the same value as the instance ones; until setContext is
     * called it is null.
     */
    private static Context context;

    private ImageLoader() {

    }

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

    /**
     * Mode codes for the load overloads; each overload checks only 0 and 1, so any other value
     * starts no request and leaves the view unchanged.
     */
    public static final int MODE_CENTER_CROP = 0;
    public static final int MODE_FIT_CENTER = 1;

    public static final int MODE_CIRCLE = 2;


    /**
     * placeholderId shows while the request runs and errorId if it fails; centerCrop fills the
     * view and cuts the overflow, fitCenter fits the whole image inside it.
     */
    public void load(File file, ImageView imageView, int errorId, int placeholderId, int modeCode) {
        if (modeCode == MODE_CENTER_CROP) {
            Glide.with(context)
                    .load(file)
                    .placeholder(placeholderId)
                    .error(errorId)
                    .dontAnimate()
                    .centerCrop()
                    .into(imageView);
        }
        if (modeCode == MODE_FIT_CENTER) {
            Glide.with(context)
                    .load(file)
                    .placeholder(placeholderId)
                    .error(errorId)
                    .dontAnimate()
                    .fitCenter()
                    .into(imageView);

        }
    }
    /**
     * Static unlike the other three overloads, so it can be called without getInstance, but it
     * still needs setContext to have run.
     */
    public static void load(String url, ImageView imageView, int errorId, int placeholderId, int modeCode) {
        if (modeCode == MODE_CENTER_CROP) {
            Glide.with(context)
                    .load(url)
                    .placeholder(placeholderId)
                    .error(errorId)
                    .dontAnimate()
                    .centerCrop()
                    .into(imageView);
        }
        if (modeCode == MODE_FIT_CENTER) {
            Glide.with(context)
                    .load(url)
                    .placeholder(placeholderId)
                    .error(errorId)
                    .dontAnimate()
                    .fitCenter()
                    .into(imageView);
        }
    }
    
    /**
     * Takes a boxed Integer, which Glide loads as a resource id.
     */
    public void load(Integer res, ImageView imageView, int errorId, int placeholderId, int modeCode) {
        if (modeCode == MODE_CENTER_CROP) {
            Glide.with(context)
                    .load(res)
                    .placeholder(placeholderId)
                    .error(errorId)
                    .dontAnimate()
                    .centerCrop()
                    .into(imageView);
        }
        if (modeCode == MODE_FIT_CENTER) {
            Glide.with(context)
                    .load(res)
                    .placeholder(placeholderId)
                    .error(errorId)
                    .dontAnimate()
                    .fitCenter()
                    .into(imageView);
        }
    }
    public void load(Uri uri, ImageView imageView, int errorId, int placeholderId, int modeCode) {
        if (modeCode == MODE_CENTER_CROP) {
            Glide.with(context)
                    .load(uri)
                    .placeholder(placeholderId)
                    .error(errorId)
                    .dontAnimate()
                    .centerCrop()
                    .into(imageView);
        }
        if (modeCode == MODE_FIT_CENTER) {
            Glide.with(context)
                    .load(uri)
                    .placeholder(placeholderId)
                    .error(errorId)
                    .dontAnimate()
                    .fitCenter()
                    .into(imageView);
        }
    }


    public void loadImage(String path,ImageView iv) {
            Glide.with(context).load(path).dontAnimate().into(iv);
    }
    public void loadBitmap(String path,ImageView iv) {
            // asBitmap decodes to a single still bitmap, so an animated image shows as a still
            // frame.
            Glide.with(context).load(path).asBitmap().dontAnimate().into(iv);
    }

    /**
     * Static, and it shares the same static Context as the instance methods.
     */
    public static void loadResource(Integer res,ImageView iv) {
            Glide.with(context).load(res).dontAnimate().into(iv);
    }
    public void loadImage(File file,ImageView iv) {
        Glide.with(context).load(file).dontAnimate().into(iv);
    }


    public void loadImageSized(String path,ImageView iv,int error,int placeholder) {
        // The placeholder shows while loading and the error drawable on failure.
        Glide.with(context).load(path).dontAnimate().placeholder(placeholder).error(error).into(iv);
    }
    public void loadCircleImage(File file, ImageView iv) {
            Glide.with(context).load(file).dontAnimate().centerCrop().into(iv);
    }
    public void loadFitImage(String path,ImageView iv) {
        Glide.with(context).load(path).dontAnimate().fitCenter().into(iv);
    }
    public static void loadBitmapSized(String path,ImageView iv,int error,int placeholder) {
        // Animation isn't turned off here, so Glide's default applies.
        Glide.with(context).load(path).asBitmap().placeholder(placeholder).error(error).into(iv);
    }




}
