package com.http.response;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.util.ByteArrayBuffer;

/**
 * 
 * <br>类型描述: 异步回调
 */
public class AsyncResponseHandler implements ResponseListener {
	/**
	 * UTF8编码
	 */
	private String encoding = "UTF-8";

	private boolean sync = false;

	private Handler handler;

	/**
	 * Constructor
	 */
	public AsyncResponseHandler() {
		// The handler is created only on a thread with a Looper. Without one, handler stays null
		// and every message is handled directly on the thread that dispatches it.
		if (Looper.myLooper() != null) {
			handler = new ResponseMessenger(this);
		}
	}

	/**
	 * Obtain the message and return it
	 * 
	 * @param responseMessage
	 *            What value of the message
	 * @param response
	 *            Object carried by the message
	 * @return Message Returns a new message from the global message pool
	 */
	private Message obtainMessage(int responseMessage, Object response) {
		Message msg = null;
		// With a handler, the message targets it. Otherwise a pooled Message gets its what and obj
		// set by hand, because it is handled directly.
		if (handler != null) {
			msg = this.handler.obtainMessage(responseMessage, response);
		} else {
			msg = Message.obtain();
			if (msg != null) {
				msg.what = responseMessage;
				msg.obj = response;
			}
		}
		return msg;
	}

	/**
	 * Returns byte array of response HttpEntity contents
	 * 
	 * @param entity
	 *            the response entity, may be null
	 * @return byte[] response entity, or null if there is no content
	 * @throws java.io.IOException
	 *             if attempt to read response entity has failed
	 */
	private byte[] readEntity(HttpEntity entity){
		try {
			byte[] responseBody = null;
			if (entity != null) {
				InputStream inputStream = entity.getContent();
				if (inputStream != null) {
					long contentLength = entity.getContentLength();
					// The buffer is sized by casting to int, so a length above Integer.MAX_VALUE
					// cannot be buffered.
					if (contentLength > Integer.MAX_VALUE) {
						throw new IllegalArgumentException(
								"HTTP entity too large to be buffered in memory");
					}

					try {
						// A negative length means unknown. The buffer starts at 4096 and grows,
						// and onProgress then gets 4096 as the total, which count can exceed.
						if (contentLength < 0) {
							contentLength = 4096;
						}

						ByteArrayBuffer buffer = new ByteArrayBuffer(
								(int) contentLength);
						try {
							byte[] tmp = new byte[4096];
							int l, count = 0;
							// do not send messages if request has been cancelled
							while ((l = inputStream.read(tmp)) != -1
									&& !Thread.currentThread().isInterrupted()) {
								count += l;
								buffer.append(tmp, 0, l);
								// progress message
								dispatchMessage(obtainMessage(4,
										new Object[] { count, (int) contentLength }));
							}
						} finally {
							// Closes the stream even when read throws.
							inputStream.close();
						}
						responseBody = buffer.toByteArray();
					} catch (OutOfMemoryError e) {
						System.gc();
						throw new IOException(
								"File too large to fit into available memory");
					}
				}
			}
			return responseBody;
		} catch (Throwable t) {
			// rethrowUnchecked never returns. The throw only satisfies the compiler, and the
			// original Throwable, checked or not, reaches the caller unchanged.
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * Set the default encoding for the response
	 * 
	 * @param encoding
	 */
	public final void setEncoding(final String encoding) {
		this.encoding = encoding;
	}

	/**
	 * Gets the default code for the response, defaulting to "UTF-8" if it has
	 * not been set
	 * 
	 * @return the default charset to be used when decoding content body
	 * 
	 */
	public final String getEncoding() {
		// A null encoding, for example from setEncoding(null), falls back to UTF-8.
		return (encoding == null) ? "UTF-8" : encoding;
	}

	/**
	 * Sends the message through the handler, or handles it directly when
	 * running synchronously or without a handler
	 * 
	 * @param msg
	 *            the message to be dispatched
	 */
	private void dispatchMessage(final Message msg) {
		// Goes through the handler only when not sync and a handler exists. On an interrupted
		// thread the message is dropped. The direct path runs the callback on the current thread
		// and ignores interrupts.
		if (!sync&&handler != null ) {
			if(!Thread.currentThread().isInterrupted())handler.sendMessage(msg);
		}else{
			handleMessage(msg);
		}
	}

	/**
	 * Receive the message from subthread, and use the old methods to handle the
	 * passed response
	 * 
	 * @param msg
	 *            the message to be dispatched
	 */
	protected final void handleMessage(Message msg) {
		Object response[];

		// Codes: 0 is success {status, headers, body}, 1 is failure {status, headers, body,
		// error}, 4 is progress {current, total}. Codes 2, 3 and 5 have no case, so they run no
		// callback.
		switch (msg.what) {
		case 0: // success
			response = (Object[]) msg.obj;
			if (response != null && response.length >= 3) {
				onSuccess(((Integer) response[0]).intValue(),
						(Header[]) response[1], (byte[]) response[2]);
			} else {
				Log.e("AsyncHttpResponseHandler",
						"SUCCESS_MESSAGE didn't got enough params");
			}
			break;
		case 1: // failure
			response = (Object[]) msg.obj;
			if (response != null && response.length >= 4) {
				onFailure(((Integer) response[0]).intValue(),
						(Header[]) response[1], (byte[]) response[2],
						(Throwable) response[3]);
			} else {
				Log.e("AsyncHttpResponseHandler",
						"FAILURE_MESSAGE didn't got enough params");
			}
			break;
		case 4: // progress
			response = (Object[]) msg.obj;
			if (response != null && response.length >= 2) {
				// Only progress callbacks are guarded. Exceptions from onSuccess or onFailure
				// propagate to the dispatcher.
				try {
					onProgress(((Integer) response[0]).intValue(),
							((Integer) response[1]).intValue());
				} catch (Throwable t) {
					Log.e("AsyncHttpResponseHandler",
							"custom onProgress contains an error", t);
				}
			} else {
				Log.e("AsyncHttpResponseHandler",
						"PROGRESS_MESSAGE didn't got enough params");
			}
			break;
		}
	}

	/**
	 * Posts the runnable to the handler's thread
	 * 
	 * @param runnable
	 *            the runnable to post, ignored if null
	 */
	protected final void postRunnable(Runnable runnable) {
		if (runnable != null) {
			// Requires a handler, so the instance must have been built on a Looper thread.
			handler.post(runnable);
		}
	}

	/**
	 * Gets called when the request progresses, override to handle in your own
	 * code
	 * 
	 * @param current
	 *            the current quantity to date
	 * @param total
	 *            the total expected quantity
	 */
	public void onProgress(final int current, final int total) {
	}

	/**
	 * Gets called when request succeeds
	 * 
	 * @deprecated use {@link #onSuccess(int, Header[], byte[])}
	 * @param statusCode
	 *            statusCode of {@link org.apache.http.StatusLine} of request
	 * @param headers
	 *            headers returned if request succeeds
	 * @param responseBody
	 *            the body of the HTTP response from the server
	 */
	@Deprecated
	public void onSuccess(int statusCode, Header[] headers, String responseBody) {
		onSuccess(responseBody);
	}

	/**
	 * Called by {@link #onSuccess(int, Header[], String)} with the response
	 * body
	 * 
	 * @deprecated use {@link #onSuccess(int, Header[], byte[])}
	 * @param responseBody
	 *            response body in text format, may be null
	 */
	@Deprecated
	public void onSuccess(String responseBody) {
	}

	/**
	 * Gets called when request succeeds
	 * 
	 * @param statusCode
	 *            the status code of the response
	 * @param headers
	 *            return headers, if any
	 * @param responseBody
	 *            the response body, if any
	 */
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			// The body is decoded with getEncoding(). An unsupported charset is logged and
			// reported as a failure.
			onSuccess(statusCode, headers,
					responseBody == null ? null : new String(responseBody,
							getEncoding()));
		} catch (UnsupportedEncodingException e) {
			Log.e("AsyncHttpResponseHandler", e.toString());
			onFailure(statusCode, headers, responseBody, e);
		}
	}

