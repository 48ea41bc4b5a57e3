/*
 * Command "setsettings" that adds the default latency and USB control values of a Settings object
 * to mInputs, one single-key JSON object each.
 */
package com.samsung.android.sdk.professionalaudio;

import org.json.JSONException;
import org.json.JSONObject;

final class ApaSetSettingsCommand extends ApaCommand {

	public ApaSetSettingsCommand(SapaService.Settings settings) {
		super("setsettings");
		set(settings);
	}

	/**
	 * Each call appends two more entries and returns this, so calls can be chained.
	 */
	public ApaSetSettingsCommand set(SapaService.Settings settings) {
		try {
			mInputs.put(new JSONObject().put("defaultlatency", settings.getDefaultLatency()));
			mInputs.put(new JSONObject().put("usbcontrol", settings.getUSBControl()));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return this;
	}
}
