package wheel.spinner;

/**
 * Told of every change of a wheel's current item, whether made by a drag or by setCurrentItem.
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
