/*
 * Covers the smaller pieces under Robolectric: the daily alarm and its notification, the ad web
 * page with its JavaScript bridge, the share screen's optional quote extra, and the storage and
 * network checks in CommonUtilities.
 */
package com.privalor.statusandquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.webkit.WebView;

import com.privalor.statusandquotes.datastructure.Quote;
import com.privalor.statusandquotes.scheduling.SampleAlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class SideScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void dailyAlarmPostsANotificationThatOpensTheSplash() {
        // Registers one alarm, which is only inspected below and never left to fire.
        new SampleAlarmReceiver().setAlarm(app);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        // The alarm's PendingIntent keeps its intent, which must name the receiver class
        // explicitly.
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(SampleAlarmReceiver.class.getName(), broadcast.getComponent().getClassName());

        // Calls onReceive directly with the scheduled intent instead of waiting for the alarm to
        // fire.
        new SampleAlarmReceiver().onReceive(app, broadcast);
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // The title is the app_name string.
        assertEquals("Status and Quotes", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(SplashQuotesStatusAndSayingsApp.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void adPageLoadsTheSnippetWithMyHandler() {
        AmazonActivity amazon = Robolectric.buildActivity(AmazonActivity.class).setup().get();
        WebView webView = amazon.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(webView);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadow.getLastLoadData().data.contains("amzn-assoc-ad"));
        // The snippet loads with no base address, so its script needs a full one.
        assertTrue(shadow.getLastLoadData().data.contains("<script async src=\"https://"));
        // The page's script reaches Java through the object registered as MyHandler; its
        // modifyString turns "hi" into "hi from Java side".
        assertEquals("hi from Java side", ((JavaScriptInterface) shadow.getJavascriptInterface("MyHandler")).modifyString("hi"));
    }

    @Test
    public void shareScreenKeepsTheOptionalQuote() {
        Quote quote = new Quote(7, null, "A quote to share.", "Life");
        Intent intent = new Intent(app, ShareActivity.class).putExtra("quote", quote);
        // With the extra, the activity exposes the quote; without it, quote is null rather than
        // the activity failing.
        assertEquals("A quote to share.", Robolectric.buildActivity(ShareActivity.class, intent).setup().get().quote.getQuote());
        assertNull(Robolectric.buildActivity(ShareActivity.class).setup().get().quote);
    }

    @Test
    public void deviceChecksAnswerFromTheDevice() {
        // isSdPresent follows the external storage state: mounted gives true, removed gives false.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(CommonUtilities.isSdPresent());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertFalse(CommonUtilities.isSdPresent());

        // Robolectric starts with an active network, and clearing it makes the check report no
        // connection.
        assertTrue(CommonUtilities.isInternetConnectionAvailable(app));
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(CommonUtilities.isInternetConnectionAvailable(app));
    }
}
