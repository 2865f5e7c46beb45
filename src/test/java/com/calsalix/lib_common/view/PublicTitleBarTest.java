/*
 * Builds PublicTitleBar from an attribute set and checks which child views the title, right-hand
 * text and background attributes fill or show. It also checks that the back, click and long-click
 * listeners receive the view that was pressed. With no right content set, right-hand clicks are
 * not forwarded, and empty or null setter values leave the current text and visibility unchanged.
 */
package com.calsalix.lib_common.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.calsalix.lib_common.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublicTitleBarTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void attributesShowTitleRightTextAndBackgroundAndClicksNameTheirView() {
        // With a text right content, the text view is visible and the icon stays gone. The
        // background string is parsed into a ColorDrawable colour.
        PublicTitleBar bar = new PublicTitleBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title, "我的捏脸").addAttribute(R.attr.rightContent, "编辑")
                .addAttribute(R.attr.titleBarBg, "#FF112233").build());
        assertEquals("我的捏脸", bar.titleText.getText().toString());
        assertEquals(View.VISIBLE, bar.rightContentText.getVisibility());
        assertEquals(View.GONE, bar.rightContentIcon.getVisibility());
        assertEquals(0xFF112233, ((ColorDrawable) bar.rootLayout.getBackground()).getColor());

        List<View> clicked = new ArrayList<>();
        bar.setBackOnClickListener(clicked::add);
        bar.setRightClickListener(clicked::add);
        bar.setRightLongClickListener(clicked::add);
        bar.backIcon.performClick();
        bar.rightContentText.performClick();
        // performLongClick returns true only if the long-click listener consumed the event.
        assertTrue(bar.rightContentText.performLongClick());
        assertEquals(List.of(bar.backIcon, bar.rightContentText, bar.rightContentText), clicked);
    }

    @Test
    public void withoutRightContentNoRightListenerAndEmptySettersKeepText() {
        PublicTitleBar bar = new PublicTitleBar(activity, Robolectric.buildAttributeSet().build());
        List<View> clicked = new ArrayList<>();
        bar.setRightClickListener(clicked::add);
        // Neither right-hand view forwards a click when no right content attribute was given.
        bar.rightContentText.performClick();
        bar.rightContentIcon.performClick();
        assertTrue(clicked.isEmpty());

        bar.setTitle("标题");
        // An empty title and a null right content are ignored, so the earlier title stays and the
        // right text stays gone.
        bar.setTitle("");
        bar.setRightContent(null);
        assertEquals("标题", bar.titleText.getText().toString());
        assertEquals(View.GONE, bar.rightContentText.getVisibility());
    }
}
