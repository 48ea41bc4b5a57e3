// Stand-in for the device's audio daemon and the app's DSP module (a device, not rebuilt): a Robolectric
// shadow of SapaServiceInternal's native methods. It answers the control commands from their input, keeps
// the clients that register, and for the app's engine commands it keeps the DSP state (slot effects, slot
// parameters, global parameters) and reports every change back as the matching OnUpdate message, with the
// value's display text, through the processor's message listener, the way the native side posts events. The
// guitar input is a pitch and a level that playInput sets; the tuner and level queries are computed from it
// and the state.
package com.samsung.android.sdk.professionalaudio;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(className = "com.samsung.android.sdk.professionalaudio.SapaServiceInternal", isInAndroidSdk = false)
public class ShadowSapaServiceInternal {
  static boolean attached;
  static int usbControl = 1;
  static int defaultLatency;
  static boolean usbAttached;
  static final ArrayList<String> clients = new ArrayList<String>();
  static final ArrayList<String[]> connections = new ArrayList<String[]>();
  static final Map<Integer, Object> processors = new TreeMap<Integer, Object>();
  /** Every command a processor received, as sent. */
  public static final ArrayList<String> commands = new ArrayList<String>();
  static final TreeMap<String, String> state = new TreeMap<String, String>();
  static float inputHz, inputLevel;

  static {
    reset();
  }

  @Resetter
  public static void reset() {
    attached = false;
    usbControl = 1;
    defaultLatency = 0;
    usbAttached = false;
    clients.clear();
    connections.clear();
    processors.clear();
    commands.clear();
    state.clear();
    // A fresh module: the three stomp slots hold the empty stomp and the amp slot the lead amp.
    for (int slot = 0; slot < 3; slot++) state.put("e" + slot, "20");
    state.put("e4", "2");
    inputHz = 0;
    inputLevel = 0;
  }

  /** The processing clients the daemon runs. */
  public static ArrayList<String> clients() {
    return new ArrayList<String>(clients);
  }

  /** The guitar signal at the input: a pitch in Hz (0 for silence) and a level from 0 to 1. */
  public static void playInput(float hz, float level) {
    inputHz = hz;
    inputLevel = level;
  }

  /** How the device's settings route USB audio: 1 through the framework, 2 through Android. */
  public static void setUsbControl(int control) {
    usbControl = control;
  }

  @Implementation
  protected static int native_isAPILevelAllowed(int targetApi) {
    return targetApi <= SapaServiceInternal.API_LEVEL ? 0 : 1;
  }

  @Implementation
  protected static int native_attachService(String serviceId) {
    attached = true;
    return 0;
  }

  @Implementation
  protected static int native_detachService(String serviceId, boolean immediately) {
    attached = false;
    return 0;
  }

  @Implementation
  protected static int native_isServiceAttached() {
    return attached ? 0 : 1;
  }

  @Implementation
  protected static int native_newClient(String name) {
    clients.add(name);
    return 0;
  }

  @Implementation
  protected static int native_deleteClient(String name) {
    return clients.remove(name) ? 0 : 1;
  }

  @Implementation
  protected int native_setup(Object ref, String name, int id) {
    processors.put(id, ref);
    return 0;
  }

  @Implementation
  protected void native_release(int id) {
    processors.remove(id);
  }

  @Implementation
  protected static String native_getJackClientName(String name, String uuid, int id) {
    return name;
  }

  @Implementation
  protected static int native_sendStream(int id, String name, ByteBuffer stream, int bytes) {
    return 0;
  }

