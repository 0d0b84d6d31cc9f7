/*
 * Lists eight tips; tapping an item opens ContentNapl with that item's number as the "tipNumber"
 * extra, sometimes after an interstitial ad. onClickOnListItem stores the tapped view in myView
 * before deciding, because when an ad is shown the navigation happens later in onAdHidden, which
 * onAdDisplayFailed also calls, and reads that field. onCreate initializes the AppLovin SDK and
 * creates the native ad and interstitial only in its callback, so taps before that navigate
 * without an ad. onPause requests another interstitial load and onDestroy releases the ad objects
 * that exist.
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

public class TipsListNapl extends AppCompatActivity implements MaxAdListener {

    private MaxAd nativeAd;
    private MaxNativeAdLoader nativeAdLoader;
    private MaxInterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.napl_tips_list);

        AppLovinSdk.getInstance(this).setMediationProvider(getString(R.string.applovin_meditation_provider));
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                createNativeAd();
                LoadInterstitialAd();
            }
        });


    }

    /**
     * Creates the native loader; each successful load destroys the previously held ad before its
     * view replaces everything in native_frame, and a failed load leaves the frame as it was.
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
     * Creates and starts loading a fresh interstitial with this activity as listener; until it is
     * ready, list taps navigate directly.
     */
    public void LoadInterstitialAd() {
        interstitialAd = new MaxInterstitialAd(getString(R.string.applovin_interstitial_ad_unit_id), this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }


    /**
     * Last tapped list item, read by onAdHidden to decide which tip to open once the ad is gone.
     */
    View myView;
    /**
     * Takes the tapped view; myView is set before any branch so the deferred path after an ad sees
     * the same item as the direct path.
     */
    public void onClickOnListItem(View view) {
        myView = view;

        if (interstitialAd != null && interstitialAd.isReady()){
            interstitialAd.showAd();
        }else {
            checkAndGoToContent(view);
        }
    }

    /**
     * Maps list_item1 to list_item8 onto tip numbers 1 to 8 and starts ContentNapl. Example:
     * tapping list_item3 puts tipNumber 3 in the intent, and ContentNapl then shows title_3 and
     * description_3. An id that matches none of the eight items starts nothing.
     */
    private void checkAndGoToContent(View view) {
        Intent intent = new Intent(TipsListNapl.this, ContentNapl.class);

        switch (view.getId()) {
            case R.id.list_item1:
                intent.putExtra("tipNumber", 1);
                startActivity(intent);
                break;
            case R.id.list_item2:
                intent.putExtra("tipNumber", 2);
                startActivity(intent);
                break;
            case R.id.list_item3:
                intent.putExtra("tipNumber", 3);
                startActivity(intent);
                break;
            case R.id.list_item4:
                intent.putExtra("tipNumber", 4);
                startActivity(intent);
                break;
            case R.id.list_item5:
                intent.putExtra("tipNumber", 5);
                startActivity(intent);
                break;
            case R.id.list_item6:
                intent.putExtra("tipNumber", 6);
                startActivity(intent);
                break;
            case R.id.list_item7:
                intent.putExtra("tipNumber", 7);
                startActivity(intent);
                break;
            case R.id.list_item8:
                intent.putExtra("tipNumber", 8);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {

    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        // Runs after the interstitial closes or fails to display and opens the tip stored at tap
        // time.
        checkAndGoToContent(myView);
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
        // Requests another interstitial load on every pause once initialization has created it.
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad objects are null until initialization has finished.
        if (nativeAd != null) {
            // The held native ad is destroyed through its loader before the loader itself is
            // destroyed.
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
