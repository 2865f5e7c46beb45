/*
 * Robolectric tests of a bare AbstractBannerAd against a local HTTP server that records report
 * requests. They check which banner view a style yields and when it is reused, and bounds
 * reporting on layout. They also check the refresh delay that each suspended layout restarts,
 * single reporting per ad, and the cleanup done by destroy and period end.
 */
package app.sdk.ads.presenter.banner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.sdk.ads.presenter.AdConfig;
import app.sdk.ads.presenter.view.BannerBounds;
import app.sdk.ads.presenter.view.banner.DefaultBannerView;
import app.sdk.ads.presenter.view.banner.template.TemplateBannerView;
import app.sdk.data.model.FeedbackItem;
import app.sdk.data.model.LayoutEvent;

@RunWith(RobolectricTestRunner.class)
public class BannerAdPresenterTest {
    HttpServer server;
    /**
     * Filled on the server's thread; the test polls it with a timeout.
     */
    BlockingQueue<String> hits = new LinkedBlockingQueue<>();
    List<View> added = new ArrayList<>();
    List<BannerBounds> bounds = new ArrayList<>();
    int refreshes;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; item() reads it back when it builds report
        // URLs.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            hits.add(ex.getRequestURI().toString());
            ex.sendResponseHeaders(204, -1);
            ex.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Without a callback, containerCallback stays unset; refreshTask only counts its calls, and
     * the delay is 1000 ms.
     */
    AbstractBannerAd banner(boolean withCallback) {
        AbstractBannerAd ad = new AbstractBannerAd() {};
        ad.context = RuntimeEnvironment.getApplication();
        ad.adConfig = new AdConfig();
        ad.adConfig.source = "src";
        if (withCallback) {
            ad.containerCallback = new BannerCallback() {
                public void addBannerView(View view) { added.add(view); }
                public void onBannerReady(BannerBounds b) { bounds.add(b); }
            };
        }
        ad.refreshTask = () -> refreshes++;
        ad.refreshDelay = 1000;
        return ad;
    }

    FeedbackItem item(int style, String text, boolean reportable) {
        FeedbackItem item = new FeedbackItem();
        item.style = style;
        item.text = text;
        // The path is the item's text, so expect() can tell items apart; a null reportState marks
        // the item as not reportable.
        item.reportUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/" + text;
        item.reportState = reportable ? new FeedbackItem.ReportState() : null;
        return item;
    }

    static LayoutEvent event(int w, int h) {
        LayoutEvent e = new LayoutEvent();
        e.width = w;
        e.height = h;
        return e;
    }

    TextView shown(int i) {
        // Each attached banner is a RelativeLayout whose first child is the text view.
        return (TextView) ((RelativeLayout) added.get(i)).getChildAt(0);
    }

    void expect(String name, int code) throws InterruptedException {
        // Waits up to 5 s for the next hit; for example, expect("a", 7) needs
        // /a?source=src&slot=2&x=-1&y=-1&code=7.
        assertEquals("/" + name + "?source=src&slot=2&x=-1&y=-1&code=" + code, hits.poll(5, TimeUnit.SECONDS));
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void bindAdHandsBannerToContainer() {
        AbstractBannerAd ad = banner(true);
        ad.bindAd(item(32, "Hi", true));
        TextView v = shown(0);
        assertTrue(v instanceof TemplateBannerView);
        // Style 32 gives a template view whose text is the item text, a middle dot and the source.
        assertEquals("Hi · src", v.getText().toString());
        assertEquals(0xE6FFFFFF, ((ColorDrawable) v.getBackground()).getColor());
        // a later ad reuses the first view
        ad.bindAd(item(1, "Yo", true));
        assertSame(v, shown(1));
        assertEquals("Yo · src", v.getText().toString());
        // A fresh presenter with style 1 gets a DefaultBannerView, while the reused view above
        // kept its template type.
        banner(true).bindAd(item(1, "Df", true));
        assertTrue(shown(2) instanceof DefaultBannerView);
    }

    @Test
    public void layoutReportsBoundsOrRestartsRefresh() {
        // harmless mistake: no container callback, so nothing is attached or reported
        AbstractBannerAd bare = banner(false);
        bare.bindAd(item(1, "A", true));
        bare.onLayoutReady(event(9, 9));
        assertTrue(added.isEmpty() && bounds.isEmpty());
        AbstractBannerAd ad = banner(true);
        ad.onLayoutReady(event(300, 50));
        assertEquals(300, bounds.get(0).width);
        assertEquals(50, bounds.get(0).height);
        ad.suspended = true;
        ad.onLayoutReady(event(1, 1));
        // Timing: the first layout is at 0 ms and the second at 600 restarts the 1000 ms delay, so
        // nothing has run by 1200 and one refresh has run by 1700.
        idle(600);
        ad.onLayoutReady(event(1, 1));
        idle(600);
        assertEquals(0, refreshes);
        idle(500);
        assertEquals(1, refreshes);
        // Still one bounds entry, because suspended layouts report none.
        assertEquals(1, bounds.size());
    }

    @Test
    public void adsAreReportedOnce() throws Exception {
        AbstractBannerAd ad = banner(true);
        FeedbackItem a = item(1, "a", true);
        ad.showAd(a, 7);
        // Showing the same item again sends nothing, and the unreportable item sends nothing
        // either.
        ad.showAd(a, 7);
        ad.showAd(item(1, "none", false), 7);
        expect("a", 7);
        assertNull(hits.poll(1, TimeUnit.SECONDS));
        // a suspended presenter reports the previous ad, once, with code 5, and attaches nothing
        ad.suspended = true;
        FeedbackItem b = item(1, "b", true);
        ad.bindAd(item(1, "a", true));
        ad.bindAd(b);
        // Binding b while suspended reports the item bound before it, with code 5.
        expect("a", 5);
        ad.bindAd(b);
        ad.bindAd(b);
        // Rebinding b reports b itself once; the next bind sends nothing.
        expect("b", 5);
        assertNull(hits.poll(1, TimeUnit.SECONDS));
        assertTrue(added.isEmpty());
    }

    @Test
    public void destroyAndPeriodEndClearTheHost() {
        AbstractBannerAd ad = banner(true);
        FrameLayout parent = new FrameLayout(ad.context);
        ad.host = new View(ad.context);
        ad.host.setBackground(new ColorDrawable(1));
        parent.addView(ad.host);
        ad.onPeriodEnd(0);
        assertNull(ad.host.getBackground());
        ad.bindAd(item(1, "a", true));
        View view = ad.bannerView;
        ad.suspended = true;
        ad.onLayoutReady(event(1, 1));
        ad.destroy();
        idle(2000);
        // No refresh fires after destroy, even 2000 ms after a suspended layout scheduled one.
        assertEquals(0, refreshes);
        assertEquals(View.GONE, view.getVisibility());
        assertNull(ad.bannerView);
        // Destroy also hides the old banner, clears bannerView and removes the host from its
        // parent.
        assertEquals(0, parent.getChildCount());
    }
}
