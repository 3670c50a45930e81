/*
 * Exercises the app's ads and review wiring on Robolectric: MobileAdsManager start-up from
 * BoostActivity.onCreate, the banner, the two run counters kept in the COUNTER preferences, the
 * interstitial and the in-app review request. Tests start MainActivity through ActivityController
 * or TestSupport. They then read the results from ShadowLog lines, ShadowDialog, the preferences
 * and the public fields of MobileAdsManager and TaskViewModel. MobileAdsManager keeps a singleton
 * in a static field, so resetAds clears it with reflection, and freshAds also clears the log
 * before tests that count log lines. The network is switched on or off through the connectivity
 * shadow, which decides whether an interstitial load succeeds.
 */
package com.zalvilio.boostactivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import ads.client.MobileAdsManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import androidx.lifecycle.ViewModelKt;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.zalvilio.boostactivity.ui.view.MainActivity;
import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import interstitial.Interstitial;
import listeners.ReviewFlowListener;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Ads start-up, banner, counted runs, interstitial every 7 runs, review from the 50th. The interstitial
 * loads asynchronously, so a 7th run that shows it is a recreation of the main screen (same view model).
 */
@RunWith(RobolectricTestRunner.class)
public class AdsAndReviewTest {
    /**
     * Keys in the COUNTER preferences. ADS drops back to 0 each time an interstitial is due, while
     * REVIEW keeps growing past 50.
     */
    private static final String ADS = "ACTIVITY_COUNT_FOR_ADS", REVIEW = "ACTIVITY_COUNT_FOR_REVIEW";

    /** MobileAdsManager keeps its state for the whole JVM: leave none behind. */
    @After
    public void tearDown() throws Exception {
        resetAds();
    }

    // ---- jobs, from the app's start ----

    @Test
    public void adsStartUpInitialisesOnFirstCall() throws Exception {
        // Starts from a cleared log, so the single completion line counted below comes from this
        // onCreate.
        freshAds();
        BoostActivity app = (BoostActivity) RuntimeEnvironment.getApplication();
        // Robolectric already ran onCreate when it built the application; calling it again repeats
        // start-up against the manager that was just reset.
        app.onCreate();
        MobileAdsManager m = MobileAdsManager.getInstance();
        assertTrue(m.initialized);
        assertFalse(m.initializing);
        assertTrue(m.listeners.isEmpty());
        // An adapter creator is handed over, but no request configuration is passed, because no
        // configuration field was set.
        assertNotNull(m.service.adapterCreator);
        assertNull(m.service.requestConfiguration);
        assertTrue(logged("Ads", "Initializing on calling thread"));
        assertEquals(1, count("Ads", "Mobile ads initialization complete"));
    }

