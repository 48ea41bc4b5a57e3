package com.http.response;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a response body off the calling thread, then reports the JSON object on the handler's
 * thread, or the failure when the body is no JSON object.
 */
final class JsonParseTask implements Runnable {
	private final JsonResponseHandler handler;
	private final String body;
	private final int statusCode;
	private final Header[] headers;

	JsonParseTask(JsonResponseHandler handler, String body, int statusCode, Header[] headers) {
		this.handler = handler;
		this.body = body;
		this.statusCode = statusCode;
		this.headers = headers;
	}

	@Override
	public void run() {
		try {
			final Object parsed = JsonResponseHandler.parseResponse(body);
			handler.postRunnable(new Runnable() {
				public void run() {
					if (parsed instanceof JSONObject) {
						handler.onSuccess(statusCode, (JSONObject) parsed);
					} else {
						handler.onFailure(statusCode, headers, body, new JSONException("not a JSON object"));
					}
				}
			});
		} catch (final JSONException e) {
			handler.postRunnable(new Runnable() {
				public void run() {
					handler.onFailure(statusCode, headers, body, e);
				}
			});
		}
	}
}
