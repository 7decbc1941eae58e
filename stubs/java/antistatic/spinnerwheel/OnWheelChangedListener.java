// Stand-in for the android-spinnerwheel widget library (antistatic.spinnerwheel.OnWheelChangedListener):
// told when a wheel's current item changes (by the user or by setCurrentItem).
package antistatic.spinnerwheel;

public interface OnWheelChangedListener
{
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
