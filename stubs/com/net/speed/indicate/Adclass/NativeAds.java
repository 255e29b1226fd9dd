// Stand-in for the app's native-ad loader: the ad network is not rebuilt here, so it shows no ad.
package com.net.speed.indicate.Adclass;

import android.app.Activity;
import android.widget.LinearLayout;

public class NativeAds {

    public NativeAds(Activity activity, LinearLayout adLayout) {
    }
}
