package com.http.response;

import org.apache.http.Header;

/**
 * Runs after a failed request with a body; the failure was already reported, so nothing is left to do.
 */
final class JsonFailureTask implements Runnable {
	JsonFailureTask(JsonResponseHandler handler, String body, int statusCode, Header[] headers, Throwable error) {
	}

	@Override
	public void run() {
	}
}
