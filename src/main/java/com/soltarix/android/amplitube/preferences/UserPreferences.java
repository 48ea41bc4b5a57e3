/*
 * Process-wide holder for user settings kept in the private SharedPreferences file
 * "AT_SE_PREFERENCES". load copies all eight keys into fields, the setters change only those
 * fields, and save writes all eight back at once. Callers must run load before reading values and
 * save after changing them. markSyncFirstTimeDone is the only method that saves by itself.
 */
package com.soltarix.android.amplitube.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public final class UserPreferences {
  /**
   * Created on the first getInstance call; until load runs, every field keeps its Java default of
   * false or null.
   */
  private static UserPreferences instance;

  private String username;
  private String newsRead;
  private boolean autoSleep;
  private boolean registered;
  private boolean hwRegistered;
  private boolean needUnzipMenu;
  private boolean needUnzipStore;
  private boolean syncFirstTime;

  public static UserPreferences getInstance() {
    if (instance == null) {
      instance = new UserPreferences();
    }
    return instance;
  }

  public final void load(Context context) {
    // Key names and file name must match those in save.
    SharedPreferences preferences = context.getSharedPreferences("AT_SE_PREFERENCES", Context.MODE_PRIVATE);
    // A missing key gives false or null, except the two unzip flags, which default to true. Before
    // any load, those two flags read false instead.
    this.registered = preferences.getBoolean("REGISTERED", false);
    this.hwRegistered = preferences.getBoolean("HW_REGISTERED", false);
    this.username = preferences.getString("USERNAME", null);
    this.autoSleep = preferences.getBoolean("AUTO_SLEEP", false);
    this.newsRead = preferences.getString("NEWS_READED", null);
    this.needUnzipMenu = preferences.getBoolean("NEED_UNZIP_MENU", true);
    this.needUnzipStore = preferences.getBoolean("NEED_UNZIP_STORE", true);
    this.syncFirstTime = preferences.getBoolean("SYNC_FIRST_TIME", false);
  }

  public final void markSyncFirstTimeDone(Context context, boolean done) {
    // Always sets the flag to true and writes every field to storage at once.
    this.syncFirstTime = true;
    save(context);
  }

  /**
   * Changes memory only; the value is lost unless save runs afterwards.
   */
  public final void setUsername(String username) {
    this.username = username;
  }

  public final void setNeedUnzipStore(boolean needUnzipStore) {
    this.needUnzipStore = needUnzipStore;
  }

  public final void save(Context context) {
    // Writes every field, so changes made through any setter since the last save are stored too.
    SharedPreferences.Editor editor = context.getSharedPreferences("AT_SE_PREFERENCES", Context.MODE_PRIVATE).edit();
    editor.putBoolean("REGISTERED", this.registered);
    editor.putBoolean("HW_REGISTERED", this.hwRegistered);
    // SharedPreferences treats a null string as removing the key, which load then reads back as
    // null.
    editor.putString("USERNAME", this.username);
    editor.putBoolean("AUTO_SLEEP", this.autoSleep);
    editor.putString("NEWS_READED", this.newsRead);
    editor.putBoolean("NEED_UNZIP_MENU", this.needUnzipMenu);
    editor.putBoolean("NEED_UNZIP_STORE", this.needUnzipStore);
    editor.putBoolean("SYNC_FIRST_TIME", this.syncFirstTime);
    // commit writes synchronously before returning, unlike apply.
    editor.commit();
  }

  public final void setNewsRead(String newsRead) {
    this.newsRead = newsRead;
  }

  public final void setNeedUnzipMenu(boolean needUnzipMenu) {
    this.needUnzipMenu = needUnzipMenu;
  }

  public final boolean isSyncFirstTime() {
    return this.syncFirstTime;
  }

  public final void setRegistered(boolean registered) {
    this.registered = registered;
  }

  public final boolean isNeedUnzipStore() {
    return this.needUnzipStore;
  }

  public final void setHwRegistered(boolean hwRegistered) {
    this.hwRegistered = hwRegistered;
  }

  public final boolean isNeedUnzipMenu() {
    return this.needUnzipMenu;
  }

  public final String getUsername() {
    return this.username;
  }

  public final void setAutoSleep(boolean autoSleep) {
    this.autoSleep = autoSleep;
  }

  public final boolean isRegistered() {
    return this.registered;
  }

  public final boolean isAutoSleep() {
    return this.autoSleep;
  }

  public final String getNewsRead() {
    return this.newsRead;
  }
}
