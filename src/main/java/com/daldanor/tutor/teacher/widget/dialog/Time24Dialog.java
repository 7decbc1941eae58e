/*
 * Offers a time picker of three wheels: a two-entry morning/evening label, hours 00 to 23, and
 * minutes 00 to 59. The label arrays are filled once in initView and handed to array adapters, so
 * a wheel index is also an array index. Confirming dismisses the dialog and passes the three
 * selected strings, not numbers, to the listener.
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

public class Time24Dialog extends Dialog {
    private View contentView;
    WheelVerticalView wheelAmPm;
    WheelVerticalView wheelHours;
    WheelVerticalView wheelMinute;

    OnTimeSelectedListener timeSelectedListener;

    /**
     * The labels read "morning" and "evening" and are passed unchanged to the listener.
     */
    final String items_Am_Pm[] = {"早上", "晚上"};
    final String items_Hours[] = new String[24];
    final String items_Minute[] = new String[60];
    public static int AM = 0;
    public static int PM = 1;
    private int ampmType = AM;

    public Time24Dialog(Context context) {
        super(context, R.style.dialog_style);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        initView(context);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the screen width less 32dp, set after the content view is in place.
        lp.width = ScreenUtils.getScreenWidth(context) - DensityUtil.dipToPx(context, 32);
        window.setAttributes(lp);
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_time24, null);
        // Populates the wheel fields through the generated injector; the adapters below need them.
        ButterKnife.inject(this, contentView);

        ArrayWheelAdapter<String> adapter_Am_Pm = new ArrayWheelAdapter<String>(context, items_Am_Pm);
        wheelAmPm.setViewAdapter(adapter_Am_Pm);

        for (int i=0; i< items_Hours.length; i++) {
            // Zero-pads to two digits: 7 gives "07" and 15 gives "15". The ternary mixes a String
            // and an int, so the result is an Object, and String.valueOf turns either into text.
            items_Hours[i] = String.valueOf( i <10 ? "0" + i : i);
        }
        ArrayWheelAdapter<String> adapter_Hours = new ArrayWheelAdapter<String>(context, items_Hours);
        wheelHours.setViewAdapter(adapter_Hours);

        for (int i=0; i< items_Minute.length; i++) {
            items_Minute[i] = String.valueOf( i <10 ? "0" + i : i);
        }
        ArrayWheelAdapter<String> adapter_Minute = new ArrayWheelAdapter<String>(context, items_Minute);
        wheelMinute.setViewAdapter(adapter_Minute);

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
            // Each wheel's current index reads straight from its backing array, e.g. hour index 9
            // yields "09".
            timeSelectedListener.onTimeSelected(items_Am_Pm[wheelAmPm.getCurrentItem()],
                    items_Hours[wheelHours.getCurrentItem()], items_Minute[wheelMinute.getCurrentItem()]);
        }
    }


    public interface OnTimeSelectedListener{
        public void onTimeSelected(String ampmDesc, String hour, String minute);
    }
}
