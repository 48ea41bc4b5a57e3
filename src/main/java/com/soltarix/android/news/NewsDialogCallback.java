/*
 * Receives onConfirm from the positive button and onDismiss from the negative one.
 */
package com.soltarix.android.news;

public interface NewsDialogCallback {

	public abstract void onConfirm();
	public abstract void onDismiss();
				
}
