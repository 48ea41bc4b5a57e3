package com.soltarix.android.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * The base class for default message dialogs.
 */
 @SuppressWarnings("unused")
public abstract class BaseDialogFragment extends DialogFragment { 		
	protected String title;
	protected String description;
	protected String editText;	
	protected String positiveButton;
	protected String neutralButton;
	protected int exitCode, index;
	protected DialogCallbacks listener;
	public String parameter;
	
	/**
	 * Requires arguments set by a factory, since getArguments() would otherwise be null. Missing
	 * keys read as 0 or null.
	 */
	protected final void readArguments() {		
		
		Bundle arguments = getArguments();
		
		// exitCode is the request code handed back to every callback.
		exitCode = arguments.getInt("EXIT_CODE");
		index = arguments.getInt("INDEX");		
		title = arguments.getString("TITLE");
		description = arguments.getString("DESCRIPTION");
		editText = arguments.getString("EDIT_TEXT");		
		parameter = arguments.getString("PARAMETER");
		positiveButton = arguments.getString("POSITIVE_BUTTON");
		neutralButton = arguments.getString("NEUTRAL_BUTTON");
	}
		
	/**
		 * Called once the fragment is associated with its activity.
	 * This allows to communicate with the activity through the DialogCallbacks listener.
		 */
	@Override
	public void onAttach(Activity activity) {				
		super.onAttach(activity);
		// The listener is set only when the activity implements DialogCallbacks. Otherwise clicks
		// just dismiss the dialog.
		if (activity instanceof DialogCallbacks) { // cast Activity to DialogCallbacks listener					
			this.listener = (DialogCallbacks)activity;
		}
	}
}
