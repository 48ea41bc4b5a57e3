/*
 * Runs the app's audio processing on the Sapa platform for a host Service and its GUI Activity,
 * either as a plugin activated by a host app or standalone. Service and activity lifecycle
 * callbacks queue launch requests in pendingStarts, and startPending turns them into
 * SapaProcessors only once hostService is set and the SapaAppService bridge reports connected.
 * Plugin processors are recorded in processorRecords, while the standalone one is kept in its own
 * field. activeProcessor together with pluginActive decides which processor receives the GUI's
 * commands and queries. Dismissing the last record disconnects the bridge, and a short retry
 * window then delays reconnecting it.
 */
package com.soltarix.android.enginelink;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.soltarix.android.amplitubese.R;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.professionalaudio.Sapa;
import com.samsung.android.sdk.professionalaudio.SapaProcessor;
import com.samsung.android.sdk.professionalaudio.SapaService;
import com.samsung.android.sdk.professionalaudio.app.SapaActionDefinerInterface;
import com.samsung.android.sdk.professionalaudio.app.SapaApp;
import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.samsung.android.sdk.professionalaudio.app.SapaAppService;
import com.samsung.android.sdk.professionalaudio.app.SapaAppStateListener;
import com.samsung.android.sdk.professionalaudio.app.SapaConnectionNotSetException;
import com.samsung.android.sdk.professionalaudio.app.SapaServiceConnectListener;
import com.samsung.android.sdk.professionalaudio.widgets.FloatingController;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.locks.ReentrantLock;

