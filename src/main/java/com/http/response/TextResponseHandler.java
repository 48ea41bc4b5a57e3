package com.http.response;

import android.util.Log;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * <br>类型描述: 文本回调
 */
public class TextResponseHandler extends AsyncResponseHandler {
	/**
	 * Creates a new TextHttpResponseHandler with the given encoding
	 *
	 * @param encoding response string encoding (ex. UTF-8)
	 */
	public TextResponseHandler(String encoding){
		// Decodes bytes to text with this encoding; null falls back to UTF-8 through
		// getEncoding().
		super();	
		setEncoding(encoding);
	}

    /**
     * Returns when request succeeded
     *
     * @param statusCode http response status line
     * @param headers    response headers if any
     * @param responseString string response of given charset
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
    	// Forwards to the single-argument onSuccess(String).
    	onSuccess(responseString);
    }

    /**
     * Returns when request failed
     *
     * @param statusCode http response status line
     * @param headers    response headers if any
     * @param responseString string response of given charset
     * @param throwable  throwable returned
     */
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    	
    }
    
	/**
	 * Final, so every success passes through this decoding step before the String overload.
	 */
	@Override
	public final void onSuccess(int statusCode, Header[] headers,
            byte[] responseBytes) {
        try {
            String responseString = responseBytes == null ? null : new String(responseBytes, getEncoding());
            onSuccess(statusCode, headers, responseString);
        } catch (UnsupportedEncodingException e) {
            Log.v("TextHttpResponseHandler", "String encoding failed, " +
            		"calling onFailure(int, Header[], String, Throwable)");
            // A decoding failure turns even a success into onFailure, with status 0, a null body
            // and the encoding exception as cause.
            onFailure(0, headers, (String) null, e);
        } 
    }
	/**
	 * @param statusCode http response status line
	 * @param headers    response headers if any
	 * @param responseBytes     response body bytes, if any
	 * @param error      throwable returned
	 */
	@Override
	public final void onFailure(int statusCode, Header[] headers,
			byte[] responseBytes, Throwable error) {
		try {
            String responseString = responseBytes == null ? null : new String(responseBytes, getEncoding());
            onFailure(statusCode, headers, responseString, error);
        } catch (UnsupportedEncodingException e) {
            Log.v("TextHttpResponseHandler", "String encoding failed, calling onFailure(int, Header[], String, Throwable)");
            // Here the original error is replaced by the encoding exception, and the status
            // becomes 0.
            onFailure(0, headers, (String) null, e);
        }
	}
}
