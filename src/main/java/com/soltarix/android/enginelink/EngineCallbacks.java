package com.soltarix.android.enginelink;

/**
 * Events the engine reports back to the UI, installed with EngineLink.setCallbacks.
 */
public interface EngineCallbacks {
    public void onStart();
    public void onStop();
    public void onLoad();
    public void onSave();
    public void onPause();
    public void onResume();
    public String getName();
    public void onRelease();
    public void onReady();
    public void onBoolEvent(boolean on);
    public void onIntEvent(int cc);
    public void onStringEvent(String label);
    public void onIntUpdate(int param);
    public void onStringUpdate(String name);
}