  @Implementation
  protected static String native_sendControlCommand(String json) {
    JSONArray reply = new JSONArray();
    try {
      JSONArray command = new JSONArray(json);
      String name = command.getJSONObject(0).getString("command");
      JSONObject input = command.length() > 1 ? command.getJSONObject(1) : new JSONObject();
      reply.put(new JSONObject().put("result", true));
      if (name.equals("getsettings")) {
        reply.put(new JSONObject().put("defaultlatency", defaultLatency));
        reply.put(new JSONObject().put("usbcontrol", usbControl));
      } else if (name.equals("setsettings")) {
        defaultLatency = input.getInt("defaultlatency");
        usbControl = command.getJSONObject(2).getInt("usbcontrol");
      } else if (name.equals("getparameters")) {
        reply.put(new JSONObject().put("latency", new String[] {"mid", "high", "low"}[defaultLatency]));
        reply.put(new JSONObject().put("samplerate", 48000));
        reply.put(new JSONObject().put("buffersize", 480));
        reply.put(new JSONObject().put("availablesapaprocessorcount", Math.max(0, 4 - processors.size())));
      } else if (name.equals("getports")) {
        reply.put(new JSONObject().put("output", "system:capture_1").put("type", "32 bit float mono audio"));
        reply.put(new JSONObject().put("input", "system:playback_1").put("type", "32 bit float mono audio"));
        for (String client : clients) {
          reply.put(new JSONObject().put("input", client + ":in").put("type", "32 bit float mono audio"));
          reply.put(new JSONObject().put("output", client + ":out").put("type", "32 bit float mono audio"));
        }
      } else if (name.equals("connect")) {
        connections.add(new String[] {input.getString("output"), command.getJSONObject(2).getString("input")});
      } else if (name.equals("disconnect")) {
        String output = input.getString("output"), in = command.getJSONObject(2).getString("input");
        for (int i = connections.size() - 1; i >= 0; i--) {
          if (connections.get(i)[0].equals(output) && connections.get(i)[1].equals(in)) connections.remove(i);
        }
      } else if (name.equals("disconnectall")) {
        connections.clear();
      } else if (name.equals("getallconnections")) {
        for (String[] c : connections) reply.put(new JSONObject().put("output", c[0]).put("input", c[1]));
      } else if (name.equals("updateusbdeviceinfo")) {
        usbAttached = input.getInt("attached") == 1;
      } else if (name.equals("isaudiousbdeviceattached")) {
        reply.put(0, new JSONObject().put("result", usbAttached));
      }
    } catch (JSONException e) {
      return "[{\"result\":false}]";
    }
    return reply.toString();
  }

  @Implementation
  protected static int native_sendCommand(int id, String command) {
    commands.add(command);
    String body = command.substring(command.indexOf('!') + 1);
    String[] parts = body.split(",", 4);
    if (parts[0].equals("SetSlotEffect") && parts.length == 3) {
      state.put("e" + parts[1], parts[2]);
      reportEffect(id, Integer.parseInt(parts[1]));
    } else if (parts[0].equals("SetSlotParameter") && parts.length == 4) {
      float value = Float.parseFloat(parts[3]);
      // Out-of-range values ask for the parameter's default.
      state.put("p" + parts[1] + "." + parts[2], Float.toString(value < 0 ? 0.5f : value));
      reportSlotValue(id, parts[1], parts[2]);
    } else if (parts[0].equals("SetGlobalParameter") && parts.length == 3) {
      state.put("g" + parts[1], Float.toString(Float.parseFloat(parts[2])));
      reportGlobalValue(id, parts[1]);
    } else if (parts[0].equals("UpdateAllGlobalParameters")) {
      for (String key : state.keySet()) {
        if (key.startsWith("g")) reportGlobalValue(id, key.substring(1));
      }
    } else if (parts[0].equals("UpdateAllSlotsEffect") || parts[0].equals("AudioStart")) {
      // A starting module reports the effects it holds, as it does when asked for them.
      for (String key : new ArrayList<String>(state.keySet())) {
        if (key.startsWith("e")) reportEffect(id, Integer.parseInt(key.substring(1)));
      }
    } else if (parts[0].equals("UpdateSlotEffect") && parts.length == 2) {
      reportEffect(id, Integer.parseInt(parts[1]));
    } else if (parts[0].equals("SetParameterText") && parts.length == 4 && parts[1].equals("235")) {
      post(id, "OnUpdateParameterText,235," + parts[2] + "," + stateText());
    } else if (parts[0].equals("SetParameterText") && parts.length == 4 && parts[1].equals("234")) {
      loadState(parts[3].trim());
      for (String key : new ArrayList<String>(state.keySet())) {
        if (key.startsWith("e")) reportEffect(id, Integer.parseInt(key.substring(1)));
      }
    }
    return 0;
  }

