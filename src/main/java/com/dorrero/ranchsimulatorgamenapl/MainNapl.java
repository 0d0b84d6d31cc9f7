/*
 * First ad-bearing screen after the splash, with one button that leads to HomeNapl. onCreate sets
 * the mediation provider, initializes the AppLovin SDK and, only inside the initialization
 * callback, creates the native ad for native_frame and the interstitial. The button shows the
 * interstitial when it is ready and lets onAdHidden (also reached from onAdDisplayFailed) open
 * HomeNapl; otherwise it opens HomeNapl immediately. onPause asks for another interstitial load
 * and onDestroy releases the created ad objects.
 */
package com.dorrero.ranchsimulatorgamenapl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public class MainNapl extends AppCompatActivity implements MaxAdListener {

    private MaxAd nativeAd;
    private MaxNativeAdLoader nativeAdLoader;
    private MaxInterstitialAd interstitialAd;

    /**
     * Creates the native loader; on each successful load the previously held ad is destroyed first
     * and the frame is cleared so only the new view remains. Load failures are ignored.
     */
    private void createNativeAd() {
        FrameLayout nativeAdContainer = findViewById(R.id.native_frame);

        nativeAdLoader = new MaxNativeAdLoader(getString(R.string.applovin_native_ad_unit_id), this);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                }

                nativeAd = ad;

                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(nativeAdView);
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
            }
        });

        nativeAdLoader.loadAd();
    }

    /**
     * Creates a new interstitial listening to this activity and begins loading; isReady is false
     * until that load finishes.
     */
    public void LoadInterstitialAd() {
        interstitialAd = new MaxInterstitialAd(getString(R.string.applovin_interstitial_ad_unit_id), this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.napl_main);

        AppLovinSdk.getInstance(this).setMediationProvider(getString(R.string.applovin_meditation_provider));
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                createNativeAd();
                LoadInterstitialAd();
            }
        });

        findViewById(R.id.getStartedBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the ad shows, HomeNapl is opened later by the ad callbacks instead of here,
                // so one click opens it only once.
                if (interstitialAd != null && interstitialAd.isReady()) {
                    interstitialAd.showAd();
                } else {
                    startActivity(new Intent(MainNapl.this, HomeNapl.class));
                }
            }
        });
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {

    }

    /**
     * Shared end point for a closed or failed interstitial, so the click always ends in HomeNapl.
     */
    @Override
    public void onAdHidden(final MaxAd ad) {
        startActivity(new Intent(MainNapl.this, HomeNapl.class));
    }

    @Override
    public void onAdClicked(final MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {

    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        // A failed display carries out the same deferred step as a closed ad.
        onAdHidden(ad);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause requests another interstitial load, once the ad exists.
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad objects are null until initialization has finished.
        if (nativeAd != null) {
            // The native ad is released through the loader before the loader is destroyed.
            nativeAdLoader.destroy(nativeAd);
        }
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
}