    @Test
    public void bannerIsShownWithTheLoadedRequest() throws Exception {
        // The banner must be visible and hold the very request the activity built, checked with
        // assertSame.
        MainActivity a = TestSupport.start();
        AdView banner = a.findViewById(R.id.adsMainBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertSame(a.adRequest, banner.getLoadedRequest());
        assertTrue(banner.isShown());
    }

    @Test
    public void eachRunOfTheMainScreenIsCounted() throws Exception {
        // launch sets the screen up and idles, so the counters written during start-up can be read
        // at once.
        ActivityController<MainActivity> c = launch();
        assertEquals(1, counter().getInt(ADS, 0));
        assertEquals(1, counter().getInt(REVIEW, 0));
        // A recreation is a second run of the main screen, and both counters move together from 1
        // to 2.
        c.recreate();
        TestSupport.idle();
        assertEquals(2, counter().getInt(ADS, 0));
        assertEquals(2, counter().getInt(REVIEW, 0));
    }

    @Test
    public void seventhRunShowsTheLoadedInterstitial() throws Exception {
        // seventhRun leaves ADS at 6 before recreating, so this start is the 7th and the
        // interstitial loaded earlier is shown.
        MainActivity second = seventhRun();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // The ad dialog's context wraps the recreated activity, so the ad is shown on the new
        // screen and not on the destroyed one.
        assertSame(second, ((ContextWrapper) ad.getContext()).getBaseContext());
        // A run that shows the ad stores 0 instead of 7.
        assertEquals(0, counter().getInt(ADS, -1));
    }

    @Test
    public void seventhRunAfterFailedLoadShowsNothing() throws Exception {
        // Offline before the first launch, so the interstitial load fails and seventhRun does not
        // wait for it.
        network(false);
        MainActivity second = seventhRun();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // No interstitial is held in the view model, yet the counter below is still reset.
        assertNull(second.getViewModel().sessionSettings);
        assertEquals(0, counter().getInt(ADS, -1));
    }

    @Test
    public void fiftiethRunRequestsReview() throws Exception {
        // Preset to 49, so this start writes 50, the first count that requests a review.
        counter().edit().putInt(REVIEW, 49).commit();
        MainActivity a = TestSupport.start();
        assertEquals(50, counter().getInt(REVIEW, 0));
        assertEquals(1, reviewRequests());
        assertNull(shadowOf(a).getNextStartedActivity()); // the request fails here: nothing more
    }

    // ---- rules ----

    @Test
    public void parcelOnlyWhenAFieldIsSetAndLaterCallersQueuedOrTold() throws Exception {
        BoostActivity app = (BoostActivity) RuntimeEnvironment.getApplication();
        // Only resets the manager and keeps the log; the first half of this test counts no log
        // lines.
        resetAds();
        MobileAdsManager m = MobileAdsManager.getInstance();
        // With b set to 1 before start-up, a configuration is passed on; the test expects it to
        // read tagForUnderAgeOfConsent 1 and tagForChildDirectedTreatment -1.
        m.requestConfiguration.b = 1;
        app.onCreate();
        assertEquals(-1, m.service.requestConfiguration.tagForChildDirectedTreatment);
        assertEquals(1, m.service.requestConfiguration.tagForUnderAgeOfConsent);

        // Second half: a fresh manager and log, so the count at the end covers only the calls
        // below.
        freshAds();
        m = MobileAdsManager.getInstance();
        m.initializing = true; // another caller is initialising
        app.onCreate();
        // While initialising is true, the call is queued as one listener and no service is set.
        assertEquals(1, m.listeners.size());
        assertNull(m.service);
        m.initializing = false;
        m.initialized = true;
        app.onCreate(); // already initialised: the queue is told, nothing added
        assertTrue(m.listeners.isEmpty());
        assertNull(m.service);
        // Telling the queued listener produces the only completion line across both calls.
        assertEquals(1, count("Ads", "Mobile ads initialization complete"));
    }

    @Test
    public void initialisationThreadFollowsTheFlags() throws Exception {
        BoostActivity app = (BoostActivity) RuntimeEnvironment.getApplication();
        // These preferences choose the thread on which start-up initialises the ads.
        SharedPreferences flags = app.getSharedPreferences("ads_flags", Context.MODE_PRIVATE);
        freshAds();
        flags.edit().putBoolean("init_executor_a", true).commit(); // without init_on_bg_thread
        app.onCreate();
        // init_executor_a alone still initialises on the calling thread, as the log count shows.
        assertTrue(MobileAdsManager.getInstance().initialized);
        assertEquals(1, count("Ads", "Initializing on calling thread"));

        // The log is kept, so the calling-thread count below can show the second start took the
        // other path.
        resetAds();
        // init_executor_a stays set; adding init_on_bg_thread moves initialisation to a background
        // thread.
        flags.edit().putBoolean("init_on_bg_thread", true).commit();
        app.onCreate();
        assertTrue(logged("Ads", "Initializing on bg thread"));
        MobileAdsManager m = MobileAdsManager.getInstance();
        // The background thread writes initialized and listeners, so both are polled under the
        // manager's lock until they settle.
        TestSupport.await(() -> { synchronized (m.lock) { return m.initialized && m.listeners.isEmpty(); } });
        // Still one calling-thread line, and it comes from the first half.
        assertEquals(1, count("Ads", "Initializing on calling thread"));
    }

    @Test
    public void interstitialRuleBelowAtAndAfterFailedReload() throws Exception {
        MainActivity a = TestSupport.start();
        TaskViewModel vm = a.getViewModel();
        // Waits for the first interstitial load, so there is one to show and to compare against.
        TestSupport.await(() -> vm.sessionSettings != null);
        Interstitial first = vm.sessionSettings;
        // At 6 no ad is due: nothing is shown, the counter stays 6, and the same interstitial is
        // kept.
        counter().edit().putInt(ADS, 6).commit();
        maybeShowAd(a);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertEquals(6, counter().getInt(ADS, -1));
        assertSame(first, vm.sessionSettings);

        network(false); // shown from the earlier load; the next load fails and drops it
        counter().edit().putInt(ADS, 7).commit();
        maybeShowAd(a);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Showing resets the counter, and the reload that fails while offline leaves
        // sessionSettings null.
        assertEquals(0, counter().getInt(ADS, -1));
        assertNull(vm.sessionSettings);

        network(true); // nothing to show, counter still reset, the next load succeeds
        counter().edit().putInt(ADS, 7).commit();
        maybeShowAd(a);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(0, counter().getInt(ADS, -1));
        assertNotNull(vm.sessionSettings);
        // A fresh load replaced the dropped one, so it is a different object from the first.
        assertNotSame(first, vm.sessionSettings);
    }

    @Test
    public void reviewFromTheFiftiethRunOn() throws Exception {
        // Preset to 48: launch writes 49 (no request), the first recreate writes 50 (first
        // request), and the second writes 51 (second request), so every run from the 50th on asks
        // for a review.
        counter().edit().putInt(REVIEW, 48).commit();
        ActivityController<MainActivity> c = launch();
        assertEquals(0, reviewRequests());
        c.recreate();
        TestSupport.idle();
        assertEquals(1, reviewRequests());
        c.recreate();
        TestSupport.idle();
        assertEquals(51, counter().getInt(REVIEW, 0));
        assertEquals(2, reviewRequests());
    }

    @Test
    public void reviewFlowLaunchedOnlyOnSuccess() throws Exception {
        MainActivity a = TestSupport.start();
        List<Object> launched = new ArrayList<>();
        // Wraps FakeReviewManager to record the activity the flow was launched with and whether
        // the launch task succeeded.
        FakeReviewManager fake = new FakeReviewManager(a) {
            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
                Task<Void> t = super.launchReviewFlow(activity, info);
                launched.add(activity);
                launched.add(t.isSuccessful());
                return t;
            }
        };
        ReviewFlowListener listener = new ReviewFlowListener(fake, a, a.getViewModel(), 5);
        // A failed request task must not launch the flow.
        listener.onComplete(Tasks.forException(new ReviewException(-1)));
        assertTrue(launched.isEmpty());
        // A successful request from the fake launches the flow once on the main activity, and that
        // launch task succeeds.
        listener.onComplete(fake.requestReviewFlow());
        assertEquals(List.of(a, true), launched);
    }

