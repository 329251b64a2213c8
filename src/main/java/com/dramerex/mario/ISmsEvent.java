/*
 * Callback pair receiving a boolean outcome, one for the sent stage and one for delivery.
 */
package com.dramerex.mario;

public interface ISmsEvent {
	public void sentResult(boolean isThanhCong);
	public void deliveredResult(boolean isThanhCong);
}
