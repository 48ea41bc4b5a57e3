/*
 * Timer task that moves NewsManager on to its next news entry and shows it. Each run bumps
 * entryIndex, pulls that entry's title, message, button labels and url out of the stored response
 * with extractTag, and opens a NewsDialog only when a title was found and an activity is still
 * held; otherwise it logs which of the two was missing.
 */
package com.soltarix.android.news;

import android.app.FragmentManager;
import android.util.Log;

import java.util.TimerTask;

final class NewsRefreshTask extends TimerTask {

	private NewsManager manager;
	
	NewsRefreshTask(NewsManager manager) {
		super();
		this.manager = manager;
	}

	public final void run() {
		// entryIndex starts at -1, so the first run reads entry 0; for
		// "<title>A</title><title>B</title>" successive runs give A, then B, then null.
		this.manager.entryIndex++;
		this.manager.title = NewsManager.extractTag(this.manager.response, NewsManager.titleTag, this.manager.entryIndex);
		this.manager.message = NewsManager.extractTag(this.manager.response, NewsManager.messageTag, this.manager.entryIndex);
		this.manager.urlButtonLabel = NewsManager.extractTag(this.manager.response, NewsManager.urlButtonTag, this.manager.entryIndex);
		this.manager.url = NewsManager.extractTag(this.manager.response, NewsManager.urlTag, this.manager.entryIndex);
		this.manager.closeButtonLabel = NewsManager.extractTag(this.manager.response, NewsManager.closeButtonTag, this.manager.entryIndex);
    	
    	if (this.manager.title != null && this.manager.getActivity() != null) {
            	
    		FragmentManager fm = this.manager.getActivity().getFragmentManager();
        	NewsDialog customDialog = NewsDialog.newInstance(this.manager.title, this.manager.message, this.manager.url, this.manager.urlButtonLabel, this.manager.closeButtonLabel);
            customDialog.show(fm, NewsManager.dialogTag);
    	} else {
    		if (this.manager.title == null) {
    			Log.e("NEWS", "Message not show, the title is null");
    		} else if (this.manager.getActivity() == null) {
    			Log.e("NEWS", "Message not show, activity not setted");
    		}
    	}
	}
	
}