public class PluginEngine extends EngineLink
		implements SapaActionDefinerInterface,
			SapaServiceConnectListener
{
	/**
	 * UTF-8 decoder shared by every decodeBuffer call; it is built once in the static block at the
	 * end of the class.
	 */
	private static CharsetDecoder utf8Decoder;
	private static Charset utf8Charset;
	/**
	 * One AppSession per plugin processor, holding its processor, appInfo and name; the lookups
	 * below scan it linearly, and dismissProcessor disconnects the bridge once it is empty.
	 */
	ArrayList processorRecords = new ArrayList();
	/**
	 * LaunchState requests waiting for a processor; startPending disables each one as it runs it
	 * rather than removing it, so entries stay in the list.
	 */
	private ArrayList pendingStarts = new ArrayList();
	private SapaAppService appService = null;
	private SapaService sapaService = null;
	/**
	 * Set by onMainServiceCreate or onMainServiceBind; startPending waits while it is null.
	 */
	private Service hostService = null;
	/**
	 * Receives sendCommand, queryString and queryFloats, but only while pluginActive is also true.
	 */
	private SapaProcessor activeProcessor = null;
	/**
	 * Processor created for a launch intent without SapaAppInfo; it has no entry in
	 * processorRecords.
	 */
	private SapaProcessor standaloneProcessor = null;
	private boolean bridgeConnected = false;
	/**
	 * Package-private so BindConnection can clear it when the binding drops.
	 */
	ServiceConnection serviceConnection = null;
	private boolean pluginActive = false;
	/**
	 * Milliseconds timestamp set by disconnectBridge to now plus 3000; ensureBridge defers
	 * building a new bridge while the clock is before it.
	 */
	private long bridgeRetryTime = 0;
	/**
	 * Set when a plugin activation shut down a running standalone processor; the next
	 * onMainActivityResume then finishes the standalone activity.
	 */
	private boolean standaloneRestart = false;
	
	/**
	 * Guards the teardown of appService, sapaService and serviceConnection; each field is checked
	 * again after the lock is taken.
	 */
	private final ReentrantLock lock = new ReentrantLock();
	/**
	 * Set when onMainActivityCreate refuses a standalone GUI because plugins are running; the
	 * new-intent, resume, pause and destroy handlers then skip their normal work, and destroy
	 * clears it.
	 */
	private boolean ignoreStandalone = false;
	/**
	 * Keeps more than one DelayedConnect from being posted at a time; DelayedConnect clears it
	 * when it runs.
	 */
	boolean delayedConnectScheduled = false;
	private SapaAppStateListener appStateListener = new SapaAppStateHandler(this);
	
	//####################################
	final SapaProcessor findProcessorByName(String name_)
	{
		// Returns the processor of the first record whose name (the pending message stored at
		// creation) equals name_ by content, or null for a null name or no match.
		if (name_ != null)
		{
			for (int i = 0; i != processorRecords.size(); ++i)
			{
				String currentName = ((AppSession)processorRecords.get(i)).name;
				Log.d(TAG, "    list checking " + currentName + " against " + name_);
				
				if (currentName.contentEquals(name_))
				{
					return ((AppSession)processorRecords.get(i)).processor;
				}
			}
		}
		
		return null;
	}
	
	//####################################
	private SapaProcessor findProcessor(SapaAppInfo appInfo_)
	{
		// Matches by app instance id, so a different SapaAppInfo object for the same app instance
		// still finds its processor; a null appInfo or no match gives null.
		if (appInfo_ != null)
		{
			String instanceId = appInfo_.getApp().getInstanceId();
			
			for (int i = 0; i != processorRecords.size(); ++i)
			{
				if (((AppSession)processorRecords.get(i)).appInfo.getApp().getInstanceId().contentEquals(instanceId))
				{
					return ((AppSession)processorRecords.get(i)).processor;
				}
			}
		}
		
		return null;
	}
	
	//####################################
	private SapaAppInfo findAppInfo(SapaProcessor processor_)
	{
		// Reverse lookup by processor identity (==) that returns the stored appInfo; it gives null
		// for a processor with no record, such as the standalone one.
		int i;
		
		for (i = 0; i != processorRecords.size(); ++i)
		{
			if (((AppSession)processorRecords.get(i)).processor == processor_)
			{
				return ((AppSession)processorRecords.get(i)).appInfo;
			}
		}
		
		return null;
	}
	
	//####################################
	private static String decodeBuffer(ByteBuffer b)
	{
		// Any decode failure is printed and turned into an empty string instead of being thrown.
		String text = "";
		
		try
		{
			// decode consumes the buffer up to its limit, so the position is saved and put back,
			// leaving the caller's buffer as it was.
			int position = b.position();
			CharBuffer chars = utf8Decoder.decode(b);
			text = chars.toString();
			b.position(position);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			text = "";
		}
		
		return text;
	}
	
	//####################################
	private void createProcessor(
		Service hostService_,
		SapaAppInfo appInfo_,
		final String pendingMessage_)
	{
		Log.d(TAG, "creating new sapaProcessor");
		
		// Plugin launches give the SapaProcessor the option string skipautoconnect; standalone
		// launches give it an empty one.
		String options = "";
		
		if(appInfo_ != null)
		{
			options = "skipautoconnect";
			Log.d(TAG, "    skipautoconnect");
		}
								
		assert (hostService_ != null);
		assert (sapaService != null);
		
		// The processor is registered with sapaService, activated and given listeners before it is
		// recorded or made active; an exception in any step skips the rest and goes to
		// markSapaUnavailable.
		final SapaProcessor sapaProcessor = new SapaProcessor(hostService_, null, null, options);
		boolean errorOnCreate = false;
		
		try
		{
			sapaService.register(sapaProcessor);
			sapaProcessor.activate();
			Log.d(TAG, "  sapaProcessor activated");
			sapaProcessor.setStatusListener(new ProcessorStatusListener(this));
			sapaProcessor.setMessageListener(new ProcessorMessageListener(this));
			Log.d(TAG, "  sapaProcessor listeners connected");
			
			if (appInfo_ != null)
			{
				// Copies the new processor's ports into appInfo before the host is told the app is
				// active.
				appInfo_.setPortFromSapaProcessor(sapaProcessor);
				appService.addActiveApp(appInfo_);
				Log.d(TAG, "  sapaProcessor added to list as " + appInfo_.getApp().getInstanceId());
				
				
				String pluginConfiguration = null;
				
				// A configuration saved by onMainActivityPause under IKPLUGININFO is read back
				// here and handed to onPresetChanged; it stays null when the bundle or key is
				// absent.
				Bundle bundle = appInfo_.getConfiguration();
								
				
				if(bundle != null)
				{
					pluginConfiguration = bundle.getString("IKPLUGININFO");
					
					if(pluginConfiguration != null)
					{
						Log.d(TAG, " Plugin configuration found !");
					}
				}
				
				
				// activeProcessor is set only while loadPluginConfiguration runs, so commands sent
				// from that callback reach the new processor. The GUI's processor and state are
				// restored afterwards, and onMainActivityCreate or onMainActivityNewIntent picks the
				// processor for a newly opened GUI.
				storeProcessor(sapaProcessor, appInfo_, pendingMessage_);
				SapaProcessor guiProcessor = activeProcessor;
				boolean guiActive = pluginActive;
				activeProcessor = sapaProcessor;
				pluginActive = true;
				callbacks.onEngineStatus(EngineLink.PLATFORM_SAPA);
				callbacks.onPresetChanged(pluginConfiguration);
				activeProcessor = guiProcessor;
				pluginActive = guiActive;
			}
			else
			{
				Log.d(TAG, "  appInfo is null ! should be standalone");
				// The standalone processor is not stored in processorRecords; it is tracked only
				// in this field and becomes the GUI's active processor at once.
				standaloneProcessor = sapaProcessor;
				activeProcessor = sapaProcessor;
				pluginActive = true;
				callbacks.onEngineStatus(EngineLink.PLATFORM_SAPA);
				callbacks.onStandaloneStarted();
			}
		}
		catch (InvalidParameterException e)
		{
			e.printStackTrace();
			Log.d(TAG, "Invalid parameter " + e);
			errorOnCreate = true;
		}
		catch (InstantiationException e)
		{
			e.printStackTrace();
			Log.d(TAG, "InstantiationException " + e);
			errorOnCreate = true;
		}
		catch (SapaConnectionNotSetException e)
		{
			e.printStackTrace();
			Log.d(TAG, "SapaConnectionNotSetException " + e);
			errorOnCreate = true;
		}
		
		if (errorOnCreate && callbacks != null)
		{
			callbacks.markSapaUnavailable();
		}
	}
	
	//####################################
	private void queueStart(Intent intent_, String pendingMessage_)
	{
		// Every launch goes through pendingStarts; the startPending call runs it at once when the
		// service and bridge are ready, otherwise a later service or bridge callback does.
		LaunchState launchState = new LaunchState(this);
		launchState.intent = intent_;
		launchState.enabled = true;
		launchState.pendingMessage = pendingMessage_;
		pendingStarts.add(launchState);
		startPending();
	}
	
	//####################################
	private void storeProcessor(SapaProcessor sapaProcessor_, SapaAppInfo appInfo_, String pendingMessage_)
	{
		int i;
		
		// Updates the record in place when the processor is already listed, so a processor never
		// appears twice; otherwise a new AppSession is appended.
		for (i = 0; i != processorRecords.size(); ++i)
		{
			if (((AppSession)processorRecords.get(i)).processor == sapaProcessor_)
			{
				((AppSession)processorRecords.get(i)).appInfo = appInfo_;
				((AppSession)processorRecords.get(i)).name = pendingMessage_;
				return;
			}
		}
		
		AppSession atom = new AppSession(this);
		atom.processor = sapaProcessor_;
		atom.appInfo = appInfo_;
		atom.name = pendingMessage_;
		processorRecords.add(atom);
	}
	
	//####################################
	private void destroyPlugin(SapaAppInfo appInfo_, final String pendingMessage_)
	{
		Log.d(TAG, "*** DestroyPlugin ***");
		
		
	
		// Looks up by the app info's instance id first; when that fails, for example because
		// appInfo is null, the instance id from the intent extras is tried through
		// findProcessorById.
		SapaProcessor sapaProcessor = findProcessor(appInfo_);
		
		if (sapaProcessor != null)
		{
			dismissProcessor(sapaProcessor);
		}
		else
		{
			Log.d(TAG, "Destroying null plugin reference !");
			
			if (pendingMessage_ != null)
			{
				sapaProcessor = findProcessorById(pendingMessage_);
				
				if (sapaProcessor != null)
				{
					dismissProcessor(sapaProcessor);
				}
			}
		}
	}
	
	// ####### send command error handling
	
	private void handleCommandFailure(Exception error)
	{
		// Every exception from sending or querying the active processor ends here: the processor
		// is dropped, onPlatformError is reported and System.exit(0) ends the process, so the
		// calling query methods do not reach their fallback return.
		Log.d(TAG, "Cant send command, exception " + error);
		activeProcessor = null;
		callbacks.onPlatformError(PLATFORM_SAPA);
		System.exit(0);
	}
	
	// ####################################
	// ####### instance id support

	
	private static boolean hasAppInfo(Intent intent_)
	{
		// A launch counts as a plugin launch exactly when its intent carries SapaAppInfo; a null
		// intent counts as standalone.
		return intent_ != null && SapaAppInfo.getAppInfo(intent_) != null;
	}
	
	private static String instanceIdOf(Intent intent_)
	{
		// Used only in log lines; a null at any step of the intent, app info, app and id chain
		// gives an empty string.
		if (intent_ != null)
		{
			SapaAppInfo appInfo_ = SapaAppInfo.getAppInfo(intent_);
			
			if (appInfo_ != null)
			{
				SapaApp app_ = appInfo_.getApp();
				
				if (app_ != null)
				{
					final String instanceId_ = app_.getInstanceId();
					
					if (instanceId_ != null)
					{
						return instanceId_;
					}
				}
			}
		}
		
		return "";
	}
	
	// ####################################
	private void bindPlugin(Activity activity_, Intent intent_)
	{
		// Each bind makes a fresh BindConnection; its onServiceConnected reruns startPending, and
		// onMainActivityDestroy or destroyServiceAndConnection unbind it.
		serviceConnection = new BindConnection(this);

		// A failed bind is only logged.
		if (!activity_.bindService(intent_, serviceConnection, Context.BIND_AUTO_CREATE))
		{
			Log.d(TAG, "   bindService failed");
		}
		else
		{
			Log.d(TAG, "   bindService succeeded");
		}
	}
	
	// ####################################
	private void removeProcessor(SapaProcessor sapaProcessor_)
	{
		// Removes only the first record holding the same processor object; a processor without a
		// record, such as the standalone one, is just logged.
		for (int i = 0; i != processorRecords.size(); ++i)
		{
			if (((AppSession)processorRecords.get(i)).processor == sapaProcessor_)
			{
				processorRecords.remove(i);
				Log.d(TAG, "   removed from list " + i + " list sized now " + processorRecords.size());
				return;
			}
		}
		
		Log.d(TAG, " processor not found");
	}
	
	// ####################################
	void ensureBridge(Service srv_)
	{
		assert (srv_ != null);

		Log.d(TAG, "   checkCreateConnectionBridge");
	
		// Builds the SapaAppService bridge only when none exists; bridgeConnected stays false
		// until the bridge calls onServiceConnected, which reruns startPending.
		if (appService == null)
		{
			Log.d(TAG, "    creating bridge");
			bridgeConnected = false;
			
			// Example: disconnectBridge at 10000 ms sets bridgeRetryTime to 13000; a call at 11000
			// gives -2000, so a DelayedConnect is posted 2000 ms later, and at 13000 or later the
			// difference is no longer negative and the bridge is built.
			long time = new Date().getTime();
			
			// the bridge was disconnected only recently: retry later
			if (time - bridgeRetryTime < 0)
			{
				if (!delayedConnectScheduled)
				{
					delayedConnectScheduled = true;
					Log.d(TAG, " Scheduling check create audio service.");
					callbacks.onAudioConnecting();
					// The no-argument Handler uses the calling thread's Looper, so the retry runs
					// on that thread.
					new Handler().postDelayed(new DelayedConnect(this, srv_), 2000L);
				}
				else
				{
					Log.d(TAG, " Check create delayed already scheduled.");
				}
				
				// Returning here also skips the SapaService setup below until the retry runs.
				return;
			}
			
			try
			{
				appService = new SapaAppService(srv_);
				
				// The engine registers as connection listener, action definer and app state
				// listener before connect(), so the bridge's callbacks come back to this object.
				appService.addConnectionListener(this);
				appService.setActionDefiner(this);
				appService.addAppStateListener(appStateListener);
				appService.connect();
				
			}
			catch (Exception connectionException)
			{
				// Resetting appService lets the next ensureBridge call try again.
				appService = null;
				Log.d(TAG, " exception on creating bridge " + connectionException);
				
				if (callbacks != null)
				{
					callbacks.onAudioServiceError();
				}
			}
		}
		else
		{
			Log.d(TAG, "     reusing bridge");
		}
		
		// The SapaService is created independently of the bridge and is kept across bridge
		// reconnects; only destroyServiceAndConnection stops it.
		if (sapaService == null)
		{
			Log.d(TAG, "  initing Sapa object");
			Sapa sapa = new Sapa();
			
			// A failure before the assignment leaves sapaService null, so a later call tries
			// again; SsdkUnsupportedException and other exceptions also notify the GUI, while
			// IllegalArgumentException and InstantiationException are only printed.
			try
			{
				sapa.initialize(srv_);
				Log.d(TAG, "  create SapaService");
				sapaService = new SapaService();
				sapaService.start(0);
				Log.d(TAG, "  SapaService created");
				
				// Reports the USB routing once when the service starts; onMainActivityResume
				// reports it again on every resume.
				if (isUsbHandledBySapa())
				{
					callbacks.showMessage("USB Handled by SAPA");
					callbacks.onUnmuteChanged(true);
				}
				else
				{
					callbacks.showMessage("USB Handled by Android");
					callbacks.onUnmuteChanged(false);
				}
				
			}
			catch (IllegalArgumentException e)
			{
				e.printStackTrace();
			}
			catch (SsdkUnsupportedException e)
			{
				callbacks.onPlatformError(PLATFORM_SAPA);
				e.printStackTrace();
			}
			catch (InstantiationException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				callbacks.showInfoDialog();
				e.printStackTrace();
			}
		}
		else
		{
			// already created...
			Log.d(TAG, "  reusing sapaService");
		}
	}
	
	// ####################################
	void dismissProcessor(SapaProcessor sapaProcessor_)
	{
		// The host is told the app is gone before the processor is deactivated and unregistered; a
		// processor without app info, such as the standalone one, skips removeFromActiveApps. A
		// null argument is ignored.
		if(sapaProcessor_ != null)
		{
		Log.d(TAG, "  dismissProcessor");
		
		try
		{
			SapaAppInfo appInfo_ = findAppInfo(sapaProcessor_);
			assert (appInfo_ != null);
			
			if (appInfo_ != null)
			{
				SapaApp app_ = appInfo_.getApp();
				appService.removeFromActiveApps(app_);
			}
			
			sapaProcessor_.deactivate();
			
			if (sapaService != null)
			{
				sapaService.unregister(sapaProcessor_);
			}
			
			removeProcessor(sapaProcessor_);
			
			// When the last record goes, disconnectBridge stamps bridgeRetryTime, so a new start
			// within 3000 ms waits for DelayedConnect.
			if (processorRecords.size() == 0)
			{
				disconnectBridge();
			}
		}
		catch (SapaConnectionNotSetException e)
		{
			e.printStackTrace();
			// Without the host connection the record is still dropped, so callers that dismiss
			// until the list is empty come to an end.
			removeProcessor(sapaProcessor_);
		}
		
		Log.d(TAG, "    dismissed ");
		}
	}
	
	// ####################################
	final SapaProcessor findProcessorById(String data_)
	{
		// Compares data_ by content with each record's app instance id; destroyPlugin uses it with
		// the id from the deactivation intent.
		if (data_ != null)
		{
			for (int i = 0; i != processorRecords.size(); ++i)
			{
				String currentString = ((AppSession)processorRecords.get(i)).appInfo.getApp().getInstanceId();
				Log.d(TAG, "    list checking " + currentString + " against " + data_);
				
				if (currentString.contentEquals(data_))
				{
					return ((AppSession)processorRecords.get(i)).processor;
				}
			}
		}
		
		return null;
	}
	
	// ####################################
	final void startPending()
	{
		// Two passes: the first only checks whether any request is still enabled, and if so
		// nothing runs until hostService is set and the bridge is connected; a missing bridge is
		// requested through ensureBridge, whose onServiceConnected calls this method again.
		boolean hasPendingStart = false;
		
		for (int i = 0; i != pendingStarts.size(); ++i)
		{
			if (((LaunchState) (pendingStarts.get(i))).enabled)
			{
				hasPendingStart = true;
				break;
			}
		}
		
		// Example: onMainActivityCreate queues a start before the service exists and this returns;
		// onMainServiceCreate calls in again and ensureBridge starts the bridge; its
		// onServiceConnected then reaches the second loop and creates the processor.
		if (hasPendingStart)
		{
			if (hostService == null)
			{
				Log.d(TAG, "Cannot create, waiting service");
				return;
			}
			
			if (!bridgeConnected)
			{
				Log.d(TAG, "Cannot create, waiting bridge");
				ensureBridge(hostService);
				return;
			}
		}

		// Each enabled request is disabled before its processor is created, so a later rerun never
		// starts the same request twice.
		for (int i = 0; i != pendingStarts.size(); ++i)
		{
			LaunchState launchState = (LaunchState)pendingStarts.get(i);
			
			if (launchState.enabled)
			{
				launchState.enabled = false;
				
				// The intent decides the mode: SapaAppInfo present creates a plugin processor,
				// absent creates the standalone one.
				if (hasAppInfo(launchState.intent))
				{
					Service hostService_ = hostService;
					Intent intent_ = launchState.intent;
					String pendingMessage_ = launchState.pendingMessage;
					Log.d(TAG, "*** StartAsPlugin ***");
					
					SapaAppInfo appInfo_ = SapaAppInfo.getAppInfo(intent_);
					createProcessor(hostService, appInfo_, pendingMessage_);
					
				}
				else
				{
					
					final String pendingMessage_ = launchState.pendingMessage;
					
					Log.d(TAG, "*** StartAsStandalone ***");
					
					assert (hostService != null);
					
					createProcessor(hostService, null, pendingMessage_);
				}
			}
		}
	}
	
	// ####################################
	private void shutdownStandalone()
	{
		Log.d(TAG, "*** ShutdownAsStandalone ***");
		
		// Dismisses and forgets the standalone processor; nothing happens when none is running.
		if (standaloneProcessor != null)
		{
			dismissProcessor(standaloneProcessor);
			// The dismissed processor takes no more commands from the standalone GUI.
			if (activeProcessor == standaloneProcessor)
			{
				activeProcessor = null;
			}
			standaloneProcessor = null;
		}
	}
	
	// ####################################
	private void disconnectBridge()
	{
		// The field is checked again under the lock so only one caller disconnects; copying it to
		// a local lets appService be nulled before teardown, so other code already sees the bridge
		// as gone.
		if (appService != null)
		{
			Log.d(TAG, "Disconnecting connection" +
			"bridge");
			
			lock.lock();
			
			try
			{
				if (appService != null)
				{
					SapaAppService appService_ = appService;
					appService = null;
					bridgeConnected = false;
					appService_.disconnect();
					appService_.removeActionDefiner();
					appService_.removeConnectionListener(this);
					
					// ensureBridge will not build a new bridge until 3000 ms after this point.
					bridgeRetryTime = new Date().getTime() + 3000L;
				}
				else
				{
					Log.d(TAG, "   connection bridge disconnected by another thread");
				}
			}
			catch (Exception connectionException)
			{
				Log.d(TAG, "exception disconnecting");
				connectionException.printStackTrace();
			}
			finally
			{
				lock.unlock();
			}
		}
		else
		{
			Log.d(TAG, "Disconnecting connection bridge, nothing to do.");
		}
	}
	
	// ####################################
	@Override
	public final void onMainActivityDestroy(Activity activity_)
	{
		Log.d(TAG, "mainActivityDestroy");
		
		// A GUI refused by onMainActivityCreate bound nothing, so its destroy only clears the
		// flag.
		if (ignoreStandalone)
		{
			Log.d(TAG, "  ignoreStandaloneMainActivityMessages");
			ignoreStandalone = false;
		}
		else
		{
			Log.d(TAG, "   instance id " + instanceIdOf(activity_.getIntent()));
			
			// Closing a plugin GUI leaves its processor running in the service; closing the
			// standalone GUI shuts the standalone processor down.
			if (hasAppInfo(activity_.getIntent()))
			{
				Log.d(TAG, "close plugin gui");
			}
			else
			{
				shutdownStandalone();
			}
			
			// In both cases the GUI lets go of the processor, so sendCommand and the queries do
			// nothing until a new GUI selects one.
			activeProcessor = null;
			pluginActive = false;
			
			if (serviceConnection != null)
			{
				Log.d(TAG, "  mainActivityDestroy unbindingService");
				activity_.unbindService(serviceConnection);
				serviceConnection = null;
			}
		}
	}
	
	// ####################################
	@Override
	public final void onMainServiceBind(Service service_)
	{
		Log.d(TAG, "mainServiceBind");
		// Stores the service and gives queued starts a chance to run, as onMainServiceCreate does.
		hostService = service_;
		startPending();
	}
	
	// ####################################
	@Override
	public final void onMainServiceStartCommand(
		Intent intent_,
		int flags,
		int startId_,
		Service hostService_)
	{
		Log.d(TAG, "mainServiceStartCommand startId " + startId_ + " flags " + flags);
		Log.d(TAG, "   intent " + intent_ + " instance id " + instanceIdOf(intent_));
		
		final String pendingMessage_;

		// The caller package name becomes the pending message that names the new processor's
		// record, which findProcessorByName later matches.
		if(intent_ != null)
			pendingMessage_ = intent_.getStringExtra("com.samsung.android.sdk.professionalaudio.key.callerpackagename");
		else
			pendingMessage_ = null;
		
		Log.d(TAG, "   callerPackage " + pendingMessage_);
		
		
		if (intent_ == null)
		{
			Log.d(TAG, "   null intent");
		}
		else
		{
			int state = SapaAppInfo.getState(intent_);
			SapaAppInfo appInfo_ = SapaAppInfo.getAppInfo(intent_);
			
			if (appInfo_ == null)
			{
				Log.d(TAG, "   SapaAppInfo info is null");
			}
			
			// 1: activating
			if (state == 1)
			{
				Log.d(TAG, "   appInfo STATE_ACTIVATING");
				
				// A plugin activation takes precedence: the standalone processor is shut down, and
				// standaloneRestart makes the resumed standalone GUI finish itself.
				if (standaloneProcessor != null)
				{
					shutdownStandalone();
					standaloneRestart = true;
				}
				
				if (standaloneProcessor != null)
				{
					if (callbacks != null)
					{
						callbacks.onStandaloneRunning();
					}
				}
				else
				{
					// Queued with the caller package as its name; it runs at once if the service
					// and bridge are ready.
					queueStart(intent_, pendingMessage_);
				}
			}
			// 2: deactivating
			else if (state == 2)
			{
				Log.d(TAG, "   appInfo DEACTIVATING");
				
				assert (appInfo_ != null);
				
				// This instance id from the extras is the fallback key destroyPlugin uses when the
				// app info cannot be matched.
				String instanceId_ = null;
				Bundle bundle_ = intent_.getExtras();
				
				if (bundle_ != null)
				{
					instanceId_ = bundle_.getString("com.samsung.android.sdk.professionalaudio.sapaappinfo.instanceid");
				}
				
				destroyPlugin(appInfo_, instanceId_);
			}
			else
			{
				Log.d(TAG, "   appInfo unknown process command from appinfo: " + state);
			}
		}
	}
	
	// ####################################
	@Override
	public final void sendCommand(String cmd)
	{
		// Commands are dropped without error unless a processor is active and the GUI is marked
		// active; pause clears pluginActive and resume sets it.
		if ((activeProcessor != null) && (pluginActive))
		{
			try
			{
				activeProcessor.sendCommand(cmd);
			}
			catch (Exception exception)
			{
				handleCommandFailure(exception);
			}
		}
	}
	
	// ####################################
	@Override
	public final boolean onMainActivityNewIntent(Activity activity_, Intent intent_)
	{
		Log.d(TAG, "mainActivityNewIntent");
		
		// Returns false only for a GUI that onMainActivityCreate refused.
		if (ignoreStandalone)
		{
			Log.d(TAG, "  ignoreStandaloneMainActivityMessages");
			return false;
		}
		
		Log.d(TAG, "   instance id " + instanceIdOf(activity_.getIntent()));
		
		// A new plugin intent switches the GUI to the processor matching its instance id and
		// restarts the engine; a standalone new intent keeps the current processor.
		if (hasAppInfo(intent_))
		{
			Log.d(TAG, "Resume plugin");
			SapaAppInfo appInfo_ = SapaAppInfo.getAppInfo(intent_);
			
			assert (appInfo_ != null);
			
			activeProcessor = findProcessor(appInfo_);
			pluginActive = true;
			
			assert (activeProcessor != null);
			
			if (callbacks != null)
			{
				callbacks.startEngine();
			}
		}
		else
		{
			Log.d(TAG, "   new intent on standalone");
			Log.d(TAG, "*** ResumeStandalone ***");
		}
		
		return true;
	}
	
	// ####################################
	@Override
	public final boolean onMainActivityCreate(Activity activity_, Intent intent_, int flags)
	{
		// Three outcomes: a plugin launch binds and selects its existing processor; a standalone
		// launch binds and queues a start named ik.standalone; otherwise the GUI is refused,
		// ignoreStandalone is set and false is returned.
		ignoreStandalone = false;
		
		String instanceId = instanceIdOf(activity_.getIntent());
		Log.d(TAG, "mainActivityCreate instance id " + instanceId);
		
		Intent launchIntent = activity_.getIntent();
		
		if (hasAppInfo(launchIntent))
		{
			bindPlugin(activity_, intent_);
			Log.d(TAG, "TODO: opened plugin gui");
			SapaAppInfo appInfo_ = SapaAppInfo.getAppInfo(launchIntent);
			
			assert (appInfo_ != null);
			
			// findProcessor gives null when no record matches this instance id, and then
			// sendCommand and the queries do nothing.
			activeProcessor = findProcessor(appInfo_);
			pluginActive = true;
			
			assert (activeProcessor != null);
			
			FloatingController jamControl = (FloatingController)activity_.findViewById(R.id.jam_control);
			
			// The floating controller is wired to the bridge and shown only for plugin GUIs;
			// standalone GUIs hide it.
			if (jamControl != null)
			{
				jamControl.setSapaAppService(appService);
				jamControl.setVisibility(View.VISIBLE);

			jamControl.bringToFront();  }
		}
		else if(standaloneProcessor != null || processorRecords.size() == 0)
		{

			// Example: with zero records a standalone start is queued here; with two plugin
			// records and no standalone processor this branch is skipped and the GUI is refused.
			bindPlugin(activity_, intent_);
			
			FloatingController jamControl = (FloatingController)activity_.findViewById(R.id.jam_control);
			
			if (jamControl != null)
			{
				jamControl.setVisibility(View.INVISIBLE);
			}
			
			queueStart(launchIntent, "ik.standalone");
		}
		else 
		{
			ignoreStandalone = true;
			Log.d(TAG, "Already running as plugin: atoms list count " + processorRecords.size());
			
			if (callbacks != null)
			{
				callbacks.onPluginRunning();
			}
			
			return false;
		}
		
		return true;
	}
	
	// ####################################
	@Override
	public final String queryString(String query_)
	{
		// String queries pass query id 0 and decode the reply as UTF-8; with no active processor
		// or a paused GUI the result is an empty string.
		if (activeProcessor != null && pluginActive)
		{
			try
			{
				ByteBuffer b = activeProcessor.queryData(query_, 0);
				
				if (b.capacity() >= 0)
				{
					return decodeBuffer(b);
				}
			}
			catch (Exception error)
			{
				handleCommandFailure(error);
			}
		}
		
		return "";
	}
	
	// ####################################
	@Override
	public final void onMainServiceDestroy()
	{
		Log.d(TAG, "mainServiceDestroy");
		
		Log.d(TAG, "DestroyAllProcesses " + processorRecords.size());
		
		// dismissProcessor removes the record on success and on SapaConnectionNotSetException, so
		// each pass shortens the list; the last dismissal also disconnects the bridge.
		while (processorRecords.size() != 0)
		{
			Log.d(TAG, " destroying process");
			dismissProcessor(((AppSession)processorRecords.get(0)).processor);
		}
		
		// Then the bridge, if still connected, the SapaService and the service binding are torn
		// down.
		destroyServiceAndConnection();
	}
	
	// ####################################
	@Override
	public final void onMainActivityResume(Activity activity_)
	{
		Log.d(TAG, "mainActivityResume");
		
		if (ignoreStandalone)
		{
			Log.d(TAG, "  ignoreStandaloneMainActivityMessages");
			return;
		}
		
		// Resuming re-enables commands to the active processor and refreshes the USB mute state.
		pluginActive = true;
		callbacks.onUnmuteChanged(isUsbHandledBySapa());
		
		// A standalone GUI whose processor was replaced by a plugin reports that a plugin is
		// running and closes.
		if (standaloneRestart)
		{
			standaloneRestart = false;
			
			if (callbacks != null)
			{
				callbacks.onPluginRunning();
				activity_.finish();
			}
		}
	}
	
	// ####################################
	@Override
	public final void onMainServiceCreate(Service hostService_)
	{
		Log.d(TAG, "mainServiceCreate");
		hostService = hostService_;
		startPending();
	}
	
	// ####################################
	@Override
	public final float[] queryFloats(int queryId)
	{
		if (activeProcessor != null && pluginActive)
		{
			try
			{
				// Numeric queries pass an empty string with queryId. Example: a 10-byte reply
				// gives 10 / 4 = 2 floats read at offsets 0 and 4 in the buffer's byte order, with
				// the last 2 bytes ignored; replies shorter than 4 bytes return null.
				ByteBuffer b = activeProcessor.queryData("", queryId);
				
				if (b.capacity() >= 4)
				{
					int i = b.capacity() / 4;
					float[] f_list = new float[i];
					
					for (int j = 0; j != i; ++j)
					{
						f_list[j] = b.getFloat(j * 4);
					}
					
					return f_list;
				}
			}
			catch (Exception error)
			{
				handleCommandFailure(error);
			}
		}
		
		return null;
	}
	
	// ####################################
	@Override
	public final void onMainActivityPause(Activity activity_)
	{
		// Before a plugin GUI pauses, its preset string is stored in the processor's app info
		// under IKPLUGININFO and sent to the host with changeAppInfo; createProcessor reads that
		// key back from an activating app info.
		if (activity_ != null && hasAppInfo(activity_.getIntent()))
		{
			Log.d(TAG, "close plugin gui");
			

			SapaProcessor sapaProcessor = activeProcessor;
			final String config = callbacks.getPresetString();
			
			if(config != null)
			{
				Bundle bundle = new Bundle();
				bundle.putString("IKPLUGININFO", config);
				
				SapaAppInfo appInfo = findAppInfo(sapaProcessor);
				
				if (appInfo != null)
				{
					appInfo.setConfiguration(bundle);			
					
					try
					{
						appService.changeAppInfo(appInfo);  
						Log.d(TAG, " Plugin configuration saved !");
					}
					catch (SapaConnectionNotSetException e)
					{
						e.printStackTrace();
					}
				}
			}
			
		}
		
		// A refused GUI's pause leaves pluginActive alone, so the running GUI's state is not
		// changed.
		if (ignoreStandalone)
		{
			Log.d(TAG, "  ignoreStandaloneMainActivityMessages");
		}
		else
		{
			Log.d(TAG, "mainActivityPause");
			pluginActive = false;
		}
	}
	
	// ####################################
	@Override
	public final boolean isUsbHandledBySapa()
	{
		// Defaults to true when there is no SapaService, no parameters or an exception; the
		// exception case also shows a message.
		boolean usbHandledBySapa = true;

		if (sapaService != null)
		{
			try
			{
				SapaService.Parameters params = sapaService.getParameters();
				
				// 2: USB audio left to Android
				if (params != null && params.getUSBAudioControl() == 2)
				{
					usbHandledBySapa = false;
				}
			}
			catch (Exception e)
			{
				callbacks.showMessage("USB settings is not supported or failed to get settings");
			}
		}
		
		return usbHandledBySapa;
	}

	// ####################################
	public final void destroyServiceAndConnection()
	{
		Log.d(TAG, "DestroyServiceAndConnection");
		
		// Tears down in order: bridge, SapaService, then the service binding; each part rechecks
		// its field under the lock, so a second caller finds it null and only logs.
		disconnectBridge();

		if (sapaService != null)
		{
			Log.d(TAG, "Safe service stop");
			lock.lock();
			
			try
			{
				if (sapaService != null)
				{
					Log.d(TAG, "   sapa service stopped");
					sapaService.stop(false);
					sapaService = null;
				}
				else
				{
					Log.d(TAG, "   sapa service stopped by another thread");
				}
			}
			finally
			{
				lock.unlock();
			}
		}
		
		if (hostService != null && serviceConnection != null)
		{
			Log.d(TAG, "Safe app service connection unbindService");
			lock.lock();
			
			try
			{
				if (hostService != null && serviceConnection != null)
				{
					Log.d(TAG, "   unbinding service");
					hostService.unbindService(serviceConnection);
					serviceConnection = null;
				}
				else
				{
					Log.d(TAG, "   sapa app service connection unbindService by another thread");
				}
			}
			catch (RuntimeException error)
			{
				Log.d(TAG, "   unbinding error " + error);
			}
			
			finally
			{
				lock.unlock();
				// serviceConnection is cleared even when unbindService threw.
				serviceConnection = null;
			}
		}
	}
		
	// ####################################
	@Override
	public Runnable getActionDefinition(SapaApp sapaApp_, String actionName_)
	{
		// No custom actions are offered to the host; null is returned for every app and action
		// name.
		return null;
	}
	
	// ####################################
	@Override
	public void onServiceConnected()
	{
		Log.d(TAG, "onServiceConnected");
		// Bridge callback: marks the bridge ready and runs any starts that were waiting for it.
		bridgeConnected = true;
		startPending();
	}
	
	// ####################################
	@Override
	public void onServiceDisconnected()
	{
		// Only the flag is cleared; appService stays set, so ensureBridge reuses it and
		// startPending waits until the bridge reconnects.
		bridgeConnected = false;
		Log.d(TAG, "onServiceDisconnected");
	}
	
	// ####################################
	static
	{
		// Runs at class load, so decodeBuffer can use the decoder without any setup call.
		utf8Charset = Charset.forName("UTF-8");
		utf8Decoder = utf8Charset.newDecoder();
	}
}
