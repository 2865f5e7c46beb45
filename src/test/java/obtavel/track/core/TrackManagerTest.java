package obtavel.track.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.calsalix.lib_track.bean.SwitchBean;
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
    final List<String> heard = new CopyOnWriteArrayList<>();
    final TrackManager.TrackCallback cb = new TrackManager.TrackCallback() {
        public void onSuccess() { heard.add("ok"); }
        public void onFailure(int code, String msg) { heard.add(code + " " + msg); }
    };
    TrackServer server;

    // Starts the tracking server with this switch, points the setting at it and resets the state.
    void serve(String report, String reportId) throws Exception {
        SwitchBean s = new SwitchBean();
        s.value = "v1";
        s.splashStatus = "s1";
        s.reportStatus = report;
        s.reportIdStatus = reportId;
        server = new TrackServer(0, s);
        System.setProperty(HttpClient.BASE_URL_KEY, server.url());
        tm.trackService = new HttpClient().create(TrackService.class);
        tm.reportEnabled = tm.reportAdEnabled = false;
        tm.switchValue = tm.splashStatus = "";
        tm.clickListener = null;
        SNAdSdk.reports.clear();
    }

    // Callbacks come on OkHttp's threads (Retrofit sees no Dalvik VM here); the main looper is
    // idled too in case one is posted there.
    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void initFillsHeaderAndFetchesSwitch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertThrows(IllegalArgumentException.class, () -> tm.init(null, new Channel("A")));
        serve("1", "app9");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "aid1");
        tm.extraChannel = "x";
        tm.setClickListener((v, s) -> heard.add(v + s));
        tm.init(app, new Channel("A"));
        await(() -> heard.size() == 1);
        System.out.println("HEAD " + tm.headConfig + " " + Thread.currentThread());
        assertEquals("v1s1", heard.get(0));
        assertEquals("Ax", server.lastHeaders.getFirst("channel"));
        assertEquals("aid1", server.lastHeaders.getFirst("oaid"));
        assertEquals(app.getPackageName(), server.lastHeaders.getFirst("packageName"));
        assertTrue(tm.reportEnabled && tm.reportAdEnabled && SNAdSdk.created);
        assertEquals("app9", SNAdSdk.config.appId);
        assertEquals("A", SNAdSdk.config.channel);
        // switch known: a new listener hears it at once
        tm.setClickListener((v, s) -> heard.add("now" + v));
        assertEquals("nowv1", heard.get(1));
    }
}
