/*
 * Drives AdManager through a real MainActivity. Each case starts from a fresh activity with a
 * fixed wall clock and takes the manager's static instance by reflection. It then calls
 * AdManager.show directly or through a button. In these cases, code 10000 comes with a rising
 * showCount and 10001 with no change.
 */
package com.sellanex.light.activity;

import static com.sellanex.light.activity.MainActivityTest.idle;
import static com.sellanex.light.activity.MainActivityTest.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.ViewGroup;

import com.sellanex.light.R;
import com.sellanex.light.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** AdManager's clock is System.currentTimeMillis, which follows Robolectric's clock once instrumented. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.sellanex.light.activity")
public class AdManagerTest {
    private MainActivity activity;
    private AdManager manager;
    private final List<Integer> results = new ArrayList<>();

    @Before
    public void start() {
        // The camera slot is static and shared across tests, so it is cleared before the activity
        // opens it.
        MyApplication.camera = null;
        // A phone's wall clock stands at a real date, far past the 60 s interval since the epoch.
        SystemClock.setCurrentTimeMillis(1_765_000_000_000L);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        manager = ReflectionHelpers.getStaticField(AdManager.class, "instance");
    }

    /** One show, as a button asks for it; returns the code that reaches the listener. */
    private int show() {
        results.clear();
        AdManager.show(activity, results::add);
        // Exactly one result, already delivered when show returns; a missing or repeated callback
        // fails here.
        assertEquals(1, results.size());
        return results.get(0);
    }

    private int showAfterInterval() {
        idleFor(60_000);
        return show();
    }

    @Test
    public void firstShowPassesThenTheIntervalHoldsTheNext() {
        com.google.android.gms.ads.i shown = manager.interstitialAd;
        assertEquals(10000, show());
        assertEquals(1, AdManager.showCount);
        // A show replaces the manager's interstitialAd with a new object.
        assertNotSame(shown, manager.interstitialAd);
        assertTrue(manager.interstitialAd.a());

        // 59 s after the first show the next is held; at exactly 60 s it passes, so the interval
        // includes its end.
        idleFor(59_000);
        assertEquals(10001, show());
        assertEquals(1, AdManager.showCount);
        idleFor(1_000);
        assertEquals(10000, show());
        assertEquals(2, AdManager.showCount);
    }

    @Test
    public void showLimitsBeforeAndAfterAClick() {
        // Each of these shows waits out the interval, so only the count limit can stop the next
        // one.
        for (int i = 0; i < com.mobcells.d.a(); i++) {
            assertEquals(10000, showAfterInterval());
        }
        // Past the interval the gate is told that no ad is ready; the tap still reaches its listener.
        idleFor(60_000);
        activity.findViewById(R.id.torch_button).performClick();
        idle();
        assertTrue(activity.torchOn);
        assertEquals(10001, showAfterInterval());
        assertEquals(com.mobcells.d.a(), AdManager.showCount);

        // The gate's own ad was clicked.
        results.clear();
        // onFinish with 10000 forwards the code to the last show's listener, counts a click and
        // resets showCount to 0. From then on the loop count for passing shows comes from
        // com.mobcells.d.b().
        new AdResultListener(manager).onFinish(10000);
        assertEquals(List.of(10000), results);
        assertEquals(1, AdManager.clickCount);
        assertEquals(0, AdManager.showCount);
        for (int i = 0; i < com.mobcells.d.b(); i++) {
            assertEquals(10000, showAfterInterval());
        }
        assertEquals(10001, showAfterInterval());
    }

    @Test
    public void failedLoadIsReplacedOnTheNextTap() {
        // A load failure drops the ad. The next show is held but creates a new one, and showCount
        // is left at 0.
        new AdLoadListener(manager).onAdFailedToLoad(3);
        assertNull(manager.interstitialAd);
        assertEquals(10001, show());
        assertNotNull(manager.interstitialAd);
        assertEquals(0, AdManager.showCount);
        assertEquals(10000, showAfterInterval());
    }

    @Test
    public void bannersSitInTheirContainers() {
        // The banner container, found by its raw id, must hold just the main ad view, both before
        // and after MainAdListener's a() runs.
        ViewGroup adContainer = activity.findViewById(0x7f0e0068);
        assertEquals(1, adContainer.getChildCount());
        assertEquals(R.id.ad_view_main, adContainer.getChildAt(0).getId());
        new MainAdListener(activity).a();
        assertEquals(1, adContainer.getChildCount());

        ViewGroup mobcells = activity.findViewById(0x7f0e0065);
        assertTrue(mobcells.getChildAt(0) instanceof com.mobcells.e);
    }
}
