// Stand-in for the Google Mobile Ads SDK, which is not served: it loads no real ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
