package com.http.response;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * What an HTTP client calls on a response handler while a request runs.
 */
public interface ResponseListener {
	void sendResponseMessage(HttpResponse response);

	void sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

	void onStart();

	void onFinish();

	void onCancel();
}
