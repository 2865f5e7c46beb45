/*
 * Robolectric tests that build FeedbackBubble instances and check them through their views. They
 * cover entry text and icon pixels, and the popup that opens on click only when the item has
 * children and the context is an activity. They also cover the arrow colour that follows the
 * expanded flag, and the show, select and dismiss callbacks recorded in order.
 */
package adsdk.core.ad.feedback;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import adsdk.core.ad.model.FeedbackItem;
import adsdk.core.ad.view.*;
import app.sdk.core.ContextHolder;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackBubbleTest {
    /**
     * ARGB values the arrow's top-left pixel must have: UP while the popup is open, DOWN while it
     * is closed.
     */
    static final int UP = 0xff2e7d32, DOWN = 0xffc62828;
    Activity activity;
    /**
     * Listener calls in arrival order, for example show, then b=true, then dismiss.
     */
    List<String> log = new ArrayList<>();

    @Before
    public void setUp() {
        ContextHolder.context = RuntimeEnvironment.getApplication();
        activity = Robolectric.setupActivity(Activity.class);
    }

    static FeedbackItem item(String id, FeedbackItem... children) {
        FeedbackItem i = new FeedbackItem();
        i.id = id;
        i.title = id + " title";
        i.subtitle = id + " sub";
        i.iconName = "feedback_icon.png";
        i.children = Arrays.asList(children);
        return i;
    }

    /**
     * Every bubble made here logs all three callbacks; the select callback logs id=selected, so
     * choosing child b adds b=true.
     */
    FeedbackBubble create(Context context, FeedbackItem item) {
        return new FeedbackBubble.Builder(context, item, "Why?")
                .setShowListener(d -> log.add("show"))
                .setDismissListener(d -> log.add("dismiss"))
                .setSelectListener((id, sel) -> log.add(id + "=" + sel))
                .setModel(new FeedbackModel.Builder())
                .setSelectable(true)
                .create();
    }

    /**
     * Reads pixel (0,0) of the icon's bitmap; NATIVE graphics mode makes it a drawn colour, and a
     * drawable that is not a BitmapDrawable throws ClassCastException.
     */
    static int px(android.widget.ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void clickOpensPopupAndChoiceIsReported() {
        FeedbackBubble bubble = create(activity, item("p", item("a"), item("b")));
        FeedbackDialog entry = (FeedbackDialog) bubble.getChildAt(0);
        assertEquals("p title", entry.title.getText().toString());
        assertEquals(0xff757575, px(entry.icon));
        assertEquals(DOWN, px(bubble.dialog.arrow));

        entry.performClick();
        // Lets posted work run so the popup from the click exists before it is checked.
        ShadowLooper.idleMainLooper();
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("Why?", shadowOf(popup).getTitle());
        assertEquals("b title", shadowOf(popup).getItems()[1]);
        assertEquals(UP, px(bubble.dialog.arrow));
        assertTrue(bubble.expanded);

        // Item index 1 is child b, whose title the popup lists second.
        shadowOf(popup).clickOnItem(1);
        ShadowLooper.idleMainLooper();
        assertFalse(popup.isShowing());
        assertEquals(DOWN, px(bubble.dialog.arrow));
        assertFalse(bubble.expanded);
        assertEquals(Arrays.asList("show", "b=true", "dismiss"), log);
        // once chosen it stays selected
        bubble.internalSelectListener.onSelect("a", false);
        // Passing false still logs a=true, the fourth entry after show, b=true and dismiss.
        assertEquals("a=true", log.get(3));
    }

    @Test
    public void noPopupWithoutChildrenOrActivity() {
        FeedbackItem closed = item("c", item("a"));
        closed.section = new FeedbackItem.Section();
        // Three no-popup cases: no children, a section set on the item, and an application context
        // instead of an activity.
        for (FeedbackBubble b : new FeedbackBubble[]{create(activity, item("p")), create(activity, closed),
                create(RuntimeEnvironment.getApplication(), item("p", item("a")))}) {
            b.dialog.performClick();
            ShadowLooper.idleMainLooper();
            assertNull(ShadowDialog.getLatestDialog());
        }
        FeedbackBubble plain = create(activity, item("p"));
        assertFalse(plain.selected);
        // The builder set a show listener, yet a childless bubble is expected to hold none.
        assertNull(plain.showListener);
        assertEquals(View.GONE, plain.dialog.arrow.getVisibility());
        assertEquals("p sub", plain.dialog.subtitle.getText().toString());

        // A null item still yields one entry, with an empty title.
        FeedbackBubble empty = create(activity, null);
        assertEquals(1, empty.getChildCount());
        assertEquals("", empty.dialog.title.getText().toString());

        // harmless mistake: an entry still held by another parent is moved, not rejected
        FrameLayout other = new FrameLayout(activity);
        View entry = new View(activity);
        other.addView(entry);
        empty.setContentView(entry, false);
        // The entry leaves its old parent and replaces the bubble's only child, so the count stays
        // 1.
        assertSame(empty, entry.getParent());
        assertEquals(1, empty.getChildCount());
    }

    @Test
    public void buildAddAndReset() {
        // The arguments give title, subtitle and id; the entry shows the first two and hides its
        // arrow.
        FeedbackBubble.Builder builder = new FeedbackBubble.Builder(activity, "Report", "Tell us", "r1");
        FeedbackBubble bubble = builder.build();
        FeedbackDialog first = (FeedbackDialog) bubble.getChildAt(0);
        assertEquals("Report", first.title.getText().toString());
        assertEquals("Tell us", first.subtitle.getText().toString());
        assertEquals(View.GONE, first.arrow.getVisibility());

        bubble.addFeedbackView(builder, "feedback_icon.png", "More", "More sub");
        assertEquals(2, bubble.getChildCount());
        FeedbackDialog second = (FeedbackDialog) bubble.getChildAt(1);
        assertNotNull(second.icon.getDrawable());

        second.setClickable(true);
        // Reset clears the added entry's title and clickable flag, while the first entry keeps its
        // text.
        bubble.resetDialog();
        assertEquals("", second.title.getText().toString());
        assertFalse(second.isClickable());
        assertEquals("Report", first.title.getText().toString());
        new FeedbackBubble(activity).resetDialog();
    }
}
