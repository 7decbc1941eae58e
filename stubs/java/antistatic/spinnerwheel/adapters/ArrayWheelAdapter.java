// Stand-in for the android-spinnerwheel widget library (antistatic.spinnerwheel.adapters.ArrayWheelAdapter):
// a wheel over the items of an array, shown with toString().
package antistatic.spinnerwheel.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> implements WheelViewAdapter
{
    private final T[] items;

    /**
     * The context is ignored in this stub. Asking for an index outside the array throws, where the
     * library's adapter gives null.
     */
    public ArrayWheelAdapter(Context context, T[] items)
    {
        this.items = items;
    }

    @Override
    public int getItemsCount()
    {
        return items.length;
    }

    @Override
    public CharSequence getItemText(int index)
    {
        return String.valueOf(items[index]);
    }
}
