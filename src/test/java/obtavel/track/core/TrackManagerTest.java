/*
 * Tests the TrackManager singleton against a local TrackServer that serves a chosen switch and
 * records request headers and posted bodies. serve() resets the singleton's service, flags and SDK
 * report list before each init, because every test shares the single instance. Results arrive on
 * other threads, so they are gathered in heard and awaited by polling. tearDown stops the server
 * that serve() started.
 */
package obtavel.track.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.calsalix.lib_track.bean.SwitchBean;
import com.google.gson.JsonParser;
import com.sntech.ads.SNAdSdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import obtavel.track.server.TrackServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrackManagerTest {
    final TrackManager tm = TrackManager.getInstance();
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Copy-on-write, because callbacks add to this list from network threads while the test thread
     * reads it.
     */
    final List<String> heard = new CopyOnWriteArrayList<>();
    final TrackManager.TrackCallback cb = new TrackManager.TrackCallback() {
        public void onSuccess() { heard.add("ok"); }
        public void onFailure(int code, String msg) { heard.add(code + " " + msg); }
    };
    TrackServer server;

    // Starts the tracking server with this switch, points the setting at it, resets the state and
    // inits as the app does, with a listener kept until the switch comes.
    void serve(String report, String reportId) throws Exception {
        SwitchBean s = new SwitchBean();
        s.value = "v1";
        s.splashStatus = "s1";
        s.reportStatus = report;
        s.reportIdStatus = reportId;
        // Port 0 lets the server take any free port; url() then gives the address that becomes the
        // base URL.
        server = new TrackServer(0, s);
        System.setProperty(HttpClient.BASE_URL_KEY, server.url());
        // Built after the property is set, so that this test's calls go to this test's server.
        tm.trackService = new HttpClient().create(TrackService.class);
        // Clears flags, switch values and SDK reports left over from earlier tests on the shared
        // instance.
        tm.reportEnabled = tm.reportAdEnabled = false;
        tm.switchValue = tm.splashStatus = "";
        SNAdSdk.reports.clear();
        // This ANDROID_ID is later expected back in the "oaid" header.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "aid1");
        tm.extraChannel = "x";
        tm.setClickListener((v, sp) -> heard.add(v + sp));
        tm.init(app, new Channel("A"));
        // The listener's first entry is the switch value joined to the splash status, "v1s1".
        await(() -> heard.size() == 1);
    }

    // Callbacks come on OkHttp's threads (Retrofit sees no Dalvik VM here); the main looper is
    // idled too in case one is posted there.
    static void await(BooleanSupplier done) throws Exception {
        // Up to 200 rounds of 25 ms, about five seconds, before the final assertion.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @After
    public void tearDown() {
        // server stays null when a test never reached serve().
        if (server != null) server.stop();
    }

    @Test
    public void initFillsHeaderAndFetchesSwitch() throws Exception {
        // harmless mistake: a null application
        assertThrows(IllegalArgumentException.class, () -> tm.init(null, new Channel("A")));
        // Report status "1" with id "app9" turns both flags on and creates the SDK with that app
        // id and channel "A". The "channel" header, "Ax", is the channel followed by extraChannel.
        serve("1", "app9");
        assertEquals("v1s1", heard.get(0));
        assertEquals("Ax", server.lastHeaders.getFirst("channel"));
        assertEquals("aid1", server.lastHeaders.getFirst("oaid"));
        assertEquals(app.getPackageName(), server.lastHeaders.getFirst("packageName"));
        assertTrue(tm.reportEnabled && tm.reportAdEnabled && SNAdSdk.created);
        assertEquals("app9", SNAdSdk.config.appId);
        assertEquals("A", SNAdSdk.config.channel);
        // switch known: a new listener hears it at once
        tm.setClickListener((v, sp) -> heard.add("now" + v));
        assertEquals("nowv1", heard.get(1));
    }

    @Test
    public void showAndClickReportWhenSwitchOn() throws Exception {
        serve("1", "app9");
        // A show with an ad id is posted as JSON and answered with success.
        tm.showAdWithCallback(null, "ad1", new BookType("book"), new AdType("splash"), "1.5", cb);
        await(() -> heard.size() == 2);
        assertEquals("ok", heard.get(1));
        assertTrue(server.lastHeaders.getFirst("Content-Type").startsWith("application/json"));
        assertEquals(JsonParser.parseString("{adId:ad1,adSource:book,adType:splash,ecpm:'1.5'}"), server.posts.get(0));
        // no ad id: the server's code and message come back, nothing recorded
        tm.showAdWithCallback(null, null, new BookType("book"), new AdType("splash"), "1.5", cb);
        await(() -> heard.size() == 3);
        assertEquals("400 no adId", heard.get(2));
        assertEquals(1, server.posts.size());
        tm.clickAdWithoutCallback("ad1", new BookType("book"), new AdType("splash"));
        // The SDK's report list has all three entries, including the show with a null id that the
        // server rejected.
        assertEquals(List.of("app9 show ad1 book 1.5", "app9 show null book 1.5", "app9 click ad1 book"), SNAdSdk.reports);
    }

    @Test
    public void switchOffThenServerDown() throws Exception {
        serve("0", "");
        assertFalse(tm.reportEnabled || tm.reportAdEnabled);
        tm.showAdWithCallback(null, "ad1", new BookType("book"), new AdType("splash"), "1", cb);
        tm.clickAd("ad1", new BookType("book"), new AdType("splash"), cb);
        tm.fetchSwitch(cb);
        await(() -> heard.size() == 3);
        assertEquals(List.of("v1s1", "ok", "v1s1"), heard);
        server.stop();
        // With the server stopped, the fetch fails with a "500 " message, yet the listener still
        // hears the stored "v1s1".
        tm.fetchSwitch(cb);
        await(() -> heard.size() == 5);
        assertTrue(heard.get(3), heard.get(3).startsWith("500 "));
        assertEquals("v1s1", heard.get(4));
        assertTrue(server.posts.isEmpty() && SNAdSdk.reports.isEmpty());
    }
}
