/*
 * Shows an ad widget inside a WebView. onCreate inflates the layout, enables JavaScript, loads an
 * inline HTML snippet whose async script fetches the widget from a remote host, and registers a
 * JavaScriptInterface bridge under the name MyHandler.
 */
package com.privalor.statusandquotes;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class AmazonActivity extends AppCompatActivity
{

    private View.OnClickListener clickListenerListItem;
    WebView webView;
    String script;


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amazon);

        webView = findViewById(R.id.webview);

        // The empty div is the slot that the async script fills; its id suffix and the
        // adInstanceId query parameter carry the same instance id.
        script = "<div id=\"amzn-assoc-ad-YOUR_AD_INSTANCE_ID\"></div><script async src=\"https://z-na.amazon-adsystem.com/widgets/onejs?MarketPlace=US&adInstanceId=YOUR_AD_INSTANCE_ID\"></script>";


        webView.getSettings().setJavaScriptEnabled(true);//activate javascript
        // The snippet is passed as data, not a URL, so the page has no base URL of its own.
        webView.loadData(script, "text/html", "UTF-8");//load the ad snippet

        webView.addJavascriptInterface(new JavaScriptInterface(this, webView), "MyHandler");

        // enable Web Content Debugging, in debuggable builds only
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        {
            // Applies process-wide to every WebView, not just this one.
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

}
