/*
 * Routes a positive-button click from a MessageDialogFragment to the activity's DialogCallbacks
 * and does nothing when no activity listener was attached.
 */
package com.soltarix.android.dialog;

import android.content.DialogInterface;

/**
 * The click listener called when a positive button is clicked.
 */
final class PositiveClickListener implements DialogInterface.OnClickListener {

	private MessageDialogFragment owner;
	
	PositiveClickListener(MessageDialogFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
						
		if (owner.listener != null) {			
			
			// Code 10001 calls onRestore. Every other branch calls onPositiveClick with the same
			// exitCode.
			if (owner.exitCode == 10001) {
				owner.listener.onRestore();
			}
			else if (owner.parameter != null) {
					owner.listener.onPositiveClick(owner.exitCode);
			}
			else if (owner.inputView != null) {					
					@SuppressWarnings("unused")
					String result = owner.inputView.getText().toString();
					owner.listener.onPositiveClick(owner.exitCode);
			}
			else {
				owner.listener.onPositiveClick(owner.exitCode);
			}			
		}			
	}
}
