package com.renmetra.yzf.view.password;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * Code entry drawn as a row of boxes, one character per box. The text itself is the EditText's,
 * so the soft keyboard types into it as usual; only the drawing is replaced. Each change of the
 * text is reported to the TextLenChangeListener with the new length.
 */
public class PasswordInput extends EditText {

    private int boxCount = 4;
    /**
     * Gap between two boxes, in pixels.
     */
    private int boxMarge = 0;
    /**
     * Corner radius of a box, in pixels.
     */
    private int boxRadius = 0;
    private int borderWidth = 2;
    private int borderNotFocusedColor = Color.parseColor("#CCCCCC");
    private int borderFocusedColor = Color.parseColor("#1E88E5");
    private int dotNotFocusedColor = Color.BLACK;
    private int dotFocusedColor = Color.BLACK;
    private float dotRadius = 0;
    private int boxBackgroundColor = Color.WHITE;
    /**
     * true draws the typed characters, false draws a dot in their place.
     */
    private boolean isShowNumber = false;
    /**
     * With this on, the box that takes the next character uses the focused colours.
     */
    private boolean focusColorChangeEnable = true;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF boxRect = new RectF();

    private TextLenChangeListener textLenChangeListener;

    public PasswordInput(Context context) {
        super(context);
        init();
    }

    public PasswordInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The boxes are the whole look: no system background, no cursor, no text selection.
        super.setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        setLongClickable(false);
        setGravity(Gravity.CENTER);
        setMaxLines(1);
        borderPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setTextAlign(Paint.Align.CENTER);
        applyLengthFilter();
    }

    private void applyLengthFilter() {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(boxCount)});
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Characters are only ever added or removed at the end.
        CharSequence text = getText();
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        if (textLenChangeListener != null) {
            textLenChangeListener.onTextLenChange(text, text.length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0 || boxCount <= 0) {
            return;
        }
        float boxWidth = (width - boxMarge * (boxCount - 1f)) / boxCount;
        float boxSize = Math.min(boxWidth, height);
        float half = borderWidth / 2f;
        float top = getPaddingTop() + (height - boxSize) / 2f;
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        boolean focused = hasFocus();

        borderPaint.setStrokeWidth(borderWidth);
        fillPaint.setColor(boxBackgroundColor);
        dotPaint.setTextSize(boxSize / 2f);
        float radius = dotRadius > 0 ? dotRadius : boxSize / 8f;

        for (int i = 0; i < boxCount; i++) {
            float left = getPaddingLeft() + i * (boxWidth + boxMarge) + (boxWidth - boxSize) / 2f;
            boxRect.set(left + half, top + half, left + boxSize - half, top + boxSize - half);
            // The box waiting for the next character; once all are filled, the last one.
            boolean current = focused && focusColorChangeEnable
                    && (i == length || (length == boxCount && i == boxCount - 1));
            canvas.drawRoundRect(boxRect, boxRadius, boxRadius, fillPaint);
            borderPaint.setColor(current ? borderFocusedColor : borderNotFocusedColor);
            canvas.drawRoundRect(boxRect, boxRadius, boxRadius, borderPaint);

            if (i < length) {
                dotPaint.setColor(current ? dotFocusedColor : dotNotFocusedColor);
                float cx = boxRect.centerX();
                float cy = boxRect.centerY();
                if (isShowNumber) {
                    Paint.FontMetrics fm = dotPaint.getFontMetrics();
                    float baseline = cy - (fm.ascent + fm.descent) / 2f;
                    canvas.drawText(String.valueOf(text.charAt(i)), cx, baseline, dotPaint);
                } else {
                    canvas.drawCircle(cx, cy, radius, dotPaint);
                }
            }
        }
    }

    /**
     * Clears what was typed; the listener hears length 0.
     */
    public void reset() {
        setText("");
    }

    public void setTextLenChangeListener(TextLenChangeListener listener) {
        this.textLenChangeListener = listener;
    }

    public void setIsShowNumber(boolean isShowNumber) {
        this.isShowNumber = isShowNumber;
        invalidate();
    }

    public void setBorderNotFocusedColor(int color) {
        this.borderNotFocusedColor = color;
        invalidate();
    }

    public void setBorderFocusedColor(int color) {
        this.borderFocusedColor = color;
        invalidate();
    }

    public void setBorderWidth(int width) {
        this.borderWidth = width;
        invalidate();
    }

    public void setDotNotFocusedColor(int color) {
        this.dotNotFocusedColor = color;
        invalidate();
    }

    public void setDotFocusedColor(int color) {
        this.dotFocusedColor = color;
        invalidate();
    }

    public void setDotRadius(float radius) {
        this.dotRadius = radius;
        invalidate();
    }

    /**
     * Colours the inside of the boxes; the space around them stays transparent.
     */
    @Override
    public void setBackgroundColor(int color) {
        this.boxBackgroundColor = color;
        invalidate();
    }

    /**
     * Also caps the text at count characters; text beyond the new count is cut off.
     */
    public void setBoxCount(int count) {
        this.boxCount = count;
        applyLengthFilter();
        CharSequence text = getText();
        if (text != null && text.length() > count) {
            setText(text.subSequence(0, count));
        }
        invalidate();
    }

    public void setBoxMarge(int marge) {
        this.boxMarge = marge;
        invalidate();
    }

    public void setBoxRadius(int radius) {
        this.boxRadius = radius;
        invalidate();
    }

    public void setFocusColorChangeEnable(boolean enable) {
        this.focusColorChangeEnable = enable;
        invalidate();
    }

    public interface TextLenChangeListener {
        void onTextLenChange(CharSequence text, int length);
    }
}
