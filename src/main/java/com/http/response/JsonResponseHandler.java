/*
 * Turns the text callbacks of TextResponseHandler into JSON callbacks. A success body goes to a
 * new thread running a JsonParseTask, except status 204, which is reported at once as an empty
 * JSONObject. parseResponse turns a body string into a JSON value or plain text.
 */
package com.http.response;

import android.util.Log;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * <br>类型描述:JSON解析回调
 */
public class JsonResponseHandler extends TextResponseHandler {
	public JsonResponseHandler() {
		// TextResponseHandler's constructor passes this to setEncoding, so bodies are always
		// decoded as UTF-8.
		super("UTF-8");
	}
	
	/**
	 * Empty hook for subclasses to override; the 204 path reaches it through onSuccess(int,
	 * JSONObject).
	 */
	public void onSuccess(JSONObject response) {
    }

    public final void onSuccess(int statusCode, JSONObject response)
    {
        onSuccess(response);
    }

    @Override
    public final void onSuccess(int statusCode, Header headers[], String responseString)
    {
        // 204 carries no body, so the empty object is delivered on the calling thread with no
        // parsing thread started.
        if(statusCode != 204){
        	new Thread(new JsonParseTask(this, responseString, statusCode, headers)).start();
        }else{
        	onSuccess(statusCode, new JSONObject());
        }
    }


    @Override
    public void onFailure(int statusCode, Header headers[], String responseString, Throwable throwable)
    {
        // A null body gets only a verbose log line and no further callback.
        if(responseString != null)
        	new Thread(new JsonFailureTask(this, responseString, statusCode, headers, throwable)).start();
        else
            Log.v("JsonHttpResponseHandler", "response body is null, calling onFailure(Throwable, JSONObject)");
    }

    protected static Object parseResponse(String response)
        throws JSONException
    {
        Object result = null;
        if(response == null)
            return null;
        response = response.trim();
        // Example: a body that trims to {"a":1} yields a JSONObject and [1] a JSONArray; ok is
        // returned as the trimmed string. Malformed text that starts with a brace throws
        // JSONException.
        if(response.startsWith("{") || response.startsWith("["))
            result = new JSONTokener(response).nextValue();
        if(result == null)
            result = response;
        return result;
    }
}
