/*
 * Callback that receives a WheelView with its old and new values when its value changes.
 */
package com.norrolio.arad.widget.dialog;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
