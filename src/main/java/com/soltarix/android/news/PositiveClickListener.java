/*
 * Calls onConfirm on the callback of the NewsDialog given at construction, if one is set; the
 * DialogInterface and button index passed in are ignored.
 */
package com.soltarix.android.news;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {

	private NewsDialog dialog;
	
	PositiveClickListener(NewsDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (this.dialog.callback != null) {
    		this.dialog.callback.onConfirm();
    	}
	}
	
}
