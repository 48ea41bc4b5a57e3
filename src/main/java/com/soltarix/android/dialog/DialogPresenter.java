/*
 * Maps the fixed request codes 10000 to 10006 to preset MessageDialogFragment dialogs and shows
 * each through the given activity's FragmentManager. Any other code shows nothing. The request
 * code travels into the fragment as its exit code and comes back through DialogCallbacks when a
 * button is pressed.
 */
package com.soltarix.android.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;

public abstract class DialogPresenter {	
		/**
		 * Replaced on every showDialog call with the calling activity's manager.
		 */
		private FragmentManager fragmentManager;
		protected static DialogPresenter instance;

		 /**
		  * Shows the message dialog for the given request code.
		  * @param activity The activity to which the fragment belongs.
		  * @param requestCode The request code.
		  */	
		public final void showDialog(Activity activity, int requestCode) {
			
			DialogFragment dialogFragment = null;
			// The activity must be non-null and able to return a FragmentManager before show can
			// run.
			fragmentManager = activity.getFragmentManager();
			switch(requestCode) {
				case 10000:
					// Yes/No prompt: Yes reaches onPositiveClick(10000), No reaches
					// onNegativeClick(10000).
					dialogFragment = MessageDialogFragment.createSimple(requestCode, "Close Application", "Are you sure to close the app?");
					dialogFragment.show(fragmentManager, null);	
					break;
					
				case 10001:
					// PositiveClickListener sends the Restore button for code 10001 to onRestore
					// instead of onPositiveClick.
					dialogFragment = MessageDialogFragment.createCustom(requestCode, "Warning", "Do you want to restore in-app purchases?" + 
					"\nNote: to complete the restore process you need an active internet connection.", "Restore", "Cancel");
					dialogFragment.show(fragmentManager, null);	
					break;
				
				case 10002:
					dialogFragment = MessageDialogFragment.createSimple(requestCode, "Attention", "In-app purchase not available at the moment. Simulate product shop and refresh purchase?");
					dialogFragment.show(fragmentManager, null);	
					break;
					
				case 10003:
					// Index 0 and a null parameter are stored, so the positive click falls past
					// the parameter branch in PositiveClickListener.
					dialogFragment = MessageDialogFragment.createWithParameter(requestCode, "Attention", "In-app purchase not available at the moment. Simulate product shop and buy item?", 0, null);
					dialogFragment.show(fragmentManager, null);
					break;
				
				case 10004:
					// createWithOk gives only a negative-side OK button, so the only possible
					// click goes to onNegativeClick.
					dialogFragment = MessageDialogFragment.createWithOk(requestCode, "Warning", 
																										"Your USB audio device is not configured to work with Samsung " +
																										"Professional Audio and can not be used by AmpliTube. Please " +
																										"open the Android notification drawer and tap Professional audio system, " +
																										"then select Professional audio in the USB AUDIO DEVICE SETTINGS.");
					dialogFragment.show(fragmentManager, null);
					break;
					
				case 10005:
					// The empty description is non-null, so setMessage is still called with it.
					dialogFragment =  MessageDialogFragment.createWithOk(requestCode, "Warning", "");
					dialogFragment.show(fragmentManager, null);
					break;
					
				case 10006:
					// Only a Cancel button is added, and it reports through
					// onNegativeClick(10006).
					dialogFragment =  MessageDialogFragment.createWithCancel(requestCode, "Warning", 
																																	"AmpliTube requires Android Lollipop 5.0 or later. \n" + 
																																	"Please update your device's operating system.");
					dialogFragment.show(fragmentManager, null);
					break;
					
				default:
					break;
			}
			
		}

}
