/*
 * Notifications and requests that an engine link sends back to its host. An implementation is
 * stored on EngineLink through setCallbacks, and EngineLinkGLSL calls onEngineStatus with 0 once
 * its native library has loaded.
 */
package com.soltarix.android.enginelink;

public interface EngineCallbacks {
    public void onEngineStatus(int status);
    public void onPresetChanged(String presetUrl);
    public void onUnmuteChanged(boolean enabled);
    public void onPlatformError(int errorCode);
    public void showMessage(String text);
    public void startEngine();
    public void onPluginRunning();
    public void onStandaloneRunning();
    public void onStandaloneStarted();
    public String getPresetString();
    public void markSapaUnavailable();
    public void onAudioServiceError();
    public void onAudioConnecting();
    public void showInfoDialog();
}
