// Stand-in for the AppLovin MAX SDK: a native ad shown as a solid block with the word "Ad".
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class MaxNativeAdView extends TextView {
    public MaxNativeAdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setMinHeight(120);
        setBackgroundColor(Color.DKGRAY);
        setTextColor(Color.WHITE);
    }
}
