package com.soltarix.android.amplitube;

import com.soltarix.android.dialog.DialogPresenter;

/**
 * Returns one shared instance, kept in the inherited instance field.
 */
public final class DefaultDialogPresenter extends DialogPresenter {
	// creates the shared instance on first use
	public static DialogPresenter getInstance(){
		if(instance==null){
			instance = new DefaultDialogPresenter();
		}
		return instance;
	}
}
