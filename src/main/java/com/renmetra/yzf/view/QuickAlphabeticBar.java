/*
 * Draws a column of 27 letter labels, '#' then A–Z, and maps the touched height to one of them.
 * dispatchTouchEvent takes every touch, picks the letter under the finger and highlights it
 * through choose. Through showLetter it shows that letter in the popup found by init and moves the
 * list to the row that alphaIndexer gives. Lifting or cancelling clears the highlight and hides
 * the popup. init, setListView and setAlphaIndexer are each optional; a missing one only skips its
 * part.
 */
package com.renmetra.yzf.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.yzf.R;

import java.util.HashMap;

/**
 * The A–Z bar beside a list: touching a letter scrolls the list to the first row of that letter
 * and shows the letter in the screen's fast_position view while the finger is down.
 */
public class QuickAlphabeticBar extends View {
    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private TextView positionTv;
    private ListView listView;
    private HashMap<String, Integer> alphaIndexer;
    /**
     * Height for the letters, used in place of the view's own height when positive.
     */
    private int hight;
    /**
     * Index into LETTERS of the highlighted letter, or -1 when no finger is down.
     */
    private int choose = -1;
    private final Paint paint = new Paint();

    public QuickAlphabeticBar(Context context) {
        super(context);
    }

    public QuickAlphabeticBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuickAlphabeticBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Finds the letter popup (fast_position) of the hosting screen. */
    public void init(Activity activity) {
        positionTv = (TextView) activity.findViewById(R.id.fast_position);
        if (positionTv != null) {
            positionTv.setVisibility(View.GONE);
        }
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /** Letter -> index of the first row with it. */
    public void setAlphaIndexer(HashMap<String, Integer> alphaIndexer) {
        this.alphaIndexer = alphaIndexer;
    }

    public void setHight(int hight) {
        this.hight = hight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = hight > 0 ? hight : getHeight();
        int width = getWidth();
        // Each letter gets an equal slot; the text size is 70% of a slot and each baseline sits at
        // the bottom of its slot.
        float singleHeight = height / (float) LETTERS.length;
        paint.setAntiAlias(true);
        paint.setTextSize(singleHeight * 0.7f);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#4279FF") : Color.parseColor("#666666"));
            float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
            canvas.drawText(LETTERS[i], x, singleHeight * (i + 1), paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int height = hight > 0 ? hight : getHeight();
        if (height <= 0) {
            // Before layout there is nothing to map the finger to, but the touch is still
            // consumed.
            return true;
        }
        // Example: height 540 and y 100 give 100/540*27 = 5, the letter E; positions above or
        // below the bar clamp to the first or last letter.
        int index = (int) (event.getY() / height * LETTERS.length);
        if (index < 0) {
            index = 0;
        } else if (index >= LETTERS.length) {
            index = LETTERS.length - 1;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only a change of letter updates anything, so moving within one slot does not
                // scroll the list again.
                if (index != choose) {
                    choose = index;
                    showLetter(LETTERS[index]);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (positionTv != null) {
                    positionTv.setVisibility(View.GONE);
                }
                invalidate();
                break;
            default:
                break;
        }
        // Consumes every event, so touches over the bar never reach the parent.
        return true;
    }

    private void showLetter(String letter) {
        if (positionTv != null) {
            positionTv.setText(letter);
            positionTv.setVisibility(View.VISIBLE);
        }
        // Letters with no rows are absent from the indexer and leave the list where it is.
        if (alphaIndexer != null && listView != null && alphaIndexer.containsKey(letter)) {
            listView.setSelection(alphaIndexer.get(letter));
        }
    }
}
