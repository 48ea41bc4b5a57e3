/*
 * Checks the news flow: with the first sync marked done and older news stored as read, starting
 * MainActivity fetches news and shows a dialog for it, and confirming opens the news link and
 * stores the fetched response as read.
 */
package com.soltarix.android.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import com.samsung.android.sdk.professionalaudio.ShadowSapaServiceInternal;
import com.soltarix.android.Rig;
import com.soltarix.android.amplitube.MainActivity;
import com.soltarix.android.amplitube.preferences.UserPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** News from the content server, fetched on starts after the first sync. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.samsung.android.sdk.professionalaudio", shadows = ShadowSapaServiceInternal.class)
public class NewsTest {
  @Test
  public void newerNewsShowsItsDialogAndConfirmingSavesItAsRead() throws Exception {
    Rig.boot();
    UserPreferences.getInstance().markSyncFirstTimeDone(RuntimeEnvironment.getApplication(), true);
    // Fresh preferences hold no read news.
    assertNull(UserPreferences.getInstance().getNewsRead());
    // News read before whose date tag is too short to be a date counts as older.
    UserPreferences.getInstance().setNewsRead("<expdate>7</expdate>");
    // Saved so the starting activity reads it from storage.
    UserPreferences.getInstance().save(RuntimeEnvironment.getApplication());
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The fetch is asynchronous, so the test waits for a dialog with the expected title.
    assertTrue(Rig.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
        && "New stomp".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()))));
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Runs the work the click queued before its results are checked.
    Rig.idle();
    Intent opened = shadowOf(activity).getNextStartedActivity();
    assertEquals("http://127.0.0.1/news/octave", opened.getDataString());
    // Reloaded from storage so the comparison sees what was saved, which must equal the whole
    // response the manager fetched.
    UserPreferences.getInstance().load(RuntimeEnvironment.getApplication());
    assertEquals(NewsManager.getInstance().getResponse(), UserPreferences.getInstance().getNewsRead());
  }
}
