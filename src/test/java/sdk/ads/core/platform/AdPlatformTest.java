/*
 * Tests static helpers of the ad platform package: flag bits read from a feedback item, report(),
 * which fills creative URL templates and requests them over HTTP and logs each one, resolveCode(),
 * which picks the code used for __CODE__, and the SDK bridge's one-time init and bid parameters.
 * item() and creative() build minimal model objects. The tests share the SdkEnvironment singleton
 * and the bridge's static initialized flag, so each test sets whatever it relies on.
 */
package sdk.ads.core.platform;

import static org.junit.Assert.*;
import static java.util.concurrent.TimeUnit.*;
import static sdk.ads.core.api.ReportType.Kind.*;
import static sdk.ads.core.platform.AdEventReporter.*;
import static sdk.ads.core.platform.AdSdkBridge.*;
import static sdk.ads.core.platform.FlagBits.*;

import com.kwad.sdk.api.KsAdSDK;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import sdk.ads.GestureTracker.Model.*;
import sdk.ads.core.manager.AdLogReporter;
import sdk.ads.core.manager.SdkEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdPlatformTest {
    static FeedbackItem item(String adId) {
        FeedbackItem it = new FeedbackItem();
        it.adInfo = new AdInfo();
        it.adInfo.id = adId;
        return it;
    }

    static AdCreative creative(int type, String id, String data) {
        AdCreative c = new AdCreative();
        c.type = type;
        c.id = id;
        c.data = data;
        return c;
    }

    @Test
    public void flagBitsReadBitsAndDefaults() {
        FeedbackItem it = item("a");
        // Bits 0, 2, 6 and 8 are set, so flag n lives in bit n-1.
        it.adInfo.flags = 0b101000101; // flags 1, 3, 7, 9
        assertTrue(isFlag1(it) && isFlag3(it) && isFlag7(it) && isFlag9(it));
        assertFalse(isFlag2(it) || isFlag4(it) || isFlag5(it) || isFlag6(it));
        // isFlagSet and checkFlag take the 1-based flag number: flag 8 (bit 7) is clear and flag 9
        // (bit 8) is set.
        assertFalse(isFlag8Or9(false, it) || isFlagByType(false, it) || isFlagSet(it, 8));
        assertTrue(isFlag8Or9(true, it) && isFlagByType(true, it) && checkFlag(it, 9, false));
        assertEquals(1, bitAt(6, 2));
        FeedbackItem none = new FeedbackItem();
        none.type = 2;
        // With a null item, or an item of type 2 that has no adInfo, the helpers give fixed
        // answers instead of reading bits.
        assertTrue(isFlag1(null) && isFlag6(none) && isFlagByType(true, null));
        assertFalse(isFlag8Or9(true, none) || isFlagByType(false, none) || checkFlag(none, 1, false));
    }

    @Test
    public void reportSendsMatchingCreativesToServerAndLog() throws Exception {
        var got = new LinkedBlockingQueue<String>();
        // Port 0 picks a free port. The handler records path and query and answers 204 with no
        // body (length -1).
        var server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            got.add(ex.getRequestURI().toString());
            ex.sendResponseHeaders(204, -1);
            ex.close();
        });
        server.start();
        try {
            var base = "http://127.0.0.1:" + server.getAddress().getPort();
            // The appKey equals the item's ad id, which resolveCode turns into code 2, as the
            // expected "r=2" shows.
            SdkEnvironment.getInstance().appKey = "k";
            FeedbackItem it = item("k");
            it.reportId = "r9";
            // harmless mistakes first: no creatives, no item
            report(it, CLICK, "e");
            report(null, CLICK, "e");
            // Two CLICK creatives and one SHOW. In the first URL, __CODE__ becomes 2, __DOWN_X__
            // the first coordinate 5, __WIDTH__ 100, and __LAT__ becomes empty.
            it.creatives = Arrays.asList(creative(CLICK.getCode(), "c1", base + "/c?r=__CODE__&x=__DOWN_X__&w=__WIDTH__&lat=__LAT__"),
                    creative(SHOW.getCode(), "s1", base + "/s"), creative(CLICK.getCode(), "c2", base + "/d?r=__CODE__"));
            reportDetailed(it, CLICK, 5, 6, 7, 8, 100, 50, 10, 20, "ex");
            // The two requests may arrive in either order, so they are compared as a set. The
            // following 500 ms of silence shows that the SHOW creative was not requested.
            var urls = new HashSet<>(Arrays.asList(got.poll(10, SECONDS), got.poll(10, SECONDS)));
            assertEquals(Set.of("/c?r=2&x=5&w=100&lat=", "/d?r=2"), urls);
            assertNull(got.poll(500, MILLISECONDS));
            var logs = ShadowLog.getLogsForTag(AdLogReporter.TAG);
            // One log entry for each matching creative.
            assertEquals(2, logs.size());
            assertTrue(logs.get(0).msg.startsWith("CLICK creative=c1 reportId=r9 extra=ex"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void resolveCodeRules() {
        SdkEnvironment.getInstance().appKey = "k";
        FeedbackItem it = new FeedbackItem();
        assertEquals(0, resolveCode(it, CLICK));
        it.adInfo = new AdInfo();
        assertEquals(1, resolveCode(it, CLICK));
        it.adInfo.id = "k";
        assertEquals(2, resolveCode(it, CLICK));
        it.recommendState = new RecommendState();
        it.recommendState.state = 1;
        assertEquals(3, resolveCode(it, CLICK));
        assertEquals(3, resolveCode(it, SHOW));
        it.available = true;
        assertEquals(0, resolveCode(it, SHOW));
        it.adDetail = new AdDetail();
        assertEquals(4, resolveCode(it, DEEPLINK));
        it.adDetail.appId = "k";
        assertEquals(2, resolveCode(it, DEEPLINK));
    }

    @Test
    public void initSdkOnceWhenAllowedAndBuildBidParams() {
        var context = RuntimeEnvironment.getApplication();
        var empty = Map.of("ksPstId", "", "ksToken", "");
        // Resets the static flag, since another test may already have run init.
        initialized = false;
        SdkEnvironment.getInstance().allowed = false;
        // While not allowed, init does nothing and bid params hold empty strings.
        initSdk(context, "42");
        assertFalse(isInitialized());
        assertEquals(empty, buildBidParams("100"));
        SdkEnvironment.getInstance().allowed = true;
        initSdk(context, ""); // refused by the SDK; retryable
        assertFalse(isInitialized());
        var privacy = PrivacyConfig.getInstance();
        privacy.recommendState = true;
        initSdk(context, "42");
        // The second init is ignored: the config keeps app id "42".
        initSdk(context, "43");
        assertTrue(isInitialized() && KsAdSDK.personalRecommend);
        assertEquals("42", KsAdSDK.config.appId);
        // The controller reads PrivacyConfig at call time, so later privacy changes alter its
        // answers. Its default location comes from "gps" until a provider is set.
        var c = KsAdSDK.config.customController;
        assertFalse(c.canReadLocation());
        privacy.locationAllowed = true;
        privacy.oaid = "o1";
        assertTrue(c.canReadLocation());
        assertEquals("o1", c.getOaid());
        assertEquals("gps", c.getLocation().getProvider());
        var location = new android.location.Location("network");
        privacy.locationProvider = () -> location;
        assertSame(location, c.getLocation());
        var a = buildBidParams("100");
        assertEquals("100", a.get("ksPstId"));
        // The token differs between slot ids, and a non-numeric id gives the empty map.
        assertNotEquals(a.get("ksToken"), buildBidParams("101").get("ksToken"));
        assertEquals(empty, buildBidParams("abc")); // non-numeric id
    }
}
