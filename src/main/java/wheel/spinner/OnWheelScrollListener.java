package wheel.spinner;

/**
 * Told when the user starts dragging a wheel and when the drag ends.
 */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
