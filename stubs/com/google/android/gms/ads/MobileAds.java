// Stand-in for the Google Mobile Ads service, which is not rebuilt here: it reaches no ad server.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
