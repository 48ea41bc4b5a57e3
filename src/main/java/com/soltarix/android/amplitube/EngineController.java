/*
 * Connects the UI to the audio engine through EngineLink. Setter methods format comma-separated
 * command strings and send them. Engine messages arrive through accept, are split on commas and
 * routed by name and field count to the registered ParameterListener objects. A Timer started in
 * the constructor fires PollTask every 50 ms, which posts pollRunnable to the Handler so that
 * ListenerNotifier calls each TickListener on the handler's thread. Preset files are read and
 * written under the static presetDir, which stays empty until startAudio sets it.
 */
package com.soltarix.android.amplitube;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.soltarix.android.buildconfiguration.StoreSettings;
import com.soltarix.android.enginelink.EngineLink;
import com.soltarix.android.enginelink.CommandSink;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.WeakHashMap;

/**
 * Bridges the engine and the UI. Commands go out as comma-separated strings, engine messages come
 * in through accept, and both go to weakly held listeners.
 */
public final class EngineController implements CommandSink {
	/**
	 * Direct 1000-byte buffer allocated once in the static block; getMeterLevel reads only bytes 6
	 * and 7 of it.
	 */
	private static ByteBuffer levelBuffer;
	/**
	 * Set while a parameter notification loop runs, so a notification that arrives during one is
	 * dropped, not queued.
	 */
	private boolean dispatching = false;
	private Timer timer;
	/**
	 * PollTask posts this from the timer thread; the Handler is created with the controller and
	 * bound to that thread's looper, so ticks are delivered there.
	 */
	Runnable pollRunnable = new ListenerNotifier(this);
	Handler handler = new Handler();
	/**
	 * Listeners are the keys and are held weakly, so one with no other strong reference can
	 * disappear without removeParameterListener; the toString values are only stored.
	 */
	private WeakHashMap parameterListeners;
	WeakHashMap tickListeners;
	/**
	 * Prefix for the preset file paths; with the empty value a path is just "preset3.txt",
	 * relative to the process directory.
	 */
	private static String presetDir = "";
	
	static {
		String s;
		levelBuffer = ByteBuffer.allocateDirect(1000);		
		s = Environment.getDataDirectory() + "/" + Environment.DIRECTORY_MUSIC;
		// Only logs a music path: the external one when getExternalStorageState returns non-null,
		// otherwise the one under the data directory.
		Log.d("aaa", Environment.getExternalStorageState()!=null?Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_MUSIC:s);
		presetDir="";
	}

	// every 50 ms, the timer is polling to notify the listeners with a tick
	public EngineController() {

		parameterListeners = new WeakHashMap();
		tickListeners = new WeakHashMap();
		// Registers this object as the sink, so engine messages reach accept.
		EngineLink.getInstance().setCommandSink(this);
		timer = new Timer();
		// The first tick fires at once, then every 50 ms on the Timer's own thread.
		timer.schedule(new PollTask(this), 0L, 50L);
		
	}

	// value built from bytes 6 and 7 of the level buffer, scaled down by 10000
	public static float getMeterLevel() {
		// Bytes are signed, so each read is -128 to 127; for example byte 6 = 50 and byte 7 = 30
		// give (50 + 3000) / 10000 = 0.305.
		return (float) (levelBuffer.get(6) + levelBuffer.get(7) * 100) * 1.0F / 10000F;
	}

	private static String readStream(InputStream input)
			throws IOException {
		BufferedReader reader = new BufferedReader(
				new InputStreamReader(input));
		StringBuilder builder = new StringBuilder();
		String line;

		// Every line, including the last, gets a trailing "\n", so a file holding "abc" comes back
		// as "abc\n".
		while ((line = reader.readLine()) != null)
			builder.append(line).append("\n");
		reader.close();

		return builder.toString();
	}

	// starts the audio
	static void startAudio(int indexDevice) {

		Context context = MainApp.getInstance();
		EngineLink engineLink = EngineLink.getInstance();
		// AudioStart goes out before the four path texts for parameters 236 to 239.
		engineLink.sendCommand("AudioStart," + indexDevice);
		
		StoreSettings.getInstance(context);

		// Constructing StoragePaths also creates the demo, presets, songs and resources
		// directories.
		StoragePaths storagePaths = new StoragePaths(MainApp.getInstance(), false);
		engineLink.sendCommand("SetParameterText,236,0," + storagePaths.getPresetsPath());
		engineLink.sendCommand("SetParameterText,237,0," + storagePaths.getSongsPath());
		engineLink.sendCommand("SetParameterText,238,0,"
				+ "/sdcard/Music/" + StoreSettings.getInstance(context).getAppName() + "/Demo/");
		String privatePath;
		// Device index 1 gets a fixed /data/<app name>_private/ path; any other index puts
		// Private/ under the base music path.
		if (indexDevice == 1)
			privatePath = "/data/" + StoreSettings.getInstance(context).getAppName() + "_private/";
		else
			privatePath = storagePaths.getBasePath() + "Private/";

		engineLink.sendCommand("SetParameterText,239,0," + privatePath);
		// presetDir is set only after the path commands are sent, and from then on preset files
		// live in the presets directory.
		presetDir = storagePaths.getPresetsPath();

	}

