// Stand-in for the AppLovin MAX SDK: a load completes on the main looper with a placeholder view.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdLoader {
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * No load ever fails here, unlike the SDK's.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeAdLoaded(new MaxNativeAdView(context), new MaxAd());
            }
        });
    }

    public void destroy(MaxAd ad) {
        // Nothing is held for a placeholder ad.
    }

    public void destroy() {
        // Nothing is held for the placeholder loader.
    }
}
