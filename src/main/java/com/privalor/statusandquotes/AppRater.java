/*
 * Decides when to ask the user to rate the app, and shows the prompt. Each call of app_launched
 * reads the private "apprater" preferences file, increments a launch count, and stores the
 * first-launch time once. It shows the dialog once at least three launches and two days have
 * passed, unless the user chose "No, Thanks". app_launched fills the static title, package name
 * and key fields that showRateDialog reads, so it must run first. The same editor is shared with
 * the dialog's buttons.
 */
package com.privalor.statusandquotes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class AppRater {
    /**
     * Whole days to wait after the first launch; 2 gives 2*24*60*60*1000 = 172,800,000 ms.
     */
    private final static int DAYS_UNTIL_PROMPT = 2;
    /**
     * The counter is incremented before this is compared, so the third launch is the first that
     * can prompt.
     */
    private final static int LAUNCHES_UNTIL_PROMPT = 3;
    private static String APP_TITLE = "";
    private static String APP_PNAME = "";
    /**
     * Keys are prefixed with the package name, for example package name + "launch_count".
     */
    private static String SHARED_PREF_KEY_DONTSHOWAGAIN = "";
    private static String SHARED_PREF_KEY_launch_count = "";
    private static String SHARED_PREF_KEY_date_firstlaunch = "";


    public static void app_launched(Context mContext) {


        APP_TITLE = mContext.getResources().getString(R.string.app_name);
        APP_PNAME = mContext.getPackageName();

        SHARED_PREF_KEY_DONTSHOWAGAIN = APP_PNAME + "dontshowagain";
        SHARED_PREF_KEY_launch_count = APP_PNAME + "launch_count";
        SHARED_PREF_KEY_date_firstlaunch = APP_PNAME + "date_firstlaunch";


        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // After the user has declined, returns before the counter is touched, so nothing more is
        // written.
        if (prefs.getBoolean(SHARED_PREF_KEY_DONTSHOWAGAIN, false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong(SHARED_PREF_KEY_launch_count, 0) + 1;
        editor.putLong(SHARED_PREF_KEY_launch_count, launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong(SHARED_PREF_KEY_date_firstlaunch, 0);
        // 0 is the default for a missing key, so it marks the first launch; once stored, the time
        // is never overwritten.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong(SHARED_PREF_KEY_date_firstlaunch, date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // The 1000L literal makes the product a long. Example: with the first launch at time
            // t, launch 3 at t+1 day does not prompt, while launch 4 at t+2 days does.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000L)) {
                showRateDialog(mContext, editor);
            }
        }

        // show() does not block, so the count and first-launch time are committed here whatever
        // the user picks.
        editor.commit();
    }

    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("Rate " + APP_TITLE);
        alertDialog.setMessage("If you enjoy using " + APP_TITLE + ", please take a moment to rate it. Thanks for your support!");
        // Not cancelable, so back or an outside touch cannot dismiss it; one of the three buttons
        // must be chosen.
        alertDialog.setCancelable(false)
                .setPositiveButton("Rate It",new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog,int id)
                            {
                                // Rating does not set the dont-show flag, so the dialog can appear
                                // again on a later launch that meets both thresholds.
                                mContext.startActivity
                                        (new Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("market://details?id=" + APP_PNAME)
                                        ));
                                dialog.cancel();
                            }
                        }
                )
                .setNeutralButton("Remind later", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog,int id)
                            {
                                // Only dismisses; since both thresholds are already met, the next
                                // launch prompts again.
                                dialog.cancel();
                            }
                        }
                )
                .setNegativeButton("No, Thanks",new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog,int id)
                            {
                                // With a null editor, declining just closes the dialog and stores
                                // nothing.
                                if (editor != null) {
                                    editor.putBoolean(SHARED_PREF_KEY_DONTSHOWAGAIN, true);
                                    editor.commit();
                                }
                                dialog.cancel();
                            }
                        }
                );

        alertDialog.show();
    }
}
