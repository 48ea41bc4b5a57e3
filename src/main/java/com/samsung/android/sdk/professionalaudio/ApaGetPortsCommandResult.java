/*
 * Builds a list of OnePort descriptions from a JSON reply, skipping the first array element. Each
 * later element names either an input port (key "input") or an output port (key "output") and
 * carries a "type" string. The port is flagged as MIDI when that type ends in "midi". Any JSON
 * error, or result() being false, yields null instead of a list.
 */
package com.samsung.android.sdk.professionalaudio;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

final class ApaGetPortsCommandResult extends ApaCommandResult {

	ApaGetPortsCommandResult(String jsonString) {
		super(jsonString);
	}

	public List getPorts() {
		List<OnePort> ports = null;

		if (result()) {
			try {
				JSONArray portArray = (JSONArray) new JSONTokener(this.mJsonString).nextValue();

				int portArrayLength = portArray.length();
				ports = new ArrayList(portArrayLength);

				for (int i = 1; i < portArrayLength; i++){					
					// The "input" key decides the direction. An element without it must have
					// "output", or getString throws and the whole list becomes null.
					if (portArray.getJSONObject(i).has("input")) {        
						// input port
						String portName = portArray.getJSONObject(i).getString("input");
						String typeName = portArray.getJSONObject(i).getString("type");
						// The suffix test is case-sensitive: "... midi" sets the MIDI flag, but
						// "... MIDI" does not.
						if (typeName.endsWith("midi")) {
							ports.add(new OnePort(true, true, portName, typeName));
						} else {
							ports.add(new OnePort(true, false, portName, typeName));
						}
					} else {															
						// output port	
						String portName = portArray.getJSONObject(i).getString("output");
						String typeName = portArray.getJSONObject(i).getString("type");
						if (typeName.endsWith("midi")) {
							ports.add(new OnePort(false, true, portName, typeName));
						} else {
							ports.add(new OnePort(false, false, portName, typeName));
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ports = null;
			}
		}

		return ports;
	}

	public static final class OnePort {
		private boolean mIsInputPort;
		private String mPortName;
		private String mTypeName;
		private boolean mIsMidiPort;
	    
		/**
		 * The arguments come in the order direction, MIDI flag, name, type, which differs from the
		 * order the fields are declared in.
		 */
		OnePort(boolean isInputPort, boolean IsMidiPort, String portName, String typeName){
			this.mIsInputPort = isInputPort;
			this.mPortName = portName;
			this.mTypeName = typeName;
			this.mIsMidiPort = IsMidiPort;
		}
			
		public String getPort() {
			return mPortName;
		}
		
		public String getType() {
			return mTypeName;
		}
		
		public boolean isInputPort() {
			return mIsInputPort;
		}
		
		public boolean isMidiPort() {
			return mIsMidiPort;
		}
	}
}
