package com.samsung.android.sdk.professionalaudio;

import org.json.JSONException;
import org.json.JSONObject;

final class ApaUpdateUsbDeviceInfoCommand extends ApaCommand {

	public ApaUpdateUsbDeviceInfoCommand() {
		super("updateusbdeviceinfo");
	}

	/**
	 * The flag is sent as the integer 1 for attached and 0 for detached, not as a JSON boolean.
	 */
	public ApaUpdateUsbDeviceInfoCommand setAttached(boolean isAttached) {
		try {
			if (isAttached) {
				mInputs.put(new JSONObject().put("attached", 1));
			} else {
				mInputs.put(new JSONObject().put("attached", 0));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return this;
	}
}
