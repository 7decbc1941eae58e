// Stand-in for the android-spinnerwheel widget library (antistatic.spinnerwheel.adapters.WheelViewAdapter):
// the items a wheel shows, as texts.
package antistatic.spinnerwheel.adapters;

public interface WheelViewAdapter
{
    int getItemsCount();

    /**
     * The library's adapter interface supplies item views (getItem) rather than texts, and this
     * stub's wheels draw only text.
     */
    CharSequence getItemText(int index);
}