	private void notifySlotParameterDisplay(int slot, int parameter, String text) {
		if (!dispatching) {
			dispatching = true;
			// The keys are copied to an array first, so a listener that adds or removes listeners
			// during the loop does not disturb the iteration.
			Object listeners[] = parameterListeners.keySet().toArray();
			int count = listeners.length;
			for (int index = 0; index < count; index++) {
				ParameterListener parameterListener = (ParameterListener) listeners[index];
				if (parameterListener != null)
					parameterListener.onSlotParameterDisplayChanged(slot, parameter, text);
			}

			dispatching = false;
		}
	}

	private static void writeFile(String text, String path) {
		PrintWriter printwriter = null;
		try {
			// The append flag is false, so any existing preset file is overwritten.
			printwriter = new PrintWriter(new BufferedWriter(new FileWriter(path,
					false)));
			printwriter.println(text);
			printwriter.close();
		} catch (IOException ioexception) {
			// If the write fails, only an empty file is created; the text is not saved.
			File file = new File(path);
			try {
				file.createNewFile();
			} catch (IOException createException) {
				createException.printStackTrace();
			}
		}
	}

	private String readFile(String path) {
		FileInputStream fileinputstream = null;
		File file = new File(path);
		String content = null;
		try {
			// If the file cannot be opened, fileinputstream stays null, readStream then throws,
			// the exception is caught, and the method returns null.
			fileinputstream = new FileInputStream(file);
		} catch (FileNotFoundException filenotfoundexception) {
			filenotfoundexception.printStackTrace();
		}
		try {
			content = readStream(fileinputstream);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		if (fileinputstream != null)
			try {
				fileinputstream.close();
			} catch (IOException closeException) {
				closeException.printStackTrace();
			}

		return content;
	}

	public static void noOp() {
	}

	private static void logUnknownCommand(String command) {
		Log.d("SHELLWRAPPER", "nocommand! " + command);
	}

	public static int getZero() {
		return 0;
	}

	/**
	 * Passes the query number straight to EngineLink and returns its float array unchanged.
	 */
	public static float[] getParameterValues(int query) {
		return EngineLink.getInstance().queryFloats(query);
	}

	public static void flushEngine() {
	}

	public final void setGlobalParameter(int parameter, float value) {
		EngineLink.getInstance().sendCommand("SetGlobalParameter," + parameter + "," + value);
	}

	public final void setSlotEffect(int slot, int effect) {
		EngineLink.getInstance().sendCommand("SetSlotEffect," + slot + "," + effect);
	}

	public final void setSlotParameter(int slot, int parameter, float value) {
		EngineLink.getInstance().sendCommand("SetSlotParameter," + slot + "," + parameter + "," + value);
	}

	public final void setParameterText(int index, String text) {
		// Parameter 235 is the same number accept saves to preset files; loadPreset sends file
		// contents back under 234.
		EngineLink.getInstance().sendCommand("SetParameterText,235," + index + "," + text);
	}

	public final void addTickListener(TickListener tickListener) {
		tickListeners.put(tickListener, tickListener.toString());
	}

	public final void addParameterListener(ParameterListener parameterListener) {
		parameterListeners.put(parameterListener, parameterListener.toString());
	}

	@Override
	public final void accept(String message) {
		// Any message of exactly two characters is ignored without being logged.
		if (message.length() != 2) {
			// Fields are not quoted, so a display text containing a comma yields extra parts and
			// falls through to logUnknownCommand; for example
			// "OnUpdateSlotParameterValue,2,5,0.75" has 4 parts and calls
			// onSlotParameterChanged(2, 5, 0.75f).
			String parts[] = message.split(",");
			if (parts.length != 1 && parts.length != 2) {
				if (parts.length == 3 && parts[0].equals("OnUpdateSlotEffect")) {
					// A non-numeric field throws NumberFormatException out of accept.
					int slot = Integer.parseInt(parts[1]);
					int effect = Integer.parseInt(parts[2]);
					if (!dispatching) {
						dispatching = true;
						Object listeners[] = parameterListeners.keySet().toArray();
						int count = listeners.length;
						for (int index = 0; index < count; index++) {
							ParameterListener parameterListener = (ParameterListener) listeners[index];
							if (parameterListener != null)
								parameterListener.onSlotEffectChanged(slot, effect);
						}

						dispatching = false;
					}
				} else if (parts.length == 3
						&& parts[0].equals("OnUpdateGlobalParameterValue")) {
					int parameter = Integer.parseInt(parts[1]);
					float value = Float.parseFloat(parts[2]);
					if (!dispatching) {
						dispatching = true;
						Object listeners[] = parameterListeners.keySet().toArray();
						int count = listeners.length;
						for (int index = 0; index < count; index++) {
							ParameterListener parameterListener = (ParameterListener) listeners[index];
							if (parameterListener != null)
								parameterListener
										.onGlobalParameterChanged(parameter, value);
						}

						dispatching = false;
					}
				} else if (parts.length == 3
						&& parts[0].equals("OnUpdateGlobalParameterDisplay")) {
					int parameter = Integer.parseInt(parts[1]);
					String display = parts[2];
					if (!dispatching) {
						dispatching = true;
						Object listeners[] = parameterListeners.keySet().toArray();
						int count = listeners.length;
						for (int index = 0; index < count; index++) {
							ParameterListener parameterListener = (ParameterListener) listeners[index];
							if (parameterListener != null)
								parameterListener.onGlobalParameterDisplayChanged(parameter, display);
						}

						dispatching = false;
					}
				} else if (parts.length == 4
						&& parts[0].equals("OnUpdateSlotParameterValue")) {
					int slot = Integer.parseInt(parts[1]);
					int parameter = Integer.parseInt(parts[2]);
					float value = Float.parseFloat(parts[3]);
					if (!dispatching) {
						dispatching = true;
						Object listeners[] = parameterListeners.keySet().toArray();
						int count = listeners.length;
						for (int index = 0; index < count; index++) {
							ParameterListener parameterListener = (ParameterListener) listeners[index];
							if (parameterListener != null)
								parameterListener.onSlotParameterChanged(slot,
										parameter, value);
						}

						dispatching = false;
					}
				} else if (parts.length == 4
						&& parts[0].equals("OnUpdateParameterText")) {
					int parameter = Integer.parseInt(parts[1]);
					int index = Integer.parseInt(parts[2]);
					String text = parts[3];
					// For example "OnUpdateParameterText,235,3,text" writes text to presetDir +
					// "preset3.txt"; any other parameter number is only logged.
					if (parameter == 235)
						writeFile(text, presetDir + "preset" + index + ".txt");
					else
					{
						Log.d("AMPLITUBE", "Unknown");
					}
				} else if (parts.length == 4
						&& parts[0].equals("OnUpdateSlotParameterDisplay")) {
					int slot = Integer.parseInt(parts[1]);
					int parameter = Integer.parseInt(parts[2]);
					String display = parts[3];
					// Uses the same guarded, snapshot-based loop as the other branches, only moved
					// into a helper.
					notifySlotParameterDisplay(slot, parameter, display);
				} else if (parts.length == 5
						&& parts[0].equals("OnUpdateGlobalParameterAttributes")) {
					// The fields are parsed but nothing is dispatched, so a malformed number still
					// throws.
					Integer.parseInt(parts[1]);
					Float.parseFloat(parts[2]);
					Float.parseFloat(parts[3]);
					Boolean.parseBoolean(parts[4]);
				} else if (parts.length == 6
						&& parts[0].equals("OnUpdateSlotParameterAttributes")) {
					Integer.parseInt(parts[1]);
					Integer.parseInt(parts[2]);
					Float.parseFloat(parts[3]);
					Float.parseFloat(parts[4]);
					Boolean.parseBoolean(parts[5]);
				} else {
					logUnknownCommand(message);
				}
			} else {
				// Reached for messages with one or two comma-separated parts.
				logUnknownCommand(message);
			}
		}
	}

	public final void updateAllGlobalParameters() {
		EngineLink.getInstance().sendCommand("UpdateAllGlobalParameters");

	}

	public final void updateAllSlotEffects() {
		EngineLink.getInstance().sendCommand("UpdateAllSlotsEffect");
	}

	public final void updateSlotEffect(int slot) {
		EngineLink.getInstance().sendCommand("UpdateSlotEffect," + slot);
	}

	public final void removeTickListener(TickListener tickListener) {
		tickListeners.remove(tickListener);
	}

	public final void removeParameterListener(ParameterListener parameterListener) {
		parameterListeners.remove(parameterListener);
	}

	// loads the preset

	public final void loadPreset(int index) {
		// For index 3 this reads presetDir + "preset3.txt". readStream leaves a trailing newline
		// on the text, and the text is sent as-is; a missing or unreadable file sends nothing.
		String text = readFile(presetDir + "preset" + index + ".txt");
		if (text != null) {
			EngineLink.getInstance().sendCommand("SetParameterText,234," + index + "," + text);
		}
	}

}
