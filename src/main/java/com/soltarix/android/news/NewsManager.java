package com.soltarix.android.news;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.loopj.android.http.AsyncHttpClient;

import java.lang.ref.WeakReference;
import java.util.Timer;

public final class NewsManager {

	/**
	 * Only cachedResponse starts empty; response stays null until a fetch succeeds.
	 */
	String title, message, url, urlButtonLabel, closeButtonLabel, response, cachedResponse = "";
	/**
	 * Starts at -1 because each refresh increments it first, so the first entry shown is 0.
	 */
	int entryIndex = -1;
	private static NewsManager instance;
	private WeakReference activityRef;
	// The HTTP library holds its response handler only weakly until the result reaches the main
	// thread, so it is kept here; otherwise a collection in between drops the news.
	private NewsResponseHandler responseHandler;
	static String expDateTag = "expdate";
	static String titleTag = "title";
	static String messageTag = "message";
	static String urlButtonTag = "urlbutton";
	static String urlTag = "url";
	static String closeButtonTag = "closebutton";
	static String dialogTag = "CUSTOM_DIALOG";
	
	// Returns the text between the entryIndex-th <tag> and the following </tag>, or null.
	static String extractTag(String response, String tag, int entryIndex) {
		String value = null;
        if (response != null) {
        	String[] items = response.split("<" + tag + ">");
            // Splitting "a<title>x</title>" gives ["a", "x</title>"], so entry 0 is items[1].
            if (entryIndex+1 < items.length) {
            	String[] closed = items[entryIndex+1].split("</" + tag + ">");
            	value = closed[0];
            }
        }
        return value;
	}
	
	// Turns a yyyyMMdd date into a comparable number; 0 when it is missing or not numeric.
	static int parseDate(String date) {
		int value = 0;
		try {
			// Example: "12345678" gives 1234*10000 + 56*100 + 78 = 12345678, so later dates
			// compare larger.
			value += Integer.parseInt(date.substring(0, 4)) * 10000;
        	value += Integer.parseInt(date.substring(4, 6)) * 100;
        	value += Integer.parseInt(date.substring(6, 8));
		} catch (NumberFormatException e) {
			
		} catch (NullPointerException e) {
			
		} catch (IndexOutOfBoundsException e) {
			
		}
		return value;
	}
	
	public final void setActivity(Activity activity) {
		// Held weakly so the singleton does not keep an Activity alive.
		this.activityRef = new WeakReference(activity);
	}	
	
	final Activity getActivity() {
		return (this.activityRef == null) ? null : (Activity) this.activityRef.get();
	}
	
	public static NewsManager getInstance() {
		if (instance == null) 
        {
        	instance = new NewsManager();
        }
        return instance;
	}
	
	public final void fetchNews(String url, String cachedResponse) {
		// After a successful fetch, later calls skip the network and just schedule the next entry.
		if (this.response == null) {
			this.cachedResponse = cachedResponse;
			AsyncHttpClient client = new AsyncHttpClient();
			this.responseHandler = new NewsResponseHandler(this);
			client.get(url, this.responseHandler);
		} else {
			scheduleCheck();
		}
	}
	
	public final void scheduleCheck() {
		if (this.response != null) {
	    	// Each call queues one run, delayed 5 seconds, on a new Timer.
	    	new Timer().schedule(new NewsRefreshTask(this), 5 * 1000);
		}
	}

	public final void openUrl() {
    	Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
    	this.getActivity().startActivity(viewIntent);
	}
	
	public final String getResponse() {
		return this.response;
	}
	
	public final void clearActivity() {
		if (this.activityRef != null) {
			this.activityRef.clear();
		}
	}
	
}
