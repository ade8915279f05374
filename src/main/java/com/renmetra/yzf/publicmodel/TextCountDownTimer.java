/*
 * A CountDownTimer that keeps a TextView, but its tick and finish callbacks are empty, so running
 * it changes nothing on screen.
 */
package com.renmetra.yzf.publicmodel;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TextCountDownTimer extends CountDownTimer {
    private final TextView textView;

    public TextCountDownTimer(long millisInFuture, long countDownInterval, final TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
    }

}
