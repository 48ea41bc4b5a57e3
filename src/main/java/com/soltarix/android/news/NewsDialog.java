/*
 * newInstance stores the five strings in the fragment arguments and onCreateDialog reads them back
 * to build an AlertDialog, so the text survives the fragment being recreated. onAttach keeps the
 * activity as callback only when it implements NewsDialogCallback; otherwise callback stays null.
 */
package com.soltarix.android.news;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Shows one news entry: its title and message, a button that opens its link and one that closes it.
 */
public final class NewsDialog extends DialogFragment {
	NewsDialogCallback callback;

	public static NewsDialog newInstance(String title, String message, String url, String urlButtonLabel, String closeButtonLabel) {
		NewsDialog dialog = new NewsDialog();
		// These keys must match the getString keys in onCreateDialog, for example urlButton
		// labelling the positive button.
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("message", message);
		args.putString("url", url);
		args.putString("urlButton", urlButtonLabel);
		args.putString("closeButton", closeButtonLabel);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof NewsDialogCallback) {
			this.callback = (NewsDialogCallback) activity;
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		return new AlertDialog.Builder(getActivity())
			.setTitle(args.getString("title"))
			.setMessage(args.getString("message"))
			.setPositiveButton(args.getString("urlButton"), new PositiveClickListener(this))
			.setNegativeButton(args.getString("closeButton"), new NegativeClickListener(this))
			.create();
	}
}