  @Implementation
  protected static ByteBuffer native_request(int id, String query, long userData, long bytes) {
    if (query.equals("PresetToString")) {
      return ByteBuffer.wrap(stateText().getBytes(StandardCharsets.UTF_8));
    }
    float[] values;
    if (userData == 1) {
      boolean active = global(6) == 1 && inputHz > 0 && inputLevel > 0;
      double semitones = active ? 12 * Math.log(inputHz / 440.0) / Math.log(2) : 0;
      long note = Math.round(semitones);
      // Note numbers count from an A, four octaves below A4 so that they stay positive.
      values = new float[] {active ? 1 : 0, active ? note + 48 : 0, (float) inputHz, (float) (100 * (semitones - note))};
    } else if (userData == 2) {
      float in = inputLevel * global(4);
      values = new float[] {in, in * global(5)};
    } else {
      values = new float[0];
    }
    ByteBuffer buffer = ByteBuffer.allocate(4 * values.length);
    for (int i = 0; i < values.length; i++) buffer.putFloat(i * 4, values[i]);
    return buffer;
  }

  private static float global(int parameter) {
    String value = state.get("g" + parameter);
    return value == null ? 0 : Float.parseFloat(value);
  }

  private static void reportEffect(int id, int slot) {
    String effect = state.get("e" + slot);
    if (effect == null) return;
    post(id, "OnUpdateSlotEffect," + slot + "," + effect);
    for (String key : state.keySet()) {
      if (key.startsWith("p" + slot + ".")) reportSlotValue(id, String.valueOf(slot), key.substring(key.indexOf('.') + 1));
    }
  }

  private static void reportSlotValue(int id, String slot, String parameter) {
    String value = state.get("p" + slot + "." + parameter);
    post(id, "OnUpdateSlotParameterValue," + slot + "," + parameter + "," + value);
    post(id, "OnUpdateSlotParameterDisplay," + slot + "," + parameter + "," + display(Float.parseFloat(value)));
  }

  private static void reportGlobalValue(int id, String parameter) {
    String value = state.get("g" + parameter);
    post(id, "OnUpdateGlobalParameterValue," + parameter + "," + value);
    // Global 31 names the audio route the headset state selects; other values show as levels.
    String text = parameter.equals("31") ? new String[] {"Built-in mic", "Headphones", "Headset mic"}[(int) global(31)]
        : display(Float.parseFloat(value));
    post(id, "OnUpdateGlobalParameterDisplay," + parameter + "," + text);
  }

  /** A value as the module shows it, without commas: a level from 0 to 1 as its percent, else the number. */
  private static String display(float value) {
    return value >= 0 && value <= 1 ? Math.round(100 * value) + "%" : String.valueOf(value);
  }

  /** The DSP state as text with no commas: key=value pairs joined by ';'. */
  static String stateText() {
    StringBuilder text = new StringBuilder();
    for (Map.Entry<String, String> e : state.entrySet()) {
      if (text.length() > 0) text.append(';');
      text.append(e.getKey()).append('=').append(e.getValue());
    }
    return text.toString();
  }

  private static void loadState(String text) {
    // A preset replaces the effects and slot parameters; the global parameters stay.
    state.keySet().removeIf(key -> !key.startsWith("g"));
    for (String pair : text.split(";")) {
      int eq = pair.indexOf('=');
      if (eq > 0 && !pair.startsWith("g")) state.put(pair.substring(0, eq), pair.substring(eq + 1));
    }
  }

  private static void post(int id, String message) {
    Object ref = processors.get(id);
    if (ref == null) return;
    ReflectionHelpers.callStaticMethod(SapaServiceInternal.class, "postEventFromNative",
        ClassParameter.from(Object.class, ref), ClassParameter.from(int.class, EventHandler.MESSAGE),
        ClassParameter.from(int.class, id), ClassParameter.from(int.class, 0), ClassParameter.from(Object.class, message));
  }
}
