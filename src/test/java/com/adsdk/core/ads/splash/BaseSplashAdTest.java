/*
 * Drives a splash ad from the caller's side. Each test builds an ad with a chosen timeout, shows a
 * FeedbackItem, moves the Robolectric main looper with idle, and then compares two records: the
 * listener calls appended to log, and the reports collected by the loopback server into got. The
 * helper shown resets both records after the ad is displayed, so later assertions only see what
 * the test's own steps cause. Fields are reset per test because JUnit makes a new instance for
 * each test method.
 */
package com.adsdk.core.ads.splash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import com.adsdk.core.ads.common.AdError;
import com.adsdk.core.ads.common.Params;
import com.adsdk.core.report.ErrorInfo;
import com.adsdk.core.util.AdMediaHelper;
import com.adsdk.core.util.AdReporter;
import com.adsdk.data.bean.FeedbackItem;
import com.adsdk.data.bean.LoadError;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.Vector;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

// The caller's side of a splash ad; reports go to a loopback listener (first two query values).
@RunWith(RobolectricTestRunner.class)
public class BaseSplashAdTest {
    HttpServer srv;
    /**
     * Filled on the server's handler thread and read on the test thread, so a synchronized list is
     * used.
     */
    List<String> got = new Vector<>();
    String log = "";
    Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    FeedbackItem item = new FeedbackItem(), other = new FeedbackItem();
    /**
     * When true, the listener does not attach the splash view itself, so a test can tap it before
     * it is on screen.
     */
    boolean later;

    @Before
    public void up() throws Exception {
        srv = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        srv.createContext("/", x -> {
            // Splitting on both separators puts keys and values at alternate indexes, so a query
            // "a=x&b=y" gives [a, x, b, y] and is stored as "x:y".
            String[] p = x.getRequestURI().getQuery().split("[&=]");
            got.add(p[1] + ":" + p[3]);
            // Status 204 with length -1 sends no response body.
            x.sendResponseHeaders(204, -1);
            x.close();
        });
        srv.start();
        // Both items report to the same server, which listens on a free port picked at bind time
        // because port 0 was requested.
        other.reportUrl = item.reportUrl = "http://127.0.0.1:" + srv.getAddress().getPort() + "/r";
    }

    @After
    public void down() {
        srv.stop(0);
    }

    BaseSplashAd ad(int timeout) {
        Params p = new Params();
        p.timeout = timeout;
        // The ad is created through an empty anonymous subclass of BaseSplashAd.
        BaseSplashAd a = new BaseSplashAd(act, p) {};
        a.adListener = new AdListener() {
            public void onAdSplashView(View v) { if (!later) act.setContentView(v); log += "view,"; }
            public void onAdShow() { log += "show,"; }
            public void onAdClick() { log += "click,"; }
            public void onAdSkip() { log += "skip,"; }
            public void onAdTimeOver() { log += "over,"; }
            public void onAdError(AdError e) { log += e.code + ","; }
        };
        return a;
    }

    /**
     * Shows the ad, lets queued main-thread work run, and then discards the reports and log so the
     * caller starts from empty records.
     */
    BaseSplashAd shown(int t, FeedbackItem it) throws Exception {
        BaseSplashAd a = ad(t);
        a.showAd(it);
        idle(0);
        reports();
        log = "";
        return a;
    }

    String reports() throws Exception {
        // Blocks until an empty task submitted to the reporter's executor has run, and only then
        // copies and clears the collected reports.
        AdReporter.executor.submit(() -> {}).get();
        String r = got.toString();
        got.clear();
        return r;
    }

    void tap(BaseSplashAd a) {
        // Action 0 is ACTION_DOWN and action 1 is ACTION_UP, both at (5, 5), which together make
        // one tap.
        for (int e = 0; e < 2; e++) a.splashView.dispatchTouchEvent(MotionEvent.obtain(0, 0, e, 5, 5, 0));
    }

    void idle(double s) {
        // Seconds become milliseconds, so idle(0.2) advances the clock by 200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (s * 1000)));
    }

    @Test
    public void timeoutIsClamped() {
        // The requested timeouts map to these delays: 100 gives 1500, 4000 gives 2500 and 9000
        // gives 3500.
        assertEquals(1500, ad(100).getDelayMillis());
        assertEquals(2500, ad(4000).getDelayMillis());
        assertEquals(3500, ad(9000).getDelayMillis());
    }

