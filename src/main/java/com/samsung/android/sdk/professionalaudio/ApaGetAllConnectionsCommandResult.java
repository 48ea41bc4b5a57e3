/*
 * Turns a JSON reply into a list of input/output port-name pairs. getConnections returns null when
 * result() reports failure or the JSON cannot be read, and otherwise a list built from every array
 * element after the first. Each element must carry both an "input" and an "output" string;
 * OneConnection only holds the two names.
 */
package com.samsung.android.sdk.professionalaudio;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

final class ApaGetAllConnectionsCommandResult extends ApaCommandResult {

	ApaGetAllConnectionsCommandResult(String jsonString) {
		super(jsonString);
	}

	public List getConnections() {
		List<OneConnection> connections = null;

		// When result() is false, nothing is parsed and null is returned.
		if (result()) {
			try {
				JSONArray connectionArray = (JSONArray) new JSONTokener(this.mJsonString).nextValue();
				
				int connectionArrayLength = connectionArray.length();
				connections = new ArrayList(connectionArrayLength);
				
				// entries are read from index 1 on
				for (int i = 1; i < connectionArrayLength; i++) {
					connections.add(new OneConnection(connectionArray.getJSONObject(i).getString("input"), connectionArray.getJSONObject(i).getString("output")));
				}				
			} catch (JSONException e) {
				e.printStackTrace();
				// One malformed element, such as a missing "output" key, drops the whole list, not
				// just that entry.
				connections = null;
			}
		}
		
		return connections;
	}

	public static final class OneConnection {
		private String mInputPortName;
		private String mOutputPortName;

		OneConnection(String inputPortName, String outputPortName) {
			this.mInputPortName = inputPortName;
			this.mOutputPortName = outputPortName;
		}

		public final String getInput() {
			return this.mInputPortName;
		}

		public final String getOutput() {
			return this.mOutputPortName;
		}
	}
}
