/*
 * Robolectric tests of the InterstitialManager singleton. A show call loads, and only after the
 * main looper idles does it present the ad as a dialog; results reach both the per-call callback
 * and the added listeners. Buttons in the dialog are clicked by position, and the logged strings
 * show which callbacks fired and in what order.
 */
package adsdk.mediation.core.interstitial;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import adsdk.mediation.core.AdSettings;
import adsdk.mediation.core.ShowResult;

@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {
    /**
     * The same instance serves every test, so state one test leaves can reach the next; listeners
     * are removed at the end.
     */
    final InterstitialManager m = InterstitialManager.getInstance();
    final Activity a = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Appends one token per callback; onComplete writes the result name, for example SUCCESS;.
     */
    static class Rec implements InterstitialManager.InterstitialCallback {
        String log = "";
        public void onShow(String adId) { log += "show " + adId + ";"; }
        public void onClick() { log += "click;"; }
        public void onComplete(String adId, ShowResult r) { log += r + ";"; }
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static Dialog dialog() { return ShadowDialog.getLatestDialog(); }

    /**
     * Clicks child i of the dialog's root layout: 0 reports a click, 2 closes, and 1 before 2
     * turns the result into JUMP.
     */
    static void click(int i) {
        ViewGroup c = dialog().findViewById(android.R.id.content);
        ((ViewGroup) c.getChildAt(0)).getChildAt(i).performClick();
    }

    @Test
    public void loadsThenShowsOnceAndReportsCloseAndSkip() {
        Rec rec = new Rec(), lis = new Rec();
        m.addListener(lis);
        m.showWithCallback(a, "1001", rec);
        m.show(a, "1001"); // during the config wait or load: no second ad
        assertNull(dialog());
        // Only after idling does the load finish and the dialog appear.
        idle();
        assertTrue(dialog().isShowing());
        assertNotNull(m.getShownAd());
        Dialog first = dialog();
        m.show(a, "1001"); // while showing: nothing
        idle();
        // The dialog is the same object, so the call made while it was showing opened nothing.
        assertSame(first, dialog());
        click(0);
        click(2);
        assertFalse(first.isShowing());
        assertEquals("show 1001;click;SUCCESS;", rec.log);
        assertEquals(rec.log, lis.log);

        // config is ready now: the second call lands in LOADING; skip then close gives JUMP
        Rec rec2 = new Rec();
        m.show(a, "1001");
        m.showWithCallback(a, "1001", rec2);
        idle();
        click(1);
        click(2);
        idle();
        assertEquals("show 1001;JUMP;", rec2.log);
        assertEquals("show 1001;click;SUCCESS;show 1001;JUMP;", lis.log);
        m.removeListener(lis);
    }

    @Test
    public void failingLoadGivesErrorAndResets() {
        Activity gone = Robolectric.buildActivity(Activity.class).setup().get();
        Rec rec = new Rec();
        m.showWithCallback(gone, "1003", rec);
        // Finishing the activity before the looper runs makes the pending load end in ERROR, with
        // no dialog.
        gone.finish();
        idle();
        assertEquals("ERROR;", rec.log);
        assertNull(dialog());
        // A later call with a live activity shows normally, so the failure left nothing that
        // blocks the next show.
        m.showWithCallback(a, "1003", rec);
        idle();
        click(2);
        assertEquals("ERROR;show 1003;SUCCESS;", rec.log);
    }

    @Test
    public void switchedOffOrEmptyIdSucceedsAtOnceAndListenersAreKeptOnce() {
        AdSettings.AdConfig cfg = AdSettings.AdConfig.getInstance();
        Rec rec = new Rec(), lis = new Rec();
        cfg.interstitialEnabled = false;
        m.showWithCallback(a, "1001", rec);
        cfg.interstitialEnabled = true;
        // Checked right after the call with no idle, so a disabled config completes without
        // waiting on the looper.
        assertEquals("SUCCESS;", rec.log);

        m.addListener(lis);
        m.addListener(lis); // harmless mistake: added twice, and a null
        m.addListener(null);
        assertEquals("", m.getDefaultId());
        m.showDefault(a);
        // One SUCCESS despite the double add, so a listener is kept once.
        assertEquals("SUCCESS;", lis.log);
        cfg.adIds.add("1004");
        assertEquals("1004", m.getDefaultId());
        cfg.adIds.clear();
        m.removeListener(lis);
        m.show(a, "");
        idle();
        // Unchanged after removeListener, so the empty-id show no longer reaches lis.
        assertEquals("SUCCESS;", lis.log);
        assertEquals("SUCCESS;", rec.log); // the per-call callback fired once
        assertNull(dialog());
    }
}
