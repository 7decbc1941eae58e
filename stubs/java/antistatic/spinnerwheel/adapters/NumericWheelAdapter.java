// Stand-in for the android-spinnerwheel widget library (antistatic.spinnerwheel.adapters.NumericWheelAdapter):
// a wheel over the whole numbers from the min to the max value (0 to 9 unless set).
package antistatic.spinnerwheel.adapters;

import android.content.Context;

public class NumericWheelAdapter implements WheelViewAdapter
{
    private int minValue;

    private int maxValue = 9;

    public NumericWheelAdapter(Context context)
    {
    }

    public void setMinValue(int minValue)
    {
        this.minValue = minValue;
    }

    public void setMaxValue(int maxValue)
    {
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount()
    {
        return maxValue - minValue + 1;
    }

    @Override
    public CharSequence getItemText(int index)
    {
        // Any index gives a number here, even one outside min..max, where the library's adapter
        // gives null.
        return String.valueOf(minValue + index);
    }
}
