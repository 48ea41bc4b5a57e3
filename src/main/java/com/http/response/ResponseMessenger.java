package com.http.response;

import android.os.Handler;
import android.os.Message;

/**
 * Hands the messages posted to the handler's thread back to the handler.
 */
final class ResponseMessenger extends Handler {
	private final AsyncResponseHandler owner;

	ResponseMessenger(AsyncResponseHandler owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.handleMessage(msg);
	}
}
