/*
 * Button that, once started, disables itself, shows whole seconds left ("59s"), and restores its
 * original text and enabled state when the timer finishes or stop() is called. The counting flag
 * records whether a timer run is active.
 */
package com.daldanor.tutor.teacher.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

public class CountdownButton extends Button {
    private CountDownTimer timer;
    private CharSequence originalText;

    //倒计时秒数
    private int durationSeconds = 60;

    //每隔多少秒更新一次界面
    private int intervalSeconds = 1;

    //是否在倒计时中
    private boolean counting;

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The text is captured once at construction, so later setText calls are not what gets
        // restored.
        originalText = getText();
    }

    private void setTickText(long millisUntilFinished) {
        String next = String.valueOf((millisUntilFinished / 1000)) + "s";
        setText(next);
    }

    /**
     * 开始计时
     */
    public void start() {
        setEnabled(false);
        counting = true;
        // counting was just set true, so this cancels whenever an earlier timer exists; otherwise
        // its onFinish could re-enable the button mid-count.
        if (timer != null && isCounting()) {
            timer.cancel();
        }
        // With 60 the timer runs 61000 ms, so the truncated seconds shown by ticks don't start
        // below 60.
        timer = new CountDownTimer((durationSeconds + 1) * 1000, intervalSeconds * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setTickText(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                setText(originalText);
                setEnabled(true);
                counting = false;
            }
        };
        timer.start();
    }

    /**
     * 停止计时
     */
    public void stop(){
        setEnabled(true);
        // Text is restored only if a run was active; otherwise just the enabled state and the flag
        // reset.
        if (timer != null && isCounting()) {
            timer.cancel();
            setText(originalText);
        }
        counting = false;
    }
    /**
     * 是否正在计时
     */
    public boolean isCounting() {
        return counting;
    }


    /**
     * Read only by start(), so it affects the next run, not one already counting.
     */
    public void setDurationSeconds(int durationSeconds) {
        this.durationSeconds = durationSeconds;
    }
}
