/*
 * Shows one of eight tips, chosen by the integer extra "tipNumber", with a native ad in a frame
 * and an interstitial ad that stands in front of each step forward. onCreate starts the AppLovin
 * SDK, and the native loader and the interstitial are created only in its callback, so both fields
 * stay null until then. The next button either advances the tip at once or shows a ready
 * interstitial and leaves the advance to onAdHidden, which onAdDisplayFailed also calls. tipNumber
 * is the state shared by the button, the ad callbacks and setTextContent, and it is only raised
 * while below 8.
 */
package com.dorrero.ranchsimulatorgamenapl;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class ContentNapl extends AppCompatActivity implements MaxAdListener {
    TextView titleTv;
    TextView descriptionTv;
    /**
     * Overwritten in onCreate from the intent, so the initializer 1 never decides the first tip
     * shown; the button and onAdHidden raise it by one, and only while it is below 8.
     */
    int tipNumber = 1;

    /**
     * Last native ad received, kept so a later load and onDestroy can release it through the
     * loader.
     */
    private MaxAd nativeAd;
    private MaxNativeAdLoader nativeAdLoader;
    private MaxInterstitialAd interstitialAd;

    /**
     * Builds the native loader and requests one ad; on success any previous ad is destroyed before
     * the new one replaces it, and the frame is emptied first so it holds only the new view. A
     * failed load is ignored and the frame keeps what it had.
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
     * Replaces interstitialAd with a new instance that reports to this activity and starts its
     * load; isReady stays false until the load completes, so the next button keeps advancing
     * directly in the meantime.
     */
    public void LoadInterstitialAd() {
        interstitialAd = new MaxInterstitialAd(getString(R.string.applovin_interstitial_ad_unit_id), this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.napl_content);

        // The mediation provider is set on the SDK instance before initializeSdk runs, and ad
        // creation waits for the initialization callback.
        AppLovinSdk.getInstance(this).setMediationProvider(getString(R.string.applovin_meditation_provider));
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                createNativeAd();
                LoadInterstitialAd();
            }
        });

        titleTv = findViewById(R.id.titleTv);
        descriptionTv = findViewById(R.id.descriptionTv);

        // Bundle.getInt returns 0 for an absent key, and setTextContent keeps the layout's own
        // text for 0.
        tipNumber = getIntent().getExtras().getInt("tipNumber");

        setTextContent(tipNumber);

        findViewById(R.id.nextPageBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an ad ready the tip does not change here; the advance happens when the ad
                // closes or fails to display. Example: on tip 7 a shown ad leads to tip 8 on
                // close; on tip 8 an ad can still show but the tip stays 8.
                if (interstitialAd != null && interstitialAd.isReady()) {
                    interstitialAd.showAd();
                } else {
                    if (tipNumber < 8) {
                        tipNumber++;
                        setTextContent(tipNumber);
                    }
                }
            }
        });

        findViewById(R.id.rateAppBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the store listing address from this app's package name, opens it with
                // ACTION_VIEW and also shows the same address in a short toast.
                String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                Toast.makeText(ContentNapl.this, url, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Maps 1 to 8 onto the matching title_N and description_N strings; any other value keeps the
     * current text but still replays both animations.
     */
    private void setTextContent(int tipNumber) {
        if (tipNumber == 1) {
            titleTv.setText(getString(R.string.title_1));
            descriptionTv.setText(getString(R.string.description_1));
        } else if (tipNumber == 2) {
            titleTv.setText(getString(R.string.title_2));
            descriptionTv.setText(getString(R.string.description_2));
        } else if (tipNumber == 3) {
            titleTv.setText(getString(R.string.title_3));
            descriptionTv.setText(getString(R.string.description_3));
        } else if (tipNumber == 4) {
            titleTv.setText(getString(R.string.title_4));
            descriptionTv.setText(getString(R.string.description_4));
        } else if (tipNumber == 5) {
            titleTv.setText(getString(R.string.title_5));
            descriptionTv.setText(getString(R.string.description_5));
        } else if (tipNumber == 6) {
            titleTv.setText(getString(R.string.title_6));
            descriptionTv.setText(getString(R.string.description_6));
        } else if (tipNumber == 7) {
            titleTv.setText(getString(R.string.title_7));
            descriptionTv.setText(getString(R.string.description_7));
        } else if (tipNumber == 8) {
            titleTv.setText(getString(R.string.title_8));
            descriptionTv.setText(getString(R.string.description_8));
        }

        // Loading the animations on every call lets each tip change replay them.
        Animation titleAnim = AnimationUtils.loadAnimation(ContentNapl.this, R.anim.title_anim);
        titleTv.setAnimation(titleAnim);

        Animation descriptionAnim = AnimationUtils.loadAnimation(ContentNapl.this, R.anim.description_anim);
        descriptionTv.setAnimation(descriptionAnim);
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {

    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        // Same bounded step as the button's direct path, so both routes stop at 8.
        if (tipNumber < 8) {
            tipNumber++;
            setTextContent(tipNumber);
        }
        // Starts loading the next interstitial as soon as one closes so the following click can
        // show an ad; this runs only from the listener, so the field is already set.
        interstitialAd.loadAd();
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
        // Requests another interstitial load each time the activity pauses, once initialization
        // has created the ad.
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad objects are null until initialization has finished.
        if (nativeAd != null) {
            // The held native ad is released through the loader before the loader itself is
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
