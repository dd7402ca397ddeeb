/*
 * The bridge object exposed to page JavaScript; only methods annotated @JavascriptInterface can be
 * called from the page. modifyString returns its input with a suffix, for example "abc" becomes
 * "abc from Java side". calcSomething and setResult have empty bodies.
 */
package com.privalor.statusandquotes;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class JavaScriptInterface {
    protected Activity parentActivity;
    protected WebView mWebView;
    public JavaScriptInterface (Activity _parentActivity, WebView _mWebView){
        parentActivity = _parentActivity;
        mWebView = _mWebView;
    }

    @JavascriptInterface
    public String modifyString(String fromHtml){
        return fromHtml + " from Java side";
    }

    @JavascriptInterface
    public void calcSomething(int base,int val){
    }

    @JavascriptInterface
    public void setResult(final int result){

    }


}
