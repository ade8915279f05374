/*
 * Shows a full-screen, dimmed password-entry popup built from an inflated layout. The Builder
 * inflates the layout, finds the input and close views by tag, and passes most styling setters
 * straight to the input. create(phone) hands the builder to the dialog constructor, which sets up
 * the wrapped popup window, the close and call buttons, and the completion listener. When the
 * typed length equals the builder's box count, the callback gets the text and the input resets.
 * show() places the wrapped popup at screen centre, using the input as its parent view.
 */
package com.renmetra.yzf.view.password;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.util.ResourceUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PasswordDialog extends PopupWindow{

    /**
     * Input taken from the builder; it is also the parent view passed to showAtLocation in show().
     */
    private final PasswordInput passwordInput;
    /**
     * The window that is actually shown and dismissed; show() and dismiss() go to it and not to
     * this object's own PopupWindow state.
     */
    private final PopupWindow popupWindow;

    /**
     * phone is the number dialled when the call view in the layout is tapped.
     */
    public PasswordDialog(Builder builder, String phone) {
        Context context = builder.context;
        String text = builder.text;
        View contentView = builder.contentView;

        // Found by id, so a custom layout given to the builder must contain this id, or the
        // setOnClickListener call below fails.
        TextView toCallView = contentView.findViewById(R.id.toCallKuaiJiTv);

        passwordInput = builder.passwordInput;
        ImageView closeView = builder.closeView;
        PasswordCallback callback = builder.callback;
        int boxCount = builder.boxCount;
        // Stops construction when the layout has no view tagged DIALOG_TAG.
        if (passwordInput == null) {
            throw new IllegalArgumentException("passwordInput is null，please check tag is " + Builder.DIALOG_TAG);
        }
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the window takes key input for the password; outside touches do not close
        // it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        // The semi-transparent black covers the whole screen, because the window matches its
        // parent in both width and height.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#b0000000")));
        // Requires the soft keyboard, and the resize mode below shrinks the content so the
        // keyboard does not cover it.
        popupWindow.setInputMethodMode(INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        toCallView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ResourceUtil.callPhone(context,phone);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Focus is requested before showing, so the input is ready once the keyboard opens.
        passwordInput.requestFocus();
        // once every box is filled, hand the text to the callback and reset the input
        passwordInput.setTextLenChangeListener(new PasswordInput.TextLenChangeListener() {
            @Override
            public void onTextLenChange(CharSequence text, int length) {
                // Completion fires when the length reaches the box count set on the builder.
                if (length == boxCount) {
                    // The reset happens only when a callback is set; without one, the full text
                    // stays in the input.
                    if (callback != null) {
                        callback.onComplete(text.toString());
                        passwordInput.reset();
                    }

                }
            }
        });
    }

    public void show() {
        // Centred with zero offsets; the input only serves as the parent view for the call.
        popupWindow.showAtLocation(passwordInput, Gravity.CENTER, 0, 0);
    }

    @Override
    public void dismiss() {
        // Closes the wrapped window that show() opened.
        popupWindow.dismiss();
    }

    /**
     * Gets the full entered text once its length equals the box count.
     */
    public interface PasswordCallback {

        void onComplete(String text);
    }

    public static class Builder {

        /**
         * The layout must put these tags on the input and close views, because the builder finds
         * them with findViewWithTag.
         */
        public final static String DIALOG_TAG = "passwordInput_dialog";
        public final static String CLOSE_TAG = "passwordInput_close";

        private final View contentView;
        private final PasswordInput passwordInput;
        private final ImageView closeView;
        private Context context;
        private String text;
        private PasswordCallback callback;
        /**
         * The completion length the dialog uses; setBoxCount keeps this value and the input's box
         * count the same.
         */
        private int boxCount = 4;

        public Builder(Context context) {
            // Uses the default dialog_password layout.
            this(context, R.layout.dialog_password);
        }

        public Builder(Context context, int contentViewRes) {
            this.context = context;
            // Inflated once per builder, with no parent view.
            contentView = LayoutInflater.from(context).inflate(contentViewRes, null);
            passwordInput = contentView.findViewWithTag(DIALOG_TAG);
            closeView = contentView.findViewWithTag(CLOSE_TAG);
            passwordInput.setIsShowNumber(true);
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setTextRes(int textRes) {
            // Resolves the string resource right away, using the builder's context.
            return setText(context.getString(textRes));
        }

        public Builder setCallback(PasswordCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Colour setters take resource ids and turn them into colours with ResourceUtil.getColor
         * before passing them to the input.
         */
        public Builder setBorderNotFocusedColor(@ColorRes int color) {
            passwordInput.setBorderNotFocusedColor(ResourceUtil.getColor(context, color));
            return this;
        }

        public Builder setBorderFocusedColor(@ColorRes int color) {
            passwordInput.setBorderFocusedColor(ResourceUtil.getColor(context, color));
            return this;
        }

        public Builder setBorderWidth(int width) {
            passwordInput.setBorderWidth(width);
            return this;
        }

        public Builder setDotNotFocusedColor(@ColorRes int color) {
            passwordInput.setDotNotFocusedColor(ResourceUtil.getColor(context, color));
            return this;
        }

        public Builder setDotFocusedColor(@ColorRes int color) {
            passwordInput.setDotFocusedColor(ResourceUtil.getColor(context, color));
            return this;
        }

        public Builder setDotRadius(float radius) {
            passwordInput.setDotRadius(radius);
            return this;
        }

        public Builder setBackgroundColor(@ColorRes int color) {
            passwordInput.setBackgroundColor(ResourceUtil.getColor(context, color));
            return this;
        }

        /**
         * Sets both the input and the stored count, so the completion check matches the number of
         * boxes drawn.
         */
        public Builder setBoxCount(int count) {
            passwordInput.setBoxCount(count);
            this.boxCount = count;
            return this;
        }

        public Builder setBoxMargin(float margin) {
            // Margin and radius are given in dp and converted to pixels; border width and dot
            // radius are passed on unchanged.
            passwordInput.setBoxMarge(ResourceUtil.dp2px(margin));
            return this;
        }

        public Builder setBoxRadius(float radius) {
            passwordInput.setBoxRadius(ResourceUtil.dp2px(radius));
            return this;
        }

        public Builder setFocusColorChangeEnabled(boolean enabled) {
            passwordInput.setFocusColorChangeEnable(enabled);
            return this;
        }

        /**
         * Each call builds a new dialog that shares this builder's single inflated content view.
         */
        public PasswordDialog create(String phone) {
            return new PasswordDialog(this,phone);
        }
    }
}
