/*
 * Presents a wheel-based date picker whose year wheel spans twenty years either side of the
 * current year, with month and day wheels beside it. Wheel positions are zero-based indexes: the
 * year is the index plus baseYear, and the month and day are the index plus one. Turning the year
 * or month wheel rebuilds the day adapter with that month's length and clamps the selected day, so
 * a date such as 31 February cannot be confirmed. showWithType picks the header label, and
 * confirming dismisses the dialog and hands year, month and day to the listener.
 */
package com.daldanor.tutor.teacher.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.WheelVerticalView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.util.DensityUtil;
import com.daldanor.tutor.teacher.util.ScreenUtils;

import java.util.Calendar;

public class DateDialog extends Dialog {
    /**
     * The exit animation's end handler calls Dialog.dismiss directly, bypassing this class's
     * dismiss override.
     */
    private Animation enterAnimation, exitAnimation;
    private View contentView;

    WheelVerticalView wheelYear;
    WheelVerticalView wheelMonth;
    WheelVerticalView wheelDate;
    TextView dateDescView;

    /**
     * Year shown at wheel index 0; set once in initView to the current year minus 20.
     */
    private int baseYear;

    private WheelDateAdapter dateAdapter;

    /**
     * A value of 0 or 1 selects the start or end label in show; the default -1 leaves the header
     * text unchanged.
     */
    private int dialogType = -1;

    OnDateSelectedListener dateSelectedListener;

    public DateDialog(Context context) {
        super(context, R.style.dialog_style);
        initView(context);
    }

    /**
         * 根据年 , 月 获得当月的天数 *
         */
    private int getDaysInMonth(int year, int month) { //注意参数month
        // Month is 1-based here (1 = January); callers convert wheel indexes by adding one. A
        // month outside 1..12 falls to the default of 31 days.
        int daysInMonth;
        // Gregorian leap rule: 2000 is divisible by 400 and so is a leap year, while 1900 is
        // divisible by 100 but not 400, so its February gets 28 days.
        if ((year%4==0 && year%100!=0) || year%400==0) {//判断是否闰年
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    daysInMonth = 31;
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    daysInMonth = 30;
                    break;
                case 2:
                    daysInMonth = 29;
                    break;
                default:
                    daysInMonth = 31;
                    break;
            }
        } else {
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    daysInMonth = 31;
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    daysInMonth = 30;
                    break;
                case 2:
                    daysInMonth = 28;
                    break;
                default:
                    daysInMonth = 31;
                    break;
            }
        }
        return daysInMonth;
    }

    private void initView(final Context context) {
        initAnimations(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_date, null);
        // Fills wheelYear, wheelMonth, wheelDate and dateDescView through the generated injector;
        // this must run before any of them is used below.
        ButterKnife.inject(this, contentView);

        Calendar calendar = Calendar.getInstance();
        calendar.get(Calendar.YEAR);
        WheelYearAdapter yearAdapter = new WheelYearAdapter(context);
        yearAdapter.setMaxValue(calendar.get(Calendar.YEAR) + 20);
        // If the current year is Y, the adapter runs from Y-20 to Y+20 and index i shows year
        // Y-20+i.
        baseYear = calendar.get(Calendar.YEAR) - 20;
        yearAdapter.setMinValue(baseYear);

        wheelYear.setViewAdapter(yearAdapter);


        // Calendar.MONTH is zero-based, which matches the month wheel's index directly: index 0
        // shows month 1.
        int curMonth = calendar.get(Calendar.MONTH);
        WheelMonthAdapter monthAdapter = new WheelMonthAdapter(context);
        monthAdapter.setMinValue(1);
        monthAdapter.setMaxValue(12);
        wheelMonth.setViewAdapter(monthAdapter);

        int curDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The day wheel starts with 31 entries so any current day fits before the listeners narrow
        // the range.
        setDayRange(context, 31);

        wheelYear.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                // newValue is the wheel index, offset from baseYear
                int dayOfMonth = getDaysInMonth(newValue + baseYear, getSelectedMonth());
                setDayRange(context, dayOfMonth);
            }
        });

        wheelMonth.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                // The wheel index plus one gives the month: index 1 is February, so a non-leap
                // year yields 28 days.
                int dayOfMonth = getDaysInMonth(getSelectedYear(), newValue + 1);
                setDayRange(context, dayOfMonth);
            }
        });

        // Picks the middle index of the year range, which, with baseYear twenty years back, lands
        // on the current year.
        wheelYear.setCurrentItem(yearAdapter.getItemsCount() / 2);
        wheelMonth.setCurrentItem(curMonth);
        // The day index is the day minus one, e.g. the 15th is index 14.
        wheelDate.setCurrentItem(curDay - 1);


        getWindow();
        // The content width is the screen width less 32dp, and the height wraps the layout.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(context) -
                DensityUtil.dipToPx(context, 32),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView, lp);
    }

    /**
     * Builds a new adapter covering days 1..dayOfMonth on each call; a selected day past the end
     * moves to the month's last day.
     */
    private void setDayRange(Context context, int dayOfMonth) {
        dateAdapter = new WheelDateAdapter(context);
        dateAdapter.setMinValue(1);
        dateAdapter.setMaxValue(dayOfMonth);
        wheelDate.setViewAdapter(dateAdapter);
        // Example: day 31 is index 30; switching to a 30-day month gives 30 >= 30, so the wheel
        // moves to index 29, the 30th.
        if (wheelDate.getCurrentItem() >= dayOfMonth) {
            wheelDate.setCurrentItem(dayOfMonth - 1);
        }
    }

    private void initAnimations(Context context) {
        enterAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_enter);
        exitAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_exit);
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                DateDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public int getSelectedYear() {
        return wheelYear.getCurrentItem() + baseYear;
    }

    public void showWithType(int type) {
        dialogType = type;
        show();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener){
        this.dateSelectedListener = listener;
    }

    public void setDateDesc(String desc) {
        dateDescView.setText(desc);
    }

    public int getSelectedMonth() {
        return wheelMonth.getCurrentItem() + 1;
    }

    public int getSelectedDay() {
        return wheelDate.getCurrentItem() + 1;
    }

    public void onCancelClick(){
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void onConfirmClick(){
        // The listener is called after dismissal and only when one is registered; month and day
        // arrive 1-based.
        dismiss();
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }

    @Override
    public void show() {
        // Type 1 sets the header to "end time" and type 0 to "start time"; any other type keeps
        // the previous label.
        if (dialogType == 1) {
            setDateDesc("结束时间");
        } else if (dialogType == 0) {
            setDateDesc("开始时间");
        }
        super.show();
    }


    /**
     * Year is a full calendar year, month runs 1..12, and day runs from 1 to that month's length.
     */
    public interface OnDateSelectedListener{
        public void onDateSelected(int year, int month, int day);
    }
}
