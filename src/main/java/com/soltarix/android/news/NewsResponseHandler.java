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
        	// Stored first, so later fetchNews calls skip the network even if no dialog is
        	// scheduled.
        	this.manager.response = response;
        
        	// leggere cache iniziale e controllare valore data di scadenza.
        	String version1 = NewsManager.extractTag(this.manager.cachedResponse, NewsManager.expDateTag, 0);
        	String version2 = NewsManager.extractTag(this.manager.response, NewsManager.expDateTag, 0);
        	int date1 = NewsManager.parseDate(version1);
			int date2 = NewsManager.parseDate(version2);
        
        	// Schedules a run only when the fetched expdate is later than the cached one; a
        	// missing or non-numeric date counts as 0.
        	if (date2 > date1 && this.manager.getActivity() != null) {
        		this.manager.scheduleCheck();
        	}
    	}
	
}
