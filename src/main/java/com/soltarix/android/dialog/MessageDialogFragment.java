/*
 * Builds AlertDialogs that cannot be cancelled from a Bundle of arguments. The static factories
 * store the title, description, exit code and button labels under fixed keys. onCreateDialog reads
 * them back through readArguments and adds only the parts that have values. Each button gets a
 * listener that holds this fragment, which sends the click with the stored exit code to the
 * activity's DialogCallbacks.
 */
package com.soltarix.android.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * Message dialog built from the fragment arguments.
 */
 @SuppressWarnings("unused")
public final class MessageDialogFragment extends BaseDialogFragment {	 
	/**
	 * Assigned only when an EDIT_TEXT string is present; PositiveClickListener checks it for null.
	 */
	EditText inputView;	
	
	/**
	 * Yes/No dialog; the request code is stored as EXIT_CODE and handed back to the callbacks on
	 * click.
	 */
	public static DialogFragment createSimple(int requestCode, String title, String description) {
		
		MessageDialogFragment fragment = new MessageDialogFragment();		
		Bundle arguments = new Bundle();
		
		arguments.putString("TITLE", title);	
		arguments.putInt("EXIT_CODE", requestCode);
		arguments.putString("DESCRIPTION", description);
		arguments.putString("POSITIVE_BUTTON", "Yes");				
		arguments.putString("NEUTRAL_BUTTON", "No");		
		
		fragment.setArguments(arguments);
				
		return fragment;
	}
	
	/**
	 * Also stores INDEX and PARAMETER; with a non-null PARAMETER the positive click goes through
	 * PositiveClickListener's parameter branch.
	 */
	public static DialogFragment createWithParameter(int requestCode, String title, String description, int index, String params) {
		
		MessageDialogFragment fragment = new MessageDialogFragment();		
		Bundle arguments = new Bundle();		

		arguments.putString("TITLE", title);	
		arguments.putInt("EXIT_CODE", requestCode);
		arguments.putString("DESCRIPTION", description);
		arguments.putInt("INDEX", index);
		arguments.putString("PARAMETER", params);
		arguments.putString("POSITIVE_BUTTON", "Yes");				
		arguments.putString("NEUTRAL_BUTTON", "No");
		
		
		fragment.setArguments(arguments);
		
		
		return fragment;
	}	

	/**
	 * Returns the concrete type, unlike the other factories; the negative label is stored under
	 * NEUTRAL_BUTTON.
	 */
	public static MessageDialogFragment createCustom(	int requestCode, 
																										String title, 
																										String description,
																										String positive,
																										String negative) {
		
		MessageDialogFragment fragment = new MessageDialogFragment();		
		Bundle arguments = new Bundle();
		
		arguments.putString("TITLE", title);	
		arguments.putInt("EXIT_CODE", requestCode);
		arguments.putString("DESCRIPTION", description);		
		arguments.putString("POSITIVE_BUTTON", positive);				
		arguments.putString("NEUTRAL_BUTTON", negative);				
		
		fragment.setArguments(arguments);
		
		return fragment;
	}		
	
	/**
	 * No POSITIVE_BUTTON key is stored, so the dialog has only a negative-side Cancel button.
	 */
	public static DialogFragment createWithCancel(int requestCode, String title, String description) {

		MessageDialogFragment fragment = new MessageDialogFragment();		
		Bundle arguments = new Bundle();
		
		arguments.putInt("EXIT_CODE", requestCode);
		arguments.putString("TITLE", title);	
		arguments.putString("DESCRIPTION", description);
		arguments.putString("NEUTRAL_BUTTON", "Cancel");
		
		fragment.setArguments(arguments);
		
		return fragment;
	}
	
	/**
	 * Like createWithCancel but labelled OK; the description may be empty, since only null
	 * suppresses the message.
	 */
	public static DialogFragment createWithOk(int requestCode, String title, final String description) {
		
		MessageDialogFragment fragment = new MessageDialogFragment();		
		Bundle arguments = new Bundle();
		
		arguments.putInt("EXIT_CODE", requestCode);
		arguments.putString("TITLE", title);	
		arguments.putString("DESCRIPTION", description);
		arguments.putString("NEUTRAL_BUTTON", "OK");
		
		fragment.setArguments(arguments);
		
		return fragment;
	}	
	
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		
		// Must run before the fields are tested below; it reloads them from getArguments each time
		// the dialog is built, including after the fragment is recreated.
		readArguments();

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());		
		
		if (title != null)
			builder.setTitle(title);
     
		if (description != null)	
			builder.setMessage(description);
            	
  	// The input field is added only when an EDIT_TEXT string was stored; none of the factories in
  	// this class stores one.
  	if (editText != null) {			
				
  	  inputView = new EditText(getActivity());				
  		inputView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  		builder.setView(inputView);
  		inputView.setText(editText);
  	}

		if (positiveButton != null) // first button
			builder.setPositiveButton(positiveButton, new PositiveClickListener(this));

		// The label stored as NEUTRAL_BUTTON is attached with setNegativeButton, so it reports
		// through onNegativeClick.
		if (neutralButton != null) // second button 	    	
			builder.setNegativeButton(neutralButton, new NegativeClickListener(this));	   	

		final AlertDialog dialog = builder.create();

		// Outside touches, the back key and the fragment's own cancel flag are all turned off, so
		// the user can dismiss the dialog only with a button.
		dialog.setCanceledOnTouchOutside(false); 
			dialog.setCancelable(false);			
			setCancelable(false);			


		return dialog;		
	}
}
