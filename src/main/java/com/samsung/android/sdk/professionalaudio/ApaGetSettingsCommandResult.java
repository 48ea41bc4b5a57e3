/*
 * Reads a JSON reply into a SapaService.Settings object from the defaultlatency and usbcontrol
 * integer keys. Both keys are looked for in every element after the first.
 */
package com.samsung.android.sdk.professionalaudio;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

final class ApaGetSettingsCommandResult extends ApaCommandResult {

	ApaGetSettingsCommandResult(String jsonString) {
		super(jsonString);
	}
    
	public SapaService.Settings getSettings() {
		SapaService.Settings settings = null;
		
		// A false result() gives null, and so does any JSONException, such as a non-integer value.
		if (result()) {
			settings = new SapaService.Settings();
			
			try {
				JSONArray SettingsArray = (JSONArray)new JSONTokener(this.mJsonString).nextValue();
				int SettingsArrayLength = SettingsArray.length();

				for (int i = 1; i < SettingsArrayLength; i++){
					JSONObject settingsObj = SettingsArray.getJSONObject(i);	
					if(settingsObj.has("defaultlatency")){
						settings.setDefaultLatency(settingsObj.getInt("defaultlatency"));
					}
					if(settingsObj.has("usbcontrol")){
						settings.setUSBControl(settingsObj.getInt("usbcontrol"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				settings = null;
			}
		}
		return settings;
	}

    /**
     * Builds another result of the same class from a raw JSON string.
     */
    ApaCommandResult newResult(String jsonString) {
        return new ApaGetSettingsCommandResult(jsonString);
    }
}
