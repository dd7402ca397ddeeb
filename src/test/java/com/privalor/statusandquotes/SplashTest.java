/*
 * Drives the splash screen under Robolectric: its title and exit panels, the Start button that
 * loads data on another thread before opening categories, the promoted-app rows, rating, and the
 * daily alarm. awaitStartedActivity, which QuotesListTest also uses, bridges background work and
 * the main looper by polling until an activity starts.
 */
package com.privalor.statusandquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * A new instance for each test gives each test its own set-up splash activity.
     */
    private final SplashQuotesStatusAndSayingsApp splash =
            Robolectric.buildActivity(SplashQuotesStatusAndSayingsApp.class).setup().get();
    private final ShadowActivity shadow = shadowOf(splash);

    private void click(int id) {
        splash.findViewById(id).performClick();
    }

    private int visibility(int id) {
        return splash.findViewById(id).getVisibility();
    }

    /** Runs the main looper until work from other threads has started an activity, for 10 s at most. */
    static Intent awaitStartedActivity(Activity activity) throws InterruptedException {
        // Returns null if nothing starts before the deadline.
        Intent started = null;
        // Polls about every 20 ms for at most 10 s, about 500 rounds. Sleeping gives the worker
        // thread time, idling runs what it posted to the main thread, and then the
        // started-activity queue is checked.
        for (long deadline = System.currentTimeMillis() + 10000; started == null && System.currentTimeMillis() < deadline; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void opensWithTitlePanelAndSchedulesOneDailyAlarm() {
        assertEquals(View.VISIBLE, visibility(R.id.LinearLayoutAppTitle));
        assertEquals(View.GONE, visibility(R.id.LinearLayoutAppExit));
        assertEquals(View.GONE, visibility(R.id.indicator));

        // A second setAlarm uses the same PendingIntent, so it replaces any alarm the screen
        // already set; exactly one alarm remains, repeating daily.
        splash.alarm.setAlarm(splash);
        AlarmManager alarmManager = splash.getSystemService(AlarmManager.class);
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
        assertEquals(AlarmManager.INTERVAL_DAY, shadowOf(alarmManager).peekNextScheduledAlarm().getIntervalMs());
    }

    @Test
    public void startLoadsCategoriesThenOpensThemOnce() throws InterruptedException {
        // Start disables itself and shows the indicator while the categories load.
        click(R.id.buttonStart);
        assertFalse(splash.buttonStart.isEnabled());
        assertEquals(View.VISIBLE, visibility(R.id.indicator));
        // A second click during loading must not lead to a second categories screen, which is
        // checked below.
        click(R.id.buttonStart);

        Intent opened = awaitStartedActivity(splash);
        assertEquals(CategoriesActivity.class.getName(), opened.getComponent().getClassName());
        // Once the screen opens, the button is enabled again and the indicator is hidden.
        assertTrue(splash.buttonStart.isEnabled());
        assertEquals(View.GONE, visibility(R.id.indicator));
        // Waits and drains the looper again so that a late second start would still be caught.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void returnFromCategoriesAsksToExit() {
        Intent categories = new Intent(splash, CategoriesActivity.class);
        // Returning from request code 1 swaps the title panel for the exit panel; No swaps back,
        // and Yes finishes the activity.
        splash.startActivityForResult(categories, 1);
        shadow.receiveResult(categories, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, visibility(R.id.LinearLayoutAppTitle));
        assertEquals(View.VISIBLE, visibility(R.id.LinearLayoutAppExit));

        click(R.id.buttonNo);
        assertEquals(View.VISIBLE, visibility(R.id.LinearLayoutAppTitle));
        assertEquals(View.GONE, visibility(R.id.LinearLayoutAppExit));

        click(R.id.buttonYes);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void promotedAppLogsThenLaunchesOrOpensItsStorePage() {
        Application app = RuntimeEnvironment.getApplication();
        // The first promoted app logs its click event to Firebase Analytics, seen here under its
        // log tag, then opens its market page because the shadow resolves every intent by default.
        click(R.id.linearlayoutApp1);
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("appClickEventPositiveLifeTips"));
        assertEquals("market://details?id=com.appthink.positivelifetips", shadow.getNextStartedActivity().getDataString());

        // No app handles market: here, so the web store page opens instead.
        shadowOf(app).checkActivities(true);
        // With activity checks on, the market intent fails to resolve; the only handler is this
        // fake browser for https views.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        click(R.id.linearlayoutApp2);
        assertEquals("https://play.google.com/store/apps/details?id=com.privalor.samsung.s9wallpapers",
                shadow.getNextStartedActivity().getDataString());

        // An installed app is started.
        PackageInfo installed = new PackageInfo();
        // Installing the package and giving it a MAIN/LAUNCHER activity makes the row start that
        // app directly.
        installed.packageName = "com.saudagran.naturewallpaper1";
        shadowOf(app.getPackageManager()).installPackage(installed);
        ComponentName launcher = new ComponentName(installed.packageName, installed.packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, main);
        click(R.id.linearlayoutApp3);
        assertEquals(launcher, shadow.getNextStartedActivity().getComponent());
    }

    @Test
    public void rateThisAppOpensThisAppsStorePage() {
        // Rate uses this package's own id, taken from the test build.
        click(R.id.buttonRateThisApp);
        assertEquals("market://details?id=com.example.statusandquotes", shadow.getNextStartedActivity().getDataString());
    }
}
