/*
 * Holds the two static actions behind the rate and share buttons: rating opens this package's own
 * store page, and sharing sends a plain-text message through a system chooser.
 */
package com.privalor.statusandquotes;

import android.app.Activity;
import android.content.Intent;

/**
 * The rate and share buttons of the splash and categories screens.
 */
public class AppActions {

    public static void rateThisApp(Activity activity) {
        CommonUtilities.openStorePage(activity, activity.getPackageName());
    }

    public static void shareAppWithFriends(Activity activity) {
        String appName = activity.getString(R.string.app_name);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, appName);
        // The link ends in the running package id, so a build with another application id shares
        // its own page.
        share.putExtra(Intent.EXTRA_TEXT, "Share beautiful sayings with " + appName
                + ": https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_with_friends)));
    }
}
