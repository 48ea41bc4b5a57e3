/*
 * Reads a JSON reply into a SapaService.Parameters object. Every array element after the first is
 * checked for the latency, samplerate, buffersize and availablesapaprocessorcount keys, so the
 * values may be spread over several elements.
 */
package com.samsung.android.sdk.professionalaudio;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

final class ApaGetParametersCommandResult extends ApaCommandResult {

	ApaGetParametersCommandResult(String jsonString) {
		super(jsonString);
	}
	
	public SapaService.Parameters getParameters() {
		SapaService.Parameters parameters = null;
		
		if (result()) {
			// The object is created before parsing, but it is discarded if parsing fails.
			parameters = new SapaService.Parameters();
			
			try {
				JSONArray parameterArray = (JSONArray) new JSONTokener(this.mJsonString).nextValue();
				
				int parameterArrayLength = parameterArray.length();

				for (int i = 1; i < parameterArrayLength; i++){
					JSONObject parameterObj = parameterArray.getJSONObject(i);						
					// Latency is read as a string; the other three values are read with getInt.
					if(parameterObj.has("latency")){
						parameters.setLatency(parameterObj.getString("latency"));
					}
					if(parameterObj.has("samplerate")){
						parameters.setSampleRate(parameterObj.getInt("samplerate"));
					}
					if(parameterObj.has("buffersize")){
						parameters.setBufferSize(parameterObj.getInt("buffersize"));
					}
					if(parameterObj.has("availablesapaprocessorcount")){
						parameters.setAvailableSapaProcessorCount(parameterObj.getInt("availablesapaprocessorcount"));
					}					
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				// A non-numeric value for an int key throws here, so null is returned rather than
				// partly filled parameters.
				parameters = null;
			}
		}
		
		return parameters;
	}
}
