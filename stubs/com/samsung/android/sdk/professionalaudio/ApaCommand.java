// Stand-in for the vendor audio SDK's command layer (package-private classes the tree lacks). A command is
// sent to the audio daemon as the JSON array [{"command":"<name>"}, <inputs>...]; its result is a JSON array
// whose entry 0 holds the status and whose data starts at index 1.
package com.samsung.android.sdk.professionalaudio;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ApaCommand {
  final JSONArray mInputs = new JSONArray();
  private final String mName;

  ApaCommand(String name) {
    mName = name;
  }

  ApaCommandResult newResult(String json) {
    return new ApaCommandResult(json);
  }

  String toJsonString() {
    JSONArray all = new JSONArray();
    try {
      all.put(new JSONObject().put("command", mName));
      for (int i = 0; i < mInputs.length(); i++) {
        all.put(mInputs.get(i));
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return all.toString();
  }

  ApaCommand put(String key, Object value) {
    try {
      mInputs.put(new JSONObject().put(key, value));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return this;
  }
}

class ApaCommandResult {
  final String mJsonString;

  ApaCommandResult(String json) {
    mJsonString = json;
  }

  boolean result() {
    try {
      return new JSONArray(mJsonString).getJSONObject(0).optBoolean("result", false);
    } catch (JSONException | NullPointerException e) {
      return false;
    }
  }
}

final class ApaConnectCommand extends ApaCommand {
  ApaConnectCommand() {
    super("connect");
  }

  ApaCommand put(String source, String destination) {
    return super.put("output", source).put("input", destination);
  }
}

final class ApaDisconnectCommand extends ApaCommand {
  ApaDisconnectCommand() {
    super("disconnect");
  }

  ApaCommand put(String source, String destination) {
    return super.put("output", source).put("input", destination);
  }
}

final class ApaDisconnectAllCommand extends ApaCommand {
  ApaDisconnectAllCommand() {
    super("disconnectall");
  }
}

final class ApaGetAllConnectionsCommand extends ApaCommand {
  ApaGetAllConnectionsCommand() {
    super("getallconnections");
  }

  ApaCommandResult newResult(String json) {
    return new ApaGetAllConnectionsCommandResult(json);
  }
}

final class ApaGetPortsCommand extends ApaCommand {
  ApaGetPortsCommand() {
    super("getports");
  }

  ApaCommandResult newResult(String json) {
    return new ApaGetPortsCommandResult(json);
  }
}

final class ApaIsAudioUsbDeviceAttachedCommand extends ApaCommand {
  ApaIsAudioUsbDeviceAttachedCommand() {
    super("isaudiousbdeviceattached");
  }
}

final class ApaSetTransportFrameCommand extends ApaCommand {
  ApaSetTransportFrameCommand(int frame) {
    super("sync_set_frame");
    put("frame", frame);
  }
}

final class ApaSetTransportTimeoutCommand extends ApaCommand {
  ApaSetTransportTimeoutCommand(double timeout) {
    super("sync_set_timeout");
    put("timeout", timeout);
  }
}

final class ApaStartTransportCommand extends ApaCommand {
  ApaStartTransportCommand() {
    super("sync_start");
  }
}

final class ApaStopTransportCommand extends ApaCommand {
  ApaStopTransportCommand() {
    super("sync_stop");
  }
}