    // ---- helpers ----

    private static ActivityController<MainActivity> launch() throws InterruptedException {
        // setup runs the activity up to resumed; TestSupport.idle then runs before callers read
        // counters or view state.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.idle();
        return c;
    }

    /** Starts, waits for the interstitial load, presets the counter to 6 and recreates the screen (same view model). */
    private static MainActivity seventhRun() throws InterruptedException {
        ActivityController<MainActivity> c = launch();
        TaskViewModel vm = c.get().getViewModel();
        // Waits only when online. Offline, the load fails and sessionSettings stays null, so there
        // is nothing to wait for.
        if (online()) TestSupport.await(() -> vm.sessionSettings != null);
        counter().edit().putInt(ADS, 6).commit();
        // recreate keeps the view model, as asserted below, so the interstitial loaded by the
        // first screen is still held.
        MainActivity second = c.recreate().get();
        TestSupport.idle();
        assertSame(vm, second.getViewModel());
        return second;
    }

    private static void maybeShowAd(MainActivity a) throws InterruptedException {
        TaskViewModel vm = a.getViewModel();
        // maybeShowAd is a suspend function, so it is started as a coroutine on the view model's
        // scope, and the lambda passes the continuation as the last argument.
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, cont) -> vm.maybeShowAd(a, cont));
        TestSupport.idle();
    }

    private static SharedPreferences counter() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("COUNTER", Context.MODE_PRIVATE);
    }

    private static ConnectivityManager connectivity() {
        return RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    }

    private static boolean online() {
        // A null active network counts as offline, which is exactly what network(false) sets.
        return connectivity().getActiveNetworkInfo() != null;
    }

    private static void network(boolean on) {
        // A connected Wi-Fi network when on, and no active network at all when off.
        shadowOf(connectivity()).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static void resetAds() throws Exception {
        // The singleton sits in a private static field; nulling it drops all manager state kept
        // between tests.
        Field f = MobileAdsManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    private static void freshAds() throws Exception {
        resetAds();
        // Clearing the log lets a test count only the messages produced by its own calls.
        ShadowLog.clear();
    }

    private static int reviewRequests() {
        return count("PlayCore", "requestInAppReview");
    }

    private static boolean logged(String tag, String text) {
        return count(tag, text) > 0;
    }

    private static int count(String tag, String text) {
        int n = 0;
        // Matches by substring, so a message only has to contain the text to count.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) if (item.msg.contains(text)) n++;
        return n;
    }
}
