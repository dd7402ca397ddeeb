/*
 * Runs the launch screen: on creation it schedules an alarm through SampleAlarmReceiver, wires the
 * rate, exit-prompt, start and three promoted-app buttons, and shows the title panel. Pressing
 * start asks DataManager for all categories on a worker thread, then hands back to the UI thread
 * to open CategoriesActivity for a result. When that screen returns, onActivityResult swaps the
 * title panel for an exit panel, whose Yes button finishes the activity and whose No button
 * restores the title.
 */
package com.privalor.statusandquotes;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.privalor.statusandquotes.data.DataManager;
import com.privalor.statusandquotes.scheduling.SampleAlarmReceiver;
import com.wang.avi.AVLoadingIndicatorView;

public class SplashQuotesStatusAndSayingsApp extends Activity {
    SampleAlarmReceiver alarm = new SampleAlarmReceiver();
    Button buttonStart;
    AVLoadingIndicatorView indicatorView;
    LinearLayout LinearLayoutAppTitle, LinearLayoutAppExit;
    boolean isDataLoaded = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LinearLayoutAppTitle.setVisibility(View.GONE);
        LinearLayoutAppExit.setVisibility(View.VISIBLE);
        if (MyApp.mInterstitialAd != null) {
            MyApp.mInterstitialAd.show(SplashQuotesStatusAndSayingsApp.this);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The alarm is set again each time the activity is created, including when a configuration
        // change recreates it.
        alarm.setAlarm(this);
        buttonStart = findViewById(R.id.buttonStart);
        LinearLayoutAppTitle = findViewById(R.id.LinearLayoutAppTitle);
        LinearLayoutAppExit = findViewById(R.id.LinearLayoutAppExit);

        indicatorView = findViewById(R.id.indicator);

        // The indicator starts hidden and the title panel visible, which is the same state the No
        // button returns to.
        indicatorView.smoothToHide();
        LinearLayoutAppTitle.setVisibility(View.VISIBLE);
        LinearLayoutAppExit.setVisibility(View.GONE);

        findViewById(R.id.buttonRateThisApp).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AppActions.rateThisApp(SplashQuotesStatusAndSayingsApp.this);

            }
        });


        findViewById(R.id.buttonNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayoutAppExit.setVisibility(View.GONE);
                LinearLayoutAppTitle.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.buttonYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.buttonStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against repeat taps: the button stays disabled from here until the posted
                // runnable re-enables it after loading.
                if (!buttonStart.isEnabled()) return;
                buttonStart.setEnabled(false);

                indicatorView.smoothToShow();

                // Created inside the click handler, so it is bound to the main thread's looper;
                // posting r through it lets the worker thread's completion touch views, which
                // Android allows only on the main thread.
                final Handler handler = new Handler();
                final Runnable r = new Runnable() {
                    public void run() {
                        indicatorView.smoothToHide();
                        buttonStart.setEnabled(true);
                        Intent intent = new Intent(SplashQuotesStatusAndSayingsApp.this, CategoriesActivity.class);
                        startActivityForResult(intent, 1);
                    }
                };

                // Load categories off the UI thread, then open the categories screen
                new Thread() {
                    public void run() {
                        // The returned list is not used here; the call is made so the category
                        // work finishes before CategoriesActivity opens, and r is posted only
                        // after it returns.
                        DataManager.getDataManager(getApplicationContext()).getALLCategories();
                        handler.post(r);
                    }
                }.start();
            }
        });

        findViewById(R.id.linearlayoutApp1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApp.logFirebase("Positive Life Tips Clicked", "appClickEventPositiveLifeTips");

                CommonUtilities.launchApp(SplashQuotesStatusAndSayingsApp.this, "com.appthink.positivelifetips");

            }
        });

        findViewById(R.id.linearlayoutApp2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApp.logFirebase("Glitter Life Quotes Clicked", "appClickEvents9wallpapers");

                CommonUtilities.launchApp(SplashQuotesStatusAndSayingsApp.this, "com.privalor.samsung.s9wallpapers");

            }
        });
        findViewById(R.id.linearlayoutApp3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApp.logFirebase("Nature Wallpapers Clicked", "appClickEventNaturewallpapers");

                CommonUtilities.launchApp(SplashQuotesStatusAndSayingsApp.this, "com.saudagran.naturewallpaper1");
            }
        });
    }

    /**
     * Shows the indicator, then hides it after time milliseconds through a main-thread Handler; it
     * neither changes the start button nor navigates.
     */
    public void showProgrssForDelay(int time) {
        indicatorView.smoothToShow();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                indicatorView.smoothToHide();
            }
        }, time);
    }

    /**
     * Does the same load-then-open sequence as the start button's thread, but AsyncTask runs
     * onPostExecute on the UI thread, so no Handler is needed; the empty-string result is ignored.
     */
    private class Loaddata extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            DataManager.getDataManager(getApplicationContext()).getALLCategories();
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            indicatorView.smoothToHide();
            indicatorView.show();
            Intent intent = new Intent(SplashQuotesStatusAndSayingsApp.this, CategoriesActivity.class);
            startActivityForResult(intent, 1);

        }
    }
}
