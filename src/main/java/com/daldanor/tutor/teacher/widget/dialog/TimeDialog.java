/*
 * Offers a 12-hour time picker: a morning/evening wheel, hours 01 to 12 and minutes 00 to 59, each
 * backed by a string array filled in initView. Wheel indexes are array indexes, so confirming
 * dismisses the dialog and passes the three selected labels as strings to the listener. The dialog
 * has no title, is not closed by outside taps, and is sized to the screen width less 20dp.
 */
package com.daldanor.tutor.teacher.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import antistatic.spinnerwheel.WheelVerticalView;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.util.DensityUtil;
import com.daldanor.tutor.teacher.util.ScreenUtils;

public class TimeDialog extends Dialog {
    private View contentView;
    WheelVerticalView wheelAmPm;
    WheelVerticalView wheelHours;
    WheelVerticalView wheelMinute;

    OnTimeSelectedListener timeSelectedListener;

    final String amPmItems[] = {"早上", "晚上"};
    final String hourItems[] = new String[12];
    final String minuteItems[] = new String[60];

    public int dialogType = -1;

    public TimeDialog(Context context) {
        super(context, R.style.dialog_style);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        initView(context);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(context) - DensityUtil.dipToPx(context, 20);
        window.setAttributes(lp);
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_time, null);
        // Must run before the adapters are attached, since it fills the wheel fields.
        ButterKnife.inject(this, contentView);

        ArrayWheelAdapter<String> adapter_am_pm = new ArrayWheelAdapter<String>(context, amPmItems);
        wheelAmPm.setViewAdapter(adapter_am_pm);

        for (int i=0; i< hourItems.length; i++) {
            // Hours start at 1, not 0: index 0 gives "01" and index 11 gives "12". The mixed
            // ternary yields an Object, which String.valueOf renders as text.
            hourItems[i] = String.valueOf( (i+1) <10 ? "0" + (i+1) : (i+1));
        }
        ArrayWheelAdapter<String> adapter_hours = new ArrayWheelAdapter<String>(context, hourItems);
        wheelHours.setViewAdapter(adapter_hours);

        for (int i=0; i< minuteItems.length; i++) {
            // Minutes are zero-padded: 5 gives "05" and 42 gives "42".
            minuteItems[i] = String.valueOf( i <10 ? "0" + i : i);
        }
        ArrayWheelAdapter<String> adapter_minute = new ArrayWheelAdapter<String>(context, minuteItems);
        wheelMinute.setViewAdapter(adapter_minute);

        setContentView(contentView);
    }

    public void onCancelClick(){
        dismiss();
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener){
        timeSelectedListener = listener;
    }

    public void onConfirmClick(){
        dismiss();
        if (timeSelectedListener != null) {
            // Hour index 11 reports "12"; the listener must combine it with the morning/evening
            // label to get a time of day.
            timeSelectedListener.onTimeSelected(amPmItems[wheelAmPm.getCurrentItem()],
                    hourItems[wheelHours.getCurrentItem()], minuteItems[wheelMinute.getCurrentItem()]);
        }
    }


    public interface OnTimeSelectedListener{
        public void onTimeSelected(String ampmDesc, String hour, String minute);
    }
}
