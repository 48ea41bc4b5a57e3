package com.soltarix.android.dialog;

/**
 * This interface must be implemented by activities that contain Dialog fragments.
 * It's expected that the default click handlers, i.e. onPositiveClick, onNegativeClick
 * are overridden to perform the correct action for your custom dialog fragment requestCode.
 * The request requestCode lets you distinguish between fragments within the same parent activity.
 */
public interface DialogCallbacks {
	/**
	 * Called instead of onPositiveClick for request code 10001.
	 */
	public void onRestore();
	public void onPositiveClick(int requestCode);
	/**
	 * Called for the second button, whether it is labelled No, Cancel, OK or something custom.
	 */
	public void onNegativeClick(int requestCode);	
}
