/*
 * Robolectric tests drive the app's screens through their lifecycle and the main looper, checking
 * the splash delay, native ad placement, interstitials shown before navigation, tip paging and
 * outgoing links. The AppLovin classes used here post every load to the main looper, so a test
 * idles the looper before an ad is ready. Showing an interstitial clears it until the next load
 * runs, so a second tap without idling finds none ready. Helpers read or replace each screen's
 * private interstitialAd field by reflection, and assertStartedOnce pops started intents so each
 * check sees only what the latest action started.
 */
package com.dorrero.ranchsimulatorgamenapl;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NaplTest {

    @Test
    public void splashOpensMainAfter2500Ms() {
        // Not made visible: drawing the window advances the clock.
        SplashNapl splash = Robolectric.buildActivity(SplashNapl.class).create().start().resume().get();
        // At 2499 ms nothing has started; the extra 1 ms reaches 2500, pinning the delay to
        // exactly that value.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2499));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertStartedOnce(splash, MainNapl.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void everyScreenShowsNativeAdAndLoadsInterstitial() throws Exception {
        Activity[] screens = {
                Robolectric.buildActivity(MainNapl.class).setup().get(),
                Robolectric.buildActivity(HomeNapl.class).setup().get(),
                Robolectric.buildActivity(TipsListNapl.class).setup().get(),
                content(1).get()};
        // One idle runs the native and interstitial loads that all four screens posted during
        // setup.
        shadowOf(getMainLooper()).idle();
        for (Activity screen : screens) {
            FrameLayout frame = screen.findViewById(R.id.native_frame);
            // Exactly one child means the frame holds only the loaded ad view.
            assertEquals(1, frame.getChildCount());
            assertTrue(frame.getChildAt(0) instanceof MaxNativeAdView);
            assertTrue(interstitial(screen).isReady());
        }
    }

    @Test
    public void getStartedOpensHomeWithAndWithoutAd() throws Exception {
        assertButtonOpens(MainNapl.class, R.id.getStartedBtn, HomeNapl.class);

        MainNapl main = Robolectric.buildActivity(MainNapl.class).setup().get();
        // The interstitial is swapped for one that is ready but fails to display, so the button
        // must still navigate through the display-failure callback.
        failToDisplay(main);
        main.findViewById(R.id.getStartedBtn).performClick();
        assertStartedOnce(main, HomeNapl.class);
    }

    @Test
    public void startOpensTipsListWithAndWithoutAd() throws Exception {
        assertButtonOpens(HomeNapl.class, R.id.startBtn, TipsListNapl.class);
    }

    @Test
    public void privacyPolicyOpensItsLink() {
        HomeNapl home = Robolectric.buildActivity(HomeNapl.class).setup().get();
        home.findViewById(R.id.privacyPolicyBtn).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(home.getString(R.string.privacy_plicy_link), intent.getDataString());
    }

    @Test
    public void listItemsOpenTheirTipWithAndWithoutAd() throws Exception {
        TipsListNapl list = Robolectric.buildActivity(TipsListNapl.class).setup().get();
        shadowOf(getMainLooper()).idle();
        int[] items = {R.id.list_item1, R.id.list_item2, R.id.list_item3, R.id.list_item4,
                R.id.list_item5, R.id.list_item6, R.id.list_item7, R.id.list_item8};

        // The ready interstitial is shown first; the tapped tip opens once it has closed.
        list.findViewById(items[4]).performClick();
        // Not ready means the ad was shown, which clears it, so the tip opened only after the ad
        // was hidden.
        assertFalse(interstitial(list).isReady());
        // items[4] is the fifth item, so tip 5 is expected; a missing extra would read as 0.
        assertEquals(5, assertStartedOnce(list, ContentNapl.class).getIntExtra("tipNumber", 0));

        // The looper is not idled after the ad was used, so any reload it posted has not run and
        // these taps open tips directly; item i opens tip i + 1.
        for (int i = 0; i < items.length; i++) {
            list.findViewById(items[i]).performClick();
            assertEquals(i + 1, assertStartedOnce(list, ContentNapl.class).getIntExtra("tipNumber", 0));
        }

        failToDisplay(list);
        list.findViewById(items[2]).performClick();
        assertEquals(3, assertStartedOnce(list, ContentNapl.class).getIntExtra("tipNumber", 0));
    }

    @Test
    public void nextShowsFollowingTipOncePerTapWithAndWithoutAd() throws Exception {
        ContentNapl content = content(3).get();
        assertTip(content, 3);

        shadowOf(getMainLooper()).idle();
        assertTrue(interstitial(content).isReady());
        content.findViewById(R.id.nextPageBtn).performClick();
        // Showing the ad clears it, so the tap went through the interstitial before paging.
        assertFalse(interstitial(content).isReady());
        assertTip(content, 4);
        // Paging animates the title with a fade and the description with a slide.
        assertTrue(content.titleTv.getAnimation() instanceof AlphaAnimation);
        assertTrue(content.descriptionTv.getAnimation() instanceof TranslateAnimation);
        content.findViewById(R.id.nextPageBtn).performClick();
        assertTip(content, 5);
    }

    @Test
    public void nextStaysAtLastTip() {
        ContentNapl content = content(8).get();
        content.findViewById(R.id.nextPageBtn).performClick();
        assertTip(content, 8);
        // The first tap at tip 8 had no ad ready; after idling one is ready, so both paths are
        // checked at the last tip.
        shadowOf(getMainLooper()).idle();
        content.findViewById(R.id.nextPageBtn).performClick();
        assertTip(content, 8);
        // The field itself must stay at 8, not only the displayed text.
        assertEquals(8, content.tipNumber);
    }

    @Test
    public void rateAppOpensStorePageAndShowsIt() {
        ContentNapl content = content(1).get();
        content.findViewById(R.id.rateAppBtn).performClick();
        String url = "https://play.google.com/store/apps/details?id=com.dorrero.ranchsimulatorgamenapl";
        Intent intent = shadowOf(content).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        // The toast text is the same store URL that the intent opens.
        assertEquals(url, ShadowToast.getTextOfLatestToast());
    }

    /** With the interstitial ready it is shown and the target opens once it closes; then without. */
    private static void assertButtonOpens(Class<? extends Activity> screenClass, int buttonId,
            Class<? extends Activity> target) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screenClass).setup();
        Activity screen = controller.get();
        // Runs the interstitial load posted during setup so the first tap shows an ad.
        shadowOf(getMainLooper()).idle();
        assertTrue(interstitial(screen).isReady());
        screen.findViewById(buttonId).performClick();
        assertFalse(interstitial(screen).isReady());
        assertStartedOnce(screen, target);

        // The ad was used up and the looper not idled, so this tap opens the target directly.
        screen.findViewById(buttonId).performClick();
        assertStartedOnce(screen, target);

        // Leaving the screen requests the next interstitial.
        controller.pause();
        shadowOf(getMainLooper()).idle();
        assertTrue(interstitial(screen).isReady());
    }

    private static ActivityController<ContentNapl> content(int tipNumber) {
        Intent intent = new Intent().putExtra("tipNumber", tipNumber);
        return Robolectric.buildActivity(ContentNapl.class, intent).setup();
    }

    private static void assertTip(ContentNapl content, int tipNumber) {
        // Tip N's strings are named title_N and description_N; for example, tip 3 reads title_3
        // and description_3.
        String suffix = "_" + tipNumber;
        assertEquals(string(content, "title" + suffix), content.titleTv.getText().toString());
        assertEquals(string(content, "description" + suffix), content.descriptionTv.getText().toString());
    }

    private static String string(Activity activity, String name) {
        // getIdentifier returns 0 for an unknown name, and getString then throws
        // Resources.NotFoundException, failing the test.
        return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
    }

    private static Intent assertStartedOnce(Activity activity, Class<? extends Activity> target) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        // A second pop returning null proves the target was started exactly once.
        assertNull(shadowOf(activity).getNextStartedActivity());
        return intent;
    }

    private static MaxInterstitialAd interstitial(Activity screen) throws Exception {
        return (MaxInterstitialAd) interstitialField(screen).get(screen);
    }

    /** Gives the screen an interstitial that is ready but fails to display when shown. */
    private static void failToDisplay(Activity screen) throws Exception {
        // isReady always answers true, so the screen tries to show the ad, and showAd reports a
        // display failure straight to the screen; the cast fails unless the screen implements
        // MaxAdListener.
        interstitialField(screen).set(screen, new MaxInterstitialAd("", screen) {
            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void showAd() {
                ((MaxAdListener) screen).onAdDisplayFailed(new MaxAd(), new MaxError() {});
            }
        });
    }

    private static Field interstitialField(Activity screen) throws Exception {
        // getDeclaredField searches only the screen's own class, so each screen must declare
        // interstitialAd itself or NoSuchFieldException is thrown; setAccessible lets a private
        // field be read and set.
        Field field = screen.getClass().getDeclaredField("interstitialAd");
        field.setAccessible(true);
        return field;
    }
}
