/*
 * Home screen with a start button that leads to the tip list and a button that opens the
 * privacy_plicy_link string as a URI with ACTION_VIEW. onCreate initializes the AppLovin SDK, and
 * the native ad and interstitial are created only in the initialization callback, so before that
 * the ad fields are null. The start button shows a ready interstitial and defers navigation to
 * onAdHidden, which onAdDisplayFailed also calls; otherwise it opens TipsListNapl at once. onPause
 * requests another interstitial load and onDestroy releases whichever ad objects exist.
 */
package com.dorrero.ranchsimulatorgamenapl;

import android.content.Intent;
import android.net.Uri;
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

public class HomeNapl extends AppCompatActivity implements MaxAdListener {
    private MaxAd nativeAd;
    private MaxNativeAdLoader nativeAdLoader;
    private MaxInterstitialAd interstitialAd;

    /**
     * Builds the native loader for the native_frame container; each loaded ad destroys the
     * previous one before its view replaces everything in the frame, and failed loads leave the
     * frame unchanged.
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
     * Creates and starts loading a fresh interstitial with this activity as listener; until it
     * reports ready, the start button navigates without an ad.
     */
    public void LoadInterstitialAd() {
        interstitialAd = new MaxInterstitialAd(getString(R.string.applovin_interstitial_ad_unit_id), this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.napl_home);

        AppLovinSdk.getInstance(this).setMediationProvider(getString(R.string.applovin_meditation_provider));
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                createNativeAd();
                LoadInterstitialAd();
            }
        });

        findViewById(R.id.startBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation is not started here when an ad shows, only after it closes or fails,
                // so TipsListNapl opens exactly once per click.
                if (interstitialAd != null && interstitialAd.isReady()) {
                    interstitialAd.showAd();
                } else {
                    startActivity(new Intent(HomeNapl.this, TipsListNapl.class));
                }
            }
        });

        findViewById(R.id.privacyPolicyBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_plicy_link)));
                startActivity(intent);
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
     * Reached both when the interstitial closes and when it fails to display, so a click that
     * showed an ad still ends in TipsListNapl.
     */
    @Override
    public void onAdHidden(final MaxAd ad) {
        startActivity(new Intent(HomeNapl.this, TipsListNapl.class));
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
        // Requests a new interstitial load on every pause once initialization has created it.
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad objects are null until initialization has finished.
        if (nativeAd != null) {
            // The held native ad is destroyed through its loader before the loader is destroyed.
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
