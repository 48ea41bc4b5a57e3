package com.soltarix.android.dialog;

import android.content.DialogInterface;

/**
 * The click listener called when a negative button is clicked.
 */
final class NegativeClickListener implements DialogInterface.OnClickListener {
	
	private MessageDialogFragment owner;
	
	NegativeClickListener(MessageDialogFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		// Without a listener the click only dismisses the dialog.
		if (owner.listener != null) {	
			
			owner.listener.onNegativeClick(owner.exitCode);	
		}			
	}
}