	/**
	 * Gets called when request fails
	 * 
	 * @param statusCode
	 *            the status code of the response
	 * @param headers
	 *            return headers, if any
	 * @param responseBody
	 *            the response body, if any
	 * @param error
	 *            the underlying cause of the failure
	 */
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		if (responseBody != null) {
			try {
				@SuppressWarnings("unused")
				String body = new String(responseBody, getEncoding());
			} catch (UnsupportedEncodingException e) {
				Log.e("AsyncHttpResponseHandler", e.toString());
			}
		}
	}

	/**
	 * Build a Message and use the handler to send it
	 * 
	 * @param statusCode
	 *            the status code of the response
	 * @param headers
	 *            return headers, if any
	 * @param responseBody
	 *            the response body, if any
	 * @param error
	 *            the underlying cause of the failure
	 */
	@Override
	public final void sendFailureMessage(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		dispatchMessage(obtainMessage(1,
				new Object[] { statusCode, headers, responseBody, error }));
	}

	/**
	 * Start, finish and cancel dispatch codes 2, 3 and 5, which handleMessage ignores.
	 */
	@Override
	public final void onStart() {
		dispatchMessage(obtainMessage(2, null));
	}

	@Override
	public final void onFinish() {
		dispatchMessage(obtainMessage(3, null));
	}

	@Override
	public final void onCancel() {
		dispatchMessage(obtainMessage(5, null));
	}

	@Override
	public void sendResponseMessage(HttpResponse response) {
		// An interrupt before or after reading the body sends neither success nor failure.
		if(Thread.currentThread().isInterrupted())
			return;
		StatusLine status = response.getStatusLine();
		byte[] responseBody = readEntity(response.getEntity());

		if(Thread.currentThread().isInterrupted())
			return;
		// Any status of 300 or more, redirects included, is a failure. The body is still passed
		// along with an HttpResponseException.
		if (status.getStatusCode() >= 300) {
			sendFailureMessage(status.getStatusCode(), response.getAllHeaders(),
					responseBody,
					new HttpResponseException(status.getStatusCode(), status.getReasonPhrase()));
		} else {
				 dispatchMessage(obtainMessage(0,
						 new Object[] {status.getStatusCode(), response.getAllHeaders(), responseBody }));
		}
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast to T is erased and unchecked, so thrown is rethrown as is, without a throws
		// clause.
		throw (T) thrown;
	}
}
