/*
 * Stores a successful news body on the manager, then schedules the first refresh only when its
 * expdate is later than the cached copy's and an activity is set; on failure the response stays
 * null, so the next fetchNews fetches again.
 */
package com.soltarix.android.news;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class NewsResponseHandler extends AsyncHttpResponseHandler {

	private NewsManager manager;
	
	NewsResponseHandler(NewsManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		super.onFailure(statusCode, headers, responseBody, error);
	}
	
	@Override
	public final void onSuccess(String response) {
        	this.manager.response = response;
        
        	// Compares the expiry date of the cached news with that of the fetched news.
        	String cachedExpDate = NewsManager.extractTag(this.manager.cachedResponse, NewsManager.expDateTag, 0);
        	String fetchedExpDate = NewsManager.extractTag(this.manager.response, NewsManager.expDateTag, 0);
        	int cachedDate = NewsManager.parseDate(cachedExpDate);
			int fetchedDate = NewsManager.parseDate(fetchedExpDate);
        
        	// A missing or non-numeric date parses to 0, so with no cached expdate any valid
        	// fetched one wins, while two missing dates show nothing.
        	if (fetchedDate > cachedDate && this.manager.getActivity() != null) {
        		this.manager.scheduleCheck();
        	}
    	}
	
}
