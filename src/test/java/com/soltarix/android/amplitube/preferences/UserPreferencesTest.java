/*
 * Checks that UserPreferences persists through save and load, using the plain Application. Each
 * instance is built separately through the private constructor, so nothing carries over between
 * them in memory. Values saved by one instance must come back in another after load, and loading
 * with nothing stored must give the defaults.
 */
package com.soltarix.android.amplitube.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import java.lang.reflect.Constructor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserPreferencesTest {
  private static UserPreferences fresh() throws Exception {
    // The constructor is private, so it is made accessible by reflection to get a separate
    // instance each time.
    Constructor<UserPreferences> c = UserPreferences.class.getDeclaredConstructor();
    c.setAccessible(true);
    return c.newInstance();
  }

  @Test
  public void savedValuesComeBackInANewInstance() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    UserPreferences saved = fresh();
    saved.setUsername("jimi");
    saved.setAutoSleep(true);
    saved.setNeedUnzipMenu(false);
    saved.setNewsRead("20261201");
    // The second instance below shares no fields with this one, so the values can only reach it
    // through what save stored.
    saved.save(context);

    UserPreferences loaded = fresh();
    loaded.load(context);
    assertEquals("jimi", loaded.getUsername());
    assertTrue(loaded.isAutoSleep());
    assertFalse(loaded.isNeedUnzipMenu());
    assertEquals("20261201", loaded.getNewsRead());
  }

  @Test
  public void nothingStoredAsksForBothUnzipsAndAFirstSync() throws Exception {
    UserPreferences loaded = fresh();
    // Robolectric gives each test its own empty storage, so this load sees nothing stored: both
    // unzip flags true, first sync false, no username.
    loaded.load(RuntimeEnvironment.getApplication());
    assertTrue(loaded.isNeedUnzipMenu());
    assertTrue(loaded.isNeedUnzipStore());
    assertFalse(loaded.isSyncFirstTime());
    assertEquals(null, loaded.getUsername());
  }
}