    @Test
    public void showAdWithAndWithoutVideo() throws Exception {
        AdMediaHelper.player = null;
        BaseSplashAd a = ad(4000);
        a.showAd(item);
        assertEquals("[load:3, status:LOADED]", reports());
        assertEquals("view,", log);
        assertTrue(item.showTime > 0 && a.splashView.isAttachedToWindow());
        assertNull(AdMediaHelper.player);
        View v = a.splashView;
        // A second show of the same item with a video URL keeps the existing splash view and
        // starts the media player. ShadowMediaPlayer needs media info registered for that data
        // source first.
        item.videoUrl = "file:/v.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(item.videoUrl), new ShadowMediaPlayer.MediaInfo());
        a.showAd(item);
        idle(0);
        assertSame(v, a.splashView);
        assertTrue(AdMediaHelper.player.isPlaying());
    }

    @Test
    public void showReportsOnceAndInvalidSecondPriceOnce() throws Exception {
        item.bidType = 2;
        BaseSplashAd a = ad(4000);
        a.showAd(item);
        reports();
        idle(0);
        a.showAd(item);
        idle(0);
        // With bid type 2, the first show logs an error code between view and show. A second show
        // of the same item adds only its load reports and one bid report, with no second show
        // event.
        assertEquals("[bid:1, event:2, status:SHOW, load:3, status:LOADED, bid:1]", reports());
        assertEquals("view,402136,show,view,", log);
        a = ad(4000);
        // A new ad with a bid price set shows the same item with no error code in the log.
        a.bidPrice = 5;
        a.showAd(item);
        idle(0);
        assertEquals("view,402136,show,view,view,show,", log);
    }

    @Test
    public void skipThenTimeOverClosesOnce() throws Exception {
        BaseSplashAd a = shown(4000, item);
        a.splashView.skipView.performClick();
        a.onTimeOver();
        idle(1);
        assertEquals("skip,over,", log);
        assertEquals("[close:1]", reports());
        assertFalse(a.splashView.isAttachedToWindow());
        // For s = 3 the ad uses timeout 1000 and the other item; for s = 4 it uses timeout 4000.
        // Time over must not fire by s - 0.1 seconds, must fire by s + 0.1 seconds, and must send
        // exactly one close report.
        for (int s = 3; s < 5; s++) {
            a = shown(s == 3 ? 1000 : 4000, s == 3 ? other : item);
            idle(s - 0.1);
            assertEquals("[]", log + reports());
            idle(0.2);
            assertEquals("over,[close:2]", log + reports());
            idle(1);
            assertFalse(a.splashView.isAttachedToWindow());
        }
    }

    @Test
    public void clicks() throws Exception {
        later = true;
        BaseSplashAd a = ad(4000);
        a.showAd(item);
        // This tap comes before the view is attached, and it produces no click in the log or the
        // reports.
        tap(a);
        act.setContentView(a.splashView);
        idle(0);
        assertEquals("[load:3, status:LOADED, bid:1, event:2, status:SHOW]", reports());
        // The first tap on the attached view detaches it. The tap after that still reaches the
        // listener and sends a touch report, but sends no click report.
        tap(a);
        assertFalse(a.splashView.isAttachedToWindow());
        tap(a);
        assertEquals("view,show,click,click,", log);
        assertEquals("[touch:true, click:CLICK, touch:true]", reports());
        // Together, the two onMove calls and the onSlide call add two listener clicks and two
        // touch reports, one false and one true.
        a.onMove(item, 1, 2, 3, 4, false);
        item.autoClick = true;
        a.onMove(item, 1, 2, 3, 4, false);
        a.onSlide(30, 40);
        assertEquals("[touch:false, touch:true]", reports());
        assertEquals("view,show,click,click,click,click,", log);
    }

    @Test
    public void errorsAndRelease() throws Exception {
        BaseSplashAd a = shown(4000, item);
        a.onLoadError(new LoadError(1, "load"));
        a.onInit(new LoadError(2, "init"));
        a.onError(new ErrorInfo(3, "x"));
        // After release the view is detached. Skip, tap, slide and six more seconds of idling
        // produce neither callbacks nor reports, so only the three error codes stay in the log.
        a.release();
        assertFalse(a.splashView.isAttachedToWindow());
        a.onSkip();
        tap(a);
        a.onSlide(1, 2);
        idle(6);
        assertEquals("1,2,3,", log);
        assertEquals("[]", reports());
    }
}
