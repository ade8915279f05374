/*
 * Builds and configures one android.app.Dialog per instance, which the dialog wrappers in this
 * package create from an inflated view and then adjust through the setters. Every constructor
 * stores its arguments first and calls setupDialog last, so the theme, animation, content view and
 * window flags are applied once per instance. By default the dialog is centered, cannot be closed
 * by back or outside touch, is not dimmed and is not fullscreen; the setters change those defaults
 * afterwards. Most public methods check dialog for null, and show and dismiss also check the
 * showing state, so repeated calls do nothing.
 */
package com.renmetra.yzf.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.renmetra.yzf.R;

public class BaseDialog {
    protected Dialog dialog;
    protected Context context;
    protected View contentView;
    /**
     * -1 means no custom animation, so setupDialog falls back to R.style.dialog_view_animation;
     * only the four-argument constructor sets another value.
     */
    private int windowAnimations = -1;
    /**
     * Kept so getDismissListener can return it; setupDialog does not attach it, only
     * setDismissListener does.
     */
    private DialogInterface.OnDismissListener mDismissListener;

    protected BaseDialog(Context ctx) {
        context = ctx;
        setupDialog();
    }

    protected BaseDialog(Context ctx, int layoutId) {
        context = ctx;
        // Inflating before setupDialog lets setupDialog install the view as content; with a null
        // root the layout's own root layout params are not applied to any parent.
        contentView = inflateLayout(layoutId);
        setupDialog();
    }

    public BaseDialog(Context ctx, View view) {
        context = ctx;
        contentView = view;
        setupDialog();
    }

    public BaseDialog(Context ctx, View view, int windowAnim) {
        context = ctx;
        contentView = view;
        // Must be assigned before setupDialog runs, because setupDialog reads it to pick the
        // window animation.
        windowAnimations = windowAnim;
        setupDialog();
    }

    private View inflateLayout(int layoutId) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        // This hook runs inside the superclass constructor, so in a subclass override the
        // subclass's own field initializers have not run yet.
        onContentCreated(view);
        return view;
    }

    protected void onContentCreated(View view) {

    }

    /**
     * 初始化弹出框的样式。
     */
    protected void setupDialog() {
        dialog = new Dialog(context, R.style.dialog_view_theme);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Example: new BaseDialog(ctx, view, R.style.X) applies X, while the other constructors
        // leave -1 and get the default animation.
        if (windowAnimations != -1) {
            dialog.getWindow().setWindowAnimations(windowAnimations);
        } else {
            dialog.getWindow().setWindowAnimations(R.style.dialog_view_animation);
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The single-argument constructor leaves contentView null, so no content is set until
        // setContentView is called.
        if (contentView != null) {
            dialog.setContentView(contentView);
        }
        // Starts undimmed; setDimBehind(true) adds the flag back.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the current attributes so that only the fullscreen bit changes when they are
        // written back; setFullscreen can set that bit again later.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        dialog.getWindow().setAttributes(lp);
    }

    public void setDimBehind(boolean dimBehind) {
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        if (dimBehind) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }


    public void setGravity2(int gravity) {
        // No null check: every constructor has already run setupDialog, which assigns dialog.
        dialog.getWindow().setGravity(gravity);
    }

    public void show() {
        // Skips when already showing; any exception from Dialog.show is printed and swallowed, so
        // the caller gets no signal that the dialog did not appear.
        if (dialog != null && !dialog.isShowing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setSoftInputMode2(int mode) {
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(mode);
        }
    }

    public void setWidthMatchParent(boolean match) {
        // Only acts when match is true; false leaves the current width and height unchanged.
        if (match && dialog != null) {
            WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    public void setFullScreen(boolean fullScreen) {
        if (fullScreen && dialog != null) {
            WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    public void setWidth(int width) {
        if (dialog != null) {
            WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
            wlp.width = width;
        }
    }

    public void setHeight(int height) {
        if (dialog != null) {
            WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
            wlp.height = height;
        }
    }

    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    public DialogInterface.OnDismissListener getDismissListener() {
        return mDismissListener;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        mDismissListener = dismissListener;
        if (dialog != null) {
            // Replaces any dismiss listener set earlier on the same dialog.
            dialog.setOnDismissListener(mDismissListener);
        }
    }

    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        if (dialog != null) {
            dialog.setOnShowListener(onShowListener);
        }
    }

    public void setContentView(View view) {
        contentView = view;
        if (dialog != null) {
            dialog.setContentView(contentView);
        }
    }

    public View getContentView() {
        return contentView;
    }

    public void updateContentView(View view) {
        // Only stores the reference; unlike setContentView it does not install the view, so
        // getContentView and the shown content can differ.
        contentView = view;
    }

    public void setFullscreen() {
        // Sets the bit that setupDialog cleared, again relying on dialog having been assigned by
        // the constructor.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

}
