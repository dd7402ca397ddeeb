/*
 * Static helpers for opening other apps, checking storage and network state, and decoding asset
 * images. launchApp asks appInstalledOrNot whether a package exists. An installed package is
 * started through its launcher intent; any other goes to its store page through openStorePage.
 */
package com.privalor.statusandquotes;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import java.io.IOException;
import java.io.InputStream;

public class CommonUtilities {

    public static void launchApp(Activity mContext, String mPackage) {
        // When the package is installed but has no launch intent, the exception below is caught
        // and nothing happens.
        if (appInstalledOrNot(mPackage, mContext)) {
            PackageManager manager = mContext.getPackageManager();
            try {
                Intent intent = manager.getLaunchIntentForPackage(mPackage);
                if (intent == null) {
                    // A null launch intent is turned into this exception so it reaches the same
                    // empty catch as a failed lookup.
                    throw new PackageManager.NameNotFoundException();
                }
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                mContext.startActivity(intent);
            } catch (PackageManager.NameNotFoundException e) {

            }
        } else {
            openStorePage(mContext, mPackage);
        }
    }

    /**
     * Opens the package's store page, trying the market: scheme first and the web URL when no
     * activity handles market:.
     */
    public static void openStorePage(Activity mContext, String mPackage) {
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mPackage)));
        } catch (ActivityNotFoundException anfe) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + mPackage)));
        }
    }

    public static boolean isSdPresent() {

        // Only MEDIA_MOUNTED gives true; a read-only mount (MEDIA_MOUNTED_READ_ONLY) gives false.
        return android.os.Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
    }

    public static boolean isInternetConnectionAvailable(Context context) {

        ConnectivityManager cm = null;

        try {
            cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {

        }

        if (cm != null) {

            NetworkInfo netInfo = cm.getActiveNetworkInfo();

            // A network that is still connecting counts as available.
            if (netInfo != null && netInfo.isConnectedOrConnecting())
                return true;
            else
                return false;
        } else
            // Connectivity state unknown, assume available
            return true;
    }


    /**
     * An instance method, so it needs a CommonUtilities object. open throws IOException for a
     * missing asset, and decodeStream returns null when the data cannot be decoded.
     */
    private Bitmap getBitmapFromAsset(String strName,Context context) throws IOException
    {
        AssetManager assetManager = context.getAssets();

        InputStream istr = assetManager.open(strName);
        return BitmapFactory.decodeStream(istr);
    }

    public static boolean appInstalledOrNot(String packageName, Activity activity) {
        PackageManager pm = activity.getPackageManager();
        boolean app_installed = false;
        try {
            // Only whether this throws matters; the returned PackageInfo is discarded.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
}
