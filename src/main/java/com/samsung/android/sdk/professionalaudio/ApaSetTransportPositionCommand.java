/*
 * Command "sync_set_position" built up by chained setters. Each setter adds one single-key object
 * (bar, bar_start_tick, beat or tick) to mInputs.
 */
package com.samsung.android.sdk.professionalaudio;

import org.json.JSONException;
import org.json.JSONObject;

final class ApaSetTransportPositionCommand extends ApaCommand {

	public ApaSetTransportPositionCommand() {
		super("sync_set_position");
	}

	public ApaSetTransportPositionCommand setBar(int bar) {
		try {
			mInputs.put(new JSONObject().put("bar", bar));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	/**
	 * JSONObject.put rejects a NaN or infinite double. The exception is only printed, so no entry
	 * is added.
	 */
	public ApaSetTransportPositionCommand setBarStartTick(double bar_start_tick) {
		try {
			mInputs.put(new JSONObject().put("bar_start_tick", bar_start_tick));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	public ApaSetTransportPositionCommand setBeat(int beat) {
		try {
			mInputs.put(new JSONObject().put("beat", beat));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	public ApaSetTransportPositionCommand setTick(int tick) {
		try {
			mInputs.put(new JSONObject().put("tick", tick));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
}
