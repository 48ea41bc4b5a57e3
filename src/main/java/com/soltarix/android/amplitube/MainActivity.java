/*
 * Hosts the main screen: one container slot switches between a tool view, three stomp slots, an
 * effect slot and a song view, with a tuner strip, a preset toggle and a menu button around it. On
 * creation it copies demo assets to storage, wires up the views and hands control to EngineLink.
 * Each resume registers with StoreManager and NewsManager, publishes its fragment manager to
 * MainApp and rebuilds the current tab; each pause undoes those registrations. The splash stays up
 * until engine ticks show five seconds have passed, then purchase restore or a first-sync dialog
 * starts. Shared flags such as splashShown, sapaUnavailable and contentScale live on MainApp, so
 * they outlast this activity.
 */
package com.soltarix.android.amplitube;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.soltarix.android.amplitube.atwidgets.PurchaseRequestListener;
import com.soltarix.android.amplitube.customview.ToolFragment;
import com.soltarix.android.amplitube.preferences.UserPreferences;
import com.soltarix.android.amplitubese.R;
import com.soltarix.android.billing.StoreListener;
import com.soltarix.android.billing.StoreManager;
import com.soltarix.android.buildconfiguration.StoreSettings;
import com.soltarix.android.dialog.DialogCallbacks;
import com.soltarix.android.enginelink.EngineLink;
import com.soltarix.android.globalmenu.ServiceLocator;
import com.soltarix.android.news.NewsDialogCallback;
import com.soltarix.android.news.NewsManager;
import com.soltarix.android.store.StoreUrls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Date;

public class MainActivity extends Activity implements DialogCallbacks, PurchaseRequestListener, TickListener, NewsDialogCallback, StoreListener {
    /**
     * Milliseconds before onTick hides the splash, counted from the first engine tick rather than
     * from onCreate.
     */
    private static int splashTimeoutMs = 5000;
    /**
     * Bundle key under which onSaveInstanceState stores currentTab; onCreate reads it back and
     * falls back to 1.
     */
    private static String TAB_KEY = "CURRENT_TAB";
    ToggleButton presetToggle;
    private RelativeLayout splashScreen;
    private TunerController tunerController;
    private ImageView globalMenuButton;
    /**
     * Wall-clock time of the first tick seen; 0 means no tick has arrived yet, so onTick sets it
     * on its first call.
     */
    private long idleSince = 0L;
    /**
     * True after any pause, or when the activity is rebuilt from saved state; onTick then skips
     * restorePurchases, and applyFlags receives it as its second argument.
     */
    private boolean wasPaused;
    /**
     * Lets onWindowFocusChanged scale the layout only once per activity instance.
     */
    private boolean layoutScaled = false;
    /**
     * Index used by selectTab: 0 is the tool view, 1 to 3 are stomp slots 0 to 2, 4 is effect slot
     * 4 and 5 is songs; it starts on the first stomp slot.
     */
    int currentTab = 1;

    /**
     * Replaces whatever fragment sits in slot_container; commit only schedules the change on the
     * main thread, so the new fragment is not attached yet when this returns.
     */
    void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.slot_container, fragment, null);
        transaction.commit();
    }

    /**
     * Copies the stream to dstFile in 1024-byte chunks until read reports no more data, creating
     * or truncating the file. Both streams are closed on success or failure. If the output file
     * cannot be opened, os stays null, only the input is closed, and the IOException still reaches
     * the caller.
     */
    private static void copyStream(InputStream is, File dstFile) throws IOException {
        OutputStream os = null;

        try {
            os = new FileOutputStream(dstFile);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        } finally {
            is.close();
            if (os != null) {
                os.close();
            }
        }
    }

    void showGlobalMenu() {
        ServiceLocator.getLauncher().open(this);
    }

    /**
     * Builds the news request from the owned store item names, the user name and the registration
     * flag, and sends it with the response last saved through detachAudio. setActivity runs first
     * so results have an activity to show on; onPause clears it again.
     */
    private void fetchNews() {
        String remoteUrl = StoreUrls.buildRemoteUrl(this, StoreManager.getInstance(this).getItemNames(), UserPreferences.getInstance().getUsername(), UserPreferences.getInstance().isRegistered());
        NewsManager.getInstance().setActivity(this);
        NewsManager.getInstance().fetchNews(remoteUrl, UserPreferences.getInstance().getNewsRead());
    }

    /**
     * Persists the news response as read; fetchNews passes it back through getNewsRead on the
     * next fetch.
     */
    private void detachAudio() {
        UserPreferences.getInstance().setNewsRead(NewsManager.getInstance().getResponse());
        UserPreferences.getInstance().save(this);
    }

    @Override
    public final void onTick() {
        // Wall-clock milliseconds; subtracting idleSince gives the time since the first tick.
        long currentTime = new Date().getTime();

        if (this.idleSince == 0L) {
            this.idleSince = currentTime;
        }

        // Runs once per app process, because splashShown lives on MainApp: later ticks and
        // recreated activities skip this block. Example: a first tick at t=1000 sets idleSince,
        // and the first tick after t=6000 hides the splash.
        if (currentTime - this.idleSince > MainActivity.splashTimeoutMs && !MainApp.getInstance().splashShown) {
            this.splashScreen.setVisibility(View.GONE);
            MainApp.getInstance().splashShown = true;

            // Dialog 10006 reports the SAPA fallback chosen in MainApp.onCreate; its negative
            // button closes the activity through onNegativeClick.
            if (MainApp.getInstance().sapaUnavailable) {
                DefaultDialogPresenter.getInstance().showDialog(this, 10006);
            }

            // Outside the Samsung store, purchases are restored only on a fresh start, never after
            // a pause or recreation. With the Samsung store and isSyncFirstTime() false, dialog
            // 10001 asks first when the store is enabled and SAPA is available; otherwise the sync
            // is marked done without asking.
            if ((!StoreSettings.getInstance(this.getBaseContext()).isSamsungStore()) && !this.wasPaused) {
                StoreManager.getInstance(this).restorePurchases(null);
            } else if ((StoreSettings.getInstance(this.getBaseContext()).isSamsungStore()) && (!UserPreferences.getInstance().isSyncFirstTime())) {
                if ((StoreSettings.getInstance(this).isEnabled()) && !MainApp.getInstance().sapaUnavailable) {
                    DefaultDialogPresenter.getInstance().showDialog(this, 10001);
                } else {
                    UserPreferences.getInstance().markSyncFirstTimeDone(this, true);
                }
            }
        }
    }

    /**
     * Builds a new fragment for tabIndex on every call, even when the tab has not changed, and
     * always unchecks the preset toggle. An index outside 0 to 5 is still stored in currentTab but
     * leaves the current fragment in place.
     */
    public final void selectTab(int tabIndex) {
        this.currentTab = tabIndex;
        this.presetToggle.setChecked(false);

        if (tabIndex == 0) {
            this.showFragment(new ToolFragment());
        } else if (tabIndex == 1) {
            this.showFragment(StompSlotFragment.newInstance(0));
        } else if (tabIndex == 2) {
            this.showFragment(StompSlotFragment.newInstance(1));
        } else if (tabIndex == 3) {
            this.showFragment(StompSlotFragment.newInstance(2));
        } else if (tabIndex == 4) {
            this.showFragment(EffectSlotFragment.newInstance(4));
        } else if (tabIndex == 5) {
            this.showFragment(SongFragment.newInstance());
        }
    }

    @Override
    public final void onPurchasesRestored(boolean isSamsung) {
        // fetchNews runs only while the first sync is still pending. Marking the sync done
        // right after means applyFlags sees it as complete. The current tab is then rebuilt so it
        // reflects the restored purchases.
        if (UserPreferences.getInstance().isSyncFirstTime()) {
            this.fetchNews();
        }

        UserPreferences.getInstance().markSyncFirstTimeDone(this, true);
        StoreManager.getInstance(this).applyFlags(!UserPreferences.getInstance().isSyncFirstTime(), this.wasPaused);
        this.selectTab(this.currentTab);
    }

    @Override
    public final void onItemPurchased() {
    }

    @Override
    public final void onPositiveClick(int requestCode) {
        // 10001 is the sync prompt from onTick; accepting it marks the first sync done. Other
        // codes are ignored.
        if (requestCode == 10001) {
            UserPreferences.getInstance().markSyncFirstTimeDone(this, true);
        }
    }

    @Override
    public final void openStompStore() {
        ServiceLocator.getLauncher().openWithEntryPoint(this, "appurl://store-stomp.html");
    }

    @Override
    public final void onNegativeClick(int requestCode) {
        // 10006 is the SAPA-unavailable dialog from onTick; declining it closes the activity.
        if (requestCode == 10006) {
            this.finish();
        }
    }

    @Override
    public final void openAmpStore() {
        ServiceLocator.getLauncher().openWithEntryPoint(this, "appurl://store-amp.html");
    }

    @Override
    public final void openGlobalMenu() {
        ServiceLocator.getLauncher().openAccount(this);
    }

    @Override
    public final void onDismiss() {
        // Both ways of closing the news dialog save the current response as read through
        // detachAudio. Dismissing also schedules the next check, while confirming opens the news
        // link instead.
        NewsManager.getInstance().scheduleCheck();
        this.detachAudio();
    }

    @Override
    public final void onConfirm() {
        NewsManager.getInstance().openUrl();
        this.detachAudio();
    }

    @Override
    public final void onRestore() {
        // Reloads products using the base context rather than this activity.
        StoreManager.getInstance(this.getBaseContext()).loadProducts(null);
    }

    @Override
    public final void onProductsUpdated() {
        // Only a stomp slot refreshes in place; other tabs get up-to-date fragments from
        // selectTab, which builds new ones on every call.
        Fragment currentFragment = this.getFragmentManager().findFragmentById(R.id.slot_container);
        if (currentFragment instanceof StompSlotFragment) {
            ((StompSlotFragment) currentFragment).loadStompButtons();
        }
    }

    /**
     * Creates splashScreen, tunerController and presetToggle, which onResume, onTick and selectTab
     * use without null checks, so it must run before them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.main_layout);
        // The return value is dropped; this call is made only for its side effect with the base
        // context.
        StoreSettings.getInstance(this.getBaseContext());
        StoragePaths allPaths = new StoragePaths(this, false);

        try {
            // Copies each top-level asset whose name contains "demo" into the demo path unless a
            // file of that name already exists, so existing copies are never overwritten.
            // getDemoPath() is joined by plain concatenation, so it must end with a separator.
            // Example: with assets demo1.wav and fonts, and demo1.wav absent, only demo1.wav is
            // copied. A single IOException stops the whole loop and is only printed.
            String[] fileList = this.getAssets().list("");
            for (String fileName : fileList) {
                File file = new File(allPaths.getDemoPath() + fileName);
                if (!file.exists() && fileName.contains("demo")) {
                    InputStream is = this.getAssets().open(fileName);
                    File dstFile = new File(allPaths.getDemoPath() + fileName);
                    copyStream(is, dstFile);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        FrameLayout container = (FrameLayout) this.findViewById(R.id.container);
        // The screen stays on unless the user turned on auto-sleep.
        container.setKeepScreenOn(!UserPreferences.getInstance().isAutoSleep());
        // A non-null bundle means the activity is being rebuilt, which onTick and applyFlags treat
        // like a return from a pause.
        this.wasPaused = savedInstanceState != null;

        if (savedInstanceState != null) {
            this.currentTab = savedInstanceState.getInt(TAB_KEY, 1);
        } else {
            // The launcher is updated and refreshed only on a fresh start, not on recreation.
            ServiceLocator.getLauncher().update(this);
            ServiceLocator.getLauncher().refresh(this);
        }

        this.splashScreen = (RelativeLayout) this.findViewById(R.id.splashscreen);
        // Hidden here; onResume shows it again while MainApp.splashShown is false.
        this.splashScreen.setVisibility(View.GONE);
        ImageView indicatorView = (ImageView) this.findViewById(R.id.main_tuner_indicator);
        TextView labelView = (TextView) this.findViewById(R.id.main_tuner_label);
        ImageView leftView = (ImageView) this.findViewById(R.id.main_tuner_left);
        ImageView rightView = (ImageView) this.findViewById(R.id.main_tuner_right);
        ImageView needleView = (ImageView) this.findViewById(R.id.main_tuner);
        // Only the view passed first has its image swapped frame by frame; the main_tuner view is
        // passed last and only toggles the tuner on click.
        this.tunerController = new TunerController(indicatorView, labelView, leftView, rightView, needleView);
        // Sets needle frame 0; other frames are found by adding an offset to this resource id.
        this.tunerController.setImageRes(R.drawable.phone_general_tunerminifull_2x_00);
        this.presetToggle = (ToggleButton) this.findViewById(R.id.main_preset);
        this.presetToggle.setOnClickListener(new PresetToggleListener(this));
        this.globalMenuButton = (ImageView) this.findViewById(R.id.btn_globalmenu);
        this.globalMenuButton.setOnClickListener(new GlobalMenuButtonListener(this));
        Intent serviceIntent = new Intent(this, MainService.class);

        // finish() only schedules the close, so selectTab below still runs.
        if (!EngineLink.getInstance().onMainActivityCreate(this, serviceIntent, R.id.jam_control)) {
            this.finish();
        }

        this.selectTab(this.currentTab);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        // A closed screen gets no more ticks, so a late splash end can't show a dialog on it.
        MainApp.getInstance().getEngine().removeTickListener(this);
        EngineLink.getInstance().onMainActivityDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // EngineLink decides whether the new intent can be handled; a false result closes the
        // activity.
        if (!EngineLink.getInstance().onMainActivityNewIntent(this, intent)) {
            this.finish();
        }
    }

    @Override
    protected void onPause() {
        // wasPaused stays true for the rest of this instance's life. The steps below undo
        // onResume: they detach from NewsManager and StoreManager, set global parameter 11 to 0
        // and notify EngineLink.
        this.wasPaused = true;
        NewsManager.getInstance().clearActivity();
        StoreManager.getInstance(this).removeListener(this);
        StoreManager.getInstance(this).clearActivity();
        MainApp app = MainApp.getInstance();
        app.getEngine().setGlobalParameter(11, 0.0F);
        EngineLink.getInstance().onMainActivityPause(this);
        // While this is null, MainApp.updateEngineState and showInfoDialog skip their dialogs;
        // updateEngineState then leaves dialogShown false, so a later call tries again.
        app.fragmentManagerRef = null;

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Free items are allowed only when a user name is set.
        StoreManager.getInstance(this).setFreeAllowed(UserPreferences.getInstance().getUsername() != null);
        StoreManager.getInstance(this).applyFlags(!UserPreferences.getInstance().isSyncFirstTime(), this.wasPaused);
        StoreManager.getInstance(this).addListener(this);
        StoreManager.getInstance(this).setActivity(this);
        // A weak reference, so MainApp never keeps this activity's fragment manager alive; onPause
        // sets it back to null.
        MainApp.getInstance().fragmentManagerRef = new WeakReference<>(this.getFragmentManager());

        if (UserPreferences.getInstance().isSyncFirstTime()) {
            this.fetchNews();
        }

        // Engine ticks drive the splash timeout, so the tick listener is added only while the
        // splash is still pending; onDestroy removes it.
        if (!MainApp.getInstance().splashShown) {
            this.splashScreen.setVisibility(View.VISIBLE);
            MainApp.getInstance().getEngine().addTickListener(this);
        }

        // Rebuilds the current tab on every resume, so its fragment reflects the store flags
        // applied above.
        this.selectTab(this.currentTab);
        EngineLink.getInstance().onMainActivityResume(this);
        // Clears a call pause set by MainApp.onOutgoingCall and does nothing if none is active.
        MainApp.getInstance().onCallEnded();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(TAB_KEY, this.currentTab);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on the first focus change, whether focus is gained or lost. The factor is the
        // smaller of the width and height ratios, so the contents fit the container in both
        // directions. Example: a 1080x1800 container and 720x1280 contents give min(1.5, 1.406) =
        // 1.406. The factor is stored on MainApp.contentScale and passed to scaleViewTree along
        // with the contents view.
        if (!this.layoutScaled) {
            View contentsView = this.findViewById(R.id.contents);
            View containerView = this.findViewById(R.id.container);
            float scaleFactor = Math.min((float) containerView.getWidth() / (float) contentsView.getWidth(),
                    (float) containerView.getHeight() / (float) contentsView.getHeight());
            MainApp.getInstance().contentScale = scaleFactor;
            android.support.v4.a.a.scaleViewTree(contentsView, scaleFactor);
            this.layoutScaled = true;
        }

        super.onWindowFocusChanged(hasFocus);
    }
}
